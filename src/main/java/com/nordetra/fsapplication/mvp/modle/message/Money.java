/*
 * Holder for id, msg and date, plus int score, type and add fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class Money {

    public int id;
    public String msg;
    public String date;
    public int score;
    public int type;
    public int add;


}
