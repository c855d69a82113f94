/*
 * Extends BaseDetail with broadcast state: a status code, replay, preview and live ids, a start
 * timestamp, reward avatars, a Host message list and a refresh value. Nested AddoenEntity entries
 * turn their engine code into a fixed title. Host entries carry a message together with its user
 * and admin.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import android.text.TextUtils;

import java.util.List;

public class ZhiboDetail extends BaseDetail {


    public String views;

    public int status;//开播状态：1未开始，2进行中，3已结束

    public String review;//直播回放
    public String prev;   //预告
    public String live;//欢拓moby_id

    public long live_time;  //直播开播时间戳

    public List<String> reward; //滚动栏用户头像
    public List<Host> host;

    public long partner_num; //微直播

    public int refresh; //刷新时间

    public String preview;//h5直播预览图

    @Deprecated
    public List<AddoenEntity> addon; //附加功能

    public static class AddoenEntity {
        public String title;
        public String type_id;
        public String url;
        public String engine;
        public long id;

        /**
         * Maps engine 1, 2 and 7 to fixed labels, and 5 to title, or to the fallback 按钮 when title
         * is empty. A null, empty or any other engine returns null, so callers must handle null.
         */
        public String getTitle() {
            if (!TextUtils.isEmpty(engine)) {
                if (TextUtils.equals("1", engine)) {
                    return "正在进行投票";
                }
                if (TextUtils.equals("2", engine)) {
                    return "参与相关活动";
                }
                if (TextUtils.equals("5", engine)) {
                    return TextUtils.isEmpty(title) ? "按钮" : title;
                }
                if (TextUtils.equals("7", engine)) {
                    return "参与问卷调查";
                }
            }
            return null;
        }
    }

    /**
     * user and admin are separate nested objects; either may be null, since nothing here sets
     * them.
     */
    public static class Host {  //消息体

        public long id;
        public long cid;
        public String time;
        public String content;
        public List<String> large;
        public int types;
        public int quote;
        public int quote_uid;
        public long like;
        public String comment;
        public List<String> imgs;
        public String video_image;
        public String url;
        public String level;

        public UserBean user;

        public static class UserBean {
            public long id;
            public String image;
            public String nickname;
            public String gender;
        }

        public AdminBean admin;

        public static class AdminBean {
            public long id;
            public String image;
            public String nickname;
        }
    }
}
