/*
 * Shows a paged list of live-stream cards that is either a search result or a category feed,
 * depending on whether a keyword argument exists. getContentViewId stores the arguments, and
 * loadData then calls searchLives or loadCards on the CollectPariseViewModel. The observer in
 * initObserve rebuilds mItems from that view model's cards LiveData. setData lets the host replace
 * the keyword and restart loading. Item taps are reported to EventTracker and opened through
 * TypeEnum as a LIVES card.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.modle.personal.User
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HeaderLiveAdapter
import com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel
import com.nordetra.fsapplication.tracking.EventTracker

class LiveSearchFragment : MyLikeLiveBaseFragment<HomeCardEntity>() {
    private var category = ""

    private var tabName: String? = null
    /**
     * A null keyword means feed mode through loadCards, an empty string means search mode using
     * the host activity's query, and any other text is searched as it is.
     */
    private var keyword: String? = null
    private var showHeader:Boolean = false

    /**
     * Created lazily against this fragment, so loading, observing and obtainViewModel all share
     * one instance.
     */
    private val viewModel: CollectPariseViewModel by lazy {
        ViewModelProvider(this).get(CollectPariseViewModel::class.java)
    }


    override fun getContentViewId(): Int {
        // The fields are filled as a side effect of supplying the layout id, so they hold their
        // defaults until this method has run.
        category = arguments?.getString("value_1") ?: ""
        showHeader = arguments?.getBoolean("value_2", false) ?: false
        keyword = arguments?.getString("value_3")
        tabName = arguments?.getString("tab_name")
        return R.layout.smartrefresh_layout_fragment
    }

    override fun isShowDivider():Boolean = false

    override fun initData() {
        super.initData()
        mRecyclerView?.setPadding(pxToDp(12),0,pxToDp(7),pxToDp(6))
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.cards) {
            // A first-page result replaces the list and later pages append to it, so page 1 and
            // then page 2 of ten items each leave twenty items.
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (isNotEmpty(it)) {
                mItems.addAll(it)
            }
            // The second flag is false whenever the delivered page is empty.
            loadingComplete(true, isNotEmpty(it))
        }
    }


    override fun loadData(vPage: Int) {
        keyword?.also {
            // For example, a keyword of "" becomes the SearchActivityX query, say "music", which
            // is also given to the adapter; the cast requires the host activity to be
            // SearchActivityX.
            if (TextUtils.isEmpty(it)) {
                keyword = (activity as SearchActivityX).query
                (mInnerAdapter as HeaderLiveAdapter).setKeyword(keyword?:"")
            }
            viewModel.searchLives(keyword ?: "", vPage)
        } ?: viewModel.loadCards(showHeader, category, vPage)

    }

    override fun setData(data: Any?) {
        super.setData(data)
        // A null value switches the fragment back to feed mode on the next load.
        keyword = data as String?
        (mInnerAdapter as? HeaderLiveAdapter)?.setKeyword(keyword ?: "")
        autoLoading()
    }

    override fun getAdapter(): HeaderLiveAdapter = HeaderLiveAdapter(mContext!!, mItems, true).apply {
        // This listener only reports an exposure event; opening the card happens in onItemClick.
        setClickListener { item, _ ->
            EventTracker.reportSearchResultExposure(item, null, tabName)
        }
    }

    override fun obtainViewModel(): CollectPariseViewModel = viewModel

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: HomeCardEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        EventTracker.reportSearchResultClick(item, null, tabName, position)
        // A fresh entity is sent instead of the item itself, with the LIVES model id and tips 1
        // forced, falling back to thumb when image is null and to id when contentid is null.
        TypeEnum.onCardClick(
            requireContext(),
            HomeCardEntity().apply {
            modelid = TypeEnum.Linkype.LIVES.value
            this.title = item.title
            if (item.user != null) {
                        // The copied user keeps only the image and the nickname, with empty text
                        // for a missing nickname.
                        this.user = User().apply {
                            this.nickname = item.user?.nickname?:""
                            this.image = item.user?.image
                        }
            }
            this.url = item.url
            this.tips = 1
            this.image = item.image ?: item.thumb
            this.contentid = item.contentid ?: item.id
        })
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
