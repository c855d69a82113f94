// Stand-in for the old support library's Fragment (com.android.support, on no registry reached here).
// AndPermission 2.0.0-rc12 names it in overloads of AndPermission.with and hasAlwaysDeniedPermission;
// the app's callers pass activities, so nothing makes one of these. It lets those overloads resolve.
package android.support.v4.app;

public class Fragment {
}
