package com.nordetra.fsapplication.mvp.modle.tvlive;

/**
 * A category tab of the TV live index; selected marks the tab shown.
 */
public class LiveCateEntity {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
