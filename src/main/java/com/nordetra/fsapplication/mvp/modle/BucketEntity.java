/*
 * Mutable holder for a titled group with a count, a preview image path, a selection flag and an
 * id.
 */
package com.nordetra.fsapplication.mvp.modle;

public class BucketEntity {
    public String pathImg;
    public String title;
    public long number;
    public boolean selected;
    public long id;

    /**
     * Leaves number and id at 0, pathImg null and selected false.
     */
    public BucketEntity(String title) {
        this.title = title;
    }

    public BucketEntity(long number, String title, String pathImg) {
        this.number = number;
        this.title = title;
        this.pathImg = pathImg;
    }
}
