/*
 * Pairs a list of SubType categories with a list of SubscribeItem entries.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class AllSub {
    public List<SubType> category;
    public List<SubscribeItem> data;

}
