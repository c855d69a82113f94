// Stand-in for Cling 2.x's support.model.DIDLObject (Cling and seamless are on no registry here), written from this project's
// callers. The common part of DIDL-Lite items and containers.
package org.fourthline.cling.support.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DIDLObject {
    /** The upnp:class of an object, e.g. "object.item.videoItem". */
    public static class Class {
        private final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Only these fields are kept; Cling's DIDLObject also holds lists of properties and of desc
     * metadata, which this stub lacks.
     */
    protected String id;
    protected String parentID;
    protected String title;
    protected String creator;
    protected boolean restricted = true;
    protected WriteStatus writeStatus;
    protected Class clazz;
    protected final List<Res> resources = new ArrayList<>();

    protected DIDLObject() {
    }

    protected DIDLObject(String id, String parentID, String title, String creator, Class clazz, Res... resources) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
        if (resources != null) {
            this.resources.addAll(Arrays.asList(resources));
        }
    }

    public String getId() { return id; }
    public DIDLObject setId(String id) { this.id = id; return this; }
    public String getParentID() { return parentID; }
    public DIDLObject setParentID(String parentID) { this.parentID = parentID; return this; }
    public String getTitle() { return title; }
    public DIDLObject setTitle(String title) { this.title = title; return this; }
    public String getCreator() { return creator; }
    public DIDLObject setCreator(String creator) { this.creator = creator; return this; }
    public boolean isRestricted() { return restricted; }
    public DIDLObject setRestricted(boolean restricted) { this.restricted = restricted; return this; }
    public WriteStatus getWriteStatus() { return writeStatus; }
    public DIDLObject setWriteStatus(WriteStatus writeStatus) { this.writeStatus = writeStatus; return this; }
    public Class getClazz() { return clazz; }
    public List<Res> getResources() { return resources; }

    public Res getFirstResource() {
        return resources.isEmpty() ? null : resources.get(0);
    }
}
