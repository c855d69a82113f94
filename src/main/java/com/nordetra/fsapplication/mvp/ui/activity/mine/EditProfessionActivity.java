/*
 * Saves the entered occupation to the server as "occupation". When the update succeeds, it returns
 * the text to the caller under "PEOFESSION".
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;

/** Edits the user's 职业; the result comes back under "PEOFESSION". */
public class EditProfessionActivity extends EditFieldActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditProfessionActivity.class), requestCode);
    }

    @Override
    protected String title() {
        return "职业";
    }

    @Override
    protected String serverKey() {
        return "occupation";
    }

    @Override
    protected String resultKey() {
        return "PEOFESSION";
    }
}
