/*
 * Flat record of a title, a content id, a share URL, a creation string and two integer codes.
 */
package com.nordetra.fsapplication.mvp.modle;

public class ScanRecord {
    public String title;
    public String contentid;
    public int s;
    public int type;
    public String created;
    public String share_url;
}
