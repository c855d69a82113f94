/*
 * Shows a dialog for grabbing a red envelope, or for viewing one that was already received or has
 * run out. initView finds the views, shows the grab layout, hides the list layout and attaches one
 * lazily created adapter to the list. bindEnvelopeInfo then opens the dialog and switches layouts
 * and texts by the entity's state. The close buttons differ: one forwards the click to the caller,
 * and the other only dismisses.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.fragment.BaseDialog
import com.nordetra.fsapplication.mvp.entity.RedEnvelopeInfoEntity
import com.nordetra.fsapplication.mvp.ui.adapter.RedPacketAdapter

class RedEnvelopeGetDialog(
    context: Context,
    val onClickListener: View.OnClickListener
) : BaseDialog(context) {
    /**
     * These lateinit views are assigned in initView. Reading them in bindEnvelopeInfo before
     * initView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var redListLayout: View
    private lateinit var redGetLayout: View
    private lateinit var statusText: TextView
    private lateinit var resultText: TextView
    private lateinit var tipsText: TextView
    private lateinit var tipsText2: TextView
    private val adapter by lazy { RedPacketAdapter() }

    @SuppressLint("SetTextI18n")
    fun bindEnvelopeInfo(redEnvelopeInfoEntity: RedEnvelopeInfoEntity) {
        show()
        tipsText.text = redEnvelopeInfoEntity.tip_msg
        tipsText2.text = redEnvelopeInfoEntity.tip_msg
        when (redEnvelopeInfoEntity.state) {
            // For state 2 the result reads amount followed by a unit chosen by isCoin, for example
            // amount 5 with isCoin true gives "5金币". The status text is not changed.
            2 -> {
                //已经领取
                redGetLayout.visibility = View.GONE
                redListLayout.visibility = View.VISIBLE
                adapter.setNewData(redEnvelopeInfoEntity.list)
                resultText.text =
                    "${redEnvelopeInfoEntity.amount}${if (redEnvelopeInfoEntity.isCoin) "金币" else "积分"}"
                adapter.setNewData(redEnvelopeInfoEntity.list)
            }
            // For state 3 the status shows the count received out of the total, for example 8
            // received of 10 gives "领取8/10个".
            3 -> {
                redGetLayout.visibility = View.GONE
                redListLayout.visibility = View.VISIBLE
                resultText.text = "手慢了，红包派完了"
                adapter.setNewData(redEnvelopeInfoEntity.list)
                statusText.text =
                    "领取${redEnvelopeInfoEntity.receive_num}/${redEnvelopeInfoEntity.total}个"
            }
            1 -> {
                redGetLayout.visibility = View.VISIBLE
                redListLayout.visibility = View.GONE
            }
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_red_envelope_get
    }

    override fun initView() {
        // Clicks are ignored while beFastClick() returns true. After the first accepted click the
        // view is made unclickable, so the caller's listener runs at most once.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            if (beFastClick()) {
                return@setOnClickListener
            }
            onClickListener.onClick(it)
            it.isClickable = false
        }
        redListLayout = findViewById(R.id.ll_red_list)
        redGetLayout = findViewById(R.id.ll_red_get)
        statusText = findViewById(R.id.tv_status)
        tipsText = findViewById(R.id.get_envelope_tips)
        tipsText2 = findViewById(R.id.get_envelope_tips2)
        resultText = findViewById(R.id.redResult)
        redGetLayout.visibility = View.VISIBLE
        redListLayout.visibility = View.GONE

        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(mContext)
            // The qualified reference gives the RecyclerView the dialog's lazy adapter, not its
            // own adapter property inside apply.
            adapter = this@RedEnvelopeGetDialog.adapter
        }

        findViewById<View>(R.id.iv_close2).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Always returns true. The call to isCenterGravity has no effect on the result.
     */
    override fun isGravityCenter(): Boolean? {
        isCenterGravity()
        return true
    }

    fun isCenterGravity(): Boolean {
        return true
    }
}
