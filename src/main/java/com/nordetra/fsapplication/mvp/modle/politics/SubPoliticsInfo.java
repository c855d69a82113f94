/*
 * Pairs a short department summary of id, name and icon with a list of PoliticsItem entries from
 * the politicsnew package.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;

import java.util.List;

public class SubPoliticsInfo {

    public DepartInfo depart;
    public List<PoliticsItem> data;

    public static class DepartInfo {
        public int id;
        public String name;
        public String icon;
    }
}
