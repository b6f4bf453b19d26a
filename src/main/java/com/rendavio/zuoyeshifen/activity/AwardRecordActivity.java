/*
 * Lists the award exchange records of the worker named by the "workerId" extra, paged from the
 * local SQLite store and sorted by oid in descending order, and lets the user mark an award as
 * used. Pull-to-refresh, auto load-more and onResume all go through requestData, which uses
 * pageInfo as a shared cursor that refresh resets and each load advances. Tapping the row's use
 * button, or tapping a row whose useFlag is 0, opens a confirmation. Confirming stamps the use
 * time, sets useFlag to 1, writes the record and reloads the list.
 */
package com.rendavio.zuoyeshifen.activity;

import android.database.DatabaseUtils;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.rendavio.commonlibrary.utils.ToastUtil;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.adapter.AwardRecordAdapter;
import com.rendavio.zuoyeshifen.adapter.AwardRecordDiffCallback;
import com.rendavio.zuoyeshifen.adapter.CustomLoadMoreView;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.entity.PageInfo;
import com.rendavio.zuoyeshifen.entity.TbAwardExchange;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.weight.ConfirmDialog;

import java.util.List;

public class AwardRecordActivity extends BaseActivity {
    ImageView iv_back, iv_add;
    TextView tv_title;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private PageInfo pageInfo = new PageInfo();
    private AwardRecordAdapter mAdapter = new AwardRecordAdapter();
    /**
     * Only used in the query; if the extra is missing, String.valueOf turns null into the text
     * "null", and the query then looks for that literal worker id.
     */
    private String workerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_award_record;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        workerId = getIntent().getStringExtra("workerId");

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);

        // This screen only views records, so the title is fixed and the add button is hidden.
        tv_title.setText("奖励记录");
        iv_add.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        RecyclerView mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getApplicationContext()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getApplicationContext()).resumeRequests();
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(mAdapter);
        //条目点击事件(使用)
        mAdapter.addChildClickViewIds(R.id.qrb_use);
        // Taps on the registered qrb_use view arrive here instead of at the row listener; unlike
        // the row tap, this path does not check useFlag.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.qrb_use) {
                    TbAwardExchange awardExchange = mAdapter.getData().get(position);
                    initConfirmExchangeDialog(awardExchange, workerId);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TbAwardExchange awardExchange = mAdapter.getData().get(position);
                // Only unused records (useFlag 0) open the confirmation when the row itself is
                // tapped; tapping a used record does nothing.
                if (awardExchange.getUseFlag() == 0) {
                    initConfirmExchangeDialog(awardExchange, workerId);
                }
            }
        });
        mAdapter.setDiffCallback(new AwardRecordDiffCallback());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
        initRefreshLayout();
        initLoadMore();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so records added on the exchange screen show up when the user
        // comes back.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initRefreshLayout() {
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
        //自动加载更多
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Load-more is switched off while page one is reloaded and the cursor is reset; requestData
     * switches it back on afterwards.
     */
    public void refresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        requestData();
    }

    private void loadMore() {
        requestData();
    }

    /**
     * Same paging rule as the exchange screen: a full page calls loadMoreComplete, a shorter or
     * empty page calls loadMoreEnd, and the cursor then advances.
     */
    private void requestData() {
        SQLDao sqlDao = SQLDao.Create(getApplicationContext());
        // Filters on the worker id, quoted by sqlEscapeString, and orders by oid descending.
        List<TbAwardExchange> items = sqlDao.getAwardExchange(" where a.worker_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(workerId)) + " order by a.oid desc ", pageInfo.getPageNum(), pageInfo.getPageSize());

        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageInfo.isFirstPage()) {
            //第一页
            mAdapter.setList(items);
        } else {
            //不是第一页
            mAdapter.addData(items);
        }
        //判断是否还有下一页
        if (items.size() < pageInfo.getPageSize()) {
            //结束加载更多
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        pageInfo.nextPage();
    }

    /**
     * 初始化奖励使用确认弹框
     */
    private void initConfirmExchangeDialog(TbAwardExchange awardExchange, String workerId) {
        // Confirms marking one exchange record as used.
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(this)
                .setTitle("确认使用")
                .setContent("是否确认使用奖励？")
                .setCancel("取消")
                .setConfirm("确认")
                .build();
        confirmDialog.setOutsideTouchable(false);
        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // The list item is changed in place before the write, so on failure the refresh
                // below rereads it from the database.
                awardExchange.setUseImg("");
                awardExchange.setUseTime(DateFormat.getDate());
                awardExchange.setUseFlag(1);

                SQLDao sqlDao = SQLDao.Create(getApplicationContext());
                // On success the dialog closes and the list reloads from page one; on failure the
                // dialog stays open after the toast.
                if (sqlDao.updateAwardExchange(awardExchange)) {
                    confirmDialog.dismiss();
                    AwardRecordActivity.this.refresh();
                } else {
                    ToastUtil.showToast(AwardRecordActivity.this, "使用失败！");
                    //重新读取，恢复未使用的状态
                    AwardRecordActivity.this.refresh();
                }
            }

            @Override
            public void onCancel() {
            }
        });

        setBackGroundLevel(0.5f);
        confirmDialog.showAtLocation(findViewById(R.id.clt_main), Gravity.CENTER, 0, 0);
    }
}
