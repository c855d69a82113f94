/*
 * Search screen that takes a keyword, keeps a recent-search history in shared preferences, shows
 * hot-search suggestions, and hands the keyword to the fragments of a six-page pager. initData
 * builds the history tag list, the tabs and the listeners, then asks the presenter for hot
 * searches; that list comes back through handleMessage as what 1001. Typing and submitting,
 * tapping a history tag, or tapping a hot item all end in search(). search() trims, caps and
 * records the keyword, then passes it to every page. The saveHistory flag is shared between these
 * paths: tag and hot-item taps clear it so a picked keyword is not recorded again, and search()
 * sets it back.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.Hot;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.HotAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.ComplexSearchFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.NewsSearchaFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.ShortVideoSearchaFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.LiveSearchFragment;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

@Deprecated
public class SearchActivity extends BaseActivity<IndexPresent> implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.page_tab)
    SlidingScaleTabLayout pagerTab;
    @BindView(R.id.rl_title)
    View titleBar;
    @BindView(R.id.et_key)
    EditText searchEt;
    @BindView(R.id.tv_key)
    TextView searchTv;
    @BindView(R.id.str_del_btn)
    View deleteStrImg;
    @BindView(R.id.taglayout_hot_search)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.layout_search_history)
    View searchLayout;
    @BindView(R.id.txt_tip)
    View tip;
    @BindView(R.id.txt_tip1)
    View tip1;
    @BindView(R.id.rv_hot)
    RecyclerView hotRv;
    @BindView(R.id.hot_fl)
    View hotLayout;
    private FragmentPageAdapter pagerAdapter;
    /**
     * Most recent first and persisted under pre_key_search_history; search() keeps it at no more
     * than ten entries after each addition.
     */
    private List<String> searchHistory;
    /**
     * When false, the next search skips recording its keyword; search() then resets it to true.
     */
    private boolean saveHistory = true;
    private HotAdapter hotAdapter;


    /**
     * Page index taken from the launching intent and selected once the pager is built.
     */
    private int searchType;
    private String[] titles;
    private ArrayList<Fragment> fragments;

    /**
     * i must fit the titles array, which holds six slots. Fragments are appended in call order, so
     * calls must go in index order to keep titles and fragments aligned.
     */
    private void addTab(int i, String title, Fragment fragment) {
        titles[i] = title;
        fragments.add(fragment);
    }

    @Deprecated
    public static void startWithType(Context context, int type) {
        startWithText(context, type, null);
    }

    /**
     * Launches SearchActivityX with type under value_1 and adds text only when it is non-empty.
     */
    @Deprecated
    public static void startWithText(Context context, int type, String text) {
        Intent intent = new Intent(context, SearchActivityX.class);
        intent.putExtra("value_1", type);
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra("text", text);
        }
        context.startActivity(intent);
    }

    private void search() {
        // The keyboard is hidden first, so it closes even when the keyword turns out empty.
        KeyboardUtils.hideKeyboard(this.searchEt);
        String key = this.searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            shortToast("请输入搜索的关键字");
        } else {
            this.pagerAdapter.getItem(this.mViewPager.getCurrentItem());
            // Keywords are cut to 18 characters before history and fragments see them, so a
            // 25-character entry keeps only its first 18.
            if (key.length() > 18) {
                key = key.substring(0, 18);
            }
            int i;
            // A keyword already in history is neither duplicated nor moved to the front; that case
            // and a cleared saveHistory both just reset the flag.
            if (this.saveHistory && !this.searchHistory.contains(key)) {
                // Trims to nine entries before the new one goes in front. With 12 entries, indices
                // 11 down to 9 are removed, leaving 9, and the add makes 10.
                if (this.searchHistory.size() > 10) {
                    for (i = this.searchHistory.size() - 1; i >= 9; i--) {
                        this.searchHistory.remove(i);
                    }
                } else if (this.searchHistory.size() == 10) {
                    this.searchHistory.remove(9);
                }
                this.searchHistory.add(0, key);
                // The tag adapter wraps this same list, so a notify is enough to redraw it; the
                // list is then saved to preferences.
                this.mTagFlowLayout.getAdapter().notifyDataChanged();
                SharedPrefsHelper.getInstance().putList("pre_key_search_history", this.searchHistory);
            } else {
                this.saveHistory = true;
            }
            // The history panel is hidden and the keyword goes to every page's fragment, not only
            // the visible one.
            this.searchLayout.setVisibility(View.GONE);
            for (i = 0; i < this.pagerAdapter.getCount(); i++) {
                this.pagerAdapter.getItem(i).setData(key);
            }
        }
    }

    /**
     * Pages past the end are clamped to one less than the size of the list from
     * getSupportFragmentManager().getFragments(). Negative values are not clamped.
     */
    public void selectPage(int page) {
        mViewPager.setCurrentItem(Math.min(page, getSupportFragmentManager().getFragments().size() - 1));
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this.searchEt);
        super.finish();
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: // hot search result
                List<Hot> list = (List) msg.obj;
                // A null or empty result hides the hot panel; otherwise the list replaces the
                // adapter's data.
                if (list != null && list.size() > 0) {
                    hotLayout.setVisibility(View.VISIBLE);
                    hotAdapter.setNewData(list);
                } else {
                    hotLayout.setVisibility(View.GONE);
                    return;
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra_type extra picks the starting page, with 0 when absent.
        this.searchType = getIntent().getIntExtra("extra_type", 0);
        this.searchHistory = SharedPrefsHelper.getInstance().getList("pre_key_search_history");
        String initialText = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(initialText)) {
            searchEt.setText(initialText);
        }
        // Stored history may be absent, so it is replaced by an empty list before any adapter or
        // size check uses it.
        if (this.searchHistory == null) {
            this.searchHistory = new ArrayList();
        }
        // The two tip views show only when there is history to clear.
        if (this.searchHistory.size() <= 0) {
            tip.setVisibility(View.GONE);
            tip1.setVisibility(View.GONE);
        } else {
            tip.setVisibility(View.VISIBLE);
            tip1.setVisibility(View.VISIBLE);
        }
        // The adapter is built over the searchHistory list itself, so later add, remove and clear
        // calls on that list appear after notifyDataChanged.
        this.mTagFlowLayout.setAdapter(new TagAdapter<String>(this.searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_tab_search_text, parent, false);
                tv.setText(searchHistory.get(position));
                return tv;
            }
        });
        this.mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Clearing saveHistory before search() keeps a keyword picked from history from being
            // recorded again.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                saveHistory = false;
                searchEt.setText(searchHistory.get(position));
                searchEt.setSelection(searchHistory.get(position).length());
                search();
                return true;
            }
        });
        this.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only search and unspecified IME actions are handled; any other action returns
                // false, so the default handling runs.
                if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                } else {
                    // A hardware Enter sends both a down and an up event, so only the up event, or
                    // a null event from the soft keyboard, starts the search. Returning true
                    // consumes the down event as well.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        search();
                    }
                    return true;
                }
            }
        });
        this.titles = new String[]{"综合", "视频", "直播", "醒目一拍", "醒目号", "文章"};
        this.fragments = new ArrayList();
        addTab(0, "综合", new ComplexSearchFragment());
        addTab(1, "视频", NewsSearchaFragment.newInstance(this, 1));
        LiveSearchFragment liveSearchFragment = new LiveSearchFragment();
        Bundle args = new Bundle();
        args.putString("value_3", "");
        liveSearchFragment.setArguments(args);
        addTab(2, "直播", liveSearchFragment);
        addTab(3, "醒目一拍", new ShortVideoSearchaFragment());
        addTab(4, "醒目号", NewsSearchaFragment.newInstance(this, 2));
        addTab(5, "文章", NewsSearchaFragment.newInstance(this, 1));
        this.mViewPager.setAdapter(this.pagerAdapter);
        // Integer.MAX_VALUE keeps every page alive offscreen, so no page is destroyed as the user
        // swipes.
        this.mViewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        this.pagerTab.setViewPager(this.mViewPager);
        this.pagerTab.setIndicatorColor(getResources().getColor(R.color.design_default_color_primary));
        this.pagerTab.setIndicatorHeight(3.0f);
        this.pagerTab.setTextSelectsize(15.0f);
        this.pagerTab.setTextUnselectSize(15);
        this.pagerTab.setIndicatorGravity(Gravity.BOTTOM);
        this.pagerTab.setIndicatorCornerRadius(2.0f);
        this.pagerTab.setIndicatorMargin(0.0f, 0.0f, 0.0f, 10.0f);
        this.pagerTab.setIndicatorWidth(20.0f);
        this.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text.
                if (TextUtils.isEmpty(s.toString())) {
                    deleteStrImg.setVisibility(View.GONE);
                } else {
                    deleteStrImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The watcher was added after any initial text was set, so it has not run yet. The button
        // starts hidden even when the field already holds text, until the next edit.
        this.deleteStrImg.setVisibility(View.GONE);
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        KeyboardUtils.showKeyboard(this.searchEt);
        mViewPager.setCurrentItem(searchType);

        hotAdapter = new HotAdapter();
        // Hot searches are laid out in a two-column grid.
        hotRv.setLayoutManager(new GridLayoutManager(this, 2));
        hotRv.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(this);
        mPresenter.getHotsearch(Message.obtain(this), new CommonParam());
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(titleBar);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void onBackPressed() {
        // Back from any page other than the first returns to page 0; only from page 0 does back
        // close the screen.
        if (mViewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mViewPager.setCurrentItem(0);
        }
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // As with history tags, the hot item's name is searched without being added to history.
        saveHistory = false;
        searchEt.setText(hotAdapter.getItem(position).name);
        searchEt.setSelection(hotAdapter.getItem(position).name.length());
        search();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_layout;
    }

    @OnClick({R.id.str_del_btn, R.id.tv_key,R.id.txt_del_history,R.id.et_key})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.et_key:
                // Tapping the field reopens the history panel that search() hides, with tips shown
                // only if history exists.
                this.searchLayout.setVisibility(View.VISIBLE);
                if (searchHistory.size() <= 0) {
                    tip.setVisibility(View.GONE);
                    tip1.setVisibility(View.GONE);
                } else {
                    tip.setVisibility(View.VISIBLE);
                    tip1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.str_del_btn:
                this.searchEt.setText("");
                // The keyboard is reopened only while the history panel is visible.
                if (this.searchLayout.getVisibility() == View.VISIBLE) {
                    KeyboardUtils.showKeyboard(this.searchEt);
                }
                break;
            case R.id.tv_key:
                finish();
                break;
            case R.id.txt_del_history:
                TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
                builder.setMessage("确定删除？");
                builder.setLeftText("确认");
                builder.setRightText("取消");
                TipsDialog dialog = builder.build();
                dialog.setListener(new TipsDialog.TipsDialogListener() {
                    // The left button confirms: it hides the tips and saves an empty list. It then
                    // clears the in-memory list in place, so the tag adapter that shares it
                    // redraws empty.
                    @Override
                    public void onLeftClick() {
                        tip.setVisibility(View.GONE);
                        tip1.setVisibility(View.GONE);
                        SharedPrefsHelper.getInstance().putList("pre_key_search_history", new ArrayList());
                        searchHistory.clear();
                        mTagFlowLayout.getAdapter().notifyDataChanged();
                    }

                    // The right button cancels and leaves the history untouched.
                    @Override
                    public void onRightClick() {

                    }
                });
                dialog.show();
                break;
        }

    }
}
