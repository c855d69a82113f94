/*
 * Holds a version string, a force flag, a message and a url.
 */
package com.nordetra.fsapplication.mvp.modle;

public class Version {

    public String version;
    public boolean force;
    public String msg;
    public String url;

    /**
     * Renders as Version{version='…', force=…, msg='…', url='…'}, with null fields printed as
     * null.
     */
    @Override
    public String toString() {
        return "Version{" +
                "version='" + version + '\'' +
                ", force=" + force +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
