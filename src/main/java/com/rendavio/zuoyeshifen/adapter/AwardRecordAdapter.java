/*
 * Binds each award exchange record into an item_award_record row: its star cost, award name,
 * content and image (loaded with Glide, with iv_award as placeholder and error image), plus either
 * a use button or a used icon depending on useFlag. Each bind looks the row views up again, so the
 * view fields only hold the views of the row being bound.
 */
package com.rendavio.zuoyeshifen.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.entity.TbAwardExchange;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Implementing LoadMoreModule gives the adapter the library's load-more support for paging the
 * list.
 */
public class AwardRecordAdapter extends BaseQuickAdapter<TbAwardExchange, BaseViewHolder> implements LoadMoreModule {
    private TextView tv_stars;
    private TextView tv_sortname;
    private TextView tv_content;
    private QMUIRadiusImageView iv_head,iv_use;
    private QMUIRoundButton qrb_use;

    public AwardRecordAdapter() {
        super(R.layout.item_award_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbAwardExchange item) {
        tv_stars = helper.findView(R.id.tv_stars);
        tv_sortname = helper.findView(R.id.tv_sortname);
        tv_content = helper.findView(R.id.tv_content);
        iv_head = helper.findView(R.id.iv_head);
        // The star text is set only when stars is non-null; otherwise the row keeps whatever text
        // its view already held.
        if (item.getStars()!=null){
            tv_stars.setText(String.valueOf(item.getStars()));
        }
        tv_sortname.setText(item.getAwardSortName());
        tv_content.setText(item.getAwardContent());
        qrb_use = helper.findView(R.id.qrb_use);
        iv_use = helper.findView(R.id.iv_use);
        // A useFlag of 0 shows the use button and hides the icon, and any other value does the
        // reverse; both branches set both views, so a reused row never keeps the other item's
        // state.
        if (item.getUseFlag()==0){
            qrb_use.setVisibility(View.VISIBLE);
            iv_use.setVisibility(View.GONE);
        }else{
            qrb_use.setVisibility(View.GONE);
            iv_use.setVisibility(View.VISIBLE);
        }

        Glide.with(getContext())
                .load(item.getAwardImg())
                .placeholder(R.drawable.iv_award)//占位图资源
                .error(R.drawable.iv_award)//异常时候显示的图片
                .into(iv_head);
    }
}
