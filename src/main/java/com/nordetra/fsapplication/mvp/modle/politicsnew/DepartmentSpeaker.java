/*
 * Contact record with name, phone, job and division, linked by cid and pid, and a created string.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class DepartmentSpeaker {
    public int id;
    public int cid;
    public String name;
    public int pid;
    public String phone;
    public String job;
    public String division;
    public String created;
}
