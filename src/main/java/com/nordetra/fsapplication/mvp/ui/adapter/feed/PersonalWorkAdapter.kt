/*
 * Binds a two-column grid of work items whose cover height follows each image's aspect ratio.
 * convert sets the title and the duration (or view count), then loadImage sizes and loads the
 * cover. The first load of a URL goes through Glide with a listener that derives the height from
 * the decoded drawable and stores it in heightCache. Later binds of that URL set the cached height
 * first and load without the listener.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.PersonalWorkItemEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ScreenUtils
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PersonalWorkAdapter(context: Context, items: List<PersonalWorkItemEntity>) : BaseItemAdapter<PersonalWorkItemEntity>(context, R.layout.layout_item_personal_work, items) {
    /**
     * Maps an image URL to its computed view height. It lives as long as the adapter and is filled
     * only by a successful first load.
     */
    private val heightCache = HashMap<String, Int>()
    /**
     * The width of one of the two columns: the screen width minus pxToDp(27), halved with integer
     * division.
     */
    protected val columnWidth = (ScreenUtils.getScreenWidth(mContext) - pxToDp(27)) / 2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(holder: CommonHolder, item: PersonalWorkItemEntity, position: Int) {
        holder
            .setTextNotHide(R.id.tv_text, item.title)
            .setTextNotHide(R.id.tv_time, item.duration ?: item.views)
            .setVisibleFake(R.id.iv_cardRight, false)
            .setVisibleFake(R.id.tv_cardTitle2, false)
        // 设置图片高度
        loadImage(item.image ?: item.thumb ?: "", holder.getView(R.id.iv_homecard) as ImageView)


    }

    private fun loadImage(url: String, imageView: ImageView) {
        if (heightCache.containsKey(url)) {
            val actualHeight = heightCache[url] ?: pxToDp(100)
            imageView.layoutParams.height = actualHeight
            me.jessyan.art.http.imageloader.glide.GlideArt.with(mContext).load(url)
                .placeholder(R.color.image_default_src_color)
                .error(R.color.image_default_src_color)
                .into(imageView)
        } else {
            Glide.with(mContext).load(url).apply(buildRequestOptions()).addListener(object : RequestListener<Drawable> {
                // Returning false lets Glide show the error colour. No height is cached, so the
                // next bind of this URL takes this path again.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    resource!!
                    // Scales the intrinsic height to the column width, then clamps it. With
                    // columnWidth 300, a 600x400 image gives 200. A 100x2000 image gives 6000 and
                    // is cut to 900, and a 2000x100 image gives 15 and is raised to 100.
                    var actualHeight: Int = ceil(resource.intrinsicHeight * columnWidth / resource.intrinsicWidth.toDouble()).toInt()
                    // 高度限制在列宽的 1/3 到 3 倍之间
                    actualHeight = min(actualHeight, columnWidth * 3)
                    actualHeight = max(actualHeight, columnWidth / 3)
                    imageView.layoutParams.height = actualHeight
                    heightCache[url] = actualHeight
                    // Returning false lets Glide still put the drawable into imageView after the
                    // height has been set.
                    return false
                }
            }).into(
                imageView
            )
        }
    }

    /**
     * Asks Glide to decode at the column width with the original height and to skip the in-memory
     * cache. The same colour serves as placeholder and error image.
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
}
