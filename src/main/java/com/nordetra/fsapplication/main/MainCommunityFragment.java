/*
 * Builds the community tab: a banner carousel, a MagicIndicator channel strip over a ViewPager of
 * CommunityContentFragment pages, and search and write buttons. initView creates the views and a
 * pager adapter over fragmentList, then requests banners and channels. The callbacks fill the
 * views when the responses arrive, and the banner and channel callbacks ignore a null body or a
 * nonzero code. The channel callback keeps titles, ids and pages in the same order. The pager
 * listener stores the selected index in pos, which the write button uses to preselect a channel.
 */
package com.nordetra.fsapplication.main;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ContentFragmentPagerAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.CommunityBannerBean;
import com.nordetra.fsapplication.bean.CommunityChannelBean;
import com.nordetra.fsapplication.bean.MemberBlackBean;
import com.nordetra.fsapplication.page.CommunityContentFragment;
import com.nordetra.fsapplication.page.CommunityTopicActivity;
import com.nordetra.fsapplication.page.LoginActivity;
import com.nordetra.fsapplication.page.ShareActivity;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.banner.GlideImageLoader;
import com.nordetra.fsapplication.widget.banner.MyBanner;
import com.nordetra.fsapplication.widget.indicator.ScaleTransitionPagerTitleView;
import com.nordetra.fsapplication.widget.banner.MyBanner.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Request;
import okhttp3.Response;

public class MainCommunityFragment extends BaseFragment {

    private MyBanner mBanner;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private ViewPager mViewPager;
    private View mViewPopupBg;

    /**
     * Channel ids as strings, null until the first channel response arrives; index i matches
     * mTitleList and fragmentList.
     */
    private List<String> channelIdList;
    private List<String> mTitleList;
    /**
     * The pager adapter holds this same list, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ContentFragmentPagerAdapter adapter;
    /**
     * Index of the selected pager page; the page listener updates it and the write button reads
     * it. It starts at 0.
     */
    private int pos = 0;

    /**
     * Banner
     */
    private final BaseCallback<CommunityBannerBean> communityBannerCallback = new BaseCallback<CommunityBannerBean>() {
        @Override
        public void onSuccess(Response response, CommunityBannerBean bannerBean) {
            // A null body or a nonzero code leaves the banner as it was.
            if (bannerBean == null || bannerBean.getCode() != 0)
                return;
            final List<CommunityBannerBean.DataBean> dataBeanList = bannerBean.getData();
            List<String> imagesUrl = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            List<String> titlesTwo = new ArrayList<>();
            // Images and titles are added in data order, so a banner position indexes dataBeanList
            // directly; the second title line is empty for every item.
            for (CommunityBannerBean.DataBean dataBean : dataBeanList) {
                titles.add(dataBean.getTitle());
                titlesTwo.add("");
                imagesUrl.add(dataBean.getContentImage());
            }
            //设置图片加载器
            mBanner.setImageLoader(new GlideImageLoader());
            //设置轮播样式
            mBanner.updateBannerStyle(6);
            //设置图片及标题集合
            mBanner.setImages(imagesUrl);
            mBanner.setBannerTitles(titles);
            mBanner.setBannerTitlesTwo(titlesTwo);
            //设置点击事件
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The listener closes over this response's list; a later response installs a
                    // new listener with its own list.
                    CommunityBannerBean.DataBean banner = dataBeanList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(AppConstants.BUNDLE_ONE, banner);
                    UIHelper.showActivity(mBaseActivity, CommunityTopicActivity.class, bundle);
                    // The read count goes out with the content id and TYPE_OTHER_COMMENT as the
                    // topic opens, and its reply is only logged.
                    FocusApi.addRead(banner.getContentId(), AppConstants.TYPE_OTHER_COMMENT, addReadCallBack);
                }
            });
            mBanner.start();
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onRequestBefore() {

        }
    };

    // 增加阅读数
    private final BaseCallback<CodeMsgBean> addReadCallBack = new BaseCallback<CodeMsgBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, CodeMsgBean msgBean) {
            // Only logs the server message; nothing in the UI changes.
            Logger.error("addRead=" + msgBean.getMsg());
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }
    };

    /**
     * 社区频道
     */
    private final BaseCallback<CommunityChannelBean> communityChannelCallback = new BaseCallback<CommunityChannelBean>() {
        @Override
        public void onSuccess(Response response, CommunityChannelBean channelBean) {
            if (channelBean == null || channelBean.getCode() != 0)
                return;
            List<CommunityChannelBean.DataBean> dataBeanList = channelBean.getData();
            // New title and id lists are created, but fragmentList is cleared in place because the
            // adapter shares it.
            mTitleList = new ArrayList<>();
            channelIdList = new ArrayList<>();
            fragmentList.clear();
            for (CommunityChannelBean.DataBean dataBean : dataBeanList) {
                // Example: channels {3, "A"} and {7, "B"} give channelIdList ["3","7"], mTitleList
                // ["A","B"] and two pages in that order.
                int channelId = dataBean.getChannelId();
                String channelName = dataBean.getChannelName();
                channelIdList.add(String.valueOf(channelId));
                mTitleList.add(channelName);
                fragmentList.add(CommunityContentFragment.newInstance(channelName, channelId));
            }

            // The pager reads fragmentList through the adapter, so it has to be told here that the
            // pages were rebuilt.
            adapter.notifyDataSetChanged();

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads the mTitleList field at call time, so the count follows the latest
                    // response.
                    return mTitleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(UIHelper.getColor(mBaseActivity, R.color.c333333));
                    simplePagerTitleView.setSelectedColor(UIHelper.getColor(mBaseActivity, R.color.red_use));
                    simplePagerTitleView.setText(mTitleList.get(index));
                    simplePagerTitleView.setTextSize(16);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A title tap moves the pager, and the page listener then moves the
                            // indicator to match.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setColors(UIHelper.getColor(mBaseActivity, R.color.red_use));
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // The indicator follows the pager through this listener; onPageSelected also records
            // pos for the write button.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    magicIndicator.onPageScrolled(i, v, i1);
                }

                @Override
                public void onPageSelected(int i) {
                    magicIndicator.onPageSelected(i);
                    pos = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    magicIndicator.onPageScrollStateChanged(i);
                }
            });
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onRequestBefore() {

        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_main_community;
    }

    @Override
    public void initView(View view) {
        mViewPopupBg = view.findViewById(R.id.view_popup_bg);
        ImageView imageSearch = view.findViewById(R.id.image_search);
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the stored blacklist on each tap and, if it is not empty, asks the
                // server to remove its first member; the callback then removes index 0 locally.
                mBlackMemberList = SharedPreferencesUtil.getMemberBlackList();
                if (mBlackMemberList.size() > 0)
                    FocusApi.delMemberBlack(mBlackMemberList.get(0).getBlackMemberId(), delBlackCallBack);
            }
        });

        view.findViewById(R.id.image_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writing needs a login; otherwise the login screen opens and nothing else
                // happens.
                if (!SharedPreferencesUtil.isLogin()) {
                    UIHelper.showActivity(mBaseActivity, LoginActivity.class, null);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_TYPE, AppConstants.TYPE_SHEQU_COMMENT);
                bundle.putString(AppConstants.BUNDLE_CREATE_ARTICLE, "create");
                bundle.putString(AppConstants.BUNDLE_CONTENT_TYPE, "1");
                // channelIdList is null until channels load; after that, the id and title at index
                // pos, the current page, are passed along.
                if (channelIdList != null) {
                    bundle.putString(AppConstants.BUNDLE_CHANNEL_ID, channelIdList.get(pos));
                    bundle.putString(AppConstants.BUNDLE_CHANNEL_NAME, mTitleList.get(pos));
                }
                bundle.putBoolean(AppConstants.BUNDLE_SHOW_LOCATION, true);
                UIHelper.showActivity(mBaseActivity, ShareActivity.class, bundle);
            }
        });

        mBanner = view.findViewById(R.id.banner);
        mViewPager = view.findViewById(R.id.viewpager);
        // The adapter starts over the still-empty fragmentList, which the channel callback fills
        // later.
        adapter = new ContentFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        // commonNavigator is created here, but it is only attached to magicIndicator once the
        // channels arrive.
        commonNavigator = new CommonNavigator(mBaseActivity);

        // Both requests start after every view is found, because their callbacks write into those
        // views.
        getBanner();
        FocusApi.communityChannel(communityChannelCallback);
    }

    /**
     * Returns the popup background view found in initView; it is null before initView runs.
     */
    public View getmViewPopupBg() {
        return mViewPopupBg;
    }


    /**
     * Banner页
     */
    public void getBanner() {
        // Public so the banner can be requested again; each successful response resets images,
        // titles and the click listener.
        FocusApi.communityBanner(communityBannerCallback);
    }


    /**
     * The list last loaded by the search button; delBlackCallBack edits it and saves it.
     */
    private List<MemberBlackBean.DataBean> mBlackMemberList;

    // 移除黑名单
    private final BaseCallback<CodeMsgBean> delBlackCallBack = new BaseCallback<CodeMsgBean>() {

        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, CodeMsgBean msgBean) {
            // Logs the message, or null, then shows a failure toast for a null body or a nonzero
            // code.
            Logger.error("addBlack=" + (msgBean == null ? null : msgBean.getMsg()));
            if (msgBean == null || msgBean.getCode() != 0) {
                UIHelper.showToast(mBaseActivity, "拉入黑名单失败");
                return;
            }
            UIHelper.showToast(mBaseActivity, "解除黑名单成功");
            // On success, drops the first entry, whose id was sent in the request, and writes the
            // shortened list back to preferences.
            mBlackMemberList.remove(0);
            SharedPreferencesUtil.saveMemberBlackList(mBlackMemberList);
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }
    };

}
