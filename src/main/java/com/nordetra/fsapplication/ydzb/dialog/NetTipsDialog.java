/*
 * Shows a tip dialog with one content text, styled by NetTipsDialogTheme and placed at the right
 * side of the screen. The view is bound in the constructor, right after the layout is set.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;

public class NetTipsDialog extends Dialog {

    @BindView(R.id.content_text)
    TextView mContentText;

    public NetTipsDialog(Context context) {
        super(context, R.style.NetTipsDialogTheme);
        setContentView(R.layout.dialog_net_tips);
        ButterKnife.bind(this);
        // Right gravity is written into the window's current attributes.
        getWindow().getAttributes().gravity = Gravity.RIGHT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

}
