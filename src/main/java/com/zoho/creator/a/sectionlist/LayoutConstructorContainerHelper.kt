package com.zoho.creator.a.sectionlist

import android.content.Intent

/**
 * What a section list layout needs from the screen hosting it: starting a screen of the same
 * application (the host adds its app session to the intent).
 */
interface LayoutConstructorContainerHelper {

    fun startActivityForApp(intent: Intent)
}
