/*
 * A focusable full-width popup that shows a fixed grid of twelve label and icon pairs. The
 * constructor keeps the caller's TextView and configures the window in init. It then builds the
 * item list in initView and hands the context, the list, that TextView and this popup to
 * RecyclerviewAdapter.
 */
package com.rendavio.commonlibrary.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rendavio.commonlibrary.R;
import com.rendavio.commonlibrary.view.dialog.adapter.RecyclerviewAdapter;
import com.rendavio.commonlibrary.view.dialog.model.TitleIcon;

import java.util.ArrayList;
import java.util.List;

public class WeatherDialog extends PopupWindow {

    private Context mContext;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private TextView mtvWeather;
    private RecyclerviewAdapter recyclerviewAdapter;


    public WeatherDialog(Context context, TextView tvWeather) {
        super(context);
        mContext = context;
        mtvWeather = tvWeather;
        init();
        initView();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_center, null);
        setContentView(mRootView);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.ANIM_DIALOG);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, the popup receives key events such as back while it is shown.
        setFocusable(true);
        // Resets the host Activity's window alpha to 1.0 when the popup closes; nothing in this
        // class lowers it.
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
        mRecyclerView = mRootView.findViewById(R.id.rv_list);
        // List order is grid order, and the adapter receives this list directly.
        List<TitleIcon> list = new ArrayList<>();
        list.add(new TitleIcon("晴", R.drawable.iv_weather_qing));
        list.add(new TitleIcon("多云",R.drawable.iv_weather_duoyun));
        list.add(new TitleIcon("阴",R.drawable.iv_weather_yin));
        list.add(new TitleIcon("雨",R.drawable.iv_weather_yu));
        list.add(new TitleIcon("大雨",R.drawable.iv_weather_dayu));
        list.add(new TitleIcon("阵雨",R.drawable.iv_weather_zhenyu));
        list.add(new TitleIcon("雪",R.drawable.iv_weather_xue));
        list.add(new TitleIcon("大雪",R.drawable.iv_weather_daxue));
        list.add(new TitleIcon("风",R.drawable.iv_weather_feng));
        list.add(new TitleIcon("雾",R.drawable.iv_weather_wu));
        list.add(new TitleIcon("霾",R.drawable.iv_weather_mai));
        list.add(new TitleIcon("沙尘",R.drawable.iv_weather_shachen));
        recyclerviewAdapter = new RecyclerviewAdapter(mContext, list, mtvWeather, this);
        // Four columns with vertical scrolling, so the twelve items fill three rows of four.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(recyclerviewAdapter);
    }
}
