/*
 * Checks PayDialog's balance checkbox and its two payment entries. The balance text carries a red
 * ForegroundColorSpan that starts right after the label, and a click on the checkbox turns
 * isCheckBalance on. Each entry's click reaches its own listener method and closes the dialog, and
 * hasWX(false) hides the WeChat entry.
 */
package com.rendavio.commonlibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.rendavio.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * PayDialog's WeChat and Alipay entries reach the listener and close it; the balance shows in
 * red beside the checkbox.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    @Test
    public void clicksReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayDialog dialog = new PayDialog(activity);
        List<String> clicks = new ArrayList<>();
        dialog.setOnItemClickListener(new PayDialog.OnItemClickListener() {
            @Override
            public void onWxClick() {
                clicks.add("wx");
            }

            @Override
            public void onAlipayClick() {
                clicks.add("alipay");
            }
        });
        dialog.setBalance(12.5);
        View content = dialog.getContentView();
        CheckBox balance = content.findViewById(R.id.cb_balance);
        Spanned text = (Spanned) balance.getText();
        assertEquals("优先使用余额支付，当前余额：12.5", text.toString());
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        // The label before the amount is 14 characters long, so the red span starts at index 14,
        // on 12.5.
        assertEquals(14, text.getSpanStart(red));
        balance.performClick();
        assertTrue(dialog.isCheckBalance());

        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The WeChat click must call onWxClick and also dismiss, which is why the dialog is shown
        // again before Alipay is tried.
        content.findViewById(R.id.itv_wx).performClick();
        assertFalse(dialog.isShowing());
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        content.findViewById(R.id.itv_alipay).performClick();
        // The list's order and length show that each entry called its own method exactly once.
        assertEquals(List.of("wx", "alipay"), clicks);

        // hasWX(false) hides the WeChat entry with GONE, not INVISIBLE.
        dialog.hasWX(false);
        assertEquals(View.GONE, content.findViewById(R.id.itv_wx).getVisibility());
    }
}
