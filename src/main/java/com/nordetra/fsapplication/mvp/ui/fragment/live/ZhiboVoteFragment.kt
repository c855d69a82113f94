/*
 * Shows a live-stream vote, either as a two-sided PK layout or as a list of options, and keeps it
 * current by polling. Fragment arguments supply the live id, card colour, vote type and an
 * optional prefetched vote. With a prefetched vote the content is drawn at once; otherwise the
 * ZhiboViewModel loads it. Each voteInfo emission stores the vote, redraws it through initView and
 * restarts a WeakHandler timer whose runs call onRefresh, which reloads through loadLiveVote. The
 * timer is cleared in onInvisible and loading resumes in onVisible, while taps send votes through
 * submitVote and a new voteId triggers a reload.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.entity.ZhiboVoteEntity
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.adapter.feed.VoteOptionAdapter
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.CircleImageView
import com.nordetra.fsapplication.widget.ZhiboPkRatioView
import me.jessyan.art.utils.ApiException

class ZhiboVoteFragment : VoteBaseRefreshFragment() {

    /**
     * When false, the next onRefresh skips its load once and then sets this to true. It starts
     * false only when a vote came in the arguments, so that prefetched vote is not fetched again
     * straight away.
     */
    private var needLoad: Boolean = false
    private var voteAdapter: VoteOptionAdapter? = null
    private var liveId: String = ""
    private var cardColor: String = ""
    private var voteEntity: ZhiboVoteEntity? = null
    /**
     * Passed unchanged to both loadLiveVote and submitVote.
     */
    private var voteType = 0
    private val mViewModel by lazy {
        ViewModelProvider(this).get(ZhiboViewModel::class.java)
    }

    override fun obtainViewModel(): ZhiboViewModel {
        return mViewModel
    }

    override fun getContentViewId(): Int {
        // Missing string arguments become empty, and a missing vote leaves voteEntity null, which
        // makes needLoad true.
        liveId = arguments?.getString("value_1") ?: ""
        cardColor = arguments?.getString("card_color") ?: ""
        voteEntity = arguments?.getParcelable<ZhiboVoteEntity>("value_2")
        voteType = arguments?.getInt("value_3") ?: 0
        needLoad = voteEntity == null
        return R.layout.fragment_zhibo_vote
    }

    override fun init() {
        super.init()
        if (voteEntity != null) {
            loadingComplete(0)
            initView()
        } else {
            autoLoading()
        }
    }

    override fun initData() {
        super.initData()
        if (!TextUtils.isEmpty(cardColor)) {
            // The colour is set both as the state layout's background and as its bgColor.
            val colorInt = Color.parseColor(cardColor)
            stateLayout?.setBackgroundColor(colorInt)
            stateLayout?.bgColor = colorInt
        }
    }

    override fun initObserve() {
        super.initObserve()
        // A null result, or one whose hasData is not true, ends loading with 1 and draws nothing;
        // otherwise loading ends with 0 and the vote is drawn.
        observeLiveData(mViewModel.voteInfo) {
            voteEntity = it
            // Restarted on every emission, including empty ones, so polling keeps going even when
            // nothing is shown.
            startRefreshTimer()
            if (voteEntity == null || voteEntity?.hasData() != true) {
                loadingComplete(1)
            } else {
                loadingComplete(0)
                initView()
            }
        }
        observeLiveData(mViewModel.voteId) {
            // Ignored until a vote has been received or passed in.
            if (!TextUtils.isEmpty(it) && voteEntity != null) {
                onRefresh()
            }
        }
    }

    override fun onRefresh() {
        // Example: with a prefetched vote, needLoad starts false, so the first call only flips the
        // flag and every later call loads.
        if (needLoad) {
            mViewModel.loadLiveVote(liveId, voteType)
        } else {
            needLoad = true
        }
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        voteEntity ?: return
        // A PK vote has two sides, a and b; any other vote is drawn from the multiple list.
        if (voteEntity!!.isPk) {
            // the stub is only found until its first inflation
            if (requireView().findViewById<ViewStub>(R.id.view_pk) != null) {
                requireView().findViewById<ViewStub>(R.id.view_pk).inflate()
                // The listeners are attached only once, at inflation, but read voteEntity at tap
                // time, so they always use the latest polled vote; both pass true as the second
                // argument.
                requireView().findViewById<TextView>(R.id.tv_votea)?.setOnClickListener {
                    if (ensureLogin(requireContext()) && voteEntity != null && voteEntity!!.a != null)
                        mViewModel.submitVote(liveId, true, voteEntity!!.a!!.mul_id
                                ?: "", voteType)
                }
                requireView().findViewById<TextView>(R.id.tv_voteb)?.setOnClickListener {
                    if (ensureLogin(requireContext()) && voteEntity != null && voteEntity!!.b != null)
                        mViewModel.submitVote(liveId, true, voteEntity!!.b!!.mul_id
                                ?: "", voteType)
                }
            }
            // Overwritten on every render, so side A always submits "1" and side B "2", whatever
            // ids arrived in the data.
            voteEntity!!.a!!.mul_id = "1"
            voteEntity!!.b!!.mul_id = "2"

            requireView().findViewById<TextView>(R.id.tv_title)?.apply {
                text = voteEntity!!.title
            }
            requireView().findViewById<TextView>(R.id.tv_namea)?.apply {
                text = voteEntity!!.a?.name
            }
            requireView().findViewById<TextView>(R.id.tv_nameb)?.apply {
                text = voteEntity!!.b?.name
            }

            // An empty image hides the avatar's parent FrameLayout; otherwise the frame is shown
            // again and the image is loaded into it.
            if (TextUtils.isEmpty(voteEntity!!.a!!.image)) {
                (requireView().findViewById<CircleImageView>(R.id.img_a)?.parent as FrameLayout).visibility = View.GONE
            } else {
                (requireView().findViewById<CircleImageView>(R.id.img_a)?.parent as FrameLayout).visibility = View.VISIBLE
                GlideUtils.loadImage(context, voteEntity!!.a!!.image, true, requireView().findViewById<CircleImageView>(R.id.img_a))
            }
            if (TextUtils.isEmpty(voteEntity!!.b!!.image)) {
                (requireView().findViewById<CircleImageView>(R.id.img_b)?.parent as FrameLayout).visibility = View.GONE
            } else {
                (requireView().findViewById<CircleImageView>(R.id.img_b)?.parent as FrameLayout).visibility = View.VISIBLE
                GlideUtils.loadImage(context, voteEntity!!.b!!.image, true, requireView().findViewById<CircleImageView>(R.id.img_b))
            }

            // Example: ratios 0 and 0 put the bar at 50 and both labels at "0%". When the sum is
            // positive, the bar takes A's ratioInPercent and each label is its side's
            // ratioInPercent passed through UiHelper.formatDecimal, followed by "%".
            if (voteEntity!!.a!!.ratio + voteEntity!!.b!!.ratio <= 0) {
                requireView().findViewById<ZhiboPkRatioView>(R.id.progress)?.setProgress(50f)
                requireView().findViewById<TextView>(R.id.tv_ratea)?.apply {
                    text = "0%"
                }
                requireView().findViewById<TextView>(R.id.tv_rateb)?.apply {
                    text = "0%"
                }
            } else {
                requireView().findViewById<ZhiboPkRatioView>(R.id.progress)?.setProgress(voteEntity!!.a!!.ratioInPercent)
                requireView().findViewById<TextView>(R.id.tv_ratea)?.apply {
                    text = "${UiHelper.formatDecimal(voteEntity!!.a!!.ratioInPercent)}%"
                }
                requireView().findViewById<TextView>(R.id.tv_rateb)?.apply {
                    text = "${UiHelper.formatDecimal(voteEntity!!.b!!.ratioInPercent)}%"
                }
            }

            // Each vote button is marked selected when its side's is_vote equals 1.
            requireView().findViewById<TextView>(R.id.tv_votea)?.apply {
                isSelected = voteEntity!!.a?.is_vote == 1
            }

            requireView().findViewById<TextView>(R.id.tv_voteb)?.apply {
                isSelected = voteEntity!!.b?.is_vote == 1
            }
        } else {
            // the stub is only found until its first inflation
            if (requireView().findViewById<ViewStub>(R.id.view_votes) != null) {
                requireView().findViewById<ViewStub>(R.id.view_votes).inflate()
                // This hides the title in the inflated list layout. The later text update still
                // reaches this hidden view, and the title is shown instead through the first
                // option's showTitle.
                requireView().findViewById<TextView>(R.id.tv_title)?.apply {
                    visibility = View.GONE
                }
                requireView().findViewById<RecyclerView>(R.id.rc_content)?.apply {
                    layoutManager = LinearLayoutManager(this@ZhiboVoteFragment.context)
                }
                // Created once, with an empty list; later renders only swap its items.
                voteAdapter = VoteOptionAdapter(requireContext(), listOf())
                voteAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<ZhiboVoteEntity.Vote?> {
                    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, data: ZhiboVoteEntity.Vote?, position: Int) {
                        // List votes pass false as the second argument, and a null mul_id is sent
                        // as an empty string.
                        if (ensureLogin(requireContext()) && data != null && voteEntity != null && !voteEntity!!.multiple.isNullOrEmpty())
                            mViewModel.submitVote(liveId, false, data.mul_id
                                    ?: "", voteType)
                    }
                })
                requireView().findViewById<RecyclerView>(R.id.rc_content)?.apply {
                    adapter = voteAdapter
                }
            }
            requireView().findViewById<TextView>(R.id.tv_title)?.apply {
                text = voteEntity!!.title
            }
            // Mutates the received list in place so that its first option carries the vote title.
            voteAdapter?.setmItems(voteEntity!!.multiple?.apply {
                get(0).showTitle = voteEntity!!.title
            })

            // Voting is switched off once any option has is_vote equal to 1.
            voteAdapter?.setVotingActive(!voteEntity!!.multiple.hasVoted())
            voteAdapter?.notifyDataSetChanged()
        }
        // The close icon is hidden on every render, in both layouts.
        requireView().findViewById<ImageView?>(R.id.img_close)?.also {
            it.visibility = View.GONE
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Clears every pending callback on the handler, which ends the polling chain until a new
        // emission restarts it.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onVisible() {
        super.onVisible()
        // The reload's emission then restarts the timer through the voteInfo observer.
        if (voteEntity != null)
            onRefresh()
    }


    /**
     * Returns true at the first option with is_vote equal to 1. A null or empty list gives false.
     */
    private fun List<ZhiboVoteEntity.Vote>?.hasVoted(): Boolean {
        this?.forEach {
            if (it.is_vote == 1)
                return true
        }
        return false
    }

    private lateinit var mRunnable: Runnable
    private val handler by lazy {
        com.badoo.mobile.util.WeakHandler()
    }

    // refreshes the vote every 2.5 s while the fragment is visible
    private fun startRefreshTimer() {
        // The runnable is built once and reused, and each run reposts itself only while the
        // fragment is visible.
        if (!this::mRunnable.isInitialized) {
            mRunnable = Runnable {
                onRefresh()
                if (isVisible) {
                    handler.postDelayed(mRunnable, 2500)
                }
            }
        }
        // Dropping pending posts keeps repeated emissions from stacking parallel chains, so the
        // next run is always 2500 ms after the latest emission.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(mRunnable, 2500)
    }

    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        // For ApiException codes 20 and 21, the exception message, if present, is shown as a short
        // toast; other errors get only the base handling.
        if (t is ApiException) {
            when (t.code) {
                20 -> {
                    t.message?.apply { shortToast(this) }
                }
                21 -> {
                    t.message?.apply { shortToast(this) }
                }
            }
        }
    }
}
