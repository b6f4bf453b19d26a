/*
 * Shows one worker's profile (head image, nickname and a current/total star count) loaded from the
 * local database by the "workerId" intent extra, and opens the exchange, award record, work
 * record, star record and analysis screens, each given that same id. initView binds the views,
 * wires the buttons and builds the four-row menu. initData reads the worker and fills the header,
 * and onResume runs it again so the counts reflect changes made in screens opened from here. The
 * add-star button opens a dialog whose confirm handler inserts a star record, adds the amount to
 * both worker counters, saves the worker and refreshes the header. The worker field, set by
 * initData, is what that button hands to the dialog.
 */
package com.rendavio.zuoyeshifen.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.commonlibrary.utils.ToastUtil;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbStar;
import com.rendavio.zuoyeshifen.entity.TbWorker;
import com.rendavio.zuoyeshifen.sqlLiteHelper.SQLDao;
import com.rendavio.zuoyeshifen.utils.DateFormat;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.utils.uuidcreate.SequentialUuidHexGenerator;
import com.rendavio.zuoyeshifen.weight.AddStarDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class WorkUserDetailActivity extends BaseActivity {

    QMUIRadiusImageView iv_head;
    TextView tv_nick;
    TextView tv_stars;
    QMUIRoundButton qrb_dh;
    QMUIRoundButton qrb_jx;
    ImageView iv_back;
    TextView tv_title;
    ImageView iv_add;

    /**
     * Read once from the intent in initView and never changed afterwards; every launched screen
     * and every database lookup uses it, and it is null if the extra was not supplied.
     */
    private String workerId;

    /**
     * Replaced by each initData call, so the add-star button always passes the instance loaded
     * most recently.
     */
    TbWorker worker;
    QMUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_user_detail;
    }

    @Override
    protected void initView() {
        workerId = getIntent().getStringExtra("workerId");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //修改状态栏字体颜色
        StatusBarUtils.setAndroidNativeLightStatusBar(this,true);


        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        iv_head = findViewById(R.id.iv_head);
        tv_nick = findViewById(R.id.tv_nick);
        tv_stars = findViewById(R.id.tv_stars);
        qrb_dh = findViewById(R.id.qrb_dh);
        qrb_jx = findViewById(R.id.qrb_jx);

        // Only the back arrow of the header bar stays visible on this screen.
        tv_title.setVisibility(View.GONE);
        iv_add.setVisibility(View.GONE);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        qrb_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkUserDetailActivity.this, AwardExchangeActivity.class);
                intent.putExtra("workerId", workerId);
                startActivity(intent);
            }
        });

        qrb_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the worker as last loaded by initData, so initData must have run before
                // this button is pressed.
                initAddDialog(worker);
            }
        });

        initGroupListView();

    }

    @Override
    protected void initData() {
        // Reads a fresh row on every call rather than reusing the old object, which is how stars
        // spent or added elsewhere appear after returning; the lines below assume a row exists for
        // workerId.
        worker = SQLDao.Create(getApplicationContext()).getWorkerById(workerId);
        Glide.with(getApplicationContext())
                .load(worker.getHeadimg())
                .placeholder(R.mipmap.iv_head)//占位图资源
                .error(R.mipmap.iv_head)//异常时候显示的图片
                .into(iv_head);
        tv_nick.setText(worker.getNikeName());
        // Current stars over total stars, e.g. a worker with 12 current and 30 total shows
        // "12/30".
        tv_stars.setText(worker.getCurrectStars() + "/" + worker.getStars());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initData each time the activity returns to the foreground, so the header picks up
        // star changes made in the screens launched from here.
        initData();
    }

    private void initGroupListView() {
        mGroupListView = findViewById(R.id.groupListView);
        // Clearing first means a repeated call rebuilds the section instead of stacking a second
        // copy of the rows.
        mGroupListView.removeAllViews();
        // Row height comes from the theme's QMUI list item height attribute, so all four rows
        // match the theme.
        int height = QMUIResHelper.getAttrDimen(this, R.attr.qmui_list_item_height);
        QMUICommonListItemView itemAward = mGroupListView.createItemView(null, "我的奖励", "",
                QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                height);

        QMUICommonListItemView itemWorkRecord = mGroupListView.createItemView(null, "作业记录", "",
                QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                height);

        QMUICommonListItemView itemStarRecord = mGroupListView.createItemView(null, "加星记录", null,
                QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                height);

        QMUICommonListItemView itemWorkAnalysis = mGroupListView.createItemView(null, "作业分析", "",
                QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                height);


        // One listener serves all four rows and dispatches on the row's title text, so each string
        // here must equal the one given to createItemView exactly, or that click does nothing;
        // every branch forwards workerId.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof QMUICommonListItemView) {
                    CharSequence text = ((QMUICommonListItemView) v).getText();
                    if ("我的奖励".equals(text)) {//奖励记录
                        Intent intent = new Intent(WorkUserDetailActivity.this, AwardRecordActivity.class);
                        intent.putExtra("workerId", workerId);
                        startActivity(intent);
                        return;
                    }
                    if ("作业记录".equals(text)) {//作业记录
                        Intent intent = new Intent(WorkUserDetailActivity.this, WorkRecordActivity.class);
                        intent.putExtra("workerId", workerId);
                        startActivity(intent);
                        return;
                    }
                    if ("加星记录".equals(text)) {//加星记录
                        Intent intent = new Intent(WorkUserDetailActivity.this, StarRecordActivity.class);
                        intent.putExtra("workerId", workerId);
                        startActivity(intent);
                        return;
                    }
                    if ("作业分析".equals(text)) {//作业分析
                        Intent intent = new Intent(WorkUserDetailActivity.this, WorkAnalysisActivity.class);
                        intent.putExtra("workerId", workerId);
                        startActivity(intent);
                        return;
                    }
                }
            }
        };

        // The left icon slot is sized to 20 dp even though every row is created with a null icon;
        // separators are inset 16 dp from the left.
        int size = QMUIDisplayHelper.dp2px(this, 20);
        QMUIGroupListView.newSection(this)
                .setTitle("")
                .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                .addItemView(itemAward, onClickListener)
                .addItemView(itemWorkRecord, onClickListener)
                .addItemView(itemStarRecord, onClickListener)
                .addItemView(itemWorkAnalysis, onClickListener)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(this, 16), 0)
                .addTo(mGroupListView);

    }

    /**
     * Builds the add-star dialog with empty fields, blocks dismissal by outside touch, dims the
     * window to half and centres it over clt_main; the confirm handler validates, inserts and
     * updates, and the cancel handler does nothing.
     */
    private void initAddDialog(TbWorker worker) {
        final AddStarDialog dialog = new AddStarDialog.Builder(this)
                .setStarNum("")
                .setContent("")
                .setCancel("取消")
                .setConfirm("确定")
                .build();
        dialog.setOutsideTouchable(false);
        // The two inputs are fetched before the listener is set so onConfirm can read them as
        // captured locals.
        EditText mStarnum = dialog.getmStarnum();
        EditText mContent = dialog.getmContent();
        dialog.setOnClickListener(new AddStarDialog.OnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                String starNum = mStarnum.getText().toString();
                // Only empty input is rejected here; other text goes straight to Long.valueOf
                // below, which throws NumberFormatException for anything that is not a whole
                // number.
                if (starNum.equals("")) {
                    ToastUtil.showToast(getApplicationContext(), "加星数量不能为空！");
                    return;
                }
                // The record uses the fixed manual-add label as its sort, an empty task id, the
                // dialog's content text as its title and the worker's id; createBy and updateBy
                // both take Global.userId.
                TbStar star = new TbStar();
                star.setOid(SequentialUuidHexGenerator.generate("-"));
                star.setSort("手动加星");
                star.setTaskId("");
                star.setWorkerId(worker.getWorkerId());
                star.setStatus(1L);
                star.setTitle(mContent.getText().toString());
                star.setStars(Long.valueOf(starNum));
                star.setCreateBy(Global.userId);
                star.setCreateTime(DateFormat.getDate());
                star.setUpdateBy(Global.userId);
                star.setUpdateTime(DateFormat.getDate());
                star.setSyncFlag(0);

                //增加加星记录
                if (SQLDao.Create(getApplicationContext()).addStar(star)) {
                    worker.setStars(worker.getStars() + star.getStars());
                    worker.setCurrectStars(worker.getCurrectStars() + star.getStars());
                    SQLDao.Create(getApplicationContext()).updateWorker(worker);
                    // Re-reads the worker from the database so the header shows the saved totals,
                    // replacing the field with a new instance.
                    initData();
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "添加失败，请重新添加！");
                }
            }
        });

        dialog.setFocusable(true);
        setBackGroundLevel(0.5f);
        // The dialog is anchored to the clt_main view and centred with no offset.
        dialog.showAtLocation(findViewById(R.id.clt_main), Gravity.CENTER, 0, 0);
    }
}
