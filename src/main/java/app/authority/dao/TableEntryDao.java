package app.authority.dao;

import app.account.Service;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface TableEntryDao {

	 /**
	  * Lookups take an authority UUID; findEntries takes the UUID of the service the entries
	  * depend on.
	  */
	 Single<List<Service>> findEntriesByAuthority(final String authorityUUID);

	 Single<List<Service>> findEntries(final String authorityUUID, final String dependsOnUUID);

	 Single<Service> findEntry( final String authorityUUID, final String entryName);

	 Single<Service> findEntryByDomain(final String authorityUUID, final String domain);

	 Single<Service> findEntryByUuid(final String authorityUUID, final String entryUUID);

	 /**
	  * Sets the domain of the entry with the given authority UUID and entry UUID.
	  */
	 Completable updateEntryDomain( final String authorityUUID, final String entryUuid, final String domain);

	Completable insertEntry(final Service service);

	Completable updateEntry(final Service service);
}
