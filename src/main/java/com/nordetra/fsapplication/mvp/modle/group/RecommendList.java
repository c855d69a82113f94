/*
 * Response holder that pairs error_code and error_msg with a SubscribeItem list, a RankItem list,
 * rank_num and three AdvEntity slots, with no logic.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.nordetra.fsapplication.mvp.entity.AdvEntity;
import com.nordetra.fsapplication.mvp.modle.SubscribeItem;

import java.util.List;

public class RecommendList {

    public int error_code;
    public String error_msg;

    public int rank_num;
    public AdvEntity tan_adv;
    public AdvEntity down_adv;
    public AdvEntity right_adv;

    public List<SubscribeItem> data;

    public List<RankItem> rank_list;
}
