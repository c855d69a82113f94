/*
 * Holds a reply's error fields together with an id string.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class GiveRedEnvelopeResult {
    public int error_code;
    public String error_msg;
    public String id;

}
