/*
 * Binds recommended subscription items into the same card layout as the collect-video grid. The
 * title falls back to content, and constructor flags control the author and tag views. Cover
 * height comes from the item's imageW and imageH when both are positive; otherwise it is measured
 * from the loaded drawable, clamped, and cached per URL in imageHeights. An optional listener is
 * called from an exposure callback with the item and its adapter position.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ScreenUtils
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.exposure.trackExposure
import me.jessyan.art.http.imageloader.glide.GlideArt

/**
 * showTags and showUser default to false. With both false, the badge is hidden and the tag and
 * user fields are not written.
 */
class SubscribeRecommendAdapter(context: Context, items: List<SubscribeRecommendEntity.DataEntity>,private val showTags: Boolean = false,private val showUser:Boolean=false) : BaseItemAdapter<SubscribeRecommendEntity.DataEntity>(context, R.layout.item_collect_video, items) {

    /**
     * Maps a cover URL to its clamped height after its first successful measured load, so
     * rebinding sizes the row before the image arrives.
     */
    private val imageHeights = HashMap<String, Int>()
    protected val columnWidth = (ScreenUtils.getScreenWidth(mContext)-pxToDp(27)) / 2
    private var clickListener: ((SubscribeRecommendEntity.DataEntity,Int)->Unit)? = null

    private fun loadCoverImage(url: String, imageView: ImageView) {
        // A cached URL gets its stored height straight away and loads without the measuring
        // listener.
        if (imageHeights.containsKey(url)) {
            val height =
                imageHeights[url] ?:  pxToDp(100)
            imageView.layoutParams.height = height
            GlideArt.with(mContext).load(url).placeholder(R.color.image_default_src_color)
                .error(R.color.image_default_src_color).into(imageView)
        } else {
            //下面是设置默认的缩略图比例
            Glide.with(mContext).load(url).apply(buildRequestOptions())
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the error color to Glide. Nothing is cached, so
                        // the URL is measured again on its next bind.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Scales to the column width, rounding up: with columnWidth 500 and a
                        // 600x900 image, ceil(900*500/600.0) = 750.
                        var height =
                            Math.ceil((resource!!.intrinsicHeight * columnWidth / resource.intrinsicWidth.toDouble()))
                                .toInt()
                        // Clamps the height to between a third and three times the column width.
                        // For 500 that is 166..1500, so a 100x1000 image's 5000 becomes 1500.
                        height = Math.min(height, (columnWidth * 3))
                        height = Math.max(height, columnWidth / 3)
                        imageView.layoutParams.height = height
                        imageHeights[url] = height
                        // Returning false lets Glide put the drawable into imageView after the
                        // height change.
                        return false
                    }
                }).into(imageView)
        }
    }

    override fun convert(holder: CommonHolder, item: SubscribeRecommendEntity.DataEntity, position: Int) {
        // Exposure is tracked only when a listener is set; onExposed passes both the item and its
        // position.
        clickListener?.let {
            holder.itemView.trackExposure(0.2f, 0, exposureListener = object : ExposureListener{
                override fun onExposed(elapsed: Long) {
                    it(item,position)
                }
            })
        }
        // A null title falls back to content, and the badge shows only when showTags is on and
        // tags is non-empty.
        holder.setTextNotHide(
            R.id.tv_title,  item.title?: item.content)
            .setTextNotHide(R.id.tv_time, item.duration)
            .setVisibleFake(R.id.iv_headPhoto,showUser)
            .setVisibleFake(R.id.tv_user_name,showUser)
            .setVisible(R.id.tv_badge,showTags && !TextUtils.isEmpty(item.tags))

        // The user's name and avatar are written only when showUser is true.
        if (showUser){
            holder.setTextNotHide(R.id.tv_user_name, item.user?.nickname?:"")
                .setImage(R.id.iv_headPhoto, item.user?.image ?: "")
        }
        // tv_tag receives the raw tags string, and only when showTags is true.
        if (showTags){
            holder.setTextNotHide(R.id.tv_tag, item.tags)
        }

        // Later non-empty fields overwrite earlier ones, so thumb wins over cover and cover over
        // image. With all three empty, the URL stays empty.
        var url = ""
        if (!TextUtils.isEmpty(item.image)) {
            url = item.image!!
        }
        if (!TextUtils.isEmpty(item.cover)) {
            url = item.cover!!
        }
        if (!TextUtils.isEmpty(item.thumb)) {
            url = item.thumb!!
        }
        // Both dimensions known: height = columnWidth*imageH/imageW, truncated, so 500*300/400.0
        // gives 375, and no measuring is done.
        if (item.imageH > 0 && item.imageW > 0) {

            val view = holder.getView<ImageView>(R.id.image_view)
            view.layoutParams.height = ((columnWidth * item.imageH) / item.imageW.toDouble()).toInt()

            GlideUtils.loadImage(mContext, url,false, view)
        } else {
            loadCoverImage(url, holder.getView(R.id.image_view))
        }
    }

    /**
     * Fixes the decode width at the column width and keeps the original height so the measured
     * ratio is true. It skips the memory cache and uses one color as placeholder and error.
     */
    fun buildRequestOptions(): RequestOptions {
        return RequestOptions()
            .dontAnimate()
            .override(columnWidth, Target.SIZE_ORIGINAL)
            .skipMemoryCache(true)
            .fitCenter()
            .placeholder(R.color.image_default_src_color)
            .error(R.color.image_default_src_color)
    }

    /**
     * Passing null stops exposure registration for rows bound afterwards.
     */
    fun setClickListener(clickListener: ((SubscribeRecommendEntity.DataEntity,Int) -> Unit)?) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

}
