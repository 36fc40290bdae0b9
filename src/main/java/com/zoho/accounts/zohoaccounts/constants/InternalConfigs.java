package com.zoho.accounts.zohoaccounts.constants;

public class InternalConfigs {

    // max connection and socket timeout
    public static final int MAX_RETRIES = 0;
    /**
     * Three seconds per attempt; with zero retries a slow response fails after this single try.
     */
    public static final int REQUEST_TIMEOUT_MS = 3000;
}
