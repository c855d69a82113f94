package com.nordetra.fsapplication.common2;

import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * A player owner that also plays audio rows: a row hands its play button and seek bar.
 */
public interface PlayerControlCallback extends PlayerViewCallback {
    void bindSeekBar(String url, ImageView playView, SeekBar seekBar);
}
