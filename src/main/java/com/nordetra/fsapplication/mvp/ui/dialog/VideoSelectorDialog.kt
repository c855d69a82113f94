/*
 * A single-choice picker for SelectorEntity options whose layout follows the screen orientation or
 * an optional grid/list mode. Callers chain setTitle, setGridLayout or setPortrait and call
 * setItems. initView reads those flags to pick the list layout and padding, and show refreshes the
 * list and applies the title. init anchors the window at the bottom in landscape and at the top in
 * portrait. Picking an unselected item makes it the only selected entry, reports it through
 * onSelected and dismisses.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.fragment.BaseDialog
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SelectorAdapter2
import com.nordetra.fsapplication.util.ScreenUtils

/**
 * 通用选择 Dialog
 */
class VideoSelectorDialog(
    context: Context,
    val onSelected: (SelectorEntity) -> Unit
) : BaseDialog(context) {
    /**
     * Backing list handed to the adapter; setItems changes it in place, so the adapter keeps
     * seeing the same instance.
     */
    private val items = arrayListOf<SelectorEntity>()
    /**
     * Built on first use from mContext, so mContext must already be set by init when initView or
     * show first touches it.
     */
    private val adapter by lazy { SelectorAdapter2(mContext, items) }

    /**
     * init overwrites this from the current orientation, so setPortrait has an effect only when
     * called after init.
     */
    private var landscape = true
    private var title: String? = null

    /**
     * Set only by setGridLayout. When true, initView uses the full-screen centred layout, and
     * gridLayout picks a four-column grid or a horizontal list.
     */
    private var layoutConfigured = false
    private var gridLayout = false

    fun setTitle(title: String): VideoSelectorDialog {
        this.title = title
        return this
    }

    fun setGridLayout(gridLayout: Boolean = true): VideoSelectorDialog {
        layoutConfigured = true
        this.gridLayout = gridLayout
        return this
    }

    fun setPortrait(): VideoSelectorDialog {
        this.landscape = false
        return this
    }

    override fun init(context: Context?) {
        mContext = context
        // The window gravity below is fixed from this device orientation, not from any later
        // setPortrait call.
        landscape = mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        setContentView(layoutRes)
        window?.let { window ->
            val gravity = if (landscape) Gravity.BOTTOM else Gravity.TOP
            window.setGravity(gravity)
            // Assigning the attributes back to the window is what makes it apply the new size and
            // gravity.
            window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.gravity = gravity
            }.also {
                window.attributes = it
            }
        }
    }

    /**
     * 设置选项列表
     */
    fun setItems(data: ArrayList<SelectorEntity>) {
        // The adapter is not notified here; show calls notifyDataSetChanged, so items set before
        // show appear on display.
        items.clear()
        if (data.isNotEmpty()) {
            items.addAll(data)
        }
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rc_content).let {
            it.adapter = adapter
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<SelectorEntity> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: SelectorEntity, position: Int) {
                // Tapping the already-selected item does nothing and keeps the dialog open.
                // Otherwise every item is cleared first, so exactly one item ends up selected
                // before onSelected fires.
                if (item.selected) return
                items.forEach {
                    it.selected = false
                }
                item.selected = true
                adapter.notifyDataSetChanged()
                onSelected(item)
                dismiss()
            }
        })
        // Configured mode makes the window and the root fill the screen, centres the content and
        // always shows the title.
        if (layoutConfigured)  {
            window?.apply {
                attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }.also {
                    this.attributes = it
                }
            }
            findViewById<LinearLayout>(R.id.ll_root).layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            findViewById<LinearLayout>(R.id.ll_root).gravity = Gravity.CENTER
            findViewById<LinearLayout>(R.id.ll_root).setPadding(pxToDp(13), 0, pxToDp(24), 0)
            findViewById<TextView>(R.id.tv_title).setPadding(0, 0, 0,0)
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            if (gridLayout) {
                // Four columns, so eight items fill two rows.
                findViewById<RecyclerView>(R.id.rc_content).layoutManager = GridLayoutManager(mContext, 4)
            } else {
                findViewById<RecyclerView>(R.id.rc_content).layoutManager = LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
        } else {
            findViewById<RecyclerView>(R.id.rc_content).layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            // The default mode always uses a horizontal list. Portrait hides the title and pads
            // the root top and bottom; landscape pads the sides instead.
            if (!landscape) {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_root).setPadding(0, pxToDp(60), 0, pxToDp(60))
            } else {
                // The list width is the screen width minus pxToDp(140), which matches the 70 + 70
                // side padding set on the root just below.
                findViewById<RecyclerView>(R.id.rc_content).layoutParams.width = ScreenUtils.getScreenWidth(mContext) - pxToDp(140)
                findViewById<LinearLayout>(R.id.ll_root).setPadding(pxToDp(70), 0, pxToDp(70), 0)
            }
        }

        // Tapping the root outside an item closes the dialog without calling onSelected.
        findViewById<LinearLayout>(R.id.ll_root).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
        }
    }

    /**
     * Refreshes after super.show so selection changes and items from setItems are drawn. A null or
     * empty title leaves the layout's own title text in place.
     */
    override fun show() {
        super.show()
        // 刷新状态
        adapter?.notifyDataSetChanged()
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title)?.run {
                text = title
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_video_selector
}
