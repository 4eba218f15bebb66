package app.authority.dao;

import app.account.Service;

import reactive.Completable;
import reactive.Result;

import java.util.List;

public interface TableEntryDao {

	 /**
	  * Lookups take an authority UUID, except findEntries, which takes an authority name and a
	  * pattern.
	  */
	 Result<List<Service>> findEntriesByAuthority(final String authorityUUID);

	 Result<List<Service>> findEntries(final String authorityName, final String pattern);

	 Result<Service> findEntry( final String authorityUUID, final String entryUUID);

	 Result<Service> findEntryByName(final String authorityUUID, final String entryName);

	 Result<Service> findEntryByUuid(final String authorityUUID, final String entryUUID);

	 /**
	  * The arguments come in the order name, then entry UUID, then authority UUID.
	  */
	 Completable updateEntryFields( final String entryName, final String entryUuid, final String authorityUUID);

	Completable insertEntry(final Service service);

	Completable deleteEntry(final Service service);
}
