/*
 * Builds the home page's top channel tabs from a list of template entities. addTabLayout picks one
 * content fragment per template by its exact description text and pairs the fragments with the
 * template names in a TabFragmentPagerAdapter on the parent's child fragment manager. It then
 * binds this tab strip to the ViewPager, opens the second page, and puts a location icon on tabs
 * whose template has a style set. The titles cached in mListTitle are shared by isReload, which
 * compares them with a new list, and by the tab select listener, which reports the chosen title to
 * TrafficUtils. isReload can return false, and getListFragment can return a list, only after
 * addTabLayout has run.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.android.api.protocol.TemplateVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.tab.XOnTabSelectListener;
import com.telvalix.common.widget.tab.XSlidingTabLayout;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.home.HomeCommonContentFragment;
import com.telvalix.shrmt.android.ui.home.HomeSubChannelFragment;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedContentFragment;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeContentFragment;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoChannelFragment;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeChannelTabLayout extends XSlidingTabLayout {

    // TabFragmentPagerAdapter使用	// 记录每个tab项与ViewPager适配器的持有关系
    private ArrayList<Fragment> mListFragment;

    //缓存数据
    private List<String> mListTitle;

    public HomeChannelTabLayout(Context context) {
        super(context);
    }

    public HomeChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeChannelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    // 父Fragment传入
    public void addTabLayout(Fragment parent, List<TemplateEntity> templateVoList, ViewPager viewPager) {

        mListFragment = new ArrayList<>();
        ArrayList<Integer> templateStyleVoList = new ArrayList();

        int i = 0;
        for (TemplateEntity item : templateVoList) {
            // Default for any description not matched below; the 要闻 branch builds this same
            // fragment type.
            BaseFragment fragment = HomeCommonContentFragment.newInstance(item);
            // Matching is exact string equality, so 要闻_子栏目 and 要闻 are separate cases; equals is
            // called on the literal, so a null description falls through to the default.
            if ("要闻_子栏目".equals(item.getTemplateDescription())) {
                fragment = HomeSubChannelFragment.newInstance(item);
            } else if ("精选".equals(item.getTemplateDescription())) {
                fragment = HomeFeaturedContentFragment.newInstance(item);
            } else if ("订阅".equals(item.getTemplateDescription())) {
                fragment = HomeSubscribeContentFragment.newInstance(item);
            } else if ("要闻".equals(item.getTemplateDescription())) {
                fragment = HomeCommonContentFragment.newInstance(item);
            } else if ("短视频".equals(item.getTemplateDescription())) {
                fragment = HomeVideoChannelFragment.newInstance(item);
            }
            mListFragment.add(fragment);

            // 记录带样式的模板位置，用于显示图标
            if (!TextUtils.isEmpty(item.getTemplateStyle())) {
                templateStyleVoList.add(i);
            }
            i++;
        }

        // ViewPager适配
        parent.getFragmentManager().getFragments();
        // Titles come from getTemplateName in list order, so title n labels fragment n.
        mListTitle = CollectionUtils.mapList(templateVoList, TemplateVo::getTemplateName);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(parent.getChildFragmentManager(), mListFragment, mListTitle, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The limit equals the page count, so every page stays in the retained range; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed.
        viewPager.setOffscreenPageLimit(mListFragment.size());
        viewPager.setAdapter(adapter);

        // Tab项适配
        setViewPager(viewPager);
        setSnapOnTabClick(true);
        // Opens on the second page, position 1; with a single template ViewPager clamps this to
        // page 0.
        viewPager.setCurrentItem(1);
        setOnTabSelectListener(new XOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position indexes mListTitle in adapter order, so a tab titled 精选 reports 看/精选.
                TrafficUtils.screen(String.format("看/%s", mListTitle.get(position)));
            }
        });
        // Each stored index is the template's position in the list passed in, which is also its
        // page position in the adapter; the icon goes on the start side, with sp2px(2.0F) as the
        // gap before the text.
        for (Integer index : templateStyleVoList) {
            TextView textView = this.getTitleView(index);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(UIHelper.getDrawable(R.drawable.icon_location), null, null, null);
            textView.setCompoundDrawablePadding(sp2px(2.0F));
        }
    }

    /**
     * Asks for a rebuild when nothing is cached or when the new list has more templates than
     * cached titles; a list of the same or smaller size returns false even if names or order
     * differ. For example, with 5 cached titles a new list of 6 gives true and a list of 4 gives
     * false.
     */
    public boolean isReload(List<TemplateEntity> templateVoList) {
        if (CollectionUtils.isEmpty(mListTitle)) {
            return true;
        }
        if (templateVoList.size() > mListTitle.size()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the list built by the latest addTabLayout call, or null before the first call.
     */
    public ArrayList<Fragment> getListFragment() {
        return mListFragment;
    }
}
