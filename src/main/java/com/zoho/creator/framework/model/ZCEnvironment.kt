package com.zoho.creator.framework.model

/** The environment an application runs in; requests for others than production carry it in a header. */
enum class ZCEnvironment(val headerValue: String) {
    DEVELOPMENT("development"),
    STAGE("stage"),
    PRODUCTION("production");

    companion object {
        @JvmStatic
        fun getEnvironment(value: String?): ZCEnvironment =
            entries.firstOrNull { it.headerValue.equals(value, true) || it.name.equals(value, true) } ?: PRODUCTION
    }
}
