package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;

/**
 * The end of a switch (switch_account_tip extra): 0 when the same account logged in again, 1 when
 * the switch made a new account, which enters the game from here with its stored names.
 */
public class MKSwitchAccountTipActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("switch_account_tip", 0) == 0) {
            text("切换账号登录成功");
            button("确定", close());
            return;
        }
        text("新账号注册成功");
        button("进入游戏", new View.OnClickListener() { @Override public void onClick(View v) {
            finish();
            sdk().switchLoginSuccess((String) MKSharedPreferencesUtil.getParam(MKSwitchAccountTipActivity.this, "showName", ""),
                    (String) MKSharedPreferencesUtil.getParam(MKSwitchAccountTipActivity.this, "displayName", ""));
        } });
    }
}
