/*
 * A response whose data object describes one user: profile fields such as nickname, real name,
 * sex, level, mobile and address, two image URLs, an openid, an invention code and a token.
 */
package com.nordetra.fsapplication.bean;

public class UserBean extends CodeMsgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        /**
         * avatarUrl and headimgurl are separate fields; each getter returns only its own, with no
         * fallback between them.
         */
        private String avatarUrl;
        private String headimgurl;
        private String inventionCode;
        private String level;
        private String mobile;
        private String nickname;
        private String openid;
        private String realName;
        private String sex;
        private String token;

        public String getAddress() {
            return address;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getInventionCode() {
            return inventionCode;
        }

        public String getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public String getRealName() {
            return realName;
        }

        public String getSex() {
            return sex;
        }

        public String getToken() {
            return token;
        }

        /**
         * token is the only field with a setter, so a stored user can have its token replaced
         * without rebuilding the rest.
         */
        public void setToken(String token) {
            this.token = token;
        }
    }
}
