/*
 * Displays a paged list of TbInfo records fetched from the server, with pull-to-refresh and
 * automatic loading of more at the list bottom. refresh and loadMore both go through requestData,
 * which reads the shared pageInfo for page number, size and sort, sends a GET with the login
 * headers, and handles the reply on the UI thread. A first page replaces the adapter contents
 * while later pages are appended, and pageInfo moves one page forward after each accepted reply.
 * Load-more is switched off while a refresh is pending and switched on again by a failure or an
 * accepted success reply.
 */
package com.rendavio.zuoyeshifen.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.rendavio.commonlibrary.utils.ToastUtil;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.adapter.CustomLoadMoreView;
import com.rendavio.zuoyeshifen.adapter.InfoAdapter;
import com.rendavio.zuoyeshifen.adapter.InfoDiffCallback;
import com.rendavio.zuoyeshifen.base.BaseFragment;
import com.rendavio.zuoyeshifen.entity.PageInfo;
import com.rendavio.zuoyeshifen.entity.TbInfo;
import com.rendavio.zuoyeshifen.jsontoentity.JsonToInfo;
import com.rendavio.zuoyeshifen.login.LoginHelper;
import com.rendavio.zuoyeshifen.okhttp.OkhttpMananger;
import com.rendavio.zuoyeshifen.okhttp.UrlUtils;
import com.rendavio.zuoyeshifen.utils.ThreadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    private String mParam1;
    private String mParam2;

    /**
     * 页面信息封装
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * 适配器
     */
    private InfoAdapter mAdapter = new InfoAdapter();
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stores both strings as fragment arguments under ARG_PARAM1 and ARG_PARAM2.
     */
    public static NewsFragment newInstance(String param1, String param2) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);

        RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        // 防止滑动卡顿
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests are paused while the list is dragged or settling and resumed once
                // it is idle, so queued image loads start only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(getContext()).pauseRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getContext()).resumeRequests();
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDiffCallback(new InfoDiffCallback());

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // The spinner is turned on by hand because this first refresh starts from code, not from a
        // pull gesture; the reply handlers turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
        initRefreshLayout();
        initLoadMore();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    private void initRefreshLayout() {
        //设置刷新控件颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initLoadMore() {
        //设置加载更多监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // 开启自动加载更多
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // 当数据没有填充整个屏幕时，是否显示"正在加载/加载结束"
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public void refresh() {
        // Load-more is disabled so a bottom-of-list trigger cannot request another page while the
        // list is being reloaded.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        requestData();
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // No reset here: it requests whatever page pageInfo points at, which the previous accepted
        // reply advanced.
        requestData();
    }

    private void requestData() {
        // The sort column is fixed to oid on every request; the direction comes from pageInfo.
        pageInfo.setOrderByColumn("oid");
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageInfo.getPageNum()));
        map.put("pageSize", String.valueOf(pageInfo.getPageSize()));
        map.put("orderByColumn", pageInfo.getOrderByColumn());
        map.put("isAsc", pageInfo.getIsAsc());
        String urlWithParams = UrlUtils.getUrl("https://api.example/prod-api/app/info/list", map);
        Map<String, String> headMap = LoginHelper.getInstance(getContext()).getHeadMap();
        // The page number at send time is captured so the success handler can tell whether
        // pageInfo moved on before the reply arrived.
        final int pageNum = pageInfo.getPageNum();
        OkhttpMananger.getInstance().get(urlWithParams, headMap, new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(String msg) {
                // Both callbacks post their work through ThreadUtil.runOnUIThread before touching
                // any view.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Marks the load-more footer as failed; the page number is not advanced,
                        // so the next request asks for the same page again.
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showToast(mSwipeRefreshLayout.getContext(), msg);
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                // 更新UI
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        //下拉刷新后才到的旧页不再处理
                        if (pageNum != pageInfo.getPageNum()) return;
                        List<TbInfo> tbInfos = JsonToInfo.gets(json);
                        mSwipeRefreshLayout.setRefreshing(false);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // 判断向下刷新，还是加载更多
                        if (pageInfo.isFirstPage()) {
                            // setList replaces every row, while addData appends below the rows
                            // already shown.
                            mAdapter.setList(tbInfos);
                        } else {
                            mAdapter.addData(tbInfos);
                        }
                        // 本次加载数据的数量
                        int total = tbInfos.size();
                        try {
                            // A short page means the server has no more rows: with a page size of
                            // 10, a reply of 7 items ends load-more, while exactly 10 leaves it
                            // open, so one more request may come back empty and end it then. The
                            // page is advanced in both cases.
                            if (total < pageInfo.getPageSize()) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();

                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } catch (Exception e) {

                        }
                        // 页码 + 1
                        pageInfo.nextPage();

                    }

                });
            }
        });
    }
}
