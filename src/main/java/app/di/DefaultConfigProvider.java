/*
 * Dagger factory whose get builds a new DefaultConfig on each call. Only the provider itself is
 * shared, and the nested holder class creates it lazily on the first getInstance.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Синглтон провайдер для конфига.
 */
public final class DefaultConfigProvider implements Factory<DefaultConfig>
{

    private static final class Holder
    {
        private static final DefaultConfigProvider instance = new DefaultConfigProvider();
    }

    /**
     * Получить экземпляр.
     *
     * @return синглтон
     */
    public static DefaultConfigProvider getInstance()
    {
        return Holder.instance;
    }

    @Override
    public DefaultConfig get()
    {
        return createInstance();
    }

    public static DefaultConfig createInstance()
    {
        return new DefaultConfig();
    }
}
