/*
 * Hosts a single ChannelHomeFragment for a channel identified by a title and a cid passed as
 * intent extras, which start() builds. getContentViewId reads the extras into fields that
 * getTitleText and initViews use, and finishes the activity when no cid was given. Pausing reports
 * the column page and marks every fragment hidden. An event-bus post with tag "104" closes the
 * screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseActivity
import com.nordetra.fsapplication.mvp.modle.Channel
import com.nordetra.fsapplication.mvp.ui.fragment.home.ChannelHomeFragment
import com.nordetra.fsapplication.tracking.EventTracker
import com.nordetra.fsapplication.util.analytics.PageTrackParams
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.setActivityPageParams

import dagger.hilt.android.AndroidEntryPoint

import org.simple.eventbus.Subscriber

@AndroidEntryPoint
class NewsChildActivity : Hilt_NewsChildActivity() {
    /**
     * Replaced by the "value_1" extra in getContentViewId; a missing extra leaves the title empty,
     * not this default.
     */
    private var title =  "拼装页面"
    private var cid = ""

    override fun getContentViewId(): Int {
        // The keys "value_1" and "value_2" match the ones start() writes into the bundle.
        title = intent.getStringExtra("value_1") ?: ""
        cid = intent.getStringExtra("value_2")?:""
        // With no cid there is no channel to show, so the activity finishes, though the layout id
        // is still returned to the caller.
        if (TextUtils.isEmpty(cid)){
            finish()
        }
        return R.layout.activity_news_child
    }

    override fun getTitleText(): String {
        return title
    }

    override fun initViews(saveInstanceState: Bundle?) {
        val pageTracker = PageTrackParams.of(PageType.COLUMN_PAGE)
        setActivityPageParams(this,pageTracker)
        tvTitle?.text = getTitleText()
        val fragmentManager = supportFragmentManager
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only when none exists and a cid was given.
        if (fragmentManager.fragments.isEmpty() && !TextUtils.isEmpty(cid)) {
            val channel = Channel().apply {
                // The cid must be a decimal integer string, since toInt throws
                // NumberFormatException on anything else.
                id = cid.toInt()
                name = title
            }
            val f = ChannelHomeFragment.newInstance(
                channel,
                -1
            )
            // The fragment is flagged visible with its menu shown because it is the only content;
            // onPause sets both flags back to false on every fragment.
            f.setMenuVisibility(true)
            f.userVisibleHint = true
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container_layout, f)
                commit()
            }
        }
    }

    override fun isImmersionBlack() = true

    override fun obtainViewModel(): Nothing? {
        return null
    }

    override fun needImmersionBar(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        fun start(context: Context, title: String, cid: String) {
            val intent = Intent(context, NewsChildActivity::class.java)
            val bundle = Bundle()
            bundle.putString("value_1", title)
            bundle.putString("value_2", cid)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        // The column page is reported before the fragments are marked hidden.
        EventTracker.reportColumnPage()
        supportFragmentManager.let { fm ->
            fm.fragments.forEach {
                it.userVisibleHint = false
                it.setMenuVisibility(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports an entry with the current title, so returning to the screen counts
        // again.
        EventTracker.reportColumnEntry(title)
    }

    @Subscriber(tag = "104")
    fun onTabEvent(event: String?) {
        // The payload is ignored; any post with this tag closes the screen.
        finish()
    }
}
