/*
 * Serializable reference to a bound item: title, button label, placement, link and id.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.io.Serializable;

/**
 * 引用的活动，热线，投票，语音实体
 */

public class QuoteItem implements Serializable {

    public String title;
    public String custom_btn;
    public int place;
    public String custom_url;
    public int id;

}
