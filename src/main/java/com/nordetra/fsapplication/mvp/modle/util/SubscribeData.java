/*
 * Holds two URL strings and two SubscribeItem lists, recom and follow.
 */
package com.nordetra.fsapplication.mvp.modle.util;

import java.util.List;

public class SubscribeData {
    public String banner_url;
    public String apply_url;
    public List<SubscribeItem> recom;
    public List<SubscribeItem> follow;
}
