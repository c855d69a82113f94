/*
 * Static helpers for UI work: resolving colors and drawables through ContextCompat, showing
 * toasts, starting activities with an optional Bundle, and reading trimmed text from a view. It
 * also sets text size, fake bold and follow-button or gradient backgrounds. The follow-button
 * styles use the application context from BaseApplication, so they need no caller context.
 */
package com.nordetra.fsapplication.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApplication;

/**
 * UIHelper 类
 * <p>
 * 描述：UI辅助类
 */
public class UIHelper {

    /**
     * 获取颜色
     *
     * @param context
     * @param colorId
     */
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * 获取drawable
     *
     * @param context
     * @param drawableId
     */
    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * 设置textview的字体颜色
     *
     * @param context
     * @param textView
     * @param colorId
     */
    public static void setTextViewColor(Context context, TextView textView, int colorId) {
        // The colorId is a resource id and is resolved to an ARGB int before being applied;
        // passing a raw color int here would be looked up as a resource.
        textView.setTextColor(ContextCompat.getColor(context, colorId));
    }


    /**
     * 显示弹出提示框
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * activity 跳转
     */
    public static void showActivity(Context context, Class<?> deClass, Bundle bundle) {
        Intent intent = new Intent(context, deClass);
        if (bundle != null) {
            // Extras are copied onto the intent only when a bundle is given; null starts the
            // activity with no extras.
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }

    /**
     * activity 跳转
     */
    public static void showActivityForResult(Activity context, Class<?> deClass
            , int request, Bundle bundle) {
        Intent intent = new Intent(context, deClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // The result comes back to this activity's onActivityResult carrying the same request
        // code.
        context.startActivityForResult(intent, request);
    }

    /**
     * 获取view的文字 TextView EditText
     */
    public static String getText(View view) {
        // Returns the trimmed text for any TextView, and null for a null view or any view that is
        // not a TextView.
        if (view != null) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                return textView.getText().toString().trim();
            }

            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                return editText.getText().toString().trim();
            }
        }

        return null;
    }


    // ----------------------------------- View 属性 设置--------------------------------------------
    public static void setTextSize(Context context, TextView textView, int dimenId) {
        // The dimension is already resolved to pixels, so COMPLEX_UNIT_PX keeps it from being
        // scaled again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimenId));
    }


    public static void setTextBoldOrNot(TextView textView, boolean flag) {
        // Fake bold thickens the glyph strokes on the view's own paint instead of switching to a
        // bold typeface.
        textView.getPaint().setFakeBoldText(flag);
    }

    public static void setButtonTextBoldOrNot(Button button, boolean flag) {
        button.getPaint().setFakeBoldText(flag);
    }


    /**
     * @param flag      true 显示 已关注        false 显示 关注
     * @param subscribe
     */
    public static void setBtnFocusStyle(boolean flag, Button subscribe) {
        Context mContext = BaseApplication.getAppContext();
        // true shows the followed state (grey text, "已关注"), and false shows the unfollowed state
        // (white text, "关注").
        if (flag) {
            subscribe.setBackgroundResource(R.drawable.shape_subscribe_btn_has_focus);
            subscribe.setTextColor(UIHelper.getColor(mContext, R.color.c999999));
            subscribe.setText("已关注");

        } else {
            subscribe.setBackgroundResource(R.drawable.shape_subscribe_btn_no_focus);
            subscribe.setTextColor(UIHelper.getColor(mContext, R.color.white));
            subscribe.setText("关注");

        }
    }

    /**
     * Same two states as setBtnFocusStyle, using the "_10" variants of the background drawables.
     */
    public static void setBtnFocusStyle10(boolean flag, Button subscribe) {
        Context mContext = BaseApplication.getAppContext();
        if (flag) {
            subscribe.setBackgroundResource(R.drawable.shape_subscribe_btn_has_focus_10);
            subscribe.setTextColor(UIHelper.getColor(mContext, R.color.c999999));
            subscribe.setText("已关注");

        } else {
            subscribe.setBackgroundResource(R.drawable.shape_subscribe_btn_no_focus_10);
            subscribe.setTextColor(UIHelper.getColor(mContext, R.color.white));
            subscribe.setText("关注");

        }
    }

    public static void setBackgroundGradient(View layout) {
        layout.setBackgroundResource(R.drawable.shape_gradient_bg);
    }


    public static void setBackgroundGradientBottomToTop(View layout) {
        layout.setBackgroundResource(R.drawable.shape_gradient_bg_two);
    }


}
