/*
 * Abstract base for app configurations implementing ZAndroidAppConfiguration, adding no members.
 */
package com.zoho.creator.a.android.app.configuration.impl

import com.zoho.creator.a.android.app.configuration.interfaces.ZAndroidAppConfiguration

abstract class CreatorAndroidAppBaseConfiguration() : ZAndroidAppConfiguration {

    protected companion object{}
}
