/*
 * Shows a WaitDialog with a default, resource-id or string message, and hides it.
 */
package com.nordetra.fsapplication.dialog;

public interface DialogWaitInterface {
	WaitDialog showMyProgressDialog();
	WaitDialog showMyProgressDialog(int resid);
	WaitDialog showMyProgressDialog(String msg);
	void hideMyProgressDialog();
}
