/*
 * Builds the personal "mine" page: a profile header, a grid of entries that mostly log a tracking
 * event, check login and open another screen, a floating invitation banner and a horizontal list
 * of recently browsed cards. init wires every click listener, then refreshLoginState either resets
 * the header or asks MineViewModel to load the user, whose LiveData results reach the views
 * through the observers in initObserve. The user observer also fills createTime, which the task
 * entry later reads, and saves the user into LoginSession. Event-bus subscribers reload history or
 * login state on tagged events, and tag 106 only marks a refresh that onVisible runs later.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.FeedBackActivity
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.mvp.ui.activity.LoginSubActivity
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity
import com.nordetra.fsapplication.mvp.ui.activity.index.ApplySubActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.BrowseRecordActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.EditInfoActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.FilterListActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.InformationActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.MyWalletActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.PrivacyActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.SettingActivityX
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeMyFansActivity
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyActActivity
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyAttentionActivity
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyCommentActivity
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyPrizeActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.InvitationWithPrizeActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MyLikesActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MyShortVideoActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.MySubscribeActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.QuestionHelperActivity
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.MEditHomeActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter3
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModel
import com.nordetra.fsapplication.tracking2.TrackingReporter
import com.nordetra.fsapplication.util.ApplicationInitializer
import com.nordetra.fsapplication.util.KeyboardUtils
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import kotlinx.android.synthetic.main.fragment_mine_page.*
import org.simple.eventbus.Subscriber

class MinePageFragment : Hilt_MinePageFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access;
     * obtainViewModel and getMineViewModel both return this one instance, so the loads started
     * here and the LiveData observed in initObserve belong to the same ViewModel.
     */
    private val viewModelLazy: MineViewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }
    /**
     * Gates the invitation banner: it starts true and becomes false once close_ad is tapped, after
     * which invitePrize emissions neither show the banner nor report its exposure for the rest of
     * this fragment's life.
     */
    private var isReady: Boolean = true

    /**
     * Set by the tag 106 event and cleared in onVisible, so any number of those events collapse
     * into a single refreshLoginState when the page is next shown.
     */
    private var refreshPending = false
    override fun obtainViewModel() = getMineViewModel()

    override fun init() {
        // refreshLoginState runs before the listeners are wired, so the header shows placeholders
        // or starts loading as soon as the view exists.
        super.init()
        refreshLoginState()

        // Both unread dots start hidden; only the message dot is later driven by hasNewMessage,
        // while the subscription dot is only set here.
        v_message_unread.visibility = View.GONE

        v_subscrip_unread.visibility = View.GONE

        // The creator row starts selected; each tap flips the state and shows ll_create_span only
        // when the new state is selected, so the first tap gives false and hides it.
        ll_creator.isSelected = true
        ll_creator.setOnClickListener {
            val flag = !ll_creator.isSelected
            Log.e("tag", "$flag")
            ll_creator.isSelected = flag
            ll_create_span.visibility = if (flag) View.VISIBLE else View.GONE
        }

        img_avatar.setOnClickListener {
            TrackingReporter.logAvatarClick()
            TrackEvents.trackMyButtonClick("")
            openPersonalHome()
        }

        tv_name.setOnClickListener {
            openPersonalHome()
        }

        tv_sign.setOnClickListener {
            TrackingReporter.logSignInGiftClick()
            // When ensureLogin returns false, nothing else in the click runs; the same gate is
            // used by most entries below.
            if (ensureLogin(mContext!!)) {
                // The sign-in page URL is webBaseUrl plus the current user's sessionid as a query
                // parameter, built only after the login check passes.
                ShopWebActivity.startShareable(mContext, "${AppConstants.webBaseUrl}index/sign?Sessionid=" + LoginSession.getInstance().user.sessionid, "", false)
            }
        }

        ll_fans_num.setOnClickListener {
            TrackingReporter.logNoticeEvent("")
            if (ensureLogin(mContext!!)) {
                NoticeMyFansActivity.open(mContext, 0)
            }
        }
        ll_attentions_num.setOnClickListener {
            //我的关注
            TrackingReporter.logNoticeEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, MyAttentionActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        ll_integer_num.setOnClickListener {
            //我的积分
            TrackingReporter.logNoticeEvent("")
            if (ensureLogin(mContext!!)) {
                // Opens the wallet at position 1, unlike tv_fun_wallet, which starts it without a
                // position.
                MyWalletActivity.startWithPosition(mContext, 1)
            }
        }
        tv_my_subscription.setOnClickListener {
            //我的订阅
            TrackingReporter.logMenuEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, MySubscribeActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_my_collection.setOnClickListener {
            //我的收藏
            TrackingReporter.logMenuEvent("")
            if (ensureLogin(mContext!!)) {
                val bundle = Bundle()
                bundle.putBoolean("value_1", true)
                startActivity(Intent(activity, MyLikesActivity::class.java).apply { putExtras(bundle) })
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_my_task.setOnClickListener {
            //我的任务
            TrackingReporter.logMenuEvent("")
            if (ensureLogin(mContext!!)) {
                // createTime is filled only by the user observer; until the user has loaded it is
                // still its initial value and is passed on as it is.
                ShopWebActivity.startWithShare(
                    mContext,
                    createTime,
                    "",
                    false,
                    false
                )
            }
        }
        tv_my_shop.setOnClickListener {
            //我的店铺
            if (beFastClick()) return@setOnClickListener
            TrackingReporter.logMenuEvent("")
            // Opens the custom-scheme link in a new task only when that package is installed;
            // otherwise it only shows a toast.
            if (KeyboardUtils.isAppInstalled("com.gut.foshanliveshop")) {
                mContext?.startActivity(Intent().apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse("open.xingmugou://detail?id=0")
                })
            } else {
                shortToast("")
            }
        }
        tv_more_history.setOnClickListener {
            //更多浏览历史
            TrackingReporter.logBrowseHistoryMore()
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, BrowseRecordActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }

        tv_create_publisher.setOnClickListener {
            //申请成为频道号
            TrackingReporter.logCardEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, ApplySubActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }

        tv_create_video.setOnClickListener {
            //发布短视频
            TrackingReporter.logCardEvent("")
            // Publishing a video has no login check here and does nothing unless the host activity
            // is MainActivity.
            if (activity is MainActivity) {
                (activity as MainActivity).openVideoChooser()
            }
        }

        tv_fun_message.setOnClickListener {
            //我的消息
            TrackingReporter.logBannerEvent("")
            if (ensureLogin(mContext!!)) {
                InformationActivity.start(activity, 1)
            }
        }
        tv_fun_comment.setOnClickListener {
            //我的评论
            TrackingReporter.logBannerEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, MyCommentActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_fun_wallet.setOnClickListener {
            //我的钱包
            TrackingReporter.logBannerEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, MyWalletActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_fun_video.setOnClickListener {
            //我的短视频
            TrackingReporter.logBannerEvent("")
            if (ensureLogin(requireContext())) {
                startActivity(Intent(activity, MyShortVideoActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_fun_active.setOnClickListener {
            //我的活动
            TrackingReporter.logBannerEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, MyActActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_fun_like.setOnClickListener {
            //我的点赞
            TrackingReporter.logBannerEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, MyLikesActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_fun_lottery.setOnClickListener {
            //我的中奖
            TrackingReporter.logBannerEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, MyPrizeActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_fun_homepage.setOnClickListener {
            //我的主页
            TrackingReporter.logBannerEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, EditInfoActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }

        tv_setting.setOnClickListener {
            //设置
            TrackingReporter.logSearchEvent("")
            // Settings is the one entry in this group that opens without a login check.
            startActivity(Intent(activity, SettingActivityX::class.java))
            activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
        }

        tv_shield.setOnClickListener {
            //账号屏蔽
            TrackingReporter.logSearchEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, FilterListActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        tv_agreement.setOnClickListener {
            //隐私协议
            TrackingReporter.logSearchEvent("")
            // A null agreement or an empty URL falls back to the local PrivacyActivity with false;
            // the user-protocol entry uses the same pattern but passes true.
            val url = AppConstants.agreement?.privacy_policy_url ?: ""
            if (TextUtils.isEmpty(url)) {
                PrivacyActivity.start(mContext, false)
            } else {
                ShopWebActivity.startWithShare(
                    mContext,
                    AppConstants.agreement?.privacy_policy_url,
                    AppConstants.agreement?.privacy_policy_title,
                    false,
                    false
                )
            }
        }
        tvPrivacyCollection.setOnClickListener {
            TrackingReporter.logSearchEvent("个人信息收集清单")
            // Fixed document URL; the page title is taken from the tapped view's own text.
            ShopWebActivity.startWithShare(
                mContext,
                "https://content.example/web-1/video-rules-2024/userInfoList.html",
                tvPrivacyCollection.text?.toString(),
                false,
                false
            )
        }

        tvSdkPrivacy.setOnClickListener {
            TrackingReporter.logSearchEvent("第三方信息共享清单")
            ShopWebActivity.startWithShare(
                mContext,
                "https://content.example/web-1/video-rules-2024/sdkList.html",
                tvSdkPrivacy.text?.toString(),
                false,
                false
            )
        }
        tv_problems.setOnClickListener {
            //常见问题
            TrackingReporter.logSearchEvent("")
            // Unlike tv_my_shop, the event is logged before the fast-click check, so a rejected
            // repeat tap is still tracked.
            if (beFastClick()) return@setOnClickListener
            startActivity(Intent(activity, QuestionHelperActivity::class.java))
            activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
        }

        tv_user_protocol.setOnClickListener {
            TrackingReporter.logSearchEvent("")
            val url = AppConstants.agreement?.user_protocol_url ?: ""
            if (TextUtils.isEmpty(url)) {
                PrivacyActivity.start(mContext, true)
            } else {
                ShopWebActivity.startWithShare(
                    mContext,
                    AppConstants.agreement?.user_protocol_url,
                    AppConstants.agreement?.user_protocol_title,
                    false,
                    false
                )
            }
        }

        tv_create_homepage.setOnClickListener {
            //申请我的主页
            TrackingReporter.logCardEvent("")
            // Same target as tapping the avatar or name, with login handled inside
            // openPersonalHome.
            openPersonalHome()
        }

        tv_cb.setOnClickListener {
            TrackingReporter.logCardEvent("")
            openCreatorCenter()
        }

        tv_feedback.setOnClickListener {
            //意见反馈
            TrackingReporter.logSearchEvent("")
            if (ensureLogin(mContext!!)) {
                startActivity(Intent(activity, FeedBackActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        img_invitation.setOnClickListener {
            if (ensureLogin(requireContext())) {
                // The click is tracked only after the login check passes.
                TrackEvents.trackSuspensionIconClick(
                    PageType.MY_PAGE,
                    "",
                    "",
                    ""
                )
                val intent = Intent(activity, InvitationWithPrizeActivity::class.java)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        }
        close_ad.setOnClickListener {
            // Hiding the banner here is not enough on its own; clearing isReady stops the
            // invitePrize observer from showing it again.
            fl_invitation.visibility = View.GONE
            isReady = false
        }
        // Horizontal list whose adapter is bound to historyList; loadHistory changes that list in
        // place and then notifies the adapter.
        rc_history.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        val adapter = HomeCardAdapter3(mContext!!, historyList)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<HomeCardEntity> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, element: HomeCardEntity, position: Int) {
                TrackingReporter.logBrowseHistoryClick(element)
                // Opening a card is left to TypeEnum.onCardClick, the same handler the feed cards
                // use.
                TypeEnum.onCardClick(mContext!!, element, false)
            }

        })
        rc_history.adapter = adapter
        // Loads history only after the adapter is attached, because loadHistory notifies through
        // rc_history.adapter.
        loadHistory()
    }

    /**
     * Declared below init but created during construction, so it already exists when init hands it
     * to the adapter.
     */
    private val historyList = arrayListOf<HomeCardEntity>()

    /**
     * Shows history only for a logged-in user and a live view; the null check covers event-bus
     * calls arriving when the view is gone. Cards for the user id are copied, at most 34 of them,
     * into HomeCardEntity, with id and type turned into strings. With 50 stored cards, 34 are
     * shown; with none, the list is hidden. On the hidden paths historyList keeps its old items,
     * and only the view's visibility changes.
     */
    private fun loadHistory() {

        if (isLoggedIn() && rc_history != null) {
            val cardList = ApplicationInitializer.historyDao.loadCards(LoginSession.getInstance().user.userid)
            if (cardList.isNotEmpty()) {
                rc_history.visibility = View.VISIBLE
                historyList.clear()
                for (i in 0 until cardList.size.coerceAtMost(34)) {
                    val model = cardList[i]
                    historyList.add(
                        HomeCardEntity().apply {
                            contentid = model.id.toString()
                            title = model.title
                            url = model.url
                            image = model.image
                            modelid = model.type.toString()
                            duration = model.duration
                        }
                    )
                }
                // Notifies 200 ms later rather than at once, so the list redraws on a later pass
                // of the main thread.
                rc_history.postDelayed({ rc_history.adapter?.notifyDataSetChanged() }, 200)
            } else {
                rc_history.visibility = View.GONE
            }
        } else {
            rc_history.visibility = View.GONE
        }
    }

    /**
     * Locks on the fragment instance. When logged out, the header is reset through
     * showUserInfo(null). When logged in with a user in the session, loadMineInfo is started and
     * its result arrives through the user LiveData. When logged in with no user object, nothing
     * changes.
     */
    @Synchronized
    private fun refreshLoginState() {
        if (!isLoggedIn()) {
            showUserInfo(null)
        } else {
            LoginSession.getInstance().user?.let { getMineViewModel().loadMineInfo() }
        }
    }

    /**
     * Logged in opens the user's own home page with mode 1 and the session user id; otherwise the
     * login screen opens instead.
     */
    private fun openPersonalHome() {
        if (isLoggedIn()) {
            PersonalHomePageActivity.start(activity, 1, LoginSession.getInstance().user.id)
        } else {
            LoginActivityX.start(mContext!!)
        }
    }

    /**
     * The creator center needs both the main login and a sub-account whose sessionid is non-empty;
     * if the sub-account is missing or has no session, the sub-account login opens instead.
     */
    private fun openCreatorCenter() {
        if (isLoggedIn()) {
            if (LoginSession.getInstance().subUserInfo == null || TextUtils.isEmpty(LoginSession.getInstance().subUserInfo?.sessionid)) {
                LoginSubActivity.start(mContext!!)
            } else {
                startActivity(Intent(activity, MEditHomeActivity::class.java))
                activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_alpha)
            }
        } else {
            LoginActivityX.start(mContext!!)
        }
    }

    /**
     * With null, the name becomes empty, the three counts show "-" and the avatar is loaded with
     * an empty path; this is how logout resets the header.
     */
    private fun showUserInfo(user: User?) {
        tv_name.text = user?.nickname ?: ""
        tv_fans_num.text = user?.fens?.toString() ?: "-"
        tv_attention_num.text = user?.focus?.toString() ?: "-"
        tv_integer_num.text = user?.score?.toString() ?: "-"
        GlideUtils.loadAvatarImage(mContext, user?.image ?: "", img_avatar)
    }

    override fun initObserve() {
        super.initObserve()
        // While isReady holds, each emission sets the banner's visibility and reports an exposure,
        // even when the value is false and the banner is hidden.
        observeLiveData(getMineViewModel().invitePrize) {
            if (isReady) {
                fl_invitation.visibility = if (it) View.VISIBLE else View.GONE
                TrackEvents.trackSuspensionIconExposure(PageType.MY_PAGE, "", "", "")
            }
        }
        // Each user emission stores createTime for the task entry, saves the user back into
        // LoginSession and redraws the header.
        observeLiveData(getMineViewModel().user) {
            createTime = it.createTime
            LoginSession.getInstance().saveUser(it)
            showUserInfo(it)
        }
        observeLiveData(getMineViewModel().hasNewMessage) {
            v_message_unread.visibility = if (it) View.VISIBLE else View.GONE
        }

        // A second observer on the same user LiveData: tips above 0 shows the creator-center entry
        // and its tip text, while 0 or below hides it and shows the other text.
        observeLiveData(getMineViewModel().user) {
            if (it.tips>0){
                tv_cb.visibility = View.VISIBLE
                tipsTv.text = "移动采编·入驻醒目号·发布短视频"
            }else{
                tv_cb.visibility = View.GONE
                tipsTv.text = "我的主页·入驻醒目号·发布短视频"
            }
        }
    }

    @Subscriber(tag = "102")
    fun newHistory(t: String?) {
        loadHistory()
    }

    @Subscriber(tag = "16")
    fun loginOk(event: String) {
        refreshLoginState()
    }

    @Subscriber(tag = "9")
    fun logout(t: String?) {
        refreshLoginState()
        loadHistory()
    }

    @Subscriber(tag = "106")
    fun refreshEvent(t: String?) {
        refreshPending = true
    }

    override fun onVisible() {
        // isAdded makes sure the fragment is attached before a deferred refresh runs; the flag is
        // cleared first so the refresh happens once.
        super.onVisible()
        if (isAdded && refreshPending) {
            refreshPending = false
            refreshLoginState()
        }
    }

    override fun useEventBus(): Boolean = true

    override fun getContentViewId(): Int = R.layout.fragment_mine_page

    /**
     * Copied from the loaded user in initObserve and read by the task entry's click handler.
     */
    private var createTime: String = ""

    private fun getMineViewModel(): MineViewModel {
        return viewModelLazy
    }
}
