/*
 * Wraps one complaint category in a field named tag.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

public class DiscloseTagDetail {
    public DiscloseIndexTag tag;
}
