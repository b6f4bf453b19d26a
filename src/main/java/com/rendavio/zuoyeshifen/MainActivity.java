/*
 * Hosts four fragment pages in a ViewPager that is kept in step with a bottom navigation bar whose
 * i_add item is only a placeholder, so menu indices run one ahead of page indices from page 2 on.
 * Swiping changes the title text and the add-worker icon visibility and moves the bar, while
 * tapping a bar item moves the pager. The add icon, shown only on page 1, opens a dialog where
 * tapping the avatar opens the gallery picker with request code 100. The picked image path is kept
 * in mHeadImg and shown in the avatar, and confirming saves the worker through WorkerHelper and
 * refreshes the user page. The floating button opens SetWorkActivity.
 */
package com.rendavio.zuoyeshifen;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.rendavio.commonlibrary.utils.ToastUtil;
import com.rendavio.zuoyeshifen.activity.SetWorkActivity;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.fragment.MyFragment;
import com.rendavio.zuoyeshifen.fragment.NewsFragment;
import com.rendavio.zuoyeshifen.fragment.UserFragment;
import com.rendavio.zuoyeshifen.fragment.WorkFragment;
import com.rendavio.zuoyeshifen.pictureselect.GlideEngine;
import com.rendavio.zuoyeshifen.sqlLiteHelper.WorkerHelper;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.weight.AddWorkerDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    private ViewPager viewpager;
    private BottomNavigationViewEx bnve;
    private FloatingActionButton fab;
    private List<Fragment> fragments;
    private VpAdapter adapter;
    private TextView tv_title;
    private ImageView iv_add;
    //头像图片url
    private String mHeadImg = "";
    //头像控件
    private QMUIRadiusImageView mIvHead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        //屏幕常亮
        Window win = this.getWindow();
        // Keeps the screen on while this activity's window is visible.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        ConstraintLayout clt = findViewById(R.id.clt_main);
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) clt.getLayoutParams();
        // The top margin equals the status bar height so content starts below it; the cast assumes
        // the layout's parent is a FrameLayout and throws ClassCastException otherwise.
        lps.setMargins(0, StatusBarUtils.getStatusBarHeight(this) ,0, 0);
        clt.setLayoutParams(lps);

        tv_title = findViewById(R.id.tv_title);
        bnve = findViewById(R.id.bnve);
        //关闭item动画
        bnve.enableItemShiftingMode(false);
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);

        viewpager = findViewById(R.id.a_viewpager);
        fab = findViewById(R.id.a_fab);
        //添加人员按钮
        iv_add = findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAddDialog();
            }
        });
        // Page 0 is shown first and only page 1 shows the icon; the listener below only updates it
        // after a page change.
        iv_add.setVisibility(View.GONE);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("PageSelected", String.valueOf(position)); //当前选择的Page position
                int cp = viewpager.getCurrentItem();
                // The four cases match the order fragments are added in initData; any other index
                // leaves the title and icon unchanged.
                switch(cp){
                    case 0:
                        tv_title.setText("作业");//作业
                        tv_title.setVisibility(View.VISIBLE);
                        iv_add.setVisibility(View.GONE);
                        break;
                    case 1:
                        tv_title.setText("人员");//人员
                        tv_title.setVisibility(View.VISIBLE);
                        iv_add.setVisibility(View.VISIBLE);
                        break;
                    case 2:

                        tv_title.setText("发现");//发现
                        tv_title.setVisibility(View.VISIBLE);
                        iv_add.setVisibility(View.GONE);
                        break;
                    case 3:
                        tv_title.setText("我的");//我的
                        tv_title.setVisibility(View.GONE);
                        iv_add.setVisibility(View.GONE);
                        break;
                }


                //跳过中间的添加按钮
                if(position >= 2){
                    position++;
                }


                bnve.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

    }

    @Override
    protected void initData() {
        // The add order fixes the page indices that the title switch, the bar mapping and the cast
        // in initAddDialog all rely on.
        fragments = new ArrayList<>(4);
        fragments.add(WorkFragment.newInstance("", ""));
        fragments.add(UserFragment.newInstance("", ""));
        fragments.add(NewsFragment.newInstance("", ""));
        fragments.add(MyFragment.newInstance("", ""));
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        // The adapter is set before initEvent so that the bar listener's setCurrentItem calls have
        // pages to move to.
        viewpager.setAdapter(adapter);
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so the first selection always moves the pager; tapping the same item
            // again skips setCurrentItem.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // An item id not listed below falls through with position 0, the work page.
                int position = 0;
                switch (item.getItemId()) {
                    case R.id.i_work:
                        position = 0;
                        break;
                    case R.id.i_news:
                        position = 2;
                        break;
                    case R.id.i_my:
                        position = 3;
                        break;
                    case R.id.i_add:
                        // Returning false leaves the placeholder item unselected and the pager
                        // where it is.
                        return false;
                    case R.id.i_user:
                        position = 1;
                        break;
                }
                if (previousPosition != position) {
                    // Passing false jumps to the page without a smooth scroll.
                    viewpager.setCurrentItem(position, false);
                    previousPosition = position;
                    Log.i(TAG, "-----bnve-------- previous item:" + bnve.getCurrentItem() + " current item:" + position + " ------------------");
                }
                return true;
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,SetWorkActivity.class));
            }
        });
    }



    /**
     * 初始化添加dialog
     */
    private void initAddDialog() {
        // The dialog opens empty with no avatar url and no name; the worker's name and picture
        // come only from what the user enters.
        final AddWorkerDialog build = new AddWorkerDialog.Builder(this)
                .setHeadUrl("")
                .setNikeName("")
                .setCancel("取消")
                .setConfirm("确定")
                .build();
        build.setOutsideTouchable(false);
        // Cleared on every open so a picture picked in an earlier dialog is not saved with a new
        // worker.
        mHeadImg = "";
        // Kept as a field because upFiles, reached later through onActivityResult, loads the
        // picked image into this view.
        mIvHead = build.getmIvHead();
        final EditText mEtNikename = build.getmEtNikename();
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 must match the case handled in onActivityResult, otherwise the
                // pick is ignored.
                selectFile(100);
            }
        });
        build.setOnClickListener(new AddWorkerDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                String nickName = mEtNikename.getText().toString();
                // Only the exact empty string is rejected, so a name of spaces passes.
                if(nickName.equals("")){
                    ToastUtil.showToast(getApplicationContext(),"昵称不能为空！");
                }else {
                    // mHeadImg is still "" here when no picture was picked.
                    boolean rs = WorkerHelper.addWorker(getApplicationContext(),nickName,mHeadImg);
                    if(rs){
                        //刷新人员界面
                        UserFragment uf = (UserFragment) fragments.get(1);
                        uf.onResume();
                        // The dialog closes only on success, so after a failed add the user can
                        // retry with the same input.
                        build.dismiss();
                    }else  {
                        ToastUtil.showToast(getApplicationContext(),"添加失败，请重新添加！");
                    }

                }

            }

            @Override
            public void onCancel() {
            }
        });
        build.setFocusable(true);
        this.setBackGroundLevel(0.5f);
        build.showAtLocation(findViewById(R.id.clt_main), Gravity.CENTER, 0, 0);
    }



    /*---------------------------------------------更换头像----------------------------------*/
    /***
     * 打开相册
     */
    private void selectFile(int requestid) {
        // Opens the gallery for a single image. Images are compressed at quality 20, except those
        // under the minimumCompressSize threshold of 100, which are left as they are.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCompress(true)
                .cutOutQuality(20)
                .compressQuality(20)
                .minimumCompressSize(100)
                .isWeChatStyle(true)
                .forResult(requestid);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and leaves mHeadImg unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    upFiles(selectList,requestCode);
                    break;
            }
        }
    }

    /**
     * 抓取选中的图片并显示为头像
     * @param selectList 选中的图片
     */
    private void upFiles(List<LocalMedia> selectList, int requestId){
        Log.d("LocalMedia", JSON.toJSONString(selectList));
        // maxSelectNum(1) normally gives one item; if there were several, the last one would set
        // mHeadImg and the avatar.
        for (int i = 0; i < selectList.size(); i++) {
            //压缩图片地址
            mHeadImg = selectList.get(i).getCompressPath();

            String path;
            // Prefers the real file path and falls back to the picker's path when it is null.
            if (selectList.get(i).getRealPath() != null) {
                path = selectList.get(i).getRealPath();
            } else {
                path = selectList.get(i).getPath();
            }

            // A null compress path means the image was not compressed, so the original path is
            // stored instead.
            if (mHeadImg == null) {
                //小于最小压缩大小的图片不压缩，用原图地址
                mHeadImg = path;
            }
            // The shown image and the stored mHeadImg always use the same path.
            path = mHeadImg;
            // The default head image is shown while loading and when the path cannot be loaded.
            Glide.with(getApplicationContext()).load(path).placeholder(R.mipmap.iv_head).error(R.mipmap.iv_head).into(mIvHead);
        }


    }
    /*---------------------------------------------更换头像----------------------------------*/

    private static class VpAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same list instance as the activity's fragments field, so getItem returns those
         * fragment objects.
         */
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }
    }


}
