/*
 * Holds one rank row: host info, create_uid, all_total and a ranking position.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class RewardRankInfo {
    public LiveHostInfo uid_info;
    public int create_uid;
    public int all_total;
    public int ranking;
}
