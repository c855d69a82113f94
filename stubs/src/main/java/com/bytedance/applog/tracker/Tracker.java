// Stand-in for ByteDance AppLog's auto-track hooks (`tracker.Tracker`, called as `tracker.a` in most files),
// written from this project's callers. The SDK's build plugin puts these calls into listeners; here each
// hook hands an auto-track event to the AppLog stand-in when AppLog has started with auto-track on, and the
// loadUrl hooks load the page as the WebView call they replace. Obfuscated names the project calls:
// a = dispatchTouchEvent, b = loadData, d/e = loadUrl(2 or 3 args), f = onCheckedChanged(CompoundButton, boolean),
// g = onCheckedChanged(RadioGroup, int), h = onClick(DialogInterface, int), i = onFocusChange,
// j/k = onHiddenChanged, l = onItemClick, o/p = onPause, q = onProgressChanged, r/s = onResume,
// t = onStopTrackingTouch, u/v = setUserVisibleHint (first of each pair: android.app.Fragment,
// second: androidx Fragment).
package com.bytedance.applog.tracker;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class Tracker {
    private Tracker() {
    }

    private static void track(String event, Object target, Object... extra) {
        InitConfig config = AppLog.getInitConfig();
        if (config == null || !config.isAutoTrackEnabled()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("target", target == null ? null : target.getClass().getName());
            if (target instanceof View && ((View) target).getId() != View.NO_ID) {
                params.put("view_id", ((View) target).getId());
            }
            for (int i = 0; i + 1 < extra.length; i += 2) {
                params.put(String.valueOf(extra[i]), extra[i + 1]);
            }
        } catch (JSONException ignored) {
            // a non-finite number; the event goes out without it
        }
        AppLog.onEventV3(event, params);
    }

    public static void onClick(View view) {
        track("auto_click", view);
    }

    public static void onClick(DialogInterface dialog, int which) {
        track("auto_dialog_click", dialog, "which", which);
    }

    public static void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        track("auto_item_click", parent, "position", position, "id", id);
    }

    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
        track("auto_check", button, "checked", isChecked);
    }

    public static void onCheckedChanged(RadioGroup group, int checkedId) {
        track("auto_radio", group, "checked_id", checkedId);
    }

    public static void onFocusChange(View view, boolean hasFocus) {
        track("auto_focus", view, "focus", hasFocus);
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
        track("auto_seek", seekBar, "progress", seekBar == null ? 0 : seekBar.getProgress());
    }

    public static void dispatchTouchEvent(MotionEvent event) {
        // touches are not events of their own
    }

    public static void onProgressChanged(com.tencent.smtt.sdk.WebChromeClient chromeClient, com.tencent.smtt.sdk.WebView webView, int progress) {
        // page load progress is not an event of its own
    }

    public static void loadUrl(com.tencent.smtt.sdk.WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
        if (url != null && !url.startsWith("javascript:")) {
            track("auto_web_load", webView, "url", url);
        }
    }

    public static void loadUrl(com.tencent.smtt.sdk.WebView webView, String url, Map<String, String> headers) {
        if (webView != null) {
            webView.loadUrl(url, headers);
        }
        if (url != null && !url.startsWith("javascript:")) {
            track("auto_web_load", webView, "url", url);
        }
    }

    public static void loadData(com.tencent.smtt.sdk.WebView webView, String data, String mimeType, String encoding) {
        if (webView != null) {
            webView.loadData(data, mimeType, encoding);
        }
    }

    public static void onResume(android.app.Fragment fragment) {
        track("auto_page_resume", fragment);
    }

    public static void onResume(androidx.fragment.app.Fragment fragment) {
        track("auto_page_resume", fragment);
    }

    public static void onPause(android.app.Fragment fragment) {
        track("auto_page_pause", fragment);
    }

    public static void onPause(androidx.fragment.app.Fragment fragment) {
        track("auto_page_pause", fragment);
    }

    public static void onHiddenChanged(android.app.Fragment fragment, boolean hidden) {
        track("auto_page_hidden", fragment, "hidden", hidden);
    }

    public static void onHiddenChanged(androidx.fragment.app.Fragment fragment, boolean hidden) {
        track("auto_page_hidden", fragment, "hidden", hidden);
    }

    public static void setUserVisibleHint(android.app.Fragment fragment, boolean visible) {
        track("auto_page_visible", fragment, "visible", visible);
    }

    public static void setUserVisibleHint(androidx.fragment.app.Fragment fragment, boolean visible) {
        track("auto_page_visible", fragment, "visible", visible);
    }
}
