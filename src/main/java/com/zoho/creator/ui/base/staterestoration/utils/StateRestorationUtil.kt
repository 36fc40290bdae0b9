package com.zoho.creator.ui.base.staterestoration.utils

import android.os.Bundle
import android.os.Parcel
import android.util.Base64

/**
 * Conversions for the persisted restoration data: bundles are stored as Base64 of their parcel,
 * and a screen's stored id is "<module name>_<screen id>".
 */
object StateRestorationUtil {

    fun bundleToString(bundle: Bundle): String {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        } finally {
            parcel.recycle()
        }
    }

    /** Null for a null, empty or unreadable string. */
    fun stringToBundle(value: String?): Bundle? {
        if (value.isNullOrEmpty()) {
            return null
        }
        val parcel = Parcel.obtain()
        return try {
            val bytes = Base64.decode(value, Base64.NO_WRAP)
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            parcel.readBundle(StateRestorationUtil::class.java.classLoader)
        } catch (e: RuntimeException) {
            null
        } finally {
            parcel.recycle()
        }
    }

    /** Splits at the first '_' into (module name, screen id); without one the id is empty. */
    fun splitModuleUniqueId(moduleUniqueId: String): Pair<String, String> {
        val index = moduleUniqueId.indexOf('_')
        if (index < 0) {
            return Pair(moduleUniqueId, "")
        }
        return Pair(moduleUniqueId.substring(0, index), moduleUniqueId.substring(index + 1))
    }
}
