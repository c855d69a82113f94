// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from this project's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.internal.TabAttrs;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal tabs, each an icon over a title. The current tab shows its selected icon and the
 * selected text colour (tl_textSelectColor / tl_textUnselectColor); tapping a tab selects it.
 */
public class CommonTabLayout extends FrameLayout {
    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only these two colour attributes are read; FlycoTabLayout's CommonTabLayout also takes
        // text size, icon and indicator settings from attributes such as tl_textsize and
        // tl_indicator_color, and those have no effect in this stub.
        mTextSelectColor = TabAttrs.color(context, attrs, "tl_textSelectColor", Color.parseColor("#ffffff"));
        mTextUnselectColor = TabAttrs.color(context, attrs, "tl_textUnselectColor", Color.parseColor("#AAffffff"));
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setGravity(Gravity.CENTER);
            title.setText(mTabEntities.get(i).getTabTitle());
            tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            getTitleView(i).setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView iconView = getIconView(i);
            if (icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public ImageView getIconView(int tab) {
        return (ImageView) ((LinearLayout) mTabsContainer.getChildAt(tab)).getChildAt(0);
    }

    public TextView getTitleView(int tab) {
        return (TextView) ((LinearLayout) mTabsContainer.getChildAt(tab)).getChildAt(1);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
