/*
 * Holds the views of one live-room window and switches their visibility as the window is taken,
 * freed, loading or playing. RoomSlotManager assigns a room by setting roomId and calling
 * setOccupied, and a tap on the cover image passes that roomId to the shared listener.
 * setCoverVisible, which startLoading and setPlaying go through, hides the overlay and controls,
 * while showMessage shows them. Whichever of these runs last decides what the window shows.
 */
package com.nordetra.fsapplication.ydzb.liveroom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomSlot {

    public View placeholderView;
    public TXCloudVideoView videoView;
    public FrameLayout overlayLayout;
    public ImageView coverImage;

    public TextView statusText;
    public View controlsView;
    public View titleBar;
    public View toolbar;

    public String roomId;
    /**
     * Package-private so RoomSlotManager can pick free slots; it is set to false in the
     * constructor and otherwise changed only through setOccupied.
     */
    boolean occupied;

    /**
     * Whether the slot's stream plays: false from acquire or startLoading until setPlaying(true).
     */
    public boolean playing;

    private OnSlotClickListener listener;

    public interface OnSlotClickListener {
        void onSlotClicked(String userId);
    }

    /**
     * When true, setOccupied, showMessage and setCoverVisible all force the cover image to GONE,
     * whatever visibility they would otherwise give it.
     */
    public boolean hideAvatar = false;
    /**
     * The video starts GONE so an unassigned window shows no player. The click handler reads
     * roomId at tap time, so a tap before a room is assigned or after release does nothing.
     */
    public LiveRoomSlot(View placeholderView, TXCloudVideoView videoView, ImageView coverImage, FrameLayout overlayLayout, View controlsView, View titleBar, View toolbar, TextView statusText, OnSlotClickListener listener) {
        this.placeholderView = placeholderView;
        this.videoView = videoView;
        videoView.setVisibility(View.GONE);
        this.overlayLayout = overlayLayout;
        this.controlsView = controlsView;
        this.titleBar = titleBar;
        this.toolbar = toolbar;
        this.occupied = false;
        this.coverImage = coverImage;
        this.statusText = statusText;
        this.listener = listener;
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (roomId != null && listener != null) {
                    listener.onSlotClicked(roomId);
                }
            }
        });
    }

    /**
     * Installs the same tap-to-listener behaviour as the constructor, replacing whatever listener
     * coverImage holds at that moment.
     */
    public void bindClickListener()
    {
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (roomId != null && listener != null) {
                    listener.onSlotClicked(roomId);
                }
            }
        });
    }

    /**
     * true shows the video, the placeholder and (unless hideAvatar) the cover. false hides the
     * video and cover, leaves the overlay visible with the controls GONE, and makes the
     * placeholder INVISIBLE so it keeps its layout space.
     */
    public void setOccupied(boolean occupied) {
        videoView.setVisibility(occupied?View.VISIBLE:View.GONE);

        if(!occupied) {
            overlayLayout.setVisibility(View.VISIBLE);
        }

        if (hideAvatar) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(occupied ? View.VISIBLE : View.GONE);
        }

        if (!occupied) {
            // setCoverVisible also hides the overlay, so the overlay is made visible again right
            // after it; the controls stay GONE.
            setCoverVisible(false);
            overlayLayout.setVisibility(View.VISIBLE);
        }
        this.occupied = occupied;
        if(occupied) {
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            placeholderView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Puts the text in the status view and shows the overlay and controls, with the cover visible
     * unless hideAvatar is set; a later setCoverVisible call hides the message again.
     */
    public void showMessage(String message)
    {
        statusText.setText(message);
        if (hideAvatar) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
        }
        overlayLayout.setVisibility(View.VISIBLE);
        controlsView.setVisibility(View.VISIBLE);
    }

    /**
     * Besides the cover, this always hides the overlay and the controls, so any message from
     * showMessage disappears too.
     */
    public void setCoverVisible(boolean visible) {

        coverImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (hideAvatar) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        overlayLayout.setVisibility(View.GONE);
        controlsView.setVisibility(View.GONE);
    }

    /**
     * The slot's stream is being started: the cover stays up until setPlaying(true).
     */
    public void startLoading() {
        // playing is cleared before the cover goes up, so readers see "not playing" for as long as
        // the cover is shown.
        playing = false;
        setCoverVisible(true);
    }

    /**
     * Playback began (true) or failed (false): the cover gives way to the video, or comes back.
     */
    public void setPlaying(boolean playing) {
        // true hides the cover and false shows it; both also hide the overlay and controls through
        // setCoverVisible.
        this.playing = playing;
        setCoverVisible(!playing);
    }
}
