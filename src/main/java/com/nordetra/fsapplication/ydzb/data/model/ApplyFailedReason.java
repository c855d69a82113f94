/*
 * Holds a reply's data string together with error_code and error_msg.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class ApplyFailedReason {
    public String data;
    public int error_code;
    public String error_msg;
}
