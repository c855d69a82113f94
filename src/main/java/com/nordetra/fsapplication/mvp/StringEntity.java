/*
 * Single text row for a multi-type adapter that always reports view type 1001, distinct from the
 * 1002 default of ItemListEntity.
 */
package com.nordetra.fsapplication.mvp;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class StringEntity implements MultiItemEntity {
    private String text;

    public StringEntity( String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 1001;
    }

}
