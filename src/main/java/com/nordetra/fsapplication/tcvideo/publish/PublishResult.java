package com.nordetra.fsapplication.tcvideo.publish;

/**
 * How an upload ended: code 0 and the video's id and url, or the error's code and message. The
 * screens read the same values under different names (retCode/errCode/errorCode/resultCode,
 * descMsg/errMsg/errorMsg/errorMessage, videoId/fileId, videoURL/videoUrl), so each is filled under
 * all of them.
 */
public class PublishResult {
    public int retCode;
    public int errCode;
    public int errorCode;
    public int resultCode;
    public String descMsg;
    public String errMsg;
    public String errorMsg;
    public String errorMessage;
    public String videoId;
    public String fileId;
    public String videoURL;
    public String videoUrl;
    public String coverUrl;

    static PublishResult failure(int code, String message) {
        PublishResult result = new PublishResult();
        result.retCode = result.errCode = result.errorCode = result.resultCode = code;
        result.descMsg = result.errMsg = result.errorMsg = result.errorMessage = message;
        return result;
    }
}
