// Stand-in for Cling 2.x's support.model.ProtocolInfo (Cling and seamless are on no registry here), written from this project's
// callers. protocol:network:contentFormat:additionalInfo.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class ProtocolInfo {
    /**
     * The protocol is a plain string here; Cling holds a Protocol enum value and returns that from
     * getProtocol.
     */
    private final String protocol;
    private final String network;
    private final String contentFormat;
    private final String additionalInfo;

    public ProtocolInfo(MimeType contentFormatMimeType) {
        this("http-get", "*", contentFormatMimeType.toString(), "*");
    }

    public ProtocolInfo(String protocol, String network, String contentFormat, String additionalInfo) {
        this.protocol = protocol;
        this.network = network;
        this.contentFormat = contentFormat;
        this.additionalInfo = additionalInfo;
    }

    public String getProtocol() { return protocol; }
    public String getNetwork() { return network; }
    public String getContentFormat() { return contentFormat; }
    public String getAdditionalInfo() { return additionalInfo; }

    @Override
    public String toString() {
        return protocol + ":" + network + ":" + contentFormat + ":" + additionalInfo;
    }
}
