/*
 * Shows a small popup with one button; tapping the button dismisses the popup and calls the
 * registered callback. All setup happens in the constructor. It inflates the layout, configures an
 * inner PopupWindow and shows it either below an anchor or centred. It then dims what lies behind,
 * either by showing a caller-supplied overlay view or by lowering the activity window's alpha. The
 * dismiss listener undoes that dimming. setmInterface may be called after construction, because
 * the callback is read only on click.
 */
package com.nordetra.fsapplication.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;

public class ToBlackPopup extends PopupWindow {

    /**
     * The window that is actually shown and dismissed; all settings and the dismiss listener apply
     * to this instance.
     */
    protected PopupWindow popupWindow = new PopupWindow();

    public ToBlackPopup(final Context context, View parentView, final View mViewBg) {
        View mView = LayoutInflater.from(context).inflate(R.layout.popup_jubao, null);
        final SanJiaoView sanJiaoView = (SanJiaoView) mView.findViewById(R.id.sanjiaoView);
        mView.findViewById(R.id.btn_to_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also runs the dismiss listener below, so the dimming is undone on
                // this path too.
                popupWindow.dismiss();
                // The callback is null-checked because it is only set through setmInterface, which
                // may never be called.
                if (mInterface != null) {
                    mInterface.toBlack();
                }
            }
        });
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Focusable plus outside-touchable lets an outside tap close the popup, and that close
        // also goes through the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(mView);
        // With an anchor, the popup drops below it and the triangle stays visible as a pointer;
        // without one, the triangle is hidden and the popup is centred.
        if (parentView != null) {
            popupWindow.showAsDropDown(parentView);
        } else {
            sanJiaoView.setVisibility(View.GONE);
            popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
        }
        popupWindow.update();
        // A supplied overlay view serves as the backdrop; otherwise the whole activity window is
        // faded to half opacity.
        if (mViewBg != null) {
            mViewBg.setVisibility(View.VISIBLE);
        } else {
            setBackAlpha(context, .5f);
        }
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mViewBg != null) {
                    mViewBg.setVisibility(View.GONE);
                } else {
                    setBackAlpha(context, 1f);
                }
            }
        });
    }

    /**
     * The context is cast directly, so it must be a BaseActivity. A value of 1 clears the
     * dim-behind flag and any other value sets it, e.g. 0.5 on show and 1 on dismiss.
     */
    private void setBackAlpha(Context context, float f) {
        BaseActivity mAty = (BaseActivity) context;
        WindowManager.LayoutParams lp = mAty.getWindow().getAttributes();
        lp.alpha = f;
        if (f == 1f) {
            mAty.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mAty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mAty.getWindow().setAttributes(lp);
    }


    private PopupClickInterface mInterface;

    /**
     * Only the value held when the button is clicked is used.
     */
    public void setmInterface(PopupClickInterface mInterface) {
        this.mInterface = mInterface;
    }

    /**
     * Callback fired when the user taps the popup's button.
     */
    public interface PopupClickInterface {
        void toBlack();
    }
}
