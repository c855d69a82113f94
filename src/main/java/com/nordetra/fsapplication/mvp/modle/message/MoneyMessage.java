/*
 * Adds cid, type, add, score and status to BaseMessage, and defines TYPE_ constants that name
 * numeric type codes.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class MoneyMessage extends BaseMessage {

    public String cid;
    public String type;
    public String add;
    public String score;
    public int status;

    /**
     * The codes run from 1 to 9, then 11 and 12, and no constant uses 10. The type field is a
     * String, so these int codes cannot be compared to it directly.
     */
    public static final int TYPE_SING = 1;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_SEND = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_PRAISE = 5;
    public static final int TYPE_INVITE = 6;
    public static final int TYPE_EXCHANGE = 7;
    public static final int TYPE_ADDWORDS = 8;
    public static final int TYPE_ADDPOSTER = 9;
    public static final int TYPE_SHARE_NEWS = 11;
    public static final int TYPE_LOOK_NEWS = 12;
}
