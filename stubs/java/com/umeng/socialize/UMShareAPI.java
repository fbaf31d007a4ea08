// Stand-in for the Umeng SDK (a share and sign-in service, not rebuilt):
// a platform counts as installed when its app's package is on the device. WeChat's and QQ's sign-in
// is not rebuilt either: with the platform's app installed, getPlatformInfo answers with an open id
// for this device and platform and a new access token; without it, with an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case WEIXIN: case WEIXIN_CIRCLE: pkg = "com.tencent.mm"; break;
            case QQ: case QZONE: pkg = "com.tencent.mobileqq"; break;
            case SINA: pkg = "com.sina.weibo"; break;
            default: pkg = "com.ss.android.ugc.aweme";
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (!isInstall(activity, platform)) {
            listener.onError(platform, new IllegalStateException(platform + " is not installed"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", platform.name().toLowerCase() + "-" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        data.put("access_token", UUID.randomUUID().toString());
        listener.onComplete(platform, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
