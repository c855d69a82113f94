package com.nordetra.fsapplication.tcvideo.publish;

/**
 * What to publish: the video file, an optional cover image and the upload signature the server
 * issued. Callers name the signature sign or signature and the file videoPath or videoFilePath;
 * VideoPublisher reads either.
 */
public class PublishParams {
    public String sign;
    public String signature;
    public String videoPath;
    public String videoFilePath;
    public String coverPath;

    String video() {
        return videoPath != null ? videoPath : videoFilePath;
    }
}
