/*
 * Lists one child's star records, read once from the local database in initData. The child's id
 * comes from the workerId extra and is quoted with DatabaseUtils.sqlEscapeString before it goes
 * into the where clause. Rows are ordered by oid descending and requested as page 1 with size
 * 1000, with no further paging.
 */
package com.rendavio.zuoyeshifen.activity;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.adapter.StarRecordAdapter;
import com.rendavio.zuoyeshifen.adapter.StarRecordDiffCallback;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;

/**
 * 孩子的加星记录，新的在前
 */
public class StarRecordActivity extends BaseActivity {
    ImageView iv_back, iv_add;
    TextView tv_title;

    /**
     * Created with the activity, so initView can attach it before initData fills it.
     */
    private StarRecordAdapter mAdapter = new StarRecordAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        tv_title.setText("加星记录");
        iv_add.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RecyclerView mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDiffCallback(new StarRecordDiffCallback());
    }

    @Override
    protected void initData() {
        String workerId = getIntent().getStringExtra("workerId");
        // String.valueOf turns a missing extra into the four-letter text null, so sqlEscapeString
        // always gets a string and the query is built either way.
        mAdapter.setList(SQLDao.Create(getApplicationContext()).getStar(" where worker_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(workerId)) + " order by oid desc ", 1, 1000));
    }
}
