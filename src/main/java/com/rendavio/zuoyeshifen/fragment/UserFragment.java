/*
 * Lists every child returned by SQLDao.getWorker and opens WorkUserDetailActivity with the tapped
 * child's workerId. The list loads in onResume rather than initData, so it is read again each time
 * the fragment returns to the foreground. newInstance stores two string arguments in the
 * fragment's Bundle.
 */
package com.rendavio.zuoyeshifen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.activity.WorkUserDetailActivity;
import com.rendavio.zuoyeshifen.adapter.WorkUserAdapter;
import com.rendavio.zuoyeshifen.adapter.WorkUserDiffCallback;
import com.rendavio.zuoyeshifen.base.BaseFragment;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;

/**
 * 人员（孩子）列表
 */
public class UserFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Created with the fragment, so initView can attach it before onResume fills it.
     */
    private WorkUserAdapter mAdapter = new WorkUserAdapter();

    public static UserFragment newInstance(String param1, String param2) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDiffCallback(new WorkUserDiffCallback());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the adapter's current data, which onResume replaces, so the position
                // matches the row on screen.
                TbWorker worker = mAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), WorkUserDetailActivity.class);
                intent.putExtra("workerId", worker.getWorkerId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 显示时和添加人员后刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // setList swaps in the full result on each resume; getContext is non-null while the
        // fragment is resumed.
        mAdapter.setList(SQLDao.Create(getContext()).getWorker());
    }
}
