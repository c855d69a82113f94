/*
 * Pairs a category id with a list of SubscribeItem entries and a list of categories, each an id
 * and a name.
 */
package com.nordetra.fsapplication.mvp.modle.util;

import java.util.List;

public class SubUtil {
    public int catid;
    public List<SubscribeItem> data;
    public List<CatagoryItem> category;

    public static class CatagoryItem {
        public int catid;
        public String name;
    }
}
