/*
 * Shows a paged list of content cards for one source, with an optional image header above the
 * list. Title, source id and header image come from intent extras read in getContentViewId, so
 * those fields keep their defaults until the base class calls it. loadData asks the view model for
 * batches of 11, and the observer in initObserve replaces the list on the first page or appends to
 * it otherwise. Card clicks, from the adapter callback or from onNullItemClick, report the click
 * and route through TypeEnum.onCardClick.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter2
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents.setUserId as trackLeavePageUserId
import com.nordetra.fsapplication.util.analytics.TrackEvents.trackMoreContentListPage
import com.nordetra.fsapplication.util.analytics.TrackEvents.resetUserId as trackResetUserId
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailArticalActivity : Hilt_DetailArticalActivity<HomeCardEntity>() {
    private val viewModel: IndexViewModel by viewModels()
    private val contentPage: PageTrackParams = PageTrackParams.of(PageType.MORE_CONTENT_LIST_PAGE)
    private var sourceId: String = ""
    /**
     * A missing "value_2" extra turns this into an empty string, because getContentViewId
     * overwrites the default.
     */
    private var title: String = "资讯"

    /**
     * Empty means no header. The literal "null" means the default drawable, and any other value is
     * loaded as an image URL. A non-empty value also sets the type flag in loadData and the index
     * shift on clicks.
     */
    private var headerImageUrl: String = ""
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        tvTitle?.text = title

        mRecyclerView?.apply {
            // Only top and bottom padding are set, so the list keeps its full width.
            setPadding(0, pxToDp(3), 0, pxToDp(6))
        }
        if (!TextUtils.isEmpty(headerImageUrl)) {
            mAdapter?.apply {
                val view = ImageView(this@DetailArticalActivity).apply {
                    // Full width, with a fixed height from pxToDp(112).
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,pxToDp(112))
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    // the literal string "null" means: show the default header image
                    if (TextUtils.equals("null",headerImageUrl)){
                        GlideUtils.loadImage(this@DetailArticalActivity,R.drawable.default_recommendaflist,false,this)
                    }else{
                        GlideUtils.loadImage(this@DetailArticalActivity,headerImageUrl,false,this)
                    }

                }
                // The header takes adapter position 0, so every card below it sits one position
                // later.
                addHeader(view)
            }
        }
    }
    override fun onNullItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: HomeCardEntity?, position: Int) {
        super.onNullItemClick(view, holder, item, position)
        if (beFastClick()) return

        // Without a header the clicked item is used directly. With a header no click report is
        // sent, and the item is looked up by position instead.
        if (TextUtils.isEmpty(headerImageUrl)){
            EventTracker.reportMoreContentCardClick(item, title, position)
            item?.let { TypeEnum.onCardClick(this, it) }
        }else{
            // the header view shifts positions by one
            TypeEnum.onCardClick(this, mItems[Math.min(mItems.size - 1, position - 1)])

        }
    }

    override fun getAdapter(): HomeCardAdapter2 {
        // The third callback argument is ignored. The click is reported with the page title before
        // routing.
        return HomeCardAdapter2(this, mItems) { item, position, _ ->
            EventTracker.reportMoreContentCardClick(item, title, position)
            item?.let { clickedItem -> TypeEnum.onCardClick(this, clickedItem) }
        }.apply {
            // This listener only reports an exposure for contentPage. It ignores the position
            // arguments.
            jumpListener = { item, _, _ ->
                EventTracker.reportHomeCardExposure(contentPage, item, "", null)
            }

        }
    }

    override fun getContentViewId(): Int {
        // orEmpty turns each missing extra into "", so a missing "value_3" means no header.
        title = intent.getStringExtra("value_2").orEmpty()
        sourceId = intent.getStringExtra("value_1").orEmpty()
        headerImageUrl = intent.getStringExtra("value_3").orEmpty()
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
            trackMoreContentListPage(title)
            // On the first page the old items are replaced. Later pages are appended.
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (list.isNotEmpty()) {
                list.forEach {
                    // Every incoming card gets the mixed-content type value as a string, whatever
                    // type the source returned.
                    it.type = TypeEnum.CardType.MIXCONTENT.value.toString()
                }
                mItems.addAll(list)
            }
            // The second argument is false when this batch came back empty.
            loadingComplete(true, list.isNotEmpty())

        }
    }

    override fun loadData(page: Int) {
        // Pages hold 11 items. The type flag is true whenever a header value is present, including
        // the literal "null".
        viewModel.loadContentPage(sourceId, page, 11, type = !TextUtils.isEmpty(headerImageUrl))
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming call the two tracking functions with the same page name.
        trackLeavePageUserId("more_content_list_page")
    }

    override fun onResume() {
        super.onResume()

        trackResetUserId("more_content_list_page")
    }
}
