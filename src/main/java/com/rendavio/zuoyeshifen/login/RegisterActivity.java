/*
 * Registration screen: it checks a user ID and a password entered twice, then posts a signed JSON
 * request to the register endpoint. The password is sent only as its MD5 hash. The sign field is
 * the MD5 of the user ID, the current millisecond timestamp and Global.registerSign, in that
 * order. Network callbacks are posted through ThreadUtil.runOnUIThread. There, a response that
 * JsonToUser turns into a non-null TbUser is passed to LoginHelper and the screen closes; any
 * other result shows a failure toast.
 */
package com.rendavio.zuoyeshifen.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbUser;
import com.rendavio.zuoyeshifen.jsontoentity.JsonToUser;
import com.rendavio.zuoyeshifen.okhttp.OkhttpMananger;
import com.rendavio.zuoyeshifen.utils.Md5;
import com.rendavio.zuoyeshifen.utils.RegexUtil;
import com.rendavio.zuoyeshifen.utils.ThreadUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Despite its name, this button submits the registration; its clicks reach PasswordRegister
     * through onClick.
     */
    private QMUIRoundButton qrb_login;

    private EditText etPhone, etPassword, etPassword2;
    ImageView iv_back;
    TextView tv_title;
    ImageView iv_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initViews();
    }

    private void initViews() {
        tv_title=findViewById(R.id.tv_title);
        iv_add=findViewById(R.id.iv_add);
        // The shared header's title and add icon are hidden; only its back icon is wired.
        tv_title.setVisibility(View.GONE);
        iv_add.setVisibility(View.GONE);


        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        etPassword2 = findViewById(R.id.etPassword2);
        qrb_login = findViewById(R.id.qrb_login);
        qrb_login.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through and are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qrb_login:
                PasswordRegister();
                break;
        }
    }

    private void PasswordRegister() {
        String userId = etPhone.getText().toString();
        String password = etPassword.getText().toString();

        // The checks run in order and stop at the first failure, each with a long toast;
        // RegexUtil.checkUserId alone decides which IDs are valid.
        if (!RegexUtil.checkUserId(userId)) {
            Toast.makeText(getApplicationContext(), "用户名为2-20位字符或数字", Toast.LENGTH_LONG).show();
            return;
        }
        // Only a minimum length is enforced: 5 characters fails, 6 or more passes, and there is no
        // upper bound.
        if (password.length() < 6) {
            Toast.makeText(getApplicationContext(), "密码最少为6位", Toast.LENGTH_LONG).show();
            return;
        }
        if (!password.equals(etPassword2.getText().toString())) {
            Toast.makeText(getApplicationContext(), "密码与确认密码不同", Toast.LENGTH_LONG).show();
            return;
        }
        //请求注册，签名为 用户名+时间戳+注册密钥 的MD5
        String timeStamp = String.valueOf(System.currentTimeMillis());
        password = Md5.stringToMD5(password);
        // For userId "ab" and timestamp "123", the signed string is "ab123" followed by
        // Global.registerSign; the server can recompute it from the fields sent.
        String rawSign = userId + timeStamp + Global.registerSign;
        String sign = Md5.stringToMD5(rawSign);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("password", password);
        map.put("timeStamp", timeStamp);
        map.put("sign", sign);

        // The four map entries become the JSON body; HashMap gives no key order, so the server
        // must not depend on field order.
        OkhttpMananger.getInstance().postJson("https://api.vendor.example/prod-api/app/login/register", JSON.toJSONString(map), new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(final String e) {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onSuccess(final String json) {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The raw response, including any user data, is written to the debug log.
                        Log.d("userinfo", json);
                        // A null result from JsonToUser is treated as a rejected registration,
                        // with a toast ending in "！" that tells it apart from the transport
                        // failure above.
                        TbUser tbUser = JsonToUser.get(json);
                        if (tbUser != null) {
                            // The login state is recorded through LoginHelper before finish()
                            // closes the screen.
                            LoginHelper.getInstance(RegisterActivity.this).LoginSuccessed(tbUser);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "注册失败！", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });
    }
}
