/*
 * Binds each TbWorker to one row of the item_work_user layout in a load-more list. The row shows
 * stars as current over total, the nickname and an avatar. Views are looked up again on every bind
 * and stored in the fields.
 */
package com.rendavio.zuoyeshifen.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class WorkUserAdapter extends BaseQuickAdapter<TbWorker, BaseViewHolder> implements LoadMoreModule {

    private TextView tv_stars;

    private TextView tv_nikename;

    private TextView tv_currectstars;

    private TextView tv_state;

    private QMUIRadiusImageView iv_head;

    public WorkUserAdapter() {
        super(R.layout.item_work_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbWorker item) {
        tv_stars = helper.findView(R.id.tv_stars);
        tv_nikename = helper.findView(R.id.tv_nikename);
        iv_head = helper.findView(R.id.iv_head);
        // A worker with 3 current stars out of 10 shows "3/10".
        tv_stars.setText(item.getCurrectStars() + "/" + item.getStars());
        // A null nickname is shown as an empty string.
        tv_nikename.setText(item.getNikeName() != null ? item.getNikeName() : "");
        // Glide shows the iv_head mipmap while the avatar loads and if the load fails.
        Glide.with(getContext()).load(item.getHeadimg()).placeholder(R.mipmap.iv_head).error(R.mipmap.iv_head).into(iv_head);
    }
}
