package app.authority.dao;

import app.account.Biom;

import io.reactivex.Completable;

/**
 * Single-row insert and update for Biom; both return a Completable.
 */
public interface BiomDao {

    Completable insert(final Biom item);

    Completable update(final Biom item);

}
