package com.nordetra.fsapplication.mvp.modle.util;

import java.io.Serializable;

/**
 * One entry of the utilities grid. type says what a tap opens (1..5); modelid, cid and url name the
 * content that type 3 opens.
 */
public class UtilItem implements Serializable {
    public int modelid;
    public String url;
    private int type;
    private String title;
    private String icon;
    private String address;
    private String cid;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getAddress() {
        return address;
    }

    public String getCid() {
        return cid;
    }
}
