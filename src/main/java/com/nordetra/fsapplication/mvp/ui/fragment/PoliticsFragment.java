/*
 * Shows three child pages in a ViewPager with a sliding tab indicator, all set up in initData. The
 * department-call button opens the department list when a LoginSession login is active, and the
 * login screen otherwise. The fragment has no presenter.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.politics.DepartListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsChildFragment;
import com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsHallFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.widget.SlidingPageIndicator;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class PoliticsFragment extends BaseFragment {

    @BindView(R.id.pager_politics)
    ViewPager pagerPolitics;
    @BindView(R.id.pager_tab)
    SlidingPageIndicator pagerTab;

    @Override
    public void initData() {
        initView();
    }

    /**
     * The adapter must be set on the pager before the indicator is attached, because setViewPager
     * reads the pager's pages. Three empty titles are passed to the adapter.
     */
    public void initView() {
        List<BaseFragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        String[] strList = {"", "", ""};
        list.add(new PoliticsHallFragment());
        // The two child pages come from the same factory and differ only in their first argument.
        list.add(PoliticsChildFragment.newInstance(2, 0,false,false));
        list.add(PoliticsChildFragment.newInstance(1, 0,false,false));
        FragmentPageAdapter mAdater = new FragmentPageAdapter(getChildFragmentManager(), list, strList);
        pagerPolitics.setAdapter(mAdater);
        // A limit of 3 covers the other two pages, so no page is destroyed while the user swipes
        // between them.
        pagerPolitics.setOffscreenPageLimit(3);
        pagerTab.setViewPager(pagerPolitics);
        titles.add("");
        titles.add("");
        titles.add("");
        // Redraws the tabs from the pager's adapter after it is attached.
        pagerTab.notifyDataSetChanged();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated against the container with attachToRoot false, so its layout
        // params are kept and the fragment manager adds it.
        return layoutInflater.inflate(R.layout.politics_fragment, container, false);
    }

    @OnClick(R.id.txt_department_call)
    public void onViewClick() {
        if (LoginSession.getInstance().isLoggedIn()) {
            DepartListActivity.start(getActivity(),true);
        } else {
            LoginActivityX.start(getActivity());
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        // Returning null means this fragment has no presenter.
        return null;
    }
}
