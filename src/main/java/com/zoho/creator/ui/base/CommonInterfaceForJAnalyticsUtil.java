/*
 * Declares a dialog for the user's analytics consent, opened through show().
 */
package com.zoho.creator.ui.base;

public interface CommonInterfaceForJAnalyticsUtil {

    public interface AnalyticsUserConsentDialog {

        public abstract void show();
    }
}
