/*
 * Checks two uses of EcCrypto with Authority. A password encrypted for storage decrypts back,
 * including non-ASCII text, and is what getPswHash returns. A signature made with an authority's
 * private key verifies as SHA256withECDSA against its public key.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.Authority;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.spongycastle.util.encoders.Hex;

@RunWith(RobolectricTestRunner.class)
public class EcCryptoTest {
    @Test
    public void storedPasswordDecryptsBack() {
        String stored = EcCrypto.INSTANCE.encrypt("pässword 1");
        assertEquals("pässword 1", EcCrypto.INSTANCE.decrypt(stored));
        assertEquals("pässword 1", new Authority("u", "", "", null, "l", stored, null).getPswHash());
    }

    @Test
    public void signatureVerifiesWithTheAccountPublicKey() throws Exception {
        KeyPair keys = EcCrypto.INSTANCE.generateKeyPair();
        Authority authority = new Authority("u", PrivateKeyKt.toHex(KeyPairKt.getPrivateKey(keys)),
                PublicKeyKt.toHex(KeyPairKt.getPublicKey(keys)), null, null, null, null);
        String signature = PrivateKeyKt.signText(authority.getPrivateKey(), "salt");

        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(EcCrypto.INSTANCE.parsePublicKey(authority.getRawPublicKey()));
        verifier.update("salt".getBytes(StandardCharsets.UTF_8));
        // signText returns the signature hex-encoded, so it is decoded before verifying.
        assertTrue(verifier.verify(Hex.decode(signature)));
        // An authority whose private key string is empty gives null from getPrivateKey instead of
        // throwing.
        assertNull(new Authority("u", "", "", null, null, null, null).getPrivateKey());
    }
}
