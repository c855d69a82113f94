/*
 * Callback that receives the URL of a video to play.
 */
package com.nordetra.fsapplication.interfaces;

public interface OnPlayVideoListener {

    void onPlayVideo(String url);

}
