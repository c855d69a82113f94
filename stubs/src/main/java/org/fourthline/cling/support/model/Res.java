// Stand-in for Cling 2.x's support.model.Res (Cling and seamless are on no registry here), written from this project's
// callers. One resource (URL) of a DIDL object.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class Res {
    private ProtocolInfo protocolInfo;
    private Long size;
    private String value;
    private String duration;
    private String resolution;

    public Res(MimeType mimeType, Long size, String value) {
        this.protocolInfo = new ProtocolInfo(mimeType);
        this.size = size;
        this.value = value;
    }

    public ProtocolInfo getProtocolInfo() { return protocolInfo; }
    public Long getSize() { return size; }
    public String getValue() { return value; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
}
