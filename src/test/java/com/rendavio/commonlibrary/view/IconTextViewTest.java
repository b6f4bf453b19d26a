/*
 * Checks under Robolectric that IconTextView and TitleTextView apply their custom XML attributes
 * to their child views. IconTextView is tried from the inflated pay dialog layout and from a
 * hand-built AttributeSet. TitleTextView is tried once in edit mode, where the EditText replaces
 * the content TextView and the right icon is hidden, and once without is_edit. Sizes are given in
 * px, so the pixel values asserted equal the numbers written.
 */
package com.rendavio.commonlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavio.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * IconTextView and TitleTextView take their title, icon, content, colours and sizes from their
 * XML attributes; TitleTextView edits its content when is_edit is set.
 */
@RunWith(RobolectricTestRunner.class)
public class IconTextViewTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity and the
     * tests share no views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void iconTextViewTakesItsAttributes() {
        // from a layout: the pay dialog's entries are side by side (type 2) with the right arrow
        View pay = LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null);
        IconTextView wx = pay.findViewById(R.id.itv_wx);
        assertEquals("微信支付", wx.getTitle());
        assertEquals(View.VISIBLE, wx.findViewById(R.id.iv_right).getVisibility());

        // buildAttributeSet supplies values as layout XML would, including resource references
        // such as the drawable.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "作业")
                .addAttribute(R.attr.icon, "@drawable/iv_work")
                .addAttribute(R.attr.icon_size, "40px")
                .addAttribute(R.attr.title_color, "#ff0000")
                .addAttribute(R.attr.title_size, "18px")
                .addAttribute(R.attr.drawable_padding, "6px")
                .build();
        IconTextView view = new IconTextView(activity, attrs);
        TextView title = view.findViewById(R.id.tv_title);
        ImageView icon = view.findViewById(R.id.iv_icon);
        assertEquals("作业", view.getTitle());
        assertEquals(Color.RED, title.getCurrentTextColor());
        // The 18px title size reads back as 18 pixels, and the 0.01 delta absorbs float rounding.
        assertEquals(18f, title.getTextSize(), 0.01);
        // drawable_padding becomes the title's top margin within the LinearLayout.
        assertEquals(6, ((LinearLayout.LayoutParams) title.getLayoutParams()).topMargin);
        // icon_size sets the icon's layout width.
        assertEquals(40, icon.getLayoutParams().width);
        // The shadow records which resource the drawable was created from, which shows that the
        // icon attribute was resolved.
        assertEquals(R.drawable.iv_work, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void titleTextViewTakesItsAttributesAndEdits() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "昵称")
                .addAttribute(R.attr.t_content, "大宝")
                .addAttribute(R.attr.content_hint, "请输入昵称")
                .addAttribute(R.attr.content_color, "#00ff00")
                .addAttribute(R.attr.content_size, "16px")
                .addAttribute(R.attr.is_edit, "true")
                .addAttribute(R.attr.is_has_right_icon, "false")
                .build();
        TitleTextView view = new TitleTextView(activity, attrs);
        EditText edit = view.findViewById(R.id.et_content);
        assertEquals("昵称", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_right).getVisibility());
        assertEquals("请输入昵称", edit.getHint().toString());
        assertEquals(Color.GREEN, edit.getCurrentTextColor());
        assertEquals(16f, edit.getTextSize(), 0.01);
        assertEquals("大宝", view.getContent());
        // Typing into the EditText changes what getContent returns, so the value is read from the
        // field and not from the t_content attribute.
        edit.setText("二宝");
        assertEquals("二宝", view.getContent());

        // without is_edit the content is shown, not edited
        TitleTextView shown = new TitleTextView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.t_content, "三宝").build());
        assertEquals(View.GONE, shown.findViewById(R.id.et_content).getVisibility());
        assertEquals("三宝", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        // In show mode, setContent changes what getContent returns.
        shown.setContent("四宝");
        assertEquals("四宝", shown.getContent());
    }
}
