/*
 * Shows the anchors of one category as a paged list of follow cards, with the category id and
 * title taken from the launching intent. loadData asks IndexViewModel for a page. The anchor
 * LiveData observer clears the list on the first page, appends the results and tells
 * loadingComplete whether any came. A tap on the action button toggles follow after a login check,
 * other taps open the user's home page, and any follow-state change redraws the whole list.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.mvp.ui.adapter.feed.FollowCardAdapter
import com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel

class DetailAnchorListActivity : Hilt_DetailAnchorListActivity<HomeCardEntity>() {
    private val viewModelLazy = ViewModelLazy(IndexViewModel::class, { viewModelStore },
        { defaultViewModelProviderFactory })
    private var title: String = "热门主播"
    private var categoryId: String = ""

    override fun getContentViewId(): Int {
        // A missing extra yields an empty string, which replaces the default title.
        title = intent.getStringExtra("value_2") ?: ""
        categoryId = intent.getStringExtra("value_1") ?: ""
        return R.layout.activity_detail_anchor_list
    }

    override fun getTitleText(): String {
        return title
    }

    override fun obtainViewModel(): IndexViewModel {
        return viewModel
    }

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: HomeCardEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        if (view.id == R.id.tvAction) {
            if (ensureLogin(this)) {
                // item.user is asserted non-null, so a card with no user throws here and at the
                // home-page call below.
                viewModel.toggleFollow(item.user!!)
            }
            return
        }
        PersonalHomePageActivity.start(
            this@DetailAnchorListActivity,
            2,
            item.user!!.userid
        )
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(this@DetailAnchorListActivity, viewModel.getAnchorsLiveData()) {
            // A result for FIRST_PAGE replaces the list, while results for later pages are
            // appended to it.
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (isNotEmpty(it)) {
                mItems.addAll(it)
            }
            // The second argument is false when the page is null or empty.
            loadingComplete(true, isNotEmpty(it))
        }
        observeLiveData(this@DetailAnchorListActivity, viewModel.getFollowStateLiveData()) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        tvTitle?.text = title
        mRecyclerView?.setPadding(0, pxToDp(3), 0, pxToDp(6))
    }

    override fun loadData(page: Int) {
        viewModel.loadAnchorMore(categoryId, page, 11)
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun getAdapter(): FollowCardAdapter {
        return FollowCardAdapter(this, mItems)
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    /**
     * Created on first access through viewModelLazy and scoped to this activity's ViewModelStore.
     */
    private val viewModel: IndexViewModel by viewModelLazy

}
