/*
 * Identifies commented content by a long id, a title and a type.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class LikeCommentTarget {
    public long contentid;
    public String title;
    public int type;



}
