/*
 * Base that holds the preference file name and context for subclasses.
 */
package com.zoho.accounts.externalportal.prefutil;

import android.content.Context;

abstract class PrefHelper {
    public String prefsFileName;
    public Context context;
}
