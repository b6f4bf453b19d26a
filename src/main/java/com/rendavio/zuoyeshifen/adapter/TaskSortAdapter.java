/*
 * Binds each task category into an item_task_sort row, showing only its name.
 */
package com.rendavio.zuoyeshifen.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.entity.TbTaskSort;

public class TaskSortAdapter extends BaseQuickAdapter<TbTaskSort, BaseViewHolder> implements LoadMoreModule {
    private TextView tv_sortname;

    public TaskSortAdapter() {
        super(R.layout.item_task_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbTaskSort item) {
        // The view is looked up on every bind, so the field always refers to the row being bound.
        tv_sortname = helper.findView(R.id.tv_sortname);

        tv_sortname.setText(item.getTaskSortName());
    }
}
