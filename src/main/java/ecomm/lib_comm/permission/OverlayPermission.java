/*
 * Checks and requests the permission to draw over other apps. The check reports Resolve when it is
 * granted or below API 23, and FinalReject otherwise. The request opens the system overlay
 * settings screen for this package through IntentFragment and calls back when the user returns.
 */
package ecomm.lib_comm.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import ecomm.lib_comm.permission.PermissionRequest;
import ecomm.lib_comm.fragment.IntentFragment;

public class OverlayPermission extends PermissionHandler
{
	@Override
	public Result2 checkPermission(PermissionRequest request, String permission)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if(Settings.canDrawOverlays(request.getContext()))
			{
				return Result2.Resolve;     // 已授权绘层显示权限
			}
			else
			{
				return Result2.FinalReject;         // 未授权绘层显示权限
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
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{   // 当前系统版本支持
			// The package: URI opens the settings screen for this app; the callback fires whether
			// or not anything was granted, so the state must be checked again.
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + request.getActivity().getPackageName()));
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
			callback.onFinished();
		}
	}
}
