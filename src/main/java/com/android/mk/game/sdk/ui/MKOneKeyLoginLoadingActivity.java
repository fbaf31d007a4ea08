package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * One-key login (type 1) or bind (type 2) with the verify_token. Without one, login_type 1 (WeChat)
 * or 2 (QQ) signs in with that platform through Umeng and hands the answer on to the SDK's
 * third-party login or bind; without the platform's app it shows that the client is missing.
 */
public class MKOneKeyLoginLoadingActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int type = getIntent().getIntExtra("type", 1);
        String token = getIntent().getStringExtra("verify_token");
        text("加载中…");
        if (TextUtils.isEmpty(token)) {
            final int loginType = getIntent().getIntExtra("login_type", 0);
            if (loginType != 1 && loginType != 2) {
                missingClient();
                return;
            }
            UMShareAPI.get(this).getPlatformInfo(this, loginType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA platform, Map<String, String> data) {
                    finish();
                    // 4 is WeChat and 5 QQ, as the SDK numbers these platforms
                    int thirdType = loginType == 1 ? 4 : 5;
                    if (type == 2) {
                        sdk().goThreadBind(data.get("openid"), data.get("access_token"), thirdType);
                    } else {
                        sdk().goThreadLogin(MKOneKeyLoginLoadingActivity.this, data.get("openid"), data.get("access_token"),
                                loginType == 1 ? "weixin" : "qq", thirdType);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    missingClient();
                }
            });
            return;
        }
        finish();
        if (type == 2) {
            sdk().goThreadOneKeyTokenBind(this, token);
        } else {
            sdk().goThreadOneKeyTokenLogin(this, token);
        }
    }

    private void missingClient() {
        text("未安装客户端");
        button("关闭", close());
    }
}
