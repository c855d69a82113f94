/*
 * Response with an error code, an error message and an image string.
 */
package com.nordetra.fsapplication.mvp.modle;

public class ShareImage {
    public int error_code;

    public String error_msg;

    public String image;

}
