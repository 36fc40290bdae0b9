/*
 * Declares an empty listener type that holds no methods of its own.
 */
package com.zoho.accounts.zohoaccounts;

public interface OtpListener {
}
