/*
 * Live detail extending BaseDetail with a list of Video entries; Video must be Serializable
 * because LiveDetail is, and Java serialization needs every element in video to be serializable
 * too.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;

import java.io.Serializable;
import java.util.List;

public class LiveDetail extends BaseDetail implements Serializable {
    public List<Video> video;

    /**
     * Prints the video list, then BaseDetail's own toString.
     */
    @Override
    public String toString() {
        return "VideosDetail{" +
                ", list=" + video +
                "} " + super.toString();
    }

    public static class Video implements Serializable {
        public String tag;
        public String title;
        public long id;
        public String thumb;
        public String views;
        public String share_url;
    }

    public static class VideoExtend implements Serializable {

        public String content;
        public String video;
        public String video_image;
        public String image;
        public String playtime;//时间 秒为单位

    }
}
