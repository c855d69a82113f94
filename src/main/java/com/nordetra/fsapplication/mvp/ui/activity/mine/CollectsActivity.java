package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.personal.CollectList;
import com.nordetra.fsapplication.mvp.modle.personal.CollectTile;
import com.nordetra.fsapplication.mvp.presenter.CollectPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.BaseIndexFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.IndexPagerAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.AwardFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.CollectFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.CollectPostFragment;
import com.nordetra.fsapplication.widget.SlidingPageIndicator;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Shows the user's collections as tabs or, when started with type 2, the prize tabs. It finishes
 * itself when the logout event tagged "9" arrives.
 */
public class CollectsActivity extends BaseActivity<CollectPresenter> {


    /**
     * initData reads type back. A value of 2 selects the prize tabs. Any other value, or no extra
     * at all (default 1), selects the collection tabs.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, CollectsActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    LoginSession userManager;

    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.mPagerTab)
    SlidingPageIndicator mPagerTab;

    private List<BaseIndexFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private IndexPagerAdapter adapter;
    private int pageType;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * The prize view has two fixed tabs, AwardFragment 0 and 1, so no request is made. adapter
     * must already exist, so setupPager has to run first.
     */
    private void setupAwardTabs() {
        mPagerTab.setShouldExpand(true);

        fragments.add(AwardFragment.newInstance(0));
        fragments.add(AwardFragment.newInstance(1));

        titles.add("未领取");
        titles.add("已领取");

        adapter.setTitles(titles);
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();
        mPagerTab.notifyDataSetChanged();
    }


    /**
     * This must run before setupAwardTabs or requestCollects, because both write into adapter. An
     * offscreen limit of 6 keeps up to six pages on each side alive instead of rebuilding them on
     * swipe.
     */
    private void setupPager() {
        if (pageType == 2) {
            titleBar.setTitle("我的奖品");
        } else {
            titleBar.setTitle("我的收藏");
        }
        adapter = new IndexPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        mPager.setOffscreenPageLimit(6);
        mPagerTab.setViewPager(mPager);

    }


    /**
     * The request is fixed to page 1 with 10 per page. If no city is known yet, a location request
     * starts and this call goes out without lon and lat. getUser() must be non-null here.
     */
    private void requestCollects() {
        CommonParam map = new CommonParam();
        map.put("page", "1");
        map.put("pcount", "10");
        map.put("uid", userManager.getUser().userid);
        City city = LocationManager.getInstance().getCity();
        if (city != null) {
            map.put("lon", city.lng + "");
            map.put("lat", city.lat + "");
        } else {
            LocationManager.getInstance().requestLocation();
        }

        mPresenter.getCollects(Message.obtain(this), map);
    }


    /**
     * what 1001 marks success. Each category becomes one tab, in the order received. Type 100 gets
     * CollectPostFragment and every other type gets CollectFragment. New tabs are appended to the
     * existing lists.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            CollectList collects = (CollectList) message.obj;
            List<CollectTile> cate = collects.cate;

            for (int i = 0; i < cate.size(); i++) {
                if (cate.get(i).type == 100) {
                    fragments.add(CollectPostFragment.newInstance(cate.get(i).type));
                    titles.add(cate.get(i).title);
                } else {
                    fragments.add(CollectFragment.newInstance(cate.get(i).type));
                    titles.add(cate.get(i).title);
                }
            }
            adapter.setTitles(titles);
            adapter.setFragments(fragments);
            adapter.notifyDataSetChanged();

            // The indicator is refreshed after the adapter so the tab strip picks up the new
            // titles.
            mPagerTab.notifyDataSetChanged();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userManager = LoginSession.getInstance();
        pageType = getIntent().getIntExtra("type", 1);
        setupPager();
        if (pageType == 2) {
            setupAwardTabs();
        } else {
            requestCollects();
        }
    }

    /**
     * DestroyAccountActivity posts tag "9" after logout, so this screen closes together with the
     * account.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String msg) {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collects;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public CollectPresenter obtainPresenter() {
        return new CollectPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(CollectsActivity.this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
