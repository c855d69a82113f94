/*
 * Builds a full-width popup holding a scrolling column of centred text rows, one per sub-category.
 * setCates rebuilds the rows, and each row's click hands its own SubCate to whichever listener is
 * set at the moment of the tap. The popup does not close itself on a tap; that is left to the
 * listener.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetra.fsapplication.mvp.modle.ydcb.SubCate;

import java.util.List;

/**
 * Bottom popup listing sub-categories by name; a tap reports the category to the
 * OnCateSelectedListener.
 */
public class CatePopupWindow extends PopupWindow {

    public interface OnCateSelectedListener {
        void onCateSelected(SubCate subCate);
    }

    private final Context context;
    private final LinearLayout list;
    private OnCateSelectedListener listener;

    public CatePopupWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background drawable set, so a touch outside the
        // popup or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCates(List<SubCate> cates) {
        // Clears the old rows first, so each call replaces the list rather than appending to it;
        // an empty list leaves the popup blank.
        list.removeAllViews();
        // 14 dp converted to pixels for the current screen, e.g. 42 px at a density of 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        for (final SubCate cate : cates) {
            TextView item = new TextView(context);
            item.setText(cate.name);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(Color.parseColor("#222222"));
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after setCates.
                    if (listener != null) {
                        listener.onCateSelected(cate);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnCateSelectedListener(OnCateSelectedListener listener) {
        this.listener = listener;
    }
}
