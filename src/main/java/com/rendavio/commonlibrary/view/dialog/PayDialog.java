/*
 * A bottom popup offering two payment choices, a cancel row and a balance checkbox. Construction
 * inflates and configures the window in init, then wires the click handlers in initView. Each
 * payment choice dismisses the popup first and then calls the matching listener method. At that
 * point the listener can call isCheckBalance to learn whether the balance box is ticked, because
 * the checkbox keeps its state after dismissal.
 */
package com.rendavio.commonlibrary.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendavio.commonlibrary.R;
import com.rendavio.commonlibrary.view.IconTextView;

public class PayDialog extends PopupWindow {

    private Context mContext;
    private View mRootView;
    private IconTextView mItvWx, mItvAlipay;
    private CheckBox mCbBalance;
    private TextView mTvCancel,mTvTitle;


    public interface OnItemClickListener {
        void onWxClick();

        void onAlipayClick();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public PayDialog(Context context) {
        super(context);
        mContext = context;
        init();
        initView();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        setContentView(mRootView);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.ANIM);
        // Restores the host Activity's window alpha to 1.0 on every dismissal, including the one
        // that happens before each payment callback.
        setOnDismissListener(() -> {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                // 消失的时候恢复窗口亮度
                Window mWindow = activity.getWindow();
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = 1.0f;
                mWindow.setAttributes(params);
            }
        });
    }

    private void initView() {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mItvWx = mRootView.findViewById(R.id.itv_wx);
        mItvAlipay = mRootView.findViewById(R.id.itv_alipay);
        mCbBalance = mRootView.findViewById(R.id.cb_balance);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(view -> {
            this.dismiss();
        });
        // dismiss runs before the callback, so the dismiss listener has already restored the
        // window by the time onWxClick executes.
        mItvWx.setOnClickListener(view -> {
            this.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onWxClick();
            }
        });
        mItvAlipay.setOnClickListener(view -> {
            this.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onAlipayClick();
            }
        });

    }

    public boolean isCheckBalance() {
        return mCbBalance.isChecked();
    }

    /**
     * The fixed prefix is 14 characters long, up to and including the full-width colon, so the red
     * span covers only the balance number: for 12.5 the text is the prefix plus "12.5", and
     * characters 14 to 18 are coloured.
     */
    public void setBalance(double balance) {
        String str = "优先使用余额支付，当前余额：" + balance;
        mCbBalance.setText(getSpannableString(str, 14, str.length(), Color.parseColor("#ff0000")));
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either end of the range from taking the
     * colour.
     */
    private SpannableString getSpannableString(String content, int start, int end, int color) {

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Toggles only the first payment choice; nothing here hides the other one.
     */
    public void hasWX(boolean isHasWx) {
        mItvWx.setVisibility(isHasWx ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }


    public void isHasCancel(boolean isHasCancel){
        mTvCancel.setVisibility(isHasCancel ? View.VISIBLE : View.GONE);
    }

    public void isHasTitle(boolean isHasTitle){
        mTvTitle.setVisibility(isHasTitle ? View.VISIBLE : View.GONE);
    }
}
