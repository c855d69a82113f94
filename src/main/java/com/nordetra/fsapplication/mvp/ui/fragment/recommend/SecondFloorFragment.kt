/*
 * Shows a subscription feed in a paged list and, when a pull-down advert is present, turns the
 * pull-to-refresh header into a second floor that shows that advert. The first page loads the
 * subscription list, whose arrival replaces every item and then requests recommendations. Later
 * pages only fetch recommendations, which are merged into the single SubscribeRecommendEntity
 * already in the list. The first-page pull-down advert decides, once per instance, whether the
 * second floor is wired up, together with the scroll listener that drives loading more. Header
 * state and offset are pushed into fields of the activity-scoped VerifyCodeViewModel, and an Int
 * from the adapter callback releases the load-more lock and shifts the thresholds.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.recommend

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.mvp.entity.AdvEntity
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.modle.Channel
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.DetailSubscribeActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SubscribeAdapter
import com.nordetra.fsapplication.mvp.ui.dialog.FullScreenAdvDlg
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import com.nordetra.fsapplication.mvp.viewmodel.VerifyCodeViewModel
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.analytics.findPageParams
import com.nordetra.fsapplication.widget.header.HClassicsHeader
import com.nordetra.fsapplication.widget.header.smart2.constant.RefreshState
import com.nordetra.fsapplication.widget.header.smart2.header.TwoLevelHeader
import com.nordetra.fsapplication.widget.header.smart2.listener.RefreshStateListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.simple.eventbus.Subscriber

class SecondFloorFragment : HiltSubscribeFragment<Any>() {

    /**
     * Set by the first setupSecondFloor call, so later advert emissions never reconfigure the
     * header or add a second scroll listener.
     */
    private var firstPageValue = false
    /**
     * Read from argument "value_2" and copied into activityViewModel.countdownSeconds whenever a
     * first-page pull-down advert has a non-zero id.
     */
    private var contentType = 0
    private var scrollDistance = 0 // 记录列表组件的滚动距离
    /**
     * Most recent Int reported by the adapter callback; on the next report it moves into
     * loadThreshold, so loadThreshold lags one report behind.
     */
    private var nextLoadThreshold = 0
    /**
     * Bottom scroll distance needed before the next page is requested; when used it is raised to
     * at least 10.
     */
    private var loadThreshold = 0
    private var loadingMore = false // 是否正在加载更多
    /**
     * Set from whether the last recommendation batch was non-empty, and cleared on refresh.
     */
    private var hasMoreData = false // 是否有更多数据
    private var scrollPosition = 0 // 当前滑动第一个完全可见item的位置
    private var channel: Channel? = null

    private var atTop = false // 是否置顶
    /**
     * Assigned only together with hasAd = true, so every read is behind a hasAd check.
     */
    private lateinit var advSecondFloor: AdvEntity //二楼广告实体
    private lateinit var secondFloorBack: View //二楼返回按钮

    /**
     * Stays null until setupSecondFloor runs, so the finishTwoLevel calls before then do nothing.
     */
    private var twoLevelHeader: TwoLevelHeader? = null
    override fun useEventBus(): Boolean {
        return true
    }

    private val indexViewModel: IndexViewModel by lazy {
        ViewModelProvider(this).get(IndexViewModel::class.java)
    }
    /**
     * Recomputed on each first-page pull-down advert as id != 0.
     */
    private var hasAd = false //是否有广告

    private val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VerifyCodeViewModel::class.java)
    }

    // 全屏广告只弹出一次
    private var fullScreenAdvPending = true

    // 横幅广告只加载一次
    private var bannerAdvPending = true

    /**
     * Besides returning the layout, it stores argument "value_2" into contentType and the
     * "value_1" parcelable into channel.
     */
    override fun getContentViewId(): Int {
        contentType = requireArguments().getInt("value_2")
        channel = arguments?.getParcelable("value_1")
        val channelId = channel?.id?.toString()
        return R.layout.fragment_second_floor_normal
    }


    /**
     * Hides the title bar and resets the activity-scoped maxRetries and verifyPassed; onVisible
     * resets the same pair again.
     */
    override fun initData() {
        super.initData()
        getView<View>(R.id.fl_title).visibility = View.GONE
        activityViewModel.maxRetries.value = VerifyCodeViewModel.initialValue()
        activityViewModel.verifyPassed.value = false

    }

    override fun initObserve() {
        super.initObserve()
        // Replaces the content of the first HomeCardEntity with a new batch and redraws only that
        // item; it does nothing when the list has no such card.
        observeLiveData(indexViewModel.getSubscribeMoreLiveData()) { bean ->
            val list = mItems.filter {
                it is HomeCardEntity
            }
            if (list.isEmpty()) {
                return@observeLiveData
            }
            val item = list[0] as HomeCardEntity
            // An empty batch past the first page sets is_page to 0 and requests the card's first
            // page again with 4; an empty first page asks no more. Either way the current content
            // stays shown.
            if (bean.isNullOrEmpty()) {
                if (item.is_page > 1) {
                    item.is_page = 0
                    indexViewModel.loadSubscribeMore(item.nextPage, 4)
                }
            } else {
                // The existing list is cleared and refilled rather than swapped, and bean is
                // assigned only when content was null.
                item.content?.clear()
                item.content?.addAll(bean)
                if (item.content == null) {
                    item.content = bean
                }
                mAdapter?.notifyItemChanged(mItems.indexOf(item))
            }
        }
        // Merges a recommendation page into the first SubscribeRecommendEntity, or appends the
        // whole entity as a new item when none exists yet.
        observeLiveData(indexViewModel.getSubscribeRecommendEntity()) { listEntity ->

            val list = mItems.filter {
                it is SubscribeRecommendEntity
            }
            var item: SubscribeRecommendEntity? = null;
            if (list.isNotEmpty()) {
                item = list[0] as SubscribeRecommendEntity
            }
            if (item != null) {
                // On the first page the old data is dropped so a refresh replaces it; later pages
                // append to it.
                if (mCurrPage == FIRST_PAGE) {
                    item.data?.clear()
                }
                if (listEntity.data.isNotEmpty()) {
                    item.data?.addAll(listEntity.data!!)
                }
            } else {
                mItems.add(listEntity)
            }
            // An empty batch sets hasMoreData to false, which stops the scroll listener from
            // requesting further pages.
            hasMoreData = listEntity != null && listEntity.data.isNotEmpty()
            loadingComplete(true, listEntity.data.isNotEmpty())
        }

        // The first-page response replaces every item, and only then are recommendations
        // requested, so the recommendation card is always added after the subscriptions.
        observeLiveData(indexViewModel.getSubscribeListLiveData()) { bean ->
            mItems.clear()
            mItems.addAll(bean)
            indexViewModel.loadSubscribeRecommend(mCurrPage)
        }

        observeLiveData(indexViewModel.getDownAdvLiveData()) {
            // Advert emissions while a later page is current are ignored.
            if (mCurrPage != FIRST_PAGE) {
                return@observeLiveData
            }
            // For example, an advert with id 0 leaves hasAd false, and setupSecondFloor then keeps
            // the header as a plain pull-to-refresh.
            hasAd = it.id != 0
            if (hasAd) {
                advSecondFloor = it
                activityViewModel.countdownSeconds.value = contentType
            }
            setupSecondFloor()
        }
        observeLiveData(indexViewModel.getTanAdvLiveData()) {
            // fullScreenAdvPending ensures the full-screen dialog shows at most once per fragment instance,
            // even if the data is emitted again.
            if (fullScreenAdvPending) {
                fullScreenAdvPending = false
                FullScreenAdvDlg(requireContext(), it) { }.show()
            }
        }

        // The banner is set up at most once; later emissions return early.
        observeLiveData(indexViewModel.getRightAdvLiveData()) { adv ->
            if (!bannerAdvPending) {
                return@observeLiveData
            }
            bannerAdvPending = false
            GlideUtils.loadImage(
                requireContext(), adv.image, false,
                requireView().findViewById(R.id.img_ad)
            )
            requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility = View.VISIBLE
            // The tag records that a banner was loaded, and the state listener reads it to show
            // the banner again after the second floor closes.
            requireView().findViewById<FrameLayout>(R.id.fl_ad).tag = true
            requireView().findViewById<FrameLayout>(R.id.fl_ad).setOnClickListener {
                if (!beFastClick()) {
                    TypeEnum.onAdvClick(
                        mContext!!,
                        adv
                    )
                }
            }
            // Closing hides the banner but leaves the tag set.
            requireView().findViewById<ImageView>(R.id.close_ad).setOnClickListener {
                requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility = View.GONE
            }

        }
    }


    /**
     * counter is the page to load; the first page goes through loadSubscribe, whose observer then
     * requests recommendations itself.
     */
    override fun loadData(counter: Int) {
        if (mCurrPage == FIRST_PAGE) {
            indexViewModel.loadSubscribe()
        } else {
            indexViewModel.loadSubscribeRecommend(counter)
        }
    }

    /**
     * Event tags "33", "16" and "9" all reload the list through autoLoading.
     */
    @Subscriber(tag = "33")
    fun attention(id: String?) {
        autoLoading()
    }

    @Subscriber(tag = "16")
    fun loginOk(ok: String) {
        autoLoading()
    }

    @Subscriber(tag = "9")
    fun logout(ok: String?) {
        autoLoading()
    }

    /**
     * Event tag "101" closes the second floor if it is open.
     */
    @Subscriber(tag = "101")
    fun onEvent(tag: String?) {
        twoLevelHeader?.finishTwoLevel()
    }

    override fun getAdapter(): SubscribeAdapter {
        val adapter = SubscribeAdapter(
            mContext!!,
            mItems,
            {
                // Example: reports of 300 and then 500 leave loadThreshold at 0 and then at 300,
                // so the next load needs more than 300 of accumulated dy at the bottom. Non-Int
                // values change nothing, and the callback always returns true.
                if (it is Int) {
                    loadingMore = false
                    loadThreshold = nextLoadThreshold
                    nextLoadThreshold = it
                }
                true
            },
            { item, position ->
                reportCardClick(item, position)
                TypeEnum.onCardClick(requireActivity(), item)
            }
        )
        // Sub-item clicks go only to analytics through reportItemClick.
        adapter.subItemClickListener = { item, _, _ ->
            reportItemClick(item)
        }
        return adapter
    }

    override fun onItemClick(view: View, vh: RecyclerView.ViewHolder, item: Any, position: Int) {
        super.onItemClick(view, vh, item, position)
        // The fast-click guard runs after super, so it applies to both branches below.
        if (beFastClick()) {
            return
        }
        if (view.id == R.id.img_to_first) {
            startActivity(Intent(activity, DetailSubscribeActivity::class.java))
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.push_left_out)
        } else if (view.id == R.id.img_refresh || view.id == R.id.tv_update) {
            // The refresh buttons call loadSubscribeMore with the first HomeCardEntity's nextPage
            // and 4; they do nothing when no such card exists.
            val list = mItems.filter {
                it is HomeCardEntity
            }
            if (list.isNotEmpty()) {
                list[0].let {
                    indexViewModel.loadSubscribeMore(
                        (it as HomeCardEntity).nextPage,
                        4
                    )
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The thresholds and hasMoreData are reset before super starts the refresh, so the first
        // load-more afterwards needs only more than 10.
        nextLoadThreshold = 0
        loadThreshold = 0
        hasMoreData = false
        super.onRefresh(refreshLayout)
    }

    override fun showNoMore(): Boolean {
        return false
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun onVisible() {
        super.onVisible()
        timber.log.Timber.e("test--------onVisible")
        // hasAd guarantees that advSecondFloor has been assigned before its image is read.
        if (!beFastClick() && isAdded && hasAd) {
            activityViewModel.phoneNumber.value = advSecondFloor.image
        }

        if (isAdded) {
            activityViewModel.maxRetries.value = VerifyCodeViewModel.initialValue()
            activityViewModel.verifyPassed.value = false
        }
    }

    override fun obtainViewModel(): IndexViewModel {
        return indexViewModel
    }

    /**
     * 滑动到第一个item
     */
    fun scrollToTop() {
        if (mItems.isNotEmpty()) {
            mRecyclerView?.smoothScrollToPosition(0)
        }
    }

    private fun setupSecondFloor() {
        // Runs only once per instance; a later advert that flips hasAd does not change the wiring
        // done here.
        if (firstPageValue) {
            return
        }
        firstPageValue = true
        twoLevelHeader = getView(R.id.second_floor) as TwoLevelHeader?
        twoLevelHeader?.let {
            // Two-level mode is enabled only when an advert exists.
            it.setEnableTwoLevelOnly(hasAd)
        }



        val secondFloorHeader = requireView().findViewById<HClassicsHeader>(R.id.class_header)
        secondFloorHeader.setAd(hasAd)

        // Everything below, including the scroll listener that loads more pages, is set up only
        // when the first advert had a non-zero id.
        if (hasAd) {
            requireView().findViewById<View>(R.id.fl_sec_containt)
                .setOnClickListener {
                    TypeEnum.onAdvClick(
                        requireContext(),
                        advSecondFloor
                    )
                    twoLevelHeader?.finishTwoLevel()
                }
            secondFloorBack = getView(R.id.tv_back_floor)
            secondFloorBack.setOnClickListener {
                if (!beFastClick()) {
                    twoLevelHeader?.finishTwoLevel()
                }
            }
            secondFloorBack.visibility = View.VISIBLE
            activityViewModel.phoneNumber.value = advSecondFloor.image
            twoLevelHeader?.setFloorRate(0.2f)
            (mLayoutRefresh as com.nordetra.fsapplication.widget.header.smart2.SmartRefreshLayout).setRefreshStateListener(object :
                RefreshStateListener() {
                override fun onStateChanged(
                    refreshLayout: com.nordetra.fsapplication.widget.header.smart2.api.RefreshLayout,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                    // loginEvent carries true when the header reaches ReleaseToTwoLevel and false
                    // when it returns to None.
                    if (newState ==
                        RefreshState.ReleaseToTwoLevel ||
                        newState == RefreshState.None
                    ) {
                        activityViewModel.loginEvent.value =
                            SingleEvent(newState == RefreshState.ReleaseToTwoLevel)
                    }
                    // When the second floor opens, the back button is shown, the banner is hidden
                    // and the advert container's translationY is reset to 0.
                    if (newState == RefreshState.TwoLevelReleased) {
                        activityViewModel.sendCodeEvent.value = SingleEvent(true)
                        secondFloorBack.visibility = View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility = View.GONE
                        val secondFloor = requireView().findViewById<FrameLayout>(R.id.fl_sec_containt)
                        secondFloor.translationY = 0f

                    }
                    // Leaving TwoLevel sends false, hides the back button and shows the banner
                    // again only if its tag was set.
                    if (oldState == RefreshState.TwoLevel) {
                        activityViewModel.sendCodeEvent.value = SingleEvent(false)
                        if (requireView().findViewById<FrameLayout>(R.id.fl_ad).tag != null && requireView().findViewById<FrameLayout>(
                                R.id.fl_ad
                            ).tag as Boolean
                        ) {
                            requireView().findViewById<FrameLayout>(R.id.fl_ad).visibility = View.VISIBLE
                        }
                        secondFloorBack.visibility = View.GONE
                    }
                }

                override fun onHeaderMoving(
                    header: com.nordetra.fsapplication.widget.header.smart2.api.RefreshHeaderApi?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    timber.log.Timber.e("testsss offset=$offset")
                    // hasAd can turn false on a later first-page advert, so the check still
                    // matters even though this listener exists only when an advert was present.
                    if (hasAd) {
                        activityViewModel.headerOffset.value = offset
                    }
                }
            })

            mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager =
                        mRecyclerView?.layoutManager as LinearLayoutManager
                    // The position of the first completely visible item drives both the top
                    // padding toggle and the early exit from this block.
                    scrollPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    val top = scrollPosition == 0
                    // Padding is checked only near the top, and atTop stores the last applied
                    // state, so setPadding runs only when it changes: position 0 gives 0, position
                    // 1 gives 50.pxToDp() of bottom padding.
                    if (scrollPosition <= 1) {
                        if (isFragmentVisible && top != atTop) {
                            atTop = top
                            requireView().findViewById<FrameLayout>(R.id.fl_refresh)
                                .setPadding(0, 0, 0, if (atTop) 0 else 50.pxToDp())
                        }
                    }

                    // 检查是否有更多数据并且滚动到底部
                    if (hasMoreData) {
                        val visibleItem =
                            (mRecyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        if (visibleItem == mItems.lastIndex) {
                            // Distance grows only while the last item of mItems is visible and
                            // more data is expected.
                            scrollDistance += dy // 累加纵向滚动距离
                            synchronized(this) {
                                // Example: with loadThreshold 0 the limit is 10, so dy values of 6
                                // and then 7 give 13, and one page is requested. loadingMore then
                                // blocks further requests until the adapter reports an Int.
                                val pageChange = loadThreshold.coerceAtLeast(10)

                                if (!loadingMore && scrollDistance > pageChange) {
                                    loadingMore = true
                                    mCurrPage++
                                    loadData(mCurrPage)
                                }
                            }
                            // Returning here keeps scrollDistance from being reset below, so it
                            // keeps accumulating while the bottom stays visible.
                            return
                        }
                    }
                    scrollDistance = 0 // 没有更多数据或者不在底部，重置滚动距离
                }
            })
        }

    }

    private fun reportCardClick(entity: HomeCardEntity?, position: Int) {
        if (entity == null) return

        // The adapter position is mapped to an index in mItems, falling back to the raw position
        // when there is no adapter.
        val realPosition = mAdapter?.getRealPosition(position) ?: position
        // Out-of-range indexes are dropped silently.
        if (realPosition < 0 || mItems.size <= realPosition) return

        val pageParams = requireView().findPageParams()
        // The label depends on the item type at the mapped index: "热点推荐" for a HomeCardEntity,
        // otherwise "我的订阅".
        EventTracker.reportHomeCardTap(
            pageParams,
            entity,
            if (mItems[realPosition] is HomeCardEntity) "热点推荐" else "我的订阅",
            channel,
            realPosition
        )
    }

    /**
     * HomeCardEntity and SubscribeRecommendEntity.DataEntity go to separate exposure reports; any
     * other item is not reported.
     */
    private fun reportItemClick(item: Any?) {
        val pageParams = requireView().findPageParams()
        when (item) {
            is HomeCardEntity -> EventTracker.reportHomeCardExposure(
                pageParams,
                item,
                "热点推荐",
                channel
            )

            is SubscribeRecommendEntity.DataEntity -> EventTracker.reportSubscribeCardExposure(
                pageParams,
                item,
                channel
            )
        }
    }

}
