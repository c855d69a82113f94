/*
 * Runs a tabbed search screen with seven result tabs in a pager, a search box, a tag cloud of past
 * searches saved in shared preferences, a two-column hot-word grid, and a horizontal strip of
 * anchors, the last two loaded through SearchViewModel. getContentViewId reads the starting tab,
 * initViews wires the input and history widgets and asks the view model for hot words and anchors,
 * getData builds the tabs and selects the starting one, and initObserve renders the loaded lists.
 * Every search path (keyboard action, history tag, hot word) ends in performSearch. performSearch
 * trims and caps the query, updates history unless saveHistory was cleared, and pushes the query
 * into every added IFragment. The query, saveHistory and the companion source label are shared
 * across these paths.
 */
package com.nordetra.fsapplication.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity
import com.nordetra.fsapplication.mvp.entity.AnchorSearchEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.getColor
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.AddSubsActivity
import com.nordetra.fsapplication.mvp.ui.adapter.HotAdapter
import com.nordetra.fsapplication.mvp.ui.adapter.feed.AnchorSearchAdapter
import com.nordetra.fsapplication.mvp.ui.dialog.TipsDialog
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectActivityFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectShortVideoFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.CollectVideoFragment2
import com.nordetra.fsapplication.mvp.ui.fragment.collect.LiveSearchFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAllFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchAnchorFragment
import com.nordetra.fsapplication.mvp.ui.fragment.collect.SearchCardFragment
import com.nordetra.fsapplication.mvp.ui.fragment.tv.TvFragment
import com.nordetra.fsapplication.mvp.viewmodel.SearchViewModel
import com.nordetra.fsapplication.util.KeyboardUtils
import com.nordetra.fsapplication.util.analytics.PageType
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.util.analytics.TrackEvents2
import com.nordetra.fsapplication.util.decoration.CenterSnapHelper
import com.nordetra.fsapplication.widget.HorizontalRecyclerView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_search_layout.*
import me.jessyan.art.base.delegate.IFragment
import me.jessyan.art.utils.SharedPrefsHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class SearchActivityX : Hilt_SearchActivityX<TabPagerEntity>() {

    //argument
    private var tabIndex: Int = 0
    /**
     * Loaded in initViews and then changed in place through ArrayList casts in performSearch and
     * the delete dialog, so the tag adapter built over it always sees the current entries.
     */
    private lateinit var searchList: List<String>

    private var hotAdapter: HotAdapter? = null
    /**
     * Cleared by history-tag and hot-word clicks so the next performSearch skips history;
     * performSearch sets it back to true.
     */
    private var saveHistory = true

    companion object {

        /**
         * Puts the starting tab index under value_1, which getContentViewId reads back; selectTab
         * later clamps it to the last tab.
         */
        @JvmStatic
        fun start(context: Context, i: Int) {
            val intent = Intent(context, SearchActivityX::class.java)
            val bundle = Bundle()
            bundle.putInt("value_1", i)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        // 来源
        var source = "自定义输入"
    }

    /**
     * Hides the keyboard tied to searchEt before the activity closes, including when searchTv
     * calls finish.
     */
    override fun finish() {
        KeyboardUtils.hideKeyboard(searchEt)
        super.finish()
    }

    override fun getContentViewId(): Int {
        // Read here so tabIndex is already set when getData calls selectTab.
        tabIndex = intent.getIntExtra("value_1", 0)
        return R.layout.activity_search_layout
    }

    val customLabel = "自定义输入"
    private val hotLabel = "热词"
    val historyLabel = "历史记录"

    /**
     * Activity-scoped view model, the same instance that obtainViewModel hands to the base class.
     */
    private val searchModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Last committed search term: getContent copies it into new fragments under value_3, and
     * performSearch pushes it into fragments that already exist.
     */
    var query = ""

    /**
     * Picks the fragment by pager position, not by the number stored in TabPagerEntity, so
     * position 3 (资讯, stored as 5) maps to SearchCardFragment. Positions past 6 get a TvFragment
     * with no arguments.
     */
    override fun getContent(pos: Int): Fragment {
        val bundle = Bundle()
        val tabName = mItems[pos].title
        bundle.putString("tab_name", tabName.toString())
        bundle.putString("value_3", query)
        return when (pos) {
            0 -> {
                //综合
                SearchAllFragment().apply {
                    arguments = bundle
                }
            }
            1 -> {
                //视频
                CollectVideoFragment2().apply {
                    arguments = bundle
                }
            }
            2 -> {
                //直播
                LiveSearchFragment().apply {
                    arguments = bundle
                }
            }
            3 -> {
                //资讯
                SearchCardFragment().apply {
                    arguments = bundle
                }
            }
            4 -> {
                //醒目一拍
                CollectShortVideoFragment().apply {
                    arguments = bundle
                }
            }
            5 -> {
                //醒目号
                SearchAnchorFragment().apply {
                    arguments = bundle
                }
            }
            6 -> {
                //活动
                CollectActivityFragment().apply {
                    arguments = bundle
                }
            }
            else -> {
                TvFragment()
            }
        }
    }

    override fun getData() {
        // Titles and order here must match the position branches in getContent; the second values
        // are not in positional order.
        mItems.add(TabPagerEntity("综合", 0))
        mItems.add(TabPagerEntity("视频", 1))
        mItems.add(TabPagerEntity("直播", 2))
        mItems.add(TabPagerEntity("资讯", 5))
        mItems.add(TabPagerEntity("醒目一拍", 3))
        mItems.add(TabPagerEntity("醒目号", 4))
        mItems.add(TabPagerEntity("活动", 6))
        // Equals the tab count, seven, so the pager does not destroy fragments for tabs out of
        // view, and the setData loop in performSearch can still reach them.
        mPager?.offscreenPageLimit = mItems.size
        initPager()
        selectTab(tabIndex)


        // After 240 ms the field is made focusable, focused and given the soft keyboard.
        searchEt.postDelayed({
            searchEt.isFocusable = true
            searchEt.isFocusableInTouchMode = true
            searchEt.requestFocus()
            KeyboardUtils.showKeyboard(searchEt)
        }, 240)

        // The listener is attached after selectTab, so the first tab shown does not produce a
        // page-view event here; only later page changes do.
        mPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                TrackEvents.trackPageView(PageType.SEARCH_PAGE, mItems[position].title.toString())
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    override fun initObserve() {
        super.initObserve()
        // A null or empty hot list hides the whole hot section; otherwise the adapter's data is
        // replaced.
        observeLiveData(this,searchModel.getHotList()){
            if (it != null && !it.isEmpty()) {
                hotLayout.visibility = View.VISIBLE
                hotAdapter?.setNewData(it)
            } else {
                hotLayout.visibility = View.GONE
            }
        }
        // Non-empty anchor lists reveal the title row and fill rc_content; empty lists leave the
        // section hidden as set in initViews.
        observeLiveData(this,searchModel.getSearchAnchors()) {
            if(it.isNotEmpty()) {
                findViewById<RelativeLayout>(R.id.ll_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title).text = "热门醒目号"
                var rcContent = findViewById<HorizontalRecyclerView>(R.id.rc_content)
                // The layout manager, adapter and snap helper are each created only on the first
                // emission; later emissions only swap the data through setmItems.
                if (rcContent.layoutManager == null) {
                    val horizontalLayoutManager = LinearLayoutManager(this)
                    horizontalLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    rcContent.layoutManager = horizontalLayoutManager
                }
                if (rcContent.adapter == null) {
                    rcContent.adapter = AnchorSearchAdapter(this, it)
                    (rcContent.adapter as AnchorSearchAdapter).setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<AnchorSearchEntity> {
                        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: AnchorSearchEntity, position: Int) {

                            // Opens the personal page for the tapped anchor's userid.
                            PersonalHomePageActivity.start(this@SearchActivityX,2,item.userid)
                        }
                    })
                } else {
                    (rcContent.adapter as AnchorSearchAdapter).setmItems(it)
                }
                // A null onFlingListener is used as the sign that no snap helper has been attached
                // yet, so repeated emissions attach only one.
                if (rcContent.onFlingListener == null){
                    val snapHelper = CenterSnapHelper()
                    snapHelper.attachToRecyclerView(rcContent)
                }
                rcContent.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The clear button stays hidden until the text watcher sees text, and the anchor title row
        // stays hidden until anchors arrive.
        deleteStrImg.visibility = View.GONE
        ll_change.visibility = View.INVISIBLE
        ll_title.visibility = View.GONE
        tv_more.setOnClickListener {
            startActivity(Intent(this,AddSubsActivity::class.javaObjectType))
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
        }
        img_more.setOnClickListener { tv_more.performClick() }
        searchList = SharedPrefsHelper.getInstance().getList<String>("pre_key_search_history")
        // Falls back to an empty ArrayList when the stored list is missing, so the later ArrayList
        // casts and isEmpty checks work.
        if (searchList == null) {
            searchList = arrayListOf()
        }
        if (searchList.isEmpty()) {
            tip.visibility = View.GONE
            tip1.visibility = View.GONE
        } else {
            tip.visibility = View.VISIBLE
            tip1.visibility = View.VISIBLE
        }
        tag_layout.adapter = object : TagAdapter<Any?>(searchList) {
            @SuppressLint("SetTextI18n")
            override fun getView(parent: FlowLayout, position: Int, t: Any?): View {
                val tv = LayoutInflater.from(this@SearchActivityX)
                    .inflate(R.layout.layout_search_tag_item, parent, false) as TextView
                val value = searchList[position]
                // Shows at most 8 characters: a 12-character entry displays its first 8 followed
                // by "...", a 5-character entry is shown whole.
                val substring = value.subSequence(0, 8.coerceAtMost(value.length))
                tv.text = "${substring}${if (value.length > 8) "..." else ""}"
                return tv
            }
        }
        // Searching a stored entry leaves it where it is in history, because saveHistory is
        // cleared first. source is assigned after setText because the text watcher resets it to
        // customLabel.
        tag_layout.setOnTagClickListener { view, position, parent ->
            saveHistory = false
            searchEt.setText(searchList[position])
            searchEt.setSelection(searchList[position].length)
            source = historyLabel
            performSearch()
            true
        }

        hotAdapter = HotAdapter()
        hotRv.layoutManager = GridLayoutManager(this, 2)
        hotRv.adapter = hotAdapter
        // Hot-word taps go to onItemClick, which searches the same way as history tags but labels
        // the source as hotLabel.
        hotAdapter?.setOnItemClickListener(::onItemClick)
        // actionId 0 is IME_ACTION_UNSPECIFIED and 3 is IME_ACTION_SEARCH. With a key event, only
        // ACTION_UP searches, so one Enter press does not search twice for its down and up events.
        searchEt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == 0 || actionId == 3) {
                if (event != null) {
                    if (event.action != KeyEvent.ACTION_UP) {
                    } else {
                        performSearch()
                    }
                } else {
                    performSearch()
                }
                return@setOnEditorActionListener true
            }
            false
        }
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every text change, including setText from the tag and hot-word paths, marks the
                // source as custom input.
                source = customLabel
                if (TextUtils.isEmpty(editable.toString())) {
                    deleteStrImg.visibility = View.GONE
                } else {
                    deleteStrImg.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // After confirmation, the stored history is overwritten with an empty list and the
        // in-memory list is cleared in place, so the tag cloud empties without a new adapter.
        delHistoryImg.setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            val dialog = TipsDialog<String>(this)
            dialog.setCallback(object : TipsDialog.Callback<String> {
                override fun onEnsure(value: String?) {
                    tip.visibility = View.GONE
                    tip1.visibility = View.GONE
                    SharedPrefsHelper.getInstance().putList("pre_key_search_history", arrayListOf<String>())
                    (searchList as ArrayList<String>).clear()
                    tag_layout.adapter.notifyDataChanged()
                }

                override fun onCancel(value: String?) {


                }
            })
            dialog.showWithButtons("确定删除？", "确认", "取消", "")
        }
        // Emptying the field triggers the text watcher, which hides this button again. The
        // keyboard reopens only while the suggestion panel is showing.
        deleteStrImg.setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            searchEt.setText("")
            if (searchLayout.visibility == View.VISIBLE) {
                KeyboardUtils.showKeyboard(searchEt)
            }
        }
        searchTv.setOnClickListener {
            finish()
        }

        // Tapping the field brings back the suggestion panel that performSearch hides, and
        // re-syncs the history header with the list.
        searchEt.setOnClickListener {
            source = customLabel

            searchLayout.visibility = View.VISIBLE
            if (searchList.isEmpty()) {

                tip.visibility = View.GONE
                tip1.visibility = View.GONE
            } else {
                tip.visibility = View.VISIBLE
                tip1.visibility = View.VISIBLE
            }
        }
        // Both results arrive through the observers registered in initObserve.
        searchModel.loadHot()
        searchModel.loadAnchors()
    }

    //选中头部标签
    fun selectTab(index: Int) {
        // Only the upper bound is clamped: an index of 9 selects tab 6, the last of seven.
        mPager?.currentItem = index.coerceAtMost((mItems.size - 1))
    }

    override fun obtainViewModel(): SearchViewModel {
        return searchModel
    }

    /**
     * Same flow as a history-tag click, using the tapped hot item's name as the query.
     */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        saveHistory = false
        searchEt.setText(hotAdapter!!.getItem(position)!!.name)
        searchEt.setSelection(hotAdapter!!.getItem(position)!!.name.length)
        source = hotLabel
        performSearch()
    }

    override fun onPause() {
        // Passes "search_page" to TrackEvents.setUserId on pause; onResume calls resetUserId with
        // the same value.
        TrackEvents.setUserId("search_page")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("search_page")
    }

    override fun setTabTextColor(simplePagerTitleView: SimplePagerTitleView) {
        // Unselected tab titles use font_333333 and the selected one uses yellow_EEBD48.
        simplePagerTitleView.normalColor = getColor(this,R.color.font_333333)
        simplePagerTitleView.selectedColor = getColor(this,R.color.yellow_EEBD48)
    }

    override fun getTitleText() = "搜索页"

    override fun isImmersionBlack() = true

    override fun needImmersionBar(): Boolean {
        return true
    }

    private fun performSearch() {
        KeyboardUtils.hideKeyboard(searchEt)
        // The predicate drops spaces and control characters at both ends; an input made only of
        // those counts as empty and shows the toast.
        query = searchEt.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(query)) {
            shortToast("请输入搜索的关键字")
            return
        }
        // Only the query is cut: a 25-character input searches and stores its first 18 characters,
        // while the field keeps the full text.
        if (query.length > 18) {
            query = query.substring(0, 18)
        }

        if (saveHistory) {
            // A new query goes to the front after the list is cut to 9 entries, so history holds
            // at most 10. With 12 entries, indices 11, 10 and 9 are removed, leaving 9, and the
            // insert makes 10. An existing query is not moved to the front.
            if (!searchList.contains(query)) {
                if (searchList.size > 10) {
                    for (i in searchList.size - 1 downTo 9) {
                        (searchList as ArrayList<String>).removeAt(i)
                    }
                } else if (searchList.size == 10) {
                    (searchList as ArrayList<String>).removeAt(9)
                }
                (searchList as ArrayList<String>).add(0, query)
                tag_layout.adapter.notifyDataChanged()
                SharedPrefsHelper.getInstance().putList("pre_key_search_history", searchList)
            } else {
                // Each branch leaves saveHistory true, so only the search right after a tag or
                // hot-word click skips history.
                saveHistory = true
            }
        } else {
            saveHistory = true
        }

        TrackEvents2.trackSearchDone(query)
        // Hiding the suggestion panel reveals the result pager underneath.
        searchLayout.visibility = View.GONE
//        当前界面fragment刷新
        for (f in supportFragmentManager.fragments) {
            // Every added fragment that implements IFragment receives the query, so all created
            // tabs refresh, not only the visible one.
            if (f.isAdded && f is IFragment<*>) {
                f.setData(query)
            }
        }
    }
}
