/*
 * Forwards the tips dialog's left button to openHomepage on the UserInfoDialog given at
 * construction; the right button does nothing.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import com.nordetra.fsapplication.widget.dialog.TipsDialog;

class HomepageTipsListener implements TipsDialog.TipsDialogListener {

    final UserInfoDialog dialog;

    HomepageTipsListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick() {
        dialog.openHomepage();
    }

    @Override
    public void onRightClick() {

    }
}
