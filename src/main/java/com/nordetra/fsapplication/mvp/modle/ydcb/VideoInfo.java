/*
 * Serializable video record that resolves cover image and play source from alternate fields, with
 * identity set by content id and cover image.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class VideoInfo implements Serializable {
    public long id;
    public String title;
    public String rotation;
    public int status;
    public String duration;
    public String review;
    public int fromby;
    public String path;
    public String url;
    public long dur;

    public String image;
    public String video_image;

    public long contentid;
    public String video;
    public String playtime;
    public String pub_time;
    /**
     * 创建时间
     */
    public String created;

    public String getImage() {
        // Returns video_image when image is null or empty, otherwise image.
        if (TextUtils.isEmpty(image)) {
            return video_image;
        }
        return image;
    }

    public String getVideo() {
        // Prefers url; when it is null or empty, returns video, which may itself be null.
        if (TextUtils.isEmpty(url)) {
            return video;
        }
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoInfo)) return false;
        VideoInfo that = (VideoInfo) other;
        // id, title and url are ignored: records with contentid 7 and the same video_image are
        // equal even if their ids differ.
        return this.contentid == that.contentid && Objects.equals(this.video_image, that.video_image);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(contentid, video_image);
    }
}
