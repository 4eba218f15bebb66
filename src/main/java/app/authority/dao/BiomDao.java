package app.authority.dao;

import app.account.Biom;

/**
 * Single-row insert and delete for Biom; both return c8.b_2.
 */
public interface BiomDao {

    c8.b_2 insert(final Biom item);

    c8.b_2 delete(final Biom item);

}
