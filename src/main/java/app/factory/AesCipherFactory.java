/*
 * Dagger factory for AesCipher: get() and newInstance() each call the no-argument constructor,
 * while create() returns the one factory that the holder class builds on first use.
 */
package app.factory;

import app.crypto.AesCipher;

import dagger.internal.Factory;

/**
 * Each get() builds a new cipher; it keeps no state.
 */
public final class AesCipherFactory implements Factory<AesCipher> {

  public static AesCipherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AesCipher newInstance() {
    return new AesCipher();
  }

  @Override
  public AesCipher get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final AesCipherFactory INSTANCE = new AesCipherFactory();
  }
}
