/*
 * Typed access to a KeyPair's EC keys; keys of any other class fail the cast with
 * ClassCastException.
 */
package crypto

import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import java.security.KeyPair

val KeyPair.privateKey: BCECPrivateKey
    get() = getPrivate() as BCECPrivateKey

val KeyPair.publicKey: BCECPublicKey
    get() = getPublic() as BCECPublicKey
