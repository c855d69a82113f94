/*
 * Share response with a url and a nested record holding a pass flag and a message.
 */
package com.nordetra.fsapplication.mvp.modle;

public class ShareUrl {

    public ShareInfo share;
    public String url;

    public static class ShareInfo {
        public boolean pass;
        public String msg;
    }
}
