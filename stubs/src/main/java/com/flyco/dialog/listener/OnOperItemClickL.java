/*
 * Stand-in for FlycoDialog's action-sheet item listener (FlycoDialog is on no registry here),
 * written from this project's callers.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
