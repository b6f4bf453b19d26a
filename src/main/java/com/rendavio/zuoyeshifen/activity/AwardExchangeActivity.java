/*
 * Shows the current user's award categories as a paged list read from the local SQLite store, and
 * lets the user add, edit or delete them, or, when opened with a non-empty "workerId" extra,
 * exchange one for the worker's stars. Pull-to-refresh, auto load-more, onResume and every
 * successful write all end in requestData, which reads the next page and appends it or replaces
 * the list. The pageInfo cursor is shared by these paths: refresh resets it and each requestData
 * advances it. A long press opens a menu that leads to the add/edit dialog or to a delete
 * confirmation. A tap, wired only in exchange mode, checks the worker's current stars, stores an
 * exchange record, deducts the cost and closes the screen.
 */
package com.rendavio.zuoyeshifen.activity;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.rendavio.commonlibrary.utils.ToastUtil;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.adapter.AwardSortAdapter;
import com.rendavio.zuoyeshifen.adapter.AwardSortDiffCallback;
import com.rendavio.zuoyeshifen.adapter.CustomLoadMoreView;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.PageInfo;
import com.rendavio.zuoyeshifen.entity.TbAwardExchange;
import com.rendavio.zuoyeshifen.entity.TbAwardSort;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.TbAwardSortHelper;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.utils.uuidcreate.SequentialUuidHexGenerator;
import com.rendavio.zuoyeshifen.weight.AddAwordSortDialog;
import com.rendavio.zuoyeshifen.weight.ConfirmDialog;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class AwardExchangeActivity extends BaseActivity {
    ImageView iv_back, iv_add;
    TextView tv_title;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Theme passed to the long-press menu dialog when it is created.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Paging cursor shared by refresh and loadMore; refresh resets it and each requestData call
     * advances it by one page.
     */
    private PageInfo pageInfo = new PageInfo();
    private AwardSortAdapter mAdapter = new AwardSortAdapter();
    /**
     * Selects the mode: a non-empty value turns on tap-to-exchange, while null or "" gives the
     * settings screen.
     */
    private String workerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_award_exchange;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        // Returns null when the caller put no "workerId" extra, which leads to settings mode
        // below.
        workerId = getIntent().getStringExtra("workerId");

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAddDialog(null);
            }
        });

        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        RecyclerView mRecyclerView = findViewById(R.id.rv_list);
        // Glide image requests are paused while the list is being dragged or flung and resumed
        // once it comes to rest.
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
        //条目点击事件(兑换)
        if (workerId != null && !"".equals(workerId)) {
            // The tap listener is registered only in exchange mode, so in settings mode tapping a
            // row does nothing.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    initConfirmExchangeDialog(mAdapter.getData().get(position), workerId);
                }
            });
        } else {
            tv_title.setText("奖励设置");
        }
        //条目长按事件(修改、删除)
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press works in both modes; returning true consumes the event so no tap is
                // also delivered.
                TbAwardSort item = (TbAwardSort) adapter.getData().get(position);
                showMenuDialog(item);
                return true;
            }
        });
        mAdapter.setDiffCallback(new AwardSortDiffCallback());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // Shows the spinner before the first synchronous load; requestData hides it again.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
        // The pull-to-refresh and load-more listeners are installed only after this first load has
        // filled the list.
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
        Log.i("进入RRRRuume", "进入进入RRRRuume111");
        // Reloads from page one on every resume, so the list matches the database after returning
        // from another screen.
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

    /**
     * Reads whatever page the previous requestData left in pageInfo via nextPage.
     */
    private void loadMore() {
        requestData();
    }

    /**
     * Runs the query on the calling thread. With a page size of 10, a full page of 10 rows calls
     * loadMoreComplete so scrolling can fetch the next page, while 4 rows, or 0, calls loadMoreEnd
     * and stops further loads. An empty first page clears the list through setList.
     */
    private void requestData() {
        SQLDao sqlDao = SQLDao.Create(getApplicationContext());
        // Only categories whose update_by equals Global.userId are listed; sqlEscapeString wraps
        // the id in single quotes and doubles any quote inside it.
        List<TbAwardSort> items = sqlDao.getAwardSort("where update_by=" + DatabaseUtils.sqlEscapeString(String.valueOf(Global.userId)), pageInfo.getPageNum(), pageInfo.getPageSize());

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
        // Advances even after the last page; loadMoreEnd has already stopped further loadMore
        // calls until a refresh resets the cursor.
        pageInfo.nextPage();
    }

    private void showMenuDialog(TbAwardSort item) {
        // The order of these labels sets the which index below: 0 opens the edit dialog for the
        // item, 1 opens the delete confirmation.
        final String[] items = new String[]{"修改", "删除"};
        new QMUIDialog.MenuDialogBuilder(this)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                initAddDialog(item);
                                break;
                            case 1:
                                initConfirmDelDialog(item);
                                break;
                        }
                        // Closes the menu after the chosen dialog has been opened.
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * 初始化添加分类各个的对话框
     */
    private void initAddDialog(TbAwardSort awardSort) {
        // A null argument opens a blank dialog that inserts a new category; a non-null item opens
        // the dialog prefilled and edits that same object in place.
        AddAwordSortDialog addAwordSortDialog;
        if (awardSort == null) {
            addAwordSortDialog = new AddAwordSortDialog.Builder(this)
                    .setTitle("")
                    .setStarNum("")
                    .setContent("")
                    .setCancel("取消")
                    .setConfirm("确定")
                    .build();
        } else {
            addAwordSortDialog = new AddAwordSortDialog.Builder(this)
                    .setTitle(awardSort.getAwardSortName())
                    .setStarNum(String.valueOf(awardSort.getStars()))
                    .setContent(awardSort.getAwardContent())
                    .setCancel("取消")
                    .setConfirm("确定")
                    .build();
        }
        addAwordSortDialog.setOutsideTouchable(false);
        // The text fields are taken once so the confirm callback reads whatever the user has typed
        // when they press confirm.
        EditText mTitle = addAwordSortDialog.getmTitle();
        EditText mStarnum = addAwordSortDialog.getmStarnum();
        EditText mContent = addAwordSortDialog.getmContent();
        addAwordSortDialog.setOnClickListener(new AddAwordSortDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                String awardSortName = mTitle.getText().toString();
                // Name and star count must both be non-empty, otherwise a toast is shown and the
                // dialog stays open; the content field may be left empty.
                if (awardSortName.equals("")) {
                    ToastUtil.showToast(AwardExchangeActivity.this, "奖励名称不能为空！");
                    return;
                }
                String starnum = mStarnum.getText().toString();
                if (starnum.equals("")) {
                    ToastUtil.showToast(AwardExchangeActivity.this, "星星数量不能为空！");
                    return;
                }
                boolean isSuccess = false;
                if (awardSort == null) {
                    isSuccess = TbAwardSortHelper.addAwardSort(getApplicationContext(), awardSortName, Long.valueOf(starnum), mContent.getText().toString());
                } else {
                    // The list item itself is changed before the database update, so the adapter
                    // holds the new values even before the refresh.
                    awardSort.setAwardSortName(awardSortName);
                    awardSort.setStars(Long.valueOf(starnum));
                    awardSort.setAwardContent(mContent.getText().toString());
                    SQLDao sqlDao = SQLDao.Create(getApplicationContext());
                    isSuccess = sqlDao.updateAwardSort(awardSort);
                }
                // The dialog closes only after a successful write, which also reloads the list
                // from page one; on failure it stays open with a toast.
                if (isSuccess) {
                    AwardExchangeActivity.this.refresh();
                    addAwordSortDialog.dismiss();
                } else {
                    ToastUtil.showToast(AwardExchangeActivity.this, "奖励设置失败！");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        addAwordSortDialog.setFocusable(true);
        setBackGroundLevel(0.5f);
        addAwordSortDialog.showAtLocation(findViewById(R.id.clt_main), Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化询问是否确认删除各个的对话框
     */
    private void initConfirmDelDialog(TbAwardSort awardSort) {
        // Asks for confirmation before removing the long-pressed category.
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(this)
                .setTitle("确认删除")
                .setContent("是否确认删除？")
                .setCancel("取消")
                .setConfirm("确定")
                .build();
        confirmDialog.setOutsideTouchable(false);
        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                SQLDao sqlDao = SQLDao.Create(getApplicationContext());
                // On success the list is reloaded and the dialog closed; on failure the dialog
                // stays open and a toast is shown.
                if (sqlDao.deleteAwardSort(awardSort)) {
                    refresh();
                    confirmDialog.dismiss();
                } else {
                    ToastUtil.showToast(AwardExchangeActivity.this, "删除失败！");
                }
            }

            @Override
            public void onCancel() {
            }
        });

        setBackGroundLevel(0.5f);
        confirmDialog.showAtLocation(findViewById(R.id.clt_main), Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化奖励兑换确认弹框
     */
    private void initConfirmExchangeDialog(TbAwardSort item, String workerId) {
        // Exchange flow, reachable only in exchange mode, for the tapped category and the worker
        // from the intent.
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(this)
                .setTitle("确认兑换")
                .setContent("是否确认兑换奖励？")
                .setCancel("取消")
                .setConfirm("确定")
                .build();
        confirmDialog.setOutsideTouchable(false);
        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                SQLDao sqlDao = SQLDao.Create(getApplicationContext());
                // The worker is read fresh from the database when confirm is pressed, so the
                // balance check uses the stored star count.
                TbWorker worker = sqlDao.getWorkerById(workerId);
                // Example: a worker with 5 stars and an award costing 8 gets a toast and the
                // dialog stays open; with a cost of 3 the record is stored and the balance becomes
                // 2.
                if (worker.getCurrectStars() < item.getStars()) {
                    ToastUtil.showToast(AwardExchangeActivity.this, "剩余星星数量不足！");
                    return;
                }
                // The new record starts unused (useFlag 0, no use time, empty image), with status
                // 1, sync flag 0, and the current user and time as creator and updater.
                TbAwardExchange awardExchange = new TbAwardExchange();
                // AwardRecordActivity sorts records by this oid in descending order.
                awardExchange.setOid(SequentialUuidHexGenerator.generate("-"));
                awardExchange.setUseImg("");
                awardExchange.setUseTime(null);
                awardExchange.setUseFlag(0);
                awardExchange.setWorkerId(workerId);
                awardExchange.setAwardSortId(item.getAwardSortId());
                awardExchange.setStars(item.getStars());
                awardExchange.setStatus(1L);
                awardExchange.setCreateBy(Global.userId);
                awardExchange.setCreateTime(DateFormat.getDate());
                awardExchange.setUpdateBy(Global.userId);
                awardExchange.setUpdateTime(DateFormat.getDate());
                awardExchange.setSyncFlag(0);
                awardExchange.setSyncTime(null);

                // Stars are deducted and written through updateWorker only after the exchange
                // record has been stored; the screen then closes and returns to its caller.
                if (sqlDao.addAwardExchange(awardExchange)) {
                    worker.setCurrectStars(worker.getCurrectStars() - item.getStars());
                    sqlDao.updateWorker(worker);
                    confirmDialog.dismiss();
                    AwardExchangeActivity.this.finish();
                } else {
                    ToastUtil.showToast(AwardExchangeActivity.this, "兑换失败！");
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
