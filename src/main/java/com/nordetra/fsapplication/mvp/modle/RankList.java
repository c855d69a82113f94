/*
 * Pairs a date string with the list of RankItem entries for that ranking.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.mvp.modle.group.RankItem;

import java.util.List;

public class RankList {

    public String date;
    public List<RankItem> data;
}
