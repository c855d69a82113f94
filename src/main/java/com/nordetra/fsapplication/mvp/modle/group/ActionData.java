/*
 * Pairs a display order string with the list of action items it applies to.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class ActionData {
    public String order;//代表界面UI显示顺序，order为asc时表示从上到下递增，desc从上到下递减
    public List<ActionItem> data;
}
