// Stand-in for Cling 2.x's android.AndroidUpnpService (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
