/*
 * Minimal ask reference with id, name and title.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class Askinfo
{
    public int id;
    public String name;
    public String title;
}
