package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.text.TextUtils;

/** One-key login (type 1) or bind (type 2) with the verify_token; login_type 1/2 asks WeChat/QQ, which this build has no client for. */
public class MKOneKeyLoginLoadingActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 1);
        String token = getIntent().getStringExtra("verify_token");
        text("加载中…");
        if (TextUtils.isEmpty(token)) {
            text("未安装客户端");
            button("关闭", close());
            return;
        }
        finish();
        if (type == 2) {
            sdk().goThreadOneKeyTokenBind(this, token);
        } else {
            sdk().goThreadOneKeyTokenLogin(this, token);
        }
    }
}
