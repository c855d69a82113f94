/*
 * Builds explicit intents for a target activity class and launches them from a Fragment or an
 * Activity, with or without a request code. A BaseBundleData, when given, is attached through
 * BaseActivity.setBundleData before launch. Every launcher funnels through getIntent, and the
 * Fragment overloads use the fragment's host activity as the intent's context. findActivity
 * unwraps ContextWrapper layers until it reaches an AppCompatActivity.
 */
package com.telvalix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.base.BaseBundleData;

public class ActivityUtils {

    public static void startActivity(Fragment fragment, Class<?> clazz) {
        fragment.startActivity(getIntent(fragment.getActivity(), clazz, null));
    }

    public static void startActivity(Fragment fragment, Class<?> clazz, BaseBundleData bundleData) {
        fragment.startActivity(getIntent(fragment.getActivity(), clazz, bundleData));
    }

    public static void startActivityForResult(Fragment fragment, Class<?> clazz, int requestCode) {
        fragment.startActivityForResult(getIntent(fragment.getActivity(), clazz, null), requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> clazz, BaseBundleData bundleData, int requestCode) {
        fragment.startActivityForResult(getIntent(fragment.getActivity(), clazz, bundleData), requestCode);
    }

    public static void startActivity(Activity activity, Class<?> clazz) {
        // Only this overload tolerates a null activity, and it does nothing in that case.
        if (activity != null) {
            activity.startActivity(getIntent(activity, clazz, null));
        }
    }

    public static void startActivity(Activity activity, Class<?> clazz, BaseBundleData bundleData) {
        activity.startActivity(getIntent(activity, clazz, bundleData));
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(getIntent(activity, clazz, null), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, BaseBundleData bundleData, int requestCode) {
        activity.startActivityForResult(getIntent(activity, clazz, bundleData), requestCode);
    }

    /**
     * When bundleData is null, the intent carries no extras, only the explicit component built
     * from activity and clazz.
     */
    private static Intent getIntent(Activity activity, Class<?> clazz, BaseBundleData bundleData) {
        Intent intent = new Intent(activity, clazz);
        if (bundleData != null) {
            BaseActivity.setBundleData(intent, bundleData);
        }
        return intent;
    }

    public static AppCompatActivity findActivity(Context context) {
        // This test must come before the ContextWrapper branch, because an activity is itself a
        // ContextWrapper and would otherwise be unwrapped past.
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // Recurses once per wrapper layer. A context that neither is nor wraps an
            // AppCompatActivity ends in the null below.
            return findActivity(baseContext);
        }
        return null;
    }
}
