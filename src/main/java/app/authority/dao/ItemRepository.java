package app.authority.dao;

import async.Completable;
import async.Result;

import app.account.Account;
import app.account.Authority;

import java.util.List;

/**
 * Changes are returned as Completable, lookups as Result, and the count as observable LiveData.
 */
public interface ItemRepository {

    Result<List<Account>> getAll();

    Result<Account> getById(String id);

    Completable save(Authority authority);

    Completable register(String login, String password);

    Completable remove(Authority authority);

    androidx.lifecycle.LiveData<Integer> getCount();
}
