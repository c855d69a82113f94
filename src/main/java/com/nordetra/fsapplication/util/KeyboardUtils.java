/*
 * Static helpers that each work on their own: showing and hiding the keyboard through
 * InputMethodManager, a resize-on-keyboard window mode for the web screens, WebView teardown,
 * version and device strings, and a few checks. Their only state is one private preferences file.
 * It holds the install id, and the agreement flag that onAgreementConfirmed sets and
 * isAnalyticsDisabled reads. Many public methods are second names that call the same helper.
 */
package com.nordetra.fsapplication.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.ServiceSettings;
import com.nordetra.fsapplication.base.BaseApp;
import com.tencent.smtt.sdk.WebView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.regex.Pattern;

import me.jessyan.art.integration.AppManager;

/**
 * Soft keyboard, window and device helpers of the app: showing and hiding the keyboard, the web
 * screens' window set-up, the app version and device ids sent with requests, and the few
 * permission and state checks the screens make.
 */
public class KeyboardUtils {

    private static final String PREFS = "keyboard_utils";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final String KEY_AGREEMENT = "agreement_confirmed";
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more. 13812345678 passes; 12812345678 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Every preference, package and settings lookup below goes through this application context,
     * so these helpers need no activity.
     */
    private static Context app() {
        return BaseApp.getInstance();
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- keyboard ----

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window's token, so the keyboard
        // can be hidden either way.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(View view, Context context) {
        // The context only supplies the input manager; the token still comes from the view.
        if (view != null && context != null) {
            imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of the activity in front. */
    public static void hideSoftInput() {
        // Takes the front activity from AppManager. When there is none, hideKeyboard's null check
        // makes this do nothing.
        hideKeyboard(AppManager.getAppManager().getCurrentActivity());
    }

    public static void dismissSoftInput() {
        hideSoftInput();
    }

    public static void hideSoftKeyboard() {
        hideSoftInput();
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // A view that is not focusable in touch mode would refuse requestFocus, and showSoftInput
        // is meant for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // SHOW_IMPLICIT marks the request as one the user did not ask for directly.
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(EditText editText) {
        showKeyboard(editText);
    }

    public static void showKeyboardFor(EditText editText, Activity activity) {
        if (editText == null || activity == null) {
            return;
        }
        // Unlike showKeyboard, this does not make the field focusable first, so it relies on the
        // field already accepting focus.
        editText.requestFocus();
        imm(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Gives the field focus with the cursor after its text. */
    public static void configureEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        // Puts the cursor after the last character; a null text falls back to position 0.
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
    }

    // ---- windows of the web screens: the page is resized above the keyboard ----

    private static void resizeForKeyboard(Activity activity) {
        if (activity != null) {
            // ADJUST_RESIZE shrinks the window above an open keyboard instead of panning it, and
            // STATE_HIDDEN keeps the keyboard closed when the screen opens. Every set-up name
            // below applies just this.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public static void initWindow(Activity activity) {
        resizeForKeyboard(activity);
    }

    public static void prepareWindow(Activity activity) {
        resizeForKeyboard(activity);
    }

    public static void setupWindow(Activity activity) {
        resizeForKeyboard(activity);
    }

    public static void adjustSoftInput(Activity activity) {
        resizeForKeyboard(activity);
    }

    public static void adjustKeyboard(Activity activity) {
        resizeForKeyboard(activity);
    }

    public static void initKeyboard(Activity activity) {
        resizeForKeyboard(activity);
    }

    public static void initWebEnvironment(Activity activity) {
        resizeForKeyboard(activity);
    }

    public static void setupWebView(Activity activity) {
        resizeForKeyboard(activity);
    }

    /** Takes the page's WebView out of its parent and frees it. */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        ViewParent parent = webView.getParent();
        // Removed from its parent first, so it is out of the view tree. Loading is stopped and
        // history and child views are cleared before the final destroy.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    public static void releaseWebView(WebView webView) {
        destroyWebView(webView);
    }

    // ---- app and device ----

    public static String getVersionName() {
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
            // Empty, never null, when the name is absent or the package cannot be found, so
            // getDeviceInfo does not show null for it.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** "android|<os version>|<model>|<app version>", as the web pages receive it. */
    public static String getDeviceInfo() {
        return "android|" + getOsVersion() + "|" + getDeviceName() + "|" + getVersionName();
    }

    public static String getClientInfo() {
        return getDeviceInfo();
    }

    /** An id made once per install and kept. */
    public static synchronized String getUniqueId() {
        // Synchronized, so two threads reading an empty preference do not each make and save a
        // different id. apply updates the in-memory preferences at once, so the next call reads
        // the same id.
        SharedPreferences prefs = prefs();
        String id = prefs.getString(KEY_UNIQUE_ID, null);
        if (TextUtils.isEmpty(id)) {
            // A random UUID without its dashes: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    /** The device's Android id, or the install's own id where the device gives none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back when ANDROID_ID is null or empty, so some non-empty value is always returned.
        return TextUtils.isEmpty(id) ? getUniqueId() : id;
    }

    public static String getClientId() {
        return getDeviceId();
    }

    public static boolean isDebugMode() {
        // True when the installed package is marked debuggable.
        return (app().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Any installed package with that name counts; a lookup failure means it is not
            // installed.
            app().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no connectivity service or no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Hex digest of the text with the named algorithm ("MD5"...). */
    public static String digest(String text, String algorithm) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as ff. At
                // two digits per byte, an MD5 digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // An unknown algorithm name comes out as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    // ---- analytics consent: nothing is tracked until the user has confirmed the agreement ----

    public static void onAgreementConfirmed() {
        // The flag is saved before the tracker starts and map privacy is granted, so
        // isAnalyticsDisabled already reads false while they run.
        prefs().edit().putBoolean(KEY_AGREEMENT, true).apply();
        com.garlevel.tracker.TrackManager.init();
        agreeMapPrivacy();
    }

    /** AMap's search runs only once told that the privacy policy was shown and accepted. */
    public static void agreeMapPrivacy() {
        ServiceSettings.updatePrivacyShow(app(), true, true);
        ServiceSettings.updatePrivacyAgree(app(), true);
    }

    public static boolean isAnalyticsDisabled() {
        // An absent flag counts as not agreed, so analytics stays off on a fresh install.
        return !prefs().getBoolean(KEY_AGREEMENT, false);
    }

    // ---- location permission ----

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location is enough. The other names below return this same check.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationGranted() {
        return hasLocationPermission(app());
    }

    public static boolean isLocationEnabled(Context context) {
        return hasLocationPermission(context);
    }

    public static boolean needsLocation(Context context) {
        return hasLocationPermission(context);
    }

    public static boolean isActive(Context context) {
        return hasLocationPermission(context);
    }
}
