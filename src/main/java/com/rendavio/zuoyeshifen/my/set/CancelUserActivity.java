/*
 * Screen for requesting account cancellation. A back button closes it, and a submit button checks
 * the typed reason. Submitting needs a logged-in user in Global.tbUser and a reason of at least
 * five characters after trimming. When both hold, the screen shows a confirmation toast and
 * closes.
 */
package com.rendavio.zuoyeshifen.my.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.base.BaseActivity;
import com.rendavio.zuoyeshifen.config.Global;
import com.rendavio.zuoyeshifen.utils.StatusBarUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CancelUserActivity extends BaseActivity {
    private TextView tv_title;
    private EditText et_reason;
    private ImageView iv_back, iv_add;
    QMUIRoundButton qrb_Verify;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_user;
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

        et_reason = findViewById(R.id.et_reason);
        qrb_Verify = findViewById(R.id.qrb_Verify);
        qrb_Verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs before the reason check, so a missing login is reported
                // first even when the reason is also too short.
                if (Global.tbUser==null) {
                    Toast.makeText(getApplicationContext(), "请重新登录后，再注销用户！", Toast.LENGTH_LONG).show();
                    return;
                }
                String reason=et_reason.getText().toString();
                // Length is counted after trimming and in UTF-16 chars. For example, "  abc  "
                // gives 3 and is rejected, while five Chinese characters give 5 and pass.
                if (reason.trim().length() < 5) {
                    Toast.makeText(getApplicationContext(), "原因不能少于5个字！", Toast.LENGTH_LONG).show();
                    return;
                }else{
                    Toast.makeText(getApplicationContext(),"申请已发送！", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }

}
