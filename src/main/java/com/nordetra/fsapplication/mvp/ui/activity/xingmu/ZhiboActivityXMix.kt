package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.createDefaultIndicator
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.widget.CommentPopupWindow
import com.nordetra.fsapplication.widget.PageBottomBar
import com.nordetra.fsapplication.widget.dialog.CommentDialog
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.utovr.player.UVPlayerCallBack
import dagger.hilt.android.AndroidEntryPoint
import master.flame.danmaku.ui.widget.DanmakuView
import net.lucode.hackware.magicindicator.MagicIndicator

@AndroidEntryPoint
class ZhiboActivityXMix :
    BaseZhiboActivityMix<HappyActivityBinding>(),
    ITabContent,
    PageBottomBar.OnViewClickListener,
    ITXLivePlayListener,
    UVPlayerCallBack {
    private lateinit var zhiboData: ZhiboRspentity
    private var goodsPageNo = 0
    private var videoSelectorDialog: VideoSelectorDialog? = null
    private var popupWindow: CommentPopupWindow? = null
    private var commentList: CommentList? = null
    private var danmakuContext: j.a.a.b.a.r.d? = null
    private var commentDialog: CommentDialog? = null
    private lateinit var mtabItems: ArrayList<TabPagerEntity>
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * 直播url
     */
    private var currentUrl: String = ""

    private var isDanmakuOn = false

    private fun getPlayUrl(): String {
        // The URL is resolved once and cached; if the chosen source is null or empty it stays "",
        // so every call resolves again.
        if (TextUtils.isEmpty(currentUrl)) {
            // The status is compared as text: 1 picks preview, 2 live, 3 review.
            when (zhiboData.status.toString()) {
                "1" -> {
                    // A preview state with no preview URL hides the playback controls, and the URL
                    // stays "".
                    if (TextUtils.isEmpty(zhiboData.preview)) {
                        findViewById<ImageView>(R.id.playStatus).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.playDuration).visibility = View.INVISIBLE
                        findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.iv_fullscreen).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.img_dlna).visibility = View.GONE
                    }
                    currentUrl = zhiboData.preview ?: ""
                }
                "2" -> {
                    currentUrl = zhiboData.live ?: ""
                }
                "3" -> {
                    currentUrl = zhiboData.review ?: ""
                }
                else -> {
                    // Any other status leaves the URL empty and hides the same controls as the
                    // empty preview case.
                    findViewById<ImageView>(R.id.playStatus).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.playDuration).visibility = View.INVISIBLE
                    findViewById<SeekBar>(R.id.progress).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.videoDuration).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_fullscreen).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.img_dlna).visibility = View.GONE
                }
            }
        }
        return currentUrl
    }

    private fun setupDanmaku() {
        findViewById<DanmakuView>(R.id.danmaku_view)?.h(true)
        findViewById<DanmakuView>(R.id.danmaku_view)?.setCallback(
            object : j.a.a.a.c.d {
                override fun c() {
                    findViewById<DanmakuView>(R.id.danmaku_view).z()
                }

                override fun a() {
                }

                override fun b(timer: j.a.a.b.a.f) {
                }

                override fun d(danmaku: j.a.a.b.a.d) {
                }
            }
        )

        danmakuContext = j.a.a.b.a.r.d.b()
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        maxLinesPair[1] = 5
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        overlappingEnablePair[1] = true
        // 配置弹幕参数
        danmakuContext?.m(2, 3f)?.n(false)?.r(1.4f)?.q(1.2f)?.p(maxLinesPair)?.j(
            overlappingEnablePair
        )?.l(40)

        findViewById<DanmakuView>(R.id.danmaku_view)?.t(ZhiboPagerBuilderMix(), danmakuContext)
    }

    private fun setupTabs(addons: List<ZhiboRspentity.Addon>?) {
        // A null or empty list returns before mtabItems is assigned, so nothing else may read that
        // lateinit field until a non-empty list has come through here.
        if (addons.isNullOrEmpty()) return

        mtabItems = ArrayList()
        addons.forEach {
            // Only addons with isShow become tabs, so pager and title indexes follow the filtered
            // list, not the addons list.
            if (it.isShow)
                mtabItems.add(TabPagerEntity(it.title, it.type))
        }
        val adapter = TabPagerAdapter(supportFragmentManager, mtabItems, this)

        findViewById<ViewPager>(R.id.pre_pager)?.adapter = adapter

        // The old navigator views are cleared so calling this again does not stack a second set of
        // titles.
        findViewById<MagicIndicator>(R.id.magic_indicator)?.removeAllViews()
        val commonNavigator = net.lucode.hackware.magicindicator.e.d.a(this)

        commonNavigator.adapter = object : net.lucode.hackware.magicindicator.e.d.b.a() {
            override fun getCount(): Int {
                return mtabItems.size
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.e.d.b.c {
                return createDefaultIndicator(context)
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.e.d.b.d {
                val titleView = net.lucode.hackware.magicindicator.e.d.e.b(context).apply {
                    // Title colours switch with isImColorInDeep: white over light grey, otherwise
                    // mid grey over dark grey.
                    if (zhiboData.isImColorInDeep) {
                        selectedColor = this@ZhiboActivityXMix.resources.getColor(com.luck.picture.lib.R.color.white)
                        normalColor = this@ZhiboActivityXMix.resources.getColor(R.color.color_ffcccccc)
                    } else {
                        selectedColor = this@ZhiboActivityXMix.resources.getColor(R.color.color_ff999999)
                        normalColor = this@ZhiboActivityXMix.resources.getColor(R.color.color_ff333333)
                    }
                    val tab = mtabItems[index]
                    text = tab.title
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Tapping a title moves the pager to the same index.
                    setOnClickListener {
                        this@ZhiboActivityXMix.findViewById<ViewPager>(R.id.pre_pager)?.currentItem = index
                    }
                    setPadding(
                        com.scwang.smart.refresh.layout.e.b.c(12f), 0,
                        com.scwang.smart.refresh.layout.e.b.c(12f), 0
                    )
                }
                return titleView
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }

        findViewById<MagicIndicator>(R.id.magic_indicator)?.navigator = commonNavigator

        commonNavigator.titleContainer?.showDividers =
            LinearLayout.SHOW_DIVIDER_MIDDLE

        // Up to 10 pages on each side stay alive, so tab fragments keep their state while
        // switching.
        findViewById<ViewPager>(R.id.pre_pager).offscreenPageLimit = 10
        // The indicator and pager are bound only when the indicator view exists in this layout.
        if (findViewById<MagicIndicator>(R.id.magic_indicator) != null) {
            net.lucode.hackware.magicindicator.c.a(
                findViewById<MagicIndicator>(R.id.magic_indicator),
                findViewById<ViewPager>(R.id.pre_pager)
            )
        }
        // A pending tab is applied only after the adapter and indicator are wired, then reset to 0
        // so a later rebuild does not jump there again; 0 also means nothing is pending.
        if (goodsPageNo > 0) {
            findViewById<ViewPager>(R.id.pre_pager).setCurrentItem(goodsPageNo)
            goodsPageNo = 0
        }
    }
}
