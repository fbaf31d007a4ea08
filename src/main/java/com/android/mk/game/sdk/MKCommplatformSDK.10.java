/*
 * Holds the platform SDK's mutable settings and session state as plain fields with getters and
 * setters and no other logic. The fields cover agreements, verification, survey, gift, login-type,
 * share and switch-account values. Each setter stores the given reference as is, and each getter
 * returns the stored reference, so lists and arrays passed in or out are shared with this holder
 * rather than copied. No method checks its input, so null, empty, zero or negative values are
 * stored unchanged. Defaults apply only until a setter replaces them. Listener fields are only
 * stored and returned here; nothing in this class invokes them.
 */
package com.android.mk.game.sdk;

import com.android.mk.game.sdk.adapter.MKOldSurveyModel;
import com.android.mk.game.sdk.adapter.MKSurveyModel;
import com.android.mk.game.sdk.api.OnAFDataCommitListener;
import com.android.mk.game.sdk.api.OnInitAgreementListener;
import com.android.mk.game.sdk.api.OnRefreshPhoneCodeUIListener;
import com.android.mk.game.sdk.api.OnSubmitTADataListener;
import com.android.mk.game.sdk.entity.MKShareInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Access is unsynchronized, so a value set on one thread has no visibility guarantee for a getter
 * called on another.
 */
public class MKCommplatformSDK {

    /**
     * These strings start as null and stay null until their setters run, so readers must handle
     * null before the values are configured.
     */
    private String serverID, roleID;
    private String privacyAgreement, userAgreement;
    private OnInitAgreementListener onInitAgreementListener;

    /**
     * Both stay null until set, independent of pic_code_open; enabling the flag does not fill them
     * in.
     */
    private String pic_code_platform_id,pic_code_url;
    private int pic_code_open = 2;//图形验证码是否开启

    /**
     * These flags are Boolean wrappers defaulting to false, but their setters accept null;
     * unboxing a null getter result in a condition throws NullPointerException.
     */
    private Boolean isBindedPhone = false;
    private Boolean isCustomRealName = false;

    private Boolean isAndroidIDException = false;

    private OnAFDataCommitListener afDataCommitListener;
    private String birthDay;
    /**
     * Defaults to 0 until setCurrent_timestamp is called, so 0 means the value was never set.
     */
    private long current_timestamp;
    private String delete_user_policy;
    private MKShareInfo mkShareInfo;
    /**
     * Unlike the gift, login and share lists, the survey lists and userOldSurveyTime start as
     * null, so callers must null-check before iterating them.
     */
    private List<MKOldSurveyModel> oldSurveyList;
    private OnRefreshPhoneCodeUIListener onRefreshPhoneCodeUIListener;
    private OnSubmitTADataListener onSubmitTADataListener;
    private List<MKSurveyModel> surveyList;
    private int userOldSurveyNum;
    private String[] userOldSurveyTime;
    private int userSurveyNum;
    private Boolean isSwitchLogin = false;
    private Boolean isFCMRealNameVerify = false;
    /**
     * Defaults to 3600 until setFcmTime replaces it; no bound is enforced, so 0 or a negative
     * value is kept.
     */
    private int fcmTime = 3600;
    private int userSurveyOpen = 0;
    private int isEnterGame = 0;
    /**
     * Start as empty lists, so their getters return an empty list rather than null until a setter
     * passes null.
     */
    private List<String[]> giftOldIcon = new ArrayList<>();
    private List<String[]> giftOldNum = new ArrayList<>();
    private int cp_real_verify_open = 0;
    private ArrayList<String> loginTypeSetting = new ArrayList<>();
    private ArrayList<String> phoneLoginTypeSetting = new ArrayList<>();
    private Boolean isSwitchAccountPhone = false;
    private ArrayList<String> shareModeList = new ArrayList<>();
    private ArrayList<String> shareModeTextList = new ArrayList<>();
    private ArrayList<String> shareModeVideoList = new ArrayList<>();
    private int isShareOpen = 0;
    /**
     * String defaults that hold until their setters replace them; a later set to null is stored as
     * null.
     */
    private String switchAccountEntrance = "game_call";
    private String certificateMode = "customize";

    /**
     * Returns the wrapper itself, which is null only if setFCMRealNameVerify was given null.
     */
    public Boolean getFCMRealNameVerify() {
        return isFCMRealNameVerify;
    }

    public void setFCMRealNameVerify(Boolean FCMRealNameVerify) {
        isFCMRealNameVerify = FCMRealNameVerify;
    }

    public String getFcmMsg() {
        return fcmMsg;
    }

    public void setFcmMsg(String fcmMsg) {
        this.fcmMsg = fcmMsg;
    }

    public int getFcmTime() {
        return fcmTime;
    }

    /**
     * Overwrites the 3600 default with any int, unchecked.
     */
    public void setFcmTime(int fcmTime) {
        this.fcmTime = fcmTime;
    }

    public Boolean getSwitchLogin() {
        return isSwitchLogin;
    }

    public void setSwitchLogin(Boolean switchLogin) {
        isSwitchLogin = switchLogin;
    }

    public OnSubmitTADataListener getOnSubmitTADataListener() {
        return onSubmitTADataListener;
    }

    public void setOnSubmitTADataListener(OnSubmitTADataListener onSubmitTADataListener) {
        this.onSubmitTADataListener = onSubmitTADataListener;
    }

    public long getCurrent_timestamp() {
        return current_timestamp;
    }

    public void setCurrent_timestamp(long current_timestamp) {
        this.current_timestamp = current_timestamp;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes what every later
     * caller sees.
     */
    public List<String[]> getGiftOldIcon() {
        return giftOldIcon;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show up here, and passing
     * null replaces the empty default with null.
     */
    public void setGiftOldIcon(List<String[]> giftOldIcon) {
        this.giftOldIcon = giftOldIcon;
    }

    public List<String[]> getGiftOldNum() {
        return giftOldNum;
    }

    public void setGiftOldNum(List<String[]> giftOldNum) {
        this.giftOldNum = giftOldNum;
    }

    public int getUserOldSurveyNum() {
        return userOldSurveyNum;
    }

    public void setUserOldSurveyNum(int userOldSurveyNum) {
        this.userOldSurveyNum = userOldSurveyNum;
    }

    /**
     * The array itself is returned, so writing to an element changes the stored state; it is null
     * until setUserOldSurveyTime is called.
     */
    public String[] getUserOldSurveyTime() {
        return userOldSurveyTime;
    }

    public void setUserOldSurveyTime(String[] userOldSurveyTime) {
        this.userOldSurveyTime = userOldSurveyTime;
    }

    public int getUserSurveyOpen() {
        return userSurveyOpen;
    }

    public void setUserSurveyOpen(int userSurveyOpen) {
        this.userSurveyOpen = userSurveyOpen;
    }

    public int getIsEnterGame() {
        return isEnterGame;
    }

    public void setIsEnterGame(int isEnterGame) {
        this.isEnterGame = isEnterGame;
    }

    public int getUserSurveyNum() {
        return userSurveyNum;
    }
    public void setUserSurveyNum(int userSurveyNum) {
        this.userSurveyNum = userSurveyNum;
    }

    /**
     * Returns null until setSurveyList is called, since the field has no initializer.
     */
    public List<MKSurveyModel> getSurveyList() {
        return surveyList;
    }
    public void setSurveyList(List<MKSurveyModel> surveyList) {
        this.surveyList = surveyList;
    }
    public String getDelete_user_policy() {
        return delete_user_policy;
    }
    public void setDelete_user_policy(String delete_user_policy) {
        this.delete_user_policy = delete_user_policy;
    }

    public List<MKOldSurveyModel> getOldSurveyList() {
        return oldSurveyList;
    }
    /**
     * Stores the list by reference with no copy or null check.
     */
    public void setOldSurveyList(List<MKOldSurveyModel> oldSurveyList) {
        this.oldSurveyList = oldSurveyList;
    }

    public OnAFDataCommitListener getAfDataCommitListener() {
        return afDataCommitListener;
    }

    public void setAfDataCommitListener(OnAFDataCommitListener afDataCommitListener) {
        this.afDataCommitListener = afDataCommitListener;
    }

    /**
     * Defaults to 0; any int is accepted by the setter.
     */
    public int getCp_real_verify_open() {
        return cp_real_verify_open;
    }

    public void setCp_real_verify_open(int cp_real_verify_open) {
        this.cp_real_verify_open = cp_real_verify_open;
    }

    public Boolean getCustomRealName() {
        return isCustomRealName;
    }

    /**
     * Stores the argument as is, including null.
     */
    public void setCustomRealName(Boolean custonRealName) {
        isCustomRealName = custonRealName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }
    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }
    public OnInitAgreementListener getOnInitAgreementListener() {
        return onInitAgreementListener;
    }

    public void setOnInitAgreementListener(OnInitAgreementListener onInitAgreementListener) {
        this.onInitAgreementListener = onInitAgreementListener;
    }

    /**
     * Returns the concrete ArrayList held in the field, so callers can mutate the stored login
     * types directly.
     */
    public ArrayList<String> getLoginTypeSetting() {
        return loginTypeSetting;
    }

    /**
     * Replaces the whole list reference; the previous list is no longer reachable through this
     * holder.
     */
    public void setLoginTypeSetting(ArrayList<String> loginTypeSetting) {
        this.loginTypeSetting = loginTypeSetting;
    }

    public ArrayList<String> getPhoneLoginTypeSetting() {
        return phoneLoginTypeSetting;
    }

    /**
     * Same sharing rule as setLoginTypeSetting: the caller's list becomes the stored one.
     */
    public void setPhoneLoginTypeSetting(ArrayList<String> phoneLoginTypeSetting) {
        this.phoneLoginTypeSetting = phoneLoginTypeSetting;
    }

    public Boolean getSwitchAccountPhone() {
        return isSwitchAccountPhone;
    }

    public void setSwitchAccountPhone(Boolean switchAccountPhone) {
        isSwitchAccountPhone = switchAccountPhone;
    }

    public int getPic_code_open() {
        return pic_code_open;
    }

    /**
     * Overwrites the default of 2 with any int, unchecked.
     */
    public void setPic_code_open(int pic_code_open) {
        this.pic_code_open = pic_code_open;
    }

    public String getPic_code_platform_id() {
        return pic_code_platform_id;
    }

    public void setPic_code_platform_id(String pic_code_platform_id) {
        this.pic_code_platform_id = pic_code_platform_id;
    }

    public String getPic_code_url() {
        return pic_code_url;
    }

    public void setPic_code_url(String pic_code_url) {
        this.pic_code_url = pic_code_url;
    }

    /**
     * Returns null until a listener is registered, so callers must check before invoking it.
     */
    public OnRefreshPhoneCodeUIListener getOnRefreshPhoneCodeUIListener() {
        return onRefreshPhoneCodeUIListener;
    }

    public void setOnRefreshPhoneCodeUIListener(OnRefreshPhoneCodeUIListener onRefreshPhoneCodeUIListener) {
        this.onRefreshPhoneCodeUIListener = onRefreshPhoneCodeUIListener;
    }

    public Boolean getBindedPhone() {
        return isBindedPhone;
    }

    public void setBindedPhone(Boolean bindedPhone) {
        isBindedPhone = bindedPhone;
    }

    public Boolean getAndroidIDException() {
        return isAndroidIDException;
    }

    public void setAndroidIDException(Boolean androidIDException) {
        isAndroidIDException = androidIDException;
    }

    /**
     * Defaults to 0 until setShareOpen is called.
     */
    public int getShareOpen() {
        return isShareOpen;
    }

    public void setShareOpen(int shareOpen) {
        isShareOpen = shareOpen;
    }

    /**
     * The three share lists start empty and are returned live; mutations through a getter alter
     * the stored list.
     */
    public ArrayList<String> getShareModeList() {
        return shareModeList;
    }

    public void setShareModeList(ArrayList<String> shareModeList) {
        this.shareModeList = shareModeList;
    }

    public ArrayList<String> getShareModeTextList() {
        return shareModeTextList;
    }

    public void setShareModeTextList(ArrayList<String> shareModeTextList) {
        this.shareModeTextList = shareModeTextList;
    }

    public ArrayList<String> getShareModeVideoList() {
        return shareModeVideoList;
    }

    public void setShareModeVideoList(ArrayList<String> shareModeVideoList) {
        this.shareModeVideoList = shareModeVideoList;
    }

    /**
     * Null until setMkShareInfo is called, since the field has no initializer.
     */
    public MKShareInfo getMkShareInfo() {
        return mkShareInfo;
    }

    public void setMkShareInfo(MKShareInfo mkShareInfo) {
        this.mkShareInfo = mkShareInfo;
    }

    /**
     * Returns "game_call" until setSwitchAccountEntrance replaces it.
     */
    public String getSwitchAccountEntrance() {
        return switchAccountEntrance;
    }

    public void setSwitchAccountEntrance(String switchAccountEntrance) {
        this.switchAccountEntrance = switchAccountEntrance;
    }

    public String getCertificateMode() {
        return certificateMode;
    }

    /**
     * Replaces the "customize" default with whatever string is given, including null.
     */
    public void setCertificateMode(String certificateMode) {
        this.certificateMode = certificateMode;
    }
}
