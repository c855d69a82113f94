/*
 * Wraps one list of the user's comment records, typed with the entity CommentRecordsEntity and
 * read through a single getter.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * The user's comments.
 */
public class MyCommentVo implements Serializable {
    private List<com.telvalix.common.entity.CommentRecordsEntity> records;

    public List<com.telvalix.common.entity.CommentRecordsEntity> getRecords() {
        return records;
    }

}
