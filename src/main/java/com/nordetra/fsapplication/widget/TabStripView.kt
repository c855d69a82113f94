package com.nordetra.fsapplication.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nordetra.fsapplication.R

/**
 * The main screen's bottom tab bar. Each tab holds a fragment class; selecting a tab shows its
 * fragment (created once, tagged with the tab's title) in the activity's R.id.layout_content and
 * hides the others. Re-tapping the current tab reports a reselect.
 */
class TabStripView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** A tab's title, its icon and the name of its icon animation. */
    class TabItem(val title: String, val iconRes: Int, val animation: String)

    /** A tab as the listeners see it: its title and its index (type). */
    inner class ViewHolder(val fragmentClass: Class<out Fragment>, val item: TabItem, val type: Int) {
        val title: String get() = item.title
        val icon = ImageView(context)
        val label = TextView(context)
    }

    private val holders = ArrayList<ViewHolder>()
    private var currentIndex = -1
    private var whiteMode = false
    private var selectListener: ((ViewHolder) -> Unit)? = null
    private var reSelectListener: ((ViewHolder) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    fun addTab(fragmentClass: Class<out Fragment>, item: TabItem) {
        val holder = ViewHolder(fragmentClass, item, holders.size)
        holders.add(holder)
        val cell = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }
        val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        holder.icon.setImageResource(item.iconRes)
        cell.addView(holder.icon, LayoutParams(iconSize, iconSize))
        holder.label.text = if (item.title == "-") "" else item.title
        holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        cell.addView(holder.label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        cell.setOnClickListener { setCurrentSelectedTab(holder.type) }
        addView(cell, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        paint(holder, false)
    }

    fun setTabSelectListener(listener: (ViewHolder) -> Unit) {
        selectListener = listener
    }

    fun setTabReSelectListener(listener: (ViewHolder) -> Unit) {
        reSelectListener = listener
    }

    /** Selects the saved tab (or the first); posted, so listeners set right after still hear it. */
    fun restoreState(savedInstanceState: Bundle?) {
        val index = savedInstanceState?.getInt(KEY_INDEX, 0) ?: 0
        post { setCurrentSelectedTab(index) }
    }

    fun saveState(outState: Bundle) {
        outState.putInt(KEY_INDEX, currentIndex.coerceAtLeast(0))
    }

    fun setCurrentSelectedTab(index: Int) {
        if (index < 0 || index >= holders.size) return
        val holder = holders[index]
        if (index == currentIndex) {
            reSelectListener?.invoke(holder)
            return
        }
        val activity = context as? FragmentActivity ?: return
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        for (other in holders) {
            if (other !== holder) manager.findFragmentByTag(other.title)?.let { transaction.hide(it) }
        }
        val fragment = manager.findFragmentByTag(holder.title)
        if (fragment == null) {
            transaction.add(R.id.layout_content, holder.fragmentClass.newInstance(), holder.title)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNowAllowingStateLoss()
        if (currentIndex >= 0) paint(holders[currentIndex], false)
        currentIndex = index
        paint(holder, true)
        selectListener?.invoke(holder)
    }

    fun findFragment(title: String?): Fragment? {
        val activity = context as? FragmentActivity ?: return null
        return title?.let { activity.supportFragmentManager.findFragmentByTag(it) }
    }

    /** White mode: the bar turns transparent with light labels (over the short-video player). */
    fun setWhitMode(white: Boolean) {
        whiteMode = white
        setBackgroundColor(if (white) Color.TRANSPARENT else Color.WHITE)
        holders.forEachIndexed { i, h -> paint(h, i == currentIndex) }
    }

    private fun paint(holder: ViewHolder, selected: Boolean) {
        holder.icon.isSelected = selected
        holder.label.isSelected = selected
        holder.label.setTextColor(
            when {
                whiteMode -> if (selected) Color.WHITE else 0x99FFFFFF.toInt()
                selected -> 0xFFF04142.toInt()
                else -> 0xFF666666.toInt()
            }
        )
    }

    private companion object {
        const val KEY_INDEX = "tab_strip_index"
    }
}
