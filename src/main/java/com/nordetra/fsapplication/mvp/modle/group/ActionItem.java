/*
 * Data holder for one action entry: image, title, times, tag, url, type and activity id. It
 * reports the same item type, 1007, for every instance, whatever its fields hold.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class ActionItem implements MultiItemEntity
{
    public int id;
    public String img;
    public String title;
    public String time;
    public String tag;
    public String url;
    public int type;
    public int activity_id;
    public String start_time;
    public String end_time;

    @Override
    public int getItemType()
    {
        return 1007;
    }
}
