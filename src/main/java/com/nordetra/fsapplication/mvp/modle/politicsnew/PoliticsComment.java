/*
 * Nested object of PoliticsDetail that puts the submitter's rating together with the answer and
 * its images.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import java.util.List;

public class PoliticsComment {
    public String comment;//题主评论内容
    public float score;//题主评论
    public String answer;//回答
    public List<PoliticsImageItem> imgs;//回答的图片
}
