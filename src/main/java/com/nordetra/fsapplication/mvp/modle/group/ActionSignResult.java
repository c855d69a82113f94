/*
 * Holds the url and error_msg fields of an action sign response.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class ActionSignResult
{
    public String url;
    public String error_msg;
}
