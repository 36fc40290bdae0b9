/*
 * Converts each ZCEnvironment to the lowercase text kept in database columns and back again.
 * Writing a value with one function and reading it with the other returns the same environment.
 */
package com.zoho.creator.framework.databases.user.constants

import com.zoho.creator.framework.model.ZCEnvironment

object DBConstants {

    fun getDbValueForEnvironment(env: ZCEnvironment): String {
        return when (env) {
            ZCEnvironment.DEVELOPMENT -> "development"
            ZCEnvironment.STAGE -> "stage"
            ZCEnvironment.PRODUCTION -> "production"
        }
    }

    /**
     * Any text other than the three stored values throws IllegalArgumentException.
     */
    fun getEnvironmentFromDbValue(value: String): ZCEnvironment {
        return when (value) {
            "development" -> ZCEnvironment.DEVELOPMENT
            "stage" -> ZCEnvironment.STAGE
            "production" -> ZCEnvironment.PRODUCTION
            else -> throw IllegalArgumentException("Db value mismatch")
        }
    }

}
