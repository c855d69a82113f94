/*
 * Shows a paged list of live cards for one source in a HeaderLiveAdapter, with title and source id
 * read from intent extras in getContentViewId. loadData requests batches of 11 from the view
 * model. The observer clears the list on the first page and appends later pages, keeping each
 * card's type as returned. A tap on an item reports the click and routes through
 * TypeEnum.onCardClick, while the adapter's own click listener reports an exposure.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HeaderLiveAdapter
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailLiveActivity : Hilt_DetailLiveActivity<HomeCardEntity>() {
    private val viewModel: IndexViewModel by viewModels()
    private val contentPage: PageTrackParams = PageTrackParams.of(PageType.MORE_CONTENT_LIST_PAGE)

    private var sourceId: String = ""
    /**
     * getContentViewId replaces this default with an empty string when "value_2" is missing.
     */
    private var title: String = "水平滚动直播"
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        tvTitle?.text = title
        mRecyclerView?.apply {
            // The horizontal padding is uneven, 12 on the left and 7 on the right, before pxToDp.
            setPadding(pxToDp(12), pxToDp(3), pxToDp(7), pxToDp(6))
        }


    }


    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: HomeCardEntity, position: Int) {
        super.onItemClick(view, holder, item, position)
        // When beFastClick reports a fast click, neither the report nor the routing happens.
        if (beFastClick()) return
        EventTracker.reportMoreContentCardClick(item, title, position)
        // item is non-null here, so let only passes it through to the router.
        item.let { TypeEnum.onCardClick(this, it) }
    }



    override fun getAdapter(): HeaderLiveAdapter {
        return HeaderLiveAdapter(this, mItems, true)
            .apply {
                // This listener only reports an exposure for contentPage. position is unused.
                setClickListener { item, position ->
                    EventTracker.reportHomeCardExposure(contentPage, item,"", null)
                }
            }
    }

    override fun getContentViewId(): Int {
        // orEmpty makes a missing extra an empty source id or title instead of null.
        title = intent.getStringExtra("value_2").orEmpty()
        sourceId = intent.getStringExtra("value_1").orEmpty()
        return R.layout.activity_detail_more_page
    }

    override fun getTitleText(): String {
        return title
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun obtainViewModel(): IndexViewModel = viewModel

    override fun initObserve() {
        super.initObserve()
        observeLiveData(this, viewModel.getAnchorsLiveData()) { list ->
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (list.isNotEmpty()) {
                mItems.addAll(list)
            }
            // An empty batch passes false as the second argument.
            loadingComplete(true, list.isNotEmpty())

        }
    }

    override fun loadData(page: Int) {
        // The type argument is left at the view model's default.
        viewModel.loadContentPage(sourceId, page, 11)

    }
}
