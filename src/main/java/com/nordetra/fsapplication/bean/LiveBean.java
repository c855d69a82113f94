/*
 * A response listing live items, each with a title, cover image, video and video thumbnail,
 * release date and two link strings, liaotianUrl and zhiboUrl. The item class declares
 * Serializable itself, so one item can be put into an Intent or Bundle on its own.
 */
package com.nordetra.fsapplication.bean;

import java.io.Serializable;
import java.util.List;

public class LiveBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String coverImage;
        private String liaotianUrl;
        private String releaseDate;
        private String title;
        private String video;
        private String videoImage;
        private String zhiboUrl;

        public String getCoverImage() {
            return coverImage;
        }

        public String getLiaotianUrl() {
            return liaotianUrl;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getZhiboUrl() {
            return zhiboUrl;
        }
    }
}
