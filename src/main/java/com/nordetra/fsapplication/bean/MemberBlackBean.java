/*
 * A response holding a list of entries, each a blackMemberId with a blackNickName; besides
 * arriving in a response, entries can be filled in by hand through the two setters.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class MemberBlackBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String blackMemberId;
        private String blackNickName;

        public String getBlackMemberId() {
            return blackMemberId;
        }

        public void setBlackMemberId(String blackMemberId) {
            this.blackMemberId = blackMemberId;
        }

        public void setBlackNickName(String blackNickName) {
            this.blackNickName = blackNickName;
        }
    }
}
