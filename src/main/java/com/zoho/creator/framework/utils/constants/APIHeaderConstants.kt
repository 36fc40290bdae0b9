/*
 * Maps each ZCEnvironment to a lowercase string through the nested enum's companion lookup.
 */
package com.zoho.creator.framework.utils.constants

import com.zoho.creator.framework.model.ZCEnvironment

class APIHeaderConstants {

    enum class ZCEnvironmentValues(val value: String) {
        DEVELOPMENT("development"),
        STAGE("stage"),
        PRODUCTION("production");

        companion object {
            /**
             * With no else branch, a new ZCEnvironment case stops compilation until it is mapped
             * here.
             */
            fun getValue(env: ZCEnvironment): String =
                when(env) {
                    ZCEnvironment.DEVELOPMENT -> DEVELOPMENT.value
                    ZCEnvironment.STAGE -> STAGE.value
                    ZCEnvironment.PRODUCTION -> PRODUCTION.value
                }
        }
    }
}
