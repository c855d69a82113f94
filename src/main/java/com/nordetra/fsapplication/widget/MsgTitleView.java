/*
 * Builds a horizontal title-plus-message pair for a pager indicator: the indicator calls
 * onSelected and onDeselected as pages change, and those swap the title between two stored colours
 * while the message keeps its own fixed colour. setUnSelectColor paints the title at once, whereas
 * setSelectColor only stores its colour until the next onSelected, so the title shows the
 * TextView's default colour until one of them runs.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Pager title with a small message next to it (a count or a short note): the title takes the
 * selected colour while its page is shown and the unselected one otherwise.
 */
public class MsgTitleView extends LinearLayout implements IPagerTitleView {

    private final TextView titleView;
    private final TextView msgView;
    private int selectColor = Color.BLACK;
    private int unSelectColor = Color.GRAY;

    public MsgTitleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setSingleLine(true);
        addView(titleView);
        msgView = new TextView(context);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        msgView.setTextColor(Color.parseColor("#FF4C67"));
        msgView.setSingleLine(true);
        // Hidden until setMsgText gets a non-empty message; a GONE view takes no room, so the
        // title stays centred on its own.
        msgView.setVisibility(GONE);
        LayoutParams msgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        msgParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics());
        // Puts the message at the top edge of the row rather than centred with the title.
        msgParams.gravity = Gravity.TOP;
        addView(msgView, msgParams);
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    /** The message beside the title; an empty one hides it. */
    public void setMsgText(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    public void setSelectColor(String color) {
        selectColor = Color.parseColor(color);
    }

    public void setUnSelectColor(String color) {
        unSelectColor = Color.parseColor(color);
        titleView.setTextColor(unSelectColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(selectColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(unSelectColor);
    }

    /**
     * No colour blending while swiping: the title changes colour only when onSelected or
     * onDeselected is called.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
