package com.zoho.creator.app

import org.robolectric.Shadows.shadowOf

/**
 * The manifest's Application as the host runs it (Robolectric takes this "Test" class beside it for
 * every test that runs the app): a device without the Play Store. ARCore asks the store's install
 * service whether it can be installed; where there is no store that bind fails and ARCore answers at
 * once (Robolectric would bind it to a service with no binder behind it).
 */
class TestCreatorAndroidApp : CreatorAndroidApp() {

    override fun onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE")
        super.onCreate()
    }
}
