package com.nordetra.fsapplication.mvp.entity;

import com.nordetra.fsapplication.mvp.modle.group.RankItem;

import java.util.List;

/**
 * The rank block of the subscribe page: the issue number and its ranking.
 */
public class SubscribeRankEntity {
    public Integer rank_num;
    public List<RankItem> rank_list;
}
