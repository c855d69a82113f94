/*
 * Shows a paged grid of HomeCardEntity cards loaded by loadCards with the argument-derived
 * argValue and enableCache. Each page delivered through the view model's cards LiveData has every
 * card's type and app_card rewritten before the cards are added to mItems. A card can be opened in
 * two ways: the adapter's onJump callback opens it unchanged, and onItemClick first tags it as
 * ATLAS.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter2
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel

class CollectAtlasFragment : MyLikeAliasBaseFragment<HomeCardEntity>() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(CollectPariseViewModel::class.java)
    }
    private var argValue = ""
    private var enableCache = false
    override fun getContentViewId(): Int {
        argValue = arguments?.getString("value_1") ?: ""
        enableCache = arguments?.getBoolean("value_2", false) ?: false
        return R.layout.ui_comm_recycler
    }

    override fun initData() {
        super.initData()
        mRecyclerView?.setPadding(0, pxToDp(6), 0, pxToDp(6))
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.cards) {
            // On the first page the old rows are dropped, so a reload replaces the list rather
            // than appending to it.
            if (mCurrPage == FIRST_PAGE) mItems.clear()
            if (it.isNotEmpty()) {
                it.forEach { item ->
                    item.type = TypeEnum.CardType.MIXCONTENT.value.toString()
                    // app_card depends only on whether the card has images. A card with two images
                    // gets "3", and one with an empty image list gets "1".
                    item.app_card = (if (item.images.isNotEmpty()) 3 else 1).toString()
                }
                mItems.addAll(it)
            }
            loadingComplete(true, it.isNotEmpty())
        }
    }

    override fun loadData(page: Int) {
        viewModel.loadCards(enableCache, argValue, page)
    }

    /**
     * This path passes the card on as is, without setting modelid to ATLAS.
     */
    override fun getAdapter() = HomeCardAdapter2(mContext!!, mItems, onJump = { card, _, _ ->
        TypeEnum.onCardClick(requireContext(), card)
    })
    override fun obtainViewModel() = viewModel

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: HomeCardEntity, position: Int) {
        super.onItemClick(view, holder, item, position)
        TypeEnum.onCardClick(
            requireContext(),
            item.apply {
                // apply changes the item held in mItems itself, so modelid stays ATLAS after the
                // click.
                modelid = TypeEnum.Linkype.ATLAS.value
            }
        )
    }

    override fun isShowDivider() = false
}
