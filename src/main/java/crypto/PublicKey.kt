/*
 * Uncompressed point hex, which EcCrypto.parsePublicKey reads back.
 */
package crypto

import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.util.encoders.Hex

fun BCECPublicKey.toHex(): String = Hex.toHexString(q.getEncoded(false))
