/*
 * Finds the app, component or app session id a piece of UI works with by asking the nearest
 * container of the needed kind. The three getters differ only in the container type they ask
 * findContainer for and the value they read. A component lookup skips containers that hold only an
 * app session. Each getter returns null when no container matches, and nothing is kept between
 * calls.
 */
package com.zoho.creator.ui.base.zcmodelsession

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper

/**
 * The app/component a piece of UI works on, found through the session container it sits in: the
 * fragment or one of its parents first, then the activity (also the one behind a wrapped context).
 */
object ZCModelSessionUtil {

    @JvmStatic
    fun getCurrentApp(context: Context?, fragment: Fragment?): ZCApplication? =
        findContainer(context, fragment, ZCAppBasedContainerHelper::class.java)?.getZCApplication()

    @JvmStatic
    fun getComponentModelSession(context: Context?, fragment: Fragment?): ZCComponent? =
        findContainer(context, fragment, ZCCompBasedContainerHelper::class.java)?.getZCComponent()

    @JvmStatic
    fun getAppSessionId(context: Context?, fragment: Fragment?): String? =
        findContainer(context, fragment, ZCAppBasedContainerHelper::class.java)?.getAppSessionId()

    /**
     * The fragment itself is checked before its parents, so the nearest match wins. The activity
     * comes from the fragment when it has one, and from the context only when the fragment is null
     * or not attached.
     */
    private fun <T : Any> findContainer(context: Context?, fragment: Fragment?, type: Class<T>): T? {
        var current = fragment
        while (current != null) {
            if (type.isInstance(current)) {
                return type.cast(current)
            }
            current = current.parentFragment
        }
        val activity = fragment?.activity ?: findActivity(context)
        return if (type.isInstance(activity)) type.cast(activity) else null
    }

    /**
     * Unwraps ContextWrapper layers through baseContext. A null context, or a chain that ends in a
     * context that is not a wrapper, gives null.
     */
    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
