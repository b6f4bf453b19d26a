/*
 * Binds each message into an item_info row: its sort label, title, content and create time
 * formatted by DateFormat.DateToString. The row icon is chosen from the sort: the notice drawable
 * for the notice label and the message drawable for anything else. Views are looked up again on
 * each bind.
 */
package com.rendavio.zuoyeshifen.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.entity.TbInfo;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class InfoAdapter extends BaseQuickAdapter<TbInfo, BaseViewHolder> implements LoadMoreModule {
    private TextView tv_sort;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_time;
    private QMUIRadiusImageView iv_head;

    public InfoAdapter() {
        super(R.layout.item_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbInfo item) {
        tv_sort = helper.findView(R.id.tv_sort);
        tv_title = helper.findView(R.id.tv_title);
        tv_content = helper.findView(R.id.tv_content);
        tv_time = helper.findView(R.id.tv_time);
        iv_head = helper.findView(R.id.iv_head);
        tv_sort.setText(item.getSort());
        tv_title.setText(item.getTitle());
        tv_content.setText(item.getContent());
        tv_time.setText(DateFormat.DateToString(item.getCreateTime()));

        // Putting the constant first means a null sort does not throw and falls through to the
        // message icon, as does any sort other than the exact notice label.
        if ("公告".equals(item.getSort())) {
            // Glide loads a local drawable here, the same resource serving as placeholder and
            // error image, so the icon is the same whether or not the load succeeds.
            Glide.with(getContext())
                    .load(R.drawable.iv_notice)
                    .placeholder(R.drawable.iv_notice)//占位图资源
                    .error(R.drawable.iv_notice)//异常时候显示的图片
                    .into(iv_head);
        } else {
            Glide.with(getContext())
                    .load(R.drawable.iv_message)
                    .placeholder(R.drawable.iv_message)//占位图资源
                    .error(R.drawable.iv_message)//异常时候显示的图片
                    .into(iv_head);
        }
    }
}
