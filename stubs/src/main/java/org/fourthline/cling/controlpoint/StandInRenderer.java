// Not a Cling class: the one media renderer (a TV) that the Cling stand-in's search finds, since there is
// no UPnP network here and a device is not rebuilt. It offers an AVTransport and a RenderingControl
// service and keeps the state that the actions sent to it set: the current URI and the title from its
// DIDL-Lite metadata (SetAVTransportURI), the transport state (Play, Pause, Stop) and the position (Seek).
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInRenderer {
    private static final StandInRenderer INSTANCE = new StandInRenderer();
    private static final Pattern TITLE = Pattern.compile("<dc:title>(.*?)</dc:title>", Pattern.DOTALL);

    private final Device<?, ?, ?> device = new Device<Object, Device<?, ?, ?>, Service<?, ?>>(
            new UDN("stand-in-media-renderer"), new DeviceDetails("客厅电视"),
            new Service<>(new UDAServiceType("AVTransport")), new Service<>(new UDAServiceType("RenderingControl")));
    private String uri;
    private String title;
    private String transportState = "NO_MEDIA_PRESENT";
    private String position = "00:00:00";

    public static StandInRenderer get() {
        return INSTANCE;
    }

    public Device<?, ?, ?> getDevice() {
        return device;
    }

    public synchronized String getUri() { return uri; }
    public synchronized String getTitle() { return title; }
    public synchronized String getTransportState() { return transportState; }
    public synchronized String getPosition() { return position; }

    /** Carries out one action on this renderer; false for an action it doesn't offer or can't take now. */
    synchronized boolean perform(ActionInvocation<?> invocation) {
        switch (invocation.getActionName()) {
            case "SetAVTransportURI":
                uri = (String) invocation.getInput("CurrentURI");
                Object metadata = invocation.getInput("CurrentURIMetaData");
                Matcher m = TITLE.matcher(metadata == null ? "" : metadata.toString());
                title = m.find() ? m.group(1) : null;
                transportState = "PLAYING";
                position = "00:00:00";
                return true;
            case "Play":
                if (uri == null) return false;
                transportState = "PLAYING";
                return true;
            case "Pause":
                if (!"PLAYING".equals(transportState)) return false;
                transportState = "PAUSED_PLAYBACK";
                return true;
            case "Stop":
                if (uri == null) return false;
                transportState = "STOPPED";
                position = "00:00:00";
                return true;
            case "Seek":
                if (uri == null) return false;
                position = String.valueOf(invocation.getInput("Target"));
                return true;
            default:
                return false;
        }
    }
}
