/*
 * Shows a full-width popup with a single title input and cancel and OK buttons, set up directly or
 * through the nested Builder. Construction inflates the layout, wires the buttons and restores the
 * host Activity window's opacity on dismiss; the Builder constructor then writes the title and
 * labels into the views. Callers read the input through getmTitle and respond to the buttons via
 * OnClickListener.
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

import com.rendavio.zuoyeshifen.R;

public class AddTaskSortDialog extends PopupWindow {
    private Context mContext;
    /**
     * Null for the Context constructor, so setupView leaves the layout's own title and labels.
     */
    private Builder mBuilder;
    private View mRootView;
    private TextView mTvCancel;
    private TextView mTvOk;
    private OnClickListener mOnClickListener;
    private EditText mTitle;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public AddTaskSortDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * mBuilder is still null while init runs inside this(...), so the setupView there skips
     * everything; this later call does the real fill.
     */
    public AddTaskSortDialog(Builder builder) {
        this(builder.mContext);
        mBuilder = builder;
        setupView();
    }

    private void init() {
        // No parent is passed to inflate, so the popup's width and height come from the setters
        // below.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_addtasksort, null);
        setContentView(mRootView);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.ANIM);
        // Brings the host Activity window back to alpha 1 however the popup is closed; nothing
        // happens for a non-Activity context.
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
        mTitle = mRootView.findViewById(R.id.et_title);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvOk = mRootView.findViewById(R.id.tv_ok);
        setupView();

        // OK never closes the popup by itself, so an onConfirm handler that does not call dismiss
        // leaves it showing.
        mTvOk.setOnClickListener(v -> {
            if (mOnClickListener != null) mOnClickListener.onConfirm();
        });
        // Cancel always dismisses, even with no listener set, then calls onCancel if one is.
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) mOnClickListener.onCancel();
        });
    }

    public EditText getmTitle() {
        return mTitle;
    }

    /**
     * The title is written whenever non-null, so the Builder's default empty string clears any
     * text the layout provides; null cancel or confirm values blank their buttons.
     */
    private void setupView() {
        if (mBuilder != null) {
            if (mBuilder.title != null)
                mTitle.setText(mBuilder.title);

            mTvCancel.setText(mBuilder.cancel);
            mTvOk.setText(mBuilder.confirm);
        }
    }

    /**
     * Collects the title and button labels; setters return this for chaining and build() creates
     * the dialog from the current values.
     */
    public static class Builder {

        private Context mContext;

        private String title = "";
        private String cancel = "取消";
        private String confirm = "确定";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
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

        public AddTaskSortDialog build() {
            return new AddTaskSortDialog(this);
        }
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
