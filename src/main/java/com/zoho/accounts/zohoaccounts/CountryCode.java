package com.zoho.accounts.zohoaccounts;

/**
 * The domain a data centre's accounts server is under.
 */
public enum CountryCode {
    COM,
    CN,
    UAE
}
