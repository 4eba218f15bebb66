/*
 * Exports one sample account with encryptAccount and checks that decryptAccount gives back an
 * equal Account for the same password and null for a different one. The service is built through
 * AccountTransferServiceFactory with a real cipher and both mappers.
 */
package account.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.account.Account;
import app.account.Authority;
import app.account.Biom;
import app.account.Config;
import app.account.Service;
import app.account.UserInfo;
import app.crypto.AesCipher;
import app.factory.AccountTransferServiceFactory;
import app.mapper.AccountToBackupMapper;
import app.mapper.BackupToAccountMapper;
import crypto.EcCrypto;
import crypto.KeyPairKt;
import crypto.PrivateKeyKt;
import crypto.PublicKeyKt;

import java.security.KeyPair;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTransferServiceTest {

    private final AccountTransferService service =
            AccountTransferServiceFactory.newInstance(new AesCipher(), new AccountToBackupMapper(), new BackupToAccountMapper());

    /** A file holds no token times, so the services carry 0. */
    public static Account account() {
        // A new key pair each call, stored in the authority as hex strings, so each sample gets
        // its own keys.
        KeyPair keys = EcCrypto.INSTANCE.generateKeyPair();
        Authority authority = new Authority("a1", PrivateKeyKt.toHex(KeyPairKt.getPrivateKey(keys)),
                PublicKeyKt.toHex(KeyPairKt.getPublicKey(keys)), null, "a1@mail", EcCrypto.INSTANCE.encrypt("pw"),
                new UserInfo("First", "Last", "a1@mail", null, null));
        // The second service leaves both trailing URL fields empty and carries s1 in its last
        // field, so equality also covers blank strings and a value repeated between services.
        return new Account(authority, new Biom("a1", "b1", "Biom"), new Config("a1", true, "note", true), Arrays.asList(
                new Service("a1", "s1", "one", "https://one", "t1", 0L, "https://one/auth/", "https://one/about/", null),
                new Service("a1", "s2", "two", "https://two", "t2", 0L, "", "", "s1")));
    }

    @Test
    public void importsTheExportedAccountWithItsPasswordOnly() {
        Account account = account();
        byte[] file = service.encryptAccount(account, "secret");

        assertEquals(account, service.decryptAccount(file, "secret"));
        // A wrong password must yield null; an exception here would fail the test instead.
        assertNull(service.decryptAccount(file, "wrong"));
    }
}
