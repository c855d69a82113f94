/*
 * A confirm/cancel dialog that holds a payload of type T and hands it back to a Callback when a
 * button is tapped. The init block inflates the layout, sends both buttons to onViewClicked and
 * sizes the window by screen width. Callers chain setCancelOnOutsideTouch and setCallback, then
 * call showWithData or showWithButtons. The payload stored by that show call is what onViewClicked
 * passes back, and any button tap dismisses the dialog whether or not a callback is set.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nordetra.fsapplication.R

/**
 * A null context fails at once with a NullPointerException because of the non-null assertion.
 */
class TipsDialog<T> constructor(context: Context?) : Dialog(context!!, R.style.TipsDialogTheme) {
    /**
     * Payload from the latest show call; a second show before a tap replaces what the callbacks
     * receive.
     */
    private var data: T? = null
    private var callback: Callback<T>? = null

    interface Callback<K> {
        fun onEnsure(data: K?)
        fun onCancel(data: K?)
    }

    init {
        setContentView(R.layout.dialog_tips_2)
        findViewById<TextView>(R.id.tv_ensure).setOnClickListener(::onViewClicked)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(::onViewClicked)
        val width = this.context.resources.displayMetrics.widthPixels

        // On a 1080-pixel-wide screen this is 1080 * 0.72 = 777.6, truncated to 777 pixels.
        val dialogWidth = (width * 0.72f).toInt()

        // 根据实际需求决定 高度是否为 WRAP_CONTENT.
        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setCancelOnOutsideTouch(cancel: Boolean): TipsDialog<T> {
        this.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setCallback(callback: Callback<T>?): TipsDialog<T> {
        this.callback = callback
        return this
    }


    @JvmOverloads
    fun showWithData(content: CharSequence?, data: T? = null) {
        this.data = data
        super.show()
        findViewById<TextView>(R.id.tv_content)?.text = content
    }

    /**
     * Tells the buttons apart by comparing the tapped view with the views looked up by id; with no
     * callback set, nothing is reported but the dialog still closes.
     */
    fun onViewClicked(view: View) {
        if (callback != null) {
            if (view == findViewById<View>(R.id.tv_cancel)) {
                callback?.onCancel(data)
            } else if (view == findViewById<View>(R.id.tv_ensure)) {
                callback?.onEnsure(data)
            }
        }
        this.dismiss()
    }

    /**
     * A null or empty label hides its button. For example, ensureText "OK" with a null cancelText
     * hides cancel and divider2 and shows divider1 and divider3.
     */
    fun showWithButtons(content: CharSequence?, ensureText: String?, cancelText: String?, data: T) {
        showWithData(content, data)
        findViewById<TextView>(R.id.tv_ensure)?.text = ensureText
        findViewById<TextView>(R.id.tv_cancel)?.text = cancelText
        val noEnsure = TextUtils.isEmpty(ensureText)
        findViewById<TextView>(R.id.tv_ensure)?.visibility = if (noEnsure) View.GONE else View.VISIBLE
        val noCancel = TextUtils.isEmpty(cancelText)
        findViewById<TextView>(R.id.tv_cancel)?.visibility = if (noCancel) View.GONE else View.VISIBLE

        // divider2 shows only when both buttons are visible; divider1 and divider3 follow the
        // opposite rule.
        findViewById<View>(R.id.btn_divider2).visibility = if (noEnsure || noCancel) View.GONE else View.VISIBLE
        findViewById<View>(R.id.btn_divider3).visibility = if (noEnsure || noCancel) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_divider1).visibility = if (noEnsure || noCancel) View.VISIBLE else View.GONE
    }
}
