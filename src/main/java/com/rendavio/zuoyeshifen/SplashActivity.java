/*
 * Shows a splash image that fades in over one second, starting data sync at the beginning of the
 * fade when a login is saved. One second after the fade ends, it opens MainActivity, or on first
 * launch shows the service agreement and privacy policy dialog instead. Agreeing runs the admin
 * local setup, stores firstLogin as false and opens the main screen, while declining just closes
 * the app. The two underlined titles in the dialog text open WebActivity with a title and url.
 */
package com.rendavio.zuoyeshifen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.login.LoginHelper;
import com.rendavio.zuoyeshifen.okhttp.UserLogHelper;
import com.rendavio.zuoyeshifen.utils.PreferenceUtils;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.weight.ConfirmDialog;

public class SplashActivity extends AppCompatActivity {


    private ImageView iv_splash;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //屏幕常亮
        Window win = this.getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The status bar takes the yellow_2 colour to match the splash.
        StatusBarUtils.setStatusBarColor(this, R.color.yellow_2);
        iv_splash = findViewById(R.id.iv_splash);
        init();
    }

    private void init(){
        // Fades from 0.1 to full opacity over 1000 ms; with the delay below, navigation happens
        // about 2 s after start.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);// 设置动画显示时间
        iv_splash.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // loginState was read from preferences in AppApplication, so sync starts during
                // the fade only for a saved login.
                if(Global.loginState) initSyncData();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // 1秒以后转页面
                Handler handler = new Handler();

                // The Handler is created on the main thread, so the delayed block runs there 1000
                // ms after the fade ends.
                handler.postDelayed(() -> {
                    UserLogHelper.addLog("SplashActivity");
                    //返回键已关闭启动页时不再跳转
                    if (isFinishing()) return;

                    // On first launch the splash is not finished here; it stays behind the dialog
                    // until the user agrees or declines.
                    if(Global.firstLogin) initDialog();
                    else {
                        Intent intent = new Intent( SplashActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }, 1000);
            }

        });

    }

    /**
     * 初始化第一次登陆的本地数据
     */
    private void initLocalData(){
        // Runs InitByAdmin first, then clears firstLogin in both Global and preferences, so the
        // next launch skips the dialog.
        LoginHelper.getInstance(getApplicationContext()).InitByAdmin();
        Global.firstLogin = false;
        PreferenceUtils.putBoolean("firstLogin", Global.firstLogin);

    }

    /**
     * 初始化同步数据
     */
    private void initSyncData(){
        // Fetches user detail, then syncs remote to local, then local to remote; an exception
        // skips the remaining steps and is only logged.
        try {
            LoginHelper.getInstance(getApplicationContext()).userDetail();
            LoginHelper.getInstance(getApplicationContext()).SyncRemoteToLocalData();

            LoginHelper.getInstance(getApplicationContext()).SyncLocalToRemoteData();
        }catch (Exception ex){
            Log.e("appapplication-sync", ex.toString());
        }
    }

    /**
     * 服务协议和隐私政策dialog
     */
    private void initDialog() {

        final ConfirmDialog build = new ConfirmDialog.Builder(this)
                .setTitle("服务协议和隐私政策")
                .setCancel("暂不使用")
                .setConfirm("同意")
                .build();
        build.setOutsideTouchable(false);
        TextView tv_content = build.getTvContent();
        // The ClickableSpans below only receive taps when this movement method is set on the
        // TextView.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//设置超链接可用
        String intro = "请你务必仔细阅读、充分理解“服务协议”和“隐私政策”各条款。包含但不限于：为了向你保障你和其他用户的权益，以及提高你的使用体验，在你登录后需要保存你的用户名、密码等相关的账号信息。你也可以不进行注册登录，只对信息进行查看。\n你可阅读";
        String serviceTitle = "《服务协议》";
        String joiner = "和";
        String privacyTitle = "《隐私政策》";
        String outro = "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        String source = intro + serviceTitle + joiner + privacyTitle + outro;
        SpannableString ss = new SpannableString(source);
        // Each title appears once in source, so indexOf finds it; the span end is index plus the
        // title length, for example index + 6 for the six characters of "《服务协议》".
        int serviceIndex = source.indexOf(serviceTitle);
        int privacyIndex = source.indexOf(privacyTitle);
        int cusPrivacyColor = Color.parseColor("#FF4E96FF");//隐私条款文字颜色
        // updateDrawState does not call super, so the span's default link colour and underline are
        // not applied; the colour comes from the ForegroundColorSpan set after it.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //去除连接下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                //跳转页面
                startXieyi();
            }
        }, serviceIndex, serviceIndex + serviceTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers exactly the same range as the clickable span so the whole tappable title takes
        // the link colour.
        ss.setSpan(new ForegroundColorSpan(cusPrivacyColor), serviceIndex, serviceIndex + serviceTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //去除连接下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                //跳转页面
                startYinsi();
            }
        }, privacyIndex, privacyIndex + privacyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(cusPrivacyColor), privacyIndex,privacyIndex + privacyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(ss);
        build.setOnClickListener(new ConfirmDialog.OnClickListener() {

            @Override
            public void onConfirm() {
                initLocalData();
                Intent intent = new Intent( SplashActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel() {
                // Declining skips initLocalData, so firstLogin stays true and the dialog shows
                // again on the next launch.
                finish();
            }
        });
        this.setBackGroundLevel(0.5f);
        build.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    /**
     * 改变背景透明度
     */
    public void setBackGroundLevel(float level){
        // Changes the alpha of the whole window, so 0.5 makes the splash screen half transparent
        // behind the dialog.
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.alpha = level;
        mWindow.setAttributes(mParams);
    }

    /**
     * 开始-服务协议页面
     */
    private void startXieyi(){
        // Passes the title and page url as extras with sort set to "service"; startYinsi differs
        // only in the title and url.
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("sort","service");  //业务
        intent.putExtra("title","服务协议");
        intent.putExtra("url","http://www.app-docs.example/zysf/xieyi.html");
        startActivity(intent);
    }

    /**
     * 开始-隐私政策页面
     */
    private void startYinsi(){
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("sort","service");  //业务
        intent.putExtra("title","隐私政策");
        intent.putExtra("url","http://www.app-docs.example/zysf/yinsi.html");
        startActivity(intent);
    }

}
