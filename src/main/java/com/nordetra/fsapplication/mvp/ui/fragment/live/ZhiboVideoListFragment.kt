/*
 * Shows a two-column grid of video entries loaded page by page from ZhiboViewModel, filtered by a
 * title passed in the fragment arguments. The arguments are read when the layout is requested, and
 * initData optionally recolors the background from a card color. Each page arriving through
 * videoList replaces the list on the first page and is appended on later pages. A tapped item is
 * handed to the host activity for playback.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.entity.ZhiboVideoEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.ZhiboActivityXMix
import com.nordetra.fsapplication.mvp.ui.adapter.feed.ZhiboVideoAdapter
import com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel

class ZhiboVideoListFragment: VideoBaseRefreshLoadingFragment<ZhiboVideoEntity>() {


    private var title = ""

    private var cardColor = ""

    override fun getContentViewId(): Int {
        // A missing argument becomes an empty string, so an absent card color leaves the white
        // background in place.
        title = arguments?.getString("value_1") ?: ""
        cardColor = arguments?.getString("card_color") ?: ""
        return R.layout.fragment_video_list
    }


    override fun initData() {
        super.initData()

        stateLayout?.setBackgroundColor(resources.getColor(com.luck.picture.lib.R.color.white))

        mRecyclerView?.setPadding(pxToDp(9),0,pxToDp(9), pxToDp(60))

        //不为空，换肤
        if(!TextUtils.isEmpty(cardColor)){
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so a bad
            // card_color value fails here.
            val colorColor = Color.parseColor(cardColor)
            stateLayout?.setBackgroundColor(colorColor)
            //适配下拉加载更多的背景色
            stateLayout?.setBgColor(colorColor)
        }

    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(requireViewModel().videoList) { dp ->
            if(mCurrPage == FIRST_PAGE){
                mItems.clear()
            }
            if (dp.isNotEmpty()) {
                mItems.addAll(dp)
            }
            // Passes whether this page returned any items.
            loadingComplete(true, dp.isNotEmpty())
        }
    }

    override fun loadData(more: Int) {
        requireViewModel().loadVideos(title, more)
    }

    override fun getAdapter(): ZhiboVideoAdapter {
        return ZhiboVideoAdapter(mContext!!, mItems)
    }

    override fun getLayoutManager(): GridLayoutManager {
        return GridLayoutManager(activity, 2)
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: ZhiboVideoEntity, position: Int) {
        super.onItemClick(view, holder, item, position)
        if (beFastClick()) {
            return
        }

      // Taps from any other host activity do nothing.
      if(activity is ZhiboActivityXMix){
          (activity as ZhiboActivityXMix).playVideo(item.video,item.title,false)
      }


    }

    /**
     * The ViewModel is created on first use, scoped to this fragment, and then reused.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(ZhiboViewModel::class.java)
    }

    private fun requireViewModel(): ZhiboViewModel {
        return viewModelLazy.value
    }

    override fun obtainViewModel(): ZhiboViewModel = requireViewModel()
}
