/*
 * Wraps a lazily created SSLSocketFactory and limits the TLS versions of every socket it returns.
 * getDelegate builds the inner factory once, from a named key store when keyStoreName is non-empty
 * and otherwise from a default TLS context. Each createSocket overload delegates to that factory
 * and then passes the socket to applyTlsProtocols. That method works out the protocol list from
 * the first SSL socket it sees and caches it in a static field shared by all instances. It also
 * records in the Login preferences whether a missing TLSv1.2 has already been reported as a
 * non-fatal error.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class TlsEnablingSocketFactory extends SSLSocketFactory {

    /**
     * Null until the first SSL socket passes through applyTlsProtocols; after that it is reused
     * for every socket without checking that socket's support again.
     */
    public static String[] enabledProtocols;
    public TrustManager trustManager;
    public final String keyStoreName;
    /**
     * volatile so that the double-checked creation in getDelegate publishes a fully built factory.
     */
    public volatile SSLSocketFactory delegate;

    public TlsEnablingSocketFactory(String keyStoreName){
        this.keyStoreName = keyStoreName;
    }

    public static void applyTlsProtocols(Socket socket) {
        // Null and non-SSL sockets are returned unchanged.
        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = (SSLSocket) socket;
            String[] supportedProtocols = sslSocket.getSupportedProtocols();
            if (enabledProtocols == null) {
                ArrayList<String> enabledProtocolList = new ArrayList<>(3);
                boolean isTls12Supported = false;
                boolean isTls11Supported = false;
                boolean isTls10Supported = false;
                boolean isTls13Supported = false;
                // Null entries and protocols other than these four are ignored.
                for (String supportedProtocol : supportedProtocols) {
                    if (supportedProtocol != null) {
                        switch (supportedProtocol) {
                            case "TLSv1.2":
                                isTls12Supported = true;
                                break;
                            case "TLSv1.1":
                                isTls11Supported = true;
                                break;
                            case "TLSv1":
                                isTls10Supported = true;
                                break;
                            case "TLSv1.3":
                                isTls13Supported = true;
                                break;
                        }
                    }
                }
                // Enable the highest of TLSv1.2, TLSv1.1 and TLSv1, plus TLSv1.3 when available.
                if(isTls12Supported){
                    enabledProtocolList.add("TLSv1.2");
                }else if(isTls11Supported){
                    enabledProtocolList.add("TLSv1.1");
                }else if(isTls10Supported){
                    enabledProtocolList.add("TLSv1");
                }

                // Example: support for TLSv1 through TLSv1.3 gives [TLSv1.2, TLSv1.3], and support
                // for only TLSv1 and TLSv1.1 gives [TLSv1.1].
                if(isTls13Supported){
                    enabledProtocolList.add("TLSv1.3");
                }

                // Reports only when the tracker and a current activity exist and the preference
                // flag is not yet set. The block is synchronized on the tracker, so the flag check
                // and the flag update happen under one lock.
                if(!isTls12Supported){
                    ApiCalls apiCallInstance = CreatorApiClient.analyticsTracker;
                    if (apiCallInstance != null) {
                        synchronized (apiCallInstance) {
                            Context currentActivity = ZCBaseUtil.currentActivity;
                            if(currentActivity != null) {
                                SharedPreferences preferences = currentActivity.getSharedPreferences("Login", Context.MODE_PRIVATE);
                                if (!preferences.getBoolean("IS_LOWER_SSL_VERSION_REPORTED", false)) {
                                    ApiException sslException = new ApiException("TLS 1.2 SSL Version not found", null, 5, 12);
                                    StringBuilder builder = new StringBuilder();
                                    // Joins every supported protocol with commas, for example
                                    // TLSv1,TLSv1.1, as the report's Protocols value.
                                    for(int i=0; i<supportedProtocols.length; i++) {
                                        if(i != 0) {
                                            builder.append(",");
                                        }
                                        builder.append(supportedProtocols[i]);
                                    }
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("Protocols", builder.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    ReportingState reportingState = NonFatalReporting.state;
                                    // The flag below is set even when non-fatal reporting is
                                    // disabled, so no report is attempted again while the flag
                                    // stays set.
                                    if (reportingState != null && !reportingState.isDisabled()) {
                                        AppticsNonFatals.INSTANCE.getClass();
                                        AppticsNonFatals.a(sslException, object);
                                    }

                                    preferences.edit().putBoolean("IS_LOWER_SSL_VERSION_REPORTED", true).apply();
                                }
                            }
                        }
                    }
                }else{
                    // When TLSv1.2 is available the flag is cleared, so a later computation that
                    // lacks TLSv1.2 would report again.
                    ApiCalls apiCallInstance = CreatorApiClient.analyticsTracker;
                    if(apiCallInstance != null) {
                        Context currentActivity = ZCBaseUtil.currentActivity;
                        if(currentActivity != null){
                            SharedPreferences preferences = currentActivity.getSharedPreferences("Login",Context.MODE_PRIVATE);
                            if(isTls12Supported && preferences.getBoolean("IS_LOWER_SSL_VERSION_REPORTED", false)){
                                preferences.edit().putBoolean("IS_LOWER_SSL_VERSION_REPORTED", false).apply();
                            }
                        }
                    }
                }

                enabledProtocols = enabledProtocolList.toArray(new String[0]);
            }

            enabledProtocols.getClass();
            // The list is empty when none of the four versions is supported, and the socket then
            // keeps its own defaults.
            if(enabledProtocols.length != 0){
                sslSocket.setEnabledProtocols(enabledProtocols);
            }
        }
    }

    public final SSLSocketFactory getDelegate() {
        // Double-checked locking: the unlocked check skips the monitor once the factory is built,
        // and the second check inside the lock stops two threads from both creating one.
        if (delegate == null) {
            synchronized (this){
                if (delegate == null) {
                    ObjectPair pair;
                    String storeName = keyStoreName;
                    CreatorApiClient.INSTANCE.getClass();
                    if (storeName != null && storeName.length() > 0) {
                        pair = SslSocketFactories.createForKeyStore(storeName);
                    } else {
                        SSLContext sslContext;
                        try {
                            sslContext = SSLContext.getInstance("TLS");
                            // Null arguments select the platform's default key managers, trust
                            // managers and random source, and no trust manager is kept in this
                            // case.
                            sslContext.init(null, null, null);
                        } catch (KeyManagementException | NoSuchAlgorithmException e) {
                            throw sneakyThrow(e);
                        }
                        pair = new ObjectPair(sslContext.getSocketFactory(), null);
                    }
                    // trustManager is written before the volatile delegate, so a thread that reads
                    // a non-null delegate also sees it.
                    trustManager = (TrustManager) pair.second;
                    delegate = (SSLSocketFactory) pair.first;
                }
            }
        }

        delegate.getClass();
        return delegate;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // These getClass calls throw NullPointerException for null arguments before any socket is
        // created.
        s.getClass();
        host.getClass();
        // This overload layers TLS over the existing socket s, and autoClose decides whether
        // closing the result also closes s.
        Socket socket = getDelegate().createSocket(s, host, port, autoClose);
        applyTlsProtocols(socket);
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Even a cipher suite query forces the delegate to be built.
        return getDelegate().getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return getDelegate().getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket socket = getDelegate().createSocket();
        applyTlsProtocols(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        host.getClass();
        Socket socket = getDelegate().createSocket(host, port);
        applyTlsProtocols(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        host.getClass();
        localHost.getClass();
        Socket socket = getDelegate().createSocket(host, port, localHost, localPort);
        applyTlsProtocols(socket);
        return socket;

    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        host.getClass();
        Socket socket = getDelegate().createSocket(host, port);
        applyTlsProtocols(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        address.getClass();
        localAddress.getClass();
        Socket socket = getDelegate().createSocket(address, port, localAddress, localPort);
        applyTlsProtocols(socket);
        return socket;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
