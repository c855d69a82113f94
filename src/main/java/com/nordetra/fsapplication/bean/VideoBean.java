/*
 * One video with title, video link and thumbnail, plus a selected flag that starts false and is
 * the only field that has a setter.
 */
package com.nordetra.fsapplication.bean;

public class VideoBean {
    private String title;
    private String video;
    private String videoImage;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
