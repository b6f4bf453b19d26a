/*
 * Binds each star record into an item_star_record row: its star amount, its sort label (such as
 * the manual-add label written by WorkUserDetailActivity), its title shown as the content text,
 * and its create time formatted by DateFormat.DateToString. Views are looked up again on each
 * bind.
 */
package com.rendavio.zuoyeshifen.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.entity.TbStar;
import com.rendavio.zuoyeshifen.utils.DateFormat;

public class StarRecordAdapter extends BaseQuickAdapter<TbStar, BaseViewHolder> implements LoadMoreModule {
    private TextView tv_stars;
    private TextView tv_sortname;
    private TextView tv_content;
    private TextView tv_time;

    public StarRecordAdapter() {
        super(R.layout.item_star_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbStar item) {
        tv_stars = helper.findView(R.id.tv_stars);
        tv_sortname = helper.findView(R.id.tv_sortname);
        tv_content = helper.findView(R.id.tv_content);
        tv_time = helper.findView(R.id.tv_time);
        tv_stars.setText(String.valueOf(item.getStars()));
        tv_sortname.setText(item.getSort());
        // The title goes into the content view; for manually added stars, WorkUserDetailActivity
        // stores the dialog's content text as the title.
        tv_content.setText(item.getTitle());
        tv_time.setText(DateFormat.DateToString(item.getCreateTime()));
    }
}
