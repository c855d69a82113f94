// Stand-in for JVerification's api.JVerifyUIConfig (the JiGuang one-tap phone login SDK is on no registry here), written
// from this project's callers. It keeps the settings of the auth page, which the stand-in never shows.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new HashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    public Object get(String setting) { return settings.get(setting); }
    public List<View> getCustomViews() { return customViews; }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setNavHidden(boolean hidden) { return put("navHidden", hidden); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumberSize(Number size) { return put("numberSize", size); }
        public Builder setNumberTextBold(boolean bold) { return put("numberTextBold", bold); }
        public Builder setNumFieldOffsetY(int offset) { return put("numFieldOffsetY", offset); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnTextSize(int size) { return put("logBtnTextSize", size); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnTextBold(boolean bold) { return put("logBtnTextBold", bold); }
        public Builder setLogBtnImgPath(String path) { return put("logBtnImgPath", path); }
        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }
        public Builder setLogBtnWidth(int width) { return put("logBtnWidth", width); }
        public Builder setLogBtnOffsetY(int offset) { return put("logBtnOffsetY", offset); }
        public Builder setSloganTextSize(int size) { return put("sloganTextSize", size); }
        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }
        public Builder setSloganOffsetY(int offset) { return put("sloganOffsetY", offset); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) { return put("privacyBeans", beans); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("appPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setPrivacyNavColor(int color) { return put("privacyNavColor", color); }
        public Builder setPrivacyNavReturnBtn(View view) { return put("privacyNavReturnBtn", view); }
        public Builder setPrivacyStatusBarHidden(boolean hidden) { return put("privacyStatusBarHidden", hidden); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setPrivacyCheckboxSize(int size) { return put("privacyCheckboxSize", size); }
        public Builder setPrivacyTextSize(int size) { return put("privacyTextSize", size); }
        public Builder setPrivacyText(String before, String after) { return put("privacyText", new String[]{before, after}); }
        public Builder setPrivacyTextCenterGravity(boolean center) { return put("privacyTextCenterGravity", center); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder enableHintToast(boolean enable, Toast toast) { return put("hintToast", enable ? toast : null); }
        public Builder setStatusBarTransparent(boolean transparent) { return put("statusBarTransparent", transparent); }
        public Builder setStatusBarColorWithNav(boolean withNav) { return put("statusBarColorWithNav", withNav); }
        public Builder setStatusBarDarkMode(boolean dark) { return put("statusBarDarkMode", dark); }

        /**
         * The finishFlag argument is ignored in this stub. In JVerification it decides whether a
         * click on the view closes the auth page, and this stub never shows that page. Here the
         * callback is bound to the view's own click listener as soon as the view is added.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            if (view != null) {
                customViews.add(view);
                if (callback != null) {
                    view.setOnClickListener(v -> callback.onClicked(v.getContext(), v));
                }
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
