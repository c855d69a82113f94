/*
 * Response holder with error_code/error_msg and one field for each message category, such as
 * letter, love, comment, money and notice.
 */
package com.nordetra.fsapplication.mvp.modle.message;

import com.nordetra.fsapplication.mvp.modle.DiscloseMessage;

public class MessageContent {

    public int error_code;
    public String error_msg;

    public DiscloseMessage revelation;

    public BaseMessage letter;
    public MyFansMessage my_fans;
    public LoveMessage love;
    public CommentMessage comment;
    public MoneyMessage money;
    public NoticeMessage notice;
    public CityMessage city;
    /**
     * The name is fully qualified because this is the PoliticsMessage from the modle package; a
     * simple name here would resolve to the same-named class in this package.
     */
    public com.nordetra.fsapplication.mvp.modle.PoliticsMessage politics;
}
