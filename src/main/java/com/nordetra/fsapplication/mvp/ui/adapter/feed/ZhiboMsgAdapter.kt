/*
 * Renders a chat-style message list with two row kinds, text messages and gift messages. Each item
 * goes to one of two inner delegates by its isTextMsg flag. Both delegates read the adapter's
 * shared state: the text colour resolved once in init from colorHex, and the useCardBackground
 * switch. Text rows load the sender's avatar asynchronously and, once it arrives, rebuild the row
 * text with the avatar drawn inline before a coloured, bold sender name. Gift rows bind plain
 * fields directly. Sender details come from the nested sender object when present, with the flat
 * senderName and senderAvatar fields as fallback.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.ZhiboImMsgEntity
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.VerticalCenterImageSpan

class ZhiboMsgAdapter(context: Context, items: ArrayList<ZhiboImMsgEntity>, colorHex: String?, val useCardBackground: Boolean)
    : MultiItemTypeAdapter<ZhiboImMsgEntity>(context, items) {

    /**
     * Resolved once in init and applied only to tv_text of text rows; gift rows keep their
     * layout's colours.
     */
    private var textColor: Int = 0

    init {

        // Type keys 1 and 2 register the two delegates. Because isForViewType tests isTextMsg in
        // opposite ways, each item matches exactly one of them.
        addItemViewDelegate(1, TextMsgDelegate())

        addItemViewDelegate(2, GiftMsgDelegate())
        // A null or empty colorHex uses the textMsgColor resource. Any other value goes through
        // Color.parseColor, and if that throws, for example on "xyz", the catch falls back to the
        // same resource colour.
        try {
            if (TextUtils.isEmpty(colorHex)) {
                textColor = mContext.resources.getColor(R.color.textMsgColor)
            } else {
                textColor = Color.parseColor(colorHex)
            }
        } catch (e: Exception) {
            textColor = mContext.resources.getColor(R.color.textMsgColor)
        }

    }

    inner class TextMsgDelegate : ItemViewDelegate<ZhiboImMsgEntity> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_msg_text_item
        }

        override fun isForViewType(item: ZhiboImMsgEntity, position: Int): Boolean {
            return item.isTextMsg
        }

        override fun convert(holder: CommonHolder, item: ZhiboImMsgEntity, position: Int) {
            (holder.getView(R.id.tv_text) as TextView).setTextColor(textColor)

            // Context.getDrawable(int) needs API 21, so the background swap also checks for
            // LOLLIPOP. Without both conditions the layout's own background stays.
            if (useCardBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.getView<android.view.View>(R.id.root_view).setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_msg_floating_window))
            }

            val senderInfo = item.sender
            // The nested sender's faceUrl wins when non-null, then senderAvatar, then an empty
            // string. The nickname uses the same sender-first order.
            val senderAvatar = if (senderInfo?.faceUrl != null) senderInfo.faceUrl else item.senderAvatar ?: ""
            val nickName = senderInfo?.nickName ?: item.senderName
            me.jessyan.art.http.imageloader.glide.GlideArt.with(mContext)
                    .load(senderAvatar)
                    .addListener(object : RequestListener<Drawable> {
                        // Returning true stops Glide from putting an error drawable into the
                        // target. On failure the text is set without the avatar span.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            (holder.getView(R.id.tv_text) as TextView).text = "$nickName: ${item.textMsg}"
                            return true
                        }

                        // Returning true below means Glide never puts the avatar into iv_avatar
                        // itself. The image reaches the screen only through the span built here,
                        // and with a null resource tv_text is not written at all.
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

                            if (resource != null) {
                                // The avatar layout is inflated without a parent and filled with
                                // the loaded drawable. UiHelper.viewToBitmap turns it into a
                                // bitmap, which becomes the drawable of the image span.
                                val avatarView = LayoutInflater.from(mContext).inflate(R.layout.layout_text_tag_llive_avatar, null)
                                val iv = avatarView.findViewById<ImageView>(R.id.iv_avatar)
                                iv.setImageDrawable(resource)
                                val avatarTag = "avatar"
                                val content = "$avatarTag $nickName: ${item.textMsg}"
                                val ss = SpannableString(content)
                                val bitmap = UiHelper.viewToBitmap(avatarView)
                                val drawable = BitmapDrawable(bitmap)
                                drawable.setBounds(0, 0, avatarView.width, avatarView.height)
                                // The image span covers the six characters of the "avatar"
                                // placeholder, so the picture replaces that word on screen, and
                                // the following space separates it from the name.
                                ss.setSpan(VerticalCenterImageSpan(drawable), 0, avatarTag.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                val color = mContext.resources.getColor(R.color.textHotColor)
                                // The range starts right after the placeholder. With "Bo", name is
                                // 10 chars long, so the colour and bold run from 6 to 10.
                                val name = "$avatarTag $nickName:"
                                ss.setSpan(ForegroundColorSpan(color), avatarTag.length, name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                ss.setSpan(StyleSpan(Typeface.BOLD), avatarTag.length, name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                holder.setText(R.id.tv_text, ss)

                            }
                            return true

                        }
                    }).into(holder.getView(R.id.iv_avatar) as ImageView)
        }
    }


    inner class GiftMsgDelegate : ItemViewDelegate<ZhiboImMsgEntity> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_msg_gift_item
        }

        override fun isForViewType(item: ZhiboImMsgEntity, position: Int): Boolean {
            return !item.isTextMsg
        }

        override fun convert(holder: CommonHolder, item: ZhiboImMsgEntity, position: Int) {
            if (useCardBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.getView<android.view.View>(R.id.root_view).setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_msg_floating_window))
            }
            // Nickname and avatar use the same sender-first fallback as text rows, but a missing
            // avatar is passed on as null rather than an empty string.
            val msgInfo = item.sender
            val nickname = msgInfo?.nickName ?: item.senderName
            holder.setTextNotHide(R.id.tv_authorName, nickname)
                    .setTextNotHide(R.id.tv_great, "送了" + item.giftMsg?.giftName)
                    .setTextNotHide(R.id.tv_multiple, "x" + item.giftMsg?.giftNum)
                    .setImage(R.id.gift_img, item.giftMsg?.giftImage)
                    .setImage(R.id.iv_avatar, msgInfo?.faceUrl ?: item.senderAvatar)
        }
    }

}
