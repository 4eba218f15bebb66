/*
 * Converts an Account into password-encrypted JSON bytes and restores an Account from such bytes.
 * Encryption maps the account to the current BackupModel, serializes it with Gson, and encrypts
 * the string with the password. Decryption tries three layouts in turn (V1, V2, then BackupModel),
 * each with its own decrypt, parse and mapper call, and returns the first result whose steps all
 * succeed. If every attempt throws, the method returns null instead of raising an exception.
 */
package account.transfer;

import app.account.Account;
import app.backup.BackupModel;
import app.backup.BackupModelV1;
import app.backup.BackupModelV2;
import app.crypto.AesCipher;

import kotlin.jvm.internal.Intrinsics;

import app.mapper.AccountToBackupMapper;
import app.mapper.BackupToAccountMapper;

import com.google.gson.Gson;

public final class AccountTransferService {

    private final AccountToBackupMapper accountToBackupMapper;

    private final BackupToAccountMapper backupToAccountMapper;

    private final AesCipher transferEncryptor;

    private final Gson serializer;

    public AccountTransferService(
        AccountToBackupMapper accountToBackupMapper,
        BackupToAccountMapper backupToAccountMapper,
        AesCipher accountTransferEncryptor
    ) {
        Intrinsics.checkNotNullParameter(accountToBackupMapper, "accountToBackupMapper");
        Intrinsics.checkNotNullParameter(backupToAccountMapper, "backupToAccountMapper");
        Intrinsics.checkNotNullParameter(accountTransferEncryptor, "accountTransferEncryptor");
        this.accountToBackupMapper = accountToBackupMapper;
        this.backupToAccountMapper = backupToAccountMapper;
        this.transferEncryptor = accountTransferEncryptor;
        // Gson is built with default settings, so JSON keys match the model's field names and
        // unknown keys are skipped on reading.
        this.serializer = new Gson();
    }

    public final byte[] encryptAccount(Account account, String password) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(password, "password");
        // Writing always uses the current BackupModel, while reading still accepts the two older
        // layouts.
        BackupModel backupModel = accountToBackupMapper.map(account);
        String json = serializer.toJson(backupModel);
        return transferEncryptor.encrypt(json, password);
    }

    public final Account decryptAccount(byte[] bytes, String password) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        Intrinsics.checkNotNullParameter(password, "password");
        Account account;
        //try V1
        try {
            // Any exception from decrypt, parsing or mapping moves on to the next layout. Because
            // Gson ignores fields it does not know, an older model can parse newer JSON, so the
            // order of attempts decides which mapper handles the data.
            String decryptedJson = transferEncryptor.decrypt(bytes, password);
            BackupModelV1 backupModelV1 = serializer.fromJson(
                    decryptedJson,
                    BackupModelV1.class
            );

            return backupToAccountMapper.mapV1(backupModelV1);
        } catch (Exception ignore1) {
            //try V2
            try {
                // Decryption is redone in every attempt, so if decrypt itself throws, all three
                // attempts fail the same way and null is returned.
                String decryptedJson = transferEncryptor.decrypt(bytes, password);
                BackupModelV2 backupModelV2 = serializer.fromJson(
                        decryptedJson,
                        BackupModelV2.class
                );

                return backupToAccountMapper.mapV2(backupModelV2);
            } catch (Exception ignore2) {
                //try V3
                try {
                    String decryptedJson = transferEncryptor.decrypt(bytes, password);
                    BackupModel backupModelV3 = serializer.fromJson(
                            decryptedJson,
                            BackupModel.class
                    );

                    return backupToAccountMapper.mapV3(backupModelV3);
                } catch (Exception ignore3) {
                    // Null is the only failure signal, because no exception leaves this method;
                    // callers must check for it.
                    account = null;
                }
            }
        }

        return account;
    }
}
