/*
 * Shows one fusion account's home page: a header with avatar, name and description, a follow
 * button, and article and video tabs. The account id and the starting follow state come from the
 * launching intent. Each tab is a FusionHomePageFragment for the same id, and each fragment gets a
 * FusionInterface callback that fills in the header. The follow button sends editFusion with
 * action 1 to follow or 2 to unfollow, and the state changes only after editFusionCallBack reports
 * code 0.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ContentFragmentPagerAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.GlideUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.CircleImageView;
import com.nordetra.fsapplication.widget.indicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 融合号首页
 */
public class SubscribeFusionHomePageActivity extends BaseActivity {
    private Button mBtnIsFocus;//关注按钮
    /**
     * Account id read from BUNDLE_ONE. getStringExtra gives null if the extra is missing, and that
     * value is passed on to the fragments and to the follow request.
     */
    private String fusionId;
    /**
     * Confirmed follow state; it starts from the BUNDLE_TWO extra (false if absent) and decides
     * both the button style and which action a tap sends.
     */
    private boolean isFocus;
    /** The state the last follow change asked for; a confirmed change sets isFocus to it. */
    private boolean mRequestedFocus;


    @Override
    public int getLayout() {
        return R.layout.activity_subscribe_home_page;
    }

    @Override
    public void initData(Context mContext) {

    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    @Override
    public void initView(View view) {
        fusionId = getIntent().getStringExtra(AppConstants.BUNDLE_ONE);
        isFocus = getIntent().getBooleanExtra(AppConstants.BUNDLE_TWO, false);//关注

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBtnIsFocus = findViewById(R.id.btn_is_focus);
        // The button is styled from the intent value before any request is made.
        UIHelper.setBtnFocusStyle(isFocus, mBtnIsFocus);
        mBtnIsFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFocus is not changed here, so a second tap before the answer arrives sends the
                // same action again. Example: when not following, a tap sets mRequestedFocus to
                // true and sends 1; on code 0 isFocus becomes true and the next tap sends 2.
                mRequestedFocus = !isFocus;
                if (isFocus) {//已关注,点击就是取消关注状态
                    FocusApi.editFusion(fusionId, "2", editFusionCallBack);
                } else {
                    FocusApi.editFusion(fusionId, "1", editFusionCallBack);
                }
            }
        });

        // The header views are final so the fragment callbacks below can fill them.
        final CircleImageView mFusionHeadImage = findViewById(R.id.image_fusion_head);
        final TextView mTextFusionName = findViewById(R.id.tv_fusion_name);
        final TextView mTextFusionDescribe = findViewById(R.id.tv_fusion_describe);
        final List<String> mTitleDataList = new ArrayList<>();//顶部tab-title
        mTitleDataList.add(AppConstants.FUSION_ARTICLE);
        mTitleDataList.add(AppConstants.FUSION_VIDEO);

        List<Fragment> mListFragments = new ArrayList<>();//装fragment的集合
        // Both fragments get the same fusion id and differ only in tab title.
        for (int i = 0; i < mTitleDataList.size(); i++) {
            FusionHomePageFragment fusionHomePageFragment = FusionHomePageFragment.newInstance(fusionId, mTitleDataList.get(i));
            fusionHomePageFragment.setFusionInterface(new FusionHomePageFragment.FusionInterface() {
                @Override
                public void setData(String headUrl, String name, String desc) {
                    GlideUtil.loadImageAsBitmap(mBaseActivity, headUrl, mFusionHeadImage);
                    mTextFusionName.setText(name);
                    mTextFusionDescribe.setText(desc);
                }
            });
            mListFragments.add(fusionHomePageFragment);
        }

        final ViewPager mViewPager = findViewById(R.id.viewPager);
        // Pages follow the order of mListFragments, which matches mTitleDataList, so title index
        // and page index agree.
        ContentFragmentPagerAdapter mFragmentPagerAdapter = new ContentFragmentPagerAdapter(getSupportFragmentManager(), mListFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);


        //磁力指示器 顶部tab
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);

        CommonNavigator commonNavigator = new CommonNavigator(mBaseActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(UIHelper.getColor(mBaseActivity, R.color.c333333));
                simplePagerTitleView.setSelectedColor(UIHelper.getColor(mBaseActivity, R.color.red_use));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page with the same index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(UIHelper.getColor(mBaseActivity, R.color.red_use));//下划线颜色
                // The 2dp underline height is converted to pixels for the screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * 关注
     */
    private final BaseCallback<CodeMsgBean> editFusionCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mBaseActivity, "操作失败");
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            // Only a code of 0 sets the state and restyles the button; failures, errors and other
            // codes leave both unchanged.
            if (codeMsgBean != null && codeMsgBean.getCode() == 0) {
                UIHelper.showToast(mBaseActivity, "操作成功");

                isFocus = mRequestedFocus;
                UIHelper.setBtnFocusStyle(isFocus, mBtnIsFocus);
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            UIHelper.showToast(mBaseActivity, "操作失败");
        }

        @Override
        public void onRequestBefore() {
        }
    };
}
