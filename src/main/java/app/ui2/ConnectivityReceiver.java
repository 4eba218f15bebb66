package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import d9.z_2;

import p9.a_2;

import app.network.NetworkUtils;

/**
 * BroadcastReceiver для проверки и обработки статуса подключения к сети
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    private final a_2<z_2> onConnected;
    private final a_2<z_2> onDisconnected;

    public ConnectivityReceiver(
            a_2<z_2> onConnected,
            a_2<z_2> onDisconnected
    ) {
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context counts as disconnected. Exactly one of the two callbacks runs per
        // broadcast, so a repeated state runs its callback again.
        final boolean isConnected = context != null && NetworkUtils.isConnected(context);
        (isConnected ? this.onConnected : this.onDisconnected).b();
    }
}
