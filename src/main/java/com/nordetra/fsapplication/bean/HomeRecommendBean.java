/*
 * A response listing recommended items, each with author, title, text, image, an optional video
 * with its thumbnail, a link, and a location given as latitude, longitude and a distance.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class HomeRecommendBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String author;
        private String contentId;
        /**
         * Distance, latitude and longitude all arrive as Strings, so anything that compares or
         * sorts by them must parse them first and handle a missing or unparsable value there.
         */
        private String distance;
        private String image;
        /**
         * imageType sits beside image, video and videoImage; this class only carries it and does
         * not choose between them.
         */
        private String imageType;
        private String latitude;
        private String longitude;
        private String releaseDate;
        private String text;
        private String title;
        private String url;
        private String video;
        private String videoImage;

        public String getAuthor() {
            return author;
        }

        public String getContentId() {
            return contentId;
        }

        public String getDistance() {
            return distance;
        }

        public String getImage() {
            return image;
        }

        public String getImageType() {
            return imageType;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImage() {
            return videoImage;
        }
    }
}
