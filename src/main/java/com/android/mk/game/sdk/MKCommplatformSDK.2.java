/*
 * Holds the SDK-wide settings fetched from the server and drives sharing and the user survey that
 * depend on them. initSettingParams posts the init request and, on success, copies anti-addiction
 * switches and limits, the open login providers, picture-verification and policy settings, and
 * per-platform share keys into instance fields. It then sets up Umeng sharing when the server
 * enables it and calls initSuccess, while a missing section, a non-zero error, a JSON failure or a
 * network failure goes to initFail. share stores the content and listener before goShareActivity,
 * and shareContent later reads that stored content, so share must run first. initUserSurvey stores
 * the ids that getUserSurvey sends, and getUserSurvey parses the reply into surveyList.
 */
package com.android.mk.game.sdk;

import android.app.Activity;

import com.android.mk.game.sdk.adapter.MKGiftModel;
import com.android.mk.game.sdk.adapter.MKSurveyModel;
import com.android.mk.game.sdk.api.OnShareStateListener;
import com.android.mk.game.sdk.entity.MKShareInfo;
import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.http.MKLoadingHandler;
import com.android.mk.game.sdk.http.api.MKInitMethod;
import com.android.mk.game.sdk.http.api.MKUserSurveyMethod;
import com.android.mk.game.sdk.util.MKActivityManager;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKMobileUtil;
import com.android.mk.game.sdk.util.MKResourceUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MKCommplatformSDK {

    private static String TAG = "MKSDK";
    /**
     * Static, so every instance shares it; the init handlers and shareContent dereference it, so
     * it must hold a live Activity before they run.
     */
    private static Activity context;
    private String roleID;
    private String serverID;

    // 图片验证相关
    private String pic_code_platform_id;
    private String pic_code_url;
    private long current_timestamp;

    private String user_policy;// 注册和登录的协议
    private String delete_user_policy;// 用户注销条款

    private String qqAppID;
    private String weixinAppID;
    /**
     * Open states count as enabled only when equal to 1; the default 2 keeps a provider out of the
     * login lists until a third_login entry sets open to 1.
     */
    private int phoneOpenState = 2;
    private int qqOpenState = 2;
    private int weixinOpenState = 2;

    // 防沉迷相关
    private int fcmOnlineTimeOpen = 2;
    private int fcmOpen = 2;
    private int fcmPayOpen = 2;
    /**
     * Defaults to 3600 (1 * 60 * 60) and is replaced by fcm_limit_time only when the server sends
     * a non-empty value.
     */
    private int fcmTime = 1 * 60 * 60;
    private int userSurveyOpen = 0;// 用户调查开关，默认为关闭
    private int cp_real_verify_open = 0;// cp实名验证开关，默认为0

    // 支持的登陆方式
    private ArrayList<String> loginTypeSetting = new ArrayList<>();
    // 支持的手机登陆方式
    private ArrayList<String> phoneLoginTypeSetting = new ArrayList<>();

    /**
     * Overwritten on each successful init; it becomes 0 when pic_code_open is absent, because
     * optInt falls back to 0.
     */
    private int pic_code_open = 2;

    // 分享相关
    private int share_open;
    /**
     * Set by share and read by shareContent; null until share has been called.
     */
    private MKShareInfo mkShareInfo;
    /**
     * Platform keys enabled for image shares; the text and video lists below hold the subsets
     * offered for text-only and video shares.
     */
    private ArrayList<String> shareModeList = new ArrayList<String>();
    private ArrayList<String> shareModeTextList = new ArrayList<String>();
    private ArrayList<String> shareModeVideoList = new ArrayList<String>();

    private String MKUmengAppkey;

    /**
     * Reset and set while parsing share_config, then read by initUmeng to choose which platform
     * keys to register.
     */
    private Boolean isWeixinShareOpen = false;
    private String MKWeixinAppid;
    private String MKWeixinAppkey;

    private Boolean isQQShareOpen = false;
    private String MKQQAppid;
    private String MKQQAppkey;

    private Boolean isWeiboShareOpen = false;
    private String MKWeiboAppid;
    private String MKWeiboAppkey;

    private Boolean isDouyinShareOpen = false;
    private String MKDouyinAppid;
    private String MKDouyinAppkey;

    /**
     * 1 when the last successful init had share_open equal to 1, otherwise 0.
     */
    private int isShareOpen = 0;

    // 用户调查
    private int userSurveyNum;
    /**
     * Replaced by a new list on each parsed survey reply, so it holds only the latest surveys;
     * userSurveyNum holds their count.
     */
    private List<MKSurveyModel> surveyList;

    private OnShareStateListener onShareStateListener;

    /**
     * SDK初始化参数
     */
    private void initSettingParams() {
        // Tells the Tencent SDK that permission is granted before the QQ login settings are
        // loaded.
        Tencent.setIsPermissionGranted(true);
        // Cleared first so a repeated init rebuilds the login lists instead of appending
        // duplicates.
        loginTypeSetting.clear();
        phoneLoginTypeSetting.clear();
        new MKInitMethod().post(new MKAsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // 响应中含有分享平台密钥，只记录长度
                MKLogger.i(TAG, "initSettingParams: length=" + (response == null ? 0 : response.length()));
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject != null) {
                        // Only error 0 is parsed; any other code calls initFail, as does a missing
                        // data, game_cfg or game_other_cfg object.
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                initFail();
                                return;
                            }
                            JSONObject others = data.optJSONObject("game_other_cfg");
                            JSONObject game_cfg = data.optJSONObject("game_cfg");
                            if (game_cfg == null) {
                                initFail();
                                return;
                            }
                            if (others == null) {
                                initFail();
                                return;
                            }

                            // Unlike the settings below, fcm_enable is applied whenever the key
                            // exists, even when empty, where optInt yields 0.
                            if (game_cfg.has("fcm_enable")) {
                                fcmOpen = game_cfg.optInt("fcm_enable");
                            }

                            // These four settings change only when present and non-empty;
                            // optString returns an empty string for a missing key, so the earlier
                            // or default value stays.
                            if (game_cfg.optString("online_time_open") != null
                                    && game_cfg.optString("online_time_open").length() > 0) {
                                fcmOnlineTimeOpen = game_cfg.optInt("online_time_open");
                            }

                            if (game_cfg.optString("pay_fcm_enable") != null
                                    && game_cfg.optString("pay_fcm_enable").length() > 0) {
                                fcmPayOpen = game_cfg.optInt("pay_fcm_enable");
                            }

                            if (game_cfg.optString("fcm_limit_time") != null
                                    && game_cfg.optString("fcm_limit_time").length() > 0) {
                                fcmTime = game_cfg.optInt("fcm_limit_time");
                            }

                            // Non-empty tips also reset the stored play_time value to 0.
                            if (game_cfg.optString("fcm_tips") != null && game_cfg.optString("fcm_tips").length() > 0) {
                                fcmMsg = game_cfg.optString("fcm_tips");
                                MKSharedPreferencesUtil.setParam(context, "play_time", 0);
                            }
                            // Maps the string value: "1" gives 1, "2" gives 2, anything else such
                            // as "3" or "" gives 0; without the key the earlier value stays.
                            if (game_cfg.has("cp_real_verify_open")) {
                                if (game_cfg.optString("cp_real_verify_open").equals("1")) {
                                    cp_real_verify_open = 1;
                                } else if (game_cfg.optString("cp_real_verify_open").equals("2")) {
                                    cp_real_verify_open = 2;
                                } else {
                                    cp_real_verify_open = 0;
                                }
                            }
                            // Becomes 0 when the server omits current_timestamp.
                            current_timestamp = game_cfg.optLong("current_timestamp");

                            // Each entry carries a provider name and an open flag; providers other
                            // than jiguang, qq and weixin are ignored.
                            JSONArray jsonArray = others.optJSONArray("third_login");
                            String provider;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                provider = ((JSONObject) jsonArray.get(i)).optString("provider");
                                // Phone login adds its label only to loginTypeSetting, while qq
                                // and weixin go into both lists; with all three open in that
                                // order, loginTypeSetting is [手机, qq, 微信] and
                                // phoneLoginTypeSetting is [qq, 微信].
                                if ("jiguang".equals(provider)) {
                                    phoneOpenState = ((JSONObject) jsonArray.get(i)).optInt("open");
                                    if (phoneOpenState == 1) {
                                        loginTypeSetting.add("手机");
                                    }
                                } else if ("qq".equals(provider)) {
                                    qqAppID = ((JSONObject) jsonArray.get(i)).optString("appid");
                                    // The appid is passed through baseDecode before it is stored
                                    // and logged.
                                    qqAppID = baseDecode(qqAppID);
                                    MKLogger.d(TAG, "=qqAppID=" + qqAppID);
                                    qqOpenState = ((JSONObject) jsonArray.get(i)).optInt("open");
                                    if (qqOpenState == 1) {
                                        loginTypeSetting.add(provider);
                                        phoneLoginTypeSetting.add(provider);
                                    }
                                } else if ("weixin".equals(provider)) {
                                    weixinAppID = ((JSONObject) jsonArray.get(i)).optString("appid");
                                    weixinAppID = baseDecode(weixinAppID);
                                    MKLogger.d(TAG, "=weixinAppID=" + weixinAppID);
                                    weixinOpenState = ((JSONObject) jsonArray.get(i)).optInt("open");
                                    if (weixinOpenState == 1) {
                                        loginTypeSetting.add("微信");
                                        phoneLoginTypeSetting.add("微信");
                                    }
                                }
                            }

                            pic_code_open = others.optInt("pic_code_open");
                            pic_code_platform_id = others.optString("pic_platform_id");
                            pic_code_url = others.optString("pic_verify_url");

                            // Both policy texts are also persisted to shared preferences under the
                            // same key names.
                            user_policy = others.optString("user_policy");
                            MKSharedPreferencesUtil.setParam(context, "user_policy", user_policy);
                            delete_user_policy = others.optString("delete_user_policy");
                            MKSharedPreferencesUtil.setParam(context, "delete_user_policy", delete_user_policy);

                            share_open = others.optInt("share_open");
                            // Any share_open other than 1 only sets isShareOpen to 0 and leaves
                            // earlier share lists and keys as they were.
                            if (share_open == 1) {
                                isShareOpen = 1;
                                shareModeList.clear();
                                shareModeTextList.clear();
                                shareModeVideoList.clear();
                                MKUmengAppkey = others.optString("share_umeng_appid");
                                JSONObject share_config = others.optJSONObject("share_config");

                                // Flags are reset before parsing so a platform dropped from
                                // share_config is not registered again by initUmeng.
                                isWeixinShareOpen = false;
                                isQQShareOpen = false;
                                isWeiboShareOpen = false;
                                isDouyinShareOpen = false;

                                // 只记录平台名，不记录密钥
                                MKLogger.i(TAG, "share_config:" + (share_config != null ? share_config.names() : null));

                                if (share_config.has("weixin")) {
                                    JSONObject weixinProvider = share_config.optJSONObject("weixin");
                                    MKWeixinAppid = weixinProvider.optString("app_id");
                                    MKWeixinAppkey = weixinProvider.optString("app_secret");
                                    isWeixinShareOpen = true;
                                    shareModeList.add("weixin");
                                    shareModeTextList.add("weixin");
                                    shareModeVideoList.add("weixin");
                                }

                                // pengyouquan writes the same weixin id and secret fields, so when
                                // both are present the later entry wins; kongjian likewise
                                // overwrites the QQ pair.
                                if (share_config.has("pengyouquan")) {
                                    JSONObject pengyouquanProvider = share_config.optJSONObject("pengyouquan");
                                    MKWeixinAppid = pengyouquanProvider.optString("app_id");
                                    MKWeixinAppkey = pengyouquanProvider.optString("app_secret");
                                    isWeixinShareOpen = true;
                                    shareModeList.add("pengyouquan");
                                    shareModeTextList.add("pengyouquan");
                                    shareModeVideoList.add("pengyouquan");
                                }

                                // qq and douyin are not added to shareModeTextList; weixin plus qq
                                // gives shareModeList [weixin, qq], shareModeTextList [weixin] and
                                // shareModeVideoList [weixin, qq].
                                if (share_config.has("qq")) {
                                    JSONObject qqProvider = share_config.optJSONObject("qq");
                                    MKQQAppid = qqProvider.optString("app_id");
                                    MKQQAppkey = qqProvider.optString("app_secret");
                                    isQQShareOpen = true;
                                    shareModeList.add("qq");
                                    shareModeVideoList.add("qq");
                                }
                                if (share_config.has("kongjian")) {
                                    JSONObject qqProvider = share_config.optJSONObject("kongjian");
                                    MKQQAppid = qqProvider.optString("app_id");
                                    MKQQAppkey = qqProvider.optString("app_secret");
                                    isQQShareOpen = true;
                                    // The kongjian config is listed under the mode name qzone.
                                    shareModeList.add("qzone");
                                    shareModeTextList.add("qzone");
                                    shareModeVideoList.add("qzone");
                                }

                                if (share_config.has("weibo")) {
                                    JSONObject weiboProvider = share_config.optJSONObject("weibo");
                                    MKWeiboAppid = weiboProvider.optString("app_id");
                                    MKWeiboAppkey = weiboProvider.optString("app_secret");
                                    isWeiboShareOpen = true;
                                    shareModeList.add("weibo");
                                    shareModeTextList.add("weibo");
                                    shareModeVideoList.add("weibo");
                                }

                                if (share_config.has("douyin")) {
                                    JSONObject douyinProvider = share_config.optJSONObject("douyin");
                                    MKDouyinAppid = douyinProvider.optString("app_id");
                                    MKDouyinAppkey = douyinProvider.optString("app_secret");
                                    isDouyinShareOpen = true;
                                    shareModeList.add("douyin");
                                    shareModeVideoList.add("douyin");
                                }

                                // 友盟初始化
                                initUmeng();

                            } else {
                                isShareOpen = 0;
                            }
                            // Reached only after every setting, including the Umeng setup, has
                            // been stored.
                            initSuccess();
                        } else {
                            initFail();
                        }
                    }
                } catch (JSONException e) {
                    initFail();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                initFail();
                // The message is looked up by the resource name mk_network_error through
                // MKResourceUtil, which needs context to be non-null.
                mkToast(context, context.getApplication().getApplicationContext().getResources()
                        .getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
            }

        });
    }

    /**
     * Must run after the share fields are parsed, as it reads the app key and per-platform flags;
     * preInit is followed by init with the same key and channel name.
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(context, this.MKUmengAppkey, "umeng");
        UMConfigure.init(context, this.MKUmengAppkey, "umeng", 1, "");
        if (isWeixinShareOpen) {
            PlatformConfig.setWeixin(this.MKWeixinAppid, this.MKWeixinAppkey);
            // Each file provider authority is the package name plus .fileprovider, which has to
            // match a FileProvider declared in the host app's manifest.
            PlatformConfig.setWXFileProvider(MKMobileUtil.getPackageName() + ".fileprovider");
        }
        if (isQQShareOpen) {
            PlatformConfig.setQQZone(this.MKQQAppid, this.MKQQAppkey);
            PlatformConfig.setQQFileProvider(MKMobileUtil.getPackageName() + ".fileprovider");
        }
        if (isWeiboShareOpen) {
            PlatformConfig.setSinaWeibo(this.MKWeiboAppid, this.MKWeiboAppkey, "http://sns.whalecloud.com");
            PlatformConfig.setSinaFileProvider(MKMobileUtil.getPackageName() + ".fileprovider");
        }
        if (isDouyinShareOpen) {
            PlatformConfig.setBytedance(this.MKDouyinAppid, this.MKDouyinAppid, this.MKDouyinAppkey,
                    MKMobileUtil.getPackageName() + ".fileprovider");
        }

    }

    /**
     * 分享
     */
    public void share(MKShareInfo mkShareInfo, OnShareStateListener onShareStateListener) {
        // Both values are stored before goShareActivity so that the later shareContent call can
        // read them.
        this.onShareStateListener = onShareStateListener;
        this.mkShareInfo = mkShareInfo;
        goShareActivity();
    }

    /**
     * 分享
     */
    public void shareContent(SHARE_MEDIA platform) {
        // 先判断是否安装对应应用
        if (platform.equals(SHARE_MEDIA.WEIXIN) && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            mkToast(context, "您还未安装此应用，请安装之后重试").show();
        } else if (platform.equals(SHARE_MEDIA.QQ) && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
            mkToast(context, "您还未安装此应用，请安装之后重试").show();
        } else if (platform.equals(SHARE_MEDIA.SINA) && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.SINA)) {
            mkToast(context, "您还未安装此应用，请安装之后重试").show();
        } else if (platform.equals(SHARE_MEDIA.BYTEDANCE)
                && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.BYTEDANCE)) {
            mkToast(context, "您还未安装此应用，请安装之后重试").show();
        } else {
            // Reached when the app is installed, or when the platform is not one of the four
            // checked above, such as QZONE; the current activity is finished before the share
            // starts.
            MKActivityManager.getAppManager().finishActivity();
            // Mode 0 sends text with an image, 1 sends text only and 2 sends a video; any other
            // mode sends nothing.
            if (mkShareInfo.getShareMode() == 0) {

                UMImage image = null;
                // Picture type picks the image source: 0 uses getPicUrl, 1 getPicFileName, 2 a
                // drawable resolved from getPicName, 3 getPicBitmap and 4 getPicByte.
                if (mkShareInfo.getSharePicType() == 0) {
                    image = new UMImage(context, mkShareInfo.getPicUrl());
                } else if (mkShareInfo.getSharePicType() == 1) {
                    image = new UMImage(context, mkShareInfo.getPicFileName());
                } else if (mkShareInfo.getSharePicType() == 2) {
                    image = new UMImage(context, MKResourceUtil.getDrawable(context, mkShareInfo.getPicName()));
                } else if (mkShareInfo.getSharePicType() == 3) {
                    image = new UMImage(context, mkShareInfo.getPicBitmap());
                } else if (mkShareInfo.getSharePicType() == 4) {
                    image = new UMImage(context, mkShareInfo.getPicByte());
                }

                // The thumbnail is a drawable resolved by name and is set only when that name is
                // non-empty.
                if (mkShareInfo.getThumb() != null && mkShareInfo.getThumb().length() > 0) {
                    image.setThumb(
                            new UMImage(context, MKResourceUtil.getDrawable(context, mkShareInfo.getThumb())));
                }
                image.compressStyle = UMImage.CompressStyle.SCALE;

                new ShareAction(context).withText(mkShareInfo.getShareText()).setPlatform(platform).withMedia(image)
                        .setCallback(shareListener).share();
            } else if (mkShareInfo.getShareMode() == 1) {
                new ShareAction(context).withText(mkShareInfo.getShareText()).setPlatform(platform)
                        .setCallback(shareListener).share();
            } else if (mkShareInfo.getShareMode() == 2) {
                // The video thumbnail, unlike the image thumbnail, goes as a string straight to
                // UMImage instead of being resolved as a drawable.
                UMVideo video = new UMVideo(mkShareInfo.getShareVideourl());
                video.setTitle(mkShareInfo.getShareTitle());
                if (mkShareInfo.getShareVideoThumb() != null && mkShareInfo.getShareVideoThumb().length() > 0) {
                    video.setThumb(new UMImage(context, mkShareInfo.getShareVideoThumb()));
                }
                video.setDescription(mkShareInfo.getShareDesc());
                new ShareAction(context).withText(mkShareInfo.getShareText()).setPlatform(platform).withMedia(video)
                        .setCallback(shareListener).share();
            }
        }
    }

    /**
     * 初始化用户调查
     */
    public void initUserSurvey(String roleID, String serverID) {
        // Must be called before getUserSurvey, which sends these ids; until then both are null.
        this.serverID = serverID;
        this.roleID = roleID;
    }

    /**
     * 获取用户调查信息
     */
    public void getUserSurvey(Activity context) {
        // Nothing is requested while userSurveyOpen is 0, its default.
        if (this.userSurveyOpen == 0) {
            return;
        }
        MKUserSurveyMethod mkUserSurveyMethod = new MKUserSurveyMethod();
        mkUserSurveyMethod.server_id = this.serverID;
        mkUserSurveyMethod.role_id = this.roleID;
        // Token and uuid come from shared preferences and default to empty strings when not
        // stored.
        mkUserSurveyMethod.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
        mkUserSurveyMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        // The loading handler is built on the Activity argument, not on the static context field.
        mkUserSurveyMethod.post(new MKLoadingHandler(context) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MKLogger.i(TAG, "getUserSurvey:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject != null) {
                        // Error 0 goes straight to parsing; any code other than 0 or 1 ends
                        // handling with no callback.
                        if (jsonObject.optInt("error") != 0) {
                            if (jsonObject.optInt("error") != 1) {
                                return;
                            }
                            // error为1时先通知，随后仍解析返回的调查数据
                            goUserSurveyActivity(0);
                        }
                        JSONObject otherCfg = jsonObject.optJSONObject("data");
                        if (otherCfg == null) {
                            return;
                        }
                        // getJSONArray and getString throw JSONException when a key is missing,
                        // which stops parsing and is only logged, so goUserSurveyActivity(1) is
                        // skipped.
                        JSONArray arrayObject = otherCfg.getJSONArray("survey");
                        userSurveyNum = arrayObject.length();
                        surveyList = new ArrayList<MKSurveyModel>();
                        for (int i = 0; i < arrayObject.length(); i++) {
                            JSONObject surveyJSONObject = arrayObject.getJSONObject(i);
                            MKSurveyModel mkSurveyModel = new MKSurveyModel();
                            mkSurveyModel.surveyTime = surveyJSONObject.getString("countdown");
                            mkSurveyModel.surveyUrl = surveyJSONObject.getString("survey_url");
                            JSONArray arrayGiftArray = surveyJSONObject.getJSONArray("gift_content");
                            // Each gift in gift_content is appended to the survey's giftList in
                            // array order.
                            for (int j = 0; j < arrayGiftArray.length(); j++) {
                                MKGiftModel mkGiftModel = new MKGiftModel();
                                JSONObject giftJSONObject = arrayGiftArray.getJSONObject(j);
                                mkGiftModel.giftImage = giftJSONObject.getString("icon_url");
                                mkGiftModel.giftNum = giftJSONObject.getString("gift_num");
                                mkSurveyModel.giftList.add(mkGiftModel);
                            }
                            surveyList.add(mkSurveyModel);
                        }
                        // Called only after all surveys parse; error 1 with two surveys calls
                        // goUserSurveyActivity(0), then goUserSurveyActivity(1) with userSurveyNum
                        // 2.
                        goUserSurveyActivity(1);
                    }
                } catch (JSONException e) {
                    MKLogger.i(TAG, "exception:" + e);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Failure only runs the loading handler's own failure handling; no survey callback
                // follows.
                super.onFailure(error);
            }

        });
    }

}
