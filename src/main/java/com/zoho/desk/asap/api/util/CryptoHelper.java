package com.zoho.desk.asap.api.util;

import android.content.Context;

import unnamed.EncryptionSession;

/**
 * The payload encryption's state shared by the API client's requests: the context, the session
 * for the portal's domain and the id of the last encryption.
 */
public final class CryptoHelper {
    public static CryptoHelper instance;

    public final Context context;
    public final EncryptionSession session;
    public final long orgId;
    private String encryptionId;

    public CryptoHelper(Context context, long orgId, String domain) {
        this.context = context;
        this.orgId = orgId;
        this.session = new EncryptionSession(domain);
    }

    public String getEncryptionId() {
        return encryptionId;
    }

    public void setEncryptionId(String encryptionId) {
        this.encryptionId = encryptionId;
    }
}
