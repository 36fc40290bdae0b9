package com.zoho.zanalytics;

/**
 * Told what happens to a support ticket and around the support screens: the ticket was sent or
 * could not be, another app was opened to share a screenshot, or the day/night theme changed
 * (one of Configuration.UI_MODE_NIGHT_*).
 */
public interface SupportStatus {
    void onSuccess();

    void onFailure();

    void onExternalAppOpen();

    void onThemeChanged(int uiMode);
}
