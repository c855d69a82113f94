/*
 * Holds a rank reply with all_coin_num and the rows of RewardRankInfo in data.
 */
package com.nordetra.fsapplication.ydzb.data.model;

import java.util.List;

public class RewardRankList {
    public int error_code;
    public String error_msg;
    public int all_coin_num;
    public List<RewardRankInfo> data;
}
