/*
 * A response listing fusion entries, each with an id, a name, a head image and a type string.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class SubscribeFusionBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fusionId;
        private String fusionName;
        private String headImage;
        private String type;

        public String getFusionId() {
            return fusionId;
        }

        public String getFusionName() {
            return fusionName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getType() {
            return type;
        }

        /**
         * type is the only field with a setter, so it can be changed on an entry after the list
         * arrives while the rest stay as received.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
