/*
 * Shows a two-column grid of home cards that IndexViewModel loads page by page. The launching
 * intent supplies a key and a title. loadData sends the key and the page number to the view model,
 * and the anchors LiveData observer replaces or extends mItems before calling loadingComplete. A
 * tap on a card reports a click and hands the item to TypeEnum for routing, while the adapter's
 * own card callback reports an exposure.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter4
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import dagger.hilt.android.AndroidEntryPoint

/**
 * 功能描述:通用二列表单
 */
@AndroidEntryPoint
class DetailTwoLineActivity : Hilt_DetailTwoLineActivity<HomeCardEntity>() {
    private val viewModel by viewModels<IndexViewModel>()
    /**
     * Key passed to loadContentPage; it stays empty if the intent has no "value_1" extra.
     */
    private var extraValue1 = ""
    /**
     * Placeholder only: getContentViewId overwrites it from "value_2", and uses an empty string
     * when that extra is missing.
     */
    private var titleText: String = "一行两列列表"
    private val moreContentTracker = PageTrackParams.of(PageType.MORE_CONTENT_LIST_PAGE)
    override fun getAdapter(): HomeCardAdapter4 {
        return HomeCardAdapter4(this, mItems).apply {
            setOnCardClick { homeCardEntity, position ->
                EventTracker.reportHomeCardExposure(
                    moreContentTracker,
                    homeCardEntity,
                    "",
                    null
                )
            }
        }
    }

    override fun getContentViewId(): Int {
        // The extras are read here, so titleText and extraValue1 hold the intent values only after
        // the base class has called this method.
        extraValue1 = intent.getStringExtra("value_1") ?: ""
        titleText = intent.getStringExtra("value_2") ?: ""
        return R.layout.activity_detail_two_line
    }

    override fun getTitleText(): String {
        return titleText
    }

    override fun getLayoutManager(): GridLayoutManager {
        // A span count of 2 puts two cards in each row.
        return GridLayoutManager(this, 2)
    }

    override fun initObserve() {
        super.initObserve()

        observeLiveData(viewModel.getAnchorsLiveData()) {
            TrackEvents.trackMoreContentListPage(titleText)
            // A first-page result replaces the list; any later page is appended after the items
            // already shown.
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (it.isNotEmpty()) {
                mItems.addAll(it)
            }
            // The second argument is false when the page came back empty.
            loadingComplete(true, it.isNotEmpty())
        }


    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        tvTitle?.text = titleText
        // The safe calls leave the padding unset if the base class has no recycler view.
        mRecyclerView?.setPadding(pxToDp(9), pxToDp(3), pxToDp(9), pxToDp(6))

    }

    override fun obtainViewModel(): IndexViewModel {
        return viewModel
    }

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: HomeCardEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        // Quick repeat taps are dropped here, but the base handler above has already run for them.
        if (beFastClick()) return

        EventTracker.reportMoreContentCardClick(item, titleText, position)

        // 跳转路由统一处理
        TypeEnum.onCardClick(this, item)

    }


    override fun loadData(page: Int) {
        // Every request sends the same key and the fixed value 11 along with the page number.
        viewModel.loadContentPage(extraValue1, page, 11)
    }
    override fun isShowDivider(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        TrackEvents.setUserId("more_content_list_page")
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("more_content_list_page")
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }


}
