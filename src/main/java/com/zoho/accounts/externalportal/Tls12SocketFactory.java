/*
 * An SSLSocketFactory subclass in which every override executes 'throw null', which throws a
 * NullPointerException at run time. It therefore yields no sockets and no cipher suite lists. All
 * of its methods are final, so subclasses cannot change this.
 */
package com.zoho.accounts.externalportal;

import java.net.InetAddress;
import java.net.Socket;

public class Tls12SocketFactory extends javax.net.ssl.SSLSocketFactory {

    @Override
    public final String[] getDefaultCipherSuites() {
        throw null;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        throw null;
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) {
        throw null;
    }

    @Override
    public final Socket createSocket(String host, int port) {
        throw null;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) {
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        throw null;
    }
}
