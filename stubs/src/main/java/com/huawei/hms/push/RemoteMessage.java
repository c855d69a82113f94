// Stand-in for Huawei HMS Push's RemoteMessage (HMS is on no registry here), written from this project's
// callers, which only pass it on.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
