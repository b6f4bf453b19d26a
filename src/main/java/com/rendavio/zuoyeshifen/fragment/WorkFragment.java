/*
 * Shows the current user's tasks, newest first, loading them from SQLDao.getTask one page at a
 * time. refresh runs in onResume and on swipe-to-refresh: it turns load-more off, resets pageInfo
 * to page 1, then requests. Reaching the list footer calls requestData for the next page.
 * requestData replaces the list on page 1 and appends otherwise, then advances pageInfo, so
 * pageInfo always names the next page to fetch.
 */
package com.rendavio.zuoyeshifen.fragment;

import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.adapter.CustomLoadMoreView;
import com.rendavio.zuoyeshifen.adapter.WorkAdapter;
import com.rendavio.zuoyeshifen.adapter.WorkDiffCallback;
import com.rendavio.zuoyeshifen.base.BaseFragment;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.PageInfo;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;

import java.util.List;

/**
 * 作业列表
 */
public class WorkFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds the next page number to fetch; only refresh and requestData change it.
     */
    private PageInfo pageInfo = new PageInfo();
    private WorkAdapter mAdapter = new WorkAdapter();
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static WorkFragment newInstance(String param1, String param2) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDiffCallback(new WorkDiffCallback());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Load-more fires by itself near the end of the list, but not when the first page is too
        // short to fill the screen.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // Load-more stays off during a refresh, so the footer cannot request a later page while
        // pageInfo is reset; requestData turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        requestData();
    }

    private void requestData() {
        // Filters on a.update_by, the user id that SetWorkActivity stores as updater; getTask
        // returns its list directly, so the query runs on the calling thread.
        List<TbTask> items = SQLDao.Create(getContext()).getTask(" where a.update_by=" + DatabaseUtils.sqlEscapeString(String.valueOf(Global.userId)) + " order by a.create_time desc ", pageInfo.getPageNum(), pageInfo.getPageSize());
        // Stops the swipe spinner whether or not a swipe started this load.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageInfo.isFirstPage()) {
            mAdapter.setList(items);
        } else {
            mAdapter.addData(items);
        }
        // A short page means no more rows. With page size 10, a load of 7 ends paging, while a
        // load of exactly 10 leaves load-more on even if the next page turns out empty.
        if (items.size() < pageInfo.getPageSize()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Advanced after the isFirstPage check, so that check sees the page just loaded.
        pageInfo.nextPage();
    }
}
