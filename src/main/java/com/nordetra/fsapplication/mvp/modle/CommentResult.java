/*
 * Plain holder for a comment reply: two message strings, content, a type and a status code.
 */
package com.nordetra.fsapplication.mvp.modle;

public class CommentResult {

    public String error_msg;
    public String content;
    public int type;
    public String msg;
    public int status;


}
