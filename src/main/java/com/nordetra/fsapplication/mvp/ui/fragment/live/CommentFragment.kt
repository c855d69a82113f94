/*
 * Shows a paged, refreshable list of comments for one target, using ZhiboViewModel to load pages
 * and send likes. The target id and an optional background colour come from the fragment
 * arguments. Loaded pages arrive through the commentList LiveData and are merged into mItems,
 * which the adapter shares. A like tap records the tapped comment and position and sends a
 * request. The likeResult observer then toggles that comment locally and frees the slot for the
 * next like.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.comment.Comment
import com.nordetra.fsapplication.mvp.modle.comment.CommentList
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix
import com.nordetra.fsapplication.mvp.ui.adapter.feed.CommentAdapter
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel

class CommentFragment : CommentBaseRefreshLoadingFragment<Comment>() {
    /**
     * Both are filled from the arguments in getContentViewId and default to an empty string;
     * initData and loadData read them afterwards.
     */
    private var targetId = ""
    private var cardColor = ""
    private val viewModel: ZhiboViewModel by lazy {
        ViewModelProvider(this).get(ZhiboViewModel::class.java)
    }

    /**
     * -1 means no like request is pending; while it is 0 or more, further like taps are ignored
     * until likeResult resets it.
     */
    private var likePos = -1
    /**
     * Kept so the observer can find the same object again by identity even if the list has shifted
     * since the tap.
     */
    private var likeComment: Comment? = null

    override fun obtainViewModel(): ZhiboViewModel {
        return viewModel
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: Comment, position: Int) {
        super.onItemClick(view, holder, item, position)
        if (beFastClick()) return
        when (view.id) {
            R.id.comment_report -> {
                // Both report and like require ensureLogin to pass; otherwise the tap does nothing
                // here.
                if (ensureLogin(mContext!!)) {
                    ReportActivity.startReport(
                        context,
                        6,
                        item.id.toString()
                    )
                }
            }
            R.id.comment_like_icon -> {
                if (ensureLogin(mContext!!)) {
                    if (likePos < 0) {
                        // Stored before the request so that the likeResult observer knows which
                        // comment to toggle.
                        likePos = position
                        likeComment = item
                        viewModel.likeItem(item.id.toString(), "3")
                    }
                }
            }
            else -> {
                // Any other tap opens the comment dialog only when the host activity is a
                // ZhiboActivityXMix.
                activity?.let {
                    when (it) {
                        is ZhiboActivityXMix -> {
                            it.showCommentDialog(item)
                        }
                    }
                }
            }
        }
    }

    fun autoLoad() {
        autoLoading()
    }

    override fun getContentViewId(): Int {
        targetId = arguments?.getString("value_1") ?: ""
        cardColor = arguments?.getString("card_color") ?: ""
        return R.layout.layout_fragment_zhibo_comment
    }

    override fun initData() {
        super.initData()
        if (!TextUtils.isEmpty(cardColor)) {
            // An empty colour is skipped; any non-empty string must be a colour format that
            // Color.parseColor accepts, or it throws.
            val color = Color.parseColor(cardColor)
            stateLayout?.setBackgroundColor(color)
            stateLayout?.bgColor = color
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.apply {
            observeLiveData<CommentList>(commentList) {
                val list = it
                val data = list.data
                if (data != null) {
                    // On the first page the old items are dropped before adding, e.g. a first page
                    // with no comments clears the list and reports that no data was loaded; a null
                    // data field leaves the list and loading state unchanged.
                    if (mCurrPage == FIRST_PAGE) {
                        mItems.clear()
                    }
                    if (data.isNotEmpty()) {
                        mItems.addAll(data)
                    }
                    loadingComplete(true, data.isNotEmpty())
                }
            }
            observeLiveData<Any>(likeResult) {
                if (it is ResponseBase<*>) {
                    if (it.error_code == 0) {
                        if (likePos >= 0) {
                            // Toggles locally instead of reloading: is_like 0 with loves 5 becomes
                            // 1 with 6, and back again. Skipped when the tapped comment is no
                            // longer in mItems.
                            val pos = mItems.indexOfFirst { c -> c === likeComment }
                            if (pos >= 0) {
                                val comment: Comment = mItems[pos]
                                val isLiked = comment.is_like == 1
                                comment.is_like = if (isLiked) 0 else 1
                                comment.loves += if (comment.is_like == 1) 1 else -1
                                mAdapter?.notifyItemChanged(pos)
                            }
                            (activity as ZhiboActivityXMix).clearCommentList()
                            likePos = -1
                        }
                    } else {
                        // A failed like frees the slot without changing the comment, so the user
                        // can tap again.
                        likePos = -1
                    }
                }
            }
        }

    }

    override fun loadData(i: Int) {
        // Passes the page index from the base class along with the target id; results come back
        // through commentList.
        viewModel.loadComments(targetId, i)
    }

    override fun getAdapter(): CommentAdapter {
        // The adapter shares mItems, so changes made in the observers show once it is notified.
        return CommentAdapter(mContext!!, mItems)
    }

    override fun getEmptyTip(): String {
        return "还没有评论，快来抢沙发~"
    }

    override fun isShowDivider(): Boolean {
        return false
    }
}
