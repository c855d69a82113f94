package com.nordetra.fsapplication.tcvideo.publish;

/**
 * What to upload: the video file, its cover and the upload signature the server signed. The
 * screens set the signature as signature or sign and the file as videoPath or videoFilePath.
 */
public class PublishParams {
    public String signature;
    public String sign;
    public String videoPath;
    public String videoFilePath;
    public String coverPath;

    String signature() {
        return signature != null && !signature.isEmpty() ? signature : sign;
    }

    String videoPath() {
        return videoPath != null && !videoPath.isEmpty() ? videoPath : videoFilePath;
    }
}
