/*
 * Wraps the list of collected items, whose elements are CollectRecordsEntity objects; the list is
 * null when the answer has no records field.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * The user's collection.
 */
public class CollectVo implements Serializable {
    private List<com.telvalix.common.entity.CollectRecordsEntity> records;

    public List<com.telvalix.common.entity.CollectRecordsEntity> getRecords() {
        return records;
    }

}
