/*
 * A response for one fusion and its contents: data holds a FusionBean header with name,
 * description and head image, and a list of ListBean items. Each item carries title, author,
 * address, release date, content id and link, plus images in big, small and multi-image forms and
 * an optional video with its thumbnail, with imageType beside them.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class SubscribeFusionContentBean extends CodeMsgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FusionBean fusion;
        /**
         * A response without a list field leaves this null, which is not the same as an empty
         * list.
         */
        private List<ListBean> list;

        public FusionBean getFusion() {
            return fusion;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class FusionBean {
            private String description;
            private String fusionName;
            private String headImage;

            public String getDescription() {
                return description;
            }

            public String getFusionName() {
                return fusionName;
            }

            public String getHeadImage() {
                return headImage;
            }
        }

        /**
         * Unlike SubscribeContentBean's items, these have no comment count or showType but add
         * imageType and the two video fields.
         */
        public static class ListBean {
            private String address;
            private String author;
            private String bigImage;
            private String contentId;
            /**
             * imageType is only carried as a string; nothing in this class chooses among bigImage,
             * smallImage and multiImage by it.
             */
            private String imageType;
            private List<MultiImageBean> multiImage;
            private String releaseDate;
            private String smallImage;
            private String title;
            private String url;
            private String videoImage;
            private String videoUrl;

            public String getAddress() {
                return address;
            }

            public String getAuthor() {
                return author;
            }

            public String getBigImage() {
                return bigImage;
            }

            public String getContentId() {
                return contentId;
            }

            public String getImageType() {
                return imageType;
            }

            public List<MultiImageBean> getMultiImage() {
                return multiImage;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public String getSmallImage() {
                return smallImage;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            /**
             * A separate class from SubscribeContentBean's MultiImageBean of the same shape, so
             * the two cannot be assigned to each other.
             */
            public static class MultiImageBean {
                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
