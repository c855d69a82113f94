package com.nordetra.fsapplication.mvp.modle.tvlive;

/**
 * A category tab of the TV live index; selected marks the tab shown.
 */
public class LiveCateEntity {
    private String id;
    private String name;
    private boolean selected;

    public LiveCateEntity() {
    }

    public LiveCateEntity(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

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
