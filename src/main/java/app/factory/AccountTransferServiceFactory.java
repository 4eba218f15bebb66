/*
 * Supplies AccountTransferService objects from a cipher provider and the providers of the two
 * mappers. get resolves all three each time and builds a new service, newInstance builds one from
 * values in hand, and create matches the constructor.
 */
package app.factory;

import account.transfer.AccountTransferService;

import app.crypto.AesCipher;
import app.mapper.AccountToBackupMapper;
import app.mapper.BackupToAccountMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Takes the cipher first, as the component hands it over, and passes it last, as the service's
 * constructor takes it.
 */
public final class AccountTransferServiceFactory implements Factory<AccountTransferService> {

  private final Provider<AesCipher> cipherProvider;
  private final Provider<AccountToBackupMapper> toBackupProvider;
  private final Provider<BackupToAccountMapper> toAccountProvider;

  public AccountTransferServiceFactory(Provider<AesCipher> cipherProvider, Provider<AccountToBackupMapper> toBackupProvider, Provider<BackupToAccountMapper> toAccountProvider) {
    this.cipherProvider = cipherProvider;
    this.toBackupProvider = toBackupProvider;
    this.toAccountProvider = toAccountProvider;
  }

  public static AccountTransferServiceFactory create(Provider<AesCipher> cipherProvider, Provider<AccountToBackupMapper> toBackupProvider, Provider<BackupToAccountMapper> toAccountProvider) {
    return new AccountTransferServiceFactory(cipherProvider, toBackupProvider, toAccountProvider);
  }

  public static AccountTransferService newInstance(AesCipher cipher, AccountToBackupMapper toBackup, BackupToAccountMapper toAccount) {
    // The two mappers have distinct types, so swapping them here would not compile; only the
    // cipher's position differs between this method and the constructor.
    return new AccountTransferService(toBackup, toAccount, cipher);
  }

  @Override
  public AccountTransferService get() {
    // The providers are asked in the order cipher, to-backup, to-account, which follows
    // newInstance's parameters rather than the service's.
    return newInstance(cipherProvider.get(), toBackupProvider.get(), toAccountProvider.get());
  }
}
