/*
 * Discovery feed entry. Content, id, image, user and creator id sit behind accessors, while
 * counters, tag and image size are public fields. getPercentHeight scales a display width by the
 * stored image's aspect ratio.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.nordetra.fsapplication.mvp.modle.video.Tag;

import java.io.Serializable;

/**
 * 首页动态发现数据.
 */
public class PosterRecommend implements Serializable {

    private String content;
    private int id;
    private String image;
    private PostUser user;
    private int create_uid;

    public String getContent() {
        return content;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the height that keeps the image's aspect ratio at the given width. For example,
     * width 300 with a 600x400 image gives 300 * 400 / 600 = 200.
     */
    public int getPercentHeight(int width) {
        // A zero or negative image_width returns Integer.MAX_VALUE instead of dividing by zero, so
        // callers must check for it before using the result as a size.
        if (image_width <= 0)
            return Integer.MAX_VALUE;
        else
            return width * image_height / image_width;
    }

    public PostUser getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUser(PostUser user) {
        this.user = user;
    }

    public String request_id;
    public String space_url;
    /**
     * This Tag comes from the video package, not the Tag type used by AskItem and NewPostDetail.
     */
    public Tag tag;
    /**
     * Pixel size read by getPercentHeight; both stay 0 until set.
     */
    public int image_width;
    public int image_height;
    public boolean is_like;
    public boolean is_fav;
    public int comment_num;
    public int like;
    public int fav;
    public String image_cover;
}
