package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for connectivity changes by the player screens: each change runs onChange, which
 * checks the network itself.
 */
class NetworkChangeReceiver(private val onChange: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        onChange()
    }
}
