/*
 * One page of PoliticsChild items with a sum count and a countdown switch.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import java.util.List;

public class PoliticsChildData {
    public int sum;
    public boolean countdown_on;
    public List<PoliticsChild> data;
}
