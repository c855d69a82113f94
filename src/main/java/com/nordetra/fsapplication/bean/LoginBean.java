/*
 * A login response whose data object carries a token, a public key and a check-code key id, all
 * strings read through getters only.
 */
package com.nordetra.fsapplication.bean;

public class LoginBean extends CodeMsgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String checkCodeKeyId;
        private String publicKey;
        private String token;

        public String getCheckCodeKeyId() {
            return checkCodeKeyId;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public String getToken() {
            return token;
        }
    }
}
