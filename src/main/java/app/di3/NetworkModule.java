package app.di3;

/**
 * Holds a single static provider; the constructor is private.
 */
public final class NetworkModule {

    static {
        new NetworkModule();
    }

    private NetworkModule() {
    }


    public static final app.qr.QrParser provideQrParser(com.google.gson.Gson gson) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        return new app.qr.QrParser(gson);
    }
}
