/*
 * Holds an inner record of status, message and is_own flag.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class AskAuthInfo {
    public UserInfo user;

    /**
     * The class is non-static, so each instance needs an enclosing AskAuthInfo.
     */
    public class UserInfo{
        public int status;
        public String msg;
        public boolean is_own;
    }
}
