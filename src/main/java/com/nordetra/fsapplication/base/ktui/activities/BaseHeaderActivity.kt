package com.nordetra.fsapplication.base.ktui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.nordetra.fsapplication.R

/**
 * BaseActivity with the page header: init() finds the title (R.id.head_text, showing
 * getTitleText()) and the back button (R.id.head_back, which goes back), then runs initViews().
 */
abstract class BaseHeaderActivity : BaseActivity() {

    protected var tvTitle: TextView? = null
    protected var vBack: View? = null

    override fun init(savedInstanceState: Bundle?) {
        initHeader()
        initViews(savedInstanceState)
    }

    protected open fun initHeader() {
        tvTitle = findViewById(R.id.head_text)
        tvTitle?.text = getTitleText()
        vBack = findViewById(R.id.head_back)
        vBack?.setOnClickListener { onClick(it) }
    }

    /** Click handler the page's views share (subclasses call super): the header's back button goes back. */
    open fun onClick(v: View) {
        if (v.id == R.id.head_back) onBackPressed()
    }

    /** Sets up the page's own views, after the header. */
    open fun initViews(savedInstanceState: Bundle?) {}

    /** The header's title. */
    open fun getTitleText(): String? = null
}
