/*
 * List entry that a multi-type adapter places by view type. It also turns the numeric status into
 * four yes or no checks.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

import java.util.List;

public class PoliticsItem implements MultiItemEntity{
    public int annex; // 0文字 2024代表图文 video 2025 代表视频
    public int id;                 //  投诉表id":7925
    public String title;           // title":"测试"
    public List<PoliticsImageItem> images;
    public String time;            // "一网通办"
    public String content;         // 投诉内容
    public String create_time;     // 创建时间
    public int type;               // 投诉类型id
    public float per;              // 评分
    /**
     * loves is a String here, not an int.
     */
    public String loves;           // 点赞数
    public int departid;           // 部门id
    public String depart_name;     // 部门名称
    public int is_time;            // 是否计时中
    public int status;             // 四个状态
//           1待接收
//           2处理中
//           3待回复
//           4处理完成
    public int reply_day;          // 处理回复期限
    public int plate;              // 排队流程
    public String serial;          // 流水号
    public int video_type;         // 视频
    public String video;           // 视频路径
    public String video_image;     // 视频预览图
    public String accept_time_end; // 处理完成时间
    public String appoint_time;    // 预约时间

    @Override
    public int getItemType() {
        return annex;
    }

    /**
     * True only for status 1. The four checks split the status values so that at most one is true.
     */
    public boolean isWait() {
        return status == 1;
    }

    public boolean isInProgress() {
        return status == 2;
    }

    public boolean isWaitReply() {
        return status == 3;
    }

    /**
     * Uses >=, so status 5 also counts as replied. A status of 0 or below makes all four checks
     * false.
     */
    public boolean isReplyed() {
        return status >= 4;
    }

}
