// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_question_helper.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_question_helper

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.mRecyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.mRecyclerView)
val Fragment.mRecyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.mRecyclerView)
val Activity.tv_all_cate get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_all_cate)
val Fragment.tv_all_cate get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_all_cate)
