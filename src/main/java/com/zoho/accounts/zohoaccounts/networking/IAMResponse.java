/*
 * Holds a reply's raw body bytes and headers as IAMRequest builds them.
 */
package com.zoho.accounts.zohoaccounts.networking;

import java.util.Map;

public final class IAMResponse {
    private final byte[] data;
    private final Map header;

    public String getStringResponse() {
        // Decodes with the platform default charset, which is UTF-8 on Android.
        return new String(this.data);
    }

    public Map getHeader() { return this.header; }

    IAMResponse(byte[] data, Map header) {
        this.data = data;
        this.header = header;
    }
}
