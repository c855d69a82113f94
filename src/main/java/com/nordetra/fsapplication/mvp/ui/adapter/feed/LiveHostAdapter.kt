/*
 * Renders a feed of host posts in a multi-type list, choosing one of four layouts from a post's
 * types value and image count. Every delegate first calls renderHost to bind the shared header,
 * quote and content. It then fills its own media: a single image, a nested three-column image
 * grid, or a video cover. Image taps open BigImageViewActivity. Video cover taps go to the
 * adapter's item click listener. Pinned posts show a label drawn from an inflated view, turned
 * into a bitmap and inlined as an image span.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity
import com.nordetra.fsapplication.util.TextHighlighter
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.VerticalCenterImageSpan

class LiveHostAdapter(
    context: Context, data: ArrayList<ZhiboRspentity.Host>
) :
    MultiItemTypeAdapter<ZhiboRspentity.Host>(context, data) {

    /**
     * Placeholder text put at the start of pinned content; the image span covers exactly these
     * characters, so the bitmap label appears in their place.
     */
    private val topLabel = "置顶"

    /**
     * Each post matches exactly one delegate by isForViewType: types 0 is text, types 1 is video,
     * and types 2 is split by image count (0 or 1 goes to the single-image layout, more than 1
     * goes to the grid).
     */
    init {
        addItemViewDelegate(1, TextHostDelegate())
        addItemViewDelegate(2, ImageListDelegate())
        addItemViewDelegate(3, GridImageDelegate())
        addItemViewDelegate(4, VideoHostDelegate())

    }

    /**
     * Binds the fields every layout shares: time, avatar, nickname, level, the optional quoted
     * comment and the content. It always hides tvtoper, because pinning is shown inline in the
     * content instead.
     */
    private fun renderHost(holder: CommonHolder, bean: ZhiboRspentity.Host) {
        holder.setTextNotHide(R.id.tvTime, bean.time)?.setVisible(R.id.tvtoper, false)
            ?.setAvatarImage(R.id.imgHeader, bean.user?.image)
            ?.setTextNotHide(R.id.tvNameleft, bean.user?.nickname)
            ?.setTextNotHide(R.id.tvleft, bean.user?.level)?.let {
                val tvQuote = it.getView(R.id.tvQuote) as TextView
                // The quote line is shown only when the quote flag is positive and comment is
                // non-empty; otherwise it is GONE, so a recycled row never keeps an old quote.
                val quote = bean.quote > 0 && !TextUtils.isEmpty(bean.comment)
                tvQuote.visibility = if (quote) View.VISIBLE else View.GONE
                if (quote) {
                    // The highlighted range runs from 0 to the length of the text before the first
                    // colon, plus one. For "Ann:hi", split[0] is "Ann", so the range ends at 4 and
                    // "Ann:" is colored.
                    val split = bean.comment!!
                        .split(":")
                    tvQuote.text = TextHighlighter.highlight(bean.comment, 0, split[0].length + 1, android.graphics.Color.parseColor("#2E8CFF"))
                }
                // A top value of zero or below means an ordinary post with plain content; a
                // positive value renders the pinned label in front of the content.
                if (bean.top <= 0) {
                    holder.setTextNotHide(R.id.tvContent, bean.content)
                } else {
                    // Inflated without a parent, only so that it can be drawn into a bitmap; it is
                    // never attached to the row.
                    val layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_tag_llive_top, null)
                    (layoutView.findViewById(R.id.tvleft) as TextView).let { topLabelTV ->
                        topLabelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)//设置字体为sp
                        topLabelTV.typeface = Typeface.DEFAULT_BOLD//设置为粗体
                    }

                    // The text is the label, two spaces, then the content. For content "Hi" the
                    // span covers characters 0 until topLabel.length, and the spaces keep a gap
                    // before "Hi".
                    val spannableString =
                        SpannableStringBuilder(topLabel + "  " + bean.content)
                    val bmp = UiHelper.viewToBitmap(layoutView)
                    val bitmapDrawable = BitmapDrawable(bmp)
                    // The bounds come from the view's width and height as they stand after
                    // viewToBitmap, which fixes the size at which the label draws.
                    bitmapDrawable.setBounds(
                        0,
                        0,
                        layoutView.width,
                        layoutView.height
                    )

                    spannableString.setSpan(
                        VerticalCenterImageSpan(bitmapDrawable),
                        0,
                        topLabel.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    // Set directly on the TextView, because the spanned builder must keep its
                    // image span.
                    val tvMsg = holder.getView(R.id.tvContent) as TextView
                    tvMsg.text = spannableString
                }
            }
    }


    /**
     * Text-only posts: only the shared fields from renderHost.
     */
    inner class TextHostDelegate : ItemViewDelegate<ZhiboRspentity.Host> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_live_host
        }

        override fun isForViewType(item: ZhiboRspentity.Host, position: Int): Boolean {
            return item.types == 0
        }

        override fun convert(holder: CommonHolder, bean: ZhiboRspentity.Host, position: Int) {
            renderHost(holder, bean)
        }
    }

    inner class ImageListDelegate : ItemViewDelegate<ZhiboRspentity.Host> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_live_host_image
        }

        override fun isForViewType(item: ZhiboRspentity.Host, position: Int): Boolean {
            // A null image list counts as zero images, so a types 2 post with no images still
            // lands here rather than in the grid.
            return item.types == 2 && (item.imgs?.size ?: 0) <= 1
        }

        override fun convert(holder: CommonHolder, bean: ZhiboRspentity.Host, position: Int) {
            renderHost(holder, bean)
            if (bean.imgs.isNotEmpty()) {

                // If the first entry is null, it falls back to the video cover, then to an empty
                // string.
                val imgUrl =
                    if (bean.imgs?.get(0) == null) (bean.video_image ?: "") else bean.imgs?.get(0)!!
                holder.setImage(R.id.iv, imgUrl)
                // Opens the viewer on a one-element list at index 0.
                holder.setOnClickListener(R.id.iv) {

                    BigImageViewActivity.launch(
                        mContext,
                        arrayListOf(imgUrl),
                        0
                    )
                }
            } else {
                // With no images, only the play icon is hidden; iv keeps whatever it was last
                // bound to.
                holder.setVisible(R.id.ivPlay, false)
            }
        }
    }

    //9 图
    inner class GridImageDelegate : ItemViewDelegate<ZhiboRspentity.Host> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_live_host_grid
        }

        override fun isForViewType(item: ZhiboRspentity.Host, position: Int): Boolean {
            // Grid layout for types 2 posts with more than one image.
            return item.types == 2 && (item.imgs?.size ?: 0) > 1
        }

        override fun convert(holder: CommonHolder, item: ZhiboRspentity.Host, position: Int) {
            renderHost(holder, item)
            holder.getView<View>(R.id.recycler).let {
                (it as RecyclerView).visibility =
                    if (item.imgs.isNotEmpty()) View.VISIBLE else View.GONE
                if (item.imgs.isNotEmpty()) {
                    // The layout manager and adapter are created only the first time a
                    // RecyclerView is bound. Later binds of a recycled holder swap the list with
                    // setmItems and notifyDataSetChanged, so the previous post's images are not
                    // shown.
                    if (it.layoutManager == null) it.layoutManager = GridLayoutManager(mContext, 3)
                    if (it.adapter == null) {
                        it.adapter = ImageUrlAdapter(mContext, item.imgs!!)
                    } else {
                        (it.adapter as ImageUrlAdapter).setmItems(item.imgs)
                        it.adapter?.notifyDataSetChanged()
                    }
                    // re-bound on every bind so a recycled holder opens the current item's images
                    val imageUrlAdapter = it.adapter as ImageUrlAdapter
                    imageUrlAdapter.setOnItemClickListener(object :
                        MultiItemTypeAdapter.OnItemClickListener<String> {
                        override fun onItemClick(
                            view: View?,
                            holder: RecyclerView.ViewHolder?,
                            data: String?,
                            position: Int
                        ) {
                            // Opens the viewer on the post's full image list, starting at the
                            // tapped image's position.
                            BigImageViewActivity.launch(
                                mContext,
                                item.imgs as ArrayList<String>,
                                position
                            )
                        }
                    })
                }
            }
        }
    }

    //视频
    inner class VideoHostDelegate : ItemViewDelegate<ZhiboRspentity.Host> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_live_host_video
        }

        override fun isForViewType(item: ZhiboRspentity.Host, position: Int): Boolean {
            // Video posts: the cover comes from video_image.
            return item.types == 1
        }

        override fun convert(holder: CommonHolder, item: ZhiboRspentity.Host, position: Int) {
            renderHost(holder, item)
            holder.setImage(R.id.iv, item.video_image)
            holder.setOnClickListener(R.id.iv) {
                // Playback is left to whoever set the adapter's item listener; it receives the
                // cover view, holder, post and position.
                mOnItemClickListener.onItemClick(it, holder, item, position)
            }
        }
    }
}
