/*
 * Builds a subscription list by merging a response's data with a recommended list, and records
 * whether that merge happened.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.group.RecommendList;

import java.util.List;

public class IndexSubsribeEntity {

    public int error_code;
    public String error_msg;
    public List<SubscribeItem> data;

    public boolean hasHotSub;
    public RecommendList recommendList;

    public IndexSubsribeEntity(RecommendList recommendList, ResponseBase<List<SubscribeItem>> responseBase) {
        error_code = responseBase.error_code;
        error_msg = responseBase.error_msg;
        data = responseBase.data;
        // The list from responseBase is changed in place. The title goes to index 0 first, then
        // the recommended items are inserted before it, so with recommendations A, B and data C
        // the result is A, B, title, C. An empty or null recommended list leaves data untouched
        // and hasHotSub false.
        if (recommendList.data != null && recommendList.data.size() > 0) {
            data.add(0, createTitle());
            data.addAll(0, recommendList.data);
            hasHotSub = true;
        }
        this.recommendList = recommendList;
    }

    // 热门订阅的标题项
    private SubscribeItem createTitle() {
        SubscribeItem item = new SubscribeItem();
        // app_card 301 is the only field set; every other field stays at its default.
        item.app_card = 301;
        return item;
    }

}
