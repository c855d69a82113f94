/*
 * Holds a reply's error_code and error_msg together with an int coin count.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class UserBeansCount
{
    public int error_code;
    public String error_msg;
    public int coin;
}
