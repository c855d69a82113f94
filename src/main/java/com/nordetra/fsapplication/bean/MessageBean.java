/*
 * A response listing messages, each with text content, a member id, a push date and a URL, all
 * plain strings.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class MessageBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String memberId;
        /**
         * pushDate is a String, so any ordering by date has to parse it first.
         */
        private String pushDate;
        private String url;

        public String getContent() {
            return content;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getPushDate() {
            return pushDate;
        }

        public String getUrl() {
            return url;
        }
    }
}
