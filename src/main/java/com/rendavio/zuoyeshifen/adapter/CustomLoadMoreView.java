/*
 * Supplies the footer layout for an adapter's load-more module. getRootView inflates
 * view_load_more for each footer holder, and the other four overrides return the child views the
 * module switches between for the loading, complete, end and failed states. All four ids must
 * exist in that layout.
 */
package com.rendavio.zuoyeshifen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendavio.zuoyeshifen.R;

/**
 * 列表底部的加载更多：加载中、加载完成、没有更多、加载失败
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // Inflated without attaching to the parent, because the RecyclerView attaches the footer
        // row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
