/*
 * Shows a 4k content grid. getContentViewId reads a title and a content id from the intent extras
 * and finishes when the id is empty. initViews pads the root below the status bar and adds one
 * TvGridFragment that carries that id. A TvViewModel scoped to this activity is created lazily,
 * and its count LiveData supplies a color int that is painted on both root layouts. start() builds
 * the intent with the extras keys that are read back here, and onPause clears the visibility hints
 * of all attached fragments.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvGridFragment
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModel
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.setActivityPageParams
import com.gyf.immersionbar.ImmersionBar

class Tv4kActivity : Hilt_Tv4kActivity() {

    /**
     * ViewModelProvider(this) uses this activity's store, so obtainViewModel and initObserve get
     * the same instance, which is kept across configuration changes.
     */
    private val viewModelLazy: Lazy<TvViewModel> = lazy {
        ViewModelProvider(this).get(TvViewModel::class.java)
    }

    private var titleText: String = "4k"
    private var contentId: String = ""

    override fun obtainViewModel(): TvViewModel = getViewModel()

    override fun getContentViewId(): Int {
        // A missing extra gives an empty title, not the "4k" default, so the default holds only
        // until this method runs.
        titleText = intent.getStringExtra("value_1") ?: ""
        contentId = intent.getStringExtra("value_2") ?: ""
        // finish() does not return early: the layout id is still returned and setup goes on for
        // this pass.
        if (TextUtils.isEmpty(contentId)) {
            finish()
        }
        return R.layout.activity_xingmu_tv_4k
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getTitleText(): String = titleText


    override fun initObserve() {
        super.initObserve()
        observeLiveData(this, getViewModel().getCountLive()) {
            // Both views are looked up on each emission and skipped if absent, so the layout may
            // leave out either one.
            findViewById<FrameLayout>(R.id.fl_root)?.setBackgroundColor(it)
            findViewById<LinearLayout>(R.id.ll_root)?.setBackgroundColor(it)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setActivityPageParams(this, pageConfig)

        findViewById<FrameLayout>(R.id.fl_root)?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        val fragmentManager = supportFragmentManager
        // After recreation the fragment manager restores the earlier grid, so adding only when the
        // list is empty avoids stacking a second copy.
        if (fragmentManager.fragments.isEmpty()) {
            val fragment = TvGridFragment().apply {
                arguments = Bundle().apply {
                    // The grid receives the content id under "value_1", the same key the intent
                    // uses for the title.
                    putString("value_1", contentId)
                }
                setMenuVisibility(true)
                userVisibleHint = true
            }
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.fl_container, fragment)
            transaction.commit()
        }
    }

    private fun getViewModel(): TvViewModel = viewModelLazy.value

    override fun onPause() {
        super.onPause()

        supportFragmentManager.fragments.forEach {
            it.userVisibleHint = false
            it.setMenuVisibility(false)
        }
    }

    /**
     * This is set at construction, so it exists before initViews passes it to
     * setActivityPageParams.
     */
    private val pageConfig: PageTrackParams = PageTrackParams.of(PageType.MORE_CONTENT_LIST_PAGE)

    companion object {

        // These extras keys must match the ones read in getContentViewId, and an empty cid makes
        // the new activity finish at once.
        fun start(context: Context, title: String, cid: String) {
            Intent(context, Tv4kActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("value_1", title)
                    putString("value_2", cid)
                })
                context.startActivity(this)
            }
        }

    }

}
