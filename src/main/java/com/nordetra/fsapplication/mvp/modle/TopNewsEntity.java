/*
 * Holds top and regular lists of FocuNewsEntity. isNotEmpty is true if either list is non-null and
 * has at least one item.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class TopNewsEntity {

    public List<FocuNewsEntity> top;
    public List<FocuNewsEntity> list;

    public boolean isNotEmpty(){
        return !(top == null || top.isEmpty()) || !(list == null || list.isEmpty());
    }
}
