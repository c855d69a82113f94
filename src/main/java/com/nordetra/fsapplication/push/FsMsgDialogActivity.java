/*
 * Parses the message in onCreate and builds the dialog straight from it. The screen lives only as
 * long as that dialog: a missing or unparseable message ends it at once, and the dismiss listener
 * ends it when the dialog closes.
 */
package com.nordetra.fsapplication.push;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nordetra.fsapplication.bean.FsPushMsg;
import com.nordetra.fsapplication.page.WebViewActivity;

/**
 * Shows a pushed message (the FsPushMsg JSON under "PUSHMSG_INFO") in a dialog. When the message
 * carries a link, "查看" opens it; closing the dialog closes the screen.
 */
public class FsMsgDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FsPushMsg msg = null;
        try {
            // A missing extra makes Gson return null rather than throw, and malformed JSON throws
            // JsonParseException; either way msg stays null.
            msg = new Gson().fromJson(getIntent().getStringExtra("PUSHMSG_INFO"), FsPushMsg.class);
        } catch (JsonParseException e) {
            // not a message: nothing to show
        }
        if (msg == null) {
            finish();
            return;
        }
        // A final copy, because the anonymous listeners below can only capture a final or
        // effectively final local, and msg is assigned twice.
        final FsPushMsg pushMsg = msg;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(pushMsg.title)
                .setMessage(pushMsg.content)
                .setNegativeButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs however the dialog closes: the close button, back, or a tap on 查看,
                        // since an AlertDialog button dismisses it. After a tap on 查看 the web page
                        // opens and this screen finishes behind it.
                        finish();
                    }
                });
        // Without a link there is no 查看 button, only 关闭.
        if (!TextUtils.isEmpty(pushMsg.url)) {
            builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WebViewActivity.luanchActivty(FsMsgDialogActivity.this, pushMsg.url, pushMsg.title);
                }
            });
        }
        builder.show();
    }
}
