/*
 * Runs a live chat message list for one stream, set up from arguments that give a live id, a
 * stream key, a background (image URL or color code), a text color and a dark-style flag. loadData
 * paints the background, turns off pull refresh and load more, enters the chat room through the
 * view model and loads the first page of comments. The login state finishes the loading state, and
 * each incoming message is appended to the list. Gift messages from the room are also forwarded to
 * the hosting activity as reward events. While the reader is scrolled away from the bottom, a
 * banner counts unseen messages, and tapping it jumps to the newest one.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.event.RewardEvent
import com.nordetra.fsapplication.mvp.entity.ZhiboImMsgEntity
import com.nordetra.fsapplication.mvp.modle.reward.Gift
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix
import com.nordetra.fsapplication.mvp.ui.adapter.feed.ZhiboMsgAdapter
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboImViewModel

class ZhiboImFragment : ImCommentBaseRefreshLoadingFragment<ZhiboImMsgEntity>() {

    private var liveId: String = ""
    private var streamKey: String = ""//加入im聊天室
    private var backgroundImage: String = ""//背景图片
    private var textColor: String = ""//文字颜色
    /**
     * Passed to the adapter together with textColor, and read from the "deepColor" argument, which
     * defaults to false.
     */
    private var deepColor = false

    override fun getAdapter(): ZhiboMsgAdapter {
        return ZhiboMsgAdapter(mContext!!, mItems, textColor, deepColor)
    }

    /**
     * Hands the text, possibly null, straight to the view model without checking it.
     */
    fun sendMessage(msg: String?) {
        imViewModel.sendTextMessage(msg)
    }

    override fun getContentViewId(): Int {
        arguments?.let {
            liveId = it.getString("value_1") ?: ""
            streamKey = it.getString("value_2") ?: ""
            backgroundImage = it.getString("value_3") ?: ""
            textColor = it.getString("text_color") ?: ""
            deepColor = it.getBoolean("deepColor")
        }
        return R.layout.live_fragment_im_fgt
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()

        // The banner's tag holds the unseen-message count as an Int. The message observer casts
        // the tag to Int, so it must be set to 0 here before any message arrives.
        var llTipMsgs = getView<View>(R.id.tv_msg_tip)
        llTipMsgs.setOnClickListener {
            it.tag = 0
            it.visibility = View.GONE
            mRecyclerView?.smoothScrollToPosition(mItems.size - 1)
        }

        llTipMsgs.tag = 0
        llTipMsgs.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()

        //登录状态
        observeLiveData(imViewModel.loginState) {
            // The login result is used both as the success flag and as the more-data flag. Load
            // more is then switched off again, because messages arrive by push rather than by
            // paging.
            loadingComplete(it, it)

            mLayoutRefresh?.setEnableLoadMore(false)
        }

        //消息实体
        observeLiveData(imViewModel.messageLiveData) {
            //是否手动滑动了
            var canScrollDown = mRecyclerView?.canScrollVertically(FINGER_DIRECTION_UP) ?: false

            //礼物消息交给直播页处理
            if (!it.isTextMsg && it.giftMsg != null && !it.isFromLocalEvent && activity is ZhiboActivityXMix) {
                val ai = activity as ZhiboActivityXMix?
                val rewardEvent = RewardEvent()
                rewardEvent.giftEntity = Gift(it.giftMsg?.giftImage)

                ai!!.forwardRewardEvent(rewardEvent)
            }

            mItems.add(it)
            mAdapter?.notifyDataSetChanged()

            // At the bottom, the list follows the new message. Otherwise the count grows, for
            // example from a tag of 2 to 3, with the banner showing "3条消息".
            if (!canScrollDown) {
                mRecyclerView?.smoothScrollToPosition(mItems!!.size - 1)
            } else {
                requireView().findViewById<TextView>(R.id.tv_msg_tip).run {
                    visibility = View.VISIBLE
                    tag = (tag as Int) + 1
                    text = "${tag}条消息"
                }
            }
        }
    }

    /**
     * Failures after the first page leave the state layout as it is. A null desc falls back to
     * R.string.error.
     */
    override fun initState(isSuccess: Boolean, desc: String?) {
        if (isSuccess) {
            stateLayout?.showContentView()
        } else {
            if (mCurrPage == FIRST_PAGE) {
                stateLayout?.showErrorView(desc ?: getString(R.string.error))
            }
        }
    }

    override fun loadData(page: Int) {

        // Pull refresh and load more are both disabled, so the list grows only from comments and
        // room messages.
        mLayoutRefresh?.setEnableRefresh(false)

        mLayoutRefresh?.setEnableLoadMore(false)

        var ivLiveBg = getView<ImageView>(R.id.iv_live_bg)
        if (!TextUtils.isEmpty(backgroundImage)) {
            // A value containing "http" is loaded as an image. One containing "#" is parsed as a
            // color for the image view and the state layout, and a parse failure is only logged.
            // Any other value is ignored.
            if (backgroundImage.contains("http")) {
                GlideUtils.loadImage(mContext, backgroundImage, true, ivLiveBg)
            } else if (backgroundImage.contains("#")) {
                //非网络图片则为颜色code
                try {
                    var color = Color.parseColor(backgroundImage)
                    ivLiveBg.setBackgroundColor(color)
                    stateLayout?.setBgColor(color)
                } catch (e: Exception) {
                    timber.log.Timber.e("exception in parsecolor e=" + e)
                }

            }
        }

        // Always enters the room and requests comment page 1, whatever page was passed in.
        imViewModel.enterZhibo(requireContext(), liveId, streamKey)

        imViewModel.loadComments(liveId, 1);
    }

    override fun getEmptyTip(): String {

        return "还没有评论，快来抢沙发~"
    }

    override fun obtainViewModel(): ZhiboImViewModel {
        return imViewModel
    }

    /**
     * Created on first use and scoped to this fragment.
     */
    private val imViewModel by lazy {
        ViewModelProvider(this).get(ZhiboImViewModel::class.java)
    }

    override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, data: ZhiboImMsgEntity, position: Int) {
        super.onItemClick(view, viewHolder, data, position)

        // Drops taps that come too quickly after the previous one. No other click handling
        // follows.
        if (beFastClick()) {
            return
        }
    }

    companion object {
        /**
         * Passed to canScrollVertically, where a positive value checks for content further down
         * the list.
         */
        private const val FINGER_DIRECTION_UP = 1
    }
}
