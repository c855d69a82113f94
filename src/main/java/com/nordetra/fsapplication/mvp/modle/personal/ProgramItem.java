/*
 * Describes a program with a string id, title, content, intro and image.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class ProgramItem {

    public String id;
    public String title;
    public String content;
    public String intro;
    public String image;
}
