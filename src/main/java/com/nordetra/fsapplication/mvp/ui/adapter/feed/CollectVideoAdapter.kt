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
import com.nordetra.fsapplication.mvp.entity.CollectVideoEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.UiHelper
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.exposure.trackExposure
import me.jessyan.art.http.imageloader.glide.GlideArt

/**
 * Binds collected videos in two equal columns. showBadge shows or hides tv_badge for every row
 * alike.
 */
class CollectVideoAdapter(context: Context, items: List<CollectVideoEntity>,private val showBadge: Boolean) : BaseItemAdapter<CollectVideoEntity>(context, R.layout.item_collect_video, items) {

    /**
     * Holds cover heights measured by the load listener, keyed by URL, so a rebound row is sized
     * before its image arrives.
     */
    private val imageHeights = HashMap<String, Int>()
    /**
     * Width of one of two columns after subtracting pxToDp(27). Integer division drops an odd
     * pixel.
     */
    protected val columnWidth = (ScreenUtils.getScreenWidth(mContext)-pxToDp(27)) / 2
    private var keyword = ""
    private var clickListener: ((CollectVideoEntity)->Unit)? = null

    private fun loadCoverImage(url: String, imageView: ImageView) {
        // A cached height exists, so the image is not measured again.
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
                        // Returning false lets Glide show the error drawable as usual.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Scales the image to the column width, rounding up. For example,
                        // columnWidth 500 and an image 800 wide and 600 high give ceil(600 * 500 /
                        // 800.0) = 375.
                        var height =
                            Math.ceil((resource!!.intrinsicHeight * columnWidth / resource.intrinsicWidth.toDouble()))
                                .toInt()
                        // Clamps between a third of the column width and three times it. With 500,
                        // that is 166 to 1500.
                        height = Math.min(height, (columnWidth * 3))
                        height = Math.max(height, columnWidth / 3)
                        imageView.layoutParams.height = height
                        // Later binds of this URL take the cached branch and skip measuring.
                        imageHeights[url] = height
                        // Returning false lets Glide still put the drawable into the view.
                        return false
                    }
                }).into(imageView)
        }
    }

    override fun convert(holder: CommonHolder, item: CollectVideoEntity, position: Int) {
        clickListener?.let {
            // Registered only when a listener is set. On exposure the listener receives the bound
            // item.
            holder.itemView.trackExposure(0.2f, 0, exposureListener = object : ExposureListener{
                override fun onExposed(elapsed: Long) {
                    it(item)
                }
            })
        }
        // Uses the first tag's name, or an empty string when there are no tags.
        var tag = item.tags?.firstOrNull()?.name?: ""

        // Avatar and nickname count as present only when the user exists and has a non-empty
        // image.
        val user = item.user != null && !TextUtils.isEmpty(item.user?.image)

        holder.setTextNotHide(
            R.id.tv_title, UiHelper.highlightKeyword(
                item.title ?: "",
                keyword
            )
        ).setTextNotHide(
            R.id.tv_time, item.video_time ?: item.duration)
            .setImage(R.id.iv_headPhoto, item.user?.image ?: "")
            .setTextNotHide(R.id.tv_user_name, item.user?.nickname ?: "")
            .setVisibleFake(R.id.iv_headPhoto,user)
            .setVisibleFake(R.id.tv_user_name,user)
            .setText(R.id.tv_tag, tag)
            .setVisible(R.id.tv_badge,showBadge)
        // Known dimensions set the height from the ratio up front. For example, columnWidth 500
        // with an image 1080 wide and 1920 high gives 888 after truncation.
        if (item.imageH > 0 && item.imageW > 0) {

            val view = holder.getView<ImageView>(R.id.image_view)
            view.layoutParams.height = ((columnWidth * item.imageH) / item.imageW.toDouble()).toInt()

            // image takes precedence over thumb. When both are null, an empty URL is loaded.
            GlideUtils.loadImage(mContext, (item.image ?: item.thumb) ?: "",false, view)
        } else {
            loadCoverImage((item.image ?: item.thumb) ?: "", holder.getView(R.id.image_view))
        }
    }

    fun buildRequestOptions(): RequestOptions {
        return RequestOptions()
            .dontAnimate()
            .override(columnWidth, Target.SIZE_ORIGINAL)
            .skipMemoryCache(true)
            .fitCenter()
            .placeholder(R.color.image_default_src_color)
            .error(R.color.image_default_src_color)
    }

    fun setKeyword(key: String) {
        keyword = key
    }

    fun setClickListener(clickListener: ((CollectVideoEntity) -> Unit)?) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

}
