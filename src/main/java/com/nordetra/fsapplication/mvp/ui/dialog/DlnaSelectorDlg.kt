/*
 * Bottom-anchored dialog that lists DLNA devices from a list owned by the caller and reports
 * choices back through one callback. The caller fills mDeviceItems and then calls
 * refreshDeviceList. A null passed to onevent asks the caller to search again, and a Device means
 * the user picked it. initView builds the adapter and shows a loading state. After 20 seconds it
 * switches to the list or to an empty tip, and picks the device itself when exactly one was found.
 * refreshDeviceList and clearSelection use mDevicesAdapter, so both need initView to have run
 * first.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.fragment.BaseDialog
import com.nordetra.fsapplication.base.ui.view.StateLayout
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider
import com.nordetra.fsapplication.mvp.ui.activity.cling.ClingItemAdapter
import com.nordetra.fsapplication.mvp.ui.activity.cling.util.FileUtil
import org.fourthline.cling.model.meta.Device

class DlnaSelectorDlg(
    context: Context,
    val mDeviceItems: ArrayList<Device<*, *, *>>,
    private val marginTop: Int,
    val onevent: (device: Device<*, *, *>?) -> Unit
) : BaseDialog(context, R.style.Dialog) {

    /**
     * Created in initView over the same mDeviceItems list, so changes the caller makes to that
     * list appear after a notify.
     */
    private lateinit var mDevicesAdapter: ClingItemAdapter

    fun refreshDeviceList() {
        if (isShowing) {
            // Posting through the refresh icon runs the update on the UI thread, so callers on
            // other threads can trigger it. The isShowing check skips the work once the dialog is
            // closed.
            findViewById<ImageView>(R.id.img_refresh).post {
                mDevicesAdapter.notifyDataSetChanged()
                // Both branches leave the state layout on its content view; only the empty tip
                // differs.
                if (mDeviceItems.isNullOrEmpty()) {
                    findViewById<StateLayout>(R.id.stateLayout)?.showContentView()
                    findViewById<LinearLayout>(R.id.ll_empty_tip).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_empty_tip).visibility = View.GONE
                    findViewById<StateLayout>(R.id.stateLayout)?.showContentView()
                }
            }
        }
    }

    fun clearSelection() {
        findViewById<ImageView>(R.id.img_refresh).post {
            // -1 marks that no row is selected, so the next tap on any row counts as a new choice.
            mDevicesAdapter.selectedPosition = -1
            mDevicesAdapter.notifyDataSetChanged()
        }
    }

    private val refreshAnimator: ObjectAnimator by lazy {
        // Rotates the icon through 0, 390, 780 and 960 degrees over 2 s. It is lazy so the view is
        // looked up only after the content view exists.
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.img_refresh), "rotation", 0f, 390f, 780f, 960f).also {
            it.duration = 2000
        }
    }

    override fun init(context: Context?) {
        mContext = context
        setContentView(getLayoutRes())
        val dialogWindow: Window? = getWindow()
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)

            val lp = dialogWindow.attributes
            // Full-size window. With the top padding set in initView, the list sits below a strip
            // whose height is marginTop.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT // 高度
            dialogWindow.attributes = lp
        }
    }

    override fun initView() {
        findViewById<StateLayout>(R.id.stateLayout)?.viewSwitchAnimProvider = FadeViewAnimProvider()
        findViewById<StateLayout>(R.id.stateLayout)?.clearClickEvent()
        findViewById<LinearLayout>(R.id.ll_empty_tip).visibility = View.GONE
        findViewById<StateLayout>(R.id.stateLayout)?.showProgressView(mContext.getString(R.string.loading))
        findViewById<LinearLayout>(R.id.fl_root).setPadding(0, marginTop, 0, 0)
        // Taps that land on the root outside the list dismiss the dialog.
        findViewById<LinearLayout>(R.id.fl_root).setOnClickListener {
            dismiss()
        }
        mDevicesAdapter = ClingItemAdapter(mContext, mDeviceItems)
        mDevicesAdapter.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener<Device<*, *, *>> {

            // 重新选择设备
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                item: Device<*, *, *>?,
                position: Int
            ) {
                if (beFastClick()) return
                // Tapping the device that is already selected does nothing. The device is read
                // from mDeviceItems by position, not from the item argument.
                if (position == mDevicesAdapter.selectedPosition) return
                val tvItem = mDeviceItems[position]
                if (FileUtil.isNull(tvItem)) return
                // 选中样式
                mDevicesAdapter.selectedPosition = position
                mDevicesAdapter.notifyDataSetChanged()
                // back选中
                onevent.invoke(tvItem)
                dismiss()
            }
        })
        findViewById<RecyclerView>(R.id.pre_recycler_view).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.pre_recycler_view).adapter = mDevicesAdapter

        // 刷新
        findViewById<ImageView>(R.id.img_refresh).setOnClickListener {
            // A null tells the caller to rescan, and the icon spins while the caller refreshes the
            // list.
            onevent.invoke(null)
            refreshAnimator.start()
        }

        // 20秒后刷新UI
        findViewById<ImageView>(R.id.img_refresh).postDelayed({
            // After 20000 ms the list is shown. If exactly one device was found it is chosen and
            // the dialog closed, but only while the dialog is still showing.
            refreshDeviceList()
            // 只发现一个设备时直接选中
            if (isShowing && mDeviceItems.size == 1) {
                onevent.invoke(mDeviceItems[0])
                dismiss()
            }
        }, 20000)
    }

    override fun getLayoutRes(): Int {
        return R.layout.widget_cling_popwin
    }
}
