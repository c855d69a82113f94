package ecomm.lib_comm.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ecomm.lib_comm.fragment.IntentFragment;
import ecomm.lib_comm.fragment.PermissionFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One permission request, started as soon as it is created (on the next main-loop pass, so a
 * subclass is fully built first). Runtime permissions go through PermissionFragment; the special
 * ones (overlay, unknown sources) through their PermissionHandler. When everything is granted,
 * onPermissionsGranted runs. Otherwise the tip from getTipMessage is shown with
 * showPermissionDialog: retry (or the settings page, for permissions denied for good), or give up,
 * which reports onPermissionsDenied. A null tip gives up at once.
 */
public abstract class PermissionRequest
{
	private static final Map<String, PermissionHandler> handlers = new HashMap<>();

	static
	{
		handlers.put(Manifest.permission.SYSTEM_ALERT_WINDOW, new OverlayPermission());
		handlers.put(Manifest.permission.REQUEST_INSTALL_PACKAGES, new UnknownSourcesPermission());
	}

	private final Activity activity;
	private final Context context;
	private final ArrayList<String> permissions;
	private int round = 0;
	private final ArrayList<String> unanswered = new ArrayList<>();

	public PermissionRequest(Activity activity, Context context, String... permissions)
	{
		this.activity = activity;
		this.context = context != null ? context : activity;
		this.permissions = new ArrayList<>(Arrays.asList(permissions));
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				request();
			}
		});
	}

	/** The title is shown on the permission dialog when it is not empty. */
	public PermissionRequest(Activity activity, Context context, String[] permissions, String title)
	{
		this(activity, context, permissions);
		this.title = title;
	}

	private String title;

	public Activity getActivity()
	{
		return activity;
	}

	public Context getContext()
	{
		return context;
	}

	/**
	 * The text for the dialog after a refusal. index counts the refusals so far (0 for the first);
	 * permanentlyDenied says some permission can only be granted in the settings now. null shows
	 * no dialog; "" shows a default text.
	 */
	protected String getTipMessage(int index, ArrayList<String> permissions, boolean permanentlyDenied)
	{
		return "";
	}

	protected void showPermissionDialog(String tip, boolean permanentlyDenied, int index, ArrayList<String> permissions,
	                                    boolean cancelable, final Runnable positive, final Runnable negative)
	{
		if(activity.isFinishing())
		{
			negative.run();
			return;
		}
		String message = TextUtils.isEmpty(tip) ? (permanentlyDenied ? "权限已被拒绝，请在设置中开启" : "需要以下权限才能继续使用") + "\n" + TextUtils.join("\n", permissions) : tip;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(permanentlyDenied ? "去设置" : "重试", (d, w) -> positive.run())
				.setNegativeButton("取消", (d, w) -> negative.run());
		if(!TextUtils.isEmpty(title))
		{
			builder.setTitle(title);
		}
		builder.show();
	}

	/** Every requested permission is granted. */
	protected void onPermissionsGranted(ArrayList<String> permissions)
	{
	}

	/**
	 * The request ended without every permission: those refused for good (grantable only in the
	 * settings), those refused this time, and those the system gave no answer for (the request was
	 * interrupted).
	 */
	protected void onPermissionsDenied(ArrayList<String> rejectFinalPermissions, ArrayList<String> rejectPermissions,
	                                   ArrayList<String> invalidPermissions)
	{
	}

	private void request()
	{
		final ArrayList<String> runtime = new ArrayList<>();
		for(String p : permissions)
		{
			if(!handlers.containsKey(p) && !isGranted(p))
			{
				runtime.add(p);
			}
		}
		if(runtime.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			requestSpecial(0);
			return;
		}
		PermissionFragment.request(activity, runtime, new PermissionFragment.PermissionCallback()
		{
			@Override
			public void onResult(String[] permissions, int[] grantResults)
			{
				// An interrupted request comes back with fewer (or no) answers.
				unanswered.clear();
				unanswered.addAll(runtime);
				unanswered.removeAll(Arrays.asList(permissions));
				requestSpecial(0);
			}
		});
	}

	// The special permissions are asked one after the other, then the whole set is checked.
	private void requestSpecial(final int from)
	{
		for(int i = from; i < permissions.size(); i++)
		{
			PermissionHandler handler = handlers.get(permissions.get(i));
			if(handler != null && !handler.checkPermission(this, permissions.get(i)).resolves)
			{
				final int next = i + 1;
				handler.requestPermission(this, permissions.get(i), new PermissionHandler.ResultCallback()
				{
					@Override
					public void onFinished()
					{
						requestSpecial(next);
					}
				});
				return;
			}
		}
		finish();
	}

	private void finish()
	{
		ArrayList<String> finalRejected = new ArrayList<>();
		ArrayList<String> rejected = new ArrayList<>();
		ArrayList<String> invalid = new ArrayList<>();
		for(String p : permissions)
		{
			PermissionHandler handler = handlers.get(p);
			if(handler != null)
			{
				PermissionHandler.Result2 result = handler.checkPermission(this, p);
				if(!result.resolves)
				{
					(result.finalRejects ? finalRejected : rejected).add(p);
				}
			}
			else if(!isGranted(p) && unanswered.contains(p))
			{
				invalid.add(p);
			}
			else if(!isGranted(p))
			{
				// Refused with "don't ask again" (or by policy): only the settings can grant it now.
				boolean canAsk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(p);
				(canAsk ? rejected : finalRejected).add(p);
			}
		}
		if(finalRejected.isEmpty() && rejected.isEmpty() && invalid.isEmpty())
		{
			onPermissionsGranted(new ArrayList<>(permissions));
			return;
		}
		final ArrayList<String> fr = finalRejected, r = rejected, inv = invalid;
		ArrayList<String> denied = new ArrayList<>(finalRejected);
		denied.addAll(rejected);
		final boolean permanentlyDenied = !finalRejected.isEmpty();
		String tip = denied.isEmpty() ? null : getTipMessage(round, denied, permanentlyDenied);
		if(tip == null)
		{
			onPermissionsDenied(fr, r, inv);
			return;
		}
		final int index = round++;
		showPermissionDialog(tip, permanentlyDenied, index, denied, false, new Runnable()
		{
			@Override
			public void run()
			{
				if(permanentlyDenied)
				{   // the app's settings page (IntentResolver), then check again
					IntentFragment.start(activity, null, new IntentFragment.IntentCallback()
					{
						@Override
						public void onFinished()
						{
							request();
						}
					});
				}
				else
				{
					request();
				}
			}
		}, new Runnable()
		{
			@Override
			public void run()
			{
				onPermissionsDenied(fr, r, inv);
			}
		});
	}

	private boolean isGranted(String permission)
	{
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
