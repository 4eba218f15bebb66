/*
 * Declares inserting a Config and updating its comment or default flag by authority UUID, each
 * returned as a Completable.
 */
package app.authority.dao;

import app.account.Config;

import io.reactivex.Completable;

public interface ConfigDao {
	 Completable insert(final Config config);

	 Completable updateComment(final String authorityUUID, final String comment);

	 Completable updateDefault(final String authorityUUID, final int isDefault);
}
