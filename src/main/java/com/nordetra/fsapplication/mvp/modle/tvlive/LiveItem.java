/*
 * A live listing entry for a multi-type list, with addresses, reservation info and status.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class LiveItem implements MultiItemEntity {
    public String preview;
    public String live;//直播地址
    public String review;//回顾地址
    public String title;
    public String tag;
    public String pre_time;//预约时间
    public int content_id;
    public String partner_num;//预约人数
    public String thumb;//预约图片，整个道的
    public String video_img;//直播返回的，1:1的那图
    public String time;
    public int status;//old 0未开始 1播放中 2回顾相应标识    new0未开始1正在直播2回顾3预告4预约5预约中6预约结束

    /**
     * Returns the fixed code 116 for every instance, so all LiveItems share one item type.
     */
    @Override
    public int getItemType() {
        return 116;
    }
}
