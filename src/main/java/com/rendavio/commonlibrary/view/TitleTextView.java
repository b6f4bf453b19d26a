/*
 * A compound row view that shows a title beside or above a content field, where the content is
 * either a read-only TextView or an editable EditText. The constructor first inflates one of two
 * layouts chosen by the type attribute in initView. It then applies the remaining XML attributes
 * to the inflated children in initAttrs, so the children must exist before any attribute is
 * applied. The is_edit flag, read once during construction, decides which content view is shown
 * and which one setContent and getContent use from then on.
 */
package com.rendavio.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavio.commonlibrary.R;

public class TitleTextView extends LinearLayout {
    private Context mContext;
    private TextView mTvTitle, mTvContent;
    private EditText mEtContent;
    private ImageView mIvRight;
    /**
     * Set only from the is_edit attribute; every content setter must branch on it the same way
     * initAttrs does.
     */
    private boolean isEdit;
    // 默认横
    private int type = 2;

    public TitleTextView(Context context) {
        this(context, null);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // initView must run first because it sets type and the child fields that initAttrs
        // dereferences.
        initView(attrs);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleTextView);
        isEdit = typedArray.getBoolean(R.styleable.TitleTextView_is_edit, false);
        // Exactly one content view is visible; the hidden one still gets hint attributes but never
        // content, colour or size.
        mEtContent.setVisibility(isEdit ? VISIBLE : GONE);
        mTvContent.setVisibility(isEdit ? GONE : VISIBLE);
        // title Begin
        String titleStr = typedArray.getString(R.styleable.TitleTextView_title);
        if (!TextUtils.isEmpty(titleStr)) {//title
            mTvTitle.setText(titleStr);
        }
        // The attribute is read twice: getString covers literal text, and getResourceId returns a
        // real id instead of -1 only for a reference, in which case both branches run and the
        // resource is applied last.
        int titleRes = typedArray.getResourceId(R.styleable.TitleTextView_title, -1);
        if (titleRes != -1) {//title
            mTvTitle.setText(titleRes);
        }


        // The -1 default is opaque white, so hasValue rather than the returned value decides
        // whether a colour was given.
        int titleColor = typedArray.getColor(R.styleable.TitleTextView_title_color, -1);
        if (typedArray.hasValue(R.styleable.TitleTextView_title_color)) {//title Color
            mTvTitle.setTextColor(titleColor);
        }
        // As with the title text, a colour reference is also resolved through
        // getResources().getColor and applied after the direct value.
        int titleColorRes = typedArray.getResourceId(R.styleable.TitleTextView_title_color, -1);
        if (titleColorRes != -1) {//title Color
            mTvTitle.setTextColor(getResources().getColor(titleColorRes));
        }


        // getDimension already converts dp or sp to pixels, so the size is applied in
        // COMPLEX_UNIT_PX to avoid scaling twice; -1 marks an absent attribute.
        float titleSize = typedArray.getDimension(R.styleable.TitleTextView_title_size, -1);
        if (titleSize != -1) {//title size
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        // title End

        // content Begin
        String contentStr = typedArray.getString(R.styleable.TitleTextView_t_content);
        if (!TextUtils.isEmpty(contentStr)) {
            if (isEdit) {
                mEtContent.setText(contentStr);
            } else {
                mTvContent.setText(contentStr);
            }
        }
        int contentRes = typedArray.getResourceId(R.styleable.TitleTextView_t_content, -1);
        if (contentRes != -1) {
            if (isEdit) {
                mEtContent.setText(contentRes);
            } else {
                mTvContent.setText(contentRes);
            }
        }


        // Hints always go to the EditText, even when it is hidden.
        String contentHintStr = typedArray.getString(R.styleable.TitleTextView_content_hint);
        if (!TextUtils.isEmpty(contentHintStr)) {
            mEtContent.setHint(contentHintStr);
        }
        int contentHintRes = typedArray.getResourceId(R.styleable.TitleTextView_content_hint, -1);
        if (contentHintRes != -1) {
            mEtContent.setHint(contentHintRes);
        }


        int contentColor = typedArray.getColor(R.styleable.TitleTextView_content_color, -1);
        if (typedArray.hasValue(R.styleable.TitleTextView_content_color)) {
            if (isEdit) {
                mEtContent.setTextColor(contentColor);
            } else {
                mTvContent.setTextColor(contentColor);
            }
        }

        int contentColorRes = typedArray.getResourceId(R.styleable.TitleTextView_content_color, -1);
        if (contentColorRes != -1) {
            if (isEdit) {
                mEtContent.setTextColor(getResources().getColor(contentColorRes));
            } else {
                mTvContent.setTextColor(getResources().getColor(contentColorRes));
            }
        }

        int contentHintColor = typedArray.getColor(R.styleable.TitleTextView_content_hint_color, -1);
        if (typedArray.hasValue(R.styleable.TitleTextView_content_hint_color)) {
            mEtContent.setHintTextColor(contentHintColor);
        }

        int contentHintColorRes = typedArray.getResourceId(R.styleable.TitleTextView_content_hint_color, -1);
        if (contentHintColorRes != -1) {
            mEtContent.setHintTextColor(getResources().getColor(contentHintColorRes));
        }


        float contentSize = typedArray.getDimension(R.styleable.TitleTextView_content_size, -1);
        if (contentSize != -1) {
            if (isEdit) {
                mEtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
            } else {
                mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
            }
        }
        // content End

        float drawablePadding = typedArray.getDimension(R.styleable.TitleTextView_drawable_padding, -1);
        // The padding becomes the title's right margin in the horizontal layout (type 2) and its
        // bottom margin otherwise; for example, 8dp at density 2 gives a 16 px gap. The existing
        // params object is changed in place.
        if (drawablePadding != -1) {
            LayoutParams params = (LayoutParams) mTvTitle.getLayoutParams();
            if (type == 2) {// 横
                params.setMargins(0, 0, (int) drawablePadding, 0);
            } else {// 竖
                params.setMargins(0, 0, 0, (int) drawablePadding);
            }
        }
        typedArray.recycle();
    }

    private void initView(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleTextView);
        // Any value other than 2 selects the vertical layout.
        type = typedArray.getInt(R.styleable.TitleTextView_type, 2);
        if (type == 2) {
            LayoutInflater.from(mContext).inflate(R.layout.view_title_text, this);
            // The right icon defaults to visible and is looked up only for type 2, so mIvRight
            // stays null for other types.
            boolean isHasRightIcon = typedArray.getBoolean(R.styleable.TitleTextView_is_has_right_icon, true);
            mIvRight = findViewById(R.id.iv_right);
            mIvRight.setVisibility(isHasRightIcon ? VISIBLE : GONE);
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.view_title_text_v, this);
        }
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mEtContent = findViewById(R.id.et_content);
        typedArray.recycle();
    }


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        if (isEdit) {
            mEtContent.setText(content);
        } else {
            mTvContent.setText(content);
        }
    }

    /**
     * Reads the visible content view, so in edit mode this is whatever the user has typed.
     */
    public String getContent() {
        return isEdit ? mEtContent.getText().toString() : mTvContent.getText().toString();
    }
}
