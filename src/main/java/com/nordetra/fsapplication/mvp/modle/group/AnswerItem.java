/*
 * An answer with its author and text, plus a list of media resources, each giving size, type,
 * value, image, cut image and duration.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class AnswerItem
{
    public UserInfo user;
    public int id;
    public String text;
    public List<Resource> resources;

    public class Resource{
        public int width,height;//width  height
        public String type,value,image,cut_image,duration;
    }
}
