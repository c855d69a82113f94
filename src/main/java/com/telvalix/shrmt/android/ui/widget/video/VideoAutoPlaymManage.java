/*
 * Manages video autoplay in a RecyclerView. The constructor registers a child attach/detach
 * listener. When the item at adapter position 0 attaches, the listener reads its CommonVideo
 * state. When an item with a player detaches while not fullscreen, the listener pauses the global
 * GSYVideoManager player if that item was playing. The static isAutoplay flag, set by autoplay()
 * and notAutoplay() or by the click listener, gates the attach handling and
 * AutoPlayScrollListener; the detach pause runs whatever the flag says.
 */
package com.telvalix.shrmt.android.ui.widget.video;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.widget.video.XVideoPlayer;
import com.telvalix.shrmt.R;

/**
 * RecyclerView视频自动播放管理
 */
public class VideoAutoPlaymManage {
    private static final String TAG = VideoAutoPlaymManage.class.getSimpleName();
    /**
     * Static and package-visible so AutoPlayScrollListener reads it directly. It starts true and
     * is shared by every manager instance, so one instance's notAutoplay turns autoplay off for
     * all of them.
     */
    static boolean isAutoplay = true;

    /**
     * 上拉加载
     */
    private boolean isLoadMore;
    private static boolean isFlag = true;
    public RecyclerView mRecyclerView;
    /**
     * Dispatches on view id. The cancel view pauses the global player and turns autoplay off. The
     * play view only turns autoplay back on and does not resume playback. Any other id matches no
     * case and does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_click_cancel:
                    GSYVideoManager.onPause();
                    notAutoplay();
                    break;
                case R.id.view_click_play:
                    autoplay();
                    break;
            }
        }
    };

    /**
     * init runs inside the constructor, so recyclerView must be non-null when the manager is
     * created.
     */
    public VideoAutoPlaymManage(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        init();
    }


    public static VideoAutoPlaymManage newInstance(RecyclerView recyclerView) {
        return new VideoAutoPlaymManage(recyclerView);
    }


    private void init() {
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (!isAutoplay) {
                    return;
                }

                //读取第一个视频的播放状态
                CommonVideo xVideoPlayer = view.findViewById(R.id.commonVideo);
                // Assumes a LinearLayoutManager; any other manager fails this cast. getPosition
                // gives the adapter position, so only the list's first item triggers the state
                // read, not whichever child happens to be first on screen.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int position = layoutManager.getPosition(view);
                if (position == 0 && xVideoPlayer != null) {
                    xVideoPlayer.getCurrentState();
                }
            }

            /**
             * 移出屏幕且非全屏时暂停播放
             */
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The same id is read here as an XVideoPlayer, while the attach handler reads it
                // as a CommonVideo.
                XVideoPlayer xVideoPlayer = view.findViewById(R.id.commonVideo);
                if (xVideoPlayer != null && !xVideoPlayer.isIfCurrentIsFullscreen()) {
                    // Even when this item's own player is not fullscreen, the activity may be in
                    // GSY full-screen state, and then nothing is paused.
                    if (GSYVideoManager.isFullState(ActivityUtils.findActivity(mRecyclerView.getContext()))) {
                        return;
                    }
                    // GSYVideoManager.onPause acts on the globally managed player, not on this
                    // item's view alone, so it runs only when this item's player is the one playing.
                    if (xVideoPlayer.getCurrentState() != XVideoPlayer.CURRENT_STATE_PLAYING) {
                        return;
                    }
                    GSYVideoManager.onPause();
                    LogUtils.i(TAG, "XVideoPlayer不可见");
                }
            }
        });
    }

    public void loadMore() {
        isLoadMore = true;
    }

    public void loadMoreComplete() {
        isLoadMore = false;
    }


    public void autoplay() {
        isAutoplay = true;
    }

    public void notAutoplay() {
        isAutoplay = false;
    }
}
