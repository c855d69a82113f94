/*
 * The nickname is never sent to the server here: serverKey returns null. EditFieldActivity
 * therefore returns the text at once under "NICKNAME", and the caller saves it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;

/** Edits the user's 昵称; the result comes back under "NICKNAME". */
public class EditNicknameActivity extends EditFieldActivity {

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditNicknameActivity.class), requestCode);
    }

    @Override
    protected String title() {
        return "昵称";
    }

    @Override
    protected String serverKey() {
        return null;
    }

    @Override
    protected String resultKey() {
        return "NICKNAME";
    }
}
