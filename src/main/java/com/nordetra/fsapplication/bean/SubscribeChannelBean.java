/*
 * A response listing channels, each an int channelId with a channelName; its item shape matches
 * CommunityChannelBean's but is a separate class.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class SubscribeChannelBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int channelId;
        private String channelName;

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
