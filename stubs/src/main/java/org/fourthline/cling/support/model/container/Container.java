// Stand-in for Cling 2.x's support.model.container.Container (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.support.model.container;

import org.fourthline.cling.support.model.DIDLObject;

public class Container extends DIDLObject {
    public static final DIDLObject.Class CLASS = new DIDLObject.Class("object.container");

    private boolean searchable;
    private Integer childCount;

    public Container() {
        clazz = CLASS;
    }

    public boolean isSearchable() { return searchable; }
    public Container setSearchable(boolean searchable) { this.searchable = searchable; return this; }
    public Integer getChildCount() { return childCount; }
    public Container setChildCount(Integer childCount) { this.childCount = childCount; return this; }
}
