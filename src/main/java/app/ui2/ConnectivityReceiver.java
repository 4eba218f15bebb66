/*
 * Turns each received broadcast into one of two callbacks, chosen by a connectivity check through
 * NetworkUtils. The receiver keeps no state beyond the two callbacks given at construction.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.network.NetworkUtils;

/**
 * BroadcastReceiver для проверки и обработки статуса подключения к сети
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    private final Function0<Unit> onConnected;
    private final Function0<Unit> onDisconnected;

    public ConnectivityReceiver(
            Function0<Unit> onConnected,
            Function0<Unit> onDisconnected
    ) {
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context skips the check and counts as disconnected, so onDisconnected runs.
        final boolean isConnected = context != null && NetworkUtils.isConnected(context);
        (isConnected ? this.onConnected : this.onDisconnected).invoke();
    }
}
