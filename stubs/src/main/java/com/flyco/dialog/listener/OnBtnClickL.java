/*
 * Stand-in for FlycoDialog's button listener (FlycoDialog is on no registry here), written from
 * this project's callers.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
