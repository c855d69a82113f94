/*
 * Lists live-stream items in a two-column grid, loading pages from IndexViewModel by the category
 * given in the arguments. Each loaded page comes back through the getLiveItems observer, which
 * fills the shared item list and tells the base list whether more pages exist. A tap is tracked,
 * opens a native preview or a web page, and is saved as a card. The activity's StateViewModel
 * turns pull-to-refresh on or off.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.analytics.tracker.BannerTracker
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboPreActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.LiveItemAdapter
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.mvp.viewmodel.StateViewModel
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.UiHelper

class LiveItemFragment : Hilt_LiveItemFragment<LiveItemEntity>() {
    private val mViewModel by lazy { ViewModelProvider(this).get(IndexViewModel::class.java) }
    private val activityViewModel by lazy { ViewModelProvider(requireActivity()).get(StateViewModel::class.java) }
    private var category = ""
    private var source: String = ""
    override fun obtainViewModel(): IndexViewModel = mViewModel

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: LiveItemEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        // super.onItemClick still runs on a rapid repeat tap; only the tracking, navigation and
        // card saving below are skipped.
        if (beFastClick()) return
        BannerTracker.trackItemClick(item, source, position)
        // Only a live-type item whose is_url is "0" opens the native preview; every other item,
        // including a live one with is_url set otherwise, opens the web page.
        if (TextUtils.equals(TypeEnum.Linkype.LIVES.value, item.modelid)
            && TextUtils.equals(item.is_url, "0")
        ) {
            ZhiboPreActivity.start(requireContext(), item.contentid.toString())
        } else {
            ShopWebActivity.startWithId(
                requireContext(),
                item.broadcast_url,
                item.title,
                false,
                item.contentid?.toInt() ?: 0
            )
        }
        // Missing fields fall back to defaults, e.g. a null contentid is saved as 0 and a null
        // modelid as 6.
        UiHelper.saveCard(
            item.contentid?.toLong() ?: 0,
            item.broadcast_url, item.image ?: "", item.title ?: "",
            item.modelid?.toInt() ?: 6, true, null, User().apply {
                nickname = item.anchor_name
                image = item.anchor_image
            })
    }

    override fun getContentViewId(): Int {
        // category and source are read here, so loadData and the tracking calls use empty strings
        // until this has run.
        category = arguments?.getString("value_1") ?: ""
        source = arguments?.getString("value_2") ?: ""
        return R.layout.fragment_live_list
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 2)
    }

    override fun initData() {
        super.initData()
        // Subtracts 375dp converted to pixels from the screen height, e.g. a 2000px screen at
        // density 2 gives 2000 - 750 = 1250.
        stateLayout?.setModeCoordinarH(ScreenUtils.getScreenHeight(mContext) - (375 * resources.displayMetrics.density).toInt())
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(activityViewModel.state) {
            mLayoutRefresh?.setEnableRefresh(
                it
            )
        }
        observeLiveData(mViewModel.getLiveItems()) { list ->
            if (mCurrPage == FIRST_PAGE) {
                // Only a first-page result clears the list, so a refresh drops old items while
                // later pages append to them.
                mItems.clear()
            }
            if (list.isNotEmpty()) {
                mItems.addAll(list)
            }
            // An empty page is passed as false for the second flag, telling the base list there is
            // nothing more to load.
            loadingComplete(true, list.isNotEmpty())
        }
    }

    override fun initStateLayout() {
        stateLayout?.setViewSwitchAnimProvider(FadeViewAnimProvider())
        stateLayout?.clearClickEvent()
        stateLayout?.showProgressView(getString(R.string.loading_text))
        autoLoading()
    }


    override fun loadData(page: Int) {
        mViewModel.loadLiveItems(category, page)
    }

    override fun getAdapter(): LiveItemAdapter {
        val adapter = LiveItemAdapter(
            mContext!!, mItems
        )
        adapter.clickListener = { item, _ ->
            BannerTracker.trackItem(item, source)
            Unit
        }

        return adapter
    }

    override fun isShowDivider(): Boolean {
        return false
    }
}
