/*
 * Maps each item's type string to a layout for a data-bound RecyclerView and ties video playback
 * in bound rows to a one-minute reward timer. The item binding's switch picks a layout for each
 * item type. onBindBinding then looks for a CommonVideo in the bound row and attaches one shared
 * callback to it. When a video starts preparing, that callback records the player as current and
 * restarts a single timer, which posts an integral event once and then disposes itself. Call
 * onDestroy when the owning screen ends so that players are released and no event fires
 * afterwards.
 */
package com.telvalix.shrmt.android.ui.av.adapter;

import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class AvAdapter extends BaseRecyclerViewAdapter {

    /**
     * Item type keys. The switch compares whole strings, so an item's type must come from these
     * constants exactly, including any trailing spaces.
     */
    public static final String LAYOUT_STYLE_CONTENT_MENU = "av_content_menu";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO = "av_content_video";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_INTRODUCTION = "av_video_introduction ";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_LIKE = "av_video_like";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_COMMENT = "av_video_comment";
    public static final String LAYOUT_STYLE_RECYCLERVIEW_MENU_LIST = "av_recyclerview_menu_list ";
    public static final String LAYOUT_STYLE_RECYCLERVIEW_VIDEO_LIKE = "av_recyclerview_video_like ";
    public static final String LAYOUT_STYLE_RECYCLERVIEW_VIDEO_COMMENT = "av_recyclerview_video_comment";
    /**
     * Every layout binds the item to the same viewModel variable. The item type is cast to String,
     * so items must carry a String type.
     */
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding binding, int position, MultiItemViewModel itemViewModel) {
            String itemType = (String) itemViewModel.getItemType();
            switch (itemType) {
                case LAYOUT_STYLE_RECYCLERVIEW_MENU_LIST://频道
                    binding.set(BR.viewModel, R.layout.item_av_style_recyclerview_menu_list);
                    break;
                case LAYOUT_STYLE_RECYCLERVIEW_VIDEO_LIKE://猜你喜欢
                    binding.set(BR.viewModel, R.layout.item_av_style_recyclerview_video_like);
                    break;
                case LAYOUT_STYLE_RECYCLERVIEW_VIDEO_COMMENT://评论列表
                    binding.set(BR.viewModel, R.layout.item_av_style_recyclerview_video_comment);
                    break;
                case LAYOUT_STYLE_CONTENT_MENU://频道
                    binding.set(BR.viewModel, R.layout.item_av_style_content_menu);
                    break;
                case LAYOUT_STYLE_CONTENT_VIDEO://视频列表
                    binding.set(BR.viewModel, R.layout.item_av_style_content_video);
                    break;
                case LAYOUT_STYLE_CONTENT_VIDEO_INTRODUCTION://视频简介
                    binding.set(BR.viewModel, R.layout.item_av_style_content_video_introduction);
                    break;
                case LAYOUT_STYLE_CONTENT_VIDEO_LIKE://猜你喜欢
                    binding.set(BR.viewModel, R.layout.item_av_style_content_video_like);
                    break;
                case LAYOUT_STYLE_CONTENT_VIDEO_COMMENT://评论列表
                    binding.set(BR.viewModel, R.layout.item_av_style_content_video_comment);
                    break;
            }
        }
    });

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutId, int position, MultiItemViewModel itemViewModel) {
        super.onBindBinding(binding, bindingVariable, layoutId, position, itemViewModel);
        // Rows whose layout has no view with this id get null and are skipped. For video rows the
        // callback is reattached on every bind, including binds of recycled views.
        CommonVideo commonVideo = binding.getRoot().findViewById(R.id.commonVideo);
        if(commonVideo!=null) {
            commonVideo.setVideoAllCallBack(mXVideoAllCallBack);
        }
    }

    public void setCommonVideo(CommonVideo commonVideo) {
        mCommonVideo = commonVideo;
    }

    public CommonVideo getCommonVideo() {
        return mCommonVideo;
    }

    /**
     * The last player that started preparing, set from the video callback. It stays null until a
     * video in this adapter starts.
     */
    public CommonVideo mCommonVideo;

    public void onDestroy(){
        // Releases players through the library's global manager, not only the players in this
        // adapter's rows.
        GSYVideoManager.releaseAllVideos();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * The pending one-minute reward timer. At most one is alive at a time, because addIntegral
     * disposes the previous one first.
     */
    private Disposable mDisposable;

    protected void addIntegral() {
        // Disposing first restarts the countdown. If a second video starts 40 s after the first,
        // only one timer remains, and it fires 60 s after the second start.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = RxjavaUtis.timer(60000L, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                //增加积分
                LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL", new LiveEventBusData.Builder().setObject("3").build());
                // The timer delivers a single tick, so disposing here ends it and a later dispose
                // in onDestroy has nothing left to cancel.
                mDisposable.dispose();
            }
        });
    }


    /**
     * One callback instance is shared by every player this adapter binds.
     */
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {
            setVideo(url, objects);
        }

        private void setVideo(String url, Object[] objects) {
            // The player is expected as the second extra argument. With fewer than two extras, or
            // another type in that slot, nothing is recorded and no timer starts.
            if (objects != null && objects.length > 1){
                Object callBack = objects[1];
                if (callBack instanceof CommonVideo){
                    CommonVideo video = (CommonVideo) callBack;
                    AvAdapter.this.setCommonVideo(video);
                    addIntegral();
                }
            }
        }
    };

}
