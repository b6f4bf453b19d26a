/*
 * Lets a logged-in user change their password. The submit handler checks the old password against
 * the hash held in Global.tbUser, then checks the new password and its repeat. It then hands an
 * MD5-hashed new password to updateUser. updateUser posts it as JSON with the login headers and
 * updates Global.tbUser only after the call reports success, so a failed request leaves the local
 * password unchanged.
 */
package com.rendavio.zuoyeshifen.my.set;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.alibaba.fastjson.JSON;
import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.entity.TbUser;
import com.rendavio.zuoyeshifen.login.LoginHelper;
import com.rendavio.zuoyeshifen.okhttp.OkhttpMananger;
import com.rendavio.zuoyeshifen.utils.Md5;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.rendavio.zuoyeshifen.utils.ThreadUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
    TextView tv_title;
    ImageView iv_back, iv_add;
    QMUIRoundButton qrb_Verify;
    private EditText etOldPassword,etNewPassword,etRePassword;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_add = findViewById(R.id.iv_add);
        tv_title.setText("");
        iv_add.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etOldPassword =findViewById(R.id.etOldPassword);
        etNewPassword =findViewById(R.id.etNewPassword);
        etRePassword =findViewById(R.id.etRePassword);
        qrb_Verify = findViewById(R.id.qrb_Verify);
        qrb_Verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user there is no id or stored hash to use, so the handler
                // stops before reading any field.
                if (Global.tbUser==null) {
                    Toast.makeText(getApplicationContext(), "请重新登录后，再修改密码！", Toast.LENGTH_LONG).show();
                    return;
                }
                // A null or empty stored password skips the old-password check entirely, so such
                // an account can set a password without entering a previous one.
                if(Global.tbUser.getPassword()!=null &&!"".equals(Global.tbUser.getPassword()))
                {
                    // Compares hashes, not plain text: the typed old password is MD5-hashed and
                    // must equal the stored hash exactly, since String.equals is case-sensitive.
                    if (!Global.tbUser.getPassword().equals(Md5.stringToMD5(etOldPassword.getText().toString()))){
                        Log.d("ResetPassword-old","old password mismatch");
                        Toast.makeText(getApplicationContext(), "请输入正确的原密码", Toast.LENGTH_LONG).show();
                        return;
                    }

                }
                String newpassword=etNewPassword.getText().toString();
                String repassword=etRePassword.getText().toString();
                // Only an exactly empty string is rejected; a value of spaces passes, because
                // nothing is trimmed.
                if("".equals(newpassword)){
                    Toast.makeText(getApplicationContext(), "新密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // The repeat is compared as typed, before hashing, so "abc" and "abc " count as
                // different.
                if(!newpassword.equals(repassword)){
                    Toast.makeText(getApplicationContext(), "密码要输入一致", Toast.LENGTH_LONG).show();
                    return;
                }
                newpassword=Md5.stringToMD5(newpassword);

                // A fresh TbUser carries just the user id and the new hash, so this screen sends
                // only those two values.
                TbUser userInfo=new TbUser();
                userInfo.setUserId(Global.tbUser.getUserId());
                userInfo.setPassword(newpassword);
                updateUser(userInfo);
            }
        });
    }

    private void updateUser(TbUser userInfo) {
        Map<String, String> headMap = LoginHelper.getInstance(getApplicationContext()).getHeadMap();
        OkhttpMananger.getInstance().postJson("https://api.example/prod-api/app/user/edit",JSON.toJSONString(userInfo),headMap , new OkhttpMananger.MyCallBack() {
            @Override
            public void onFailure(final String e) {
                // Toasts and the Global.tbUser update are posted to the UI thread through
                // ThreadUtil.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "重置失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        //服务器保存后才改本地密码
                        Global.tbUser.setPassword(userInfo.getPassword());
                        Toast.makeText(getApplicationContext(), "重置成功", Toast.LENGTH_LONG).show();
                        // The screen closes only on success, so after a failure the user stays on
                        // the form and can retry.
                        finish();
                    }
                });
            }
        });
    }
}
