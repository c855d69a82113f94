/*
 * Reads the device's advertising ID by binding to the Google Play services identifier service and
 * calling its binder interface directly. getAdvertisingId wraps fetchAdInfo and turns every
 * failure, main-thread call or limited-tracking result into null. fetchAdInfo binds with a
 * ServiceBinderConnection, blocks until that connection hands over the service binder, runs two
 * raw transactions through an AdvertisingIdProxy, and then unbinds. The lookup must run off the
 * main thread, because the wait depends on a callback that the main thread delivers.
 */
package com.quick.qt.commonsdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdClient {

    /**
     * Returns the ID only when the user has not limited ad tracking. Exceptions from the package
     * check, the bind or the remote calls are swallowed, so callers see null.
     */
    public static String getAdvertisingId(Context context) {
        try {
            AdInfo adInfo = fetchAdInfo(context);
            if (adInfo == null) {
                return null;
            }
            if (!adInfo.isLimitAdTracking()) {
                return adInfo.getAdvertisingId();
            }
        } catch (Exception e) {
        }
        return null;
    }


    private static AdInfo fetchAdInfo(Context context) throws Exception {
        // Connection callbacks arrive on the main thread, so a wait in getBinder here would never
        // be released.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }

        try {
            // Throws if the Play Store package is not installed, which ends the lookup before any
            // bind is attempted.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }
        AdvertisingIdClient.ServiceBinderConnection serviceConnection = new AdvertisingIdClient.ServiceBinderConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");

        // A false result leaves nothing bound, so the method leaves before reaching the try whose
        // finally unbinds.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play connection failed");
        }
        try {
            String id;
            boolean isLimitAdTracking;
            // getBinder blocks, with no time limit, until onServiceConnected queues the binder.
            AdvertisingIdClient.AdvertisingIdProxy binder = new AdvertisingIdClient.AdvertisingIdProxy(serviceConnection.getBinder());
            // The ID is requested only when tracking is not limited; otherwise the empty string is
            // returned.
            isLimitAdTracking = binder.isLimitAdTracking(true);
            id = "";
            if (!isLimitAdTracking) {
                id = binder.getId();
            }

            return new AdInfo(id, isLimitAdTracking);
        } catch (Exception exception) {
            throw exception;
        } finally {
            context.unbindService(serviceConnection);
        }
    }

    /**
     * Immutable pair of the ID and the limit flag. The ID is empty when tracking is limited.
     */
    private static final class AdInfo {
        private final String advertisingId;
        private final boolean limitAdTracking;

        AdInfo(String advertisingId, boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }

        private String getAdvertisingId() {
            return advertisingId;
        }

        public boolean isLimitAdTracking() {
            return limitAdTracking;
        }
    }


    /**
     * Passes the service binder from the connection callback to the thread waiting in fetchAdInfo
     * through a single-slot queue. Each instance serves one getBinder call.
     */
    private static final class ServiceBinderConnection implements ServiceConnection {
        boolean bound;
        private final LinkedBlockingQueue<IBinder> binderQueue;

        private ServiceBinderConnection() {
            bound = false;
            binderQueue = new LinkedBlockingQueue<>(1);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put blocks if the slot is already full, and an interrupt drops the binder
                // silently.
                binderQueue.put(service);
            } catch (InterruptedException ex) {
            }
        }

        public IBinder getBinder() throws InterruptedException {
            // A second call throws IllegalStateException, since the queue only ever receives the
            // binder once.
            if (bound) {
                throw new IllegalStateException();
            } else {
                bound = true;
                return binderQueue.take();
            }
        }

    }

    private static final class AdvertisingIdProxy implements IInterface {
        private IBinder binder;

        public AdvertisingIdProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                // The token must name the remote interface for the service to accept the call.
                // Transaction code 1 returns the ID string.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();

            }
            return id;
        }

        public boolean isLimitAdTracking(boolean paramTrue) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limited = false;

            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Writes the boolean as 1 or 0 ahead of transaction code 2. A nonzero reply int
                // means tracking is limited.
                data.writeInt(paramTrue ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                if (reply.readInt() != 0) {
                    limited = true;
                }
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limited;
        }
    }


}
