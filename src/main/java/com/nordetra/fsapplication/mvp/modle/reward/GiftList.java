/*
 * Holds a wealth string alongside the list of gifts.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

import java.util.List;

public class GiftList {
    public String wealth;
    public List<Gift> gifts;
}
