package com.nordetra.fsapplication.base.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. On construction init() sets the layout (getLayoutRes) and places the
 * window: full width, at the bottom unless isGravityCenter(), as tall as setHeightPercent() of the
 * screen when that is positive, else wrapping or filling by isHeightWrapContent(). initView()
 * runs when the dialog is first created for showing.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        setContentView(getLayoutRes());
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Boolean.TRUE.equals(isGravityCenter()) ? Gravity.CENTER : Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        double percent = setHeightPercent();
        if (percent > 0) {
            lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * percent);
        } else {
            lp.height = Boolean.FALSE.equals(isHeightWrapContent())
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public abstract int getLayoutRes();

    public abstract void initView();

    public Boolean isGravityCenter() {
        return false;
    }

    public Boolean isHeightWrapContent() {
        return true;
    }

    /** Share of the screen height; 0 or less leaves the height to isHeightWrapContent(). */
    public double setHeightPercent() {
        return -1;
    }

    private long lastClickTime;

    /** Whether this tap came less than 400 ms after the previous one (as the activities count it). */
    public boolean beFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 400;
        lastClickTime = now;
        return fast;
    }
}
