/*
 * create always returns one shared factory, which the holder class builds lazily on first use,
 * while get and newInstance build a new mapper on every call.
 */
package app.factory;

import app.mapper.AccountToBackupMapper;

import dagger.internal.Factory;

public final class AccountToBackupMapperFactory implements Factory<AccountToBackupMapper> {

  public static AccountToBackupMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountToBackupMapper newInstance() {
    return new AccountToBackupMapper();
  }

  @Override
  public AccountToBackupMapper get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final AccountToBackupMapperFactory INSTANCE = new AccountToBackupMapperFactory();
  }
}
