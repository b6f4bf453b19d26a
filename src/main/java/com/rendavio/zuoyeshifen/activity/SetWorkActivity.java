/*
 * Form screen that creates one homework task for one child. initData fills two spinners with task
 * categories and children from the local database, and the save button runs saveTask. saveTask
 * checks the fields in order, builds a TbTask and a TbTaskWorker linked by the task id, and writes
 * both through SQLDao. The screen closes only when both inserts report success. taskSorts and
 * workers keep the same order as the spinner entries, so a selected position indexes straight into
 * them.
 */
package com.rendavio.zuoyeshifen.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.rendavio.commonlibrary.utils.ToastUtil;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbTask;
import com.rendavio.zuoyeshifen.entity.TbTaskSort;
import com.rendavio.zuoyeshifen.entity.TbTaskWorker;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.utils.uuidcreate.SequentialUuidHexGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * 布置作业：作业分类、孩子、内容、计划时间（分钟）、星星数
 */
public class SetWorkActivity extends BaseActivity {
    ImageView iv_back, iv_add;
    TextView tv_title;
    private Spinner sp_sort, sp_worker;
    private EditText et_content, et_time, et_stars;
    private QMUIRoundButton qrb_save;

    /**
     * Same order as the category spinner entries; saveTask maps the selected position back to a
     * row through this list.
     */
    private List<TbTaskSort> taskSorts;
    /**
     * Same order as the child spinner entries, read the same way by saveTask.
     */
    private List<TbWorker> workers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_work;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        tv_title.setText("布置作业");
        iv_add.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sp_sort = findViewById(R.id.sp_sort);
        sp_worker = findViewById(R.id.sp_worker);
        et_content = findViewById(R.id.et_content);
        et_time = findViewById(R.id.et_time);
        et_stars = findViewById(R.id.et_stars);
        qrb_save = findViewById(R.id.qrb_save);
        qrb_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTask();
            }
        });
    }

    @Override
    protected void initData() {
        // Both spinners exist by now, because BaseActivity calls initView before initData.
        SQLDao sqlDao = SQLDao.Create(getApplicationContext());
        taskSorts = sqlDao.getTaskSort();
        List<String> sortNames = new ArrayList<>();
        for (TbTaskSort sort : taskSorts) {
            sortNames.add(sort.getTaskSortName());
        }
        sp_sort.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sortNames));

        workers = sqlDao.getWorker();
        List<String> workerNames = new ArrayList<>();
        for (TbWorker worker : workers) {
            workerNames.add(worker.getNikeName());
        }
        sp_worker.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, workerNames));
    }

    private void saveTask() {
        // getSelectedItemPosition is negative (INVALID_POSITION) when the spinner has no entries,
        // for example when no categories are stored.
        if (sp_sort.getSelectedItemPosition() < 0) {
            ToastUtil.showToast(this, "请选择作业分类！");
            return;
        }
        if (sp_worker.getSelectedItemPosition() < 0) {
            ToastUtil.showToast(this, "请选择孩子！");
            return;
        }
        String content = et_content.getText().toString();
        // Only an exactly empty string is rejected; text made only of spaces passes.
        if (content.equals("")) {
            ToastUtil.showToast(this, "作业内容不能为空！");
            return;
        }
        String time = et_time.getText().toString();
        // Only emptiness is checked here; the value is parsed as a long further down.
        if (time.equals("")) {
            ToastUtil.showToast(this, "计划时间不能为空！");
            return;
        }
        String stars = et_stars.getText().toString();
        if (stars.equals("")) {
            ToastUtil.showToast(this, "星星数量不能为空！");
            return;
        }
        // These positions are valid indexes, because both lists were built in spinner order in
        // initData.
        TbTaskSort sort = taskSorts.get(sp_sort.getSelectedItemPosition());
        TbWorker worker = workers.get(sp_worker.getSelectedItemPosition());

        TbTask task = new TbTask();
        // The task id comes from SequentialUuidHexGenerator; the link row reuses it below as its
        // taskId.
        task.setTaskId(SequentialUuidHexGenerator.generate(""));
        task.setTaskSortId(sort.getTaskSortId());
        task.setTaskContent(content);
        task.setTaskImg("");
        //计划时间以秒保存
        task.setPlanTime(Long.valueOf(time) * 60);
        // Entering 25 minutes stores a plan time of 1500 seconds above; actual time, pause count
        // and pause total all start at 0.
        task.setRealTime(0L);
        // The plan begin time is the moment of saving.
        task.setPlanBeginTime(DateFormat.getDate());
        task.setStopTimes(0L);
        task.setStopTotal(0L);
        // Stars offered for the task; realStars starts at 0.
        task.setStars(Long.valueOf(stars));
        task.setRealStars(0L);
        task.setDelFlag(0);
        task.setStatus(0L);
        // Creator and updater both come from Global.userId; WorkFragment filters tasks on
        // update_by, so this value decides whose list shows the task.
        task.setCreateBy(Global.userId);
        task.setCreateTime(DateFormat.getDate());
        task.setUpdateBy(Global.userId);
        task.setUpdateTime(DateFormat.getDate());
        task.setSyncFlag(0);

        // Link row that assigns the task to the chosen child; it starts its own progress fields at
        // 0 and its summary text and image as empty strings.
        TbTaskWorker taskWorker = new TbTaskWorker();
        taskWorker.setOid(SequentialUuidHexGenerator.generate(""));
        taskWorker.setTaskId(task.getTaskId());
        taskWorker.setWorkerId(worker.getWorkerId());
        taskWorker.setRealTime(0L);
        taskWorker.setStopTimes(0L);
        taskWorker.setStopTotal(0L);
        taskWorker.setRealStars(0L);
        taskWorker.setSummary("");
        taskWorker.setSummaryImg("");
        taskWorker.setDelFlag(0);
        taskWorker.setStatus(0L);
        taskWorker.setCreateBy(Global.userId);
        taskWorker.setCreateTime(DateFormat.getDate());
        taskWorker.setUpdateBy(Global.userId);
        taskWorker.setUpdateTime(DateFormat.getDate());
        taskWorker.setSyncFlag(0);

        SQLDao sqlDao = SQLDao.Create(getApplicationContext());
        // The two inserts are separate calls: because && short-circuits, addTaskWorker runs only
        // when addTask returned true.
        if (sqlDao.addTask(task) && sqlDao.addTaskWorker(taskWorker)) {
            finish();
        } else {
            ToastUtil.showToast(this, "布置失败，请重新布置！");
        }
    }
}
