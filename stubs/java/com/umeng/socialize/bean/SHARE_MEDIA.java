// Stand-in for the Umeng SDK (a share service, not rebuilt):
// the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, BYTEDANCE }
