/*
 * Adapts SSL sockets by handing work to one adapter that a factory builds on first use.
 * matchesSocket asks the factory directly. Protocol lookup and TLS setup go through
 * selectDelegate, which creates and caches the delegate for the first socket the factory accepts.
 * Until then the selected protocol is null and no extensions are configured.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory factory;

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {

        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.factory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {

        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        return this.factory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {

        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        SocketAdapter delegate = this.selectDelegate(sslSocket);
        String it = delegate != null ? delegate.getSelectedProtocol(sslSocket) : null;
        return it;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {

        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter delegate = this.selectDelegate(sslSocket);
        if (delegate != null) {
            delegate.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    // Creates the delegate lazily, once the factory accepts a socket.
    public final synchronized SocketAdapter selectDelegate(SSLSocket sslSocket) {
        // Once delegate is set, the factory check is skipped, so later sockets reuse it without
        // being matched. A null from createAdapter leaves the field null, and the next call tries
        // again.
        if (this.delegate == null && this.factory.matchesSocket(sslSocket)) {
            this.delegate = this.factory.createAdapter(sslSocket);
        }

        return this.delegate;
    }

    public static interface SocketAdapterFactory {

        boolean matchesSocket(SSLSocket sslSocket);

        SocketAdapter createAdapter(SSLSocket sslSocket);

    }
}
