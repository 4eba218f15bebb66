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


    public static final app.qr.QrParser provideApi(n3.Gson gson) {
        q9.Intrinsics.e(gson, "gson");
        return new app.qr.QrParser(gson);
    }
}
