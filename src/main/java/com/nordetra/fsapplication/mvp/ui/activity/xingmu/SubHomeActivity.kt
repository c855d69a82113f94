/*
 * Shows the home page of the subscription account whose User arrives in the launch intent: a
 * header with avatar, name, slogan and counts, a collapsing app bar whose compact title fades in
 * on scroll, and a tab pager built from the media list that MineViewModel loads. getContentViewId
 * reads the intent extras, so every later callback depends on mUser being set there. Click
 * handlers and loadData start view model requests, and the LiveData observers in initObserve write
 * the results back into fields and views. Sharing needs shareUrl from loadShareUrl plus a
 * description taken from the intro tab or fetched on demand, while each attention result flips the
 * local follow state and follower count.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import cn.markmjw.platform.ShareModel
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.common.ImageLoaderHelper
import com.nordetra.fsapplication.common.ShareHelper
import com.nordetra.fsapplication.common2.TextResultCallback
import com.nordetra.fsapplication.mvp.entity.SubscribeHomeEntity
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.createDefaultIndicator
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.ui.fragment.BriefIntroFragment
import com.nordetra.fsapplication.mvp.ui.fragment.LeaveWordFragment
import com.nordetra.fsapplication.mvp.ui.fragment.recommend.SubscribeRecommendFragment
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModel
import com.nordetra.fsapplication.tracking2.TrackingReporter
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.UmengAnalytics
import com.nordetra.fsapplication.widget.dialog.ShareDialog
import com.nordetra.fsapplication.widget.materialviewpager.TabTitleView
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_subscribe_home_page.*
import me.jessyan.art.utils.ApiException
import me.jessyan.art.integration.EventBusManager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlin.math.abs

/**
 * description : 订阅号主页
 */
class SubHomeActivity : Hilt_SubHomeActivity(), ITabContent {
    /**
     * Scoped to this activity and also handed to the base class through obtainViewModel.
     */
    private val mineViewModel: MineViewModel by viewModels()
    /**
     * Assigned in getContentViewId. Its follow flag and dingyue_num are changed locally after each
     * attention result, so the header tracks them without reloading the user.
     */
    private lateinit var mUser: User

    /**
     * Taken from extra value_2, defaulting to 0. Only the value 110 triggers markAuthorRead in
     * initViews.
     */
    private var sourceType = 0
    /**
     * Stays null until mineViewModel.shareUrl emits. Until then showShare returns without doing
     * anything.
     */
    private var shareUrl: String? = null
    /**
     * Filled by setupTabs. getContent dereferences it with !!, so pages can only be requested
     * after the tabs are set up.
     */
    private var mediaList: List<SubscribeHomeEntity.MediaBean>? = null
    /**
     * Null means the description has not been resolved yet. Any non-null value, including an empty
     * one, sends later share clicks straight to showShare.
     */
    private var shareDescription: String? = null
    /**
     * Created on the first showShare call and reused after that.
     */
    private lateinit var mShareDialog: ShareDialog
    /**
     * Scans the attached fragments and returns the intro of the first BriefIntroFragment, or an
     * empty string when none is attached.
     */
    private fun findBriefText(): String {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BriefIntroFragment) {
                return fragment.getIntroduce()
            }
        }

        return ""
    }

    private fun showShare() {
        if (TextUtils.isEmpty(shareUrl)) return
        // The isInitialized check keeps a single dialog instance across repeated share clicks.
        if (!this::mShareDialog.isInitialized) {
            mShareDialog = ShareDialog.createBasic(this)
        }
        // Each call replaces the previous listener. The callback receives the chosen platform key
        // pt, which is passed to tracking and to ShareHelper.share.
        mShareDialog.setShareListener(object : TextResultCallback {
            override fun onResult(pt: String) {
                mShareDialog.dismiss()
                //订阅号主页
                TrackingReporter.logPersonalInfoClick(mUser, pt)

                // The provider builds each platform's ShareModel only when asked, so it reads
                // shareUrl, shareDescription and mUser as they are at share time.
                val helper = ShareHelper(this@SubHomeActivity)
                helper.setContentProvider(object : IShareContentProvider {
                    override fun generatePoster(): ShareModel {
                        val model = ShareModel()
                        model.title = mUser.nickname
                        model.shareUrl = shareUrl
                        model.imageUri = mUser.image
                        return model
                    }

                    override fun getWeChatShareModel(): ShareModel {
                        val model = ShareModel()
                        model.title = mUser.nickname
                        model.description = shareDescription
                        model.shareUrl = shareUrl
                        model.imageUri = mUser.image
                        return model
                    }

                    // Unlike the other platforms, the Weibo model sets no title or shareUrl and
                    // carries the link in its text field.
                    override fun getWeiboShareModel(): ShareModel {
                        val model = ShareModel()
                        model.text = shareUrl
                        model.description = shareDescription
                        model.imageUri = mUser.image
                        return model
                    }

                    override fun getQQShareModel(): ShareModel {
                        val model = ShareModel()
                        model.title = mUser.nickname
                        model.description = shareDescription
                        model.shareUrl = shareUrl
                        model.imageUri = mUser.image
                        return model
                    }

                    override fun getQzoneShareModel(): ShareModel {
                        val model = ShareModel()
                        model.title = mUser.nickname
                        model.description = shareDescription
                        model.shareUrl = shareUrl
                        model.imageUri = mUser.image
                        return model
                    }

                    override fun copy(): String {
                        // showShare gets past its guard only when shareUrl is non-empty, and the
                        // observer assigns it only non-null strings.
                        return shareUrl!!
                    }
                })
                helper.share(pt)
            }
        })
        mShareDialog.show()
    }

    /**
     * Builds the page for position pos from the template of mediaList[pos]. "2" and "3" ignore the
     * media id and use mUser.id, "4" adds mUser.userid with mode 2, and "1" or any unknown
     * template gives a mode 1 recommend page. For example, template "4" with id "a7" yields
     * SubscribeRecommendFragment.newInstance("a7", 2, mUser.userid).
     */
    override fun getContent(pos: Int): Fragment {
        val data = mediaList!![pos]
        return when (data.getTemplate()) {
            "1" -> {
                SubscribeRecommendFragment.newInstance(data.getId(), 1)
            }
            //留言
            "2" -> {
                LeaveWordFragment.newInstance(mUser.id)
            }
            //简介
            "3" -> {
                BriefIntroFragment.newInstance(mUser.id)
            }
            "4" -> {
                SubscribeRecommendFragment.newInstance(data.getId(), 2, mUser.userid)
            }
            else -> {
                SubscribeRecommendFragment.newInstance(data.getId(), 1)
            }
        }
    }

    override fun obtainViewModel() = mineViewModel

    override fun getContentViewId(): Int {
        // With the extra missing, the cast to the non-null User throws, so the launcher must
        // always pass a user.
        mUser = intent.extras?.getSerializable("value_1") as User
        if (mUser.id.isNullOrBlank()) {
            // finish only schedules the close. The method still reads sourceType and returns the
            // layout, so the rest of setup runs with the blank id.
            finish()
        }
        sourceType = intent.extras?.getInt("value_2") ?: 0
        return R.layout.activity_sub_home
    }

    override fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        // Starts with keyboard handling enabled and a light status bar font, which
        // updateHeaderVisibility later switches.
        mImmersionBar?.let { mImmersionBar ->
            mImmersionBar.keyboardEnable(true)
            mImmersionBar.keyboardMode(34)
            mImmersionBar.statusBarDarkFont(false)
            mImmersionBar.navigationBarColor(R.color.color_tab_selected)
            mImmersionBar.init()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // introduce emits only after loadIntroduce is called from the share click, so the result
        // is stored and the share dialog opens at once.
        observeLiveData(this, mineViewModel.introduce) { it: String ->
            shareDescription = it
            showShare()
        }
        observeLiveData(this, mineViewModel.attentionResult) {
            // Flips the local flag instead of reading a value from the result, and re-enables the
            // button that the click handlers disabled. For example, 10 followers become 11 after
            // following and go back to 10 after unsubscribing.
            mUser.follow = !mUser.follow
            img_subscribe.isSelected = mUser.follow
            img_subscribe.isClickable = true
            if (mUser.follow) {
                shortToast("订阅成功")
                mUser.dingyue_num = mUser.dingyue_num + 1

                // Tags "12" and "13" separate subscribe from unsubscribe for EventBusManager
                // subscribers.
                EventBusManager.getInstance().post("12", "12")
            } else {
                shortToast("取消订阅成功")
                mUser.dingyue_num = mUser.dingyue_num - 1

                EventBusManager.getInstance().post("13", "13")
            }
            articleNumTv.text = "${mUser.all_num} 篇内容 | ${mUser.dingyue_num}人关注"
        }
        // Only stored here. The dialog opens from the share click or from the introduce observer.
        observeLiveData(this, mineViewModel.shareUrl) { it: String ->
            shareUrl = it
        }
        observeLiveData(this, mineViewModel.homeSubscribe) { it: SubscribeHomeEntity ->
            val loader = ImageLoaderHelper(this)
            // The header is filled from the intent's mUser. From the response entity, only media
            // is used, to build the tabs.
            loader.loadCircleImage(mUser.image, iv_user_image)
            loader.loadCircleImage(mUser.image, iv_user_image1)

            TrackEvents.trackPersonalCommInfoPage(false, mUser.id, mUser.nickname)

            //昵称
            nameTv.text = mUser.nickname
            tv_user_name1.text = mUser.nickname
            //关注
            img_subscribe.isSelected = mUser.follow
            //简介
            introTv.text = mUser.slogan
            //文章数量
            articleNumTv.text = "${mUser.all_num} 篇内容 | ${mUser.dingyue_num}人关注"
            //背景
            if (!TextUtils.isEmpty(mUser.background)) {
                loader.loadDefaultImage(mUser.background, background)
            }
            loadingComplete(0)
            setupTabs(it.media)
            // Pairs with the resetUserId call at the start of initViews for the same page key.
            TrackEvents.setUserId("personal_comm_info_page")
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        TrackEvents.resetUserId("personal_comm_info_page")

        if (sourceType == 110) {
            // Runs once per screen creation when the launcher passed sourceType 110.
            mineViewModel.markAuthorRead(mUser.id)
        }

        // Requested up front so the URL can already be in place when the user taps share.
        mineViewModel.loadShareUrl(mUser.id)

        img_share.setOnClickListener {
            // Resolution order: a cached description, then the intro tab's text, then a network
            // fetch whose result opens the dialog through the introduce observer.
            if (shareDescription == null) {
                shareDescription = findBriefText()
                if (TextUtils.isEmpty(shareDescription)) {
                    mineViewModel.loadIntroduce(mUser.id)
                } else {
                    showShare()
                }
            } else {
                showShare()
            }
        }

        img_subscribe.setOnClickListener {
            // The tap is ignored when it is a fast repeat or when ensureLogin fails.
            if (!beFastClick() && ensureLogin(this)) {
                if (mUser.follow) {
                    // Unsubscribing needs confirmation, while subscribing goes straight to the
                    // request.
                    val dialog = TipsDialog<User>(this)
                    dialog.setCallback(object : TipsDialog.Callback<User> {
                        override fun onEnsure(target: User?) {
                            // The target is the mUser passed to showWithButtons, so
                            // toggleAttention receives its current follow state, which is true
                            // here.
                            target?.let {
                                img_subscribe.isClickable = false

                                CommonParam().put("f_uid", it.id)
                                mineViewModel.toggleAttention(it.id, it.follow)
                            }
                        }

                        override fun onCancel(target: User?) {
                        }
                    })
                    dialog.showWithButtons("确定要取消订阅吗？", "确定", "取消", mUser)
                } else {
                    // Blocks further taps until the attentionResult observer restores
                    // clickability.
                    img_subscribe.isClickable = false
                    //上报关注事件
                    TrackingReporter.logUserFollow(mUser)

                    CommonParam().put("f_uid", mUser.id)
                    mineViewModel.toggleAttention(mUser.id, mUser.follow)
                }
            }
        }
        iv_back.setOnClickListener { onBackPressed() }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, removes the app bar's outline and gives the collapsing
            // toolbar a bounds outline.
            app_bar_layout.outlineProvider = null
            collapsing_toolbar.outlineProvider = ViewOutlineProvider.BOUNDS
        }
        // The distance in pixels over which the compact header fades in, measured from
        // verticalOffset.
        scrollRange = ScreenUtils.dp2px(175)
        updateHeaderVisibility(0F)
        // Fades the collapsed title bar in as the app bar scrolls up
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) > 0) {
                if (abs(verticalOffset) >= scrollRange - 20) {
                    updateHeaderVisibility(1f)
                } else {
                    updateHeaderVisibility(abs(verticalOffset) * 1.0f / scrollRange)
                }
            }
            if (abs(verticalOffset) <= 0) {
                updateHeaderVisibility(0f)
            }
        })
        UmengAnalytics.trackPageView("醒目号")
    }

    /**
     * Stays 0 until initViews assigns it. The only division by it runs in the listener, which is
     * registered after that assignment.
     */
    private var scrollRange = 0
    private fun updateHeaderVisibility(headerAlpha: Float) {
        // At zero the views become INVISIBLE, not GONE, so they keep their layout space.
        if (headerAlpha == 0F) {
            toolbar.visibility = View.INVISIBLE
            title_layout.visibility = View.INVISIBLE
        } else {
            toolbar.visibility = View.VISIBLE
            title_layout.visibility = View.VISIBLE
        }
        title_layout.alpha = headerAlpha
        toolbar.alpha = headerAlpha
        // The immersion bar is rebuilt only at the two ends, not on every scroll step. Its dark-font flag
        // is true only when the title is fully shown.
        if (headerAlpha == 1F || headerAlpha == 0F) {
            val bar = ImmersionBar.with(this)
            bar.statusBarDarkFont(headerAlpha == 1F)
            bar.init()
        }
    }

    override fun loadData() {
        // The response arrives through homeSubscribe, which fills the header and calls setupTabs.
        mineViewModel.loadMediaLook(mUser.id)
    }

    /**
     * Rebuilds the pager and indicator from items, where each item's name becomes a tab title.
     */
    fun setupTabs(items: List<SubscribeHomeEntity.MediaBean>) {
        mediaList = items
        val data = arrayListOf<TabPagerEntity>()
        items.forEach {
            data.add(TabPagerEntity(it.getName()))
        }

        // Passing this as ITabContent lets the adapter get each page from getContent.
        personal_view_pager.adapter = TabPagerAdapter(supportFragmentManager, data, this)
        // A limit equal to the tab count keeps every page alive, so findBriefText can find the
        // intro fragment on any tab.
        personal_view_pager.offscreenPageLimit = items.size
        personal_view_pager.currentItem = 0
        // Clears the old indicator views so a repeated call replaces the tabs instead of stacking
        // them.
        pager_tab.removeAllViews()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.rightPadding = ScreenUtils.dp2px(60)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return data.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return createDefaultIndicator(context)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return TabTitleView(context, 30).apply {
                    setText(data[index].getTitle().toString())
                    setOnClickListener {
                        // Tapping a title selects its page, and ViewPagerHelper keeps the
                        // indicator in step with swipes.
                        personal_view_pager.currentItem = index
                    }
                    setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0)
                }
            }
        }

        pager_tab.navigator = commonNavigator

        ViewPagerHelper.bind(pager_tab, personal_view_pager)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, user: User?, sourceType: Int) {
            val bundle = Bundle()
            bundle.putSerializable("value_1", user)
            bundle.putInt("value_2", sourceType)
            val intent = Intent(context, SubHomeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onLoadError(t: Throwable) {
        // Only an ApiException with code 11 changes the loading state, to state 3 with its
        // message. Other errors are left unhandled here.
        if (t is ApiException && t.code == 11) {
            loadingComplete(3, t.message)
        }
    }

    override fun getTitleText() = "订阅号主页"

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
