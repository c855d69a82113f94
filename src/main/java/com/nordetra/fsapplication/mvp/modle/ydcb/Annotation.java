/*
 * Note entry for a list that shows more than one item type, with author, time and voice length.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class Annotation implements MultiItemEntity {
    public String noteid;
    public String created;
    public String note;
    public String createdby;
    public int voice_duration;
    public int type;


    @Override
    public int getItemType() {
        // Type 2 maps to view type 2; any other value, including an unset 0, maps to 1.
        return type == 2 ? 2 : 1;
    }
}
