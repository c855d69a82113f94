/*
 * Shows a paged list of question categories loaded through QuestionViewModel and displayed by
 * ProblemAdapter. loadData passes the base class's page number to loadProblemTypes, and the
 * problemTypes observer writes the result into mItems. Tapping a category opens
 * QuestionListActivity with that category's type id and name.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseStateRefreshingLoadingActivity
import com.nordetra.fsapplication.mvp.entity.ProblemEntity
import com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModel
import com.nordetra.fsapplication.mvp.ui.adapter.feed.ProblemAdapter
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuestionCategoryActivity : Hilt_QuestionCategoryActivity<ProblemEntity>() {
    private val viewModel: QuestionViewModel by viewModels()

    override fun getAdapter(): ProblemAdapter {
        return ProblemAdapter(this, mItems)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_question_category
    }

    override fun getTitleText(): String {
        return "问题分类"
    }

    override fun isImmersionBlack() = true

    override fun obtainViewModel(): QuestionViewModel {
        return viewModel
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.problemTypes){
            // Page one clears the list so a refresh replaces it, while later pages append;
            // loadingComplete is told whether this batch had items, so an empty page reports
            // false.
            if (mCurrPage == FIRST_PAGE) {mItems.clear()}
            if (isNotEmpty(it)){ mItems += it }
            loadingComplete(true, isNotEmpty(it))
        }
    }

    override fun loadData(page: Int) {
        viewModel.loadProblemTypes(page)
    }

    /**
     * Adds a horizontal divider between rows, with its color and margin taken from resources and a
     * size of 16 converted through pxToDp.
     */
    override fun setDivider() {
        mRecyclerView?.let {
            it.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this).apply {
                    colorResId(R.color.divider_color)
                    size(pxToDp(16))
                    marginResId(R.dimen.list_divider_height)
                }.build()
            )
        }
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: ProblemEntity, position: Int) {
        super.onItemClick(view, holder, item, position)
        // Repeated taps caught by beFastClick return early, so a quick double tap starts only one
        // QuestionListActivity.
        if(beFastClick()) return
        val bundle = Bundle()
        // A category whose type_id is null is sent with type id 0.
        bundle.putInt("value_1", item.type_id?.toInt() ?: 0)
        bundle.putString("value_2", item.name)
        val intent = Intent(this, QuestionListActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        // The slide animation is the same one the subscription screen uses when it opens its add
        // page.
        overridePendingTransition(R.anim.app_slide_right_in, R.anim.app_slide_left_out)
    }

}
