// Stand-in for Cling 2.x's support.contentdirectory.AbstractContentDirectoryService (Cling and seamless are on no registry here), written from this project's
// callers. The base of a ContentDirectory
// service implementation; the project's subclass adds nothing.
package org.fourthline.cling.support.contentdirectory;

public abstract class AbstractContentDirectoryService {
    protected AbstractContentDirectoryService() {
    }
}
