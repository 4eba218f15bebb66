package app.di3;

/**
 * Builds a new parser from the current gson on every get call; nothing is cached between calls.
 */
public final class QrParserFactory implements dagger.internal.Factory<app.qr.QrParser> {

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    public QrParserFactory(javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static QrParserFactory create(javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
        return new QrParserFactory(gsonProvider);
    }

    public static app.qr.QrParser provideInstance(com.google.gson.Gson gson) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(app.di3.NetworkModule.provideQrParser(gson)
        );
    }

    @Override
    public app.qr.QrParser get() {
        return provideInstance(gsonProvider.get());
    }
}
