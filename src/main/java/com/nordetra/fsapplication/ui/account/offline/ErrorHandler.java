package com.nordetra.fsapplication.ui.account.offline;

import android.app.Activity;
import android.widget.Toast;

import com.nordetra.fsapplication.ui.login.SessionManager;

/**
 * The live room reports error -7 when the same account entered it from another device. The room
 * session here is no longer valid: it is cleared, the user is told, and the screen closes.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Activity activity) {
        SessionManager.getInstance().logout();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "你的账号已在其他设备登录", Toast.LENGTH_SHORT).show();
            activity.finish();
        });
    }
}
