/*
 * Shows a two-column grid of home cards loaded page by page from the subscribe-more source of
 * IndexViewModel. loadData asks for pages of 20, and the observer on the subscribe-more LiveData
 * clears the shared item list for the first page, appends for later pages, and then tells the base
 * class whether the page held anything. A tap on a card, unless it comes too quickly after the
 * last one, is passed to TypeEnum.onCardClick.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter4
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailSubscribeActivity : Hilt_DetailSubscribeActivity<HomeCardEntity>() {

    private val viewModel by viewModels<IndexViewModel>()

    override fun getContentViewId(): Int {
        return R.layout.activity_xingmu_list
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return "热点推荐"
    }

    override fun getLayoutManager(): GridLayoutManager {
        return GridLayoutManager(this, 2)
    }

    override fun getAdapter(): HomeCardAdapter4 {
        // The adapter gets mItems itself, so the clear and addAll in the observer change what it
        // shows.
        return HomeCardAdapter4(this, mItems)
    }

    override fun obtainViewModel(): IndexViewModel {
        return viewModel
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    public override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: HomeCardEntity,
        position: Int,
    ) {
        super.onItemClick(view, holder, item, position)
        // super runs before this check, so the base click handling still happens for taps that are
        // dropped as too fast.
        if (beFastClick()) {
            return
        }
        TypeEnum.onCardClick(this, item)
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(this, viewModel.getSubscribeMoreLiveData()) { list ->
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (list.isNotEmpty()) {
                mItems.addAll(list)
            }
            // The second argument is false when a page comes back with no cards, for example an
            // empty page 3 after two full ones.
            loadingComplete(true, list.isNotEmpty())
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        tvTitle?.text = title
        mRecyclerView?.setPadding(9.pxToDp(), 3.pxToDp(), 9.pxToDp(), 6.pxToDp())
    }

    override fun loadData(page: Int) {
        // Each request asks for 20 items of the given page.
        viewModel.loadSubscribeMore(page, 20)
    }

}
