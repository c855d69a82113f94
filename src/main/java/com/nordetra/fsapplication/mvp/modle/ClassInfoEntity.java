package com.nordetra.fsapplication.mvp.modle;

/**
 * A class (category) a live show can be filed under.
 */
public class ClassInfoEntity {
    private String id;
    private String title;

    public ClassInfoEntity() {
    }

    public ClassInfoEntity(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
