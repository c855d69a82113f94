// Stand-in for Cling 2.x's support.model.WriteStatus (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.support.model;

public enum WriteStatus {
    WRITABLE,
    NOT_WRITABLE,
    UNKNOWN,
    MIXED
}
