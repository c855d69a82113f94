/*
 * Hosts the app's main screen: a five-tab bar whose selection drives the visible fragment, status
 * bar style, content bottom padding, bottom-bar style, a whole-window gray filter and analytics
 * calls. Each resume or new intent is passed to parseIntent, which turns push extras, push JSON or
 * deep links into a card opening or a delayed switch to tab 3. The intentConsumed flag stops the
 * same intent being handled twice. At start a version check may lead to an update dialog, an
 * install-permission screen and a download, and a notification prompt may appear once. EventBus
 * subscribers switch tabs, change the bottom-bar mode and show the short-video guide, while back
 * presses either post an event or need a double tap to exit.
 */
package com.nordetra.fsapplication.mvp.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import cn.markmjw.platform.WechatManager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.common.LocationManager
import com.nordetra.fsapplication.event.GuideForShortVideoEvent
import com.nordetra.fsapplication.event.SendPostSuccessEvent
import com.nordetra.fsapplication.event.TvPositionChangeEvent
import com.nordetra.fsapplication.event.VideoFragmentSwithEvent
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.modle.Version
import com.nordetra.fsapplication.mvp.ui.activity.video.fragment.ShortVideoFragment
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.ui.fragment.home.HomeTvTabFragment
import com.nordetra.fsapplication.mvp.ui.fragment.home.HomeFragment
import com.nordetra.fsapplication.mvp.ui.fragment.home.MinePageFragment
import com.nordetra.fsapplication.mvp.ui.fragment.home.LiveFragment
import com.nordetra.fsapplication.mvp.viewmodel.MainViewModel
import com.nordetra.fsapplication.util.AppDownloadManager
import com.nordetra.fsapplication.util.KeyboardUtils
import com.nordetra.fsapplication.util.UmengAnalytics
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.widget.TabStripView
import com.nordetra.fsapplication.widget.dialog.VideoChooseDialog
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import dagger.hilt.android.AndroidEntryPoint
import me.jessyan.art.integration.AppManager
import me.jessyan.art.integration.EventBusManager
import me.jessyan.art.utils.SharedPrefsHelper
import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.Subscriber
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Created through viewModels and returned by obtainViewModel; its versionLiveData is the only
     * source of update dialogs here.
     */
    private val viewModel by viewModels<MainViewModel>()
    override fun useFragment(): Boolean = true
    override fun useEventBus(): Boolean = true
    override fun isImmersionBlack(): Boolean = true
    /**
     * Fragment of the current tab, used to toggle userVisibleHint in onPause/onResume; set on
     * every tab selection and looked up by currentTabName only when still null.
     */
    private var currentFragment: Fragment? = null
    /**
     * Compared with the current time in onBackPressed; a second press within 2000 ms of this value
     * exits.
     */
    private var lastBackPressTime: Long = 0 //退出程序按钮时间
    /**
     * Set once parseIntent acts on an intent and cleared only in onNewIntent, so the re-parse on
     * every onResume does not open the same target again.
     */
    private var intentConsumed: Boolean = false

    override fun getContentViewId(): Int = R.layout.activity_main

    override fun obtainViewModel(): MainViewModel = viewModel

    /**
     * Tabs are built first so the tab bar exists before any later call reaches it; the version
     * result arrives later through versionLiveData, which initObserve wires to showUpdateDialog.
     */
    override fun init(savedInstanceState: Bundle?) {
        initTabs(savedInstanceState)
        showNotificationTips()
        viewModel.checkVersion()
        WechatManager.getInstance(this)
        TrackEvents.resetUserId("home_page")
        TrackEvents.trackHomePage(PageType.OPEN_SCREEN_PAGE)
    }

    override fun initObserve() {
        super.initObserve()
        // Every Version the view model emits opens a fresh update dialog.
        observeLiveData(this, viewModel.versionLiveData, ::showUpdateDialog)
    }

    /**
     * Confirming starts downloadAndInstall with the version's url and version string; cancelling
     * does nothing.
     */
    private fun showUpdateDialog(version: Version) {
        val dialog = TipsDialog<String>(this)
        dialog.setCallback(object :TipsDialog.Callback<String>{
            override fun onEnsure(data: String?) {
                downloadAndInstall(version.url, version.version)
            }
            override fun onCancel(data: String?) {
            }

        })
        // For a forced version, touching outside does not dismiss, and the second button label is
        // passed as an empty string.
        dialog.setCancelOnOutsideTouch(!version.force)
        dialog.showWithButtons(version.msg, "去升级", if (version.force) "" else "再看看", "")
    }

    /**
     * Request code for the unknown-app-sources settings screen opened by downloadAndInstall.
     */
    private val installRequestCode = 0x123
    /**
     * Stops on a blank url. On API 26+ without install permission it opens the settings screen and
     * returns, so the user has to confirm the update again after granting. Otherwise it asks for
     * storage permissions and downloads only on success.
     */
    private fun downloadAndInstall(url: String, version: String) {
        // The trim drops every char up to and including space, so an all-whitespace url such as "
        // " also returns here.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim { it <= ' ' })) return
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // canRequestPackageInstalls exists only from API 26, which is why it sits inside the
            // version check.
            val canInstall = packageManager.canRequestPackageInstalls()
            if (!canInstall) {
                val intent = Intent()
                intent.data = Uri.parse("package:$packageName")
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                } else {
                    intent.action = Settings.ACTION_SECURITY_SETTINGS
                }
                startActivityForResult(intent, installRequestCode)
                shortToast("请先打开安装应用权限")
                return
            }
        }

        // Only the onSuccess branch is handled; a denial leaves no download and no message from
        // this method.
        getPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            onSuccess {
                val helper = AppDownloadManager.getInstance(applicationContext)
                helper.downloadApk(applicationContext, url, version)
            }
        }
    }

    /**
     * The settings screen depends on the API level: API 26+ uses EXTRA_APP_PACKAGE, API 21–25
     * passes the package and uid as plain extras, and older levels open the app details page. Any
     * exception is swallowed, so a missing screen does nothing instead of crashing.
     */
    private fun openNotificationSettings() {
        try {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
            }
            // NEW_TASK with CLEAR_TOP starts the settings screen in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } catch (ex: Exception) {

        }
    }

    /**
     * Shown only while notifications are off and the preference flag is unset; the flag is written
     * right after showing, whatever button is pressed, so once stored the prompt never shows
     * again.
     */
    private fun showNotificationTips() {
        if (!isNotificationEnabled(this) && !SharedPrefsHelper.getInstance().getBoolean("has_set_notification", false)) {
            val dialog = TipsDialog<String>(this)
            dialog.setCallback(object :TipsDialog.Callback<String>{
                override fun onEnsure(data: String?) {
                    openNotificationSettings()
                }

                override fun onCancel(data: String?) {
                }
            })
            dialog.showWithButtons("一般不烦你，有事才@？", "开~", "忽略", "")
            SharedPrefsHelper.getInstance().putBoolean("has_set_notification", true)
        }
    }

    /**
     * 定位提示：确认后申请定位权限，授权后开始定位（定位成功发出 EventBus tag "1"）
     */
    fun showLocateTip() {
        val dialog = TipsDialog<String>(this)
        dialog.setCallback(object :TipsDialog.Callback<String>{
            override fun onEnsure(data: String?) {
                // Both fine and coarse location are requested; location starts only when onSuccess
                // fires.
                getPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    onSuccess {
                        LocationManager.getInstance().startLocation()
                    }
                }
            }

            override fun onCancel(data: String?) {
            }
        })
        dialog.showWithButtons("开启定位，为你推荐本地资讯", "开启", "忽略", "")
    }

    /**
     * Tabs get indexes 0–4 in the order added (home, live, short video, TV, mine), and those
     * indexes are what setCurrentSelectedTab(1/2/3) use elsewhere. Listeners are attached after
     * restoreState.
     */
    private fun initTabs(savedInstanceState: Bundle?) {
        val currentTabName = "推荐"
        this.currentTabName = currentTabName
        val tabBar = findViewById<TabStripView>(R.id.tabBar)
        tabBar.addTab(HomeFragment::class.java, TabStripView.TabItem("首页", R.drawable.ic_nav_home, "iconrecommend.json"))
        tabBar.addTab(LiveFragment::class.java, TabStripView.TabItem("直播", R.drawable.ic_nav_live, "iconlive.json"))
        // Placeholder tab under the center button: its "-" title and transparent icon leave room
        // for fl_nav_psoter, and onTabSelected renames "-" for tracking.
        tabBar.addTab(ShortVideoFragment::class.java, TabStripView.TabItem("-", R.color.transparent, ""))
        tabBar.addTab(HomeTvTabFragment::class.java, TabStripView.TabItem("节目", R.drawable.ic_nav_tv, "icontv.json"))
        tabBar.addTab(MinePageFragment::class.java, TabStripView.TabItem("我的", R.drawable.ic_nav_me, "iconmine.json"))
        tabBar.restoreState(savedInstanceState)
        tabBar.setTabSelectListener(::onTabSelected)
        tabBar.setTabReSelectListener(::onTabReSelected)
        // First tap selects tab 2 and marks the button selected; a tap while already selected
        // opens the video chooser instead. onTabSelected sets isSelected again on every tab
        // change.
        findViewById<FrameLayout>(R.id.fl_nav_psoter).setOnClickListener { v ->
            if (v.isSelected) {
                openVideoChooser()
            } else {
                val tabBar = findViewById<TabStripView>(R.id.tabBar)
                tabBar.setCurrentSelectedTab(2)
                v.isSelected = true
            }
        }
        //发帖按钮动画
        findViewById<LottieAnimationView>(R.id.lottie_push)
            .setAnimation("iconpush.json")
        // fromTab=false always applies the 50-unit padding and leaves bottomBarHidden untouched.
        setBottomPadding(false,false)
    }



    /**
     * 判断通知是否打开
     */
    private fun isNotificationEnabled(context: Context?): Boolean {
        // Below KitKat it reports true; on newer levels the context!! throws if null is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            val mNotificationManager = NotificationManagerCompat.from(context!!)

            return mNotificationManager.areNotificationsEnabled()
        } else {
            return true
        }
    }

    /**
     * Checks run in order: positive value_1 extra opens a card; a deep link (not in debug mode)
     * goes to MobclickLink; a positive tid extra switches to tab 3; otherwise push JSON is parsed.
     * The first two checks and the tid check return or mark the intent consumed.
     */
    private fun parseIntent(intent: Intent) {
        if (intentConsumed) {
            return
        }
        Log.e("tag", "-----------------------pareseIntent ${intent?.action}")
        val extras = intent.extras
        // Example: value_1=42, value_2=3 gives an entity with id "42" and modelid "3", plus url,
        // title and image from value_3, title and image.
        if (extras != null && extras.getInt("value_1", -1) > 0) {
            val cardId = extras.getInt("value_1", -1)
            val modelId = extras.getInt("value_2", -1)
            val link = extras.getString("value_3")
            val title = extras.getString("title")
            val cover = extras.getString("image")
            intentConsumed = true

            val entity = HomeCardEntity().apply {
                // Appending "" leaves the string unchanged; the Int is only turned into the String
                // field.
                modelid = modelId.toString() + ""
                url = link
                this.title = title
                this.image = cover
                id = cardId.toString() + ""
            }
            TypeEnum.onCardClick(this, entity)
            return
        }

        // The link branch does not return, so the same intent still reaches the JSON checks below.
        if(!KeyboardUtils.isDebugMode() && intent.data != null) {
            intentConsumed = true
            MobclickLink.handleUMLinkURI(this, intent.data, umLinkListener)
        }

        // With no extras the JSON is read from the intent's data string; otherwise it comes from
        // the JMessageExtra extra.
        val msgJson: String? = if (extras == null) {
            intent.dataString
        } else {
            extras.getString("JMessageExtra")
        }

        if (extras != null && extras.getInt("value_1", -1) > 0) {

            val type = extras.getInt("value_2")
            val id = extras.getInt("value_1")
            val url = extras.getString("value_3")
            val title = extras.getString("title")
            val cover = extras.getString("image")
            if (id > 0) {
                intentConsumed = true


                val entity = HomeCardEntity().apply {
                    modelid = type.toString() + ""
                    this.url = url
                    this.title = title
                    image = cover
                    this.id = id.toString() + ""
                }
                TypeEnum.onCardClick(this, entity)
            }

            return
        }

        // getInt returns 0 for a missing key, and null extras also give 0, so only a positive tid
        // acts.
        val tid = extras?.getInt("tid") ?: 0
        if (tid > 0) {
            intentConsumed = true
            // The tab switch is scheduled at 360 ms and the tag "107" post at 730 ms, so the
            // switch to tab 3 always runs before the id is posted.
            findViewById<TabStripView>(R.id.tabBar).postDelayed({
                val tabBar = findViewById<TabStripView>(R.id.tabBar)
                tabBar.setCurrentSelectedTab(3)
            },360L)
            findViewById<TabStripView>(R.id.tabBar).postDelayed({
                EventBusManager.getInstance().post(tid.toString(), "107")
            },730L)
            return
        }

        // A null or empty JSON string ends parsing with nothing done.
        if (TextUtils.isEmpty(msgJson)) return
        try {
            // Expected shape: {"n_title":"T","n_extras":{"type":2,"id":"15","url":"u"}} opens a
            // card with modelid "2", id "15" and title "T". If n_extras is missing, optString
            // gives "" and JSONObject("") throws, which the catch below absorbs.
            val msg = JSONObject(msgJson)
            val n_extras = msg.optString("n_extras")
            val json = JSONObject(n_extras)
            val type = json.optInt("type", -1)
            if (type > 0) {
                val id = json.optString("id")
                // A non-numeric or missing id gives 0, so no card opens.
                val _id = id.toLongOrNull() ?: 0L
                val _value_3 = json.optString("url")
                val _image = json.optString("image")
                val title = msg.optString("n_title")
                // The !intentConsumed check means JSON read from the data string is skipped when
                // the link branch above already claimed the intent.
                if (_id > 0 && !intentConsumed) {
                    intentConsumed = true

                    val entity = HomeCardEntity().apply {
                        modelid = type.toString() + ""
                        url = _value_3
                        this.title = title
                        this.image = _image
                        this.id = _id.toString() + ""
                    }
                    TypeEnum.onCardClick(this, entity)
                }

            } else {
                // With no positive type, a numeric "tid" string is used instead; for example "9"
                // selects tab 3 after 340 ms and posts "9" under tag "107" after 630 ms.
                val tag = json.optString("tid")

                val id = tag.toIntOrNull() ?: 0
                if (id > 0) {
                    intentConsumed = true
                    findViewById<TabStripView>(R.id.tabBar).postDelayed({
                            val tabBar = findViewById<TabStripView>(R.id.tabBar)
                        tabBar.setCurrentSelectedTab(3)
                    },340L)
                    findViewById<TabStripView>(R.id.tabBar).postDelayed({
                        EventBusManager.getInstance().post(id.toString(), "107")
                    },630L)
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is only printed; intentConsumed keeps whatever value it had.
            e.printStackTrace()
        }


    }

    /**
     * Clearing the flag lets the new intent act. super.onNewIntent does not replace getIntent(),
     * so the onResume that follows parses the original launch intent unless this call set the
     * flag.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.e("tag", "-----------------------onNewIntent ${intent?.action}")
        intentConsumed = false
        if (intent != null) {
            parseIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        // resumed backs isForeground, which the link listener checks before opening a target.
        resumed = false
        if(currentFragment==null) currentFragment = findViewById<TabStripView>(R.id.tabBar)
            .findFragment(currentTabName)
        currentFragment?.userVisibleHint = false
    }

    override fun onResume() {
        super.onResume()
        // parseIntent runs on every resume; intentConsumed is what keeps a handled launch intent
        // from firing again.
        resumed = true
        if(currentFragment==null) currentFragment = findViewById<TabStripView>(R.id.tabBar)
            .findFragment(currentTabName)
        currentFragment?.userVisibleHint =  true
        val intent = intent
        parseIntent(intent)
    }

    /**
     * Topics "1", "2" and "3" select tab 3 and "4" selects tab 1; null or any other topic is
     * ignored.
     */
    @Subscriber(tag = "104")
    fun onTabEvent(topic: String?) {
        if (topic == null) return
        var index= 0
        when(topic){
            "1","2","3"->index=3
            "4"->{
                val tabBar = findViewById<TabStripView>(R.id.tabBar)
                tabBar.setCurrentSelectedTab(1)
                return
            }
            else->return
        }
        // Looks only at fragments already attached to the activity's fragment manager.
        val found = supportFragmentManager.fragments.any {
            it is HomeTvTabFragment
        }
        // With no HomeTvTabFragment yet, the topic is re-posted under "105" after 210 ms, giving the
        // tab switch below time to create the fragment first.
        if(!found){
            findViewById<TabStripView>(R.id.tabBar).postDelayed({
                EventBusManager.getInstance().post(topic, "105")
            },210)
        }
        val tabBar = findViewById<TabStripView>(R.id.tabBar)
            tabBar.setCurrentSelectedTab(index)
    }

    /**
     * Transparent mode is applied only while the transparentMode field is true. For example,
     * applyNavMode(true) with transparentMode=false selects the white style (false).
     */
    private fun applyNavMode(transparentMode:Boolean){
        synchronized(this,{
            var mode = transparentMode
            if (mode && !this.transparentMode) {
                mode = false
            }
            findViewById<RelativeLayout>(R.id.rl_nav).isSelected = mode
            findViewById<TabStripView>(R.id.tabBar).setWhitMode(mode)
        })
    }

     @Subscriber
     fun onEvent(event: VideoFragmentSwithEvent) {
         // Stores the flag first, so applyNavMode's gate compares the new value with itself and
         // applies it unchanged.
         transparentMode = event.isTransparent
         applyNavMode(transparentMode)
    }

    @Subscriber
    fun onEvent1(event: TvPositionChangeEvent) {
        // Read by onTabSelected for tab type 3 to choose the status bar color and font.
        tvAtTop = event.position == 0
    }

    @Subscriber
    fun onEvent4(tag: SendPostSuccessEvent?) {
        val tabBar = findViewById<TabStripView>(R.id.tabBar)
        // A successful post switches to tab 2.
        tabBar.setCurrentSelectedTab(2)
    }

    /**
     * Builds a guide labeled guide_shortvideo1 with setShowCounts(1): an intro page, a page
     * highlighting the center button and, when the event carries attentionView, a page
     * highlighting it and three sibling views.
     */
    @Subscriber
    fun onGuideShortVideoEvent(event: GuideForShortVideoEvent){

        val avatarOptions = HighlightOptions.Builder().apply {
            setOnHighlightDrewListener { canvas, rect ->
                // 高亮圆形
                val paint = Paint()
                paint.color = 0x0
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 10.pxToDp.toFloat()
                // Ring radius is half the highlight width plus 10; an 80-wide rect gives radius 50
                // around its center.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2+10, paint)
            }
        }.build()

        //push button
        val rect = Rect()
        findViewById<FrameLayout>(R.id.fl_nav_psoter).getGlobalVisibleRect(rect)

        val guide = NewbieGuide.with(this).apply {
            setLabel("guide_shortvideo1")
            setShowCounts(1)
        }
        guide.addGuidePage(GuidePage.newInstance().apply {
            setLayoutRes(R.layout.guide_video_1)
        })

        guide.addGuidePage(
            GuidePage.newInstance().apply {
                addHighLight(
                    findViewById<FrameLayout>(R.id.fl_nav_psoter), HighLight.Shape.CIRCLE, 0, 4.pxToDp, avatarOptions
                )
                setLayoutRes(R.layout.guide_video_2)
            }
        )

        // Sibling views are found by id under attentionView's root view, so they must be in the
        // same view tree.
        event.attentionView?.let {
            val rootView = it.rootView
            guide.addGuidePage(
                GuidePage.newInstance().apply {
                    addHighLight(it, HighLight.Shape.CIRCLE, 0, 4.pxToDp, avatarOptions)
                    addHighLight(rootView.findViewById<View>(R.id.tv_share), HighLight.Shape.CIRCLE, 0, 4.pxToDp, avatarOptions)
                    addHighLight(rootView.findViewById<View>(R.id.tv_see), HighLight.Shape.CIRCLE, 0, 4.pxToDp, avatarOptions)
                    addHighLight(rootView.findViewById<View>(R.id.tv_comment), HighLight.Shape.CIRCLE, 0, 4.pxToDp, avatarOptions)
                    setLayoutRes(R.layout.guide_video_3)
                }
            )
        }

        guide.show()
    }

    /**
     * Default applies until the first TvPositionChangeEvent arrives.
     */
    private var tvAtTop = true
    private var currentTabName: String? = "首页"
    /**
     * Holds only the state last set with fromTab=true; calls with fromTab=false neither read nor
     * change it.
     */
    private var bottomBarHidden = false
    /**
     * With fromTab=true a repeated value returns early and the new value is recorded; with
     * fromTab=false the padding is always applied. Hidden gives 0 bottom padding, otherwise
     * 50.pxToDp.
     */
    fun setBottomPadding(hidden:Boolean,fromTab:Boolean=true){
        if(fromTab){
            if(hidden==bottomBarHidden) return
            bottomBarHidden = hidden
        }
        val flContent = findViewById<FrameLayout>(R.id.layout_content)
        val bottomPadding = if (hidden) {
            0
        } else {
            50.pxToDp
        }
        flContent.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Re-selecting refreshes home or TV, or expands the app bar on live; other fragments get no
     * action.
     */
    fun onTabReSelected(holder: TabStripView.ViewHolder) {
        currentTabName = holder.title
        currentFragment = findViewById<TabStripView>(R.id.tabBar)
            .findFragment(currentTabName)
        when (currentFragment) {
            is HomeFragment -> (currentFragment as HomeFragment).refreshCurrentFragment()
            is LiveFragment-> (currentFragment as LiveFragment).expandAppBar()
            is HomeTvTabFragment-> (currentFragment as HomeTvTabFragment).refreshCurrentFragment()
        }
    }

    /**
     * Keeps the selection made at startup out of the bottom-nav click tracking.
     */
    private var firstTabSelect = true
    fun onTabSelected(holder: TabStripView.ViewHolder) {
        // AppConstants.homeTabName still holds the previous tab's name here (it is updated at the
        // end), so this chain sets the user id for the tab being left.
        if (AppConstants.homeTabName.equals("首页")) {
            TrackEvents.setUserId("home_page")
        } else if (AppConstants.homeTabName.equals("直播")) {
            TrackEvents.setUserId("live_page")
        } else if (AppConstants.homeTabName.equals("醒目一拍页")) {
            TrackEvents.setUserId("photography_page")
        } else if (AppConstants.homeTabName.equals("节目")) {
            TrackEvents.setUserId("tv_page")
        } else if (AppConstants.homeTabName.equals("我的")) {
            TrackEvents.setUserId("my_page")
        }
        // Gray only on type-0 tabs with key_is_gray set; any other tab turns the filter off
        // through setGrayMode.
        setGrayMode(SharedPrefsHelper.getInstance().getBoolean("key_is_gray") && holder.type == 0)

        this.currentTabName = holder.title
        currentFragment = findViewById<TabStripView>(R.id.tabBar).findFragment(currentTabName)
        // Type 2 is the short-video slot: the center button shows as selected and transparent nav
        // mode is requested; other types request the normal mode.
        val isPush = holder.type==2
        // Starts from the recorded state, so type 0 keeps the current bottom padding.
        var bottomHidden = bottomBarHidden
        findViewById<FrameLayout>(R.id.fl_nav_psoter).isSelected = isPush
        val lottieAnimationView: LottieAnimationView = findViewById(R.id.lottie_push)
        applyNavMode(isPush)

        when (holder.type) {
            0 -> {
                // 保持当前底部留白
            }
            // Short-video tab: light font on a transparent bar while transparentMode is set,
            // otherwise dark font on white; bottom padding is removed.
            2 -> {
                ImmersionBar.with(this).apply {
                    statusBarDarkFont(!transparentMode)
                    statusBarColor(if (transparentMode) R.color.transparent else R.color.white)
                }.init()
                bottomHidden = true
            }
            // TV tab: dark font on white while the list is at position 0, otherwise light font on
            // transparent.
            3 -> {
                bottomHidden = false
                ImmersionBar.with(this).apply {
                    statusBarDarkFont(tvAtTop)
                    statusBarColor(if (!tvAtTop) R.color.transparent else R.color.white)
                }.init()
            }
            else -> {
                bottomHidden = false
                ImmersionBar.with(this).apply {
                    statusBarDarkFont(true)
                    statusBarColor(R.color.transparent)
                }.init()
            }
        }
        // fromTab=false so tab switches change the padding without changing bottomBarHidden.
        setBottomPadding(bottomHidden,false)
        UmengAnalytics.trackBottomNavClick(currentTabName ?: "")

        // The placeholder title is replaced so tracking and homeTabName use the readable page
        // name.
        if (currentTabName == "-") {
            currentTabName = "醒目一拍页"
        }

        TrackEvents2.trackArtButtonTab(currentTabName)
        // Example, "直播" to "我的": setUserId("live_page") above, then resetUserId("my_page") here,
        // then trackBottomNavClick(LIVE_PAGE, "我的") below.
        if (currentTabName == "首页") {
            TrackEvents.resetUserId("home_page")
        } else if (currentTabName == "直播") {
            TrackEvents.resetUserId("live_page")
        } else if (currentTabName == "醒目一拍页") {
            TrackEvents.resetUserId("photography_page")
        } else if (currentTabName == "节目") {
            TrackEvents.resetUserId("tv_page")
        } else if (currentTabName == "我的") {
            TrackEvents.resetUserId("my_page")
        }
        if (!firstTabSelect) {
            when (AppConstants.homeTabName) {
                "首页" -> TrackEvents.trackBottomNavClick(PageType.HOME_PAGE, currentTabName)
                "醒目一拍页" -> {
                    // reportPageReferer tracks only when the new tab is "首页", passing the page
                    // type of the tab being left.
                    reportPageReferer(PageType.PHOTOGRAPHY_PAGE)
                    TrackEvents.trackBottomNavClick(PageType.PHOTOGRAPHY_PAGE, currentTabName)
                }
                "直播" -> {
                    reportPageReferer(PageType.LIVE_PAGE)
                    TrackEvents.trackBottomNavClick(PageType.LIVE_PAGE, currentTabName)
                }
                "节目" -> {
                    reportPageReferer(PageType.TV_PAGE)
                    TrackEvents.trackBottomNavClick(PageType.TV_PAGE, currentTabName)
                }
                "我的" -> {
                    reportPageReferer(PageType.MY_PAGE)
                    TrackEvents.trackBottomNavClick(PageType.MY_PAGE, currentTabName)
                }
                else -> {
                }
            }
        }
        // Stored for the next selection, where it serves as the previous tab.
        AppConstants.homeTabName = currentTabName
        firstTabSelect = false
    }

    /**
     * Created on first use and reused for later opens.
     */
    private var videoDialog: VideoChooseDialog? = null
    fun openVideoChooser() {
        // When ensureLogin returns false, no dialog is shown.
        if (ensureLogin(this)) {
            if (videoDialog == null) {
                videoDialog = VideoChooseDialog.create(this)
            }
            videoDialog?.show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in initTabs so the selected tab survives recreation.
        findViewById<TabStripView>(R.id.tabBar).saveState(outState)
    }

    /**
     * Set when a link arrives while not in the foreground; cleared when a later link is handled in
     * the foreground.
     */
    var pendingQueryParams : HashMap<String,String>?=null

    fun setLinkHandling(isHandle:Boolean){
    }

    fun resetLinkState() {
    }

    /**
     * Built on the first read and reused afterwards; the private setter keeps other classes from
     * replacing it.
     */
    var umLinkListener: UMLinkListener? = null
        get() {
            if(field==null){
                field = object : UMLinkListener {
                    override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
                        // Ignored when both the params and the uri are empty; a non-empty uri is
                        // handed back to MobclickLink with this same listener outside debug mode.
                        if(install_params.isEmpty()&&uri.toString().isEmpty()) return
                        if (!uri.toString().isEmpty() && !KeyboardUtils.isDebugMode()) {
                            MobclickLink.handleUMLinkURI(this@MainActivity, uri, umLinkListener)
                        }
                    }

                    override fun onError(error: String) {
                    }

                    override fun onLink(path: String, query_params: HashMap<String, String>) {
                        setLinkHandling(true)
                        // Waits 800 ms, then runs on the UI thread; the path is only logged.
                        Handler().postDelayed({
                            runOnUiThread {
                                if (path.isNotEmpty()) {
                                    Timber.d("test----u path=%s", path)
                                }
                                if (query_params.isNotEmpty()) {
                                    for (key in query_params.keys) {
                                        Timber.d("test----u query_params key=%s,value=%s", key, query_params[key])
                                    }
                                    val redirectPath = query_params["redirectPath"]
                                    var id = query_params["id"]
                                    val q_cid = query_params["cid"]
                                    val q_live_id = query_params["live_id"]
                                    // A missing or empty id becomes "0", and webpath falls back to
                                    // the "url" param; for example {redirectPath:"7"} opens an
                                    // entity with id "0" and modelid "7".
                                    id = if(id.isNullOrEmpty()) "0" else id
                                    var webpath = query_params["webpath"]
                                    webpath = if(webpath.isNullOrEmpty()) query_params["url"] else webpath
                                    val title = query_params["title"]
                                    // isForeground is true only between onResume and onPause;
                                    // outside that the params are kept and nothing opens.
                                    if(!isForeground){
                                        // 不在前台时先保存参数
                                        Timber.d("ActivityLifecycleCallbacksImpl---------returen isForeground=$isForeground"+AppManager.getAppManager().activityList.size)
                                        pendingQueryParams = query_params
                                        return@runOnUiThread
                                    }
                                    pendingQueryParams?.clear()
                                    // Without a redirectPath no card opens, even in the
                                    // foreground.
                                    if(!redirectPath.isNullOrEmpty()){
                                        val entity = HomeCardEntity().apply {
                                            this.id = id
                                            this.url = webpath
                                            this.title = title
                                            modelid = redirectPath
                                        }
                                        TypeEnum.onCardClick(this@MainActivity,entity,false)
                                    }
                                }
                            }
                        },800)
                    }
                }
            }
            return field
        }
        private set
    /**
     * Starts true and changes only through VideoFragmentSwithEvent; applyNavMode reads it as its
     * gate.
     */
    private var transparentMode = true
    /**
     * Tracks the given page only when the current tab is "首页".
     */
    fun reportPageReferer(referePege: PageType) {
        if (currentTabName == "首页") {
            TrackEvents.trackHomePage(referePege)
        }
    }

    /**
     * True between onResume and onPause.
     */
    private var resumed = false
    val isForeground:Boolean
        get() = resumed

    private var grayMode = false
    /**
     * 灰度显示整个窗口
     */
    fun setGrayMode (gray:Boolean){
        if((gray==grayMode)) return
        grayMode = gray
        runOnUiThread {
            val paint = if (grayMode) {
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                Paint().apply {
                    colorFilter = ColorMatrixColorFilter(cm)
                }
            } else {
                null
            }
            val type = if (grayMode) {
                View.LAYER_TYPE_HARDWARE
            } else {
                View.LAYER_TYPE_NONE
            }
            window.decorView.setLayerType(type, paint)
        }
    }

    /** A full-screen page (the home second floor) hides the tab bar and its room. */
    fun hideBottomBar(hidden: Boolean) {
        // Uses fromTab's default of true, so the hidden state is recorded and repeated calls are
        // skipped.
        setTabButtonHidden(hidden)
        setBottomPadding(hidden)
    }

    /** A lit home page gives the tab bar its transparent style. */
    fun changeBottomBarStyle(lit: Boolean) {
        // Still subject to the transparentMode gate inside applyNavMode.
        applyNavMode(lit)
    }

    fun setTabButtonHidden(hidden: Boolean) {
        // A GONE state here also changes onBackPressed to post an event instead of exiting.
        findViewById<FrameLayout>(R.id.fl_tab_btn).visibility = if (hidden) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }



    /**
     * With the tab buttons hidden, the press posts "" under tag "101" and stops there. Otherwise
     * presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast
     * again and restart the timer.
     */
    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.fl_tab_btn).visibility == View.GONE) {
            EventBusManager.getInstance().post("", "101")
            return
        }
        val curTime = System.currentTimeMillis()
        if (curTime - lastBackPressTime < 2000) {
            if (!KeyboardUtils.isDebugMode()) {
                // In debug mode the analytics kill call is skipped, but the activity still
                // finishes.
                MobclickAgent.onKillProcess(application)
            }
            finish()
        } else {
            shortToast("再按一次退出应用")
            lastBackPressTime = curTime
        }
    }



    companion object {
        @JvmStatic
        fun start(context: Context) {
            // start only delegates; launch builds a plain intent with no extras or flags.
            launch(context)
        }

        fun launch(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
