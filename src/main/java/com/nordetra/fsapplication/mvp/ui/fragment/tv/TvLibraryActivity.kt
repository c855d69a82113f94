/*
 * Shows a program library: a list of category headers, each with selectable subcategories, beside
 * a paged grid of items loaded through TvViewModel. initViews sets up the header list and requests
 * categories. The heads observer stores them, marks each header's first subcategory selected and
 * refreshes. loadData turns the selections into one comma-separated id string per page request,
 * and the items observer fills mItems. Item clicks are tracked and then opened through
 * TypeEnum.onCardClick.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.app.AppConstants
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity
import com.nordetra.fsapplication.mvp.entity.TvLibraryItemEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivityX
import com.nordetra.fsapplication.mvp.ui.adapter.feed.TvLibaryHeadAdapter
import com.nordetra.fsapplication.mvp.ui.adapter.feed.TvLibraryAdapter
import com.nordetra.fsapplication.mvp.viewmodel.TvViewModel
import com.nordetra.fsapplication.tv.tracking.TvTracker
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents

class TvLibraryActivity : Hilt_TvLibraryActivity<TvLibraryItemEntity>() {

    /**
     * Subcategory passed to the tracking calls; the heads observer and header clicks set it.
     */
    private var selectedHeader: TvLibaryHeadEntity? = null
    private lateinit var headerAdapter: TvLibaryHeadAdapter
    private lateinit var headerItems: ArrayList<TvLibaryHeadEntity>

    override fun getAdapter(): TvLibraryAdapter {
        // Exposure tracking runs from the adapter's own click callback, with whichever subcategory
        // is current at that moment.
        return TvLibraryAdapter(this@TvLibraryActivity, mItems, gridMode).apply {
            setItemClickListener { item: TvLibraryItemEntity, position: Int ->
                TvTracker.trackLibraryItemExposure(item, selectedHeader)
            }
        }
    }

    private var gridMode = false

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // gridMode is false as declared and never changed here, so the grid has 2 columns; true
        // would give 3.
        return GridLayoutManager(this@TvLibraryActivity, if (gridMode) 3 else 2)
    }

    //设置title
    override fun getTitleText() = "节目库"

    override fun needImmersionBar() = true

    override fun isImmersionBlack() = true

    override fun isShowDivider() = false

    override fun getContentViewId(): Int = R.layout.activity_tv_library

    private val viewModelLazy: Lazy<TvViewModel>
    private fun getViewModel() = viewModelLazy.value

    init {
        // Deferred, so the provider is built on the first getViewModel call rather than while the
        // activity is being constructed.
        viewModelLazy = lazy {
            ViewModelProvider(this@TvLibraryActivity).get(
                TvViewModel::class.java
            )
        }
    }

    override fun obtainViewModel(): TvViewModel = getViewModel()

    override fun initObserve() {
        super.initObserve()
        observeLiveData(getViewModel().getLibraryHeadsLive()) { data ->
            if (data.isNullOrEmpty()) {
                loadingComplete(true, false)
                return@observeLiveData
            }
            headerItems.clear()
            headerItems.addAll(data)

            // After the loop, selectedHeader holds the first subcategory of the last header that
            // has any.
            for (entity in headerItems) {
                if (entity.child.isNotEmpty()) {
                    val child = entity.child!!
                    child[0].selected = true
                    selectedHeader = entity.child?.get(0)
                }
            }
            headerAdapter.notifyDataSetChanged()
            onRefresh();
            onRefresh();

        }
        observeLiveData(getViewModel().getLibraryItemsLive()) { data ->
            if (mCurrPage == FIRST_PAGE) {
                mItems.clear()
            }
            if (data.isNotEmpty()) {

                mItems.addAll(data)
            }
            // The second flag is whether this page returned any items.
            loadingComplete(true, data.isNotEmpty())
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        headerItems = ArrayList()
        findViewById<ImageView>(R.id.img_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (beFastClick()) return
                SearchActivityX.start(this@TvLibraryActivity, 1)
            }
        })
        headerAdapter = TvLibaryHeadAdapter(this, headerItems)
        findViewById<RecyclerView>(R.id.rc_cates).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_cates).adapter = headerAdapter
        headerAdapter.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener<TvLibaryHeadEntity> {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                item: TvLibaryHeadEntity?,
                position: Int
            ) {
                // The clicked list position is used as an index into the header's child list;
                // getOrNull yields null when it is out of range.
                selectedHeader = item?.child?.getOrNull(position)
                onRefresh()

                // A null child list or an out-of-range position throws here. The exception is
                // caught and printed, so only the tab name and tab tracking are skipped; the
                // refresh has already been requested.
                try {
                    AppConstants.featuredTabName = item?.child!![position].name
                    TrackEvents.trackTabClick(
                            PageType.PROGRAM_LIBRARY_PAGE,
                            AppConstants.featuredTabName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Categories come back through the heads observer, which then triggers the first content
        // load.
        getViewModel().loadLibraryCates()
    }

    /**
     * 请求下一页数据
     *
     * @param page 下一页页码
     */
    override fun loadData(page: Int) {
        // headerItems is only assigned in initViews, so no request is made before then.
        if (!this::headerItems.isInitialized) {
            return
        }
        var params = StringBuffer()
        // Each header adds one entry, in order: the selected child's catid, or 0 if the header has
        // no children. For example, selections 12, no children and 7 give "12,0,7". A header with
        // children but none selected adds only the comma, as in "12,,7".
        for ((index, entity) in headerItems.withIndex()) {
            if (index > 0) {
                params.append(",")
            }
            if (entity.child.isNullOrEmpty()) {//没有第二层分类的id
                params.append("0")
            } else {
                entity.child?.find { it.selected }?.apply {
                    params.append(this.catid)
                }
            }
        }
        getViewModel().loadLibraryContents(params.toString(), page)
    }

    override fun onItemClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        item: TvLibraryItemEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)
        // Ignores a fast repeat tap after the base handling, so neither tracking nor navigation
        // runs for it.
        if (beFastClick()) return
        TvTracker.trackLibraryItemClick(item, selectedHeader, position)

        // Copies the item into a HomeCardEntity, with thumb as image and static_url as url, for
        // the shared card routing.
        TypeEnum.onCardClick(this, HomeCardEntity().apply {
            modelid = item.modelid
            title = item.title
            image = item.thumb
            url = item.static_url
            contentid = item.contentid
        })
    }

    override fun onPause() {
        super.onPause()
        // The same page string goes to setUserId on pause and to resetUserId on resume.
        TrackEvents.setUserId("program_library_page")
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("program_library_page")
    }

}
