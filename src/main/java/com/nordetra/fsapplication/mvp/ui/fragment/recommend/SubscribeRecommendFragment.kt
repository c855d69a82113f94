/*
 * Shows a two-column staggered grid of recommendation cards whose data source is picked by an
 * integer type passed through the fragment arguments. The base class asks for the layout, which
 * reads the arguments, and then calls loadData per page. Results come back through the view
 * model's recommendList LiveData and are merged into mItems. On a click, type 2 opens the video
 * detail screen and the other types are routed as generic home cards.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.recommend

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.dpToPx
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SubscribeRecommendEntity
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.SubscribeRecommendAdapter
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModel

class SubscribeRecommendFragment(
) :
    HiltSubscribeRecommendFragment<SubscribeRecommendEntity.DataEntity>() {
    private var contentId: String = ""
    private var userId: String = ""
    private var type: Int = 0

    /**
     * Build instances here so the id, type and userId survive recreation in the arguments Bundle;
     * the read side uses the same keys.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(
            id: String,
            type: Int = 0,
            userId: String = ""
        ): SubscribeRecommendFragment {
            val fragment = SubscribeRecommendFragment()
            val bundle = Bundle()
            bundle.putString("value_1", id)
            bundle.putInt("value_2", type)
            bundle.putString("value_3", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        // The arguments are copied into fields when the base asks for the layout, so contentId,
        // userId and type keep their defaults of "", "" and 0 until then.
        arguments?.apply {
            contentId = getString("value_1", "")
            userId = getString("value_3", "")
            type = getInt("value_2", 0)
        }
        return R.layout.fragment_list_subscribe_recommend
    }

    override fun initData() {
        super.initData()
        mRecyclerView?.apply {
            // Side padding of 9.5dp with top 11dp; turning off clipping lets card shadows draw
            // into that padding.
            setPadding(dpToPx(9.5f), dpToPx(11f), dpToPx(9.5f), 0)
            clipChildren = false
            clipToPadding = false
        }
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.recommendList) {
            // Page one replaces the list and later pages append; the second loadingComplete flag
            // is false on an empty page, e.g. page 3 returning nothing.
            if (mCurrPage == FIRST_PAGE) mItems.clear()
            if (it.isNotEmpty()) mItems.addAll(it)
            loadingComplete(true, it.isNotEmpty())
        }
    }

    override fun loadData(currPage: Int) {
        // 0 loads recommendations, 1 the media look list and 2 media look entities; any other type
        // loads nothing.
        when (type) {
            0 -> viewModel.loadRecommendData(contentId, currPage)
            1 -> viewModel.loadMediaLookList(contentId, currPage)
            2 -> viewModel.loadMediaLookEntities(contentId, currPage)
        }
    }

    /**
     * The adapter gets type 2 as a flag, matching the click path that treats type 2 items as
     * videos.
     */
    override fun getAdapter(): SubscribeRecommendAdapter = SubscribeRecommendAdapter(mContext ?: requireContext(), mItems, type == 2)

    override fun getLayoutManager(): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun obtainViewModel(): MineViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: SubscribeRecommendEntity.DataEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        // A quick repeat click is dropped here, after the base handler has already run.
        if (beFastClick()) return
        if (type != 2) {
            TypeEnum.onCardClick(
                requireContext(),
                HomeCardEntity().apply {
                    // The item is copied into a HomeCardEntity so TypeEnum can route it; the url
                    // falls back to share_url when url is null.
                    modelid = item.modelid.toString()
                    contentid = item.contentid.toString()
                    this.id = item.id.toString()
                    this.title = item.title
                    this.image = item.image
                    this.url = item.url?:item.share_url
                }
            )
        } else {
            // userId must parse as an Int here, so a type 2 instance needs a numeric userId from
            // newInstance.
            VideoDetailActivity.startPersonaVideo(activity, item.id, 3, userId.toInt(), true)
        }
    }

    override fun isShowDivider(): Boolean = false
}
