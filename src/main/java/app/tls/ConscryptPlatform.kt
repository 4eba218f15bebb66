package app.tls

import javax.net.ssl.SSLSocket
import http.Protocol
import org.conscrypt.Conscrypt

/**
 * Platform using the Conscrypt library's native TLS extension API.
 */
class ConscryptPlatform : Platform {
    override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    public override val isAvailable: Boolean
        get() = okhttp3.internal.platform.d_2.f.c()

    public override fun configureProtocols(sslSocket: SSLSocket,
                                           hostname: String?, protocols: List<Protocol>) {
        if (!isSupported(sslSocket)) return

        // Session tickets are enabled together with the protocol list for every Conscrypt socket
        // configured here.
        Conscrypt.setUseSessionTickets(sslSocket, true)

        Conscrypt.setApplicationProtocols(sslSocket, okhttp3.internal.platform.h_2.c.b(protocols).toTypedArray())
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        // Non-Conscrypt sockets report no negotiated protocol instead of failing.
        return if (isSupported(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
    }

    companion object {
        fun createIfAvailable(): Platform? {
            return if (okhttp3.internal.platform.d_2.f.c()) ConscryptPlatform() else null
        }
    }
}
