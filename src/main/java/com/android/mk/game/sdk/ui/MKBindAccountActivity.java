package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.android.mk.game.sdk.api.OnRefreshBindAccountUIListener;

/**
 * Bind the account: to a phone number (by one-key when the SIM allows, else by SMS code), and to
 * WeChat or QQ where the server opens them. A bound one shows as bound and is not offered again;
 * while the screen is open, the SDK's refresh after a bind redraws that state.
 */
public class MKBindAccountActivity extends MKBaseActivity implements OnRefreshBindAccountUIListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk().setOnRefreshBindAccountUIListener(this);
        refreshUI();
    }

    @Override
    public void refreshUI() {
        root.removeAllViews();
        if (sdk().getBindPhone() == 1) {
            text("手机号 已绑定");
        } else {
            button("绑定手机号", new View.OnClickListener() { @Override public void onClick(View v) { sdk().oneKeyBindActivity(); } });
        }
        if (sdk().getLoginTypeSetting().contains("微信")) {
            third("微信", sdk().getBindWeixin() == 2, 1);
        }
        if (sdk().getLoginTypeSetting().contains("qq")) {
            third("QQ", sdk().getBindQQ() == 3, 2);
        }
        button("关闭", close());
    }

    /** loginType 1 is WeChat, 2 QQ, as goOneKeyLoginLoadingActivity takes them. */
    private void third(String label, boolean bound, final int loginType) {
        if (bound) {
            text(label + " 已绑定");
        } else {
            button("绑定" + label, new View.OnClickListener() { @Override public void onClick(View v) { sdk().goOneKeyLoginLoadingActivity(2, loginType, ""); } });
        }
    }

    @Override
    protected void onDestroy() {
        if (sdk().getOnRefreshBindAccountUIListener() == this) {
            sdk().setOnRefreshBindAccountUIListener(null);
        }
        super.onDestroy();
    }
}
