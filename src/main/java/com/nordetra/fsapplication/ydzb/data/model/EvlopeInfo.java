/*
 * Pairs an int qiang with a nested RedEnvelopesResult held in data.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class EvlopeInfo {
    public int qiang;
    public RedEnvelopesResult data;
}
