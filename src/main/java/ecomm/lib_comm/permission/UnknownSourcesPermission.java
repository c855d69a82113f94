/*
 * Checks and requests the permission to install apps from unknown sources. The check gives Resolve
 * when canRequestPackageInstalls is true or below API 26, and FinalReject otherwise. The request
 * opens the per-app unknown-sources settings screen through IntentFragment and calls back when the
 * user leaves it.
 */
package ecomm.lib_comm.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import ecomm.lib_comm.permission.PermissionRequest;
import ecomm.lib_comm.fragment.IntentFragment;

public class UnknownSourcesPermission extends PermissionHandler
{
	@Override
	public Result2 checkPermission(PermissionRequest request, String permission)
	{
		// canRequestPackageInstalls and ACTION_MANAGE_UNKNOWN_APP_SOURCES both need API 26, so
		// older systems go straight to Resolve.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{   // 当前系统版本支持
			if(request.getContext().getPackageManager().canRequestPackageInstalls())
			{
				return Result2.Resolve;     // 已授权未知来源程序安装权限
			}
			else
			{
				return Result2.FinalReject;         // 未授权未知来源程序安装权限
			}
		}
		else
		{   // 当前系统版本不支持
			return Result2.Resolve;
		}
	}

	@Override
	public void requestPermission(final PermissionRequest request, String permission, final ResultCallback callback)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{   // 当前系统版本支持
			Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + request.getActivity().getPackageName()));
			IntentFragment.start(request.getActivity(), intent, new IntentFragment.IntentCallback()
			{
				@Override
				public void onFinished()
				{
					callback.onFinished();
				}
			});
		}
		else
		{   // 当前系统版本不支持
			// Calls back at once without showing any screen.
			callback.onFinished();
		}
	}
}
