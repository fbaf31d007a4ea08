/*
 * Unity activity that boots the native patch loader before Unity starts and bridges a third-party
 * platform SDK, runtime permissions and local notifications to the Unity scene. Results flow back
 * to Unity by UnitySendMessage to a game object named PlatformHelper, using a method name per
 * event and a string payload, often JSON. Every lifecycle callback is forwarded to the SDK
 * singleton before the superclass handler runs. Unity-side code calls the public methods such as
 * initSdk, exit, sendNotify and the permission checks; outcomes arrive asynchronously through the
 * SDK listener or onRequestPermissionsResult.
 */
package com.pelvovex.gamelibrary;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.pelvovex.gamecenter.util.UnityCppBootUtils;
import com.pelvovex.gamelibrary.model.NotifyObject;
import com.pelvovex.gamelibrary.utils.NotificationUtil;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends UnityPlayerActivity {

    public static final String TAG = "Unity3D";

    /**
     * Unity message method names for the billing events, meant as the methodName argument of
     * u3dCallback.
     */
    public static final String U3D_CALLBACK__GOOGLE_BILLING_INITED = "OnGoogleBillingInited";
    public static final String U3D_CALLBACK__GOOGLE_PURCHASE_SUCCESS = "OnGooglePurchaseSuccess";
    public static final String U3D_CALLBACK__GOOGLE_PURCHASE_FAILURE = "OnGooglePurchaseFailure";
    public static final String U3D_CALLBACK__GOOGLE_QUERY_INVENTORY_FINISHED = "OnGoogleQueryInventoryFinished";
    public static final String U3D_CALLBACK__GOOGLE_CONSUME_SUCCESS = "OnGoogleConsumeSuccess";
    public static final String U3D_CALLBACK__GOOGLE_CONSUME_FAILURE = "OnGoogleConsumeFailure";

    /**
     * Holds the latest scheduled notification per type, so a new one of the same type can cancel
     * its predecessor; created in onCreate.
     */
    private Map<Integer, NotifyObject> notifyObjectMaps = null;
    /**
     * Static, so ids keep increasing across activity instances within one process; the first id
     * handed out is 1.
     */
    private static int notifyId = 0;

    /**
     * An empty results array, as from a cancelled request, counts as not granted.
     */
    private boolean isAllPermissionsGranted(final int[] grantResults) {
        for (final int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    /**
     * A null message becomes "" so the log line and the Unity call always get a string.
     */
    private void u3dCallback(String methodName, String message) {
        if (message == null) {
            message = "";
        }
        Log.d(TAG, "u3dCallback, " + methodName + "," + message);
        UnityPlayer.UnitySendMessage("PlatformHelper", methodName, message);
    }

    /**
     * The SDK decides whether to call onGameExit; only then is the in-game confirm dialog shown.
     */
    public void exit() {
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                //game exit
                //show your dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                builder.setTitle("退出确认");
                builder.setMessage("现在还早，要不要再玩一会？");
                builder.setCancelable(true);
                // The positive button has no action, so pressing it only dismisses the dialog and
                // the game keeps running.
                builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing the activity alone would leave the process alive; System.exit
                        // ends it at once.
                        finish();
                        System.exit(0);
                    }
                });
                builder.show();
            }
        });
    }

    public void forceExit() {
        finish();
        System.exit(0);
    }

    /**
     * Registers one listener for all SDK results; each callback turns a numeric SDK code into a
     * named PlatformHelper message, and codes not handled here are dropped silently.
     */
    public void initSdk() {
        U8Platform.getInstance().init(this, new U8InitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                //根据返回的code值处理初始化结果
                //code:
                //1 初始化成功
                //2 初始化失败
                Log.d("U8SDK", "init result." + "code:" + code + ";msg:" + msg);
                // Code 1 means init succeeded and 2 means it failed; any other code sends nothing
                // to Unity.
                if (code == 1) {
                    UnityPlayer.UnitySendMessage("PlatformHelper", "OnSdkInitSuccess", "");
                } else if (code == 2) {
                    UnityPlayer.UnitySendMessage("PlatformHelper", "OnSdkInitFail", "");
                }
            }

            @Override
            public void onLoginResult(int code, UToken token) {
                // Code 4 sends JSON such as {"login_type":"1","account":"id"}, where login_type is
                // "0" for a visitor token and "1" otherwise.
                if (code == 4) {
                    String username = token.getSdkUserID();
                    Boolean isVisitor = token.getVistor();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (isVisitor) {
                            jsonObject.put("login_type", "0");
                        } else {
                            jsonObject.put("login_type", "1");
                        }
                        jsonObject.put("account", username);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnityPlayer.UnitySendMessage("PlatformHelper", "OnAccountLoginSuccess", jsonObject.toString());
                } else if (code == 5) {
                    UnityPlayer.UnitySendMessage("PlatformHelper", "OnAccountLoginSuccess", "");
                }
            }

            @Override
            public void onLogout() {

                UnityPlayer.UnitySendMessage("PlatformHelper", "OnLogout", "");
            }

            @Override
            public void onPayResult(int code, String msg) {

                //code:
                //10  支付成功
                if (code == 10) {
                    UnityPlayer.UnitySendMessage("PlatformHelper", "OnBuyItemSuccess", msg);
                }
            }

            @Override
            public void onShareResult(int code, String msg) {
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> list) {
            }

            // Builds the same account and login_type JSON as a login; any exception, including a
            // null token, is printed and nothing is sent.
            @Override
            public void onSwitchAccount(UToken token) {
                try {
                    String username = token.getSdkUserID();
                    Boolean isVisitor = token.getVistor();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("account", username);
                    if (isVisitor) {
                        jsonObject.put("login_type", "0");
                    } else {
                        jsonObject.put("login_type", "1");
                    }
                    UnityPlayer.UnitySendMessage("PlatformHelper", "OnSwitchAccount", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRealNameResult(int code, int idCardState) {
                //code 37
                if (code == 37) {
                    Log.d("U8SDK", "onRealNameResult:" + code + ";msg:实名认证成功");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id_card_state", idCardState);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnityPlayer.UnitySendMessage("PlatformHelper", "onRealNameCallback", jsonObject.toString());
                }
            }

            @Override
            public void onBindAccountResult(int code, String msg) {
                // Only code 36 is reported as a successful account bind, with an empty payload.
                if (code == 36) {
                    UnityPlayer.UnitySendMessage("PlatformHelper", "onAccountBindSuccess", "");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the patch and native engine libraries are in place before
        // the Unity player is set up.
        UnityCppBootUtils.boot(this.getApplicationContext());

        // Any player left on this instance is quit and cleared before the superclass's creation
        // runs.
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }
        super.onCreate(savedInstanceState);

        // Clears shown notifications whenever the game opens, then starts an empty per-type cache.
        NotificationUtil.clearAllNotifyMsg(this);

        notifyObjectMaps = new HashMap<>();
    }

    @Override
    protected void onResume() {
        // Each lifecycle override notifies the SDK first and then lets the Unity activity handle
        // the event.
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        //nothing to do else.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        U8SDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    public boolean checkAndRequestPermissions() {
        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install time and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态获取权限
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissionList.size() > 0) {
                String[] strings = new String[permissionList.size()];
                permissionList.toArray(strings);
                ActivityCompat.requestPermissions(this, strings, 100001);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Returns true when the camera is already granted; otherwise it starts a request under code
     * 100002 and returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkAndRequestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态获取权限
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (permissionList.size() > 0) {
                String[] strings = new String[permissionList.size()];
                permissionList.toArray(strings);
                ActivityCompat.requestPermissions(this, strings, 100002);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The SDK sees every permission result first, including for request codes it did not
        // start.
        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        // The permission call sends "1" when all were granted and "0" otherwise; an empty result
        // array, as from a cancelled request, counts as refused.
        if (requestCode == 100001) {   //status permission request code
            if (!isAllPermissionsGranted(grantResults)) {   //require permissions failed.
                UnityPlayer.UnitySendMessage("PlatformHelper", "onRequestPermissionsResult", "0");
            } else {  //require permissions success.
                UnityPlayer.UnitySendMessage("PlatformHelper", "onRequestPermissionsResult", "1");
            }
        } else if (requestCode == 100002) {
            if (!isAllPermissionsGranted(grantResults)) {   //require permissions failed.
                UnityPlayer.UnitySendMessage("PlatformHelper", "onRequestCameraPermissionResult", "0");
            } else {  //require permissions success.
                UnityPlayer.UnitySendMessage("PlatformHelper", "onRequestCameraPermissionResult", "1");
            }
        } else {
            // Any other request code is reported to Unity as a failed general permission request.
            UnityPlayer.UnitySendMessage("PlatformHelper", "onRequestPermissionsResult", "0");
        }
    }

    /**
     * Opens the system notification settings for this app; the intent form depends on the API
     * level.
     */
    public void OpenNotify() {
        Intent intent = new Intent();
        // From API 26 (O) the public action and package extra are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, super.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 to 25 use the same action string with app_package and app_uid extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", super.getPackageName());
            intent.putExtra("app_uid", super.getApplicationInfo().uid);
        } else {
            // Older releases fall back to the app's details screen, addressed by a package URI.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", super.getPackageName(), null));
        }
        // NEW_TASK lets the settings screen start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reads the app-wide notification switch through the support library, so it needs no API level
     * check here.
     */
    public boolean isNotifyOpen() {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(getApplicationContext());
        return managerCompat.areNotificationsEnabled();
    }

    /**
     * Expects JSON with type, sub_title, title, content and interval; a missing or mistyped key
     * throws before anything is cancelled or scheduled, so the earlier notification of that type
     * stays in place.
     */
    public void sendNotify(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            long nowTime = System.currentTimeMillis();
            NotifyObject notifyObject = new NotifyObject();
            notifyObject.type = jsonObject.getInt("type");
            notifyObject.subText = jsonObject.getString("sub_title");
            notifyObject.title = jsonObject.getString("title");
            notifyObject.content = jsonObject.getString("content");
            // interval is added to the current epoch milliseconds, e.g. 3600000 schedules the
            // notification one hour from now.
            notifyObject.firstTime = nowTime + jsonObject.getLong("interval");
            notifyObject.activityClass = getClass();
            notifyObject.icon = R.drawable.push_icon;
            // Each scheduled notification gets a fresh id, which is what a later call of the same
            // type uses to cancel it.
            notifyObject.notifyId = ++notifyId;

            //是否存在type相同, 若存在将之前的消息取消
            if (notifyObjectMaps.containsKey(notifyObject.type)) {
                NotifyObject oldNotifyObj = notifyObjectMaps.get(notifyObject.type);
                if (oldNotifyObj != null) {
                    //取消之前的通知, 使游戏内只存在一条相同类型的通知消息
                    NotificationUtil.cancelNotify(this, oldNotifyObj.notifyId);
                }
                notifyObjectMaps.remove(notifyObject.type);
            }

            // Scheduling goes through NotificationUtil's alarm-based path, using firstTime as the
            // moment to fire.
            NotificationUtil.notifyByAlarm(this, notifyObject);
            //加入缓存表 类型>消息
            notifyObjectMaps.put(notifyObject.type, notifyObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
