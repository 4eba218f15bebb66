/*
 * Creates, parses and serialises the account's EC keys, and passes password storage through
 * AesCipher. Generated keys and keys parsed back from hex share one provider and curve, and the
 * signing helper in this package uses the same provider.
 */
package crypto

import app.crypto.AesCipher
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.jce.ECNamedCurveTable
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.jce.spec.ECPrivateKeySpec
import org.spongycastle.jce.spec.ECPublicKeySpec
import org.spongycastle.util.encoders.Hex
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

/**
 * Account keys: EC keys on the P-256 curve (secp256r1) through SpongyCastle, stored as hex (the
 * private value, and the uncompressed public point). Signatures are SHA256withECDSA in DER, as
 * hex. The stored password is AES-encrypted with the app's own key.
 */
object EcCrypto {
    const val CURVE = "secp256r1"
    const val SIGNATURE_ALGORITHM = "SHA256withECDSA"
    /**
     * The same constant is passed to both encrypt and decrypt, so changing it makes stored
     * passwords unreadable.
     */
    private const val PASSWORD_KEY = "ecosystem54.psw"

    internal val provider = BouncyCastleProvider()
    private val curveSpec = ECNamedCurveTable.getParameterSpec(CURVE)
    private val keyFactory = KeyFactory.getInstance("EC", provider)

    /** Null when the key pair cannot be made; the account then stores "" for both keys. */
    fun generateKeyPair(): KeyPair? = try {
        // A new generator is made and initialised with the named curve on each call.
        KeyPairGenerator.getInstance("EC", provider).apply { initialize(ECGenParameterSpec(CURVE)) }.generateKeyPair()
    } catch (e: GeneralSecurityException) {
        null
    }

    /** "" (no key) gives null. */
    fun parsePrivateKey(hex: String): BCECPrivateKey? =
        if (hex.isEmpty()) null else keyFactory.generatePrivate(ECPrivateKeySpec(BigInteger(hex, 16), curveSpec)) as BCECPrivateKey

    /** "" (no key) gives null. */
    fun parsePublicKey(hex: String): BCECPublicKey? =
        if (hex.isEmpty()) null else keyFactory.generatePublic(ECPublicKeySpec(curveSpec.curve.decodePoint(Hex.decode(hex)), curveSpec)) as BCECPublicKey

    /**
     * A null from AesCipher gives null; otherwise its bytes become a UTF-8 string, which decrypt
     * turns back into bytes.
     */
    fun encrypt(password: String): String? = AesCipher().encrypt(password, PASSWORD_KEY)?.let { String(it, Charsets.UTF_8) }

    /** The password that [encrypt] stored; "" when it cannot be read. */
    fun decrypt(stored: String): String = AesCipher().decrypt(stored.toByteArray(Charsets.UTF_8), PASSWORD_KEY) ?: ""
}
