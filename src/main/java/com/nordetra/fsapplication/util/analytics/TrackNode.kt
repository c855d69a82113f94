/*
 * Stores PageTrackParams on a view as a tag under R.id.key_node_param. The Activity and Fragment
 * variants delegate to the decor view or the fragment's root view. findPageParams climbs the
 * parents to the nearest view that holds params.
 */
package com.nordetra.fsapplication.util.analytics

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R

/**
 * With no window, the getter returns null and the setter does nothing.
 */
var Activity.trackNode: PageTrackParams?
    get() {
        return window?.decorView?.trackNode
    }
    set(value) {
        window?.decorView?.trackNode = value
    }

var View.trackNode: PageTrackParams?
    get() {
        return getTag(R.id.key_node_param) as? PageTrackParams
    }
    set(value) {
        setTag(R.id.key_node_param, value)
    }

/**
 * requireView throws IllegalStateException when the fragment has no view, so this works only while
 * that view exists.
 */
var Fragment.trackNode: PageTrackParams?
    get() {
        return requireView().trackNode
    }
    set(value) {
        requireView().trackNode = value
    }

fun getActivityPageParams(activity: Activity): PageTrackParams? = activity.trackNode

fun setActivityPageParams(activity: Activity, params: PageTrackParams?) { activity.trackNode = params }

fun setFragmentPageParams(fragment: Fragment, params: PageTrackParams?) { fragment.trackNode = params }

// Walks up the view hierarchy to the nearest view that carries page params
fun View.findPageParams(): PageTrackParams {
    var node = this
    while (true) {
        val params = node.trackNode
        if (params != null) {
            return params
        }
        // The climb stops when the parent is not a View. The function then returns fresh params
        // with UNKNOWN_PAGE and never returns null.
        node = node.parent as? View ?: break
    }
    return PageTrackParams()
}
