/*
 * Builds the cancel screen with no user, then registers one and sends reasons through the same
 * screen. The send helper types the reason and presses the verify button. Each check reads the
 * latest toast and whether the screen has finished.
 */
package com.rendavio.zuoyeshifen.my.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;
import com.rendavio.zuoyeshifen.config.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Cancelling the user needs a login and a reason of at least 5 characters; then 申请已发送.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelUserActivityTest extends ServerBase {

    private CancelUserActivity cancel;

    private void send(String reason) {
        type(cancel, R.id.et_reason, reason);
        cancel.findViewById(R.id.qrb_Verify).performClick();
    }

    @Test
    public void needsALoginAndAReason() {
        // Clearing the global user makes the first send fail the login check before the reason is
        // looked at.
        Global.tbUser = null;
        cancel = Robolectric.buildActivity(CancelUserActivity.class).setup().get();
        send("不再使用这个应用");
        assertEquals("请重新登录后，再注销用户！", ShadowToast.getTextOfLatestToast());

        register("cancel01", "secret1");
        // Three characters and a space make four, under five whether or not the space counts, so
        // this is refused.
        send("不用了 ");
        assertEquals("原因不能少于5个字！", ShadowToast.getTextOfLatestToast());
        assertFalse(cancel.isFinishing());
        send("不再使用这个应用");
        assertEquals("申请已发送！", ShadowToast.getTextOfLatestToast());
        // Checked with no wait, so the success toast and the finish both happen within the click.
        assertTrue(cancel.isFinishing());
    }
}
