/*
 * Exposes TypeEnum.LiveStatus.setIfReview to Java as a static call taking a TextView and a status.
 */
package com.nordetra.fsapplication.base.ktui

import android.widget.TextView

object KtUiHelper{

    @JvmStatic
    fun setTextIfReview(view: TextView, status: String) {
        TypeEnum.LiveStatus.setIfReview(view, status)
    }
}
