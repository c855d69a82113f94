/*
 * Lists hot help questions page by page and opens the detail screen for a tapped item. loadData
 * passes the page number to QuestionViewModel.loadHotProblems, and the hotProblems observer merges
 * each result into mItems, the list that ProblemAdapter is built on. A header button opens
 * QuestionCategoryActivity instead.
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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_question_helper.*

@AndroidEntryPoint
class QuestionHelperActivity : Hilt_QuestionHelperActivity<ProblemEntity>() {
    private val questionViewModel: QuestionViewModel by viewModels()

    override fun obtainViewModel(): QuestionViewModel {
        return questionViewModel
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_question_helper
    }

    override fun getTitleText(): String {
        return "问题帮助"
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun setDivider() {
        // The divider's colour and margin come from resources, and its thickness is 16 passed
        // through pxToDp.
        mRecyclerView?.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_list_divider)
                .size(pxToDp(16))
                .marginResId(R.dimen.list_divider_height)
                .build())
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(questionViewModel.hotProblems) {
            // The first page replaces the list and later pages append to it; when isNotEmpty
            // rejects a page, nothing is added and loadingComplete gets false as its second
            // argument.
            if (mCurrPage == FIRST_PAGE) mItems.clear()
            if (isNotEmpty(it)) mItems.addAll(it)
            loadingComplete(true, isNotEmpty(it))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        tv_all_cate.setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            startActivity(Intent(this, QuestionCategoryActivity::class.java))
            // The category and detail screens both open with the same enter animation while this
            // page stays.
            overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay)
        }
    }

    override fun loadData(page: Int) {
        questionViewModel.loadHotProblems(page)
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: ProblemEntity, position: Int) {
        super.onItemClick(view, holder, item, position)
        if (beFastClick()) return
        val bundle = Bundle()
        // QuestionDetailActivity reads the keys value_1 and value_2; an item with a null id sends
        // 0, which that screen treats as invalid and finishes on.
        bundle.putInt("value_1", item.id?.toInt() ?: 0)
        bundle.putString("value_2", item.title)
        val intent = Intent(this, QuestionDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay)
    }

    override fun getAdapter(): ProblemAdapter {
        // The adapter is given mItems itself, the same list that the hotProblems observer clears
        // and fills.
        return ProblemAdapter(this, mItems)
    }
}
