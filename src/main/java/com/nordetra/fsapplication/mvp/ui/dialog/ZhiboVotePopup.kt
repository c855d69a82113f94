/*
 * Shows a live vote in a popup that spans the full width, either as a two-sided PK choice or as a
 * scrolling list of options. The mode passed to the constructor chooses the layout and which views
 * bindViews looks up, so the PK fields and the list fields are never both filled. The caller
 * builds the popup, registers a callback with setListener and fills it with bindEntity. Taps on a
 * side or an option hand that Vote to the callback's onEnsure. The bound entity is kept in a field
 * so that the click handlers read whatever was bound most recently.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.VoteOptionAdapter
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.ZhiboPkRatioView

class ZhiboVotePopup : PopupWindow {
    private val context: Context
    /**
     * Fixed in the constructor; in list mode the PK view fields stay null, and in PK mode
     * optionList and optionAdapter stay null, so every later access goes through safe calls.
     */
    private var pkMode = false
    private var listener: TipsDialog.Callback<ZhiboVoteEntity.Vote>? = null
    /**
     * Read by the click handlers at tap time, so taps before bindEntity, or after
     * bindEntity(null), send nothing.
     */
    private var entity: ZhiboVoteEntity? = null
    private var titleView: TextView? = null
    private var leftNameView: TextView? = null
    private var rightNameView: TextView? = null
    private var leftRatioView: TextView? = null
    private var rightRatioView: TextView? = null
    private var pkRatioBar: ZhiboPkRatioView? = null
    private var leftImageView: ImageView? = null
    private var rightImageView: ImageView? = null
    private var leftVoteView: View? = null
    private var rightVoteView: View? = null
    private var leftImageContainer: View? = null
    private var rightImageContainer: View? = null

    private var optionList: RecyclerView? = null
    private var optionAdapter: VoteOptionAdapter? = null

    /**
     * pkMode is assigned before getLayoutId and bindViews run because both branch on it; the
     * transparent ColorDrawable gives PopupWindow the background it needs to dismiss on outside
     * touches.
     */
    constructor(context: Context, isPkMode: Boolean) {
        this.context = context
        pkMode = isPkMode
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        setFocusable(true)
        setOutsideTouchable(true)
        setAnimationStyle(R.style.AnimTopToTop)
        setBackgroundDrawable(ColorDrawable(0))

        val contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false)

        setContentView(contentView)
        bindViews(contentView)
    }

    /**
     * Stops at the first vote whose is_vote is 1; a null or empty list gives false, e.g. is_vote
     * values [0, null, 1] give true and [0, null] give false.
     */
    private fun hasVoted(votes: List<ZhiboVoteEntity.Vote>?): Boolean {
        votes?.let {
            it.forEach { vote ->
                if (vote.is_vote != null && vote.is_vote == 1) {
                    return true;
                }
            }
        }
        return false
    }

    fun getLayoutId(): Int {
        return if (pkMode) {
            R.layout.layout_popup_vote_pk
        } else {
            R.layout.layout_popup_vote_q
        }
    }

    fun bindViews(rootView: View) {
        // The close button exists in both layouts and only dismisses the popup.
        rootView.findViewById<View>(R.id.button)
            .setOnClickListener { v ->
                com.bytedance.applog.tracker.Tracker.onClick(v)
                dismiss()
            }

        titleView = rootView.findViewById<TextView>(R.id.text_title)

        if (!pkMode) {
            optionList = rootView.findViewById(R.id.recycler)
            optionList?.let {
                it.layoutManager = LinearLayoutManager(context)
            }
            // Starts with no items; bindEntity later replaces them with entity.multiple.
            optionAdapter = VoteOptionAdapter(context, emptyList())
            optionAdapter?.setOnItemClickListener(object :
                MultiItemTypeAdapter.OnItemClickListener<ZhiboVoteEntity.Vote> {
                override fun onItemClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    t: ZhiboVoteEntity.Vote?,
                    position: Int
                ) {
                    // Forwards the tapped option only while an entity is bound and its multiple
                    // list is non-empty.
                    t?.let {
                        if (entity == null) return
                        if (!entity!!.multiple.isNullOrEmpty()) {
                            listener?.onEnsure(it)
                        }
                    }
                }

            })
            optionList?.adapter = optionAdapter
        } else {
            leftVoteView = rootView.findViewById<View>(R.id.left_vote)
            // The left and right areas send entity.a and entity.b respectively, and only if that
            // side is present.
            leftVoteView?.setOnClickListener { v ->
                com.bytedance.applog.tracker.Tracker.onClick(v)
                if (entity != null && entity!!.a != null) {
                    listener?.onEnsure(entity!!.a!!)
                }
            }

            rightVoteView = rootView.findViewById<View>(R.id.right_vote)
            rightVoteView?.setOnClickListener { v ->
                com.bytedance.applog.tracker.Tracker.onClick(v)
                if (entity != null && entity!!.b != null) {
                    listener?.onEnsure(entity!!.b!!)
                }
            }

            rightRatioView = rootView.findViewById<TextView>(R.id.right_ratio)
            leftRatioView = rootView.findViewById<TextView>(R.id.left_ratio)
            leftNameView = rootView.findViewById(R.id.pick_left_name)
            pkRatioBar = rootView.findViewById(R.id.pk_ratio_bar)
            rightNameView = rootView.findViewById(R.id.pick_right_name)

            leftImageView = rootView.findViewById(R.id.left_option_image)
            rightImageView = rootView.findViewById(R.id.right_option_image)

            leftImageContainer = rootView.findViewById<View>(R.id.left_image_container)
            rightImageContainer = rootView.findViewById<View>(R.id.right_image_container)
        }
    }


    fun setListener(listener: TipsDialog.Callback<ZhiboVoteEntity.Vote>) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    fun bindEntity(entity: ZhiboVoteEntity?) {
        this.entity = entity

        if (entity == null) return

        titleView?.text = entity.title;

        if (entity.isPk) {
            // These Vote objects are changed in place, so the same a and b instances that the vote
            // taps later pass to onEnsure carry mul_id "1" and "2".
            entity.a!!.mul_id = "1"
            entity.b!!.mul_id = "2"

            leftNameView?.text = entity.a?.name
            rightNameView?.text = entity.b?.name

            // TextUtils.isEmpty treats null as empty, so a missing image also hides its container
            // and skips the Glide load.
            if (TextUtils.isEmpty(entity.a!!.image)) {
                leftImageContainer?.visibility = View.GONE
            } else {
                leftImageContainer?.visibility = View.VISIBLE
                GlideUtils.loadImage(context, entity.a!!.image, true, leftImageView)
            }

            if (TextUtils.isEmpty(entity.b!!.image)) {
                rightImageContainer?.visibility = View.GONE
            } else {
                rightImageContainer?.visibility = View.VISIBLE
                GlideUtils.loadImage(context, entity.b!!.image, true, rightImageView)
            }

            // With a ratio sum of zero or below, the bar sits at the midpoint 50 and both labels
            // read 0%; e.g. ratios 0 and 0 give 50, "0%" and "0%". Otherwise the bar follows side
            // a's ratioInPercent.
            if (entity.a!!.ratio + entity.b!!.ratio <= 0) {
                pkRatioBar?.setProgress(50f)
                leftRatioView?.text = "0%"
                rightRatioView?.text = "0%"
            } else {
                pkRatioBar?.setProgress(entity.a!!.ratioInPercent)

                leftRatioView?.text = UiHelper.formatDecimal(entity.a!!.ratioInPercent) + "%"
                rightRatioView?.text = UiHelper.formatDecimal(entity.b!!.ratioInPercent) + "%"
            }

            // Marks as selected the side whose is_vote equals 1; a null is_vote leaves it
            // unselected.
            leftVoteView?.isSelected = entity.a?.is_vote != null && entity.a?.is_vote == 1
            rightVoteView?.isSelected = entity.b?.is_vote != null && entity.b?.is_vote == 1
        } else {
            optionAdapter?.setmItems(entity.multiple)
            // Voting stays active only while no option has is_vote 1, and notifyDataSetChanged
            // redraws the list with the new items and state.
            optionAdapter?.setVotingActive(!hasVoted(entity.multiple))
            optionAdapter?.notifyDataSetChanged()
        }
    }
}
