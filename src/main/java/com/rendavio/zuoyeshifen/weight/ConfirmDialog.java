/*
 * Shows a popup sized to its content with a title, a message and cancel and OK buttons, configured
 * directly or through the nested Builder. Construction inflates the layout, wires the buttons and
 * makes the host Activity window opaque again on dismiss; the Builder constructor then writes its
 * four strings into the text views. Unlike an input dialog, either button closes the popup before
 * the listener hears about it.
 */
package com.rendavio.zuoyeshifen.weight;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendavio.zuoyeshifen.R;

public class ConfirmDialog extends PopupWindow {
    private Context mContext;
    /**
     * Null for the Context constructor, in which case every text view keeps the layout's text.
     */
    private Builder mBuilder;
    private View mRootView;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvOk;
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    public ConfirmDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * init, inside this(...), reaches setupView while mBuilder is still null; this call is the one
     * that writes the Builder's strings.
     */
    public ConfirmDialog(Builder builder) {
        this(builder.mContext);
        mBuilder = builder;
        setupView();
    }

    private void init() {
        // No parent is given, so the popup's width and height come from the wrap-content setters
        // below.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm,null);
        setContentView(mRootView);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.ANIM);
        // Sets the host Activity window's alpha back to 1 whenever the popup closes; other context
        // types are skipped.
        this.setOnDismissListener(() -> {
            if(mContext instanceof Activity){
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
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvContent = mRootView.findViewById(R.id.tv_content);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvOk = mRootView.findViewById(R.id.tv_ok);
        setupView();

        // Both buttons dismiss before notifying, so a listener cannot keep the popup open and sees
        // it already closed.
        mTvOk.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null){
                mOnClickListener.onConfirm();
            }
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null){
                mOnClickListener.onCancel();
            }
        });
    }

    /**
     * Exposes the message view so callers can change the text after build(), for example to a
     * styled CharSequence.
     */
    public TextView getTvContent(){
        return mTvContent;
    }

    /**
     * All four strings are written unconditionally; content defaults to null, which TextView shows
     * as empty, and a null label blanks its button.
     */
    private void setupView(){
        if (mBuilder != null){
            mTvTitle.setText(mBuilder.title);
            mTvContent.setText(mBuilder.content);
            mTvCancel.setText(mBuilder.cancel);
            mTvOk.setText(mBuilder.confirm);
        }
    }

    /**
     * The title and button labels have defaults here, while content has none and must be set to
     * show a message; setters chain and build() creates the dialog from the current values.
     */
    public static class Builder{

        private Context mContext;

        private String title = "提示";
        private String content;
        private String cancel = "取消";
        private String confirm = "确定";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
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

        public ConfirmDialog build(){
            return new ConfirmDialog(this);
        }
    }

    /**
     * Both callbacks run after the popup has been dismissed.
     */
    public interface OnClickListener{
        void onConfirm();

        void onCancel();
    }
}
