/*
 * Chooses a row layout for each home video item from its item-type string and hooks every row's
 * player into one adapter-wide playback callback. onItemBind picks the layout. onBindBinding then
 * looks for a commonVideo view in the bound row, attaches the shared callback and calls
 * addIntegral. When a player reports start-prepared, the callback stores that player as the
 * adapter's current one and calls addIntegral again. onDestroy tears down playback through the
 * player library's manager.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeVideoAdapter extends BaseHomeAdapter {
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_1 = "video_1";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_2 = "video_2";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_FULL_SCREEN = "video_full_screen ";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_INTRODUCTION = "video_introduction ";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_COMMENT = "video_comment";
    public static final String LAYOUT_STYLE_CONTENT_VIDEO_LIKE = "video_like";
    public static final String LAYOUT_STYLE_RECYCLERVIEW_VIDEO_COMMENT = "recyclerview_video_comment";
    public static final String LAYOUT_STYLE_RECYCLERVIEW_VIDEO_LIKE = "recyclerview_video_like ";

    @Override
    public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
        // The cast needs getItemType to return a String, otherwise a ClassCastException is thrown.
        // Matching is exact, so a type must equal a constant character for character. An unknown
        // type falls to default and sets no layout.
        switch ((String) item.getItemType()) {
            case LAYOUT_STYLE_CONTENT_VIDEO_1: {
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_video_1);
                break;
            }
            case LAYOUT_STYLE_CONTENT_VIDEO_2: {
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_video_2);
                break;
            }
            case LAYOUT_STYLE_CONTENT_VIDEO_COMMENT: {
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_video_comment);
                break;
            }
            case LAYOUT_STYLE_CONTENT_VIDEO_LIKE: {
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_video_like);
                break;
            }
            case LAYOUT_STYLE_RECYCLERVIEW_VIDEO_COMMENT: {
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_video_comment);
                break;
            }
            case LAYOUT_STYLE_RECYCLERVIEW_VIDEO_LIKE: {
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_video_like);
                break;
            }
            case LAYOUT_STYLE_CONTENT_VIDEO_INTRODUCTION: {
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_video_introduction);
                break;
            }
            case LAYOUT_STYLE_CONTENT_VIDEO_FULL_SCREEN: {
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_video_full_screen);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        // The base bind runs first, and only then is the row searched for a player. Rows whose
        // layout has no commonVideo view, or one of another class, skip both the callback and
        // addIntegral.
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        View childView = binding.getRoot().findViewById(R.id.commonVideo);
        if (childView instanceof CommonVideo) {
            CommonVideo commonVideo = (CommonVideo) childView;
            if (commonVideo != null) {
                commonVideo.setVideoAllCallBack(mXVideoAllCallBack);
                addIntegral();
            }
        }
    }

    /**
     * Last player seen by the callback's onStartPrepared; it stays null until some row starts
     * preparing and is replaced by each later one.
     */
    private CommonVideo mCommonVideo;
    /**
     * One instance is shared by every bound player, so the player it acts on comes only from the
     * arguments passed to the callback.
     */
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {
            setVideo(url, objects);
        }

        private void setVideo(String url, Object[] objects) {
            // The player is expected as the second extra argument; with fewer than two arguments,
            // or a second one that is not a CommonVideo, nothing is recorded and addIntegral is
            // not called.
            if (objects != null && objects.length > 1) {
                Object object = objects[1];
                if (object instanceof CommonVideo) {
                    CommonVideo commonVideo = (CommonVideo) object;
                    setCommonVideo(commonVideo);
                    addIntegral();
                }
            }
        }
    };

    public void setCommonVideo(CommonVideo commonVideo) {
        this.mCommonVideo = commonVideo;
    }

    public CommonVideo getCommonVideo() {
        return mCommonVideo;
    }

    /**
     * releaseAllVideos is a static call on the player library's manager, so it stops playback held
     * by that manager, not only the players bound by this adapter.
     */
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
    }
}
