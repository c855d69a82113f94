/*
 * A response listing version entries, each with a version string, an OS type, an update type, a
 * URL and info text.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class VersionBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String info;
        private String osType;
        private String updateType;
        private String url;
        /**
         * version is a String, so comparing it with an installed version means parsing it outside
         * this class.
         */
        private String version;

        public String getInfo() {
            return info;
        }

        public String getOsType() {
            return osType;
        }

        public String getUpdateType() {
            return updateType;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }
    }
}
