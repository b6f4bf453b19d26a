/*
 * Shows a full-width popup with an avatar image, a nickname input and cancel and OK buttons, set
 * up directly or through the nested Builder. Construction inflates the layout, wires the buttons
 * and restores the host Activity window's opacity on dismiss; the Builder constructor then loads
 * the avatar with Glide and fills the nickname and labels. Callers get the image and input views
 * through the getters and handle the buttons through OnClickListener.
 */
package com.rendavio.zuoyeshifen.weight;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.rendavio.zuoyeshifen.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class AddWorkerDialog extends PopupWindow {
    private Context mContext;
    /**
     * Null for the Context constructor; setupView then neither loads an image nor changes any
     * text.
     */
    private Builder mBuilder;
    private View mRootView;
    private TextView mTvCancel;
    private TextView mTvOk;
    private OnClickListener mOnClickListener;
    private QMUIRadiusImageView mIvHead;
    private EditText mEtNikename;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public AddWorkerDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * init, run inside this(...), calls setupView before mBuilder is set, so nothing is loaded
     * there; this call performs the Glide load and text fill.
     */
    public AddWorkerDialog(Builder builder) {
        this(builder.mContext);
        mBuilder = builder;
        setupView();
    }

    private void init() {
        // Inflated with no parent, so the size set below decides the popup's dimensions.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_addworker, null);
        setContentView(mRootView);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.ANIM);
        // On every dismissal the host Activity window goes back to alpha 1; a non-Activity context
        // is left alone.
        setOnDismissListener(() -> {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                Window window = activity.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });

        initView();
    }

    private void initView() {
        mIvHead = mRootView.findViewById(R.id.iv_head);
        mEtNikename = mRootView.findViewById(R.id.et_nikename);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvOk = mRootView.findViewById(R.id.tv_ok);
        setupView();

        // OK keeps the popup open; the onConfirm handler must dismiss it if it should close.
        mTvOk.setOnClickListener(v -> {
            if (mOnClickListener != null) mOnClickListener.onConfirm();
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) mOnClickListener.onCancel();
        });
    }

    /**
     * Exposes the image view itself, so callers can load a different picture into it after the
     * popup is built.
     */
    public QMUIRadiusImageView getmIvHead() {
        return mIvHead;
    }

    public EditText getmEtNikename() {
        return mEtNikename;
    }

    /**
     * Glide uses the dialog's Context and draws into mIvHead, showing iv_head while the load runs
     * and the same image if it fails. The nickname is set only when non-null and not the Builder's
     * default empty literal; button labels are always overwritten, with null leaving them blank.
     */
    private void setupView() {
        if (mBuilder != null) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(mBuilder.headUrl)
                    .placeholder(R.mipmap.iv_head))
                    .error(R.mipmap.iv_head))
                    .into(mIvHead);
            if (mBuilder.nikeName != null && mBuilder.nikeName != "")
                mEtNikename.setText(mBuilder.nikeName);

            mTvCancel.setText(mBuilder.cancel);
            mTvOk.setText(mBuilder.confirm);
        }
    }

    /**
     * Holds the avatar source, nickname and button labels; setters chain by returning this, and
     * build() creates the dialog from the current values.
     */
    public static class Builder {

        private Context mContext;

        private String headUrl = "";
        private String nikeName = "";
        private String cancel = "取消";
        private String confirm = "确定";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
            return this;
        }

        public Builder setNikeName(String nikeName) {
            this.nikeName = nikeName;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public AddWorkerDialog build() {
            return new AddWorkerDialog(this);
        }
    }

    /**
     * onConfirm arrives while the popup is still showing; onCancel arrives after it has closed.
     */
    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
