/*
 * Builds a bottom-anchored popup holding a text field plus back and send buttons, both reporting
 * to one caller-supplied click listener. The constructor sets the layout, sets the gravity, wires
 * the buttons and asks for the keyboard to open on the text field. The caller reads the typed text
 * through getContent.
 */
package com.telvalix.umeng;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import razerdp.basepopup.BasePopupWindow;

public class EditePopWindow extends BasePopupWindow {
    private EditText mReport_et;

    public static EditePopWindow newInstance(Activity contextView, View.OnClickListener listener) {
        return new EditePopWindow(contextView,listener);
    }

    public EditePopWindow(Context context, View.OnClickListener listener) {
        super(context);
        // BasePopup 3 takes the content view from the constructor.
        setContentView(onCreateContentView());
        initView();
        View report_back=getContentView().findViewById(R.id.report_back);
        View report_send = getContentView().findViewById(R.id.report_send);
        mReport_et = (EditText) getContentView().findViewById(R.id.report_et);
        report_back.setOnClickListener(listener);
        report_send.setOnClickListener(listener);

        // Brings up the soft keyboard on the text field when the popup is shown.
        setAutoShowInputMethod(mReport_et, true);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.share_popup_report_edit);
    }

    public void initView() {
        setPopupGravity(Gravity.BOTTOM);
    }

    public String getContent(){
        // Leading and trailing whitespace is removed, so input made only of spaces returns an
        // empty string.
        return mReport_et.getText().toString().trim();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }
}
