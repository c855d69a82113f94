/*
 * Complaint category with id, title, joins, intro and cover image.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

/**
 * 投诉分类
 */
public class DiscloseIndexTag {
    public int id;
    public String title;
    public String joins;
    public String intro;
    public String cover;
}
