/*
 * Binds one vote option row: its name, vote count and a progress bar filled to the option's
 * percentage. The option the user chose (is_vote == 1) is shown in the theme color and marked with
 * a red dot. While votingActive is true, convert overrides this with a neutral look: grey text, a
 * centered layout, a hidden count and an empty bar. setVotingActive can only turn the flag from
 * true to false. Rows need a rebind to pick up the change.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.getColor

class VoteOptionAdapter(context: Context, items: List<ZhiboVoteEntity.Vote>) : BaseItemAdapter<ZhiboVoteEntity.Vote>(context, R.layout.fragment_subscription_item_linear_layout, items) {
    private var votingActive = true
    private val context = context

    override fun convert(holder: CommonHolder, item: ZhiboVoteEntity.Vote, position: Int) {
        val optionText = holder.getView<TextView>(R.id.rb_txt)
        val optionLayout = holder.getView<LinearLayout>(R.id.top_content)
        val tvPercentage = holder.getView<TextView>(R.id.option_vote_num)
        val progressBar = holder.getView<ProgressBar>(R.id.progressBar)
        holder.setText(R.id.card_title, item.showTitle)
        optionText.text = item.name
        optionText.setTextColor(getColor(context, when (item.is_vote) {
            1 -> R.color.orange_theme_color
            else -> R.color.black_text_color
        }))
        holder.getView<View>(R.id.red_dot).visibility = when {
            item.is_vote == 1 -> View.VISIBLE
            else -> View.GONE
        }
        //设置进度值
        if (item.votes <= 0)
            progressBar.progress = 0
        else
            progressBar.progress = item.ratioInPercent.toInt()
        tvPercentage.text = item.votes.toString()
        // This branch runs last, so the neutral state overrides the color and progress set above.
        if (votingActive) {
            tvPercentage.visibility = View.GONE
            optionText.setTextColor(getColor(context, R.color.sub_gray_text_color))
            optionLayout.gravity = Gravity.CENTER
            progressBar.progress = 0
        } else {
            optionLayout.gravity = Gravity.CENTER_VERTICAL
            tvPercentage.visibility = View.VISIBLE
        }
    }

    /**
     * 用于控制正常状态和投票后的状态
     */
    fun setVotingActive(active: Boolean) {
        // Once the flag is false it stays false, because any later call is ignored.
        if (votingActive) {
            votingActive = active
        }
    }
}
