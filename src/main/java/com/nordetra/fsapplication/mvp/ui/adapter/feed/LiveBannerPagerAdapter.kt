package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum.LiveStatus.Companion.setIfReview
import com.nordetra.fsapplication.mvp.entity.LiveBannerEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.playLottie
import com.nordetra.fsapplication.util.ScreenUtils
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.exposure.trackExposure

class LiveBannerPagerAdapter(private val context: Context, private val onclick: (LiveBannerEntity?, Int) -> Unit) :
    PagerAdapter() {
    private val inflater: LayoutInflater
    private var items : ArrayList<LiveBannerEntity>? = ArrayList()

    var delayedClickListener: ((LiveBannerEntity?, Int) -> Unit)? = null

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page view was added to the container in instantiateItem, so it must be removed here.
        container.removeView(obj as View?)
    }

    // Maps the virtual (looping) pager position onto the backing list
    private fun getRealPosition(position: Int) = position % (items?.size ?: 1)

    /**
     * This is the number of distinct banners, not the virtual count from getCount.
     */
    fun getRealCount(): Int = items!!.size

    /**
     * Returns Int.MAX_VALUE for two or more banners so the pager can loop almost endlessly. A
     * single banner returns 1, which disables looping, and an empty list returns 0.
     */
    override fun getCount(): Int {
        if (items?.size ?: 0 > 0) {
            return if (items?.size ?: 0 == 1) items!!.size else Int.MAX_VALUE
        }
        return 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = inflater.inflate(R.layout.banner_item, container, false)
        val cover: ImageView = view.findViewById(R.id.focus_image)
        val livingBadge: View = view.findViewById(R.id.tv_living_tag)
        val living = view.findViewById<TextView>(R.id.tv_livingreview_tag)
        val bookedBadge: View = view.findViewById(R.id.tv_livingnotice_tag)
        val title: TextView = view.findViewById(R.id.title)
        val tag : TextView = view.findViewById(R.id.tag)
        val item = getItem(position)

        item?.let {
            title.text = it.title
            tag.text = it.tag

            tag.isVisible = !it.tag.isNullOrEmpty()
            // The title is capped at the screen width minus a fixed margin and the tag's layout
            // width, so it cannot overlap the tag.
            title.maxWidth = ScreenUtils.getScreenWidth(context) - pxToDp(35) - tag.layoutParams.width

            me.jessyan.art.http.imageloader.glide.GlideArt.with(context).load(it.image).into(cover)

            // A broad_status of "2" shows the living badge and starts the Lottie label. A status
            // of "1" shows the booked badge instead.
            val liveVideo = it.broad_status == "2"
            livingBadge?.isVisible = liveVideo
            living.setIfReview(it.broad_status ?: "")
            bookedBadge?.isVisible = it.broad_status == "1"
            if (liveVideo) {
                val liveLabel: LottieAnimationView = view.findViewById(R.id.animImg)
                liveLabel.playLottie()
            }
        }
        // The click reports the real list index rather than the virtual pager position.
        cover.setOnClickListener { onclick(item, getRealPosition(position)) }
        // Exposure tracking is attached only if delayedClickListener was set before this page was
        // instantiated. Pages created earlier are not tracked.
        delayedClickListener?.let {
            cover.trackExposure(0.2f, 0, object : ExposureListener{
                override fun onExposed(params: Long) {
                    it(item, getRealPosition(position))
                }
            })
        }

        container.addView(view)
        return view
    }

    /**
     * instantiateItem returns the inflated view itself, so plain equality identifies the page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * A null list clears all banners.
     */
    fun setList(list: List<LiveBannerEntity>?) {
        items!!.clear()
        if (list != null) {
            items!!.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Wraps the virtual position onto the list. For example, with 3 banners, position 7 gives
     * index 1. Returns null when the list is empty.
     */
    fun getItem(position: Int): LiveBannerEntity? {
        if (items != null && items!!.size > 0) {
            return items!![position % items!!.size]
        }
        return null
    }
}
