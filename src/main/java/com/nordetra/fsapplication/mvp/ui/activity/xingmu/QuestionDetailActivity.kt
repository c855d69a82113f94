/*
 * Shows one help question: the question id and title come from the launching intent,
 * QuestionViewModel loads the problem detail, and a WebPageFragment then shows the detail's
 * share_url. The two buttons tv_sure and tv_cancel send the user's answer through dealProblem.
 * Both the loaded is_solve value and every later dealResult decide which button shows as selected.
 * One button is selected at a time, except when is_solve is neither 1 nor 2, where both stay open.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.fragment.home.WebPageFragment
import com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_question_detail.*

/**
 * 问题帮助网页
 */
@AndroidEntryPoint
class QuestionDetailActivity : Hilt_QuestionDetailActivity() {
    private val questionViewModel: QuestionViewModel by viewModels()

    private var title: String? = null

    private var questionId: Int = 0

    override fun obtainViewModel(): QuestionViewModel {
        return questionViewModel
    }

    override fun getContentViewId(): Int {
        // The keys value_1 and value_2 match what QuestionHelperActivity puts in the bundle; a
        // missing id becomes 0, and an id of 0 or below calls finish, though the layout id is
        // still returned.
        questionId = intent.getIntExtra("value_1", 0)
        title = intent.getStringExtra("value_2")
        if (questionId <= 0) {
            finish()
        }
        return R.layout.activity_question_detail
    }

    override fun getTitleText(): String? = title
    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun initObserve() {
        super.initObserve()
        // A true result selects tv_sure and frees tv_cancel, and false does the reverse.
        observeLiveData(questionViewModel.dealResult) {
            applyButtonState(tv_sure, it)
            applyButtonState(tv_cancel, !it)
        }

        observeLiveData(questionViewModel.problemDetail) {
            // A null detail ends loading with 1 and skips the rest, while a non-null one ends it
            // with 0 before the views are filled.
            if (it == null) {
                loadingComplete(1)
                return@observeLiveData
            } else
                loadingComplete(0)

            tv_title.text = it.title
            // The fragment is added only while the manager holds none, so a later emission of
            // problemDetail keeps the first page instead of stacking another.
            if (supportFragmentManager.fragments.isEmpty()) {
                val fragment = WebPageFragment.newInstance(it.share_url).apply {
                    forceLoad = true
                    userVisibleHint = true
                    setMenuVisibility(true)
                }
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.webContainer, fragment)
                }.commit()
            }
            // 根据处理状态设置按钮
            when (it.is_solve) {
                // For example, is_solve 2 selects tv_cancel and leaves tv_sure enabled, so the
                // user can still switch to the other answer.
                2 -> {
                    applyButtonState(tv_cancel, true)
                    applyButtonState(tv_sure, false)
                }
                1 -> {
                    applyButtonState(tv_cancel, false)
                    applyButtonState(tv_sure, true)
                }
                else -> {
                    applyButtonState(tv_cancel, false)
                    applyButtonState(tv_sure, false)
                }
            }
        }
    }

    // A selected button is also disabled and unclickable, so the answer already given cannot be
    // sent twice; the unselected button is enabled again.
    private fun applyButtonState(view: View, isChecked: Boolean) {
        view.apply {
            isClickable = !isChecked
            isEnabled = !isChecked
            isSelected = isChecked
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        tv_cancel.setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            questionViewModel.dealProblem(questionId, false)
        }
        tv_sure.setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            questionViewModel.dealProblem(questionId, true)
        }
    }

    override fun loadData() {
        // This is the same id read from the intent in getContentViewId.
        questionViewModel.loadProblemDetail(questionId)
    }
}
