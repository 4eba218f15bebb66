/*
 * Lets OkHttp set up TLS on Conscrypt sockets. It recognises them, turns on session tickets and
 * the ALPN protocol list before the handshake, and reads back the protocol the handshake chose.
 * Sockets of any other provider are left untouched and report no protocol.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

/**
 * Socket adapter using the Conscrypt library's native TLS extension API.
 */
class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    public override fun isSupported(): Boolean =
        okhttp3.internal.platform.ConscryptPlatform.isSupported

    public override fun configureTlsExtensions(sslSocket: SSLSocket,
                                           hostname: String?, protocols: List<Protocol>) {
        // A socket from another provider returns here without any change.
        if (!matchesSocket(sslSocket)) return

        // Session tickets are enabled together with the protocol list for every Conscrypt socket
        // configured here.
        Conscrypt.setUseSessionTickets(sslSocket, true)

        // The protocols go in as their ALPN names, in the order of the list.
        Conscrypt.setApplicationProtocols(sslSocket, okhttp3.internal.platform.Platform.alpnProtocolNames(protocols).toTypedArray())
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Non-Conscrypt sockets report no negotiated protocol instead of failing.
        return if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
    }

    companion object {
        fun createIfAvailable(): SocketAdapter? {
            return if (okhttp3.internal.platform.ConscryptPlatform.isSupported) ConscryptSocketAdapter() else null
        }
    }
}
