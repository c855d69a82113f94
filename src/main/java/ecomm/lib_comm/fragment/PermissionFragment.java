/*
 * Asks for runtime permissions from a headless Fragment and hands the raw results to a callback.
 * request attaches the fragment with the activity, permission list and callback, and
 * onActivityCreated issues the system request with code 101. onRequestPermissionsResult then
 * removes the fragment, calls the callback and drops its references. Only API 23 and above are
 * handled; lower levels throw.
 */
package ecomm.lib_comm.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

public class PermissionFragment extends Fragment
{
	private Activity activity;
	private ArrayList<String> permissions;
	private PermissionCallback callback;

	public static void request(Activity activity, ArrayList<String> permissions, PermissionCallback callback)
	{
		PermissionFragment pFragment = new PermissionFragment();
		pFragment.activity = activity;
		pFragment.permissions = permissions;
		pFragment.callback = callback;
		activity.getFragmentManager().beginTransaction().add(pFragment, activity.getClass().getName()).commit();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(permissions == null)
		{
			// Recreated by the system without the request data: nothing to ask, so remove self.
			getFragmentManager().beginTransaction().remove(this).commit();
			return;
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// The list is copied into an array; an empty list still issues a request.
			this.requestPermissions(permissions.toArray(new String[0]), 101);
		}
		else
		{
			// Callers must check the API level first, since this is thrown from a lifecycle
			// callback.
			throw new RuntimeException("授权请求不应该在低于23的API下调用");
		}
	}

	// 授权请求返回结果
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The callback null check stops a second delivery once references are cleared, and ignores
		// results for a fragment recreated without a callback.
		if(requestCode == 101 && callback != null)
		{
			// The fragment removes itself before handing the results to the callback.
			activity.getFragmentManager().beginTransaction().remove(this).commit();
			callback.onResult(permissions, grantResults);
			activity = null;
			callback = null;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		com.bytedance.applog.tracker.Tracker.onHiddenChanged(this, hidden);
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		com.bytedance.applog.tracker.Tracker.onPause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		com.bytedance.applog.tracker.Tracker.onResume(this);
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		com.bytedance.applog.tracker.Tracker.setUserVisibleHint(this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
	}

	public interface PermissionCallback
	{
		public void onResult(String[] permissions, int[] grantResults);
	}

}
