/*
 * Describes one program message with its author's id, nickname, image and gender and its time, all
 * kept as strings.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class ProgramMessage {

    public String id;
    public String content;
    public String userid;
    public String nickname;
    public String image;
    public String time;
    public String gender;
}
