/*
 * Exposes device, account, payment, ad and app-lifecycle operations to Unity through a lazily
 * created singleton. Most methods take a JSON string, parse it with org.json, and pass typed
 * objects on to U8Platform or U8SDK. Results go back either as return values or, for rewarded
 * video ads, as UnitySendMessage calls to a Unity object named "PlatformHelper". Every method that
 * needs a Context gets it from getUnityActivity, and many cast that activity to GameActivity.
 * Parse failures are caught and their stack traces printed, and the method then returns without
 * forwarding anything.
 */
package com.pelvovex.gamelibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelvovex.gamecenter.util.UnityCppBootUtils;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.ad.RewardVideoAdInfo;
import com.u8.sdk.ad.RewardVideoAdListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHelper {

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PlatformHelper getInstance() {
        if (_instance == null)
            _instance = new PlatformHelper();
        return _instance;
    }

    private static PlatformHelper _instance = null;

    /**
     * Held weakly so the static singleton does not keep the activity from being collected.
     */
    private WeakReference<Activity> _unityActivity = null;

    /**
     * The reference is taken again from UnityPlayer.currentActivity whenever it no longer points
     * to it, so an activity created after the first call, such as a recreated one, is picked up.
     */
    public Activity getUnityActivity() {
        if(_unityActivity == null || _unityActivity.get() != UnityPlayer.currentActivity)
            _unityActivity = new WeakReference<Activity>(UnityPlayer.currentActivity);
        return _unityActivity.get();
    }

    public final static String TAG = "Unity3D";

    public void initAdSDK(String json){

    }

    public void applogPostEventRegister() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("register","register");
    }

    public void applogPostEventLogin(String account) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account",account);
    }

    public void applogPostEventBuyItem(String params) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(params);
            map.put("content_type",json.getString("content_type"));
            map.put("content_name",json.getString("content_name"));
            map.put("content_id",json.getString("content_id"));
            map.put("content_num",json.getInt("content_num"));
            map.put("payment_channel",json.getString("payment_channel"));
            map.put("currency",json.getString("currency"));
            map.put("is_success",true);
            map.put("currency_money",json.getInt("currency_money"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each top-level key of obj into a HashMap. Nested objects and arrays stay as
     * JSONObject or JSONArray values rather than being converted. If an exception occurs, the
     * entries copied so far are returned.
     */
    public static Map<String, Object> Json2Map(JSONObject obj) {
        Map<String, Object> map = new HashMap<>();
        try {
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = obj.get(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public void applogPostEventCustom(String eventId, String dataStr) {
        // Logs the event id and raw data before parsing, so the input is recorded even when
        // dataStr is malformed JSON.
        Log.d(TAG, "applogPostEventCustom,event:" + eventId+",params:"+dataStr);
        try {
            JSONObject json = new JSONObject(dataStr);
            Json2Map(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Key under which getDeviceId caches its result in the default SharedPreferences.
     */
    private static String PREF_KEY_DEVICE_ID = "PREF_KEY_DEVICE_ID";



    public String getU8Channel() {
        // Decimal text of getU8ChannelId; for example, a channel id of 2 becomes "2".
        return String.valueOf(getU8ChannelId());
    }

    public int getU8ChannelId() {
        // A channel id of 0 from U8SDK is replaced by 2, so this never returns 0; every other
        // value passes through unchanged.
        int chId = U8SDK.getInstance().getCurrChannel();
        if(chId == 0)
            chId = 2;
        return chId;
    }

    public boolean isVisitor() {
        return U8SDK.getInstance().getIsVisitor();
    }


    public String getSDKStatusInfo() {
        // Returned unchanged if building or serializing the JSON throws.
        String res = "Unknown";
        try{
            JSONObject json = new JSONObject();

            //获取广告信息
            String adAppId = "";
            String adAppName = "";
            String adCodeId = "";
            json.put("adAppId", adAppId);
            json.put("adAppName", adAppName);
            json.put("adCodeId", adCodeId);

            //获取AppLog信息
            String applogAppId = "";
            String applogAppName = "";
            String applogChannel = "";
            json.put("applogAppId", applogAppId);
            json.put("applogAppName", applogAppName);
            json.put("applogChannel", applogChannel);
            // toString(4) pretty-prints the object with four-space indentation, one key per line.
            res = json.toString(4);
        } catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    //激活广告视频
    public void loadAd(final String adCodeID,final String userId , final String rewardName,final int rewardAccount,final String extra) {
        // Builds a RewardVideoAdInfo with orientation fixed at 1 and a fixed media-extra string,
        // then asks U8Platform to show a rewarded video. Each listener callback relays to the
        // Unity object "PlatformHelper" and passes adCodeID as the message. The exception is
        // request failure, which sends the numeric error code as text.
        Log.d("U8SDK", "adCodeID = :" + adCodeID);
        RewardVideoAdInfo adInfo = new RewardVideoAdInfo();
        adInfo.setRewardVideoAdID(adCodeID);
        adInfo.setRewardVideoName(rewardName);
        adInfo.setRewardVideoAccount(rewardAccount);
        adInfo.setOrientation(1);
        adInfo.setUserId(userId);;	//用户ID
        adInfo.setMediaExtra("视频额外参数");
        adInfo.setExtra(extra);		//自定义参数
        // The cast throws ClassCastException if the Unity activity is not a GameActivity; the same
        // holds for every other GameActivity cast below.
        GameActivity activity = (GameActivity)this.getUnityActivity();
        U8Platform.getInstance().gameRewardVideoAd(activity, adInfo, new RewardVideoAdListener() {
            @Override
            public void onRequestADSuccess(){
                UnityPlayer.UnitySendMessage("PlatformHelper","OnAdVideoPullSucceed",adCodeID);
            }
            @Override
            public void onRequestADFail(int code){
                UnityPlayer.UnitySendMessage("PlatformHelper","OnLoadAdVideoFail",Integer.toString(code));
            }
            @Override
            public void onRewardVideoAdComplete(){
                UnityPlayer.UnitySendMessage("PlatformHelper","OnAdVideoComplete",adCodeID);
            }

            // Cancellation is not forwarded to Unity.
            @Override
            public void onRewardVideoAdCancel(){
            }

            @Override
            public void onRewardVideoAdSkipped() {
                UnityPlayer.UnitySendMessage("PlatformHelper","OnRewardVideoAdSkipped",adCodeID);
            }

            @Override
            public void onRewardVideoAdClose(){
                UnityPlayer.UnitySendMessage("PlatformHelper","OnAdVideoClose",adCodeID);
            }
        });
    }


    /**
     * 获取CPU架构
     *
     * @return
     */
    public String getArchAbi() {
        return UnityCppBootUtils.getArchAbi();
    }

    /**
     * 获取补丁包文件所在目录
     * @return
     */
    public String getPatchDir() {
        // Delegates to UnityCppBootUtils, with the cached Unity activity as context.
        return UnityCppBootUtils.getPatchDir(getUnityActivity());
    }

    /**
     * 获取补丁包版本文件
     * @return
     */
    public  String getPatchVersionFile() {
        return UnityCppBootUtils.getPatchVersionFile(getUnityActivity());
    }

    /**
     * 获取设备 android_id(SSAID)
     *
     * @return
     */
    public String getAndroidId() {
        // Settings.Secure.getString can return null. That case becomes an empty string, so callers
        // always receive a non-null value.
        String ssaid = Settings.Secure.getString(getUnityActivity().getContentResolver(),  android.provider.Settings.Secure.ANDROID_ID);
        if(ssaid == null){
            ssaid = "";
        }
        return ssaid;
    }

    /**
     * 获取 设备ID
     * 优先读取SharedPreferences中缓存的设备ID,
     * 没有缓存时获取设备ID并存入SharedPreferences
     * @return
     */
    public String getDeviceId() {
        // Lookup order is: the cached preference value; then, only if READ_PHONE_STATE is granted,
        // the IMEI (or the MEID when the IMEI is empty) on API 26 and above, or getDeviceId below
        // 26; then the SSAID. The chosen value is stored, so later calls return it without
        // querying TelephonyManager.
        SharedPreferences _sp = PreferenceManager.getDefaultSharedPreferences(getUnityActivity());
        String deviceId = _sp.getString(PREF_KEY_DEVICE_ID, "");
        if (deviceId == null || deviceId.isEmpty()) {
            try {
                if (ActivityCompat.checkSelfPermission(getUnityActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) getUnityActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    // getImei and getMeid exist only from API 26, which is why older versions use
                    // getDeviceId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceId = tm.getImei();
                        if (deviceId == null || deviceId.isEmpty()) {
                            deviceId = tm.getMeid();
                        }
                    } else {
                        deviceId = tm.getDeviceId();
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a SecurityException from TelephonyManager, resets the value
                // to null so that the SSAID fallback below runs.
                deviceId = null;
            }
            if (deviceId == null || deviceId.isEmpty()) {
                // 如果无权访问设备ID,那么就使用SSAID
                deviceId = getAndroidId();
            }
            // commit writes synchronously. If the SSAID is also empty, an empty string is stored.
            // Because empty counts as missing at the top, the whole lookup then runs again on the
            // next call.
            SharedPreferences.Editor editor = _sp.edit();
            editor.putString(PREF_KEY_DEVICE_ID, deviceId);
            editor.commit();
        }
        return deviceId;
    }

    public String getPelvovexUUID() {
        return getDeviceId();
    }


    //U8登录账号
    public void accountLogin(String  extra) {
        // The extra string is passed through unparsed to U8Platform.djChannelAccount.
        U8Platform.getInstance().djChannelAccount(extra);
    }

    public void djAccountLogin() {}

    public void djChannelAccount(String account) {}

    public void submitExtraData(String dataStr){
        // Malformed JSON is logged and nothing is submitted. A missing or non-integer dataType
        // makes parseGameData return null, and then nothing is submitted either.
        Log.d("U8SDK", "submitExtraData data str:" + dataStr);
        try {
            JSONObject json = new JSONObject(dataStr);
            UserExtraData data = parseGameData(json);
            if (data != null)
                U8Platform.getInstance().submitExtraData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //精包充值，参数json
    public void buyItem(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            PayParams payParams = new PayParams();
            // The buy number is always 1, whatever the input JSON contains.
            payParams.setBuyNum(1);
            if(json.has("coinNum")) {
                payParams.setCoinNum(json.getInt("coinNum"));
            }
            if(json.has("extension")) {
                payParams.setExtension(json.getString("extension"));
            } else {
                //这里保证测试不重复不能被删除 否则订单会重复引起问题
                payParams.setExtension("" +  System.currentTimeMillis());
            }
            if(json.has("productId")) {
                payParams.setProductId(json.getString("productId"));
            } else {
                // Thrown only to skip the pay call, since productId is the one required field. The
                // catch below also handles wrong-typed optional fields; for example, a non-numeric
                // "price" aborts the whole payment.
                throw new Exception("ProductId is null");
            }
            if(json.has("payNotifyUrl")) {
                payParams.setPayNotifyUrl(json.getString("payNotifyUrl"));
            }
            if(json.has("productName")) {
                payParams.setProductName(json.getString("productName"));
            }
            if(json.has("productDesc")) {
                payParams.setProductDesc(json.getString("productDesc"));
            }
            if(json.has("price")) {
                payParams.setPrice(json.getDouble("price"));
            }
            if(json.has("roleId")) {
                payParams.setRoleId(json.getString("roleId"));
            }
            if(json.has("roleLevel")) {
                payParams.setRoleLevel(json.getInt("roleLevel"));
            }
            if(json.has("roleName")) {
                payParams.setRoleName(json.getString("roleName"));
            }
            if(json.has("serverId")) {
                payParams.setServerId(json.getString("serverId"));
            }
            if(json.has("serverName")) {
                payParams.setServerName(json.getString("serverName"));
            }
            if(json.has("vip")) {
                payParams.setVip(json.getString("vip"));
            }
            // Runs only after every present field has parsed successfully.
            U8Platform.getInstance().pay(getUnityActivity(), payParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //U8基础平台切换账号
    public void switchAccount(){
        // switchLogin receives the activity as a GameActivity.
        GameActivity activity = (GameActivity)this.getUnityActivity();
        U8Platform.getInstance().switchLogin(activity);
    }

    //U8基础平台 个人中心
    public void showAccountCenter() {
        // No activity is passed here, unlike switchAccount and bindVistorAccount.
        U8Platform.getInstance().showAccountCenter();
    }

    //U8 基础平台 访客绑定到账号
    public void bindVistorAccount(){
        GameActivity activity = (GameActivity)this.getUnityActivity();
        U8Platform.getInstance().bindAccount(activity);
    }

    /**
     * dataType is required: if it is missing or not an int, the catch returns null. The other role
     * and server fields are optional. Money number is fixed at 100. serverId is read as an int, so
     * a value like "s1" also yields null. Both timestamps are current Unix seconds; for example,
     * 12345 ms becomes 12.
     */
    private UserExtraData parseGameData(JSONObject json){
        try {
            int dataType = json.getInt("dataType");
            UserExtraData data = new UserExtraData();
            data.setDataType(dataType);
            data.setMoneyNum(100);
            if(json.has("roleId")) {
                data.setRoleID(json.getString("roleId"));
            }
            if(json.has("roleName")) {
                data.setRoleName(json.getString("roleName"));
            }
            if(json.has("roleLevel")) {
                data.setRoleLevel(json.getString("roleLevel"));
            }
            if(json.has("serverId")) {
                data.setServerID(json.getInt("serverId"));
            }
            if(json.has("serverName")) {
                data.setServerName(json.getString("serverName"));
            }
            // Integer division truncates milliseconds to whole seconds, and both create and
            // level-up times receive the same current time.
            data.setRoleCreateTime(System.currentTimeMillis()/1000);
            data.setRoleLevelUpTime(System.currentTimeMillis()/1000);
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //初始化SDK
    public void initSdk() {
        ((GameActivity)this.getUnityActivity()).initSdk();
    }

    /**
     * Delegates to GameActivity.exit, while exitApplication below uses forceExit.
     */
    public void quitApplication() {
        ((GameActivity)this.getUnityActivity()).exit();

    }

    public void exitApplication() {
        ((GameActivity)this.getUnityActivity()).forceExit();
    }

    /**
     * A background thread fetches the launch intent for this package, adds
     * FLAG_ACTIVITY_CLEAR_TOP, starts it, and then kills the current process. Meanwhile, the
     * calling thread finishes the activity. The thread reads the weak reference again on each
     * call, so it depends on the activity object still being reachable when those calls run.
     */
    public void restartApplication() {
        new Thread() {
            @Override
            public void run() {
                Intent intent = getUnityActivity().getPackageManager()
                        .getLaunchIntentForPackage(getUnityActivity().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getUnityActivity().startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }.start();
        this.getUnityActivity().finish();
    }

    public void submitTAUserInfo(String extra) {
        // Expects eventID and eventData as strings and eventType as an int. eventData is parsed a
        // second time as JSON, so it must hold JSON text; a nested object also works, because
        // getString returns its serialized text.
        Log.d("U8SDK", "submitTAUserInfo data str:" + extra);
        try {
            JSONObject json = new JSONObject(extra);
            String eventId = json.getString("eventID");
            String eventData = json.getString("eventData");

            JSONObject eventDataJson = new JSONObject(eventData);

            int eventType = json.getInt("eventType");
            // eventType is read after eventData is parsed, so a bad eventData aborts before
            // eventType is looked at; either failure means nothing is submitted.
            U8Platform.getInstance().submitTAUserInfo(eventType,eventId, eventDataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean checkAndRequestPermissions() {
        // Returns whatever GameActivity reports; this class adds no permission logic of its own.
        return ((GameActivity)this.getUnityActivity()).checkAndRequestPermissions();
    }

    public boolean checkAndRequestCameraPermission() {
        return ((GameActivity)this.getUnityActivity()).checkAndRequestCameraPermission();
    }

    public boolean isNotifyOpen() {
        return ((GameActivity)this.getUnityActivity()).isNotifyOpen();
    }

    public void sendNotify(String content) {
        ((GameActivity)this.getUnityActivity()).sendNotify(content);
    }

    /**
     * pattern lists alternating off and on durations in milliseconds, starting with an initial
     * delay. repeat is the index in pattern to loop back to, or -1 to play once.
     */
    public void StartVibrator(long[] pattern,int repeat) {
        Vibrator vibrator = (Vibrator) this.getUnityActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern,repeat);
    }

    public void OpenNotify() {
        GameActivity activity = (GameActivity)this.getUnityActivity();
        activity.OpenNotify();
    }

    public void copyToClipboard(String message) {
        Log.d("invite user", "copyToClipboard, message:" + message);
        final String content = message;
        // Clipboard access is posted to the UI thread with runOnUiThread, so this method returns
        // before the copy has happened.
        this.getUnityActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.content.ClipboardManager cm = (android.content.ClipboardManager) getUnityActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is stored as plain text under the label "Label"; only content is meant
                // to be pasted.
                android.content.ClipData mClipData = android.content.ClipData.newPlainText("Label", content);
                cm.setPrimaryClip(mClipData);
            }
        });
    }

    /**
     * Expects eventID and eventData as strings. The top-level keys of eventData are copied into a
     * map, in the same way as Json2Map. An empty eventData string sends an empty map with the
     * event id.
     */
    public void gameEvent(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String eventId = json.getString("eventID");
            String eventData = json.getString("eventData");
            Map<String, Object> map = new HashMap<String, Object>();
            if(eventData.length() > 0 && eventData != "" && eventData != null) {
                JSONObject eventDataJson = new JSONObject(eventData);
                Iterator<String> it = eventDataJson.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = eventDataJson.get(key);
                    map.put(key, value);
                }
            }
            // Any parse failure above skips this call entirely, so no event is sent.
            U8Platform.getInstance().gameEvent(eventId, map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getTADistinctID() {
        // Uses GUtils.getAndroidID rather than this class's getAndroidId, so the two sources are
        // separate.
        return GUtils.getAndroidID((GameActivity)this.getUnityActivity());
    }

    public String getU8Token() {
        // With no token, an empty string is returned. Otherwise the result is the user id and
        // token joined by an underscore; for example, user 42 with token "abc" gives "42_abc".
        UToken token = U8SDK.getInstance().getUToken();
        if(token == null) {
            return "";
        }
        return token.getUserID() + "_" + token.getToken();
    }

    public String getDeviceInfo(){
        // Returns an object with brand, model, Android release string and the constant "android"
        // under os.
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("version", Build.VERSION.RELEASE);
            json.put("os", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public String getDeviceOneUdidInfo() {
        JSONObject json = new JSONObject();
        try {
            // All three keys below carry the same SSAID value from getAndroidId.
            String deviceAndroidUdid = getAndroidId();
            if(deviceAndroidUdid == null) {
                deviceAndroidUdid = "";
            }
            json.put("deviceDXUdid",deviceAndroidUdid);
            json.put("deviceTDUdid",deviceAndroidUdid);
            json.put("deviceAndroidUdid",deviceAndroidUdid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }


}
