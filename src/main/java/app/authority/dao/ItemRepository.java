package app.authority.dao;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.account.Account;
import app.account.Authority;

import java.util.List;

/**
 * Changes are returned as Completable, lookups as Single, and the count as observable LiveData.
 */
public interface ItemRepository {

    Single<List<Account>> getAll();

    Single<Account> getById(String id);

    Completable save(Authority authority);

    Completable updateApt54(String uuid, String apt54);

    Completable remove(Authority authority);

    androidx.lifecycle.LiveData<Integer> getCount();
}
