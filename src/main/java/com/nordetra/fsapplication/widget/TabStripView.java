package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tabs. Each tab names a fragment class; selecting a tab shows its
 * fragment (made on first use, tagged with the tab title) in the screen's R.id.layout_content and
 * hides the others, then tells the select listener. Tapping the current tab tells the reselect
 * listener instead. A tab's type is its index.
 */
public class TabStripView extends LinearLayout {

    private static final String KEY_SELECTED = "tab_strip_selected";
    private static final int SELECTED_COLOR = Color.parseColor("#FF4C67");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    /** A tab: title, icon and the name of its animation asset. */
    public static class TabItem {
        public final String title;
        public final int iconRes;
        public final String animation;

        public TabItem(String title, int iconRes, String animation) {
            this.title = title;
            this.iconRes = iconRes;
            this.animation = animation;
        }
    }

    /** A tab on the strip: its title, its type (index) and its views. */
    public static class ViewHolder {
        public String title;
        public int type;
        public TabItem item;
        public View view;
        ImageView icon;
        TextView text;
        Class<? extends Fragment> fragmentClass;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private OnTabSelectedListener selectListener;
    private OnTabSelectedListener reSelectListener;
    private int selected = -1;
    private boolean whiteMode;

    public TabStripView(Context context) {
        this(context, null);
    }

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void addTab(Class<? extends Fragment> fragmentClass, TabItem item) {
        final ViewHolder holder = new ViewHolder();
        holder.title = item.title;
        holder.type = holders.size();
        holder.item = item;
        holder.fragmentClass = fragmentClass;
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        holder.icon = new ImageView(getContext());
        if (item.iconRes != 0) {
            holder.icon.setImageResource(item.iconRes);
        }
        tab.addView(holder.icon);
        holder.text = new TextView(getContext());
        holder.text.setText(item.title);
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        holder.text.setGravity(Gravity.CENTER);
        tab.addView(holder.text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.type == selected) {
                    if (reSelectListener != null) {
                        reSelectListener.onTabSelected(holder);
                    }
                } else {
                    setCurrentSelectedTab(holder.type);
                }
            }
        });
        holder.view = tab;
        holders.add(holder);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        updateStyles();
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        this.selectListener = listener;
    }

    public void setTabReSelectListener(OnTabSelectedListener listener) {
        this.reSelectListener = listener;
    }

    /** Shows tab index's fragment and hides the others. */
    public void setCurrentSelectedTab(int index) {
        if (index < 0 || index >= holders.size()) {
            return;
        }
        ViewHolder holder = holders.get(index);
        FragmentManager fm = fragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (ViewHolder other : holders) {
                Fragment fragment = fm.findFragmentByTag(other.title);
                if (fragment != null && other != holder) {
                    ft.hide(fragment);
                }
            }
            Fragment target = fm.findFragmentByTag(holder.title);
            if (target == null) {
                target = newFragment(holder.fragmentClass);
                // A first show is an add, which brings no onHiddenChanged(false): the page is told
                // it is visible here, so a page that loads lazily starts as on later shows.
                target.setUserVisibleHint(true);
                ft.add(R.id.layout_content, target, holder.title);
            } else {
                ft.show(target);
            }
            ft.commitAllowingStateLoss();
        }
        selected = index;
        updateStyles();
        if (selectListener != null) {
            selectListener.onTabSelected(holder);
        }
    }

    private static Fragment newFragment(Class<? extends Fragment> fragmentClass) {
        try {
            return fragmentClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("cannot create " + fragmentClass.getName(), e);
        }
    }

    private FragmentManager fragmentManager() {
        Context context = getContext();
        return context instanceof FragmentActivity ? ((FragmentActivity) context).getSupportFragmentManager() : null;
    }

    /** The fragment of the tab with this title, or null before it was first shown. */
    public Fragment findFragment(String title) {
        FragmentManager fm = fragmentManager();
        return fm == null ? null : fm.findFragmentByTag(title);
    }

    /** White titles over a transparent bar, or the normal colours. */
    public void setWhitMode(boolean whiteMode) {
        this.whiteMode = whiteMode;
        updateStyles();
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_SELECTED, selected);
    }

    /** Selects the tab saved by saveState, or the first one. */
    public void restoreState(Bundle savedInstanceState) {
        int index = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_SELECTED, 0);
        setCurrentSelectedTab(Math.max(0, index));
    }

    private void updateStyles() {
        for (ViewHolder holder : holders) {
            boolean isSelected = holder.type == selected;
            holder.view.setSelected(isSelected);
            if (whiteMode) {
                holder.text.setTextColor(isSelected ? Color.WHITE : Color.argb(0x99, 0xFF, 0xFF, 0xFF));
            } else {
                holder.text.setTextColor(isSelected ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }
}
