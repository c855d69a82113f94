/*
 * Wraps a single string in a field named data.
 */
package com.nordetra.fsapplication.mvp.modle;

public class FeedbackHint {

    public String data;
}
