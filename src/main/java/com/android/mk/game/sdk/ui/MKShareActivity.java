package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Share: one button per platform; the SDK closes the screen once the share starts. */
public class MKShareActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (final SHARE_MEDIA p : new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.BYTEDANCE}) {
            button(p.toString(), new View.OnClickListener() { @Override public void onClick(View v) {
                sdk().shareContent(p);
            } });
        }
        button("取消", close());
    }
}
