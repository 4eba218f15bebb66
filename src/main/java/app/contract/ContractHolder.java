package app.contract;

import app.tornevan.TorneVanFragment;

import app.mvp.Contract;

/**
 * Контракт для {@link TorneVanFragment}.
 */
public interface ContractHolder extends Contract<TorneVanFragment> {

    /**
     * {@link Contract.Callback} для фрагмента.
     */
    interface Callback extends Contract.Callback<TorneVanFragment> {}
}
