/*
 * Base dialog that removes the title bar, makes the window background transparent, asks for a
 * translucent status bar and stretches the window to full height. The window params are kept in a
 * protected field for subclasses to adjust.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.nordetra.fsapplication.R;

public class RootDialog extends Dialog {
    protected WindowManager.LayoutParams layoutParams;

    public RootDialog( Context context ) {
        super( context );
        initWindow( context );
    }

    private void initWindow( Context context ) {
        // Window features must be requested before any content is set, which is why this runs in
        // the constructor.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        getWindow().setBackgroundDrawableResource( R.color.transparent );
        layoutParams = getWindow().getAttributes();
        getWindow().setAttributes( layoutParams );
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.gravity = Gravity.CENTER;
        }

    }
}
