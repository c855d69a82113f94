/*
 * Sends the entered ID number to the server as "idcard" through the user update. Only when that
 * succeeds is the text returned to the caller with RESULT_OK.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;

/** Edits the user's 身份证号; the result comes back under "ID_CARD". */
public class EditIdActivity extends EditFieldActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditIdActivity.class), requestCode);
    }

    @Override
    protected String title() {
        return "身份证号";
    }

    @Override
    protected String serverKey() {
        return "idcard";
    }

    @Override
    protected String resultKey() {
        return "ID_CARD";
    }
}
