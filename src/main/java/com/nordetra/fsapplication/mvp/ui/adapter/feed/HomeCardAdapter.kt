package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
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
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.UiHelper
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.exposure.onVisibilityChange
import kotlin.math.ceil

/**
 * 首页卡片列表适配器
 */
class HomeCardAdapter(context: Context, items: List<HomeCardEntity>, columnCount: Int = 2) : BaseItemAdapter<HomeCardEntity>(
    context, R.layout.item_home_card, items) {

    /**
     * Maps an image URL to its computed view height, so a later bind can size the view before the
     * image arrives.
     */
    private val heightCache = HashMap<String, Int>()
    /**
     * Two columns: screen width minus 29 converted spacing, halved. Otherwise a single column:
     * screen width minus 24.
     */
    protected var itemWidth = if (columnCount == 2) {
        (ScreenUtils.getScreenWidth(mContext) - pxToDp(29)) / 2
    } else {
        ScreenUtils.getScreenWidth(mContext) - pxToDp(24)
    }
    protected var defaultHeight = itemWidth / 2

    private fun loadImage(imgUrl: String, imageView: ImageView) {
        var height = 0
        if (heightCache.containsKey(imgUrl)) {
            height = heightCache[imgUrl] ?: pxToDp(100)
            imageView.layoutParams.height = height
            me.jessyan.art.http.imageloader.glide.GlideArt.with(mContext).load(imgUrl).placeholder(R.drawable.shape_default_image).error(R.drawable.shape_default_image).into(imageView)
        } else {
            Glide.with(mContext).load(imgUrl).apply(buildRequestOptions()).addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                    imageView.layoutParams.height = this@HomeCardAdapter.defaultHeight
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Scales to the column width and keeps the aspect ratio. For example, an image
                    // 800 wide and 600 high in a 500 column gives ceil(375) = 375.
                    height = ceil((resource!!.intrinsicHeight * itemWidth).toDouble() / resource.intrinsicWidth).toInt()
                    // Clamps the height to between a third and three times the column width, so
                    // extreme aspect ratios stay bounded.
                    height = height.coerceAtMost(itemWidth * 3)
                    height = height.coerceAtLeast(itemWidth / 3)
                    imageView.layoutParams.height = height
                    heightCache[imgUrl] = height
                    // Returning false lets Glide still set the drawable on the view.
                    return false
                }
            }).into(imageView)
        }
    }

    /**
     * The listener fires once the card is at least 20% visible. It is registered only if a
     * listener was set before this bind.
     */
    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        // 曝光时回调外部监听
        clickListener?.let { listener ->
            holder.itemView.onVisibilityChange(
                max_visibility = 0.2f,
                whatType = 0,
                listener = ItemClickDebounce<HomeCardEntity>(listener, holder, item, position))
        }

        val images = holder.getView<ImageView>(R.id.ivPhoto)
        holder.setTextNotHide(R.id.title, item.title)
            .setText(R.id.tv_duration, item.duration)

        UiHelper.bindReviewStatus(holder, item.broad_status)

        if (item.image_height > 0 && item.image_width > 0) {//接口返回了图片宽高
            // Uses the server-given size: height = itemWidth * h / w. A 500 column with a
            // 1080x1920 image gives 888.
            images.layoutParams.height = (itemWidth * item.image_height / item.image_width.toDouble()).toInt()
            GlideUtils.loadImage(mContext, item.image ?: item.thumb ?: "", false, images)
        } else {
            loadImage(item.image ?: item.thumb ?: "", images)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val imageView = holder.getView<View>(R.id.ivPhoto)
        val p = imageView.layoutParams
        // Gives every card a half-width height until the image size is known.
        p?.height = defaultHeight
        return holder
    }

    fun buildRequestOptions(): RequestOptions {
        // Decodes to the column width at original height, and bypasses the memory cache.
        return RequestOptions().dontAnimate().override(itemWidth, Target.SIZE_ORIGINAL)
            .skipMemoryCache(true)
            .fitCenter()
            .placeholder(R.color.image_default_src_color)
            .error(R.color.image_default_src_color)
    }

    private var clickListener: ((HomeCardEntity, Int) -> Unit)? = null

    fun setClickListener(listener: ((HomeCardEntity, Int) -> Unit)?) {
        clickListener = listener
    }

    /**
     * 可见时触发
     */
    private class ItemClickDebounce<T>(
        val listener: (T, Int) -> Unit,
        holder: CommonHolder,
        val entity: T,
        val position: Int
    ) : ExposureListener {
        override fun onExposed(timeMillis: Long) {
            listener(entity, position)
        }
    }
}
