/*
 * Plain holder for a title, an id, a URL and an int type.
 */
package com.nordetra.fsapplication.mvp.modle;

public class Extra {
    public String title;
    public long id;
    public String url;
    public int type;
}
