/*
 * Shows a three-column grid of cards for a list picked by intent extras: value_2 becomes the title
 * and value_1 is passed to loadContentPage. Each delivery of the anchors LiveData logs a page
 * event, then clears the list on the first page or appends on later ones. A tap logs a click with
 * the title and position before TypeEnum.onCardClick opens the card, and the adapter's own click
 * listener logs an exposure event. onResume and onPause call TrackEvents with the same page key.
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
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardSimpleAdapter
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailThreeLineActivity : Hilt_DetailThreeLineActivity<HomeCardEntity>() {

    private val viewModel: IndexViewModel by viewModels()
    private var title="一行三列列表"
    private var extraValue1="" //加载列表数据时传入的参数
    /**
     * Page parameters for the more-content list page, passed with each exposure report from the
     * adapter listener.
     */
    private val statisticsTracker = PageTrackParams.of(PageType.MORE_CONTENT_LIST_PAGE)

    override fun getContentViewId(): Int {
        // title and extraValue1 hold their initial values until the base class asks for the
        // layout; a missing extra becomes an empty string.
        title=intent.getStringExtra("value_2").orEmpty()
        extraValue1=intent.getStringExtra("value_1").orEmpty()
        return R.layout.activity_xingmu_list
    }
    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return title
    }

    override fun getLayoutManager(): GridLayoutManager {
        return GridLayoutManager(this, 3)
    }

    override fun getAdapter(): HomeCardSimpleAdapter {
        return HomeCardSimpleAdapter(this,mItems).apply {
            // This listener only reports an exposure, passing an empty string and null along with
            // the card.
            setClickListener { item, _ ->
                EventTracker.reportHomeCardExposure(this@DetailThreeLineActivity.statisticsTracker, item, "", null)
            }
        }
    }

    override fun obtainViewModel(): IndexViewModel {
        return viewModel
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(this, viewModel.getAnchorsLiveData()) { list ->
            TrackEvents.trackMoreContentListPage(title)
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (list.isNotEmpty()) {
                mItems.addAll(list)
            }
            loadingComplete(true, list.isNotEmpty())
        }
    }

    override fun onResume() {
        super.onResume()
        // The page key is reset when the page comes to the front and set again in onPause.
        TrackEvents.resetUserId("more_content_list_page")
    }

    override fun onPause() {
        super.onPause()
        TrackEvents.setUserId("more_content_list_page")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        tvTitle?.text = title
        mRecyclerView?.setPadding(9.pxToDp(), 3.pxToDp(), 9.pxToDp(), 6.pxToDp())
    }

    override fun loadData(page: Int) {
        // extraValue1 and the page go in with the fixed values 11 and 12.
        viewModel.loadContentPage(extraValue1,page, 11, 12)
    }

    public override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: HomeCardEntity,
        position: Int,
    ) {
        super.onItemClick(view, holder, item, position)
        if (beFastClick()) {
            return
        }
        // Taps dropped by beFastClick skip both this report and the navigation below.
        EventTracker.reportMoreContentCardClick(item,title,position)
        TypeEnum.onCardClick(this, item)
    }
}
