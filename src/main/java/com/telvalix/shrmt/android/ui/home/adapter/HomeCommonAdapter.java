/*
 * Uses only the shared home layouts and attaches one video callback to every bound row that
 * contains a CommonVideo. When playback starts, that callback records the player and schedules the
 * delayed event through addIntegral. The most recently started player is available through
 * getCommonVideo, and onDestroy asks GSYVideoManager to release all videos.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeCommonAdapter extends BaseHomeAdapter {
    /**
     * Adds no types of its own, so only the nine types resolved in the base class get a layout in
     * this adapter.
     */
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {

    }

    private CommonVideo mCommonVideo;

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        View root = binding.getRoot();
        // findViewById returns null for layouts without a commonVideo view, and those rows are
        // skipped.
        CommonVideo commonVideo = (CommonVideo) root.findViewById(R.id.commonVideo);
        if (commonVideo != null) {
            // Every row shares this one callback instance, so the callback learns which player
            // started from its arguments, not from the row.
            commonVideo.setVideoAllCallBack(mXVideoAllCallBack);
        }
    }

    /**
     * As a field initializer it is set in the constructor, so it is already non-null when the
     * first row is bound.
     */
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {

        @Override
        public void onStartPrepared(String url, Object... objects) {
            setVideo(url, objects);
        }

        private void setVideo(String url, Object[] objects) {
            // The player is read from index 1, so at least two arguments are required. A call with
            // one argument, or with a non-CommonVideo at index 1, changes nothing and schedules no
            // event.
            if (objects != null && objects.length > 1) {
                Object object = objects[1];
                if (object instanceof CommonVideo) {
                    setCommonVideo((CommonVideo) object);
                    addIntegral();
                }

            }
        }
    };

    /**
     * Holds the player that most recently reported onStartPrepared, which replaces any earlier
     * one.
     */
    public void setCommonVideo(CommonVideo videoView) {
        mCommonVideo = videoView;
    }

    public CommonVideo getCommonVideo() {
        return mCommonVideo;
    }

    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
    }
}
