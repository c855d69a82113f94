/*
 * Centered dialog at nine tenths of the screen width that an outside tap does not cancel; show()
 * first empties nameInput when it is set.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.nordetra.fsapplication.util.ScreenUtils;

public class EditNameDialog extends CommonDialog {

    EditText nameInput;

    protected EditNameDialog() {
        super(null,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Divides before multiplying, so a width of 1085 gives 108 * 9 = 972.
        attributes.width =ScreenUtils.getScreenWidth(getContext())/ 10 * 9;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void show() {
        if (nameInput != null) {
            nameInput.setText("");
        }
        super.show();
    }

}
