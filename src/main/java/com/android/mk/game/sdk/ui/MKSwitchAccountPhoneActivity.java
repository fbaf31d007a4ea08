package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.mk.game.sdk.api.OnRefreshPhoneCodeUIListener;

import java.util.List;

/**
 * Phone and SMS code: sends the code (through the picture check when it is on), then hands both
 * on, here to goThreadPhoneLogin, and offers the other logins. The bind screen changes the code
 * type, the label and the call, and offers none.
 * While it is open, the SDK's refresh after a code is sent shows that it was sent.
 */
public class MKSwitchAccountPhoneActivity extends MKBaseActivity implements OnRefreshPhoneCodeUIListener {
    private TextView sent;

    protected String codeType() {
        return "1";
    }

    protected String actionLabel() {
        return "登录";
    }

    protected void submit(String phone, String code) {
        sdk().goThreadPhoneLogin(this, phone, code);
    }

    /** The other logins this screen offers. */
    protected List<String> otherLogins() {
        return sdk().getPhoneLoginTypeSetting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText phone = edit("手机号");
        final EditText code = edit("验证码");
        sent = text("");
        sdk().setOnRefreshPhoneCodeUIListener(this);
        button("获取验证码", new View.OnClickListener() { @Override public void onClick(View v) {
            if (!filled(phone)) return;
            if (sdk().getPic_code_open() == 1) {
                sdk().goCodeVerifyActivity(phone.getText().toString().trim(), codeType());
            } else {
                sdk().mobileSend(phone.getText().toString().trim(), codeType(), "", "");
            }
        } });
        button(actionLabel(), new View.OnClickListener() { @Override public void onClick(View v) {
            if (filled(phone, code)) {
                submit(phone.getText().toString().trim(), code.getText().toString().trim());
            }
        } });
        for (String type : otherLogins()) {
            thirdLogin(type);
        }
        button("关闭", close());
    }

    @Override
    public void refreshUI() {
        sent.setText("验证码已发送");
    }

    @Override
    protected void onDestroy() {
        if (sdk().getOnRefreshPhoneCodeUIListener() == this) {
            sdk().setOnRefreshPhoneCodeUIListener(null);
        }
        super.onDestroy();
    }
}
