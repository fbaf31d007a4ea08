/*
 * Builds the two portrait dialog layouts that the JVerification SDK shows for one-tap phone login
 * and for one-tap phone binding, and closes that authorization page again. Both builders start
 * from the same 303 by 303 dialog styling and clause text. They then add their own views: a close
 * icon, a title, a divider caption, one or two third-party icons and a button for entering another
 * phone number. The instance fields qqOpenState, weixinOpenState, bindWeixin, bindQQ and
 * loginTypeSetting decide which icons appear, their left and right order, their images and what a
 * tap does. Icon taps call goOneKeyLoginLoadingActivity with a first argument of 1 for login or 2
 * for binding and a second of 1 for weixin or 2 for QQ.
 */
package com.android.mk.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import com.android.mk.game.sdk.util.MKResourceUtil;
import java.util.ArrayList;
import java.util.List;

public class MKCommplatformSDK {
	/**
	 * Log tag used only by the dismiss callback in closeOneKeyActivity.
	 */
	private static String TAG = "MKSDK";
	/**
	 * Static, so it is shared by every instance; both builders create each ImageView, TextView and
	 * Button with it and pass it to dp2Pix, so it must hold a live Activity before either builder
	 * is called.
	 */
	private static Activity context;
	/**
	 * Only the value 1 turns the QQ option on; any other value, including this default of 2,
	 * counts as off.
	 */
	private int qqOpenState = 2;
	/**
	 * Same rule as qqOpenState for weixin: only 1 turns it on, and the default 2 leaves it off.
	 */
	private int weixinOpenState = 2;
	/**
	 * In the bind dialog exactly 2 means weixin is already bound, which selects the bound image
	 * and makes taps do nothing; the default 0 counts as unbound.
	 */
	private int bindWeixin = 0;
	/**
	 * Unlike bindWeixin, QQ counts as already bound at 3; the default 0 counts as unbound.
	 */
	private int bindQQ = 0;

	/**
	 * Only the positions of "微信" and "qq" in this list are read, through indexOf, to decide which
	 * icon sits on the left when both options are on.
	 */
	private ArrayList<String> loginTypeSetting = new ArrayList<String>();

	// 一键登录竖屏
	private JVerifyUIConfig getDialogPortraitConfigLogin() {

		// The open states and loginTypeSetting are read while the views are built, so they must be
		// set before this call, and the config has to be built again after they change.
		PrivacyBean bean1 = new PrivacyBean("示例相关条款", "http://image.vendor.example/protocol/hand_travel_agreement.html", "、");
		List<PrivacyBean> privacyBeanList = new ArrayList<PrivacyBean>();
		privacyBeanList.add(bean1);

		JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
				.setDialogTheme(303, 303, 0, 0, false);// dialog布局属性
		// setPrivacyState(true) combined with a hidden checkbox makes the clause start out
		// accepted, with no checkbox the user can change.
		builder.setAuthBGImgPath("mk_background_shape")
				.setNumFieldOffsetY(63)
				.setNumberColor(-9408400)
				.setNumberSize(20)
				.setNumberFieldHeight(28)
				.setNumberFieldWidth(128)
				.setNumFieldOffsetX(88)
				.setSloganHidden(true)
				.setLogoHidden(true) // logo
				.setLogBtnOffsetY(101)
				.setLogBtnOffsetX(24)
				.setLogBtnImgPath("mk_btn1_selector") // 登陆按钮图片
				.setLogBtnText("本机一键登录") // 登陆按钮文字
				.setLogBtnTextColor(-1) // 登陆按钮文字颜色
				.setLogBtnHeight(36)
				.setLogBtnWidth(255)
				.setPrivacyState(true) // 条款勾选框
				.setPrivacyCheckboxHidden(true)
				.setAppPrivacyColor(-6250336, Color.BLACK).setAppPrivacyOne("示例相关条款", "http://image.vendor.example/protocol/hand_travel_agreement.html") // 条款文字
				.setPrivacyText("我已同意", "并使用本机号码登录").setPrivacyNameAndUrlBeanList(privacyBeanList) // 条款文字
				.setPrivacyTextWidth(255)
				.setPrivacyWithBookTitleMark(false)// 隐私页面标题是否带
													// 书名号
													// 《》
				.setPrivacyTextBold(true).setNeedCloseAnim(false)
				.setNeedStartAnim(false).setPrivacyTextSize(11)
				.setPrivacyOffsetX(24).setPrivacyOffsetY(10)
				.setPrivacyUnderlineText(true).setPrivacyNavColor(-1);

		// 条款h5返回按钮
		ImageView returnImage = new ImageView(context);
		LayoutParams returnImageParams = new LayoutParams(48, 48);
		returnImageParams.setMargins(dp2Pix(context, 20), dp2Pix(context, 20), 0, 0);
		returnImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		returnImage.setLayoutParams(returnImageParams);
		returnImage.setImageResource(MKResourceUtil.getDrawable(context, "mk_back_btn"));

		// h5界面的自定义配置
		builder.setPrivacyNavReturnBtn(returnImage)
				.setPrivacyNavColor(-1) // 顶部导航栏背景
				.setPrivacyNavTitleTextColor(-16777216)
				.setPrivacyNavTitleTextSize(18)
				.setAppPrivacyNavTitle1("EXAMPLE相关条款")
				.setPrivacyStatusBarHidden(true);

		// 添加一键登录界面的关闭按钮
		ImageView closeImage = new ImageView(context);
		LayoutParams closeImageParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeImageParams.setMargins(0, dp2Pix(context, 14), dp2Pix(context, 14), 0);
		closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		closeImageParams
				.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		closeImage.setLayoutParams(closeImageParams);
		closeImage.setImageResource(MKResourceUtil.getDrawable("mk_close_btn"));
		// The true flag has the SDK close the authorization page when this icon is tapped, which
		// is why no callback is passed.
		builder.addCustomView(closeImage, true, null);

		// 登录标题
		TextView accountLogin = new TextView(context);
		LayoutParams linearLayoutAccount = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutAccount.setMargins(0, dp2Pix(context, 24), 0, 0);
		linearLayoutAccount.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		linearLayoutAccount.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		accountLogin.setLayoutParams(linearLayoutAccount);
		accountLogin.setText("账号登录");
		accountLogin.setTextColor(Color.BLACK);
		accountLogin.setTextSize(18);
		// With false and a null callback, tapping the title neither closes the page nor runs any
		// code.
		builder.addCustomView(accountLogin, false, null);
		// 分割线
		TextView recbandtxt = new TextView(context);
		LayoutParams linearLayoutrecband = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Top margins through dp2Pix place the title at 24, the other-phone button at 145, this
		// caption at 195 and the third-party icons at 225. The SDK itself places the number field
		// at offset 63 and the login button at offset 101.
		linearLayoutrecband.setMargins(0, dp2Pix(context, 195), 0, 0);
		linearLayoutrecband
				.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		recbandtxt.setLayoutParams(linearLayoutrecband);
		recbandtxt.setText("— 其他登录方式 —");
		recbandtxt.setTextColor(-9408400);
		recbandtxt.setTextSize(14);
		builder.addCustomView(recbandtxt, false, null);

		// qq微信都开
		if (qqOpenState == 1 && weixinOpenState == 1) {
			//微信在前
			if ( loginTypeSetting.indexOf("微信") < loginTypeSetting.indexOf("qq") ) {

				ImageView weixinLoginImg = new ImageView(context);
				weixinLoginImg
						.setImageResource(MKResourceUtil.getDrawable("mk_weixin"));
				// Each icon is 32 by 32 through dp2Pix. The first is anchored to the left edge and
				// the second to the right edge, each inset by 100, so the pair sits symmetrically.
				LayoutParams weixinLoginImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				weixinLoginImgP.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				weixinLoginImgP.setMargins(dp2Pix(context, 100), dp2Pix(context, 225), 0, 0);
				weixinLoginImg.setLayoutParams(weixinLoginImgP);
				builder.addCustomView(weixinLoginImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								 // The first argument 1 selects login here; the bind dialog passes
								 // 2 in the same place.
								 goOneKeyLoginLoadingActivity(1, 1, "");//微信
							}
						});

				ImageView qqLoginImg = new ImageView(context);
				qqLoginImg.setImageResource(MKResourceUtil.getDrawable("mk_qq"));
				LayoutParams qqLoginImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				qqLoginImgP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				qqLoginImgP.setMargins(0, dp2Pix(context, 225), dp2Pix(context, 100), 0);
				qqLoginImg.setLayoutParams(qqLoginImgP);
				builder.addCustomView(qqLoginImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								 goOneKeyLoginLoadingActivity(1, 2, "");//qq
							}
						});
			}else{
				// Mirror of the branch above with QQ on the left and weixin on the right; each
				// callback stays tied to its own image, not to its side.
				ImageView qqLoginImg = new ImageView(context);
				qqLoginImg.setImageResource(MKResourceUtil.getDrawable("mk_qq"));
				LayoutParams qqLoginImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				qqLoginImgP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				qqLoginImgP.setMargins(dp2Pix(context, 100), dp2Pix(context, 225), 0, 0);
				qqLoginImg.setLayoutParams(qqLoginImgP);
				builder.addCustomView(qqLoginImg, false, new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								goOneKeyLoginLoadingActivity(1, 2, "");//qq
							}
						});

				ImageView weixinLoginImg = new ImageView(context);
				weixinLoginImg
						.setImageResource(MKResourceUtil.getDrawable("mk_weixin"));
				LayoutParams weixinLoginImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				weixinLoginImgP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				weixinLoginImgP.setMargins(0, dp2Pix(context, 225), dp2Pix(context, 100), 0);
				weixinLoginImg.setLayoutParams(weixinLoginImgP);
				builder.addCustomView(weixinLoginImg, false, new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								goOneKeyLoginLoadingActivity(1, 1, "");//微信
							}
						});

			}
		} else {// 只开启qq或微信其中一个或全不开
			// When neither state is 1, the weixin test fails and the QQ image is used, so this
			// branch always adds exactly one icon.
			ImageView ohterapplyloginImg = new ImageView(context);
			if (weixinOpenState == 1) {
				ohterapplyloginImg.setImageResource(MKResourceUtil
						.getDrawable("mk_weixin"));
			} else {
				ohterapplyloginImg.setImageResource(MKResourceUtil
						.getDrawable("mk_qq"));
			}
			LayoutParams otherapplyImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
			otherapplyImgP.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			otherapplyImgP.setMargins(0, dp2Pix(context, 225), 0, 0);
			ohterapplyloginImg.setLayoutParams(otherapplyImgP);
			builder.addCustomView(ohterapplyloginImg, false,
					new JVerifyUIClickCallback() {
						@Override
						public void onClicked(Context context, View view) {
							// weixinOpenState is read again at tap time rather than captured at
							// build time. If it changes after the build, the action switches while
							// the image stays as it was built.
							if (weixinOpenState == 1) {
								 goOneKeyLoginLoadingActivity(1, 1, "");//微信
							} else {
								 goOneKeyLoginLoadingActivity(1, 2, "");//qq
							}
						}
					});
		}

		// 手机登录
		Button otherphoneloginbtn = new Button(context);
		otherphoneloginbtn.setText("其他手机登录");
		otherphoneloginbtn.setTextSize(14);
		otherphoneloginbtn.setTextColor(-1748141);
		otherphoneloginbtn
				.setBackgroundResource(MKResourceUtil.getDrawable("mk_btn2_selector"));
		LayoutParams otherphoneloginLP = new LayoutParams(dp2Pix(context, 255),
				dp2Pix(context, 38));
		// 24 + 255 + 24 = 303, the dialog width, and it uses the same 24 inset and 255 width as
		// the SDK login button, so the two buttons line up.
		otherphoneloginLP.setMargins(dp2Pix(context, 24), dp2Pix(context, 145), dp2Pix(context, 24), 0);
		otherphoneloginbtn.setLayoutParams(otherphoneloginLP);
		builder.addCustomView(otherphoneloginbtn, false,
				new JVerifyUIClickCallback() {
					@Override
					public void onClicked(Context context, View view) {
						 goMobileInputLoginActivity();//手机号登录
					}
				});

		// Each call creates new views, so the returned config never shares view objects with one
		// built earlier.
		return builder.build();
	}

	// 一键绑定手机竖屏
	private JVerifyUIConfig getDialogPortraitConfigBind() {

		// Uses the same base dialog, clause and layout as the login config, with binding texts.
		// Each third-party icon also switches to a bound image and ignores taps when its bind
		// field says it is already bound.
		PrivacyBean bean1 = new PrivacyBean("示例相关条款", "http://image.vendor.example/protocol/hand_travel_agreement.html", "、");
		List<PrivacyBean> privacyBeanList = new ArrayList<PrivacyBean>();
		privacyBeanList.add(bean1);

		JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
				.setDialogTheme(303, 303, 0, 0, false);// dialog布局属性
		builder.setAuthBGImgPath("mk_background_shape")
				.setNumFieldOffsetY(63)
				.setNumberColor(-9408400)
				.setNumberSize(20)
				.setNumberFieldHeight(28)
				.setNumberFieldWidth(128)
				.setNumFieldOffsetX(88)
				.setSloganHidden(true)
				.setLogoHidden(true) // logo
				.setLogBtnOffsetY(101)
				.setLogBtnOffsetX(24)
				.setLogBtnImgPath("mk_btn1_selector") // 登陆按钮图片
				.setLogBtnText("本机一键绑定") // 登陆按钮文字
				.setLogBtnTextColor(-1) // 登陆按钮文字颜色
				.setLogBtnHeight(36)
				.setLogBtnWidth(255)
				.setPrivacyState(true) // 条款勾选框
				.setPrivacyCheckboxHidden(true)
				.setAppPrivacyColor(-6250336, Color.BLACK).setAppPrivacyOne("示例相关条款", "http://image.vendor.example/protocol/hand_travel_agreement.html") // 条款文字
				.setPrivacyText("我已同意", "并使用本机号码登录").setPrivacyNameAndUrlBeanList(privacyBeanList) // 条款文字
				.setPrivacyTextWidth(255)
				.setPrivacyWithBookTitleMark(false)// 隐私页面标题是否带
													// 书名号
													// 《》
				.setPrivacyTextBold(true).setNeedCloseAnim(false)
				.setNeedStartAnim(false).setPrivacyTextSize(11)
				.setPrivacyOffsetX(24).setPrivacyOffsetY(10)
				.setPrivacyUnderlineText(true).setPrivacyNavColor(-1);

		// 条款h5返回按钮
		ImageView returnImage = new ImageView(context);
		LayoutParams returnImageParams = new LayoutParams(48, 48);
		returnImageParams.setMargins(dp2Pix(context, 20), dp2Pix(context, 20), 0, 0);
		returnImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		returnImage.setLayoutParams(returnImageParams);
		returnImage.setImageResource(MKResourceUtil.getDrawable(context, "mk_back_btn"));

		// h5界面的自定义配置
		builder.setPrivacyNavReturnBtn(returnImage)
				.setPrivacyNavColor(-1) // 顶部导航栏背景
				.setPrivacyNavTitleTextColor(-16777216)
				.setPrivacyNavTitleTextSize(18)
				.setAppPrivacyNavTitle1("EXAMPLE相关条款")
				.setPrivacyStatusBarHidden(true);

		// 添加一键绑定界面的关闭按钮
		ImageView closeImage = new ImageView(context);
		LayoutParams closeImageParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeImageParams.setMargins(0, dp2Pix(context, 14), dp2Pix(context, 14), 0);
		closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		closeImageParams
				.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		closeImage.setLayoutParams(closeImageParams);
		closeImage.setImageResource(MKResourceUtil.getDrawable("mk_close_btn"));
		builder.addCustomView(closeImage, true, null);

		// 绑定标题
		TextView accountbinding = new TextView(context);
		LayoutParams linearLayoutAccount = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutAccount.setMargins(0, dp2Pix(context, 24), 0, 0);
		linearLayoutAccount.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		linearLayoutAccount.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		accountbinding.setLayoutParams(linearLayoutAccount);
		accountbinding.setText("账号绑定");
		accountbinding.setTextColor(Color.BLACK);
		accountbinding.setTextSize(18);
		builder.addCustomView(accountbinding, false, null);
		// 分割线
		TextView recbandtxt = new TextView(context);
		LayoutParams linearLayoutrecband = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutrecband.setMargins(0, dp2Pix(context, 195), 0, 0);
		linearLayoutrecband
				.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		recbandtxt.setLayoutParams(linearLayoutrecband);
		recbandtxt.setText("— 其他绑定方式 —");
		recbandtxt.setTextColor(-9408400);
		recbandtxt.setTextSize(14);
		builder.addCustomView(recbandtxt, false, null);

		// qq微信都开
		if (qqOpenState == 1 && weixinOpenState == 1) {
			// 微信在前
			if (loginTypeSetting.indexOf("微信") < loginTypeSetting.indexOf("qq")) {

				ImageView weixinBindImg = new ImageView(context);
				// bindWeixin picks the image here at build time and is checked again inside the
				// callback at tap time, so the two checks can disagree if the field changes in
				// between.
				if (bindWeixin == 2) {
					weixinBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin_binded"));// 已绑定
				} else {
					weixinBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin"));// 微信
				}
				LayoutParams weixinBindImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				weixinBindImgP.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				weixinBindImgP.setMargins(dp2Pix(context, 100), dp2Pix(context, 225), 0, 0);
				weixinBindImg.setLayoutParams(weixinBindImgP);
				builder.addCustomView(weixinBindImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								// For an already bound account, the tap only turns off the view's
								// clickability and returns, so no binding action starts and the
								// icon stops reporting clicks.
								if (bindWeixin == 2) {
									view.setClickable(false);
									return;
								}
								// 2 selects binding and 1 selects weixin, matching the login
								// dialog's second-argument values.
								goOneKeyLoginLoadingActivity(2, 1, "");
							}
						});

				ImageView qqBindImg = new ImageView(context);

				// QQ counts as bound at 3, not at the 2 used for weixin.
				if (bindQQ == 3) {
					qqBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_qq_binded"));// 已绑定
				} else {
					qqBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_qq"));// QQ
				}
				LayoutParams qqBindImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				qqBindImgP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				qqBindImgP.setMargins(0, dp2Pix(context, 225), dp2Pix(context, 100), 0);
				qqBindImg.setLayoutParams(qqBindImgP);
				builder.addCustomView(qqBindImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								if (bindQQ == 3) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 2, "");
							}
						});
			} else {
				// Mirror of the branch above with QQ on the left and weixin on the right, each
				// keeping its own bound check.
				ImageView qqBindImg = new ImageView(context);

				if (bindQQ == 3) {
					qqBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_qq_binded"));// 已绑定
				} else {
					qqBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_qq"));// QQ
				}
				LayoutParams qqBindImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				qqBindImgP.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				qqBindImgP.setMargins(dp2Pix(context, 100), dp2Pix(context, 225), 0, 0);
				qqBindImg.setLayoutParams(qqBindImgP);
				builder.addCustomView(qqBindImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								if (bindQQ == 3) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 2, "");
							}
						});

				ImageView weixinBindImg = new ImageView(context);

				if (bindWeixin == 2) {
					weixinBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin_binded"));// 已绑定
				} else {
					weixinBindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin"));// 微信
				}
				LayoutParams weixinBindImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
				weixinBindImgP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				weixinBindImgP.setMargins(0, dp2Pix(context, 225), dp2Pix(context, 100), 0);
				weixinBindImg.setLayoutParams(weixinBindImgP);
				builder.addCustomView(weixinBindImg, false,
						new JVerifyUIClickCallback() {
							@Override
							public void onClicked(Context context, View view) {
								if (bindWeixin == 2) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 1, "");
							}
						});
			}
		} else {// 只开启qq或微信其中一个或全不开
			// With a single icon, weixin is chosen when weixinOpenState is 1, otherwise QQ. The
			// bound test then uses the chosen service's field: bindWeixin == 2 or bindQQ == 3.
			ImageView bindImg = new ImageView(context);
			if (weixinOpenState == 1) {
				if (bindWeixin == 2) {
					bindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin_binded"));// 已绑定
				} else {
					bindImg.setImageResource(MKResourceUtil
							.getDrawable("mk_weixin"));// 微信
				}
			} else if (bindQQ == 3) {
				bindImg.setImageResource(MKResourceUtil
						.getDrawable("mk_qq_binded"));// 已绑定
			} else {
				bindImg.setImageResource(MKResourceUtil.getDrawable("mk_qq"));// QQ
			}
			LayoutParams otherapplyImgP = new LayoutParams(dp2Pix(context, 32), dp2Pix(context, 32));
			otherapplyImgP.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			otherapplyImgP.setMargins(0, dp2Pix(context, 225), 0, 0);
			bindImg.setLayoutParams(otherapplyImgP);
			builder.addCustomView(bindImg, false, new JVerifyUIClickCallback() {
						@Override
						public void onClicked(Context context, View view) {
							// Both the service and its bound state are read at tap time, so
							// changes made after the build change the action but not the image.
							if (weixinOpenState == 1) {
								if (bindWeixin == 2) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 1, "");
							} else {
								if (bindQQ == 3) {
									view.setClickable(false);
									return;
								}
								goOneKeyLoginLoadingActivity(2, 2, "");
							}
						}
					});
		}

		// 手机绑定
		Button recretbutton = new Button(context);
		recretbutton.setText("其他手机绑定");
		recretbutton.setTextSize(14);
		recretbutton.setTextColor(-1748141);
		recretbutton
				.setBackgroundResource(MKResourceUtil.getDrawable("mk_btn2_selector"));
		LayoutParams recretLP = new LayoutParams(dp2Pix(context, 255),
				dp2Pix(context, 38));
		// Same 24 + 255 + 24 = 303 sizing as the login dialog's phone button, aligned with the SDK
		// bind button.
		recretLP.setMargins(dp2Pix(context, 24), dp2Pix(context, 145), dp2Pix(context, 24), 0);
		recretbutton.setLayoutParams(recretLP);
		builder.addCustomView(recretbutton, false,
				new JVerifyUIClickCallback() {
					@Override
					public void onClicked(Context context, View view) {
						goMobileInputBindActivity();
					}
				});

		return builder.build();
	}

	// 关闭一键登录界面
	public void closeOneKeyActivity(){
		JVerificationInterface.clearPreLoginCache();
		JVerificationInterface.dismissLoginAuthActivity(false,new RequestCallback<String>() {
			@Override
			public void onResult(int code, String content) {
				Log.i(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + content);
			}
		});
	}
}
