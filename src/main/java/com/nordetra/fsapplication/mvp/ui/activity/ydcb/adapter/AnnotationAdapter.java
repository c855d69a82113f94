/*
 * Lists text and voice annotations in two layouts chosen by item type, and tracks which voice note
 * is playing so only one row shows the playing animation. Tapping a voice bubble either pauses
 * that note through ReviewAnnotationActivity or starts it, and starting a note stops the animation
 * on the row that played before. playingNote, playingAnimation and playingIcon together hold that
 * shared playback state, and stopPlaying resets all three.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.ydcb.Annotation;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.ReviewAnnotationActivity;
import com.nordetra.fsapplication.util.ScreenUtils;

public class AnnotationAdapter extends BaseMultiItemQuickAdapter<Annotation, BaseViewHolder> {
    ReviewAnnotationActivity activity;
    private LottieAnimationView playingAnimation;
    private ImageView playingIcon;
    private String playingNote;

    public AnnotationAdapter(ReviewAnnotationActivity activity) {
        // Starts with no data; rows appear once data is set through the base adapter.
        super(null);
        this.activity = activity;
        // convert treats type 1 as text and every other type as voice.
        addItemType(1, R.layout.text_annotation_item);
        addItemType(2, R.layout.voice_annotation_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Annotation item) {
        if (item.type == 1) {
            helper.setText(R.id.tv_text, item.note);
            helper.setText(R.id.annotator, item.createdby);
            helper.setText(R.id.time, item.created);
            // Registers the delete button with the base adapter's child-click handling.
            helper.addOnClickListener(R.id.right_delete);
        } else {
            helper.setText(R.id.tv_duration, String.valueOf(item.voice_duration));
            helper.setText(R.id.annotator, item.createdby);
            helper.setText(R.id.time, item.created);
            helper.addOnClickListener(R.id.right_delete);
            View container = helper.getView(R.id.tv_text);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            // Bubble width grows in three steps: up to 10 gives 70dp, up to 30 gives 140dp, and
            // anything longer gives 210dp. For example, a duration of 25 gets 140dp.
            if (item.voice_duration <= 10) {
                layoutParams.width = ScreenUtils.dpToPx(70);
            } else if (item.voice_duration <= 30) {
                layoutParams.width = ScreenUtils.dpToPx(140);
            } else {
                layoutParams.width = ScreenUtils.dpToPx(210);
            }
            container.setLayoutParams(layoutParams);
            ImageView playIcon = helper.getView(R.id.play_icon);
            LottieAnimationView lottie = helper.getView(R.id.playing_lottie);

            // Recycled rows are reset here: only the row whose note text equals playingNote shows
            // the running animation. Notes are compared by text, so two annotations with the same
            // note both appear to be playing.
            if (playingNote != null && playingNote.equals(item.note)) {
                lottie.playAnimation();
                lottie.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
            } else {
                lottie.cancelAnimation();
                lottie.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
            }

            container.setOnClickListener(view -> {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // Taps are ignored once the activity is gone or finishing.
                if (activity == null || activity.isFinishing()) return;
                // Pauses only when this note is the current one and its animation is still
                // running; any other tap starts this note.
                if (playingNote != null && playingNote.equals(item.note) && lottie.isAnimating()) {
                    activity.pausePlayback(item.note);
                    lottie.cancelAnimation();
                    lottie.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.playAudio(item.note);
                    // Stops the previous row's animation and restores its play icon before this
                    // row becomes the current one.
                    if (playingAnimation != null && playingAnimation.isAnimating()) {
                        playingAnimation.cancelAnimation();
                        playingAnimation.setVisibility(View.GONE);
                    }
                    if (playingIcon != null) {
                        playingIcon.setVisibility(View.VISIBLE);
                    }
                    lottie.playAnimation();
                    lottie.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.GONE);

                    playingAnimation = lottie;
                    playingIcon = playIcon;
                    playingNote = item.note;
                }
            });
        }
    }

    /**
     * Clears the playing marker, hides the stored animation and shows the stored icon again, then
     * forgets both views so the next tap starts fresh.
     */
    public void stopPlaying() {
        playingNote = "";
        if (playingAnimation != null) {
            playingAnimation.cancelAnimation();
            playingAnimation.setVisibility(View.GONE);
            playingAnimation = null;
        }
        if (playingIcon != null){
            playingIcon.setVisibility(View.VISIBLE);
            playingIcon = null;
        }
    }
}
