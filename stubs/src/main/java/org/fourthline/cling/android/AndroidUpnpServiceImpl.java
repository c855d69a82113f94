// Stand-in for Cling 2.x's android.AndroidUpnpServiceImpl (Cling and seamless are on no registry here), written from this project's
// callers. The bound service hands out one registry and control point.
// There is no UPnP network stack here: a search finds the control point's one StandInRenderer, and the
// registry holds it and the devices the app adds itself.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    protected final Registry registry = new Registry();
    protected final ControlPoint controlPoint = new ControlPoint(registry);
    protected final Binder binder = new LocalBinder();

    protected class LocalBinder extends Binder implements AndroidUpnpService {
        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        registry.shutdown();
        super.onDestroy();
    }
}
