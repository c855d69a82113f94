package tvprogram.library.module.tv.program.ui.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.ensureLogin
import com.nordetra.fsapplication.mvp.entity.TvProgramItemEntitiy
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.adapter.feed.TvProgramAdapter
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModel
import com.nordetra.fsapplication.tv.tracking.TvTracker
import dagger.hilt.android.AndroidEntryPoint

/**
 * 节目单: one day of a channel's programme, a page of the channel page's day tabs. The arguments
 * are value_1 (the date), value_2 (the channel id) and value_3 (the channel name). The subscribe
 * button of a row subscribes to that show or cancels the subscription.
 */
@AndroidEntryPoint
class TvProgramItemFragment : Hilt_TvProgramItemFragment<TvProgramItemEntitiy>() {

    private val viewModel by lazy { ViewModelProvider(this).get(TvViewModel::class.java) }

    private var date = ""
    private var channelId = ""
    private var channelName = ""

    override fun getContentViewId(): Int {
        date = arguments?.getString("value_1") ?: ""
        channelId = arguments?.getString("value_2") ?: ""
        channelName = arguments?.getString("value_3") ?: ""
        return R.layout.fragment_tv_program_item
    }

    override fun obtainViewModel(): TvViewModel = viewModel

    override fun getAdapter(): TvProgramAdapter = TvProgramAdapter(mContext!!, mItems)

    override fun isShowDivider(): Boolean = false

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.getProgramItemsLive()) { list ->
            mItems.clear()
            mItems.addAll(list)
            loadingComplete(true)
            // The list opens at the programme now playing.
            val playing = mItems.indexOfFirst { it.playing }
            if (playing > 0) {
                mRecyclerView?.scrollToPosition(playing)
            }
        }
        observeLiveData(viewModel.getShowIdLive()) { showId ->
            mItems.forEachIndexed { index, item ->
                if (item.show_id == showId) {
                    item.is_subscribe = !item.is_subscribe
                    mInnerAdapter?.notifyItemChanged(index)
                    TvTracker.trackSubscribe(channelName, item)
                }
            }
        }
    }

    override fun loadData(page: Int) {
        // The day's programme is one page.
        viewModel.loadProgramTitles(channelId, date)
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: TvProgramItemEntitiy, position: Int) {
        super.onItemClick(view, holder, item, position)
        if (view.id != R.id.tv_order || beFastClick()) {
            return
        }
        val showId = item.show_id ?: return
        if (!ensureLogin(requireContext())) {
            return
        }
        viewModel.toggleSubscribe(showId, item.is_subscribe)
    }
}
