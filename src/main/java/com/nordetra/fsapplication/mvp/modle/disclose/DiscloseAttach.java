/*
 * One attachment of a disclose item: media url, type, poster and orientation.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

public class DiscloseAttach {

    public String url;
    public int type;
    public String poster;
    public int orientation;
    public String duration; //时长
}
