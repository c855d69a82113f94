package com.nordetra.fsapplication.tcvideo.publish;

/**
 * Told how far a video upload has got and how it ended.
 */
public interface PublishListener {
    void onPublishProgress(long uploadBytes, long totalBytes);

    void onPublishComplete(PublishResult result);
}
