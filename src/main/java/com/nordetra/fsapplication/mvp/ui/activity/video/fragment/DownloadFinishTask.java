/*
 * Runs on the UI thread once a video download succeeds. The callback's openRecord flag decides
 * whether it opens recording on the downloaded file or registers the file with the media library
 * and confirms the save.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.fragment;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.ugc.TXVideoEditConstants;

import java.io.File;

class DownloadFinishTask implements Runnable {
  final VideoDownloadCallback callback;
  final String path;

  DownloadFinishTask(VideoDownloadCallback callback, String path) {
    this.callback = callback;
    this.path = path;
  }

  @Override
  public void run() {
    callback.fragment.hideLoadingFragment();
    if (callback.openRecord) {
      //下载完成后按视频的帧率和音频采样率打开录制
      TXVideoEditConstants.TXVideoInfo info = callback.fragment.videoInfoReader.getVideoFileInfo(path);
      // The frame rate is cut down to an int, so a 29.97 fps file opens recording at 29.
      callback.fragment.openVideoRecord(path, (int) info.fps, info.audioSampleRate);
      return;
    }
    //通知媒体库扫描下载的文件，使其出现在相册中
    Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
    localIntent.setData(Uri.fromFile(new File(path)));
    callback.fragment.getActivity().sendBroadcast(localIntent);
    Toast.makeText(callback.fragment.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
  }
}
