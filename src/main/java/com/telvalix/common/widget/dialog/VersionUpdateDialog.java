package com.telvalix.common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Tells the user of a new version, in the given layout: its version and what is new, an update
 * and a cancel button.
 */
public class VersionUpdateDialog extends BaseDialog {

    public VersionUpdateDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        setContentView(layoutId);
    }

    public static VersionUpdateDialog newInstance(Context context, int layoutId, int themeResId) {
        return new VersionUpdateDialog(context, layoutId, themeResId);
    }

    /**
     * Fills the version and text views and shows the dialog; both buttons go to the listener.
     */
    public void showDialog(int updateButtonId, int cancelButtonId, int versionTextId, int contentTextId,
                           String version, String content, View.OnClickListener listener) {
        ((TextView) findViewById(versionTextId)).setText(version);
        ((TextView) findViewById(contentTextId)).setText(content);
        findViewById(updateButtonId).setOnClickListener(listener);
        findViewById(cancelButtonId).setOnClickListener(listener);
        show();
    }
}
