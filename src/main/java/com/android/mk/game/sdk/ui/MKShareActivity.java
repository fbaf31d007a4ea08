package com.android.mk.game.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Share: one button for each platform that the server configured for the share's mode (0 image,
 * 1 text, 2 video); the SDK closes the screen once the share starts.
 */
public class MKShareActivity extends MKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = sdk().getMkShareInfo().getShareMode();
        List<String> names = mode == 1 ? sdk().getShareModeTextList() : mode == 2 ? sdk().getShareModeVideoList() : sdk().getShareModeList();
        for (String name : names) {
            final SHARE_MEDIA p = platform(name);
            button(p.toString(), new View.OnClickListener() { @Override public void onClick(View v) {
                sdk().shareContent(p);
            } });
        }
        button("取消", close());
    }

    /** The share modes' names as the SDK lists them from share_config. */
    private static SHARE_MEDIA platform(String name) {
        switch (name) {
            case "weixin": return SHARE_MEDIA.WEIXIN;
            case "pengyouquan": return SHARE_MEDIA.WEIXIN_CIRCLE;
            case "qq": return SHARE_MEDIA.QQ;
            case "qzone": return SHARE_MEDIA.QZONE;
            case "weibo": return SHARE_MEDIA.SINA;
            default: return SHARE_MEDIA.BYTEDANCE;
        }
    }
}
