/*
 * Keeps max_num as an int, while coin_num, score and msg stay strings.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class GetEnvelopeConfig {
    public int max_num;
    public String coin_num;

    public String score;
    public String msg;
}
