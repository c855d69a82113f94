/*
 * Bare Dialog subclass whose protected constructor limits creation to subclasses and this package.
 */
package com.nordetra.fsapplication.tcvideo.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomToastDialog extends Dialog {

    protected CustomToastDialog(Context context) {
        super(context);
    }

}
