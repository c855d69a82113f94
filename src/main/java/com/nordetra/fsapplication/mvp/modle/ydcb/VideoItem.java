/*
 * Serializable video entry with local path and remote url, whose identity rests only on id.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public int id;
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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoItem)) return false;
        VideoItem that = (VideoItem) other;
        // Only id is compared, so items with id 3 but different paths or urls are equal.
        return this.id == that.id;
    }

    @Override
    public int hashCode() {
        // Returns id itself, which matches equals.
        return id;
    }

    @Override
    public String toString() {
        // Shows id, image, url and path only, leaving out title and status.
        return "VideoItem{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
