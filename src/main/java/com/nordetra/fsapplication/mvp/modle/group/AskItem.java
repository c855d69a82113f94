/*
 * List entry for an ask, also carrying ad tracking and ad data. getItemType picks a base type from
 * adv_type, resources and image, then adds the offset set by setIfComplex. By default it yields 0
 * to 2, or 1010 to 1012 once setIfComplex has run, so that call must come before the type is read.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

public class AskItem implements MultiItemEntity
{
    public int id;
    public String title;
    public int answer_num;
    public long request_id;//广告埋点请求id
    public int loves;
    public int comments;
    public String create_time;
    public String url;
    /**
     * Deserialization accepts either redirect_url or url as the key for this field.
     */
    @JSONField(name = "redirect_url", alternateNames = {"url"})
    public String redirect_url;

    public String content;
    public String image;
    /**
     * Accepts either text or des as the JSON key.
     */
    @JSONField(name = "text", alternateNames = {"des"})
    public String text;
    public int live_type;//0:普通 1:直播 2:回播

    public int status;

    public List<Resource> resources;
    public AnswerItem answer;
    public List<Tag> tags;
    public AdvLiveData adv_data;
    public int modelid;//模型 ID
    public int cid;//栏目 ID
    public int cid_type;//0：普通栏目 1：推荐栏目 2:推荐内容 3:其他
    public int adv_type;//1:广告 3:广告最后一帧
    public String video_url;
    public String video_image;

    @Override
    public int getItemType() {
        // An ad on its last frame wins over content shape: it gives 2, or 1012 after setIfComplex.
        if (adv_type == 3)
            return 2 + ifComplex;
        else
        {
            // A non-empty resource list or a non-empty image gives 1. For example, no resources
            // and image null gives 0, while one resource gives 1, or 1011 after setIfComplex.
            if ((resources != null && resources.size() > 0) || !TextUtils.isEmpty(image))
                return 1 + ifComplex;
            else
                return 0 + ifComplex;
        }
    }

    public class Resource{
        public int width,height;//width  height
        public String type,value;//type image  value 图片url
        public String duration;//视频时长
        public String image;//视频封面
        public String cut_image;//截图
    }

    /**
     * Offset added to every item type: 0 by default, 1010 after setIfComplex, with no way to reset
     * it.
     */
    private int ifComplex = 0;
    /**
     * Returns this so the call can be chained right after construction.
     */
    public AskItem setIfComplex() {
        this.ifComplex = 1010;
        return this;
    }
}
