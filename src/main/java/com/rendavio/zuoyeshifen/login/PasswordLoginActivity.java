/*
 * Screen for logging in with a user id and password. It checks both fields, then posts the id
 * together with an MD5 of the password. When the reply holds a user, it hands off to
 * LoginHelper.LoginSuccessed and closes. From here the user can also switch to registration or go
 * back.
 */
package com.rendavio.zuoyeshifen.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.entity.TbUser;
import com.rendavio.zuoyeshifen.jsontoentity.JsonToUser;
import com.rendavio.zuoyeshifen.okhttp.OkhttpMananger;
import com.rendavio.zuoyeshifen.utils.Md5;
import com.rendavio.zuoyeshifen.utils.RegexUtil;
import com.rendavio.zuoyeshifen.utils.ThreadUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

public class PasswordLoginActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView iv_back,iv_add;
    TextView tv_title;
    private QMUIRoundButton qrb_login;
    private TextView tv_register;
    private EditText etPhone;
    private EditText etPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        initViews();
    }
    /**
     * The shared title bar's title and add icon are hidden on this screen. The back button is
     * wired straight from its view lookup.
     */
    private  void initViews(){
        tv_title=findViewById(R.id.tv_title);
        iv_add=findViewById(R.id.iv_add);
        tv_title.setVisibility(View.GONE);
        iv_add.setVisibility(View.GONE);
        etPhone=findViewById(R.id.etPhone);
        etPassword=findViewById(R.id.etPassword);
        qrb_login=findViewById(R.id.qrb_login);
        qrb_login.setOnClickListener(this);
        tv_register=findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Opening registration finishes this screen, so leaving registration does not return here.
        switch (v.getId()){
            case R.id.qrb_login:
                PasswordLogin();
                break;
            case R.id.tv_register:
                Intent intent = new Intent(PasswordLoginActivity.this,RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * Validation runs before any request is made. The user id must pass RegexUtil.checkUserId,
     * whose message asks for 2 to 20 characters or digits. The typed password must have at least 6
     * characters, so 12345 is rejected with a toast.
     */
    private void PasswordLogin(){
        String userId=etPhone.getText().toString();
        String password = etPassword.getText().toString();

        if (!RegexUtil.checkUserId(userId)) {
            Toast.makeText(getApplicationContext(),"用户名为2-20位字符或数字",Toast.LENGTH_LONG).show();
            return;
        }
        if (password.length()<6) {
            Toast.makeText(getApplicationContext(),"密码最少为6位",Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, String> getParMap = new HashMap<>();
        getParMap.put("userId",userId);

        // Only the MD5 hex of the password is sent, not the typed text.
        getParMap.put("password", Md5.stringToMD5(password));
        // No signed headers are sent, because Global.token is set only later, inside
        // LoginSuccessed.
        OkhttpMananger.getInstance().postJson("https://api.example/prod-api/app/login/pwd",JSON.toJSONString(getParMap), new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(final String e) {
                // Posted through ThreadUtil.runOnUIThread so that the toast is shown on the UI
                // thread.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"登录失败",Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onSuccess(final String json) {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null user covers both a non-200 code and a data field that will not
                        // bind, so both cases show the wrong-credentials toast.
                        TbUser tbUser = JsonToUser.get(json);
                        if (tbUser!=null){
                            // LoginSuccessed saves the session and starts both sync requests
                            // before this screen closes.
                            LoginHelper.getInstance(PasswordLoginActivity.this).LoginSuccessed(tbUser);
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(),"登录失败,用户名或密码错误",Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });
    }
}
