package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.modle.personal.AskAuthInfo;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.e.d.a;
import net.lucode.hackware.magicindicator.e.d.b.c_2;
import net.lucode.hackware.magicindicator.e.d.e.d_2;

/**
 * Hosts five article tabs in a ViewPager with a tab indicator. The last tab, 4, requires a
 * logged-in user when chosen by tapping.
 */
public class CircleArticleFragment extends SimpleFragment<CirclePresenter> {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    
    private void initIndicator() {
        final List<String> titles = new ArrayList<>();
        // This order must match the fragments added in initData and the titles array there. The
        // click handler treats index 4 as the login-gated tab.
        titles.add("全部");
        titles.add("进行中");
        titles.add("预告");
        titles.add("已结束");
        titles.add("我的报名");

        magicIndicator.setBackgroundColor(Color.WHITE);
        a commonNavigator = new a(getActivity());
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.e.d.b.a() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public c_2 getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.e.d.b.d_2 getTitleView(Context context, final int index) {
                d_2 simplePagerTitleView = new d_2(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c_96));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.c_3));
                simplePagerTitleView.setNormalBg(R.color.white);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the last tab needs a logged-in user
                        if (index == 4) {
                            // A logged-out tap opens login and returns, so the pager stays on its
                            // current page.
                            if (!LoginSession.getInstance().isLoggedIn()) {
                                LoginActivityX.start(CircleArticleFragment.this.getActivity());
                                return;
                            }
                        }
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        net.lucode.hackware.magicindicator.c_2.a(magicIndicator, viewPager);
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            // the auth status is read but not acted on
            AskAuthInfo data = (AskAuthInfo) message.obj;
            int status = data.user.status;
        }
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void initData() {
        // Each tab's fragment gets its own index 0–4 as its argument, matching the titles order.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(ArticleItemFragment.newInstance(0));
        fragments.add(ArticleItemFragment.newInstance(1));
        fragments.add(ArticleItemFragment.newInstance(2));
        fragments.add(ArticleItemFragment.newInstance(3));
        fragments.add(ArticleItemFragment.newInstance(4));

        String[] titles = new String[] {"全部", "进行中", "预告", "已结束", "我的报名"};
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        // Needs viewPager to already have its adapter.
        initIndicator();
        // A limit of 5 covers all five pages, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_article, container, false);
    }
}
