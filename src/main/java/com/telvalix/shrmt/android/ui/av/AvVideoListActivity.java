/*
 * Lists the videos of one playback channel, identified by the AvBundleData it is started with, in
 * a refreshable list driven by AvViewModel. The bundle sets the title and supplies the channel id
 * and type to every requestAvContentList call, together with mStrDate, an optional day picked from
 * a calendar dialog behind the title bar's right icon. View model events share items, open them in
 * the web view, re-request the list and close the refresh states. Pausing, destruction and back
 * are routed to the adapter's video player.
 */
package com.telvalix.shrmt.android.ui.av;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.AvBundleData;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel;
import com.telvalix.shrmt.android.ui.av.widget.TvDbDateDialog;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.android.ui.widget.video.VideoAutoPlaymManage;
import com.telvalix.shrmt.databinding.ActivityAvVideoListBinding;

public class AvVideoListActivity extends BaseActivity<ActivityAvVideoListBinding, AvViewModel> {
    //列表适配器
    private AvAdapter mAvAdapter;
    /**
     * Set in initData from the start intent, then read by initView, initRequest and every
     * re-request.
     */
    private AvBundleData mBundleData;
    /**
     * Day filter in year-MM-dd form. It is null until a day is picked and again after a refresh
     * that resets the date, and it is passed as-is to requestAvContentList.
     */
    private String mStrDate;//日期
    /**
     * Created lazily on the first date click and then reused, so its date listener is attached
     * only once.
     */
    private TvDbDateDialog mTvDbDateDialog;

    //选择日期
    public BindingCommand onClickDatePickers = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mTvDbDateDialog==null){
                mTvDbDateDialog = TvDbDateDialog.newInstance(thisActivity);
                mTvDbDateDialog.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                        //清空页码
                        mViewModel.startPage =1;
                        //清空数据重新在请求
                        mViewModel.mMultiItemViewModelList.clear();
                        //日期
                        String paddedMonth = (month+1)<10?String.format("0%s",(month+1)):String.valueOf((month+1));
                        // CalendarView months are zero-based, hence month+1. Month and day are
                        // padded to two digits, e.g. month index 8 gives "09" and day 5 gives
                        // "05".
                        String paddedDay = (dayOfMonth)<10?String.format("0%s",dayOfMonth):String.valueOf(dayOfMonth);
                        // This yields year-MM-dd. The page was reset to 1 and the list cleared
                        // just above, so results for the chosen day start a fresh list instead of
                        // being appended.
                        mStrDate = String.format("%d-%s-%s",year,paddedMonth,paddedDay);
                        //重新进行请求
                        mViewModel.requestAvContentList(mBundleData.getId(),mBundleData.getChannelType(),mStrDate);
                    }
                });
            }
            mTvDbDateDialog.show();
        }
    });

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_av_video_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AvViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(AvViewModel.class);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The cast assumes the activity was started with an AvBundleData, as
        // startAvVideoListActivity does. mBundleData must be set before initView and initRequest
        // dereference it.
        super.initData();
        //获取板块包裹的内容
        mBundleData = (AvBundleData) getBundleData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeTitleBar.tvTitle.setText(mBundleData.getTitle());
        mBinding.includeTitleBar.ivClickRight.setVisibility(View.VISIBLE);
        mBinding.includeTitleBar.ivClickRight.setImageResource(R.drawable.icon_date);
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        mBinding.includeTitleBar.setOnClickIvRight(onClickDatePickers);
        // The adapter is kept in a field because onPause and onDestroy use it.
        mBinding.setAdapter(mAvAdapter = new AvAdapter());

        // The refresh layout's inner RecyclerView is handed to VideoAutoPlaymManage, and the
        // returned instance is not stored.
        VideoAutoPlaymManage.newInstance(mBinding.xSmartRefreshLayout.getEmptyRecyclerView());
    }

    /**
     * 请求
     */
    @Override
    protected void initRequest() {
        super.initRequest();
        mViewModel.requestAvContentList(mBundleData.getId(),mBundleData.getChannelType(),mStrDate);
    }

    /**
     * 初始化事件总线
     */
    @Override
    protected void initLiveEventBus() {
        super.initLiveEventBus();
        LiveEventBusUtils.registerLiveEventBus("PLAY_VIDEO_KEY",this,new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData eventLiveData) {
                if (eventLiveData.getObject() instanceof CommonVideo) {

                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each ShareData the view model emits is passed straight to ShareModel.shareUrl.
        mViewModel.uc.showShare.observe(this, new Observer<ShareData>() {
            @Override
            public void onChanged(ShareData shareData) {
                //分享
                ShareModel.newInstance(thisActivity).shareUrl(shareData);
            }
        });

        mViewModel.uc.startAvVideoDetailsActivity.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object contentEntity) {
                //打开详情
                if (contentEntity instanceof ContentEntity) {
                    // Despite the event name, items open in the web view, built from the
                    // ContentEntity with the string "2". Other payload types are ignored.
                    WebViewActivityUtils.startWebViewActivity(thisActivity,WebBundleData.create((ContentEntity) contentEntity, "2"));
                }
            }
        });
        mViewModel.uc.startHomeVideoFullScreenActivity.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

            }
        });
        mViewModel.uc.onClickFollowRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean resetDate) {
               // true clears mStrDate so the request is made without a chosen day. false keeps the
               // current day.
               if(resetDate){
                   mStrDate =null;
               }
               mViewModel.requestAvContentList(mBundleData.getId(),mBundleData.getChannelType(),mStrDate);
            }
        });
        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {//如果没有了更多数据，重置状态
                // Load-more ends in the no-more-data state only when the view model reports it,
                // and otherwise stays available. The refresh spinner is stopped in both cases.
                if(mViewModel.isShowNoMoreData()){
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 启动回放模块视频列表
     * @param context 上下文
     * @param bundleData 回放数据包裹
     */
    public static void startAvVideoListActivity(Activity context, AvBundleData bundleData) {
        // bundleData travels with the start intent and is read back by getBundleData in initData.
        ActivityUtils.startActivity(context, AvVideoListActivity.class, bundleData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //视频页面暂停逻辑
        GSYVideoManage.pausePlayback(this,mAvAdapter.getCommonVideo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's clean-up runs after the base class has handled destruction.
        mAvAdapter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In full-screen playback, back first leaves full screen and is consumed. Only otherwise
        // does the activity handle back normally.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(thisActivity);
            return;
        }
        super.onBackPressed();
    }
}
