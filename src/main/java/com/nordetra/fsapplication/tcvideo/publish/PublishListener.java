package com.nordetra.fsapplication.tcvideo.publish;

/**
 * Progress and the final result of a VideoPublisher upload. Both may arrive off the UI thread.
 */
public interface PublishListener {
    void onPublishProgress(long uploadBytes, long totalBytes);

    void onPublishComplete(PublishResult result);
}
