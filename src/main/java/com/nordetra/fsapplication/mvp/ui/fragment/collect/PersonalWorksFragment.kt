/*
 * Shows one user's works in a two-column staggered grid, filtered by a horizontal row of
 * selectable tabs. newInstance packs the tabs and the user id into the arguments, and
 * getContentViewId unpacks them into headItems and userId before the tab adapter is built or any
 * page is loaded. A tab click changes the selected flags on that same shared list and calls
 * autoLoading. loadData sends page, page size, tab id and user id to PersonPresenter. The reply
 * comes back through handleMessage, which replaces the list on the first page and appends to it on
 * later pages.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.fragment.BaseStateRefreshLoadingFragment
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.PersonInfoEntity
import com.nordetra.fsapplication.mvp.entity.PersonalWorkItemEntity
import com.nordetra.fsapplication.mvp.entity.PersonalWorksEntity
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter
import com.nordetra.fsapplication.mvp.ui.adapter.feed.PersonalWorkAdapter
import com.nordetra.fsapplication.util.ScreenUtils
import me.jessyan.art.mvp.Message

class PersonalWorksFragment : BaseStateRefreshLoadingFragment<PersonalWorkItemEntity, PersonPresenter>() {

    /**
     * Lateinit and filled only in getContentViewId, so any read before that throws. The same list
     * instance is handed to SelectorAdapter, so selection changes made on it are what the tab row
     * draws.
     */
    private lateinit var headItems: ArrayList<SelectorEntity>

    private var userId: String = ""

    /**
     * Reused across requests: each load overwrites the same four keys, so the map always holds
     * only the current page and tab.
     */
    private val requestParams = HashMap<String, String>()

    override fun getAdapter(): PersonalWorkAdapter {
        return PersonalWorkAdapter(mContext, mItems)
    }

    override fun getContentViewId(): Int {
        // value_1 holds the tabs built by newInstance. The first tab is preselected when none is,
        // so loadData always finds a selected tab.
        headItems = arguments?.getParcelableArrayList("value_1") ?: arrayListOf()
        userId = arguments?.getString("value_2") ?: ""

        if (headItems.isNotEmpty() && headItems.none { it.selected }) {
            headItems[0].selected = true
        }

        return R.layout.fragment_personal_works
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)

        when (message.what) {
            // Only what 1001 carries a PersonalWorksEntity, and every other code ends loading as a
            // failure.
            1001 -> {
                val data = message.obj as PersonalWorksEntity
                // The first page replaces the list and later pages append, so a tab switch that
                // reloads from the first page drops the previous tab's works.
                if (mCurrPage == FIRST_PAGE) {
                    mItems.clear()
                }

                if (data.list.isNotEmpty()) {
                    mItems.addAll(data.list!!)
                }
                // An empty page reports that there are no more pages, so scrolling stops asking
                // once the list is exhausted.
                loadingComplete(true, data.list.isNotEmpty())
            }
            else -> {
                loadingComplete(false)
            }
        }
    }

    override fun initView() {
        stateLayout?.setModeCoordinarH(ScreenUtils.screenWidth(mContext) - pxToDp(350))

        // The cast is nullable, so a layout without recycler_selector simply shows no tabs instead
        // of crashing.
        val selectorRecycler = getView(R.id.recycler_selector) as RecyclerView?

        if (selectorRecycler != null) {
            selectorRecycler.layoutManager = LinearLayoutManager(mContext).apply {
                orientation = RecyclerView.HORIZONTAL
            }

            val adapter = createHeadAdapter()
            // The listener keeps both the adapter and the fragment so one click can redraw the
            // tabs and reload the grid.
            adapter.setOnItemClickListener(SelectorClickListener(adapter, this))
            selectorRecycler.adapter = adapter
        }
    }

    override fun getLayoutManager(): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Example: on page 2 with a selected tab whose id is 7, the request carries page=2, pcount=20,
     * cid=7 and uid set to userId.
     */
    override fun loadData(page: Int) {
        if (headItems.isNotEmpty()) {
            requestParams["page"] = page.toString()
            requestParams["pcount"] = "20"

            // Taking the first match depends on at least one tab being selected, which
            // getContentViewId sets up and the click listener preserves.
            val selectedHeadItem = headItems.filter { it.selected }

            requestParams["cid"] = "${selectedHeadItem[0].id}"
            requestParams["uid"] = userId

            mPresenter.getPersonalContentList(
                Message.obtain(this),
                requestParams
            )
        } else {
            // Without tabs no request is made and loading ends as a failure.
            loadingComplete(false)
        }
    }

    override fun obtainPresenter(): PersonPresenter {
        return PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(activity))
    }

    override fun isShowDivider(): Boolean {
        return false
    }

    override fun onItemClick(
        view: View?,
        holder: RecyclerView.ViewHolder?,
        item: PersonalWorkItemEntity,
        position: Int
    ) {
        super.onItemClick(view, holder, item, position)

        // Converts the work into a HomeCardEntity so the shared card-click routing in TypeEnum can
        // open it. id mirrors contentid, image falls back to thumb only when image is null, and
        // url falls back to detail_url when url is null or empty.
        val homeCardEntity = HomeCardEntity()
        homeCardEntity.modelid = item.modelid.toString()
        homeCardEntity.contentid = item.id.toString()
        homeCardEntity.id = homeCardEntity.contentid
        homeCardEntity.image = item.image ?: item.thumb
        homeCardEntity.title = item.title
        homeCardEntity.url = if (!TextUtils.isEmpty(item.url)) item.url else item.detail_url


        TypeEnum.onCardClick(mContext, homeCardEntity)
    }

    override fun onItemLongClick(
        view: View?,
        holder: RecyclerView.ViewHolder?,
        data: PersonalWorkItemEntity?,
        position: Int
    ): Boolean {
        return false
    }

    private fun createHeadAdapter(): SelectorAdapter {
        return SelectorAdapter(mContext, R.layout.item_personal_works_selector, headItems)
    }

    /**
     * Binds each tab's text and selected flag to R.id.text, so the selected state decides how the
     * tab looks.
     */
    class SelectorAdapter(context: Context, layoutResId: Int, mItems: List<SelectorEntity>) :
        BaseItemAdapter<SelectorEntity>(context, layoutResId, mItems) {

        override fun convert(holder: CommonHolder, item: SelectorEntity, position: Int) {
            holder.setTextNotHide(R.id.text, item.text)
                .setSelected(R.id.text, item.selected)
        }
    }

    class SelectorClickListener(
        private val adapter: SelectorAdapter,
        private val fragment: PersonalWorksFragment
    ) : MultiItemTypeAdapter.OnItemClickListener<SelectorEntity> {
        override fun onItemClick(
            view: View?,
            holder: RecyclerView.ViewHolder,
            item: SelectorEntity,
            position: Int
        ) {
            // Tapping the tab that is already selected does nothing, so it causes no reload.
            if (item.selected) {
                return
            }

            // Clearing every flag before setting one keeps exactly one tab selected.
            // notifyDataSetChanged then redraws both the old and the new selection.
            fragment.headItems.forEach {
                it.selected = false
            }
            item.selected = true
            adapter.notifyDataSetChanged()
            fragment.autoLoading()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(data: ArrayList<PersonInfoEntity.TabEntity>?, mUid: String): PersonalWorksFragment {
            val instance = PersonalWorksFragment()
            instance.arguments = Bundle().apply {
                val tabs = arrayListOf<SelectorEntity>()
                data?.forEach {
                    tabs.add(SelectorEntity(it.id, it.title))
                }
                putParcelableArrayList("value_1", tabs)
                putString("value_2", mUid)
            }
            return instance
        }
    }
}
