package ecomm.lib_comm.permission.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Settings screens that IntentFragment opens when it is given no intent, or when the given one
 * can't be started.
 */
public class IntentResolver
{
	/** This app's details page in the system settings, where its permissions are switched. */
	public static Intent getDefaultIntent(Activity activity)
	{
		return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
	}

	/** The top of the system settings, which every device has. */
	public static Intent getFallbackIntent(Activity activity)
	{
		return new Intent(Settings.ACTION_SETTINGS);
	}
}
