/*
 * Drives the news list on page 2 of the main screen against the server that ServerBase provides,
 * and checks its paging and its failure handling. The first test waits for the first ten rows,
 * then scrolls to the last one so the list asks for more, and waits for twelve. The second test
 * points the app's server setting at an address where nothing listens. It puts the setting back
 * afterwards so later tests reach the shared server again.
 */
package com.rendavio.zuoyeshifen.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendavio.apiserver.ApiServer;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;
import com.rendavio.zuoyeshifen.adapter.InfoAdapter;
import com.rendavio.zuoyeshifen.jsontoentity.JsonToInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * The 发现 page shows the server's notices, newest first, a page of ten at a time; a failed
 * request stops the spinner and says why.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest extends ServerBase {

    @Test
    public void showsTheNoticesAPageAtATime() {
        RecyclerView list = listOf(mainOnPage(2), NewsFragment.class);
        InfoAdapter adapter = (InfoAdapter) list.getAdapter();
        // The request completes asynchronously, so the test polls until the first page of ten
        // arrives instead of asserting right after setup.
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("意见反馈", adapter.getData().get(0).getTitle());
        assertEquals("使用说明", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_sort)).getText().toString());

        // scrolled to its end, the list asks for the next page
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Idling the main looper runs the layout and callbacks the scroll posted, and these are
        // what fire the request for the next page.
        shadowOf(getMainLooper()).idle();
        // Twelve means the second page added two rows after the first ten, so index 11 is the last
        // row of that second page.
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals("欢迎使用作业十分", adapter.getData().get(11).getTitle());
        // an answer without rows is an empty page
        assertTrue(JsonToInfo.gets("{\"code\":200,\"msg\":\"查询成功\"}").isEmpty());
    }

    @Test
    public void aFailedRequestStopsTheSpinnerAndSaysWhy() throws IOException {
        // Starting a server and stopping it at once leaves a root address whose port has no
        // listener, so every request there fails to connect.
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        System.setProperty("zuoyeshifen.server", gone.root());
        try {
            // The parent is cast to the swipe layout, so this relies on the list sitting directly
            // inside it.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) listOf(mainOnPage(2), NewsFragment.class).getParent();
            // The spinner must stop even though no data came back, and only then is the toast
            // checked.
            waitFor(() -> !swipe.isRefreshing());
            assertEquals("端口错误，连接服务器失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the setting in finally keeps later tests on the shared server even when an
            // assertion above fails.
            System.setProperty("zuoyeshifen.server", server.root());
        }
    }
}
