/*
 * Binds one seat's root layout, avatar, mic icon and name text, and turns a tap on the avatar or
 * mic icon into onSlotClicked with the seat's userId. SeatManager sets userId and calls
 * setOccupied. startLoading and setPlaying change only the playing flag and leave every view as it
 * is.
 */
package com.nordetra.fsapplication.ydzb.liveroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;

public class SeatSlot {

    public LinearLayout rootLayout;
    public ImageView avatarImage;

    public TextView nameText;

    /**
     * When true, avatar taps are ignored, and so are mic taps, because they are forwarded to the
     * avatar.
     */
    public boolean disabled = false;
    public ImageView micIcon;
    public String userId;

    /**
     * Package-private so SeatManager can read and change it; setOccupied keeps it in step with the
     * root layout's visibility.
     */
    boolean occupied;

    /**
     * Whether the seat's voice stream plays: false from startLoading until setPlaying(true).
     */
    public boolean playing;

    public SeatSlot(LinearLayout rootLayout, ImageView avatarImage, ImageView micIcon, TextView nameText, LiveRoomSlot.OnSlotClickListener listener) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.micIcon = micIcon;
        this.nameText = nameText;
        this.occupied = false;
        // The handler reads disabled and userId at tap time, so it follows whatever SeatManager
        // last assigned.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if(disabled)
                    return;
                if(userId != null && listener != null) {
                    listener.onSlotClicked(userId);
                }
            }
        });
        // A mic tap is passed on as an avatar click, so the disabled and userId checks are applied
        // in one place.
        micIcon.setOnClickListener(v -> {
            Tracker.onClick(v);
            this.avatarImage.performClick();
        });

    }

    /**
     * A free seat goes INVISIBLE and keeps its layout space. Its avatar is reset to the default
     * image so the next user doesn't show the previous user's picture.
     */
    public void setOccupied(boolean occupied) {
        rootLayout.setVisibility(occupied?View.VISIBLE:View.INVISIBLE);
        if(!occupied) {
            avatarImage.setImageResource(R.mipmap.iv_live_head_default);
        }
        if(disabled) {
            micIcon.setVisibility(View.VISIBLE);
        } else {
            micIcon.setVisibility(View.VISIBLE);
        }
        this.occupied = occupied;
    }

    public void setMicEnabled(boolean enabled)
    {

    }

    public void reset()
    {

    }

    public void startLoading() {
        playing = false;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
