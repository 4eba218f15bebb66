/*
 * Serialises an EC private key and signs text with it.
 */
package crypto

import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.util.encoders.Hex
import java.security.Signature

/**
 * Pads d to 64 hex digits, so a value such as 0x1f becomes 62 zeros followed by 1f.
 */
fun BCECPrivateKey.toHex(): String = d.toString(16).padStart(64, '0')

/** Signs the UTF-8 bytes of [text]; the public key of the pair verifies it. */
fun BCECPrivateKey.signText(text: String): String = Signature.getInstance(EcCrypto.SIGNATURE_ALGORITHM, EcCrypto.provider).run {
    initSign(this@signText)
    update(text.toByteArray(Charsets.UTF_8))
    Hex.toHexString(sign())
}
