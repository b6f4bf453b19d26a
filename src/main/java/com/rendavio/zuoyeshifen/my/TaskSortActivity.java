/*
 * Manages the list of homework categories (TbTaskSort) stored in the local SQLite database through
 * SQLDao. Each refresh reads the whole table at once and ends load-more at once, so the list never
 * has more than one page. Refresh runs from initView, from onResume, from the swipe gesture and
 * after every successful write. A long press opens a menu. Its "edit" item and the header add icon
 * share one name dialog, AddTaskSortDialog, and its "delete" item opens ConfirmDialog. Each dialog
 * writes to the database and, on success, refreshes the list and closes itself.
 */
package com.rendavio.zuoyeshifen.my;

import android.content.DialogInterface;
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
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.rendavio.commonlibrary.utils.ToastUtil;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.adapter.CustomLoadMoreView;
import com.rendavio.zuoyeshifen.adapter.TaskSortAdapter;
import com.rendavio.zuoyeshifen.adapter.TaskSortDiffCallback;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.entity.PageInfo;
import com.rendavio.zuoyeshifen.entity.TbTaskSort;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.sqlLiteHelper.TaskSortHelper;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.weight.AddTaskSortDialog;
import com.rendavio.zuoyeshifen.weight.ConfirmDialog;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class TaskSortActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_title;
    ImageView iv_add;

    /**
     * The dialog style used when the long-press menu is created.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * pageInfo is only reset here and never read, because each query returns all rows.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * The adapter is created with the activity and kept for its whole life; refresh() and the
     * dialogs all work through it.
     */
    private final TaskSortAdapter mAdapter = new TaskSortAdapter();
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_sort;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(TaskSortActivity.this, true);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        tv_title.setText("作业分类设置");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAddDialog(null);
            }
        });

        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        RecyclerView mRecyclerView = findViewById(R.id.rv_list);
        // Glide image loads pause while the list is dragged or settling and resume once scrolling
        // stops.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getApplicationContext()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getApplicationContext()).pauseRequests();
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setAnimationEnable(true);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, which is the last list that
                // requestData passed to setList.
                TbTaskSort tbTaskSort = (TbTaskSort) adapter.getData().get(position);
                showMenuDialog(tbTaskSort);
                return false;
            }
        });
        mAdapter.setDiffCallback(new TaskSortDiffCallback());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // The spinner is shown before the first query, so requestData's setRefreshing(false) hides
        // it when the rows arrive.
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
        Log.i("进入RRRRuume", "进入进入RRRRuume111");
        // Re-reading on every resume makes category changes made in other screens show up on
        // return.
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
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Load-more starts on its own at the end of the list, but never when the rows do not fill
        // the screen.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public void refresh() {
        // Load-more stays off while the page is reset; requestData turns it back on after the new
        // list is set.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        requestData();
    }

    /**
     * A load-more repeats the full query, and requestData then calls loadMoreEnd, so the footer
     * always reports that nothing more is left.
     */
    private void loadMore() {
        requestData();
    }

    private void requestData() {
        // The read is synchronous and runs on the calling thread; the whole table is returned as
        // one list.
        List<TbTaskSort> pageData = SQLDao.Create(getApplicationContext()).getTaskSort();
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // setList replaces every item, so rows that were deleted disappear and rows that were
        // renamed show their new names.
        mAdapter.setList(pageData);
        mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    //菜单栏对话框
    private void showMenuDialog(final TbTaskSort tbTaskSort) {
        // Index 0 opens the edit dialog and index 1 opens the delete confirmation; the menu closes
        // after either choice.
        final String[] items = new String[]{"修改", "删除"};
        new QMUIDialog.MenuDialogBuilder(TaskSortActivity.this)
                .setSkinManager(QMUISkinManager.defaultInstance(TaskSortActivity.this))
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        switch (index) {
                            case 0:
                                initAddDialog(tbTaskSort);
                                break;
                            case 1:
                                initConfirmDelDialog(tbTaskSort);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * 新增或修改作业分类的pop对话框
     *
     * @param tbTaskSort 要修改的分类，为null时新增
     */

    private void initAddDialog(final TbTaskSort tbTaskSort) {
        final AddTaskSortDialog dialog;
        // When editing, the current category name is passed to setTitle; when adding, an empty
        // string is passed.
        if (tbTaskSort == null)
            dialog = new AddTaskSortDialog.Builder(TaskSortActivity.this)
                    .setTitle("")
                    .setCancel("取消")
                    .setConfirm("确定")
                    .build();
        else dialog = new AddTaskSortDialog.Builder(TaskSortActivity.this)
                .setTitle(tbTaskSort.getTaskSortName())
                .setCancel("取消")
                .setConfirm("确定")
                .build();
        dialog.setOutsideTouchable(false);
        // The EditText is captured here so that onConfirm reads whatever the user has typed at
        // that moment.
        final EditText mTitle = dialog.getmTitle();
        dialog.setOnClickListener(new AddTaskSortDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                String title = mTitle.getText().toString();
                // Only an exactly empty name is rejected; a name of only spaces passes this check.
                if (title.equals("")) {
                    ToastUtil.showToast(TaskSortActivity.this, "名称不能为空！");
                    return;
                }
                boolean flag;
                // New names go through TaskSortHelper.addTaskSort. An edit renames the existing
                // entity and sets its sync flag to 0 before saving it with updateTaskSort.
                if (tbTaskSort == null)
                    flag = TaskSortHelper.addTaskSort(getApplicationContext(), title);
                else {
                    tbTaskSort.setTaskSortName(title);
                    tbTaskSort.setSyncFlag(0);
                    flag = SQLDao.Create(getApplicationContext()).updateTaskSort(tbTaskSort);
                }
                // On failure the dialog stays open with the typed text, so the user can try again.
                if (flag) {
                    refresh();
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast(TaskSortActivity.this, "设置失败！");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setFocusable(true);
        setBackGroundLevel(0.5f);
        // Both dialogs are shown centred over the clt_main view; setBackGroundLevel is called with
        // 0.5f just before each one appears.
        dialog.showAtLocation(findViewById(R.id.clt_main), Gravity.CENTER, 0, 0);
    }
    //确认删除对话框
    private void initConfirmDelDialog(final TbTaskSort tbTaskSort) {
        final ConfirmDialog dialog = new ConfirmDialog.Builder(TaskSortActivity.this)
                .setTitle("确认删除")
                .setContent("是否确认删除？")
                .setCancel("取消")
                .setConfirm("确定")
                .build();
        dialog.setOutsideTouchable(false);
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // The row is deleted by passing its entity to deleteTaskSort; on success the list
                // is re-read, and on failure the dialog stays open with a toast.
                boolean flag = SQLDao.Create(getApplicationContext()).deleteTaskSort(tbTaskSort);
                if (flag) {
                    refresh();
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast(TaskSortActivity.this, "删除失败！");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        setBackGroundLevel(0.5f);
        dialog.showAtLocation(findViewById(R.id.clt_main), Gravity.CENTER, 0, 0);
    }
}
