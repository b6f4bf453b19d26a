/*
 * Binds each TbTask to one row of the item_work layout in a list that supports load-more paging.
 * Each row shows a shortened description, the planned and actual durations in minutes and seconds,
 * the real begin and end times, a coloured status label, the creation date, a star bar and an
 * avatar. convert looks up every view from the holder on each call and stores it in the fields.
 * The fields therefore only hold the views of the row bound most recently.
 */
package com.rendavio.zuoyeshifen.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class WorkAdapter extends BaseQuickAdapter<TbTask, BaseViewHolder> implements LoadMoreModule {

    private TextView tv_content;

    private TextView tv_createtime;

    private TextView tv_time;

    private TextView tv_realtime;

    private TextView tv_sort;

    private TextView tv_nikename;

    private TextView tv_begintime;

    private TextView tv_realendtime;

    private TextView tv_status;

    private AppCompatRatingBar rb_stars;

    private QMUIRadiusImageView iv_head;

    /**
     * The base adapter inflates this layout id for every row.
     */
    public WorkAdapter() {
        super(R.layout.item_work);
    }

    @Override
    protected   void convert(BaseViewHolder helper, TbTask item) {
        tv_sort = helper.findView(R.id.tv_sort);
        tv_content = helper.findView(R.id.tv_content);
        tv_time = helper.findView(R.id.tv_time);
        tv_realtime = helper.findView(R.id.tv_realtime);
        tv_begintime = helper.findView(R.id.tv_begintime);
        tv_realendtime = helper.findView(R.id.tv_realendtime);
        tv_nikename = helper.findView(R.id.tv_nikename);
        iv_head = helper.findView(R.id.iv_head);
        tv_status = helper.findView(R.id.tv_status);
        rb_stars = helper.findView(R.id.rb_stars);
        tv_createtime = helper.findView(R.id.tv_createtime);
        tv_sort.setText(item.getTaskSortName());
        String temp = item.getTaskContent();
        // A null or empty description shows "无". Anything over 10 characters keeps its first 10
        // and gets "..." appended, so a 12-character text shows 10 characters plus "...".
        if (temp == null || temp.length() == 0) {
            temp = "无";
        } else if (temp.length() > 10) {
            temp = temp.substring(0, 10) + "...";
        }
        tv_content.setText("描述：" + temp);
        // planTime is split into whole minutes and remaining seconds. For example, 125 gives "2分钟"
        // and then 125 % 60 = 5 appends "5秒", while 120 stays "2分钟" because the seconds part is
        // only added when above zero.
        temp = String.valueOf(item.getPlanTime() / 60) + "分钟";
        Long planSeconds = item.getPlanTime() % 60;
        if (planSeconds > 0) {
            temp += planSeconds + "秒";
        }
        // realTime uses the same minute and second split as the planned time.
        String realTime = String.valueOf(item.getRealTime() / 60) + "分钟";
        Long realSeconds = item.getRealTime() % 60;
        if (realSeconds > 0) {
            realTime += realSeconds + "秒";
        }
        tv_time.setText("计划：" + temp);
        tv_realtime.setText("实际：" + realTime);
        tv_nikename.setText(item.getNikeName());
        // A null begin or end time leaves only the label text with nothing after it.
        tv_begintime.setText("开始：" + (item.getRealBeginTime() == null ? "" : DateFormat.DateToTime(item.getRealBeginTime())));
        tv_realendtime.setText("结束：" + (item.getRealEndTime() == null ? "" : DateFormat.DateToTime(item.getRealEndTime())));
        // Status values other than 0–3 keep this default text and set no text colour.
        String status = "未开始";
        if (item.getStatus() == 0) {
            status = "未开始";
            tv_status.setTextColor(getContext().getResources().getColor(R.color.yellow));
        } else if (item.getStatus() == 1) {
            status = "进行中";
            tv_status.setTextColor(getContext().getResources().getColor(R.color.red));
        } else if (item.getStatus() == 2) {
            status = "已完成";
            tv_status.setTextColor(getContext().getResources().getColor(R.color.green_500));
        } else if (item.getStatus() == 3) {
            status = "暂停中";
            tv_status.setTextColor(getContext().getResources().getColor(R.color.primary2));
        }
        tv_status.setText(status);
        tv_createtime.setText(DateFormat.DateToString(item.getCreateTime()));
        // stars is turned into an int through its string form, so the bar's maximum and its number
        // of star icons both equal the task's stars. realStars then sets how many of them are
        // filled.
        rb_stars.setMax(Integer.parseInt(String.valueOf(item.getStars())));
        rb_stars.setNumStars(Integer.parseInt(String.valueOf(item.getStars())));
        rb_stars.setRating(item.getRealStars());
        // Glide shows the iv_head mipmap while the avatar loads and if the load fails.
        Glide.with(getContext()).load(item.getHeadimg()).placeholder(R.mipmap.iv_head).error(R.mipmap.iv_head).into(iv_head);
    }
}
