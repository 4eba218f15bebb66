package app.di3;

/**
 * Builds a new parser from the current gson on every get call; nothing is cached between calls.
 */
public final class ApiServiceFactory implements d5.Factory<app.qr.QrParser> {

    private final c9.Provider<n3.Gson> gsonProvider;

    public ApiServiceFactory(c9.Provider<n3.Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static ApiServiceFactory create(c9.Provider<n3.Gson> gsonProvider) {
        return new ApiServiceFactory(gsonProvider);
    }

    public static app.qr.QrParser provideInstance(n3.Gson gson) {
        return d5.Preconditions.d(app.di3.NetworkModule.provideApi(gson)
        );
    }

    @Override
    public app.qr.QrParser get() {
        return provideInstance(gsonProvider.get());
    }
}
