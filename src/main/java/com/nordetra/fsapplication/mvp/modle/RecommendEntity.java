/*
 * Models one recommended feed item with a request id, text, numeric id, type code, tag list, and
 * nested user, video and image records. Video and image sizes are stored as strings and parsed to
 * int on each read. Both media records offer getPercentHeight, which scales a given width by the
 * stored aspect ratio. Everything else is plain getters and setters.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class RecommendEntity {

    private String request_id;
    private String content;
    private long id;
    private int type;
    private UserBean user;
    private VideoBean video;
    private ImageBean image;
    /**
     * The name is fully qualified because this package has its own Tag class, and an unqualified
     * Tag would resolve to that one instead of the video package's.
     */
    private List<com.nordetra.fsapplication.mvp.modle.video.Tag> tag;

    public List<com.nordetra.fsapplication.mvp.modle.video.Tag> getTag() {
        return tag;
    }

    public void setTag(List<com.nordetra.fsapplication.mvp.modle.video.Tag> tag) {
        this.tag = tag;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public VideoBean getVideo() {
        return video;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    /**
     * A minimal author record with avatar image, numeric user id and nickname. RedItem also uses
     * it for its user_info.
     */
    public static class UserBean {

        private String image;
        private long userid;
        private String nickname;

        public String getImage() {
            return image;
        }

        public long getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Video details, with h and w kept as strings exactly as they were set.
     */
    public static class VideoBean {

        private String cover;
        private String h;
        private String url;
        private String w;
        private String views;

        public String getCover() {
            return cover;
        }

        /**
         * Parses h on every call. A null or non-numeric value makes Integer.parseInt throw
         * NumberFormatException.
         */
        public int getH() {
            return Integer.parseInt(h);
        }

        public String getUrl() {
            return url;
        }

        public int getW() {
            return Integer.parseInt(w);
        }

        public String getViews() {
            return views;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setH(String h) {
            this.h = h;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setW(String w) {
            this.w = w;
        }

        public void setViews(String views) {
            this.views = views;
        }

        /**
         * Scales percentWidth by h/w using integer math, multiplying before dividing to keep
         * precision. For example, width 100, h 720 and w 1280 gives 100*720/1280 = 56. When w is 0
         * or below, the width is returned unchanged. A bad h or w string throws instead.
         */
        public int getPercentHeight(int percentWidth){
            return getW() > 0 ? percentWidth * getH() / getW() : percentWidth;
        }
    }

    public static class ImageBean {

        private String cover;
        private String url;
        private String h;
        private String w;

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Uses the same string-to-int parsing as VideoBean, so a null or non-numeric h throws
         * NumberFormatException.
         */
        public int getH() {
            return Integer.parseInt(h);
        }

        public int getW() {
            return Integer.parseInt(w);
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setH(String h) {
            this.h = h;
        }

        public void setW(String w) {
            this.w = w;
        }

        /**
         * Uses the same calculation as VideoBean.getPercentHeight. For example, width 300 with h
         * 400 and w 200 gives 300*400/200 = 600.
         */
        public int getPercentHeight(int percentWidth){
            return getW() > 0 ? percentWidth * getH() / getW() : percentWidth;
        }
    }
}
