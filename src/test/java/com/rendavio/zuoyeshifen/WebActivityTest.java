/*
 * Checks WebActivity as it is reached from three places: a direct intent for a bundled help page,
 * the two links in the splash agreement dialog, and the 关于我们 and 隐私政策 rows of 系统设置. Every path
 * goes through open(). It asserts that the intent targets WebActivity, builds it, and checks the
 * title, the URL its WebView loaded and the JavaScript interface named android, including whether
 * that interface hands out the token.
 */
package com.rendavio.zuoyeshifen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.my.SystemSetActivity;
import com.rendavio.zuoyeshifen.utils.AndroidInterfaceWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The agreement, privacy and about pages, from the splash dialog's links and from 系统设置:
 * WebActivity shows the title and loads the url in its WebView, with AndroidInterfaceWeb added
 * (the user's token only for the app's own pages).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends Screens {

    /**
     * Returns the built WebActivity so that a caller can go on and press its back button.
     */
    private static WebActivity open(Intent intent, String title, String url) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, text(web, R.id.tv_title));
        // The WebView is expected as the first child of the fl_web frame.
        WebView page = (WebView) ((FrameLayout) web.findViewById(R.id.fl_web)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("android") instanceof AndroidInterfaceWeb);
        // the user's token goes to the app's own pages only
        Global.token = "token01";
        assertEquals(url.startsWith("file:///android_asset/") ? "token01" : "",
                ((AndroidInterfaceWeb) shadowOf(page).getJavascriptInterface("android")).jsMethodToken());
        return web;
    }

    @Test
    public void theAppsOwnPageGetsTheToken() {
        open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", "建议反馈")
                .putExtra("url", "file:///android_asset/html/help.html"), "建议反馈", "file:///android_asset/html/help.html");
    }

    @Test
    public void theSplashDialogLinksOpenThePages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Spanned content = (Spanned) ((TextView) popup().getContentView().findViewById(R.id.tv_content)).getText();
        // The agreement text holds exactly two clickable spans; the first opens 服务协议, the second
        // 隐私政策.
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each getNextStartedActivity call takes the next queued intent, so each open() sees the
        // page its own link started, in click order.
        links[0].onClick(null);
        open(shadowOf(splash).getNextStartedActivity(), "服务协议", "http://www.app-docs.example/zysf/xieyi.html");
        links[1].onClick(null);
        open(shadowOf(splash).getNextStartedActivity(), "隐私政策", "http://www.app-docs.example/zysf/yinsi.html");
    }

    @Test
    public void systemSettingsOpenThePages() {
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        item(set.findViewById(R.id.groupListView), "关于我们").performClick();
        WebActivity web = open(shadowOf(set).getNextStartedActivity(), "关于我们", "http://www.vendor.example/zysf/index.html");
        // The back icon finishes WebActivity, and the settings screen is then used to open the
        // next row.
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
        item(set.findViewById(R.id.groupListView), "隐私政策").performClick();
        open(shadowOf(set).getNextStartedActivity(), "隐私政策", "http://www.vendor.example/zysf/yinsi.html");
    }
}
