/*
 * Abstract fragment base class: a subclass supplies its layout id, initView and initData.
 * onCreateView inflates the layout and binds ButterKnife to it, and onDestroyView unbinds it.
 * onViewCreated measures the screen, creates the progress dialog, and calls initView before
 * initData. mContext is set in onAttach, which comes before onViewCreated creates the dialog with
 * it. It also offers helpers to start an activity, dim the window, and convert dp to pixels.
 */
package com.rendavio.zuoyeshifen.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mRootView;

    /**
     * Created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Stays null until onViewCreated, so the progress methods must not run before then.
     */
    ProgressDialog mProgressDialog;

    /**
     * 为当前fragment绑定视图
     *
     * @return 视图资源
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initView(View rootView);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);    //绑定
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Screen size is filled in first so initView can already read it.
        getAndroidScreenProperty();
        mProgressDialog = new ProgressDialog(mContext);
        initView(mRootView);
        super.onViewCreated(view, savedInstanceState);
        // initData runs last, after the views have been initialised.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();    //解绑
    }

    public void showProgress() {
        showProgress("正在加载...");
    }

    /**
     * A dialog already showing is dismissed first, then shown again with the new message.
     */
    public void showProgress(String msg) {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissProgress() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void startAct(Class clz) {
        Intent intent = new Intent(mContext, clz);
        startActivity(intent);
    }



    /**
     * mContext must be an Activity. level is set as the whole window's alpha, where 1 is opaque
     * and lower values dim the window.
     */
    public void setBackGroundLevel(float level) {
        Window mWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = level;
        mWindow.setAttributes(params);
    }

    // 像素
    public int screenWidth;
    // 像素
    public int screenHeight;
    // 像素密度(0.75 / 1.0 / 1.5)
    public float density;

    /**
     * Converts the pixel size to dp and back to pixels. The local screenWidth and screenHeight
     * hide the fields until assigned through this. For example, 1080 px at density 3.0 and 480 dpi
     * gives 1080 / 3 = 360 dp, and then 360 * 480 / 160 = 1080 px.
     */
    public void getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels; // 屏幕高度（像素）
        density = dm.density;
        int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        screenWidth = (int) (screenWidth / density); //屏幕宽度(像素) 转换过后为dp
        this.screenWidth = getPixelsFromDp(screenWidth);
        screenHeight = (int) (screenHeight / density);// 屏幕高度(dp)
        this.screenHeight = getPixelsFromDp(screenHeight);
        Log.d("h_bl", "屏幕宽度（像素）：" + dm.widthPixels);
        Log.d("h_bl", "屏幕高度（像素）：" + dm.heightPixels);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + this.screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + dm.heightPixels);
    }

    /**
     * Uses integer maths, value * dpi / 160, so any fraction is cut off. For example, 100 dp at
     * 240 dpi gives 150 px.
     */
    public int getPixelsFromDp(int value) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int pix = value * dm.densityDpi / DisplayMetrics.DENSITY_DEFAULT; //像素值 = DP值 * (屏幕dpi/160)
        return pix;
    }

}
