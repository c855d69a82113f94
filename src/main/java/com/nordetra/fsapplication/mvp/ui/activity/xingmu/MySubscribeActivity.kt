/*
 * Shows the user's subscriptions, then appends recommended subscription items below them. On the
 * first page, loadData fetches the follow list. Its observer replaces mItems and, only if that
 * list holds data, asks for recommendations, whose observer appends them and ends the load. Later
 * pages fetch recommendations alone. The needsRefresh flag is set by the add button,
 * setRefreshOnResume and two event-bus handlers, and onResume consumes it, so changes made
 * elsewhere reload the list when the user comes back.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.activities.BaseStateRefreshingLoadingActivity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.modle.personal.MyAttentionInfo
import com.nordetra.fsapplication.mvp.viewmodel.SubscribeViewModel
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.adapter.feed.MixedItemAdapter
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.setActivityPageParams

import dagger.hilt.android.AndroidEntryPoint

import org.simple.eventbus.Subscriber

@AndroidEntryPoint
class MySubscribeActivity : Hilt_MySubscribeActivity<Any>() {
    private val viewModel: SubscribeViewModel by viewModels()
    /**
     * Passed to loadMyFollow every time the base page counter is at FIRST_PAGE; nothing in this
     * class changes it, so the follow list is always requested as page 1.
     */
    private var firstPage = 1
    /**
     * Set by several paths but read only in onResume, which clears it, so any number of marks
     * before a resume produce one refresh.
     */
    private var needsRefresh = false

    private val pageTracker =
        PageTrackParams.of(PageType.SUBSCRIPTION_PAGE)

    fun setRefreshOnResume(refresh: Boolean) {
        needsRefresh = refresh
    }

    override fun initViews(saveInstanceState: Bundle?) {
        super.initViews(saveInstanceState)
        setActivityPageParams(this, pageTracker)
        // Marking before leaving means the list reloads when the user returns from AddSubsActivity
        // with a possibly changed set of subscriptions.
        findViewById<TextView>(R.id.tv_add_subscribe).setOnClickListener {
            needsRefresh = true
            startActivity(Intent(this, AddSubsActivity::class.java))
            overridePendingTransition(R.anim.app_slide_right_in, R.anim.app_slide_left_out)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_my_subscribe
    }

    override fun getTitleText(): String {
        return "我的订阅"
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun isImmersionBlack() = true

    override fun getAdapter(): MixedItemAdapter {
        return MixedItemAdapter(this, mItems)
    }

    override fun initObserve() {
        super.initObserve()
        // The follow list replaces everything in mItems, including recommendations appended
        // earlier, so a refresh starts from an empty list; null entries are dropped.
        observeLiveData(viewModel.myFollowList) {
            mItems.clear()
            mItems.addAll(it.filterNotNull())
            // Recommendations are requested only when the second item, read as MyAttentionInfo,
            // has data, and the list replaces the empty view. Otherwise the empty view is shown and
            // nothing more loads.
            if (mItems.isNotEmpty() && mItems.size > 1 && isNotEmpty((mItems[1] as MyAttentionInfo).data)) {
                findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                stateLayout?.isVisible = true
                //查询需要推荐的订阅号
                viewModel.loadSubscribeItems(mCurrPage)
            } else {
                //显示空状态
                findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                stateLayout?.let {
                    it.isVisible = false
                }
            }
        }

        // Recommendations are only appended, never cleared here, so they rely on the follow-list
        // observer having reset mItems first; loadingComplete receives whether this batch held any
        // items, for example false for an empty list.
        observeLiveData(viewModel.subscribeList) {
            if (isNotEmpty(it)) {
                mItems.addAll(it.filterNotNull())
            }
            loadingComplete(true, isNotEmpty(it))
        }
    }

    override fun obtainViewModel(): SubscribeViewModel {
        return viewModel
    }

    /**
     * Page one goes through the follow list, whose observer then chains to loadSubscribeItems; any
     * later page skips the follow list and requests recommendations for the given page number.
     */
    override fun loadData(page: Int) {
        if (mCurrPage == FIRST_PAGE) {
            viewModel.loadMyFollow(firstPage)
        } else {
            viewModel.loadSubscribeItems(page)
        }
    }

    /**
     * Both event handlers ignore their payload and only mark the list; the reload waits for
     * onResume, so nothing loads while this screen is in the background.
     */
    @Subscriber(tag = "33")
    fun onEvent(cancle: String?) {
        needsRefresh = true
    }

    @Subscriber(tag = "13")
    fun onCancleEvent(cancle: String?) {
        needsRefresh = true
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    /**
     * Only recommendation entries open anything; they are copied into a HomeCardEntity so
     * TypeEnum.onCardClick can route them like home cards, with share_url used when url is null.
     */
    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        super.onItemClick(view, holder, item, position)
        if (item is SubscribeRecommendEntity.DataEntity) {
            val card = HomeCardEntity().apply {
                modelid = item.modelid.toString()
                contentid = item.contentid.toString()
                id = item.id.toString()
                title = item.title
                image = item.image
                url = item.url ?: item.share_url
            }
            TypeEnum.onCardClick(this, card)
        }
    }

    /**
     * The same page key is passed to setUserId here and to resetUserId in onResume, pairing the
     * two calls around each pause.
     */
    override fun onPause() {
        super.onPause()
        TrackEvents.setUserId("subscription_page")
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("subscription_page")
        // The flag is read and cleared before onRefresh runs, so one marked change causes exactly
        // one refresh on the next resume.
        val refresh = needsRefresh
        needsRefresh = false
        if (refresh) onRefresh()
    }
}
