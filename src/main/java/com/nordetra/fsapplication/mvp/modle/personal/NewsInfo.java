/*
 * Holds a list of base cards as articles, with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.nordetra.fsapplication.mvp.modle.card.BaseCard;

import java.util.List;

public class NewsInfo {

    public int error_code;
    public String error_msg;
    public List<BaseCard> article;
}
