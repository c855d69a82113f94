/*
 * Holds a single share link.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class ShareUrl {
    public String url;
}
