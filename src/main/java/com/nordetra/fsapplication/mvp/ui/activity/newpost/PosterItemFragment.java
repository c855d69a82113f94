/*
 * Hosts a tabbed posting screen whose pages and tab titles depend on a mode integer read from the
 * fragment arguments. initData builds the page fragments, attaches them to the ViewPager, builds
 * the tab indicator and, in every mode except 1, sends one presenter request tagged by arg1.
 * handleMessage routes the reply by that tag and pushes duration limits into the page fragments by
 * fixed index. The host calls setPictureText, setPictureTexts, commitCurrentPicture and
 * handleProgress, which forward media and actions to the page fragments, mostly to the one on the
 * current page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseConfigInfo;
import com.nordetra.fsapplication.mvp.modle.group.Askconfig;
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsInfo;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.politics.ChooseAskDepartmentActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;
import com.nordetra.fsapplication.tcvideo.data.TCConfig;
import com.nordetra.fsapplication.util.DisplayUtil;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/***
 * Mode
 * 0 照片、视频（默认显示视频页）
 * 1 照片
 * 2 照片、视频、文字（选中文字页时跳转选择部门）
 * 3 照片、视频、录音
 * 其他 照片、视频
 */
public class PosterItemFragment extends SimpleFragment<IndexPresent> {

    /**
     * Page layout selector read in initData; values 2 and 4 also change page-selection and
     * progress handling.
     */
    private int mode;


    @BindView(R.id.vp_poster_item)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator_poster_item)
    MagicIndicator magicIndicator;
    /**
     * Tab titles; their length drives the tab count and the offscreen page limit, and in every
     * mode it equals the size of fragments.
     */
    private String[] titles;
    /**
     * Page fragments in tab order; handleMessage, handleProgress and the page listener cast them
     * by index, so their positions must follow setupPages.
     */
    ArrayList<BaseFragment> fragments;
    /**
     * Kept so onPageSelected can call notifyDataSetChanged, which rebuilds the titles with the new
     * bold one.
     */
    CommonNavigatorAdapter adapter;

    @Override
    public void setData(Object data) {

    }

    /**
     * Adds the user id only when logged in; otherwise it opens login but still sends the request
     * without uid. arg1 1 routes the reply to case 1 of handleMessage.
     */
    private void requestTcConfig() {
        CommonParam param = new CommonParam();
        LoginSession loginSession = LoginSession.getInstance();

        if (loginSession.isLoggedIn()) {
            param.put("uid", loginSession.getUser().id);
        } else {
            LoginActivityX.start(mContext);
        }


        Message msg = Message.obtain(this);
        msg.arg1 = 1;
        mPresenter.getTCConfig(msg, param);
    }

    /**
     * 获取视频和录音的时长配置
     */
    private void requestDiscloseConfig() {
        CommonParam commonParam = new CommonParam();
        Message msg = Message.obtain(this);
        // arg1 2 routes the reply to case 2; only mode 3 sends it, the only mode with a voice page
        // at index 2.
        msg.arg1 = 2;
        mPresenter.getDiscloseConfig(msg, commonParam);
    }

    /***
     * 获取视频时长配置
     */
    private void requestAskPoliticsInfo() {
        CommonParam commonParam = new CommonParam();
        Message msg = Message.obtain(this);
        // arg1 3 routes the reply to case 3; only mode 2 sends it.
        msg.arg1 = 3;
        mPresenter.getAskPoliticsInfo(msg, commonParam);
    }

    /***
     * 获取视频时长配置
     */
    private void requestAskConfig() {
        CommonParam param = new CommonParam();
        Message msg = Message.obtain(this);
        // arg1 4 routes the reply to case 4; sent for any mode other than 0 to 3.
        msg.arg1 = 4;
        mPresenter.getAskConfig(msg, param);
    }


    /**
     * Stores mode in the arguments so initData can read it back when the fragment is set up.
     */
    public static PosterItemFragment newInstance(int mode) {
        PosterItemFragment fragment = new PosterItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Each case handles the reply of the request that set the same arg1, and writes to
        // fragments.get(1), which is the video page in every mode that sends a request.
        switch (message.arg1) {
            case 1:
                // Only a reply with what 1001 updates the shared TCVideoConstants fields, turning
                // seconds into milliseconds, e.g. maxDuratipn 60 gives 60000 in
                // SELECTED_RESOLUTION_INDEX, used below as the upper limit. The limit call after
                // the if runs for any what, so the page then gets whatever values those fields
                // hold.
                if (message.what == 1001) {
                    TCConfig tcConfig = (TCConfig) message.obj;
                    TCVideoConstants.SELECTED_RESOLUTION_INDEX = tcConfig.maxDuratipn * 1000;
                    TCVideoConstants.SELECTED_BITRATE_INDEX = tcConfig.minDuration * 1000;
                    TCVideoConstants.PAGE_SIZE = tcConfig.maxContentLength;
                }
                ((PostPictureFragment) fragments.get(1)).setDurationLimits(TCVideoConstants.SELECTED_BITRATE_INDEX, TCVideoConstants.SELECTED_RESOLUTION_INDEX);
                break;
            case 2:
                // Mode 3 reply: video limits go to the video page and audio limits to the voice
                // page, both from seconds to milliseconds, e.g. audio_long 120 gives 120000.
                DiscloseConfigInfo discloseInfo = (DiscloseConfigInfo) message.obj;
                ((PostPictureFragment) fragments.get(1)).setDurationLimits(discloseInfo.setting.video_short * 1000, discloseInfo.setting.video_long * 1000);
                ((PostVoiceFragment) fragments.get(2)).setRecordLimits(discloseInfo.setting.audio_short * 1000, discloseInfo.setting.audio_long * 1000);

                break;
            case 3:
                AskPoliticsInfo info = (AskPoliticsInfo) message.obj;
                // A non-positive maximum falls back to 15 seconds, so the page gets 15000 ms as
                // its upper limit.
                if (info.video_max <= 0) {
                    info.video_max = 15;
                }
                ((PostPictureFragment) fragments.get(1)).setDurationLimits(info.video_min * 1000, info.video_max * 1000);
                break;
            case 4:
                // Same seconds-to-milliseconds conversion, for the video page of the default
                // layout.
                Askconfig askconfig = (Askconfig) message.obj;
                ((PostPictureFragment) fragments.get(1)).setDurationLimits(askconfig.setting.video_short * 1000, askconfig.setting.video_long * 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initData() {
        // Falls back to mode 0 when the key is absent.
        mode = getArguments().getInt("mode", 0);
        setupPages(mode);
    }

    private void setupPages(int mode) {
        fragments = new ArrayList<>();
        // The request methods below call mPresenter, so it is created here if not yet set.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        switch (mode) {
            case 0:
                // Mode 0: photo and video; the video page gets a trailing true flag that the video
                // pages of other modes don't.
                titles = new String[]{"照片", "视频"};
                fragments.add(PostPictureFragment.newInstance());
                fragments.add(PostPictureFragment.newInstance(true, null, null, 1, true));
                requestTcConfig();
                break;
            case 1:
                titles = new String[]{"照片"};
                // Single page, so the tab bar is hidden.
                magicIndicator.setVisibility(View.GONE);
                fragments.add(PostPictureFragment.newInstance());
                break;
            case 2:
                titles = new String[]{"照片", "视频", "文字"};
                fragments.add(PostPictureFragment.newInstance());
                fragments.add(PostPictureFragment.newInstance(true, null, null, 1));
                // The third page is a picture page that never stays shown: selecting it leaves for
                // department choice in onPageSelected.
                fragments.add(PostPictureFragment.newInstance());
                requestAskPoliticsInfo();
                break;
            case 3:
                titles = new String[]{"照片", "视频", "录音"};
                fragments.add(PostPictureFragment.newInstance());
                fragments.add(PostPictureFragment.newInstance(true, null, null, 1));
                // The voice page sits at index 2, where handleMessage case 2 and the page listener
                // expect it.
                fragments.add(new PostVoiceFragment());
                requestDiscloseConfig();
                break;
            default:
                titles = new String[]{"照片", "视频"};
                fragments.add(PostPictureFragment.newInstance());
                // Same pages as mode 0, but the video page is created with 9 where other modes
                // pass 1.
                fragments.add(PostPictureFragment.newInstance(true, null, null, 9));
                requestAskConfig();
                break;
        }
        FragmentPageAdapter adapter_ = new FragmentPageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter_);
        // Keeps every page alive while swiping between tabs, since the limit is never below the
        // page count.
        viewPager.setOffscreenPageLimit(titles.length);
        // Runs after the adapter is set because the title views read the pager's current item.
        setupMagicIndicator();

        if (mode == 0) {
            // Set after the listener is attached, so the switch to the video tab goes through
            // onPageSelected and updates the indicator and the bold title.
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Offers the file to every picture page but lets only the one at the current page index act on
     * it; e.g. on page 1 in mode 0, only the video page gets performAction true. Returns at once
     * if setupPages has not run.
     */
    public void setPictureText(String filepath, boolean performAction) {
        if (fragments == null) return;
        int page = viewPager.getCurrentItem();
        int i = 0;
        for (Fragment fragment : fragments) {
            if (fragment instanceof PostPictureFragment) {
                ((PostPictureFragment) fragment).addImage(filepath, performAction && i == page);
            }
            i++;
        }
    }

    public void setPictureTexts(String filepath, String videoPhoto, boolean performAction) {
        // Same fan-out as setPictureText, for a video and its cover, skipped when
        // isFragmentVisible() is false.
        if (!isFragmentVisible()) return;
        int page = viewPager.getCurrentItem();
        int i = 0;
        for (Fragment fragment : fragments) {
            if (fragment instanceof PostPictureFragment) {
                ((PostPictureFragment) fragment).addVideo(filepath, videoPhoto, performAction && i == page);
            }
            i++;
        }
    }


    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(
                    Context context) {
                return new ImagePagerIndicatorView(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Titles are rebuilt on each notifyDataSetChanged, so reading the current item
                // here moves the bold style to the selected tab.
                int currentPage = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView clipPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(0xffa7a7a7);
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.mainColor));
                clipPagerTitleView.setText(titles[i]);
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 当前页标题加粗
                if (i == currentPage) {
                    clipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    clipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        viewPager.setCurrentItem(i);
                    }
                });
                // With two tabs each title gets 45dp side padding; with three tabs only the middle
                // one is padded, by 90dp.
                if (fragments.size() == 2) {
                    clipPagerTitleView.setPadding(DisplayUtil.dp2px(45), 0, DisplayUtil.dp2px(45), 0);
                }
                if (fragments.size() == 3 && i == 1) {
                    clipPagerTitleView.setPadding(DisplayUtil.dp2px(90), 0, DisplayUtil.dp2px(90), 0);
                }
                return clipPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Animates the indicator on page change with a 300 ms overshoot, driven by
        // handlePageSelected below.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // In mode 2 the third tab is never shown: selecting it opens department choice and
                // closes the activity before the indicator is updated.
                if (mode == 2 && i == 2) {
                    ChooseAskDepartmentActivity.start(mContext, 1);
                    getActivity().finish();
                    return;
                }
                helper.handlePageSelected(i);
                adapter.notifyDataSetChanged();
                //检测当前录音，提示保存
                if(mode!=2){
                    // Leaving the voice page while it records sends the pager back to index 2 and
                    // asks for confirmation; mode 2 is excluded because its index 2 is not a voice
                    // page.
                    if (fragments.size() > 2 && i!=2) {
                        PostVoiceFragment voiceFragment = (PostVoiceFragment) fragments.get(2);
                        if (voiceFragment.isRecording()) {
                            viewPager.setCurrentItem(2);
                            voiceFragment.showExitConfirm();
                        }
                    }
                }
            }
        });
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poster_item, container, false);
    }


    public void commitCurrentPicture() {
        // Only a picture page is refreshed; on a voice page nothing happens.
        BaseFragment picFragment = fragments.get(viewPager.getCurrentItem());
        if (picFragment instanceof PostPictureFragment) {
            ((PostPictureFragment) picFragment).refreshPicker();
        }
    }

    public void handleProgress(int progress) {
        int pageIndex = viewPager.getCurrentItem();

        // Mode 4 uses the default two-page layout: the current page acts with the images selected
        // on the other page, e.g. on page 0 it reads page 1's selection.
        if (mode == 4) {
            PostPictureFragment picFragment = (PostPictureFragment) fragments.get(pageIndex == 0 ? 1 : 0);
            ((PostPictureFragment) fragments.get(pageIndex)).performActionWithImages(progress, picFragment.getSelectedImages());
            return;
        }

        // Otherwise a picture page acts on the progress value and a voice page goes straight to
        // disclose.
        BaseFragment pictureFragment = fragments.get(pageIndex);
        if (pictureFragment instanceof PostPictureFragment) {
            ((PostPictureFragment) pictureFragment).performAction(progress);
        }else if(pictureFragment instanceof PostVoiceFragment){
            ((PostVoiceFragment) pictureFragment).goToDisclose();
        }
    }
}
