/*
 * Shows a paged list of host entries for one room, with the room id, a starting maxId and an
 * optional card color taken from the fragment arguments. Each page request sends the room id, page
 * number, sort direction and maxId to the view model. Page results arrive on hostList: they
 * replace the list on the first page and are appended on later pages. Room info arriving on
 * zhiboInfo replaces the list, resets paging and updates maxId. The sort icon flips the direction
 * and reloads, while the new-message banner reloads room info and restores newest-first order.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.modle.live.NewsMsg
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix
import com.nordetra.fsapplication.mvp.ui.adapter.feed.LiveHostAdapter
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.nordetra.fsapplication.util.decoration.DividerDecoration

class ZhiboHostFragment : ListBaseRefreshLoadingFragment<ZhiboRspentity.Host>() {

    private var roomId: String = ""
    /**
     * Sent with every page request and replaced whenever room info arrives, so later pages use the
     * latest value.
     */
    private var maxId: Int = 0
    private var cardColor: String = ""

    /**
     * Sort direction, where true means newest first. The sort icon toggles it and the banner tap
     * sets it back to true.
     */
    private var newestFirst = true

    override fun getContentViewId(): Int {
        // Missing keys leave roomId and cardColor empty and maxId at 0.
        arguments?.let {
            roomId = it.getString("value_1") ?: ""
            cardColor = it.getString("card_color") ?: ""
            maxId = it.getInt("value_2", 0)
        }
        return R.layout.live_fragment_host_fgt

    }

    override fun getAdapter(): LiveHostAdapter {
        return LiveHostAdapter(mContext ?: requireContext() , mItems)
    }

    override fun initData() {
        super.initData()
        // The state layout is tinted only when a card color was supplied.
        if (!TextUtils.isEmpty(cardColor)) {
            var color = Color.parseColor(cardColor)
            stateLayout?.setBackgroundColor(color)
            stateLayout?.setBgColor(color)
        }
    }

    override fun initObserve() {
        super.initObserve()

        // Room info restarts paging: the page goes back to FIRST_PAGE and the list is rebuilt from
        // the info's host entries, or left empty when there are none.
        observeLiveData(viewModel.zhiboInfo) {
            maxId = it.maxId
            mCurrPage = FIRST_PAGE
            mItems.clear()
            if (it.host.isNotEmpty()) {
                mItems.addAll(it.host!!)
            }
            mAdapter?.notifyDataSetChanged()
        }

        observeLiveData(viewModel.hostList) {
            // A first-page result replaces the list, and later pages append to it.
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }

            if (it.isNotEmpty()) {
                mItems.addAll(it)
            }

            // The second argument reports whether this page returned any items.
            loadingComplete(true, it.isNotEmpty())
        }
    }

    override fun isShowDivider(): Boolean {
        // Adds a DividerDecoration with a 24 left offset and a circle color, then returns false.
        mRecyclerView?.let {
            val dividerDecoration = DividerDecoration()
            dividerDecoration.setLeftOffset(pxToDp(24));
            dividerDecoration.setCircleColor(getColor(requireContext(), R.color.live_text_news_desc))

            it.addItemDecoration(dividerDecoration)
        }
        return false
    }

    override fun obtainViewModel(): ZhiboViewModel {
        return viewModel
    }

    override fun loadData(page: Int) {

        // For example, page 2 in oldest-first order with maxId 57 sends loadZhiboList(roomId, 2,
        // false, 57).
        viewModel.loadZhiboList(roomId, page, newestFirst, maxId)
    }

    override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, data: ZhiboRspentity.Host, position: Int) {
        super.onItemClick(view, viewHolder, data, position)

        // Drops taps that come too quickly after the previous one.
        if (beFastClick()) {
            return
        }

        // Only the item's host button reacts, and only inside ZhiboActivityXMix, which is given
        // the entry's url and content to play.
        if (view.id == R.id.ll_host_btn) {
            if (activity is ZhiboActivityXMix) {
                (activity as ZhiboActivityXMix).playVideo(data.url, data.content, false)
            }
        }
    }

    /**
     * Must be called while the view exists, because requireView throws otherwise. When the banner
     * is hidden, its old text is left in place.
     */
    fun showNewMsg(news: NewsMsg) {
        requireView().findViewById<TextView>(R.id.tv_new_msg).run {
            visibility = if (news.isNeedShow) View.VISIBLE else View.GONE

            if (news.isNeedShow) {
                text = news.msg
            }
        }
    }

    /**
     * Created on first use and scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ZhiboViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The banner starts hidden. A tap reloads room info, which rebuilds the list through the
        // zhiboInfo observer, then returns to newest-first with the icon unselected and hides the
        // banner again.
        requireView().findViewById<TextView>(R.id.tv_new_msg).run {
            visibility = View.GONE
            setOnClickListener {
                viewModel.loadZhiboInfo(roomId)
                newestFirst = true
                requireView().findViewById<ImageView>(R.id.img_sort).isSelected = false
                it.visibility = View.GONE
            }
        }

        requireView().findViewById<ImageView>(R.id.img_sort).run {
            setOnClickListener {
                val oldDirect = newestFirst
                newestFirst = !newestFirst

                // The icon's selected state follows the old direction. Starting from newestFirst
                // true, a tap gives newestFirst false with the icon selected, and a second tap
                // gives true with the icon unselected.
                isSelected = oldDirect

                // Reloads the list so the new order takes effect.
                autoLoading()
            }
        }
    }
}
