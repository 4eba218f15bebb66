/*
 * Connects a Gson provider to NetworkModule's parser provider method; create matches the
 * constructor.
 */
package app.di3;

import app.qr.QrParser;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new parser from the current gson on every get call; nothing is cached between calls.
 */
public final class QrParserFactory implements Factory<QrParser> {

    private final Provider<Gson> gsonProvider;

    public QrParserFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static QrParserFactory create(Provider<Gson> gsonProvider) {
        return new QrParserFactory(gsonProvider);
    }

    /**
     * Delegates to NetworkModule.provideQrParser and turns a null result into a
     * NullPointerException, because a provides method must not return null.
     */
    public static QrParser provideInstance(Gson gson) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideQrParser(gson)
        );
    }

    @Override
    public QrParser get() {
        return provideInstance(gsonProvider.get());
    }
}
