/*
 * Shows a paged, refreshable list of questions for the source id in the launching intent, and
 * opens a question's detail screen on tap. The intent extras are read when the layout is
 * requested. loadData asks QuestionViewModel for a page for that id. The initObserve observer then
 * puts each page into mItems before reporting completion.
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
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.adapter.feed.ProblemAdapter
import com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Func: 问题列表
 * @see com.nordetra.fsapplication.mvp.entity.ProblemEntity
 * @see com.nordetra.fsapplication.mvp.ui.adapter.feed.ProblemAdapter
 */
@AndroidEntryPoint
class QuestionListActivity : Hilt_QuestionListActivity<ProblemEntity>() {
    private val viewModel: QuestionViewModel by viewModels()
    /**
     * Source id from extra value_1; it stays 0 when the extra is missing.
     */
    private var sourceId = 0
    private var titleText: String? = null

    override fun getAdapter(): ProblemAdapter = ProblemAdapter(this, mItems)

    override fun getContentViewId(): Int {
        sourceId = intent.getIntExtra("value_1", 0)
        titleText = intent.getStringExtra("value_2")
        // finish() does not return early: the layout id is still returned and the activity closes
        // afterwards.
        if (sourceId <= 0) finish()
        return R.layout.activity_question_list
    }

    override fun getTitleText(): String? {
        return titleText
    }

    override fun obtainViewModel(): QuestionViewModel {
        return viewModel
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: ProblemEntity, i: Int) {
        super.onItemClick(view, holder, item, i)
        // Ignores taps that beFastClick reports as too quick, so a burst of taps does not open
        // several detail screens.
        if (beFastClick()) return

        val bundle = Bundle()
        // Passes the id and title on under the same value_1 and value_2 keys this screen reads,
        // with 0 when the item has no id.
        bundle.putInt("value_1", item.id?.toInt()?:0)
        bundle.putString("value_2", item.title)
        startActivity(Intent(this, QuestionDetailActivity::class.java).putExtras(bundle))
        overridePendingTransition(R.anim.anim_c_in_animation, R.anim.anim_c_out_animation)
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.problemTypeContent) {
            // A first-page result replaces the list; any later page is appended to it.
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (it.isNotEmpty()) {
                mItems.addAll(it)
            }
            // The second argument is false when the page came back empty.
            loadingComplete(true, it.isNotEmpty())
        }
    }

    override fun loadData(page: Int) {
        viewModel.loadProblemTypeContent(page, sourceId)
    }

    override fun setDivider() {
        mRecyclerView?.addItemDecoration(com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).colorResId(
            R.color.color_border).size(16.pxToDp()).marginResId(R.dimen.list_divider_height).build())
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }
}
