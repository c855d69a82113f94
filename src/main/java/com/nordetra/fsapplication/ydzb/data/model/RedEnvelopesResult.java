/*
 * Holds a reply's error fields, an int type, an amount kept as a string, and an int times.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class RedEnvelopesResult {
    public int error_code;
    public String error_msg;
    public int type;
    public String amount;
    public int times;
}
