/*
 * A response listing fusions, each with an id, name, head image, title, images in big, small and
 * multi-image forms, an imageType string and a focus flag.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class SubscribeFusionListBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bigImage;
        private String fusionId;
        private String fusionName;
        private String headImage;
        private String imageType;
        private List<MultiImageBean> multiImage;
        private String smallImage;
        private String title;
        /**
         * focus is a primitive boolean, so an entry without it reads false; its setter lets a
         * screen flip it locally, which changes only this object.
         */
        private boolean focus;

        public String getBigImage() {
            return bigImage;
        }

        public String getFusionId() {
            return fusionId;
        }

        public String getFusionName() {
            return fusionName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getImageType() {
            return imageType;
        }

        public List<MultiImageBean> getMultiImage() {
            return multiImage;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        /**
         * A third MultiImageBean of the same single-path shape, distinct by type from the others
         * in this package.
         */
        public static class MultiImageBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
