/*
 * Public-field holder for one ranking entry that links a media_id to its MediaUser, with no logic.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class RankItem {

    public String date;

    public int compare;

    public int rank;

    public int follow;

    public int media_id;

    public MediaUser media_user;

    public String type;

    public String popularity;
}
