/*
 * Payment response: an error code and message plus the str payload.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class PayInfo {
    public int error_code;
    public String error_msg;
    public String str;
}
