/*
 * Builds a QrParser around a supplied Gson through one static factory; the private constructor
 * allows no instances to be created elsewhere.
 */
package app.di3;

import app.qr.QrParser;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkModule {

    static {
        new NetworkModule();
    }

    private NetworkModule() {
    }


    public static final QrParser provideQrParser(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        return new QrParser(gson);
    }
}
