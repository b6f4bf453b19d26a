/*
 * Exercises the children page on page 1 of the main screen, checking both the rows stored through
 * SQLDao and what the list rows display. The first test walks the add popup through a refused
 * empty name, an avatar pick answered with a faked PictureSelector result, and a save, then does
 * it again with an uncompressed picture. The second test stores one child with star counts before
 * the page is built, so the first load already holds it. It then follows a row click into the
 * detail activity.
 */
package com.rendavio.zuoyeshifen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendavio.zuoyeshifen.MainActivity;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.Screens;
import com.rendavio.zuoyeshifen.activity.WorkUserDetailActivity;
import com.rendavio.zuoyeshifen.adapter.WorkUserDiffCallback;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The 人员 page's add button adds a child (nickname required, avatar through PictureSelector).
 * The list shows each child's current/total stars; a click opens the child's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends Screens {

    /**
     * Set by userPage, so it is null until that helper runs; the activity results and started
     * intents are read from it.
     */
    private MainActivity main;
    /**
     * Reads the application's database directly, so the rows the screens write can be checked
     * without going through the UI.
     */
    private final SQLDao dao = SQLDao.Create(RuntimeEnvironment.getApplication());

    /**
     * Keeps the main activity in the field for later clicks and intent checks, and hands back only
     * the fragment's list.
     */
    private RecyclerView userPage() {
        main = mainOnPage(1);
        return listOf(main, UserFragment.class);
    }

    @Test
    public void addsAChildWithAnAvatar() {
        RecyclerView list = userPage();
        main.findViewById(R.id.iv_add).performClick();
        clickInPopup(R.id.tv_ok);
        // Saving with the nickname still empty is refused, and the popup stays open for the typing
        // that follows.
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());

        // the avatar: PictureSelector opens and hands back the chosen, compressed picture
        clickInPopup(R.id.iv_head);
        // Capturing the pending request lets the test answer it with the same intent and request
        // code the screen started.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/DCIM/head.jpg");
        media.setCompressed(true);
        media.setCompressPath("/sdcard/Pictures/head_small.jpg");
        // Packing the media in PictureSelector's own result format delivers it as if the picker
        // had returned OK.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        typeInPopup(R.id.et_nikename, "小明");
        clickInPopup(R.id.tv_ok);
        assertFalse(popup().isShowing());
        TbWorker worker = dao.getWorker().get(0);
        assertEquals("小明", worker.getNikeName());
        // Because the media is marked compressed, the stored avatar is the compressed path, not
        // the original one.
        assertEquals("/sdcard/Pictures/head_small.jpg", worker.getHeadimg());
        assertEquals("小明", text(list, 0, R.id.tv_nikename));

        // a picture under the compress size comes back uncompressed: its own path is the avatar
        pause(1000); // PictureSelector opens once a second at most
        main.findViewById(R.id.iv_add).performClick();
        clickInPopup(R.id.iv_head);
        LocalMedia small = new LocalMedia();
        small.setPath("/sdcard/DCIM/small.jpg");
        // Only the original path is set here and compressed stays false, so the stored avatar must
        // fall back to that path.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(small))));
        typeInPopup(R.id.et_nikename, "小红");
        clickInPopup(R.id.tv_ok);
        // The row is found by nickname rather than by position because the order of the two
        // children is not asserted.
        assertEquals("/sdcard/DCIM/small.jpg", dao.getWorker().stream().filter(w -> "小红".equals(w.getNikeName())).findFirst().get().getHeadimg());
    }

    @Test
    public void listsChildrenWithStarsAndOpensTheDetail() {
        // The avatar path is empty; the star counts are set on the stored row and written back
        // before the page loads.
        WorkerHelper.addWorker(RuntimeEnvironment.getApplication(), "大宝", "");
        TbWorker worker = dao.getWorker().get(0);
        worker.setStars(12L);
        worker.setCurrectStars(5L);
        dao.updateWorker(worker);

        RecyclerView list = userPage();
        assertEquals("大宝", text(list, 0, R.id.tv_nikename));
        // Current stars come first and total second, so 5 of 12 renders as 5/12.
        assertEquals("5/12", text(list, 0, R.id.tv_stars));
        // a child synced without a last work time, then given one, is a changed row
        TbWorker before = dao.getWorker().get(0);
        before.setLastWorkTime(null);
        // Both copies come from the same stored row, so the null last work time is the only
        // difference the callback can see.
        assertFalse(new WorkUserDiffCallback().areContentsTheSame(before, worker));
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The row click passes the child on by id under the workerId extra, and the detail is then
        // built from that exact intent.
        assertEquals(worker.getWorkerId(), next.getStringExtra("workerId"));

        WorkUserDetailActivity detail = Robolectric.buildActivity(WorkUserDetailActivity.class, next).setup().get();
        assertEquals("大宝", text(detail, R.id.tv_nick));
        assertEquals("5/12", text(detail, R.id.tv_stars));
    }
}
