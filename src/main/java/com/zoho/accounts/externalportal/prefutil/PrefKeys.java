/*
 * Holds preference key names shared by the preference helper classes.
 */
package com.zoho.accounts.externalportal.prefutil;

public class PrefKeys {
    public final static String IS_MIGRATED = "migration_3_4";
}
