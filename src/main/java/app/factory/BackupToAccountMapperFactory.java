/*
 * Dagger factory where get() delegates to newInstance(), so every request gets a new
 * BackupToAccountMapper.
 */
package app.factory;

import app.mapper.BackupToAccountMapper;

import dagger.internal.Factory;

public final class BackupToAccountMapperFactory implements Factory<BackupToAccountMapper> {

  public static BackupToAccountMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackupToAccountMapper newInstance() {
    return new BackupToAccountMapper();
  }

  @Override
  public BackupToAccountMapper get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create() call, when the holder class loads, and returned to every later
     * caller.
     */
    private static final BackupToAccountMapperFactory INSTANCE = new BackupToAccountMapperFactory();
  }
}
