package com.zoho.creator.ui.base

import android.content.Context
import com.zoho.creator.ui.base.interfaces.ComponentUIHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of the module helpers: the app registers one implementation per helper interface at
 * start-up (UIProjectHelper, ApplicationUIHelper, Form/Report/Page/ChatAgentModuleUIHelper) and
 * every module looks them up by interface. A helper that was never registered reads as null.
 */
object ZCBaseDelegate {

    /** Application context, set at app start-up. */
    @JvmField
    var context: Context? = null

    private val helpers = ConcurrentHashMap<Class<*>, Any>()

    /** The registered component modules by module name (state restoration finds screens here). */
    @JvmStatic
    val moduleHelpers: MutableMap<String, ComponentUIHelper> = ConcurrentHashMap()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, implementation: T) {
        helpers[type] = implementation
        if (implementation is ComponentUIHelper) {
            moduleHelpers[implementation.getModuleName()] = implementation
        }
    }

    /** The registered implementation; null (unchecked, like a platform type) when none is. */
    @JvmStatic
    fun <T> getHelper(type: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return helpers[type] as T
    }

    // The modules look helpers up under these names too; all read the same registry.
    @JvmStatic fun <T> get(type: Class<T>): T = getHelper(type)
    @JvmStatic fun <T> getImplementation(type: Class<T>): T = getHelper(type)
    @JvmStatic fun <T> getDelegate(type: Class<T>): T = getHelper(type)
    @JvmStatic fun <T> getService(type: Class<T>): T = getHelper(type)
    @JvmStatic fun <T> getModuleHelper(type: Class<T>): T = getHelper(type)
    @JvmStatic fun <T> getInstance(type: Class<T>): T = getHelper(type)
    @JvmStatic fun <T> getImplInstance(type: Class<T>): T = getHelper(type)
}
