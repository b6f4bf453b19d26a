/*
 * Binds each award category into an item_award_exchange row: its star cost, name, content and
 * image, loaded with Glide with iv_award as placeholder and error image. Views are looked up again
 * on each bind, and unlike the record adapter there is no used state.
 */
package com.rendavio.zuoyeshifen.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.entity.TbAwardSort;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class AwardSortAdapter extends BaseQuickAdapter<TbAwardSort, BaseViewHolder> implements LoadMoreModule {
    private TextView tv_stars;
    private TextView tv_sortname;
    private TextView tv_content;
    private QMUIRadiusImageView iv_head;

    public AwardSortAdapter() {
        super(R.layout.item_award_exchange);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbAwardSort item) {
        tv_stars = helper.findView(R.id.tv_stars);
        tv_sortname = helper.findView(R.id.tv_sortname);
        tv_content = helper.findView(R.id.tv_content);
        iv_head = helper.findView(R.id.iv_head);
        // Stars is written without the null check that AwardRecordAdapter applies.
        tv_stars.setText(String.valueOf(item.getStars()));
        tv_sortname.setText(item.getAwardSortName());
        tv_content.setText(item.getAwardContent());
        Glide.with(getContext())
                .load(item.getAwardImg())
                .placeholder(R.drawable.iv_award)//占位图资源
                .error(R.drawable.iv_award)//异常时候显示的图片
                .into(iv_head);
    }
}
