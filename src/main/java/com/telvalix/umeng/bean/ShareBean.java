package com.telvalix.umeng.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What is shared (a web page or a video, with title, text and thumbnail) and where to. The share
 * grid reads its cells from the share asset into this class: each cell's click type and icon name.
 */
public class ShareBean {

    /** What kind of thing is shared. */
    public enum SHARE_TYPE {
        WEB,
        Video
    }

    private String clickType;
    private String drawableName;
    private SHARE_TYPE shareType;
    private SHARE_MEDIA shareMedia;
    private String title;
    private String content;
    private String url;
    private String videoUrl;
    private int drawableId;

    public String getClickType() {
        return clickType;
    }

    public String getDrawableName() {
        return drawableName;
    }

    public SHARE_TYPE getShareType() {
        return shareType;
    }

    public void setShareType(SHARE_TYPE shareType) {
        this.shareType = shareType;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
