/*
 * Wraps a TLS socket factory and narrows each socket it creates to the versions in PROTOCOLS that
 * the socket supports. The constructor picks the delegate once. Every createSocket overload passes
 * its result through restrict before returning it, and cipher-suite queries go straight to the
 * delegate.
 */
package com.zoho.zanalytics;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS socket factory both network stacks use: the platform's default TLS context, with every
 * socket it makes limited to TLS 1.2 and newer.
 */
class ZAnalyticsSocketFactory extends SSLSocketFactory {

    private static final String[] PROTOCOLS = {"TLSv1.2", "TLSv1.3"};

    private final SSLSocketFactory delegate;

    ZAnalyticsSocketFactory() {
        SSLSocketFactory factory;
        try {
            // Initialising with three nulls uses the platform's default key managers, trust
            // managers and random source. If that fails, the JVM-wide default factory is used
            // instead.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            factory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        delegate = factory;
    }

    private Socket restrict(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // Only protocols this socket reports as supported are kept, since setEnabledProtocols
            // rejects unknown names. For a socket supporting TLSv1, TLSv1.1 and TLSv1.2, the
            // enabled list becomes just TLSv1.2.
            java.util.List<String> supported = java.util.Arrays.asList(sslSocket.getSupportedProtocols());
            java.util.ArrayList<String> enabled = new java.util.ArrayList<>();
            for (String protocol : PROTOCOLS) {
                if (supported.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            // When neither version is supported, the socket keeps its own defaults rather than
            // getting an empty list. Non-TLS sockets are also returned untouched.
            if (!enabled.isEmpty()) {
                sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
            }
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return restrict(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return restrict(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return restrict(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return restrict(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return restrict(delegate.createSocket(address, port, localAddress, localPort));
    }
}
