/*
 * Static helpers for finding Activities and for checking whether the app or the device is in a
 * given state. activityStack is a copy-on-write list; finishAll walks it and getTopActivity treats
 * its last entry as the top. getCurrentActivity reads the framework's internal activity records
 * through reflection and falls back to getTopActivity when that yields nothing.
 */
package com.nordetra.fsapplication.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityUtils {
    private static final List<Activity> activityStack = new CopyOnWriteArrayList<>();

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity turns up; returns null
     * for an application context or any chain that ends without one.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void finishAll() {
        if (activityStack.size() == 0){
            return;
        }
        // Iterating a CopyOnWriteArrayList uses a snapshot, so the loop does not fail if the list
        // changes while activities finish.
        for(Activity activity: activityStack){
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static Activity getTopActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }



    /**
     * Gets the running ActivityThread through its static currentActivityThread method, reads the
     * private mActivities map, and returns the activity of the first record whose paused flag is
     * false. Any reflection error, or no unpaused record, falls through to getTopActivity. When
     * several records are unpaused, the map's iteration order decides which one is returned.
     */
    public static Activity getCurrentActivity() {
        //利用反射获取当前处于resume状态的Activity
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            // The field is not public, so setAccessible is needed before it can be read.
            activitiesField.setAccessible(true);
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getTopActivity();
    }

    /**
     * Looks at the package of the top activity in the first running task and compares it with
     * every package that answers the HOME intent.
     */
    public static boolean isAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取当前正在运行的任务
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo appProcessInfo = list.get(0);
        String currTopPkg = appProcessInfo.topActivity.getPackageName();
        final List<String> launcherPkgs = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> reList = pm.queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : reList) {
            launcherPkgs.add(resolveInfo.activityInfo.packageName);
        }
        // With more than two home apps installed, only a home app on top counts; with two or
        // fewer, this app's own package on top also returns true.
        if (launcherPkgs.size() > 2) {
            return launcherPkgs.contains(currTopPkg);
        }
        return launcherPkgs.contains(currTopPkg) || TextUtils.equals(currTopPkg, context.getPackageName());
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Reports the keyguard's restricted input mode, which is on while the lock screen is
        // shown.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * True only if a running process with IMPORTANCE_FOREGROUND has the same process name as this
     * app's main process.
     */
    public static boolean isAppInForeground(Context context) {
        //判断app是否在前台
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                        return true;
                    }
                }
            }
            return false;

        }

}
