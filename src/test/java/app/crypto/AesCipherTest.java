/*
 * Checks that AesCipher round-trips a JSON string through encrypt and decrypt with the same
 * password, and that decrypt returns null, rather than throwing, when given a different password.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
    @Test
    public void decryptsWithThePasswordOnly() {
        AesCipher cipher = new AesCipher();
        byte[] encrypted = cipher.encrypt("{\"account\":1}", "secret");
        assertEquals("{\"account\":1}", cipher.decrypt(encrypted, "secret"));
        assertNull(cipher.decrypt(encrypted, "wrong"));
    }
}
