/*
 * Response holding an error code, an error message and a url string.
 */
package com.nordetra.fsapplication.mvp.modle;

public class ShopUrl {
    public int error_code;
    public String error_msg;
    public String url;
}
