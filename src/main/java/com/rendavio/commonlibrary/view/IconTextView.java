/*
 * Compound view that inflates an icon-plus-title layout into itself and configures it from XML
 * attributes. The type attribute picks a stacked layout (1, the default) or a side-by-side layout
 * with an optional right-hand icon. The constructor must run init before initAttrs: init inflates
 * the layout and looks up mIvIcon and mTvTitle, which initAttrs then styles. After construction
 * the setters change the title and icon at runtime.
 */
package com.rendavio.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rendavio.commonlibrary.R;

/**
 * 图标加标题的复用view
 */
public class IconTextView extends LinearLayout {
    /**
     * Read once in init; initAttrs then uses it to choose which margin drawable_padding sets.
     */
    private int type = 1  ;// 布局类型，1为图标在上，其他为左右布局

    private ImageView mIvIcon;
    private TextView mTvTitle;
    private Context mContext;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // This array only supplies type and the right-icon flag; initAttrs obtains its own, and
        // each is recycled after use.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        init(typedArray);
        typedArray.recycle();
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.IconTextView);

        //字符串
        String title = typedArray.getString(R.styleable.IconTextView_title);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        //        使用R文件
        int resId = typedArray.getResourceId(R.styleable.IconTextView_title, -1);
        if (resId != -1) {
            mTvTitle.setText(resId);
        }

        //         icon
        resId = typedArray.getResourceId(R.styleable.IconTextView_icon, -1);
        if (resId != -1) {
            mIvIcon.setImageResource(resId);
        }

        // getDimension returns pixels; the cast assumes the icon's parent in the inflated layout
        // is a LinearLayout.
        float dimension = typedArray.getDimension(R.styleable.IconTextView_icon_size, -1);
        if (dimension != -1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvIcon.getLayoutParams();
            layoutParams.width = (int) dimension;
            layoutParams.height = (int) dimension;
        }

        int color = typedArray.getColor(R.styleable.IconTextView_title_color, -1);
        // hasValue is checked instead of comparing with -1 because -1 is also opaque white, a
        // valid color.
        if (typedArray.hasValue(R.styleable.IconTextView_title_color)) {
            mTvTitle.setTextColor(color);
        }

        resId = typedArray.getResourceId(R.styleable.IconTextView_title_color, -1);
        if (resId != -1) {
            mTvTitle.setTextColor(getResources().getColor(resId));
        }

        float textSize = typedArray.getDimension(R.styleable.IconTextView_title_size, -1);
        if (textSize != -1) {
            // COMPLEX_UNIT_PX because getDimension has already converted the attribute to pixels.
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }

        float drawablePadding = typedArray.getDimension(R.styleable.IconTextView_drawable_padding, -1);
        if (drawablePadding != -1) {
            LinearLayout.LayoutParams layoutparams = (LayoutParams) mTvTitle.getLayoutParams();
            // The stacked layout puts the gap above the title; the side-by-side layout puts it to
            // the left.
            if(type == 1){
                layoutparams.setMargins(0,(int) drawablePadding,0,0);
            }else {
                layoutparams.setMargins((int) drawablePadding,0,0,0);
            }
        }
        typedArray.recycle();
    }

    private void init(TypedArray typedArray) {
        type  = typedArray.getInt(R.styleable.IconTextView_type, 1);
        if(type == 1){
            LayoutInflater.from(mContext).inflate(R.layout.view_icon_text, this);
        }else{
            LayoutInflater.from(mContext).inflate(R.layout.view_icon_text_right, this);
            // The right-hand icon shows unless is_has_right_icon is false; only the side-by-side
            // layout has iv_right.
            boolean isRight = typedArray.getBoolean(R.styleable.IconTextView_is_has_right_icon, true);
            findViewById(R.id.iv_right).setVisibility(isRight?VISIBLE:GONE);
        }

        mIvIcon = findViewById(R.id.iv_icon);
        mTvTitle = findViewById(R.id.tv_title);
    }

    /**
     * 设置标题
     * @param title  标题内容
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置标题
     * @param titleRid  标题资源
     */
    public void setTitle(@StringRes int titleRid) {
        mTvTitle.setText(titleRid);
    }

    /**
     * 获取标题
     * @return
     */
    public String getTitle() {
        return mTvTitle.getText().toString();
    }

    /**
     * 设置图标
     * @param icon  图标资源 id
     */
    public void setIcon(int icon) {
        mIvIcon.setImageResource(icon);
    }
}
