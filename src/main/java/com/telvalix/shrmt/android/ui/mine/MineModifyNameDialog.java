/*
 * A dialog that reads a name from its text field and reports it through singleLiveEventName. The
 * save button posts the trimmed text, or shows a short toast and posts nothing when the text is
 * empty. The close button posts the CLOSE constant and dismisses the dialog, so observers must
 * check for that value before treating a posted string as a name. Saving does not dismiss the
 * dialog itself.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.telvalix.common.widget.dialog.BaseDialog;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;

public class MineModifyNameDialog extends BaseDialog {

    /**
     * Carries both outcomes of the dialog, a name from save or CLOSE from the close button;
     * postValue hands the value to observers on the main thread.
     */
    public SingleLiveEvent<String> singleLiveEventName = new SingleLiveEvent<>();

    public MineModifyNameDialog(Context context) {
        super(context);
    }

    public static MineModifyNameDialog newInstance(Activity activity){
        return new MineModifyNameDialog(activity);
    }

    /**
     * Value posted when the dialog is closed without saving, so observers can tell closing apart
     * from a saved name.
     */
    public static final String CLOSE = "CLOSE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_modify_name_dialog);

        View view_click_save = findViewById(R.id.view_click_save);
        EditText view_value_name = findViewById(R.id.view_value_name);
        View view_click_close = findViewById(R.id.view_click_close);
        view_click_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first makes input of only spaces count as empty, so "  " shows the
                // toast instead of posting a blank name.
                String value = view_value_name.getText().toString().trim();
                if(TextUtils.isEmpty(value)) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                // The dialog stays open after a successful post.
                singleLiveEventName.postValue(value);
            }
        });
        view_click_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleLiveEventName.postValue(CLOSE);
                dismiss();
            }
        });
    }
}
