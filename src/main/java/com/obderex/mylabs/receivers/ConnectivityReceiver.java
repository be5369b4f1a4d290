/*
 * Reports whether the active network is connected, reading ConnectivityManager through
 * AppController's application context on every call. The broadcast callback does nothing, so no
 * state is cached between calls.
 */
package com.obderex.mylabs.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obderex.mylabs.app.AppController;

/**
 * Answers whether the device has a connected network. Screens ask isConnected() before each
 * server call.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
