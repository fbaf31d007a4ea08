// Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt):
// the authorization page's settings, kept by name, and its custom views.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    public final Map<String, Object> settings;
    public final List<View> customViews;
    public final List<JVerifyUIClickCallback> customCallbacks;

    JVerifyUIConfig(Builder b) {
        settings = b.settings;
        customViews = b.views;
        customCallbacks = b.callbacks;
    }

    public static class Builder {
        final Map<String, Object> settings = new HashMap<>();
        final List<View> views = new ArrayList<>();
        final List<JVerifyUIClickCallback> callbacks = new ArrayList<>();

        /**
         * Setters here only record their arguments by name, a lone value as itself and several as
         * an Object array. The real SDK uses them to lay out its authorization page, which this
         * stub never draws.
         */
        private Builder put(String name, Object... value) {
            settings.put(name, value.length == 1 ? value[0] : value);
            return this;
        }

        public Builder setDialogTheme(int w, int h, int x, int y, boolean bottom) { return put("dialogTheme", w, h, x, y, bottom); }
        public Builder setAuthBGImgPath(String v) { return put("authBGImgPath", v); }
        public Builder setNumFieldOffsetY(int v) { return put("numFieldOffsetY", v); }
        public Builder setNumFieldOffsetX(int v) { return put("numFieldOffsetX", v); }
        public Builder setNumberColor(int v) { return put("numberColor", v); }
        public Builder setNumberSize(int v) { return put("numberSize", v); }
        public Builder setNumberFieldHeight(int v) { return put("numberFieldHeight", v); }
        public Builder setNumberFieldWidth(int v) { return put("numberFieldWidth", v); }
        public Builder setSloganHidden(boolean v) { return put("sloganHidden", v); }
        public Builder setLogoHidden(boolean v) { return put("logoHidden", v); }
        public Builder setLogBtnOffsetY(int v) { return put("logBtnOffsetY", v); }
        public Builder setLogBtnOffsetX(int v) { return put("logBtnOffsetX", v); }
        public Builder setLogBtnImgPath(String v) { return put("logBtnImgPath", v); }
        public Builder setLogBtnText(String v) { return put("logBtnText", v); }
        public Builder setLogBtnTextColor(int v) { return put("logBtnTextColor", v); }
        public Builder setLogBtnHeight(int v) { return put("logBtnHeight", v); }
        public Builder setLogBtnWidth(int v) { return put("logBtnWidth", v); }
        public Builder setPrivacyState(boolean v) { return put("privacyState", v); }
        public Builder setPrivacyCheckboxHidden(boolean v) { return put("privacyCheckboxHidden", v); }
        public Builder setAppPrivacyColor(int base, int clause) { return put("appPrivacyColor", base, clause); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", name, url); }
        public Builder setPrivacyText(String before, String after) { return put("privacyText", before, after); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> v) { return put("privacyBeans", v); }
        public Builder setPrivacyTextWidth(int v) { return put("privacyTextWidth", v); }
        public Builder setPrivacyWithBookTitleMark(boolean v) { return put("privacyWithBookTitleMark", v); }
        public Builder setPrivacyTextBold(boolean v) { return put("privacyTextBold", v); }
        public Builder setNeedCloseAnim(boolean v) { return put("needCloseAnim", v); }
        public Builder setNeedStartAnim(boolean v) { return put("needStartAnim", v); }
        public Builder setPrivacyTextSize(int v) { return put("privacyTextSize", v); }
        public Builder setPrivacyOffsetX(int v) { return put("privacyOffsetX", v); }
        public Builder setPrivacyOffsetY(int v) { return put("privacyOffsetY", v); }
        public Builder setPrivacyUnderlineText(boolean v) { return put("privacyUnderlineText", v); }
        public Builder setPrivacyNavColor(int v) { return put("privacyNavColor", v); }
        public Builder setPrivacyNavReturnBtn(View v) { return put("privacyNavReturnBtn", v); }
        public Builder setPrivacyNavTitleTextColor(int v) { return put("privacyNavTitleTextColor", v); }
        public Builder setPrivacyNavTitleTextSize(int v) { return put("privacyNavTitleTextSize", v); }
        public Builder setAppPrivacyNavTitle1(String v) { return put("appPrivacyNavTitle1", v); }
        public Builder setPrivacyStatusBarHidden(boolean v) { return put("privacyStatusBarHidden", v); }

        /**
         * finishOnTap is ignored here, whereas in the real SDK it decides whether tapping the view
         * closes the authorization page.
         */
        public Builder addCustomView(View view, boolean finishOnTap, JVerifyUIClickCallback callback) {
            views.add(view);
            callbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
