/*
 * Bridges the game's account, payment, ad and sharing calls to MKCommplatformSDK and reports the
 * same lifecycle to ThinkingAnalytics, AppsFlyer, Reyun Tracking, the bytedance AppLog and TopOn
 * rewarded video. The public initSDK(SDKParams) must run first: it copies parameters into fields,
 * runs the agreement step and, once that passes, the private initSDK sets up every service and
 * registers the platform callbacks that later answer login, switch, bind, register and payment.
 * Results go back to the game through U8SDK (numeric onResult codes, onLoginResult,
 * onSwitchAccount) or through the listener passed to each call. A service whose id parameter is
 * null or empty is skipped, and every later call that touches it repeats that check. Reyun can
 * start after login or registration has already happened, so those account ids are kept in fields
 * and replayed once it starts.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.TDFirstEvent;
import cn.thinkingdata.android.TDUpdatableEvent;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.android.mk.game.sdk.MKCommplatformSDK;
import com.android.mk.game.sdk.api.OnAFDataCommitListener;
import com.android.mk.game.sdk.api.OnInitAgreementListener;
import com.android.mk.game.sdk.api.OnInitListener;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnMKPayStateListener;
import com.android.mk.game.sdk.api.OnShareStateListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.entity.MKOrderInfo;
import com.android.mk.game.sdk.entity.MKShareInfo;
import com.android.mk.game.sdk.util.MKMobileUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.u8.sdk.ad.DJAccountLoginListener;
import com.u8.sdk.ad.OnRealNameVerifyListener;
import com.u8.sdk.ad.OnShareListener;
import com.u8.sdk.ad.RewardVideoAdInfo;
import com.u8.sdk.ad.RewardVideoAdListener;
import com.u8.sdk.ad.ShareInfo;
import com.u8.sdk.analytics.UDAgent;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.utils.U8SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MKSDK {
  /**
   * Shared instance, created on the first getInstance call; creation does no locking.
   */
  private static MKSDK instance = null;
  public static final String TAG = "TFSDK";
  /**
   * Rewarded video object that loadingAD creates after a successful login; gameRewardVideoAd and
   * all the ad callbacks read this same field.
   */
  private ATRewardVideoAd mRewardVideoAd;
  /**
   * Last role data passed to submitExtraData. bindSuccess reads it to resend role info after a
   * phone bind, and it stays null until the game first submits role data.
   */
  private UserExtraData userExtraData;

  /**
   * The fields below are filled by parseSDKParams. Each service id (TA_APP_ID, RY_APP_KEY,
   * TT_APP_ID, topOnAppID) gates its integration, which is skipped when the id is null or empty.
   */
  private String mk_game_id;
  private String mk_login_key;
  private String mk_pay_key;
  private Boolean mk_privacy_open;
  private String mk_user_agreement_url;
  private String mk_privacy_agreement_url;
  private String mk_bugly_app_id;
  private int mk_screen_orientation;
  private String appsflyerKey;
  private String topOnAppID;
  private String topOnAppKey;
  private String topOnAppADPosID;
  private String TA_APP_ID;
  private String TA_SERVER_URL;
  private String RY_APP_KEY;
  private String RY_APP_CHANNEL;
  private String TT_APP_ID;
  private String TT_APP_CHANNEL;
  /**
   * Becomes true right after the private initSDK is called from initAgreement, without waiting for
   * the platform's initSuccess callback. login() reads it to choose between starting login and
   * rerunning initialization.
   */
  private Boolean isInitSuccess = false;
  /**
   * Set by login() when initialization has to run first; the platform initSuccess callback then
   * calls login() again, so the game's one login request survives the re-init.
   */
  private Boolean isLogin = false;

  /**
   * ThinkingAnalytics instance. It is only assigned when TA_APP_ID is non-empty, so every use sits
   * behind that same check.
   */
  private ThinkingAnalyticsSDK taInstance;
  /**
   * Listener from the most recent gameRewardVideoAd call. Ad callbacks forward to it only when it
   * is non-null, and each new call replaces it.
   */
  private RewardVideoAdListener rewardVideoAdListener;


  /**
   * Returns the shared instance and creates it on first use; every other class reaches this object
   * through here.
   */
  public static MKSDK getInstance() {
    if (instance == null) {
      instance = new MKSDK();
    }
    return instance;
  }

  /**
   * Parameters must be in fields before initAgreement reads mk_privacy_open and the agreement
   * URLs. isLogin is cleared afterwards so this init does not start a login by itself.
   */
  public void initSDK(SDKParams params) {
        parseSDKParams(params);
        initAgreement();
        isLogin = false;
  }

  /**
   * Reyun deferral state. isReyunInit makes initReyunSDK run once, and the two "again" flags mark
   * a register or login that arrived before Reyun started and must be replayed.
   */
  private Boolean isReyunInit = false;
  private Boolean isNeedReyunAccountAgain = false;
  private Boolean isNeedReyunRegisterAgain = false;
  /**
   * Account ids held for replay by commitReyunEventAgain. Only the latest register and latest
   * login are kept, because each new callback overwrites its field.
   */
  private String registerAccount = null;
  private String loginAccount = null;

  /**
   * Resets init and Reyun state, then either shows the platform agreement dialog or skips it. Both
   * paths then start the other SDKs, optionally Reyun, and the private initSDK. login() also calls
   * this when init has not succeeded, so it must stay safe to run twice.
   */
  private void initAgreement() {
    isInitSuccess = false;
    isReyunInit = false;
    isNeedReyunAccountAgain = false;
    isNeedReyunRegisterAgain = false;
    U8SDK.getInstance().setNeedReyunDelay(true);
    // With the privacy dialog on, all later setup runs only from the success callback. Nothing is
    // initialized until the user accepts.
    if (mk_privacy_open) {
      MKCommplatformSDK.getInstance().initMKAgreement(U8SDK.getInstance().getContext(), mk_screen_orientation, mk_user_agreement_url, mk_privacy_agreement_url, new OnInitAgreementListener() {
        @Override
        public void initAgreemenSuccess() {
          U8SDK.getInstance().initOtherSDK(U8SDK.getInstance().getContext());
          // Reyun starts here only when an OAID for the current channel is already stored under
          // "sdk_oaid_" plus the channel, for example key "sdk_oaid_12" for channel "12".
          // Otherwise initReyunSDK is left for a later caller.
          if (U8SharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "sdk_oaid_"+U8SDK.getInstance().getCurrChannel(), "") != null && ((String) U8SharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "sdk_oaid_"+U8SDK.getInstance().getCurrChannel(), "")).length() > 0) {
            initReyunSDK();
          }
          initSDK();
          // Marked after the private initSDK returns. The platform's own initSuccess callback may
          // still be pending at this point.
          isInitSuccess = true;
        }

        @Override
        public void initAgreemenFail() {
          // Declining the agreement ends the app: the activity is finished and the process exits
          // with status 0.
          U8SDK.getInstance().getContext().finish();
          System.exit(0);
        }
      });
    }else {
      // Without the dialog, the agreement URLs are still handed to the platform, and then the same
      // steps as the success path run in the same order.
      MKCommplatformSDK.getInstance().setUserAgreement(mk_user_agreement_url);
      MKCommplatformSDK.getInstance().setPrivacyAgreement(mk_privacy_agreement_url);
      U8SDK.getInstance().initOtherSDK(U8SDK.getInstance().getContext());
      if (U8SharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "sdk_oaid_"+U8SDK.getInstance().getCurrChannel(), "") != null && ((String) U8SharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "sdk_oaid_"+U8SDK.getInstance().getCurrChannel(), "")).length() > 0) {
        initReyunSDK();
      }
      initSDK();
      isInitSuccess = true;
    }
  }

  /**
   * Sets up every analytics, attribution and ad service and registers the platform listeners. TA
   * must be configured before the platform init, because the platform's initSuccess callback
   * immediately writes TA user properties through submitTAUserInfo1.
   */
  private void initSDK() {

    Log.e(TAG,"==initSDK==");

      // TA setup adds the channel and SDK version as super properties on every event and
      // identifies the device by its Android ID. It also turns on automatic install, start, end,
      // screen view, click and crash events.
      if(TA_APP_ID!=null&&TA_APP_ID.length()>0){
          TDConfig config = TDConfig.getInstance(U8SDK.getInstance().getContext(), TA_APP_ID, TA_SERVER_URL);
          taInstance = ThinkingAnalyticsSDK.sharedInstance(config);
          ThinkingAnalyticsSDK.calibrateTimeWithNtp("time.apple.com");
          try {
            JSONObject properties = new JSONObject();
            properties.put("mj_log_channel", U8SDK.getInstance().getCurrChannel());
            properties.put("mj_mujoy_version", "1.4.5");
            taInstance.setSuperProperties(properties);
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // Until submitExtraData calls taInstance.login with a server_role id, events are tied
          // to this Android-ID distinct id.
          taInstance.identify(getAndroidId(U8SDK.getInstance().getContext()));

          List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
          taInstance.enableAutoTrack(eventTypeList);
      }

      // Key names the platform init reads from this map; the values are the ids and keys parsed
      // from SDKParams.
      HashMap<String, String> paramsMap = new HashMap<String, String>();
      paramsMap.put("game_id",mk_game_id);
      paramsMap.put("game_key",mk_login_key);
      paramsMap.put("game_secret",mk_pay_key);
      paramsMap.put("bugly_appid",mk_bugly_app_id);
      MKCommplatformSDK.getInstance().initMKSDK(U8SDK.getInstance().getContext(), paramsMap, mk_screen_orientation,
              new OnInitListener() {
                  @Override
                  public void initSuccess() {

                      // Reports init success to the game as onResult code 1, after copying the
                      // platform's share switch into U8SDK.
                      U8SDK.getInstance().setShareOpen(MKCommplatformSDK.getInstance().getShareOpen());
                      U8SDK.getInstance().onResult(1, "initSuccess");

                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("mj_channel_id", U8SDK.getInstance().getCurrChannel());
                        properties.put("mj_version_sdk", "1.4.5");
                        properties.put("mj_version_game", GUtils.getVersionName());
                        // Type 2 maps to user_setOnce, so channel and version keep the value from
                        // the first time they were written.
                        submitTAUserInfo1(2, "", properties);
                        Map<String, Object> eventValues = new HashMap<String, Object>();
                        gameEvent("af_init_success", eventValues);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(TA_APP_ID!=null&&TA_APP_ID.length()>0) {
                        // Aligns TA event time to the platform's server timestamp; this runs only
                        // when TA exists.
                        ThinkingAnalyticsSDK.calibrateTime(MKCommplatformSDK.getInstance().getCurrent_timestamp());
                    }
                      // Completes a login that login() queued while init was still pending.
                      if (isLogin){
                          login();
                      }
                  }

                  @Override
                  public void initFail() {
                      // Init failure reaches the game as onResult code 2; nothing is retried here,
                      // but the flag drops so that the next login queues and runs init again.
                      isInitSuccess = false;
                      U8SDK.getInstance().onResult(2, "initFail");
                  }

                  @Override
                  public void exitAppCallBack() {
                      // The platform can ask the app to quit; the activity is finished and the
                      // process exits.
                      U8SDK.getInstance().getContext().finish();
                      System.exit(0);
                  }
              },
              new OnLoginStateListener() {
                  @Override
                  public void loginSuccess(String showName, Boolean isVisitor) {
                      Log.e(TAG,"===loginSuccess==="+showName+"=="+MKCommplatformSDK.getInstance().getCustomRealName());

                      // If Reyun has not started yet, the account is stored and flagged so
                      // initReyunSDK replays it. The check on RY_APP_KEY means nothing is stored
                      // when Reyun is not configured.
                      if(RY_APP_KEY!=null&&RY_APP_KEY.length()>0) {
                          if(isReyunInit){
                              Tracking.setLoginSuccessBusiness(showName);
                          }else {
                              loginAccount = showName;
                              isNeedReyunAccountAgain= true;
                          }
                      }

                      Map<String, Object> eventValues = new HashMap<String, Object>();
                      gameEvent("af_mk_login", eventValues);

                      U8SDK.getInstance().setIsVisitor(isVisitor);
                      try {
                          JSONObject loginJSONObject = new JSONObject();
                          loginJSONObject.put("platformUserName",showName);
                          // Reports a login-type record (type 8) to UDAgent with fixed placeholder
                          // role values built by submitOtherData.
                          submitOtherData(8);

                          U8SDK.getInstance().setIsCustomRealName(MKCommplatformSDK.getInstance().getCustomRealName());
                          U8SDK.getInstance().setIdCardState(MKCommplatformSDK.getInstance().getIdCardState());

                          // The try block only prints exceptions, so a failure in the JSON or in
                          // the U8SDK setters before this line means the game never receives the
                          // login result.
                          U8SDK.getInstance().onLoginResult(loginJSONObject.toString());
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                      // Ad loading starts only after a successful login. Each later login builds a
                      // fresh ad object.
                      loadingAD();
                  }

                  @Override
                  public void loginFail() {
                      Log.e(TAG,"===loginFail===");
                      Map<String, Object> eventValues = new HashMap<String, Object>();
                      gameEvent("af_mk_login_fail", eventValues);
                      // Login failure reaches the game as onResult code 5.
                      U8SDK.getInstance().onResult(5, "loginFail");
                  }

                  @Override
                  public void bindSuccess(int type) {
                      U8SDK.getInstance().onResult(36, "bindSuccess");
                      submitOtherData(9);
                      // submitExtraData skips the role submit while no phone is bound, so this
                      // branch sends it after binding. userExtraData is null if the game never
                      // submitted a role.
                      if(MKCommplatformSDK.getInstance().getBindedPhone()&&userExtraData!=null){
                          MKCommplatformSDK.getInstance().submitCreateRoleInfo(userExtraData.getRoleID(), userExtraData.getServerID()+"");
                      }
                      Map<String, Object> eventValues = new HashMap<String, Object>();
                      gameEvent("af_login_bind", eventValues);
                  }

                  @Override
                  public void switchLoginSuccess(String showName) {
                      U8SDK.getInstance().setIsVisitor(false);
                      Log.e(TAG,"===switchLoginSuccess==="+showName);

                      if(RY_APP_KEY!=null&&RY_APP_KEY.length()>0) {
                          if(isReyunInit){
                              Tracking.setLoginSuccessBusiness(showName);
                          }else {
                              loginAccount = showName;
                              isNeedReyunAccountAgain= true;
                          }
                      }

                      Map<String, Object> eventValues = new HashMap<String, Object>();
                      gameEvent("af_login_switch", eventValues);
                      try {
                          JSONObject loginJSONObject = new JSONObject();
                          loginJSONObject.put("platformUserName",showName);

                          submitOtherData(8);

                          U8SDK.getInstance().setIsCustomRealName(MKCommplatformSDK.getInstance().getCustomRealName());
                          U8SDK.getInstance().setIdCardState(MKCommplatformSDK.getInstance().getIdCardState());
                          U8SDK.getInstance().onSwitchAccount(loginJSONObject.toString());
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }

                  @Override
                  public void nameAuthSuccessCallBack(int idCardState) {

                      Map<String, Object> eventValues = new HashMap<String, Object>();
                      gameEvent("af_mj_complete_verified", eventValues);

                      U8SDK.getInstance().onResult(37, idCardState+"");
                  }

                  @Override
                  public void registerSuccess(String account) {
                      if(RY_APP_KEY!=null&&RY_APP_KEY.length()>0) {
                          if(isReyunInit){
                              Tracking.setRegisterWithAccountID(account);
                          }else {
                              registerAccount = account;
                              isNeedReyunRegisterAgain= true;
                          }
                      }

                      if(TT_APP_ID!=null&&TT_APP_ID.length()>0) {
                          GameReportHelper.onEventRegister("examplechannel", true);
                      }
                  }
              },
              new OnSubmitTADataListener() {
                  @Override
                  public void submitTAUserInfo(int type, String eventID, JSONObject properties) {
                      submitTAUserInfo1(type, eventID, properties);
                  }
              });

    // AppsFlyer is given the IMEI when it can be read and otherwise the platform's Android ID.
    // getDeviceIMEI returns the text "null" when telephony gives null, which is why that string is
    // rejected.
    String afAndroidDeviceID;
      if(getDeviceIMEI()!=null&&getDeviceIMEI().length()>0&&(!getDeviceIMEI().equals("null"))){
          afAndroidDeviceID = getDeviceIMEI();
      }else{
          afAndroidDeviceID = MKMobileUtil.getAndroidId();
      }
    AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
      @Override
      public void onConversionDataSuccess(Map<String, Object> conversionData) {
          // The preference flag is written before the event is sent, so "af_ledu" goes out at most
          // once per install even if later conversion callbacks arrive.
          if(!(Boolean) MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "af_ledu",false)){
              MKSharedPreferencesUtil.setParam(U8SDK.getInstance().getContext(), "af_ledu",true);
              Map<String, Object> eventValues = new HashMap<String, Object>();
              gameEvent("af_ledu", eventValues);
          }
        // The attribution data is only logged; nothing here stores or forwards it.
        for (String attrName : conversionData.keySet()) {
          Log.e(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
        }
      }

      @Override
      public void onConversionDataFail(String errorMessage) {
          Log.e(TAG, "error getting conversion data: " + errorMessage);
      }

      @Override
      public void onAppOpenAttribution(Map<String, String> attributionData) {
        for (String attrName : attributionData.keySet()) {
          Log.e(TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
        }
      }

      @Override
      public void onAttributionFailure(String errorMessage) {
          Log.e(TAG, "error onAttributionFailure : " + errorMessage);
      }
    };
    // The collection setters run between init and start(), so they are in place before AppsFlyer
    // begins sending.
    AppsFlyerLib.getInstance().setDebugLog(true);

    AppsFlyerLib.getInstance().init(appsflyerKey, conversionListener, U8SDK.getInstance().getApplication().getApplicationContext());
      AppsFlyerLib.getInstance().setCollectOaid(true);
      AppsFlyerLib.getInstance().setCollectAndroidID(true);
      AppsFlyerLib.getInstance().setAndroidIdData(afAndroidDeviceID);
      AppsFlyerLib.getInstance().setCollectIMEI(true);

    AppsFlyerLib.getInstance().start(U8SDK.getInstance().getApplication().getApplicationContext());

    // Links AppsFlyer data to the TA distinct id. The account id stays empty until submitExtraData
    // replaces it with server_role.
    if (TA_APP_ID!=null&&TA_APP_ID.length() > 0) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("ta_distinct_id", taInstance.getDistinctId());
        eventValues.put("ta_account_id", "");
        AppsFlyerLib.getInstance().setAdditionalData(eventValues);
    }

    // TopOn starts only when an app id is configured. It receives the Android ID as "user_id" in
    // its custom map before init.
    if (topOnAppID!=null&&topOnAppID.length() > 0) {
        ATSDK.setNetworkLogDebug(true);
        ATSDK.integrationChecking(U8SDK.getInstance().getApplication());

        Map<String, Object> customMap = new HashMap<String, Object>();
        customMap.put("user_id", getAndroidId(U8SDK.getInstance().getContext()));
        ATSDK.initCustomMap(customMap);

        ATSDK.init(U8SDK.getInstance().getContext(), topOnAppID, topOnAppKey);
    }

      // Forwards resume, pause and activity results to the platform. Each super call keeps the
      // adapter's default behaviour.
      U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
          @Override
          public void onResume() {
              super.onResume();
              MKCommplatformSDK.getInstance().onResume();
          }

          @Override
          public void onPause() {
              super.onPause();
              MKCommplatformSDK.getInstance().onPause();
          }

          @Override
          public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
              MKCommplatformSDK.getInstance().onActivityResult(requestCode,resultCode,data);
          }
      });

      // A non-empty "device_active_time" preference means an earlier launch already recorded
      // activation; in that case only channel and SDK version are resent with setOnce.
      if(MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "device_active_time", "") != null&&((String) MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "device_active_time", "")).length() > 0){
          Log.e(TAG,"===device_active_time===");

          try {
              JSONObject properties = new JSONObject();
              properties.put("mj_channel_id", U8SDK.getInstance().getCurrChannel());
              properties.put("mj_version_sdk", "1.4.5");
              submitTAUserInfo1(2, "", properties);
          } catch (JSONException e) {
              e.printStackTrace();
          }

      }else {
          try {
              Log.e(TAG,"===device_active_time===1");
              // The marker is saved before any event is sent, so a later failure still leaves this
              // launch counted as the activation.
              MKSharedPreferencesUtil.setParam(U8SDK.getInstance().getContext(), "device_active_time","device_active_time");
              JSONObject activeTime = new JSONObject();
              activeTime.put("mj_device_active_time", getTime());
              submitTAUserInfo1(2, "", activeTime);

              JSONObject properties = new JSONObject();
              properties.put("mj_channel_id", U8SDK.getInstance().getCurrChannel());
              properties.put("mj_version_sdk", "1.4.5");
              submitTAUserInfo1(2, "", properties);

              if(TA_APP_ID!=null&&TA_APP_ID.length()>0) {
                  // A TDFirstEvent is used so that "mj_device_active" is recorded once per device
                  // rather than once per launch.
                  taInstance.track(new TDFirstEvent("mj_device_active", new JSONObject()));
              }
          } catch (JSONException e) {
              e.printStackTrace();
          }
      }

      // Events the platform asks for go through gameEvent with an empty map. A name starting with
      // "event_" therefore goes to Reyun instead of AppsFlyer.
      MKCommplatformSDK.getInstance().setAfDataCommitListener(new OnAFDataCommitListener() {
          @Override
          public void afDataCommit(String eventName) {
              Map<String, Object> eventValues = new HashMap<>();
              gameEvent(eventName, eventValues);
          }
      });
      // Passes the AppsFlyer UID to U8SDK after start(); the same value is used as "device_id" in
      // gameEvent.
      U8SDK.getInstance().setAfID(AppsFlyerLib.getInstance().getAppsFlyerUID(U8SDK.getInstance().getContext()));
      Log.e(TAG,"==init=="+AppsFlyerLib.getInstance().getAppsFlyerUID(U8SDK.getInstance().getContext()));

      // AppLog starts only with TT_APP_ID. IMEI collection and logging are off, auto tracking and
      // play tracking are on, and uploads are encrypted and compressed.
      if(TT_APP_ID!=null&&TT_APP_ID.length()>0) {
          InitConfig config = new InitConfig(TT_APP_ID, TT_APP_CHANNEL);
          config.setUriConfig(0);

          config.setImeiEnable(false);
          config.setAutoTrackEnabled(true);
          config.setLogEnable(false);
          config.setEnablePlay(true);
          AppLog.setEncryptAndCompress(true);
          AppLog.init(U8SDK.getInstance().getContext(), config);
      }
  }

  /**
   * Starts Reyun once, records a first-launch "event_2", replays any register or login that
   * arrived earlier, and stores the Reyun device id on a background thread.
   */
  public void initReyunSDK(){
      Log.e(TAG,"==initReyunSDK==");
      if(isReyunInit){
          return;
      }
      Log.e(TAG,"==initReyunSDK==isReyunInit");
      // The flag is set before the key check. With no RY_APP_KEY every later call still returns
      // early, and login or register callbacks never store accounts for replay.
      isReyunInit = true;
      if(RY_APP_KEY!=null&&RY_APP_KEY.length()>0){

          InitParameters initParameters = new InitParameters();
          initParameters.appKey = RY_APP_KEY;
          initParameters.channelId = RY_APP_CHANNEL;
          // The OAID from U8SDK is passed only when it is non-empty and does not start with five
          // zeros; otherwise Reyun receives null.
          if(U8SDK.getInstance().getSdkOaid()!=null&&U8SDK.getInstance().getSdkOaid().length()>0&&(!U8SDK.getInstance().getSdkOaid().startsWith("00000"))){
              initParameters.oaid = U8SDK.getInstance().getSdkOaid();
          }else {
              initParameters.oaid = null;
          }
          Tracking.initWithKeyAndChannelId(U8SDK.getInstance().getApplication(), initParameters);
          // "event_2" is sent only on the first Reyun init of an install. The "event_" prefix
          // makes gameEvent route it to Reyun.
          if(MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "reyun_active_time", "") != null&&((String) MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "reyun_active_time", "")).length() > 0){
              Log.e(TAG,"===reyun_active_time===");
          }else {
              MKSharedPreferencesUtil.setParam(U8SDK.getInstance().getContext(), "reyun_active_time","reyun_active_time");
              Map<String, Object> eventValues = new HashMap<String, Object>();
              gameEvent("event_2", eventValues);
          }
          // Must run after initWithKeyAndChannelId, because the replay calls Tracking directly.
          commitReyunEventAgain();
          // Waits 5 seconds on a separate thread before reading the device id. It then stores the
          // id both in U8SDK and in the "reyun_deviceid" preference.
          new Thread() {
              public void run() {
                  try {
                      Thread.sleep(5000);
                  } catch (InterruptedException e) {
                      e.printStackTrace();
                  }
                  Log.e(TAG, "reyun_deviceid:" + Tracking.getDeviceId());
                  U8SDK.getInstance().setReyunDeviceID(Tracking.getDeviceId());
                  U8SharedPreferencesUtil.setParam(U8SDK.getInstance().getContext(), "reyun_deviceid", Tracking.getDeviceId());
              }
          }.start();
      }

  }

  /**
   * Replays at most one register and one login, each with the latest stored account. The flags are
   * not cleared, but isReyunInit keeps this from running twice.
   */
  private void commitReyunEventAgain(){
      Log.e(TAG,"==commitReyunEventAgain==");
      if(isNeedReyunRegisterAgain) {
          Tracking.setRegisterWithAccountID(registerAccount);
      }
      if(isNeedReyunAccountAgain) {
          Tracking.setLoginSuccessBusiness(loginAccount);
      }
  }

  /**
   * Copies the channel parameters into fields. Missing keys leave whatever getString or getBoolean
   * return, and empty service ids later disable that service.
   */
  public void parseSDKParams(SDKParams params) {
      mk_game_id = params.getString("MK_GAME_ID");
      mk_login_key = params.getString("MK_LOGIN_KEY");
      mk_pay_key = params.getString("MK_PAY_KEY");
      mk_privacy_open = params.getBoolean("MK_PRIVACY_OPEN");
      mk_user_agreement_url = params.getString("MK_USER_AGREEMENT_URL");
      mk_privacy_agreement_url = params.getString("MK_PRIVACY_AGREEMENT_URL");
      mk_bugly_app_id = params.getString("MK_BUGLY_APP_ID");
      mk_screen_orientation = params.getInt("MK_SCREEN_ORIENTATION");
      appsflyerKey = params.getString("MK_APPSFLYER_KEY");
      topOnAppID = params.getString("MK_TOPON_APPID");
      topOnAppKey = params.getString("MK_TOPON_APPKEY");
      topOnAppADPosID = params.getString("MK_TOPON_APP_AD_POS_ID");
      TA_APP_ID = params.getString("MK_TA_APP_ID");
      TA_SERVER_URL = params.getString("MK_TA_SERVER_URL");
      RY_APP_KEY = params.getString("RY_APP_KEY");
      RY_APP_CHANNEL = params.getString("RY_APP_CHANNEL");
      TT_APP_ID = params.getString("TT_APP_ID");
      TT_APP_CHANNEL = params.getString("TT_APP_CHANNEL");
  }

  /**
   * Starts platform login when init has succeeded. Otherwise it queues the login in isLogin and
   * reruns initAgreement, and the platform initSuccess callback then calls this again.
   */
  public void login() {
    Log.e(TAG,"==login==");
      if(isInitSuccess){
          Map<String, Object> eventValues = new HashMap<String, Object>();
          gameEvent("af_start_login", eventValues);
          MKCommplatformSDK.getInstance().goLogin(U8SDK.getInstance().getContext());
      }else {
          isLogin = true;
          initAgreement();
      }
  }

    public void bindAccount() {
      MKCommplatformSDK.getInstance().goBindAccountActivity();
    }

  /**
   * Marks the switch as started by the game and opens the platform's switch screen. The result
   * arrives in switchLoginSuccess.
   */
  public void switchLogin() {
    MKCommplatformSDK.getInstance().setAndroidIDException(false);
    MKCommplatformSDK.getInstance().setSwitchAccountEntrance("game_call");
    MKCommplatformSDK.getInstance().goSwitchAccountActivity();
  }

  public void djChannelAccount(String code) {
      MKCommplatformSDK.getInstance().goDJLogin(U8SDK.getInstance().getContext(), code);
  }


  /**
   * Sends an event to Reyun when its id starts with "event_" and Reyun is configured, and
   * otherwise to AppsFlyer. A null map is replaced with an empty one.
   */
  public void gameEvent(String eventId, Map<String, Object> eventValues) {
  	Log.e(TAG,"=======gameEvent===="+eventId+"===");

      if(eventValues==null){
          eventValues = new HashMap<String, Object>();
      }
      if (eventId.startsWith("event_")) {
          Log.e(TAG,"=======Tracking===="+eventId+"===");
          if(RY_APP_KEY!=null&&RY_APP_KEY.length()>0) {
              Tracking.setEvent(eventId, eventValues);
          }
      } else {
          // The caller's map is changed in place by adding "device_id". A map reused for a second
          // call therefore still carries it.
          eventValues.put("device_id", AppsFlyerLib.getInstance().getAppsFlyerUID(U8SDK.getInstance().getContext()));
          AppsFlyerLib.getInstance().logEvent(U8SDK.getInstance().getApplication().getApplicationContext(), eventId, eventValues);
      }
  }

  /**
   * Stores the role, starts the platform survey for it and sends enter-game (type 3) or
   * create-role (type 2) events. With TA configured, it also updates the TA account, profile and
   * counters for those types and for type 13.
   */
  public void submitExtraData(UserExtraData data) {
        this.userExtraData = data;

      // data is read before any check, so passing null throws here.
      Log.e(TAG,"=="+userExtraData.getRoleID()+ "=="+ userExtraData.getServerID());
      MKCommplatformSDK.getInstance().initUserSurvey(userExtraData.getRoleID(), userExtraData.getServerID() + "");

    if (data.getDataType() == 3) {

        Map<String, Object> eventValues = new HashMap<String, Object>();
        gameEvent("af_mk_enter_game", eventValues);

        // Role info goes to the platform only once a phone is bound; otherwise bindSuccess sends
        // it later using userExtraData.
        if(MKCommplatformSDK.getInstance().getBindedPhone()){
            MKCommplatformSDK.getInstance().submitCreateRoleInfo(data.getRoleID(), data.getServerID() + "");
        }


    } else if (data.getDataType() == 2) {

        Map<String, Object> eventValues = new HashMap<String, Object>();
        gameEvent("af_mk_create_role", eventValues);

    }

      // Every TA step below shares one try, so an exception stops the remaining steps for this
      // call and is only printed.
      if(TA_APP_ID!=null&&TA_APP_ID.length()>0) {
          try {

              if (data.getDataType() == 3) {

                  // The TA account id is server and role joined by an underscore, for example
                  // server 5 and role "abc" give "5_abc".
                  taInstance.login(data.getServerID() + "_" + data.getRoleID());
                  JSONObject loginProfile = new JSONObject();
                  loginProfile.put("mj_unique_ID_AndroidID", getAndroidId(U8SDK.getInstance().getContext()));
                  loginProfile.put("mj_unique_ID_Mac", GUtils.getMacAddress(U8SDK.getInstance().getContext()));
                  // IMEI and OAID are added only when present and not the text "null"; the Android
                  // ID and MAC address are always set.
                  if(getDeviceIMEI()!=null&&getDeviceIMEI().length()>0&&(!getDeviceIMEI().equals("null"))){
                      loginProfile.put("mj_unique_ID_IMEI", getDeviceIMEI());
                  }
                  if(U8SDK.getInstance().getSdkOaid()!=null&&U8SDK.getInstance().getSdkOaid().length()>0&&(!U8SDK.getInstance().getSdkOaid().equals("null"))){
                      loginProfile.put("mj_unique_ID_OAID", U8SDK.getInstance().getSdkOaid());
                  }
                  submitTAUserInfo1(1, "", loginProfile);
                  Map<String, Object> eventValues = new HashMap<String, Object>();
                  eventValues.put("ta_distinct_id", taInstance.getDistinctId());
                  eventValues.put("ta_account_id", data.getServerID() + "_" + data.getRoleID());
                  AppsFlyerLib.getInstance().setAdditionalData(eventValues);

                  // mj_certificate_age is true only when the platform's id card state equals 3.
                  Boolean certificateAge = false;
                  if(MKCommplatformSDK.getInstance().getIdCardState()==3){
                      certificateAge=true;
                  }
                  JSONObject certificateProperties = new JSONObject();
                  certificateProperties.put("mj_certificate_age", certificateAge);
                  submitTAUserInfo1(0, "mj_login_role", certificateProperties);


                  // Count at most one active day per role per day, keyed by role id
                  JSONObject roleActiveTimes = new JSONObject();
                  long now = System.currentTimeMillis();
                  // dayStart is the UTC day start minus the raw zone offset. With offset 28800000
                  // and now = 864000000 + 3600000, it gives 864000000 - 28800000 = 835200000,
                  // which is stored for the role.
                  long dayStart = now / 86400000 * 86400000 - TimeZone.getDefault().getRawOffset();
                  roleActiveTimes.put("test", dayStart);
                  Log.d(TAG,"==jsonTime=="+data.getRoleID());
                  // The "role_active_time" preference holds a JSON map from role id to stored day
                  // start. A role not in the map gets its first active day, and a known role is
                  // checked against its stored time.
                  if (MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "role_active_time", "") != null && ((String) MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "role_active_time", "")).length() > 0) {
                      JSONObject jsonObject = new JSONObject((String) MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "role_active_time", ""));
                      Log.d(TAG,"==jsonTime=="+"1");
                      if(jsonObject.has(data.getRoleID())) {
                          Log.d(TAG,"==jsonTime2==");
                          Iterator<String> its = jsonObject.keys();
                          while (its.hasNext()) {
                              String key = its.next();
                              if (data.getRoleID().equals(key)) {
                                  // A known role counts another active day only when at least
                                  // 86400000 ms have passed since its stored time. Continuing the
                                  // example, that first happens at 835200000 + 86400000 =
                                  // 921600000.
                                  if (now - jsonObject.getLong(key) >= 86400000) {
                                      Log.d(TAG,"==jsonTime3==");
                                      JSONObject activeDays = new JSONObject();
                                      activeDays.put("mj_activedays", 1);
                                      submitTAUserInfo1(3, "", activeDays);
                                      jsonObject.put(data.getRoleID(), dayStart);
                                  }
                              }
                          }
                      }else {
                          Log.d(TAG,"==jsonTime4==");
                          JSONObject activeDays = new JSONObject();
                          activeDays.put("mj_activedays", 1);
                          submitTAUserInfo1(3, "", activeDays);
                          jsonObject.put(data.getRoleID(), dayStart);
                      }
                      // The map, with any updated entry, is written back whether or not a day was
                      // added.
                      MKSharedPreferencesUtil.setParam(U8SDK.getInstance().getContext(), "role_active_time",jsonObject.toString());
                  }else {
                      Log.d(TAG,"==jsonTime5==");
                      JSONObject activeDays = new JSONObject();
                  activeDays.put("mj_activedays", 1);
                  submitTAUserInfo1(3, "", activeDays);
                  // On the first save, roleActiveTimes already holds the "test" entry, so that key
                  // is stored alongside the role.
                  roleActiveTimes.put(data.getRoleID(), dayStart);
                  MKSharedPreferencesUtil.setParam(U8SDK.getInstance().getContext(), "role_active_time",roleActiveTimes.toString());
              }


                  // Every enter-game sets the last-login time and adds 1 to the total login count
                  // through user_add.
                  JSONObject lastLogin = new JSONObject();
                  lastLogin.put("mj_last_login", getTime());
                  submitTAUserInfo1(1, "", lastLogin);


                  JSONObject totalLoginNum = new JSONObject();
                  totalLoginNum.put("mj_total_login_num", 1);
                  submitTAUserInfo1(3, "", totalLoginNum);
              }

              // On creation, the TA account and AppsFlyer data switch to the server_role id. Role
              // profile fields are written with setOnce, and an "mj_create_role" event is tracked.
              if (data.getDataType() == 2) {

                  taInstance.login(data.getServerID() + "_" + data.getRoleID());

                  Map<String, Object> eventValues = new HashMap<String, Object>();
                  eventValues.put("ta_distinct_id", taInstance.getDistinctId());
                  eventValues.put("ta_account_id", data.getServerID() + "_" + data.getRoleID());
                  AppsFlyerLib.getInstance().setAdditionalData(eventValues);

                  JSONObject propertiesRoleUser = new JSONObject();
                  propertiesRoleUser.put("mj_role_id", data.getRoleID());
                  propertiesRoleUser.put("mj_birth", MKCommplatformSDK.getInstance().getBirthDay());
                  propertiesRoleUser.put("mj_role_name", data.getRoleName());
                  propertiesRoleUser.put("mj_rolename", data.getRoleName());
                  // The passport value is read from the platform's "displayName" preference and is
                  // empty when that preference is unset.
                  propertiesRoleUser.put("mj_passport", (String) MKSharedPreferencesUtil.getParam(U8SDK.getInstance().getContext(), "displayName", ""));
                  propertiesRoleUser.put("mj_server_id", data.getServerID());
                  propertiesRoleUser.put("mj_location", data.getServerName());
                  propertiesRoleUser.put("mj_channel_id", U8SDK.getInstance().getCurrChannel());
                  propertiesRoleUser.put("mj_version_sdk", "1.4.5");
                  propertiesRoleUser.put("mj_version_game", GUtils.getVersionName());
                  propertiesRoleUser.put("mj_role_create_time", getTime());
                  submitTAUserInfo1(2, "", propertiesRoleUser);

                  JSONObject propertiesRoleCreate = new JSONObject();
                  submitTAUserInfo1(0, "mj_create_role", propertiesRoleCreate);


              }

              // Type 13 sends only the role name, using type 2 (user_setOnce).
              if (data.getDataType() == 13) {
                  try {
                      JSONObject roleNameProperties = new JSONObject();
                      roleNameProperties.put("mj_role_name", data.getRoleName());
                      submitTAUserInfo1(2, "", roleNameProperties);
                  } catch (JSONException e) {
                      e.printStackTrace();
                  }
              }

          } catch (Exception e) {
              e.printStackTrace();
          }
      }

  }

  public void showAccountCenter() {
    Log.e(TAG,"==showAccountCenter==");
    MKCommplatformSDK.getInstance().goUserCenterActivity(0);

  }



  /**
   * Records the order with Reyun when configured, maps PayParams onto an MKOrderInfo and starts
   * platform payment. The game's extension string is echoed back in every result.
   */
  public void pay(final PayParams params) {
      Log.e(TAG,"==pay==");

      if(RY_APP_KEY!=null&&RY_APP_KEY.length()>0) {
          Map<String, String> paymentEventParams = new HashMap<String, String>();
          paymentEventParams.put("param1", params.getRoleId());
          paymentEventParams.put("param2", params.getRoleName());
          paymentEventParams.put("param3", params.getServerId());
          paymentEventParams.put("param4", params.getServerName());
          paymentEventParams.put("param5", params.getProductId());
          paymentEventParams.put("param6", params.getProductName());
          // The order is sent to Reyun in CNY, and the (int) cast drops any fraction of the price.
          Tracking.setOrder(params.getOrderID(), "CNY", (int) params.getPrice(), paymentEventParams);
      }



      MKOrderInfo mkOrderInfo = new MKOrderInfo();
      mkOrderInfo.setGame_order_id(params.getOrderID());
      mkOrderInfo.setDesc(params.getProductDesc());
      mkOrderInfo.setServer_id(params.getServerId());
      mkOrderInfo.setRole_name(params.getRoleName());
      mkOrderInfo.setPay_money(params.getPrice());
      mkOrderInfo.setRole_id(params.getRoleId());
      mkOrderInfo.setServer_name(params.getServerName());
      mkOrderInfo.setProduct_id(params.getProductId());
      mkOrderInfo.setExtra(params.getExtension());
      mkOrderInfo.setProduct_detail(params.getProduct_detail());

      Map<String, Object> eventValues = new HashMap<String, Object>();
      gameEvent("af_mk_order_init", eventValues);

      MKCommplatformSDK.getInstance().pay(U8SDK.getInstance().getContext(), mkOrderInfo, new OnMKPayStateListener() {
          @Override
          public void payStateCallBack(int payState, MKOrderInfo orderInfo) {
              // Pay state 1 becomes onResult 10 plus an AppLog purchase, 2 becomes 33 and 3
              // becomes 11. Any other state is ignored.
              switch (payState) {
                  case 1:
                      U8SDK.getInstance().onResult(10, params.getExtension());


                      if(TT_APP_ID!=null&&TT_APP_ID.length()>0) {
                          // AppLog gets one unit at the truncated int price, a fixed channel
                          // label, "¥" as currency and success true.
                          GameReportHelper.onEventPurchase(
                                  params.getProductDesc(),
                                  params.getProductName(),
                                  params.getProductId(),
                                  1,
                                  "examplechannel",
                                  "¥",
                                  true,
                                  (int) params.getPrice()
                          );
                      }

                    break;
                case 2:
                    U8SDK.getInstance().onResult(33, params.getExtension());
                    break;
                case 3:
                    U8SDK.getInstance().onResult(11, params.getExtension());
                    break;
                default:
                    break;
            }
        }
    });

  }

  /**
   * Builds a UserExtraData with the given type and fixed values ("1" ids and names, server 1, zero
   * money) and reports it through UDAgent. Types 8, 9 and 6 are used for login, bind and reward.
   */
  private void submitOtherData(int type) {

      UserExtraData data = new UserExtraData();
      data.setDataType(type);
      data.setMoneyNum(0);
      data.setRoleCreateTime(0L);
      data.setRoleID("1");
      data.setRoleName("1");
      data.setRoleLevel("1");
      data.setRoleLevelUpTime(1L);
      data.setServerID(1);
      data.setServerName("1");
      UDAgent.getInstance().submitUserInfo(U8SDK.getInstance().getContext(), data);
  }

  /**
   * Creates the TopOn rewarded video for the configured placement, wires its callbacks and starts
   * the first load. Close, play failure and load failure all trigger another load, so an ad is
   * normally being fetched or ready.
   */
  public void loadingAD(){
      Log.e(TAG,"=======loadingAD====");

      // Without a TopOn app id, no ad object is created.
      if(topOnAppID==null||topOnAppID.length()==0) {
          return;
      }
      mRewardVideoAd = new ATRewardVideoAd(U8SDK.getInstance().getContext(), topOnAppADPosID);

      mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
          @Override
          public void onRewardedVideoAdLoaded() {
              Log.e(TAG,"=======onRewardedVideoAdLoaded====");
              if(rewardVideoAdListener!=null){
                  rewardVideoAdListener.onRequestADSuccess();
              }
          }

          @Override
          public void onRewardedVideoAdFailed(AdError adError) {
              Log.e(TAG,"=======onRewardedVideoAdFailed===="+adError.getFullErrorInfo());
              // Each load failure starts a new thread that waits 10 seconds and loads again, so a
              // network that keeps failing is retried about every 10 seconds.
              new Thread() {
                  public void run() {
                      try {
                          Thread.sleep(10000);
                      } catch (InterruptedException e) {
                          e.printStackTrace();
                      }
                     mRewardVideoAd.load();
                  }
              }.start();
          }

          @Override
          public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
              submitTAUserInfo1(0, "mj_ad_init", new JSONObject());

              Map<String, Object> adValues = new HashMap<String, Object>();
              gameEvent("af_mk_ad_start", adValues);

              Log.e(TAG, "=======onRewardedVideoAdPlayStart====");
              // Maps known network firm ids to fixed labels; any other id stays "other" and is not
              // reported to Reyun.
              String networkName = "other";
              if (atAdInfo.getNetworkFirmId() == 6) {
                  networkName = "Mintegral";
              }else if (atAdInfo.getNetworkFirmId() == 8) {
                  networkName = "ylh";
              }else if (atAdInfo.getNetworkFirmId() == 29) {
                  networkName = "sigmob";
              }else if (atAdInfo.getNetworkFirmId() == 28) {
                  networkName = "ks";
              }else if (atAdInfo.getNetworkFirmId() == 15) {
                  networkName = "csj";
              }else if (atAdInfo.getNetworkFirmId() == 17) {
                  networkName = "oneway";
              }else if (atAdInfo.getNetworkFirmId() == 22) {
                  networkName = "bqt";
              }
              if(RY_APP_KEY!=null&&RY_APP_KEY.length()>0) {
                  // Reyun gets the show with the label, the ad source id and "1".
                  if (!networkName.equals("other")) {
                      Tracking.setAdShow(networkName, atAdInfo.getAdsourceId(), "1");
                  }
              }

          }

          @Override
          public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
              Log.e(TAG,"=======onRewardedVideoAdPlayEnd====");
          }

          @Override
          public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
              Log.e(TAG,"=======onRewardedVideoAdPlayFailed===="+adError.getFullErrorInfo());

              if(rewardVideoAdListener!=null){
                  // The ad error code is passed to the listener after Integer.valueOf, and a new
                  // load starts immediately.
                  rewardVideoAdListener.onRequestADFail(Integer.valueOf(adError.getCode()));
              }
              mRewardVideoAd.load();
          }

          @Override
          public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
              Log.e(TAG,"=======onRewardedVideoAdClosed====");
              if(rewardVideoAdListener!=null){
                  rewardVideoAdListener.onRewardVideoAdClose();
              }
              // Reloading after close prepares the next ad for the following gameRewardVideoAd
              // call.
              mRewardVideoAd.load();
          }

          @Override
          public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
              Log.e(TAG,"=======onRewardedVideoAdPlayClicked===="+atAdInfo.getNetworkFirmId()+"=="+atAdInfo.getAdsourceId());
              String networkName = "other";
              if (atAdInfo.getNetworkFirmId() == 6) {
                  networkName = "Mintegral";
              } else if (atAdInfo.getNetworkFirmId() == 8) {
                  networkName = "ylh";
              } else if (atAdInfo.getNetworkFirmId() == 29) {
                  networkName = "sigmob";
              } else if (atAdInfo.getNetworkFirmId() == 28) {
                  networkName = "ks";
              } else if (atAdInfo.getNetworkFirmId() == 15) {
                  networkName = "csj";
              } else if (atAdInfo.getNetworkFirmId() == 17) {
                  networkName = "oneway";
              } else if (atAdInfo.getNetworkFirmId() == 22) {
                  networkName = "bqt";
              }
              if(RY_APP_KEY!=null&&RY_APP_KEY.length()>0) {
                  if (!networkName.equals("other")) {
                      Tracking.setAdClick(networkName, atAdInfo.getAdsourceId());
                  }
              }
          }

          @Override
          public void onReward(ATAdInfo atAdInfo) {
              Log.e(TAG,"=======onReward====");
              submitTAUserInfo1(0, "mj_ad_finish", new JSONObject());

              Map<String, Object> adValues = new HashMap<String, Object>();
              gameEvent("af_showads", adValues);
              // The same adValues map goes to both calls, so "event_8" reaches Reyun with the
              // "device_id" that the first call added.
              gameEvent("event_8", adValues);

              if(rewardVideoAdListener!=null){
                  rewardVideoAdListener.onRewardVideoAdComplete();
                  // The reward is reported to UDAgent as type 6 only when a game listener is
                  // present.
                  submitOtherData(6);
              }
          }
      });
      mRewardVideoAd.load();
  }

  /**
   * Stores the listener and shows the ad if it is ready. Otherwise it reports code 1000 and starts
   * a load. The ad object comes from loadingAD, which runs after login; until then, or without a
   * TopOn app id, there is none, and only code 1000 is reported.
   */
  public void gameRewardVideoAd(Activity activity, RewardVideoAdInfo rewardVideoAdInfo, final RewardVideoAdListener rewardVideoAdListener){
      Log.e(TAG,"===gameRewardVideoAd===");
      this.rewardVideoAdListener = rewardVideoAdListener;

      if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
          mRewardVideoAd.show(U8SDK.getInstance().getContext());
      }else {
          if(rewardVideoAdListener!=null){
              rewardVideoAdListener.onRequestADFail(1000);
          }
          if (mRewardVideoAd != null) {
              mRewardVideoAd.load();
          }
      }

  }

  /**
   * Passes the name and id code to platform verification. On success it sends
   * "af_mj_complete_verified" before forwarding the type, and failures are forwarded unchanged.
   */
  public void realNameVerify(String username, String usercode, final OnRealNameVerifyListener onRealNameVerifyListener){
      Log.e(TAG,"=======realNameVerify========");

      MKCommplatformSDK.getInstance().goCPRealNameVerify(username, usercode, new com.android.mk.game.sdk.api.OnRealNameVerifyListener() {
          @Override
          public void onRealNameVerifySuccess(int type) {
              Map<String, Object> eventValues = new HashMap<String, Object>();
              gameEvent("af_mj_complete_verified", eventValues);

              if(onRealNameVerifyListener!=null){
                  onRealNameVerifyListener.onRealNameVerifySuccess(type);
              }
          }

          @Override
          public void onRealNameVerifyFail(int code, String msg) {
              if(onRealNameVerifyListener!=null){
                  onRealNameVerifyListener.onRealNameVerifyFail(code, msg);
              }
          }
      });

  }

  /**
   * Always reports success with {"account":""}; the fail branch runs only if building that JSON
   * throws.
   */
  public void djAccountLogin(final DJAccountLoginListener djAccountLoginListener){
      Log.e(TAG, "=======djAccountLogin========");
      try {
          JSONObject loginJSONObject = new JSONObject();


          loginJSONObject.put("account", "");

          if (djAccountLoginListener!=null) {
              djAccountLoginListener.onAccountLoginSuccess(loginJSONObject.toString());
          }
      } catch (Exception e) {
          if (djAccountLoginListener!=null) {
              djAccountLoginListener.onAccountLoginFail(e.toString());
          }
      }
  }

  /**
   * Copies the game's share request into an MKShareInfo and forwards platform share start,
   * success, fail and cancel to the listener when one is given.
   */
  public void share(ShareInfo shareInfo, final OnShareListener onShareListener){
      Log.e(TAG,"==share=="+shareInfo.getShareMode()+shareInfo.getSharePicType()+"=="+shareInfo.getPicFileName());
      MKShareInfo mkShareInfo = new MKShareInfo();

      mkShareInfo.setShareMode(shareInfo.getShareMode());
      // The picture type is copied only for share mode 0. Text, URL, file name, bitmap, bytes,
      // video and title fields are copied only when non-null and, for strings, non-empty.
      if(shareInfo.getShareMode()==0){
        mkShareInfo.setSharePicType(shareInfo.getSharePicType());
      }
      if(shareInfo.getShareText()!=null&&shareInfo.getShareText().length()>0){
        mkShareInfo.setShareText(shareInfo.getShareText());
      }
      if(shareInfo.getPicUrl()!=null&&shareInfo.getPicUrl().length()>0){
        mkShareInfo.setPicUrl(shareInfo.getPicUrl());
      }
      if(shareInfo.getPicFileName()!=null&&shareInfo.getPicFileName().length()>0){
        mkShareInfo.setPicFileName(shareInfo.getPicFileName());
      }
      if(shareInfo.getPicBitmap()!=null){
          mkShareInfo.setPicBitmap(shareInfo.getPicBitmap());
      }
      if(shareInfo.getPicByte()!=null){
          mkShareInfo.setPicByte(shareInfo.getPicByte());
      }
      if(shareInfo.getShareVideourl()!=null&&shareInfo.getShareVideourl().length()>0){
          mkShareInfo.setShareVideourl(shareInfo.getShareVideourl());
      }
      if(shareInfo.getShareVideoThumb()!=null&&shareInfo.getShareVideoThumb().length()>0){
          mkShareInfo.setShareVideoThumb(shareInfo.getShareVideoThumb());
      }
      if(shareInfo.getShareTitle()!=null&&shareInfo.getShareTitle().length()>0){
          mkShareInfo.setShareTitle(shareInfo.getShareTitle());
      }
      if(shareInfo.getShareDesc()!=null&&shareInfo.getShareDesc().length()>0){
          mkShareInfo.setShareDesc(shareInfo.getShareDesc());
      }

      MKCommplatformSDK.getInstance().share(mkShareInfo, new OnShareStateListener() {
          @Override
          public void shareSuccess(String platform) {
              Log.e(TAG,"==shareSuccess=="+platform);
              if(onShareListener!=null){
                  onShareListener.shareSuccess(platform);
              }
          }

          @Override
          public void shareFail(String platform, String msg) {
              Log.e(TAG,"==shareFail=="+platform);
              if(onShareListener!=null){
                  onShareListener.shareFail(platform, msg);
              }
          }

          @Override
          public void shareCancel(String platform) {
              Log.e(TAG,"==shareCancel=="+platform);
              if(onShareListener!=null){
                  onShareListener.shareCancel(platform);
              }
          }

          @Override
          public void shareStart(String platform) {
              Log.e(TAG,"==shareStart=="+platform);
              if(onShareListener!=null){
                  onShareListener.shareStart(platform);
              }
          }
      });
  }



    /**
     * Formats the current time with millisecond precision in the default time zone; Locale.CHINA
     * only affects how the digits are printed.
     */
    public String getTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Reads the ANDROID_ID setting through the context's content resolver; TA identification and
     * the TopOn user id use this value.
     */
    public static String getAndroidId(Context ctx) {
        return Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Routes one TA write by type: 0 track, 1 user_set, 2 user_setOnce, 3 user_add, 4 super
     * properties, 5 gameEvent, 6 first event, 7 updatable event. Other types do nothing, and
     * jsonObject must be non-null because it is logged first.
     */
    public void submitTAUserInfo1(int eventType, String eventID, JSONObject jsonObject) {
        Log.e(TAG, "eventType: " + eventType + "=eventID: " + eventID + "=jsonObject: " + jsonObject.toString());

        if (TA_APP_ID!=null&&TA_APP_ID.length() > 0) {
            if (eventType == 0) {
                taInstance.track(eventID, jsonObject);
            }

            if (eventType == 1) {
                taInstance.user_set(jsonObject);
            }

            if (eventType == 2) {
                taInstance.user_setOnce(jsonObject);
            }

            if (eventType == 3) {
                taInstance.user_add(jsonObject);
            }

            if (eventType == 4) {
                taInstance.setSuperProperties(jsonObject);
            }


            // Type 5 goes to gameEvent but is still only reached when TA is configured.
            if (eventType == 5) {
                gameEvent(eventID, null);
            }

            if (eventType == 6) {
                taInstance.track(new TDFirstEvent(eventID, jsonObject));
            }

            if (eventType == 7) {
                long unixTime = System.currentTimeMillis();
                // The update id is the UTC day start plus 60, followed by the SDK user id. For
                // example, day start 864000000 and user "123" give "864000060123", so repeats by
                // that user on the same day update one event.
                String eventName = (unixTime / 86400000 * 86400000 + 60) + U8SDK.getInstance().getSDKUserID();
                Log.e(TAG, "submitTAUserInfo17==" + eventName);
                taInstance.track(new TDUpdatableEvent(eventID, jsonObject, eventName));
            }


        }
    }

    /**
     * Returns the telephony device id appended to an empty string. A null id becomes the text
     * "null", and any exception, such as a missing permission, leaves "".
     */
    private static String getDeviceIMEI() {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) U8SDK.getInstance().getApplication().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Get the phone ID
            deviceId += tm.getDeviceId();
        } catch (Exception ignored) {
        }
        return deviceId;
    }
}
