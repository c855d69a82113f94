package com.nordetra.fsapplication.ydzb.data.model;

/**
 * Holds one agreement entry, made of a title and its url.
 */
public class LiveAgreementItem {
    public String title;
    public String url;
}
