/*
 * Binds one comment row: author, time, body, optional region label, like count and icon, gender
 * icon and a preview of the first nested reply. Avatar clicks open either the login screen or a
 * personal home page. Clicks on the reply and like views both go to mOnItemClickListener with the
 * holder, item and position, so the listener must tell them apart by the clicked view.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.isLoggedIn
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.comment.Comment
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.util.TextHighlighter

class CommentAdapter(context: Context, items: List<Comment>) : BaseItemAdapter<Comment>(context, R.layout.layout_item_comment, items) {
    override fun convert(holder: CommonHolder, item: Comment, position: Int) {
        val ipAddress = item.ipAddress
        // A null or empty ipAddress puts an empty string into tv_region; otherwise the address
        // gets a fixed prefix.
        val ip = if (ipAddress.isNullOrEmpty()) "" else "来自 ${item.ipAddress}"
        holder.setTextNotHide(R.id.tv_authorName, item.user.name).setTextNotHide(R.id.tv_time, item.create_time)
            .setText(R.id.tv_content, item.content).setText(R.id.tv_region, ip).setAvatarImage(R.id.avatar, item.user.image)
            .setOnClickListener(R.id.avatar) {
                // A userid of 0 or a logged-out session leads to login instead of a profile.
                if (item.user.userid == 0 || !isLoggedIn()) {
                    LoginActivityX.start(mContext)
                    return@setOnClickListener
                }
                val user = LoginSession.getInstance().user
                // The session user's id is parsed as an int for the comparison. Another user's
                // page opens with mode 2 and the commenter's id, and the viewer's own page with
                // mode 1 and the session id.
                if (item.user.userid != Integer.valueOf(user.id))
                    PersonalHomePageActivity.start(mContext, 2, item.user.userid.toString())
                else
                    PersonalHomePageActivity.start(mContext, 1, user.id)
            }.setText(R.id.tv_like, item.loves.toString()).setVisible(R.id.tv_commentTime2, isNotEmpty(item.comment))
            .setOnClickListener(R.id.tv_commentReply) {
                mOnItemClickListener.onItemClick(it, holder, item, position)
            }.setOnClickListener(R.id.iv_like) {
                mOnItemClickListener.onItemClick(it, holder, item, position)
            }

        // Only the first nested reply is shown, as "nickname:content" with the name and colon
        // coloured and bold. For nickname "Ann" and content "hi" the text is "Ann:hi" and both
        // styles cover 0 to 4.
        if (isNotEmpty(item.comment)) {
            // 显示二级评论
            val tvCommentReply = holder.getView(R.id.tv_replyContent) as TextView
            val comment = item.comment[0]
            val nickname = comment.user.nickname
            val nameColor = "$nickname:"
            val content = nameColor + comment.content
            val ss = TextHighlighter.highlight(content, 0, nameColor.length, this.mContext.resources.getColor(R.color.textHotColor))
            TextHighlighter.applyStyle(ss, 0, nameColor.length, Typeface.BOLD)
            tvCommentReply.text = ss
        }

        holder.setImageResource(R.id.iv_like, if (item.is_like == 1) R.mipmap.icon_evaluate_hit else R.mipmap.icon_pingjialihai)

        val ivGender = holder.getView(R.id.iv_gender) as ImageView
        // Gender "f" and "m" pick an icon; any other value hides the view with INVISIBLE, which
        // keeps its space in the layout.
        if (item.user.gender == "f") {
            ivGender.visibility = View.VISIBLE
            ivGender.setImageResource(R.mipmap.icon_women)
        } else if (item.user.gender == "m") {
            ivGender.visibility = View.VISIBLE
            ivGender.setImageResource(R.mipmap.icon_men)
        } else {
            ivGender.visibility = View.INVISIBLE
        }

    }
}
