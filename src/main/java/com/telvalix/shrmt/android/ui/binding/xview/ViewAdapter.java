/*
 * Binding adapters that push a selected flag into two custom state widgets. For the text widget,
 * non-empty selection and unchecked labels are applied before selectedStatus is called.
 */
package com.telvalix.shrmt.android.ui.binding.xview;

import android.text.TextUtils;

import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView;

public class ViewAdapter {
    public static void selectedStatus(XStateSwitchTextView xStateSwitchTextView,
                                      boolean isSelectedStatus,
                                      String xSelection,
                                      String xUnchecked) {
        // A null or empty label is skipped, so the widget keeps whatever text it already has for
        // that state.
        if (!TextUtils.isEmpty(xSelection)) {
            xStateSwitchTextView.setSelectionText(xSelection);
        }
        if (!TextUtils.isEmpty(xUnchecked)) {
            xStateSwitchTextView.setUncheckedText(xUnchecked);
        }

        // The state is applied last, after any label updates above.
        xStateSwitchTextView.selectedStatus(isSelectedStatus);
    }

    public static void selectedStatus(XOptionalImgView xOptionalImgView,
                                      boolean isSelectedStatus) {
        xOptionalImgView.selectedStatus(isSelectedStatus);
    }


}
