/*
 * Subclass of PrefHelper that adds no members of its own.
 */
package com.zoho.accounts.externalportal.prefutil;

public class OldSharedPref extends PrefHelper {
}
