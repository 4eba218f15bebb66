package app.contract;

import app.tornevan.TorneVanFragment;

import dagger.android.AndroidInjector;

/**
 * Контракт для {@link TorneVanFragment}.
 */
public interface ContractHolder extends AndroidInjector<TorneVanFragment> {

    /**
     * {@link AndroidInjector.Factory} для фрагмента.
     */
    interface Factory extends AndroidInjector.Factory<TorneVanFragment> {}
}
