/*
 * Feeds a ViewPager with banner cards built from HomeCardEntity items and lets it loop endlessly.
 * With two or more items the page count is Int.MAX_VALUE, and each pager position is reduced
 * modulo the list size to pick an item. Each page shows live-status markers, a title, a subtitle
 * and an image, and caches its parsed tag and background colors on the entity. A page may also
 * inflate a video view, which is tracked by pager position until the page is destroyed. setList
 * replaces the data, and getItemPosition always answers POSITION_NONE, so every page is rebuilt
 * afterwards.
 */
package com.nordetra.fsapplication.mvp.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.playLottie as resetAnimation
import com.nordetra.fsapplication.util.ScreenUtils
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.exposure.observeExposure
import com.tencent.rtmp.ui.TXCloudVideoView
import me.jessyan.art.http.imageloader.glide.GlideArt

class FocusImagePagerAdapter(
        private val context: Context,
        private val itemClickListener: (HomeCardEntity?, Int) -> Unit
) : PagerAdapter() {

    /**
     * Starts as an empty list and is only cleared and refilled by setList; it is never replaced.
     */
    var items: ArrayList<HomeCardEntity>? = arrayListOf()
        private set
    private var pageClickListener: ((HomeCardEntity?, Int) -> Unit)? = null
    private val inflater = LayoutInflater.from(context)
    /**
     * Video views are keyed by pager position, filled in instantiateItem and removed in
     * destroyItem. getVideoView therefore returns null for pages without a video or pages already
     * destroyed.
     */
    private val videoViews: SparseArray<TXCloudVideoView> by lazy { SparseArray<TXCloudVideoView>() }


    fun itemCount(): Int {
        return items!!.size
    }

    fun getItemAt(position: Int): HomeCardEntity? {
        return if (items != null && items!!.size > 0) {
            // Maps a looping pager position to an item: with 3 items, position 7 selects index 1.
            items!![position % items!!.size]
        } else null
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Drops the video view registered for this position, so no view from a removed page is
        // handed out.
        videoViews.remove(position)
    }

    fun resolveTagColor(position: Int): Int {
        if (items != null && items!!.size > 0) {
            val item = items!![position % items!!.size]
            // tips doubles as a cache of the parsed tag color, and 0 means not yet resolved.
            if (item.tips == 0) {
                //tips 为 0 代表还未解析，重新解析和设置
                return if (!TextUtils.isEmpty(item.color)) {
                    // Only a seven-character string containing '#', such as "#FF8800", is parsed;
                    // "#F80" falls back to colorPrimary.
                    val tempTipsColor = if (item.color!!.indexOf("#", 0) >= 0 && item.color!!.length == 7) Color.parseColor(item.color) else getColor(context, R.color.colorPrimary)
                    item.tips = tempTipsColor
                    tempTipsColor
                } else {
                    item.tips = getColor(context, R.color.colorPrimary)
                    getColor(context, R.color.colorPrimary)
                }
            } else {
                return item.tips
            }
        }
        // Returns 0 when there are no items.
        return 0
    }

    fun resolveBackgroundColor(position: Int): Int {
        if (items != null && items!!.size > 0) {
            val item = items!![position % items!!.size]
            if (item.extType == 0) {
                //extType 为 0 代表背景色还未解析，重新解析和设置
                return if (!TextUtils.isEmpty(item.background_color)) {
                    // Unlike the tag color there is no length check, so an eight-digit ARGB string
                    // such as "#80FF8800" is accepted as well.
                    val tempTipsColor = if (item.background_color!!.indexOf("#", 0) >= 0) Color.parseColor(item.background_color) else getColor(context, R.color.colorPrimary)
                    item.extType = tempTipsColor
                    tempTipsColor
                } else {
                    item.extType = getColor(context, R.color.colorPrimary)
                    getColor(context, R.color.colorPrimary)
                }
            } else {
                return item.extType
            }
        }
        return 0
    }

    fun getItemList(): ArrayList<HomeCardEntity>? {
        return items
    }

    override fun getCount(): Int {
        if (items == null || items!!.size == 0) {
            return 0
        } else if (items!!.size == 1) {
            return 1
        } else {
            // Int.MAX_VALUE for two or more items lets the user keep swiping; a single item stays
            // one page that does not loop.
            return Integer.MAX_VALUE
        }
    }

    fun getVideoView(position: Int): TXCloudVideoView? {
        return videoViews[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.banner_focus_image_video_item, container, false)
        val img = view.findViewById<ImageView>(R.id.focus_image)
        val txtViewTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvType = view.findViewById<TextView>(R.id.tv_type)
        val livingVew = view.findViewById<View>(R.id.tv_living)
        val previewView = view.findViewById<View>(R.id.tv_preview)
        val tvIfReview = view.findViewById<TextView>(R.id.tv_if_review)
        val txtSubTitle = view.findViewById<TextView>(R.id.title)
        val item = getItemAt(position)
        if (item != null) {
            // A null status becomes "" and falls into the else branch, so the !! in the "3"/"4"
            // branch only sees a non-null status.
            if (TextUtils.isEmpty(item.broad_status)) {
                item.broad_status = ""
            }
            when (item.broad_status) {
                "1" -> {
                    livingVew.visibility = View.GONE
                    tvIfReview.visibility = View.GONE
                    previewView.visibility = View.VISIBLE
                }
                "2" -> {
                    previewView.visibility = View.GONE
                    // Status "2" restarts the Lottie animation and shows the live marker. Status
                    // "1" shows the preview marker, "3" and "4" hand the review label to
                    // TypeEnum.LiveStatus, and any other status hides all of them.
                    view.findViewById<LottieAnimationView>(R.id.animImg).resetAnimation()
                    livingVew.visibility = View.VISIBLE
                    tvIfReview.visibility = View.GONE
                }
                "3", "4" -> {
                    livingVew.visibility = View.GONE
                    previewView.visibility = View.GONE
                    TypeEnum.LiveStatus.setIfReview(tvIfReview, item.broad_status!!)
                }
                else -> {
                    view.findViewById<LottieAnimationView>(R.id.animImg).clearAnimation()
                    livingVew.visibility = View.GONE
                    previewView.visibility = View.GONE
                    tvIfReview.visibility = View.GONE
                }
            }
            tvType.text = item.tag
            tvType.visibility = if (TextUtils.isEmpty(item.tag)) View.GONE else View.VISIBLE
            // Caps the title width at the screen width minus pxToDp(40), pxToDp(8) and the
            // measured width of the tag text.
            txtViewTitle.maxWidth =
                    (ScreenUtils.screenWidth(context) - pxToDp(40) - tvType.paint.measureText(item.tag).toInt()
                            - pxToDp(8))
            txtViewTitle.text = item.title
            txtViewTitle.requestLayout()
            txtSubTitle.text = item.subtitle
            // A height of 0 collapses the subtitle when it is empty.
            txtSubTitle.layoutParams.height = if (TextUtils.isEmpty(item.subtitle)) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            GlideArt.with(context).load(item.image).into(img)

            if (!TextUtils.isEmpty(item.video_url)) {
                // Only items with a video_url get a video view; it is registered under this pager
                // position and starts hidden.
                view.findViewById<ViewStub>(R.id.video_viewstub).inflate()
                videoViews.put(position, view.findViewById(R.id.superPlayerView))
                videoViews[position].visibility = View.GONE
            }
            // Called only to cache the tag color on the item; the return value is not used here.
            resolveTagColor(position)
            val extTypeColor = resolveBackgroundColor(position)
            view.findViewById<View>(R.id.header).setBackgroundColor(extTypeColor)
            val bottom = view.findViewById<View>(R.id.bottom)
            // The bottom strip fades from transparent at the top to the background color at the
            // bottom.
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    getColor(bottom.context, R.color.transparent), extTypeColor))
            bottom.background = gradientDrawable

            // The listener is read once here, so a listener set later only reaches pages created
            // after that.
            val listener = pageClickListener
            if (listener != null) {
                img.observeExposure(0.2f, 0, object : ExposureListener {
                    override fun onExposed(duration: Long) {
                        // Exposure is reported with the item and its index in the list, not the
                        // pager position.
                        listener.invoke(item, position % (getItemList()?.size ?: 1))
                    }
                })
            }
        }
        // With 3 items, a tap on pager position 5 reports index 2; item is null when the list is
        // empty.
        img.setOnClickListener { itemClickListener.invoke(item, position % (getItemList()?.size ?: 1)) }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged.
        return POSITION_NONE
    }

    fun setPageClickListener(listener: ((HomeCardEntity?, Int) -> Unit)?) {
        pageClickListener = listener
    }

    fun setList(list: List<HomeCardEntity>?) {
        items!!.clear()
        if (list != null) {
            // The elements are copied into the existing list, so later adds or removals on the
            // caller's list do not reach the pager.
            items!!.addAll(list)
        }
        notifyDataSetChanged()
    }

}
