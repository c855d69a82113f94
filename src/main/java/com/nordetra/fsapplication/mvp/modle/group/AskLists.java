/*
 * Ask list with its topic title; the list is read from the JSON key list or data.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AskLists
{
    public String topic_title;
    @JSONField(name = "list",alternateNames = {"data"})
    public List<AskItem> list;
}
