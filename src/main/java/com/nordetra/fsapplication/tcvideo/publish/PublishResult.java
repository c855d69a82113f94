package com.nordetra.fsapplication.tcvideo.publish;

/**
 * The outcome of a publish: code 0 with the uploaded video's id and URLs, or a nonzero code with a
 * message. Callers read the same values under different names, so each is set under all of them.
 */
public class PublishResult {
    public int retCode;
    public int errorCode;
    public int errCode;
    public int resultCode;
    public String descMsg;
    public String errorMsg;
    public String errMsg;
    public String errorMessage;
    public String videoId;
    public String fileId;
    public String videoURL;
    public String videoUrl;
    public String coverURL;
    public String coverUrl;

    static PublishResult success(String videoId, String videoUrl, String coverUrl) {
        PublishResult result = new PublishResult();
        result.setError(0, "");
        result.videoId = result.fileId = videoId;
        result.videoURL = result.videoUrl = videoUrl;
        result.coverURL = result.coverUrl = coverUrl;
        return result;
    }

    static PublishResult failure(int code, String message) {
        PublishResult result = new PublishResult();
        result.setError(code, message);
        return result;
    }

    private void setError(int code, String message) {
        retCode = errorCode = errCode = resultCode = code;
        descMsg = errorMsg = errMsg = errorMessage = message;
    }
}
