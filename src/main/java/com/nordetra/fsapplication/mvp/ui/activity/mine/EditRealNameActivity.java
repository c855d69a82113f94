/*
 * Saves the entered real name to the server as "realname". When the update succeeds, it returns
 * the text to the caller with RESULT_OK under "NICKNAME".
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;

/** Edits the user's 真实姓名; the result comes back under "NICKNAME". */
public class EditRealNameActivity extends EditFieldActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditRealNameActivity.class), requestCode);
    }

    @Override
    protected String title() {
        return "真实姓名";
    }

    @Override
    protected String serverKey() {
        return "realname";
    }

    @Override
    protected String resultKey() {
        return "NICKNAME";
    }
}
