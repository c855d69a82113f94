/*
 * Binds video items, each row holding a title, byline, address, a player view, a cover image and a
 * play button, and keeps at most one row playing. bindData makes the cover and play button
 * visible, loads the cover and sets the video path. Tapping play pauses the previously tapped
 * row's player and records this row's player and button in two shared fields. It then hides the
 * overlays and starts playback. Completion or an error brings the play button back, and stopVideo
 * stops whichever player was last started.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.SubscribeFusionContentBean;
import com.nordetra.fsapplication.util.GlideUtil;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.List;

public class FusionHomePageVideoAdapter extends BaseRecycleViewAdapterOne<SubscribeFusionContentBean.DataBean.ListBean> {

    /**
     * Player and play button of the most recently tapped row. Both are null until the first tap,
     * and they are shared by all rows so the next tap can pause that player.
     */
    private PLVideoView mClickVideoView;
    private ImageView mClickImagePlay;

    public FusionHomePageVideoAdapter(Context context, List<SubscribeFusionContentBean.DataBean.ListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fusion_home_page_video;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SubscribeFusionContentBean.DataBean.ListBean item, int position) {
        String releaseDate = item.getReleaseDate();
        String[] time = releaseDate.split(" ");
        // Keeps the text before the first space, so "<day> <time>" gives "<day>".
        String releaseDay = time[0];
        String authorTime = item.getAuthor() + " " + releaseDay;
        holder.setText(R.id.tv_title_large, item.getTitle());
        holder.setText(R.id.tv_author_time_large, authorTime);
        holder.setText(R.id.tv_address_large, item.getAddress());

        PLVideoView videoView = (PLVideoView) holder.getGeneralView(R.id.videoview);
        videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);

        ImageView mImagePlay = (ImageView) holder.getGeneralView(R.id.image_play);
        ImageView mImageBg = (ImageView) holder.getGeneralView(R.id.image_video_bg);
        // Reset on every bind, so a holder that was played before shows its cover and play button
        // again rather than the hidden state left by onClick.
        mImagePlay.setVisibility(View.VISIBLE);
        mImageBg.setVisibility(View.VISIBLE);
        GlideUtil.loadImageAsBitmap(mContext, item.getVideoImage(), mImageBg);
        videoView.setVideoPath(item.getVideoUrl());
        videoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // Only the play button returns. The cover stays hidden, so the player's own view
                // remains on screen.
                mImagePlay.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                mImagePlay.setVisibility(View.VISIBLE);
                return false;
            }
        });
        mImagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing the earlier player and restoring its button keeps one row playing.
                // Tapping the same row again pauses and immediately restarts it.
                if (mClickVideoView != null) {
                    mClickVideoView.pause();
                    mClickImagePlay.setVisibility(View.VISIBLE);
                }
                mClickVideoView = videoView;
                mClickImagePlay = mImagePlay;

                mImagePlay.setVisibility(View.GONE);
                mImageBg.setVisibility(View.GONE);
                videoView.start();
            }
        });
    }

    /**
     * Acts only on the last-tapped player and leaves both fields set. A later tap therefore still
     * pauses this stopped player before starting its own.
     */
    public void stopVideo() {
        if (mClickVideoView != null) {
            mClickVideoView.stopPlayback();
        }
    }
}
