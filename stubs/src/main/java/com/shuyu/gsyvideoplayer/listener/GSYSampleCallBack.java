// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this project's callers: a plain MediaPlayer-based player.
package com.shuyu.gsyvideoplayer.listener;

/** A VideoAllCallBack that ignores every event; override the ones needed. */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
