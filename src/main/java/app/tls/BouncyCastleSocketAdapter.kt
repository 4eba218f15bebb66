/*
 * OkHttp socket adapter for BouncyCastle JSSE sockets. configureTlsExtensions writes the
 * application protocol names into the socket's parameters before the handshake, and
 * getSelectedProtocol reads the protocol the handshake chose. createIfAvailable returns an adapter
 * only when BouncyCastlePlatform reports support, and null otherwise, so callers can skip it.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket

/**
 * Socket adapter using protocol negotiation via BouncyCastle's Java SSL engine.
 */
class BouncyCastleSocketAdapter : SocketAdapter {
    /**
     * Only BouncyCastle sockets can carry application protocols here.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    /**
     * Uses the same flag as createIfAvailable, so an adapter made through that method always
     * reports support.
     */
    public override fun isSupported(): Boolean =
        okhttp3.internal.platform.BouncyCastlePlatform.isSupported

    public override fun configureTlsExtensions(sslSocket: SSLSocket,
                                           hostname: String?, protocols: List<Protocol>) {
        // Other sockets are left untouched rather than rejected.
        if (!matchesSocket(sslSocket)) return

        val bcSocket = sslSocket as BCSSLSocket
        val parameters = bcSocket.parameters
        // The Protocol list becomes its ALPN name strings through OkHttp's helper, which leaves
        // out HTTP/1.0.
        parameters.applicationProtocols = okhttp3.internal.platform.Platform.alpnProtocolNames(protocols).toTypedArray()
        // The edited parameters only take effect once they are assigned back to the socket.
        bcSocket.parameters = parameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Assumes a BouncyCastle socket; any other socket throws ClassCastException.
        val bcSocket = sslSocket as BCSSLSocket
        val protocol = bcSocket.applicationProtocol
        // Both null and "" mean nothing was negotiated, so callers only need to check for null.
        return if (protocol == null || protocol == "") null else protocol
    }

    companion object {
        fun createIfAvailable(): SocketAdapter? {
            return if (okhttp3.internal.platform.BouncyCastlePlatform.isSupported) BouncyCastleSocketAdapter() else null
        }
    }
}
