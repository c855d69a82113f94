/*
 * Holds one tab's data for a pager: the title returned through ITabPager, plus a string type and
 * an int id that callers can use to tell tabs apart.
 */
package com.nordetra.fsapplication.base.ui.entity;

import com.nordetra.fsapplication.base.ui.utils.ITabPager;

public class TabPagerEntity implements ITabPager {
    private CharSequence title;
    private String type;
    private int id;

    public TabPagerEntity() {
    }

    public int getId() {
        return id;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TabPagerEntity(CharSequence title,String type) {
        this.title = title;
        this.type = type;
    }

    /**
     * Each constructor sets only its own arguments; the rest keep Java defaults, so type is null
     * here and id is 0 in the title-only and title-and-type forms.
     */
    public TabPagerEntity(CharSequence title,int id) {
        this.title = title;
        this.id = id;
    }

    public TabPagerEntity(CharSequence title) {
        this.title = title;
    }
}
