/*
 * A response holding a list of entries, each a storageName paired with an uploadToken, both
 * strings.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class UpLoadBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String storageName;
        private String uploadToken;

        public String getStorageName() {
            return storageName;
        }

        public String getUploadToken() {
            return uploadToken;
        }
    }
}
