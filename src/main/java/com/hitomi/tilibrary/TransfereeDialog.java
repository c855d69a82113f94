/*
 * A dialog that shows an optional caller-supplied view in a full-screen window over a transparent
 * background. The view and context are stored at construction, and the view becomes the content
 * only when onCreate runs. The window is then sized to match its parent. Below KitKat the status
 * bar is hidden; from KitKat on, the status and navigation bars are made translucent.
 */
package com.hitomi.tilibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class TransfereeDialog extends Dialog {

    protected Context mContext;
    private View mView;

    public TransfereeDialog(Context context) {
        super(context);
        init(context, null);
    }

    public TransfereeDialog(Context context, int theme, View view) {
        super(context, theme);
        init(context, view);
    }

    /**
     * This constructor skips init, so mContext and mView stay null and onCreate sets no content
     * view.
     */
    protected TransfereeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init(Context context, View view) {
        mContext = context;
        this.mView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The one-argument constructor passes a null view, so in that case no content is set here.
        if (mView != null) {
            setContentView(mView);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置界面背景透明
        // Without the transparent background and the MATCH_PARENT layout, the dialog would keep
        // the theme's framed window size instead of covering the screen.
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT); //设置界面始终占满全屏
        //设置全屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // The translucent bar flags used in the else branch only exist from KitKat, so older
            // platforms hide the status bar instead.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
