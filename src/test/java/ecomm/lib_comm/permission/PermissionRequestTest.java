package ecomm.lib_comm.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A request whose permissions are already granted reports them granted, without asking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {

    @Test
    public void grantedPermissionsAreReportedGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final ArrayList<String> granted = new ArrayList<>();
        new PermissionRequest(activity, activity, Manifest.permission.CAMERA) {
            @Override
            protected void onPermissionsGranted(ArrayList<String> permissions) {
                granted.addAll(permissions);
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, granted.size());
        assertEquals(Manifest.permission.CAMERA, granted.get(0));
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }
}
