/*
 * Holds a fixed reference to a splash screen activity.
 */
package com.zoho.creator.app;

public final class SplashScreenRef {
    public final SplashScreen splashScreen;

    public SplashScreenRef(SplashScreen activity) {
        this.splashScreen = activity;
    }
}
