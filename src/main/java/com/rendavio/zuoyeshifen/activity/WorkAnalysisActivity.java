/*
 * Builds two plain-text summaries for one child from SQLDao's analysis queries and shows them in
 * two TextViews. Both queries share a where clause on the workerId extra, escaped with
 * DatabaseUtils.sqlEscapeString. The category query also appends a group by on category name. Each
 * returned TbTask supplies second counts, which minutes converts for display.
 */
package com.rendavio.zuoyeshifen.activity;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;

/**
 * 孩子的作业分析：各分类实际用时，计划用时与实际用时
 */
public class WorkAnalysisActivity extends BaseActivity {
    ImageView iv_back, iv_add;
    TextView tv_title;
    TextView tv_sort, tv_time;
    /**
     * Read from the intent in initView, before initData builds the queries from it.
     */
    private String workerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_analysis;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        workerId = getIntent().getStringExtra("workerId");
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        tv_sort = findViewById(R.id.tv_sort);
        tv_time = findViewById(R.id.tv_time);
        tv_title.setText("作业分析");
        iv_add.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The fragment relies on the query inside SQLDao naming a table alias c that has a
        // worker_id column.
        String where = " where c.worker_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(workerId));
        SQLDao sqlDao = SQLDao.Create(getApplicationContext());
        //各分类实际用时
        StringBuilder sb = new StringBuilder("各分类实际用时\n");
        for (TbTask task : sqlDao.getAnalysisByTaskSort(where + " group by b.task_sort_name")) {
            sb.append(task.getTaskSortName()).append("：").append(minutes(task.getRealTime())).append("\n");
        }
        // trim drops the newline after the last entry; with no rows, only the heading remains.
        tv_sort.setText(sb.toString().trim());
        //计划用时与实际用时
        sb = new StringBuilder("计划用时与实际用时\n");
        // Each row adds a plan line and an actual line, so several rows print as repeated pairs.
        for (TbTask task : sqlDao.getAnalysisByPlantime(where)) {
            sb.append("计划：").append(minutes(task.getPlanTime())).append("\n");
            sb.append("实际：").append(minutes(task.getRealTime())).append("\n");
        }
        tv_time.setText(sb.toString().trim());
    }

    /**
     * 秒数显示为分钟
     */
    private String minutes(Long seconds) {
        // Integer division truncates, so 150 seconds shows as 2分钟 and a null value shows as 0分钟.
        return (seconds == null ? 0 : seconds / 60) + "分钟";
    }
}
