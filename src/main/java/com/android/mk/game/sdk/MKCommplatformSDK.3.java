/*
 * Drives the login flows of a game SDK: it reads the saved uuid, token and device id from shared
 * preferences, then chooses between re-login with the saved token and a device-based tourist
 * login; it also handles third-party logins and a per-role survey lookup. Each flow posts a
 * request object whose MKLoadingHandler callback parses a JSON reply shaped as an error code plus
 * a data object. On success the callback writes the returned credentials back to preferences and
 * fills the in-memory profile fields and isLogin. The static context must be set by goLogin or
 * goDJLogin before goAutoLogin, getUserOldSurvey or any callback runs, because they all read
 * preferences and resources through it. Results reach the host through the optional listener
 * fields, each checked for null before use.
 */
package com.android.mk.game.sdk;
import android.app.Activity;
import android.text.TextUtils;
import com.android.mk.game.sdk.adapter.MKOldGiftModel;
import com.android.mk.game.sdk.adapter.MKOldSurveyModel;
import com.android.mk.game.sdk.api.OnAFDataCommitListener;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnRefreshUserCenterUIListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.http.MKLoadingHandler;
import com.android.mk.game.sdk.http.api.MKAutoLoginMethod;
import com.android.mk.game.sdk.http.api.MKThreadLoginMethod;
import com.android.mk.game.sdk.http.api.MKTouristLoginMethod;
import com.android.mk.game.sdk.http.api.MKUserOldSurveyMethod;
import com.android.mk.game.sdk.util.MKActivityManager;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKMobileUtil;
import com.android.mk.game.sdk.util.MKResourceUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one session's login state; because the Activity field is static, every instance shares
 * whichever Activity was passed to goLogin or goDJLogin last, while the profile fields and flags
 * belong to each instance.
 */
public class MKCommplatformSDK {
    private static String TAG = "MKSDK";
	private static Activity context;
    private String android_id;
    private String account;
    /**
     * idCardState, birthDay and fcm_uid are overwritten from the data object of every successful
     * tourist, auto or third-party login reply; fcm_uid always copies the returned uuid.
     */
    private int idCardState;
    private String birthDay;
    private String fcm_uid;
	/**
	 * roleID and serverID are sent as-is with the survey request.
	 */
	private String roleID;
	private String serverID;

    /**
     * Set from the survey array length; oldSurveyList is replaced only when that length is
     * non-zero, so a reply with zero entries leaves the list from an earlier call in place.
     */
    private int userOldSurveyNum;
    private List<MKOldSurveyModel> oldSurveyList;

    private OnAFDataCommitListener afDataCommitListener;
    private OnLoginStateListener onLoginStateListener;
    private OnRefreshUserCenterUIListener onRefreshUserCenterUIListener;
    private OnSubmitTADataListener onSubmitTADataListener;

    /**
     * Boxed flags that start false and are unboxed in conditions. isLoginInvaildIn picks the
     * branch in goThreadLogin, isSwitchAccountPhone makes that branch close one extra activity,
     * and isAndroidIDException is raised by goLogin for an unusable device id.
     */
    private Boolean isLoginInvaildIn = false;
    private Boolean isLogin = false;
    private Boolean isSwitchAccountPhone = false;
    private Boolean isAndroidIDException = false;

    /**
     * Requests survey history for serverID, roleID and the saved uuid. A reply with error 0 and a
     * non-empty survey array builds oldSurveyList and opens the survey screen. An error reply, an
     * empty array or malformed JSON opens the no-survey screen instead. A reply with error 0 but
     * no data object returns without opening either screen.
     */
    public void getUserOldSurvey() {
        MKUserOldSurveyMethod userOldSurveyMethod = new MKUserOldSurveyMethod();
        userOldSurveyMethod.server_id = serverID;
        userOldSurveyMethod.role_id = roleID;
        // Falls back to an empty uuid when no login has been saved yet.
        userOldSurveyMethod.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
        userOldSurveyMethod.post(new MKLoadingHandler(context) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MKLogger.i(TAG, "getUserOldSurvey:" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject != null) {
                        // optInt yields 0 when the key is missing, so a reply without an error
                        // field is handled as a success.
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            // getJSONArray throws when the survey key is missing; the catch below
                            // then opens the no-survey screen.
                            JSONArray survey = data.getJSONArray("survey");
                            userOldSurveyNum = survey.length();
                            if (userOldSurveyNum != 0) {
                                oldSurveyList = new ArrayList<>();
                                // Each survey entry becomes one model holding its gift list; for
                                // example, two entries with three gifts each give two models
                                // carrying three gift models apiece.
                                for (int i = 0; i < survey.length(); i++) {
                                    MKOldSurveyModel surveyModel = new MKOldSurveyModel();
                                    JSONObject jsonObject1 = survey.getJSONObject(i);
                                    // A missing complete_time, gift_content, icon_url or gift_num
                                    // throws and aborts the whole parse, so oldSurveyList keeps
                                    // any entries already added and the no-survey screen opens.
                                    surveyModel.surveyTime = jsonObject1.getString("complete_time");
                                    JSONArray gift_content = jsonObject1.getJSONArray("gift_content");
                                    for (int j = 0; j < gift_content.length(); j++) {
                                        MKOldGiftModel giftModel = new MKOldGiftModel();
                                        JSONObject jsonObject2 = gift_content.getJSONObject(j);
                                        giftModel.giftImage = jsonObject2.getString("icon_url");
                                        giftModel.giftNum = jsonObject2.getString("gift_num");
                                        surveyModel.giftList.add(giftModel);
                                    }
                                    oldSurveyList.add(surveyModel);
                                }
                                // Runs only after the loop, so the screen is opened once the list
                                // is fully built.
                                goUserOldSurveyActivity();
                            } else {
                                goUserOldNoSurveyActivity();
                            }
                        } else {
                            goUserOldNoSurveyActivity();
                        }
                    }
                } catch (JSONException e) {
                    goUserOldNoSurveyActivity();
                }

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A network failure only shows the network-error toast; no survey screen is
                // opened.
                mkToast(context, context.getApplication().getApplicationContext().getResources().getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
            }
        });
    }

	/**
	 * Entry point for device-id login: stores the Activity, makes sure an Android ID is cached in
	 * preferences, then re-logs in with the saved token when a uuid exists and otherwise starts a
	 * tourist login with the Android ID.
	 */
	public void goLogin(Activity activity) {
		this.context = activity;
        String uuid = (String) MKSharedPreferencesUtil.getParam(activity, "uuid", "");
        MKLogger.i(TAG, "uuid=" + uuid);

        // The Android ID is read from the device only when none is cached, and is then saved, so
        // later calls reuse the stored value.
        android_id = (String) MKSharedPreferencesUtil.getParam(activity, "android_id", "");
        if (android_id == null || android_id.length() == 0) {
            android_id = MKMobileUtil.getAndroidId();
            MKSharedPreferencesUtil.setParam(activity, "android_id", android_id);
        }

        MKLogger.i(TAG, "android_id:" + android_id);
        MKLogger.i(TAG, "save_androidid:" + MKSharedPreferencesUtil.getParam(activity, "android_id", ""));

        // A saved uuid means an earlier login stored a token that goAutoLogin can try.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 1) {
            goAutoLogin(android_id);
        } else {
            // An id that begins with five zeros is not used for a tourist login; the flag is
            // raised and the user is sent to account switching instead.
            if (android_id.startsWith("00000")) {
                isAndroidIDException = true;
                goSwitchAccountActivity();
            } else {
                goTouristLogin(activity, android_id);
            }
        }

	}

	/**
	 * Login keyed by a caller-supplied device id. Every branch saves device_id as the stored
	 * account before posting. Token re-login happens only when a uuid is saved and device_id
	 * matches the previously stored account; for example, a stored account A with a uuid present
	 * and a call with B starts a fresh tourist login for B.
	 */
	public void goDJLogin(Activity activity, String device_id) {
		this.context = activity;
        account = device_id;
		String localAccount = (String) MKSharedPreferencesUtil.getParam(activity, "account", "");
		String uuid = (String) MKSharedPreferencesUtil.getParam(activity, "uuid", "");

		MKLogger.i(TAG, "uuid=" + uuid);
		if (!TextUtils.isEmpty(uuid) && uuid.length() >= 1) {
			if (device_id.equals(localAccount)) {
                MKSharedPreferencesUtil.setParam(context, "account", device_id);
                goAutoLogin(device_id);
            } else {
                MKSharedPreferencesUtil.setParam(context, "account", device_id);
                goTouristLogin(activity, device_id);
            }
		} else {
            MKSharedPreferencesUtil.setParam(context, "account", device_id);
            goTouristLogin(activity, device_id);
		}
	}

	/**
	 * Posts the device id for a tourist login. On error 0 with a data object it saves the
	 * credentials, fills the profile fields, sets isLogin, parses the bound login types, fires the
	 * registration events for new accounts, and then calls loginSuccess and showWelcome. Any other
	 * reply, malformed JSON or a network failure ends in loginFail.
	 */
	public void goTouristLogin(final Activity activity, String device_id) {
		MKTouristLoginMethod touristLoginMethod = new MKTouristLoginMethod();
		touristLoginMethod.device_id = device_id;
		touristLoginMethod.post(new MKLoadingHandler(activity) {

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MKLogger.i(TAG, "goTouristLogin=content:" + content);
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject != null) {
						if (jsonObject.optInt("error") == 0) {
							JSONObject data = jsonObject.optJSONObject("data");
							if (data == null) {
								loginFail();
								return;
							}
							// Credentials are saved before any listener is called, so listeners
							// that read preferences see the new account.
							MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
							MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
							MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
							MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                            MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                            birthDay = data.optString("birthday");
                            idCardState = data.optInt("idCardState");
                            JSONArray jsonArray = data.optJSONArray("bind_third_login_type");
                            fcm_uid = data.optString("uuid");
							isLogin = true;

                            jxBindThirdData(jsonArray);

                            // third_login_type 0 marks the account as a guest registration when it
                            // is passed to loginSuccess.
                            Boolean isGuestReg = false;
                            if (data.optInt("third_login_type") == 0) {
                                isGuestReg = true;
                            }

                            // For a new account (isNew 1) the order is: the attribution event,
                            // registerSuccess with the show name, then two TA submissions.
                            if (data.optInt("isNew") == 1) {
                                if (afDataCommitListener != null) {
                                    afDataCommitListener.afDataCommit("af_account_register");
                                }
                                if (onLoginStateListener != null) {
                                    onLoginStateListener.registerSuccess(data.optString("showName"));
                                }

                                if (onSubmitTADataListener != null) {
                                    try {
                                        JSONObject jsonObjectAr = new JSONObject();
                                        jsonObjectAr.put("mj_register_time", getTime());
                                        // The first submission passes 1 with no name and the
                                        // register-time property; the second passes 0 with the
                                        // account-creation event name and an empty object.
                                        onSubmitTADataListener.submitTAUserInfo(1, "", jsonObjectAr);
                                        onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account", new JSONObject());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // loginSuccess runs after the registration events and before the
                            // welcome message.
                            loginSuccess(data.optString("showName"), isGuestReg);
                            showWelcome(data.optString("displayName"));
						} else {
							loginFail();
						}
					} else {
						loginFail();
					}
				} catch (JSONException e) {
					loginFail();
				}
			}

			@Override
			public void onFailure(Throwable error) {
                loginFail();
				MKLogger.i(TAG, "onFailure:" + error.toString());
			}
		});
	}

	/**
	 * Re-logs in with the saved uuid and token and records device_id as the account. It needs the
	 * static context already set. An error reply falls back to a tourist login for guests and to
	 * the login-invalid screen otherwise. A missing data object or malformed JSON shows the
	 * login-invalid screen. A network failure calls loginFail and shows a toast.
	 */
	public void goAutoLogin(final String device_id) {
        account = device_id;
		MKAutoLoginMethod autoLogin = new MKAutoLoginMethod();
		autoLogin.uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
		autoLogin.token = (String) MKSharedPreferencesUtil.getParam(context, "token", "");
		autoLogin.post(new MKLoadingHandler(context) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MKLogger.i(TAG, "goAutoLogin:" + content);
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject != null) {
						if (jsonObject.optInt("error") == 0) {
							JSONObject data = jsonObject.optJSONObject("data");
							if (data == null) {
								showLoginInvalidActivity(device_id);
								return;
							}
							MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
							MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                            MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                            MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                            birthDay = data.optString("birthday");
                            idCardState = data.optInt("idCardState");

                            fcm_uid = data.optString("uuid");
							isLogin = true;
                            Boolean isGuestReg = false;
                            if (data.optInt("third_login_type") == 0) {
                                isGuestReg = true;
                            }
							// Unlike the tourist path, loginSuccess fires here before
							// third_login_type and the bound types are saved, so anything it
							// triggers still sees the previous values of those two.
							loginSuccess(data.optString("showName"), isGuestReg);
							MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                            JSONArray jsonArray = data.optJSONArray("bind_third_login_type");
                            jxBindThirdData(jsonArray);

							showWelcome(data.optString("displayName"));
						} else {
                            // The default of 0 means a device that never stored a login type
                            // counts as a guest; for example, a rejected token with nothing stored
                            // retries as a tourist login with the same device_id.
                            if ((int) MKSharedPreferencesUtil.getParam(context, "third_login_type", 0) == 0) {
                                goTouristLogin(context, device_id);
                            } else {
                                showLoginInvalidActivity(device_id);
                            }
                        }
					} else {
						showLoginInvalidActivity(device_id);
					}
				} catch (JSONException e) {
					showLoginInvalidActivity(device_id);
				}

			}

			@Override
			public void onFailure(Throwable error) {
				loginFail();
				mkToast(context, context.getApplication().getApplicationContext().getResources()
                        .getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
			}
		});
	}

    /**
     * Third-party login: sends the open id, token, channel code and login type. On success the
     * path depends on whether the returned uuid matches the saved one and whether the call came
     * from the login-invalid screen. An error reply passes the server message to switchLoginFail.
     */
    public void goThreadLogin(Activity activity, final String openID, String token, String channel, final int type) {
        MKThreadLoginMethod method = new MKThreadLoginMethod();
        method.open_id = openID;
        method.token = token;
        method.code = channel;
        // The int type is sent as its decimal text, for example 4 becomes "4".
        method.type = type + "";
        method.post(new MKLoadingHandler(activity) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                MKLogger.i(TAG, "==goThreadLogin==" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject != null) {
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data == null) {
                                switchLoginFail("");
                                return;
                            }
                            String uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
                            // Same account as before and not a re-login after an invalid session.
                            // The top activity is closed, plus one more when isSwitchAccountPhone
                            // is set. Tip 0 is shown before the credentials are rewritten, and the
                            // user center is refreshed. loginSuccess is not called on this path.
                            if (uuid.equals(data.optString("uuid")) && !isLoginInvaildIn) {
                                MKActivityManager.getAppManager().finishActivity();
                                if (isSwitchAccountPhone) {
                                    MKActivityManager.getAppManager().finishActivity();
                                }
                                goSwitchAccountTipActivity(0);
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                                birthDay = data.optString("birthday");
                                idCardState = data.optInt("idCardState");

                                fcm_uid = data.optString("uuid");
                                isLogin = true;
                                JSONArray jsonArray = data.optJSONArray("bind_third_login_type");
                                jxBindThirdData(jsonArray);

                                closeOneKeyActivity();
                                if (onRefreshUserCenterUIListener != null) {
                                    onRefreshUserCenterUIListener.refreshUI(0);
                                }
                            } else {
                                // A different account, or a re-login after an invalid session:
                                // credentials are saved first, before either sub-branch notifies
                                // anyone.
                                MKSharedPreferencesUtil.setParam(context, "uuid", data.optString("uuid"));
                                MKSharedPreferencesUtil.setParam(context, "token", data.optString("token"));
                                MKSharedPreferencesUtil.setParam(context, "showName", data.optString("showName"));
                                MKSharedPreferencesUtil.setParam(context, "displayName", data.optString("displayName"));
                                MKSharedPreferencesUtil.setParam(context, "third_login_type", data.optInt("third_login_type"));
                                birthDay = data.optString("birthday");
                                idCardState = data.optInt("idCardState");

                                fcm_uid = data.optString("uuid");
                                isLogin = true;
                                JSONArray jsonArray = data.optJSONArray("bind_third_login_type");
                                jxBindThirdData(jsonArray);
                                closeOneKeyActivity();

                                // After an invalid session the whole activity stack is cleared,
                                // the welcome shows, new-account events fire, and loginSuccess
                                // runs last with the guest flag.
                                if (isLoginInvaildIn) {
                                    MKActivityManager.getAppManager().finishAllActivity();
                                    showWelcome(data.optString("displayName"));
                                    Boolean isGuestReg = false;
                                    if (data.optInt("third_login_type") == 0) {
                                        isGuestReg = true;
                                    }
                                    if (data.optInt("isNew") == 1) {
                                        if (afDataCommitListener != null) {
                                            afDataCommitListener.afDataCommit("af_account_register");
                                        }
                                        if (onLoginStateListener != null) {
                                            onLoginStateListener.registerSuccess(data.optString("showName"));
                                        }

                                        if (onSubmitTADataListener != null) {
                                            try {
                                                JSONObject jsonObjectAr = new JSONObject();
                                                jsonObjectAr.put("mj_register_time", getTime());
                                                onSubmitTADataListener.submitTAUserInfo(1, "", jsonObjectAr);
                                                onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account", new JSONObject());

                                                // Picks the bind label from third_login_type: 6 and
                                                // 4 get their own labels, while 5 and any other
                                                // value get the default label.
                                                String account_name = "QQ";
                                                if (data.optInt("third_login_type") == 6) {
                                                    account_name = "Phone";
                                                } else if (data.optInt("third_login_type") == 4) {
                                                    account_name = "Wechat";
                                                } else if (data.optInt("third_login_type") == 5) {
                                                    account_name = "QQ";
                                                }
                                                JSONObject jsonObjectBind = new JSONObject();
                                                jsonObjectBind.put("mj_bind_name", account_name);
                                                onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account", jsonObjectBind);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    loginSuccess(data.optString("showName"), isGuestReg);
                                } else {
                                    // Switching from the user center: refresh the UI and close the
                                    // top activity. A new account sends the registration events
                                    // and shows tip 1; an existing account clears all activities
                                    // and reports switchLoginSuccess with both names.
                                    if (onRefreshUserCenterUIListener != null) {
                                        onRefreshUserCenterUIListener.refreshUI(0);
                                    }

                                    MKActivityManager.getAppManager().finishActivity();
                                    if (data.optInt("isNew") == 1) {
                                        if (afDataCommitListener != null) {
                                            afDataCommitListener.afDataCommit("af_account_register");
                                        }
                                        if (onLoginStateListener != null) {
                                            onLoginStateListener.registerSuccess(data.optString("showName"));
                                        }

                                        if (onSubmitTADataListener != null) {
                                            try {
                                                JSONObject jsonObjectAr = new JSONObject();
                                                jsonObjectAr.put("mj_register_time", getTime());
                                                onSubmitTADataListener.submitTAUserInfo(1, "", jsonObjectAr);
                                                onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account", new JSONObject());

                                                String account_name = "QQ";
                                                if (data.optInt("third_login_type") == 6) {
                                                    account_name = "Phone";
                                                } else if (data.optInt("third_login_type") == 4) {
                                                    account_name = "Wechat";
                                                } else if (data.optInt("third_login_type") == 5) {
                                                    account_name = "QQ";
                                                }

                                                JSONObject jsonObjectBind = new JSONObject();
                                                jsonObjectBind.put("mj_bind_name", account_name);
                                                onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account", jsonObjectBind);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        goSwitchAccountTipActivity(1);
                                    } else {
                                        MKActivityManager.getAppManager().finishAllActivity();
                                        switchLoginSuccess(data.optString("showName"), data.optString("displayName"));
                                    }
                                }
                            }
                        } else {
                            // The server's msg text is passed on; a missing data object or
                            // malformed JSON passes an empty message instead.
                            switchLoginFail(jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    switchLoginFail("");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure only logs and shows a toast; switchLoginFail is not called, so
                // the switch screens stay as they were.
                MKLogger.i(TAG, "===" + error.toString());
                mkToast(context, context.getApplication().getApplicationContext().getResources()
                        .getString(MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
            }
        });
    }

}
