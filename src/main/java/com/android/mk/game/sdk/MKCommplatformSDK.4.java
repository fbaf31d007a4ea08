/*
 * Signs a user in by phone, either with an SMS code or with a one-key verify token, and both
 * methods follow the same steps. Each posts a request and parses the JSON reply, saving uuid,
 * token, names and login type to shared preferences and the rest to instance fields. It then picks
 * a screen flow from two things: whether the returned uuid equals the stored one, and the
 * isLoginInvaildIn flag. Error replies and parse failures go to switchLoginFail, and network
 * failures show a toast. Both callbacks read the static context, so it must be set before either
 * method runs.
 */
package com.android.mk.game.sdk;
import android.app.Activity;
import com.android.mk.game.sdk.api.OnAFDataCommitListener;
import com.android.mk.game.sdk.api.OnLoginStateListener;
import com.android.mk.game.sdk.api.OnRefreshUserCenterUIListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;
import com.android.mk.game.sdk.http.MKLoadingHandler;
import com.android.mk.game.sdk.http.api.MKMobileLoginMethod;
import com.android.mk.game.sdk.http.api.MKMobileTokenLoginMethod;
import com.android.mk.game.sdk.util.MKActivityManager;
import com.android.mk.game.sdk.util.MKLogger;
import com.android.mk.game.sdk.util.MKResourceUtil;
import com.android.mk.game.sdk.util.MKSharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	/**
	 * SDK核心
	 */
public class MKCommplatformSDK {

	private static String TAG = "MKSDK";
	/**
	 * Static, so it is shared by every instance. The reply handlers use it for preference access
	 * and toasts instead of the activity argument.
	 */
	private static Activity context;
	private OnLoginStateListener onLoginStateListener;
	/**
	 * When true, a success is treated as a full login: all activities close and loginSuccess runs.
	 * When false, it is handled as an account switch inside the running session.
	 */
	private Boolean isLoginInvaildIn = false;// 是否是用户没有登录或登录失效登录成功的回调
	private Boolean isLogin = false;
	/**
	 * Only read in the SMS path: when true and the same account logs in again, one more activity
	 * is finished.
	 */
	private Boolean isSwitchAccountPhone = false;
	/**
	 * Taken from the reply's idCardState; optInt gives 0 when the key is absent.
	 */
	private int  idCardState;//防沉迷类

	private OnRefreshUserCenterUIListener onRefreshUserCenterUIListener;// 刷新用户中心界面监听器
	/**
	 * Sent as user_name with the SMS login; it stays null unless assigned elsewhere.
	 */
	private String account;
	private String fcm_uid;
	private OnSubmitTADataListener onSubmitTADataListener;
	private OnAFDataCommitListener afDataCommitListener;
	private String birthDay;

	/**
	 * The SMS code path. The result arrives asynchronously in onSuccess or onFailure, and nothing
	 * is returned to the caller.
	 */
	public void goThreadPhoneLogin(final Activity activity, String mobile, String code) {
		MKMobileLoginMethod mkMobileLoginMethod = new MKMobileLoginMethod();
		mkMobileLoginMethod.mobile = mobile;
		mkMobileLoginMethod.code = code;
		mkMobileLoginMethod.user_name = account;
		mkMobileLoginMethod.post(new MKAsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						MKLogger.i(TAG, "==goThreadLogin==" + content);
						try {
							JSONObject jsonObject = new JSONObject(content);
							if (jsonObject != null) {
								// optInt gives 0 for a missing key, so a reply with no error field
								// is handled as a success.
								int error = jsonObject.optInt("error");
								if (error != 0) {
									String str = jsonObject.optString("msg");
									switchLoginFail(str);
									return;
								}
								JSONObject jsonData = jsonObject.optJSONObject("data");
								// A success reply without a data object counts as a failure with
								// an empty message.
								if (jsonData == null) {
									switchLoginFail("");
									return;
								}
								// Falls back to an empty stored uuid, so a first login never
								// matches a non-empty returned uuid and takes the else branch.
								String uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
								// Example: stored uuid "abc", reply uuid "abc" and
								// isLoginInvaildIn false means the same account signed in again,
								// so only the tip and a UI refresh follow. Reply uuid "xyz" takes
								// the else branch instead.
								if (uuid.equals(jsonData.optString("uuid")) && !isLoginInvaildIn) {
									MKActivityManager.getAppManager().finishActivity();
									if (isSwitchAccountPhone) {
										MKActivityManager.getAppManager().finishActivity();
									}
									// 切换账号登录成功
									goSwitchAccountTipActivity(0);

									MKSharedPreferencesUtil.setParam(context, "uuid", jsonData.optString("uuid"));
									MKSharedPreferencesUtil.setParam(context, "token", jsonData.optString("token"));
									MKSharedPreferencesUtil.setParam(context, "showName", jsonData.optString("showName"));
									MKSharedPreferencesUtil.setParam(context, "displayName",jsonData.optString("displayName"));
									MKSharedPreferencesUtil.setParam(context,"third_login_type",jsonData.optInt("third_login_type"));
									birthDay = jsonData.optString("birthday");
									idCardState = jsonData.optInt("idCardState");
									fcm_uid = jsonData.optString("uuid");
									isLogin = true;
									// 切换账号登录成功的同时为绑定的平台登录分发数据
									JSONArray jsonArray = jsonData.optJSONArray("bind_third_login_type");
									// Passes bind_third_login_type on; optJSONArray gives null
									// when the key is missing or not an array.
									jxBindThirdData(jsonArray);

									// Runs on both branches after the fields are filled, so the
									// one-key screen closes whatever the later flow is.
									MKCommplatformSDK.this.closeOneKeyActivity();
									if (onRefreshUserCenterUIListener != null) {
										onRefreshUserCenterUIListener.refreshUI(0);
									}
								} else {
									MKSharedPreferencesUtil.setParam(context, "uuid", jsonData.optString("uuid"));
									MKSharedPreferencesUtil.setParam(context, "token", jsonData.optString("token"));
									MKSharedPreferencesUtil.setParam(context, "showName", jsonData.optString("showName"));
									MKSharedPreferencesUtil.setParam(context, "displayName",jsonData.optString("displayName"));
									MKSharedPreferencesUtil.setParam(context,"third_login_type",jsonData.optInt("third_login_type"));
									birthDay = jsonData.optString("birthday");
									idCardState = jsonData.optInt("idCardState");
									fcm_uid = jsonData.optString("uuid");
									isLogin = true;
									// 切换账号登录成功的同时为绑定的平台登录分发数据
									JSONArray jsonArray = jsonData.optJSONArray("bind_third_login_type");
									jxBindThirdData(jsonArray);

									MKCommplatformSDK.this.closeOneKeyActivity();
									// Choosing here between a full login and an in-session switch
									// decides whether every activity or only the top one is
									// finished.
									if (isLoginInvaildIn) {
										MKActivityManager.getAppManager().finishAllActivity();
										showWelcome(jsonData.optString("displayName"));

										// 统计渠道
										Boolean ischannelUser = false;
										// A third_login_type of 0, or a missing one since optInt
										// defaults to 0, marks the user as a channel user for
										// loginSuccess.
										if (jsonData.optInt("third_login_type") == 0) {
											ischannelUser = true;
										}

										// Registration callbacks fire only when isNew is exactly
										// 1; any other value, or a missing key, skips them.
										if (jsonData.optInt("isNew") == 1) {
											if (afDataCommitListener != null) {
												afDataCommitListener.afDataCommit("af_account_register");
											}

											if (onLoginStateListener != null) {
												onLoginStateListener.registerSuccess(jsonData.optString("showName"));
											}

											if (onSubmitTADataListener != null) {
												try {
													// 新用户注册
													JSONObject mapProperties = new JSONObject();
													mapProperties.put("mj_register_time", getTime());
													// Type 1 with an empty event name carries the
													// register time as user properties; the two type 0
													// calls below record named events.
													onSubmitTADataListener.submitTAUserInfo(1, "", mapProperties);

													onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account",
															new JSONObject());

													// 新用户绑定渠道
													String bindName = "QQ";
													if (jsonData.optInt("third_login_type") == 6) {
														bindName = "Phone";
													} else if (jsonData.optInt("third_login_type") == 4) {
														bindName = "Wechat";
													} else if (jsonData.optInt("third_login_type") == 5) {
														bindName = "QQ";
													}
													JSONObject properties = new JSONObject();
													properties.put("mj_bind_name", bindName);
													onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account",
															properties);
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
										}
										// Called after the register events, so listeners see
										// registration before the login result.
										loginSuccess(jsonData.optString("showName"), ischannelUser);
									} else {
										// In-session switch: the user center refreshes before the
										// top activity closes.
										if (onRefreshUserCenterUIListener != null) {
											onRefreshUserCenterUIListener.refreshUI(0);
										}

										MKActivityManager.getAppManager().finishActivity();

										if (jsonData.optInt("isNew") == 1) {
											if (afDataCommitListener != null) {
												afDataCommitListener.afDataCommit("af_account_register");
											}

											if (onLoginStateListener != null) {
												onLoginStateListener.registerSuccess(jsonData.optString("showName"));
											}

											// 记录用户注册的时间
											if (onSubmitTADataListener != null) {
												try {
													// 新用户注册
													JSONObject mapProperties = new JSONObject();
													mapProperties.put("mj_register_time", getTime());
													onSubmitTADataListener.submitTAUserInfo(1, "", mapProperties);
													onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account",
															new JSONObject());
													// 新用户绑定渠道
													String bindName = "QQ";
													if (jsonData.optInt("third_login_type") == 6) {
														bindName = "Phone";
													} else if (jsonData.optInt("third_login_type") == 4) {
														bindName = "Wechat";
													} else if (jsonData.optInt("third_login_type") == 5) {
														bindName = "QQ";
													}
													JSONObject properties = new JSONObject();
													properties.put("mj_bind_name", bindName);
													onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account",
															properties);
												} catch (JSONException e) {
													e.printStackTrace();
												}

											}
											// A new account gets the tip screen with code 1, while
											// an existing account goes through switchLoginSuccess
											// with every activity closed.
											goSwitchAccountTipActivity(1);
										} else {
											MKActivityManager.getAppManager().finishAllActivity();
											switchLoginSuccess(jsonData.optString("showName"),
													jsonData.optString("displayName"));
										}
									}
								}
							}
						} catch (JSONException e) {
							// Only a malformed reply or a failed JSON put reaches here; the inner
							// catches handle put failures in the tracking blocks.
							switchLoginFail("");
						}
					}

					@Override
					public void onFailure(Throwable error) {
						MKLogger.i(TAG, "goThreadBind:onFailure");

						// The message is looked up by resource name through MKResourceUtil, so the
						// network error string must exist in the app's resources.
						mkToast(context,
								context.getApplication().getApplicationContext().getResources().getString(
										MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
					}
				});

	}

	/**
	 * Same flow as the SMS path, with three differences: it sends only the verify token, its
	 * handler is built with the calling activity, and isSwitchAccountPhone is never read here.
	 */
	public void goThreadOneKeyTokenLogin(final Activity activity, String value) {
		MKMobileTokenLoginMethod mkMobileTokenLoginMethod = new MKMobileTokenLoginMethod();
		mkMobileTokenLoginMethod.verify_token = value;
		mkMobileTokenLoginMethod.post(new MKLoadingHandler(activity) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MKLogger.i(TAG, "==goThreadLogin==" + content);
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject != null) {
						int error = jsonObject.optInt("error");
						if (error != 0) {
							String str = jsonObject.optString("msg");
							switchLoginFail(str);
							return;
						}
						JSONObject jsonData = jsonObject.optJSONObject("data");
						if (jsonData == null) {
							switchLoginFail("");
							return;
						}
						
						String uuid = (String) MKSharedPreferencesUtil.getParam(context, "uuid", "");
						// Same comparison as the SMS path: a matching uuid with isLoginInvaildIn
						// false is a repeat login of the current account.
						if (uuid.equals(jsonData.optString("uuid")) && !isLoginInvaildIn) {
							// A single finishActivity call here, whatever the state of
							// isSwitchAccountPhone.
							MKActivityManager.getAppManager().finishActivity();
							// 切换账号登录成功
							goSwitchAccountTipActivity(0);
							MKSharedPreferencesUtil.setParam(context, "uuid", jsonData.optString("uuid"));
							MKSharedPreferencesUtil.setParam(context, "token", jsonData.optString("token"));
							MKSharedPreferencesUtil.setParam(context, "showName", jsonData.optString("showName"));
							MKSharedPreferencesUtil.setParam(context, "displayName",jsonData.optString("displayName"));
							MKSharedPreferencesUtil.setParam(context,"third_login_type",jsonData.optInt("third_login_type"));
							birthDay = jsonData.optString("birthday");
							idCardState = jsonData.optInt("idCardState");
							fcm_uid = jsonData.optString("uuid");
							isLogin = true;
							// 切换账号登录成功的同时为绑定的平台登录分发数据
							JSONArray jsonArray = jsonData.optJSONArray("bind_third_login_type");
							jxBindThirdData(jsonArray);
							// closeOneKeyActivity runs again a few lines below, after the refresh
							// callback.
							MKCommplatformSDK.this.closeOneKeyActivity();
							if (onRefreshUserCenterUIListener != null) {
								onRefreshUserCenterUIListener.refreshUI(0);
							}
							MKCommplatformSDK.this.closeOneKeyActivity();
						} else {
							MKSharedPreferencesUtil.setParam(context, "uuid", jsonData.optString("uuid"));
							MKSharedPreferencesUtil.setParam(context, "token", jsonData.optString("token"));
							MKSharedPreferencesUtil.setParam(context, "showName", jsonData.optString("showName"));
							MKSharedPreferencesUtil.setParam(context, "displayName",jsonData.optString("displayName"));
							MKSharedPreferencesUtil.setParam(context,"third_login_type",jsonData.optInt("third_login_type"));
							birthDay = jsonData.optString("birthday");
							idCardState = jsonData.optInt("idCardState");
							fcm_uid = jsonData.optString("uuid");
							isLogin = true;
							JSONArray jsonArray = jsonData.optJSONArray("bind_third_login_type");
							jxBindThirdData(jsonArray);
							MKCommplatformSDK.this.closeOneKeyActivity();
							// 登录或登陆失效的時候切換帳號
							if (isLoginInvaildIn) {
								MKActivityManager.getAppManager().finishAllActivity();
								showWelcome(jsonData.optString("displayName"));

								// 统计渠道
								Boolean ischannelUser = false;
								if (jsonData.optInt("third_login_type") == 0) {
									ischannelUser = true;
								}

								if (jsonData.optInt("isNew") == 1) {
									if (afDataCommitListener != null) {
										afDataCommitListener.afDataCommit("af_account_register");
									}

									if (onLoginStateListener != null) {
										onLoginStateListener.registerSuccess(jsonData.optString("showName"));
									}

									// This block has no inner catch, so a JSONException from put
									// escapes to the outer catch and ends in switchLoginFail.
									if (onSubmitTADataListener != null) {
										// 新用户注册
										JSONObject mapProperties = new JSONObject();
										mapProperties.put("mj_register_time", getTime());
										onSubmitTADataListener.submitTAUserInfo(1, "", mapProperties);
										onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account", new JSONObject());
										// 新用户绑定渠道
										String bindName = "QQ";
										if (jsonData.optInt("third_login_type") == 6) {
											bindName = "Phone";
										} else if (jsonData.optInt("third_login_type") == 4) {
											bindName = "Wechat";
										} else if (jsonData.optInt("third_login_type") == 5) {
											bindName = "QQ";
										}
										JSONObject properties = new JSONObject();
										properties.put("mj_bind_name", bindName);
										onSubmitTADataListener.submitTAUserInfo(0, "mj_bind_account", properties);
									}
								}

								loginSuccess(jsonData.optString("showName"), ischannelUser);
							} else {
								if (onRefreshUserCenterUIListener != null) {
									onRefreshUserCenterUIListener.refreshUI(0);
								}

								MKActivityManager.getAppManager().finishActivity();

								if (jsonData.optInt("isNew") == 1) {
									if (afDataCommitListener != null) {
										afDataCommitListener.afDataCommit("af_account_register");
									}
									if (onLoginStateListener != null) {
										onLoginStateListener.registerSuccess(jsonData.optString("showName"));
									}
									// 记录用户注册的时间
									if (onSubmitTADataListener != null) {
										// In the in-session switch, a new account records only the
										// register time and the create-account event, with no
										// bind-label event.
										try {
											JSONObject mapProperties = new JSONObject();
											mapProperties.put("mj_register_time", getTime());
											onSubmitTADataListener.submitTAUserInfo(1, "", mapProperties);
											onSubmitTADataListener.submitTAUserInfo(0, "mj_creat_account",
													new JSONObject());
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									// The tip screen with code 1 appears only for new accounts,
									// after the register events are sent.
									goSwitchAccountTipActivity(1);
								} else {
									// Existing accounts close every activity and then report
									// through switchLoginSuccess with both names.
									MKActivityManager.getAppManager().finishAllActivity();
									switchLoginSuccess(jsonData.optString("showName"),
											jsonData.optString("displayName"));
								}
							}
						}
					}
				} catch (JSONException e) {
					switchLoginFail("");
				}
			}

			@Override
			public void onFailure(Throwable error) {
				// Logs the throwable's text before showing the same resource-based network error
				// toast as the SMS path.
				MKLogger.i(TAG, "===" + error.toString());
				mkToast(context,
						context.getApplication().getApplicationContext().getResources().getString(
								MKResourceUtil.getString(context.getApplication(), "mk_network_error")));
			}
		});
	}

}
