/*
 * User center screen: a label with the stored display name, then buttons that each hand off to an
 * SDK screen or call. While open, it registers itself as the SDK's user-center refresh listener,
 * so a later refreshUI call rereads displayName into the same label. On destroy it unregisters
 * only if no other screen has replaced it.
 */
package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.mk.game.sdk.api.OnRefreshUserCenterUIListener;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;

/**
 * The user center: the account, and its bind, switch, real-name, agreement, survey and account-cancel
 * entries. While it is open, the SDK's refresh after a bind or switch redraws the account name.
 */
public class MKUserCenterActivity extends MKBaseActivity implements OnRefreshUserCenterUIListener {
    /**
     * Set in onCreate before the first refreshUI call, which writes into it.
     */
    private TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = text("");
        // Fills the name at once; refreshUI ignores its type argument, so 0 only satisfies the
        // signature.
        refreshUI(0);
        sdk().setOnRefreshUserCenterUIListener(this);
        button("绑定账号", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goBindAccountActivity(); } });
        button("切换账号", new View.OnClickListener() { @Override public void onClick(View v) {
            // A third_login_type of 0 goes to the tourist tip first, and 0 is also what an unsaved
            // value reads as; the value must be stored as an Integer for this cast to hold.
            if ((Integer) MKSharedPreferencesUtil.getParam(MKUserCenterActivity.this, "third_login_type", 0) == 0) {
                sdk().goSwitchAccountTouristTipActivity();
            } else {
                sdk().goSwitchAccountActivity();
            }
        } });
        button("实名认证", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goNameAuthActivity(MKUserCenterActivity.this); } });
        button("协议", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goUserCenterPrivacyNewActivity(); } });
        // The survey entry appears only when the server's open flag is 1, while the record entry
        // below is always shown.
        if (sdk().getUserSurveyOpen() == 1) {
            button("问卷调查", new View.OnClickListener() { @Override public void onClick(View v) { sdk().getUserSurvey(MKUserCenterActivity.this); } });
        }
        button("问卷记录", new View.OnClickListener() { @Override public void onClick(View v) { sdk().getUserOldSurvey(); } });
        button("注销账号", new View.OnClickListener() { @Override public void onClick(View v) { sdk().goUserCenterCancelActivity(); } });
        button("关闭", close());
    }

    @Override
    public void refreshUI(int type) {
        name.setText((String) MKSharedPreferencesUtil.getParam(this, "displayName", ""));
    }

    @Override
    protected void onDestroy() {
        // Compared by identity, so a newer user center that registered after this one keeps its
        // listener.
        if (sdk().getOnRefreshUserCenterUIListener() == this) {
            sdk().setOnRefreshUserCenterUIListener(null);
        }
        super.onDestroy();
    }
}
