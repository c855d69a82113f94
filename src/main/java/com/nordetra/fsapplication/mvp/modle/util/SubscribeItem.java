/*
 * Plain holder for one user's id, photo and nickname, plus three integer fields.
 */
package com.nordetra.fsapplication.mvp.modle.util;

public class SubscribeItem {
    public String userid;
    public String photo;
    public String nickname;
    public int number;
    public int tips;
    public int is_follow;
}
