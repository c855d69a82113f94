package com.nordetra.fsapplication.widget.materialviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A channel tab title of the home headers. The header it sits on is light (coloured, white
 * titles) or plain (white, dark titles); the selected tab is drawn bold in the full colour.
 */
public class TabTitleView extends SimplePagerTitleView {

    private static final int LIGHT_SELECTED = Color.WHITE;
    private static final int LIGHT_NORMAL = 0xCCFFFFFF;
    private static final int PLAIN_SELECTED = 0xFF222222;
    private static final int PLAIN_NORMAL = 0xFF666666;

    private boolean light;

    public TabTitleView(Context context) {
        super(context);
        applyColors();
    }

    /** A title with paddingDp on each side instead of the default. */
    public TabTitleView(Context context, int paddingDp) {
        this(context);
        int padding = UIUtil.dip2px(context, paddingDp);
        setPadding(padding, 0, padding, 0);
    }

    /** Redraws the title for the header's style and whether its tab is the selected one. */
    public void updateStyle(boolean light, boolean selected) {
        this.light = light;
        applyColors();
        setTextColor(selected ? mSelectedColor : mNormalColor);
        setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void updateState(boolean light, boolean selected) {
        updateStyle(light, selected);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }

    private void applyColors() {
        mSelectedColor = light ? LIGHT_SELECTED : PLAIN_SELECTED;
        mNormalColor = light ? LIGHT_NORMAL : PLAIN_NORMAL;
    }
}
