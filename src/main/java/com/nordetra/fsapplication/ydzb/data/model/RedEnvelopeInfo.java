/*
 * Holds only a redId string.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class RedEnvelopeInfo {
    public String redId;
}
