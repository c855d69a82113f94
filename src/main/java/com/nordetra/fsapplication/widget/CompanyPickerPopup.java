/*
 * Shows company names in a ListView inside a focusable popup that slides up from the bottom of the
 * activity. The constructor is private, so a popup is made only through CompanyPickerBuilder,
 * which holds the context, listener and a copy of the companies. Row positions match list indexes
 * because the names are built in the same order as the companies.
 */
package com.nordetra.fsapplication.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of companies that rises from the bottom of the screen. A tap on a row hands that company
 * to the listener and closes the list. Built by CompanyPickerBuilder.
 */
public class CompanyPickerPopup {

    public interface OnCompanySelectListener {
        void onCompanySelected(InviteBean.CompanyItem company);
    }

    private final PopupWindow popupWindow;

    /**
     * companies must not be null; the builder always passes at least an empty list.
     */
    private CompanyPickerPopup(Context context, final List<InviteBean.CompanyItem> companies, final OnCompanySelectListener listener) {
        List<String> names = new ArrayList<>();
        for (InviteBean.CompanyItem company : companies) {
            names.add(company.name);
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The last argument makes the popup focusable, which together with the outside-touchable
        // flag and the background below lets an outside touch or the back key close it.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed before the listener runs, so the listener may show something else at
                // once.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onCompanySelected(companies.get(position));
                }
            }
        });
    }

    public void show(Activity activity) {
        // Anchored to the activity's decor view, so the activity must already have its window
        // attached.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class CompanyPickerBuilder {
        private final Context context;
        private final OnCompanySelectListener listener;
        /**
         * Starts empty, so build without setCompanies gives a popup with no rows.
         */
        private List<InviteBean.CompanyItem> companies = new ArrayList<>();

        public CompanyPickerBuilder(Context context, OnCompanySelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The list is copied, so later changes to the caller's list do not reach the popup. */
        public CompanyPickerBuilder setCompanies(List<InviteBean.CompanyItem> companies) {
            this.companies = new ArrayList<>(companies);
            return this;
        }

        public CompanyPickerPopup build() {
            return new CompanyPickerPopup(context, companies, listener);
        }
    }
}
