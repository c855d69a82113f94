/*
 * Exposes the inherited href and content id under url and id accessor names.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.CollectRecordsVo;

public class CollectRecordsEntity extends CollectRecordsVo {

    public String getUrl() {
        return getHref();
    }

    public String getId() {
        return getContentId();
    }
}
