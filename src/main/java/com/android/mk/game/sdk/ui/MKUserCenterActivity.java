package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;

/** The user center: the account, and its bind, switch, real-name, agreement, survey and account-cancel entries. */
public class MKUserCenterActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text((String) MKSharedPreferencesUtil.getParam(this, "displayName", ""));
        button("绑定账号", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goBindAccountActivity(); } });
        button("切换账号", new View.OnClickListener() { @Override public void onClick(View v) {
            if ((Integer) MKSharedPreferencesUtil.getParam(MKUserCenterActivity.this, "third_login_type", 0) == 0) {
                sdk().goSwitchAccountTouristTipActivity();
            } else {
                sdk().goSwitchAccountActivity();
            }
        } });
        button("实名认证", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goNameAuthActivity(MKUserCenterActivity.this); } });
        button("协议", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goUserCenterPrivacyNewActivity(); } });
        button("问卷记录", new View.OnClickListener() { @Override public void onClick(View v) { sdk().getUserOldSurvey(); } });
        button("注销账号", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goUserCenterCancelActivity(); } });
        button("关闭", close());
    }
}
