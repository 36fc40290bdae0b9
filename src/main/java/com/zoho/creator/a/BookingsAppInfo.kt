/*
 * Holds an application, an optional section list and a refresh flag, with equality and hashing
 * over all three values rather than identity.
 */
package com.zoho.creator.a

import com.zoho.creator.framework.model.ZCApplication

class BookingsAppInfo(val zcApplication: ZCApplication, private val zcSetions: List<*>?, val refreshUI: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingsAppInfo) return false

        if (zcApplication != other.zcApplication) return false
        if (zcSetions != other.zcSetions) return false
        if (refreshUI != other.refreshUI) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zcApplication.hashCode()
        // A null section list hashes to 0, which is consistent with equals treating two null lists
        // as equal.
        result = 31 * result + (zcSetions?.hashCode() ?: 0)
        result = 31 * result + refreshUI.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingsAppInfo(zcApplication=$zcApplication, zcSetions=$zcSetions, refreshUI=$refreshUI)"
    }
}
