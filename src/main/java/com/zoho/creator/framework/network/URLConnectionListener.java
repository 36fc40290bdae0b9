/*
 * Callback given a URLConnection once it is created; handling it may throw IOException.
 */
package com.zoho.creator.framework.network;

import java.io.IOException;
import java.net.URLConnection;

public interface URLConnectionListener {
    public void onURLConnectionCreated(URLConnection connection) throws IOException;
}
