package com.zoho.creator.framework.api

/** Version of the app server; later versions compare greater (declaration order). */
enum class ServerVersion {
    V1_0_0,
    V2_0_0;

    companion object {
        @JvmField
        val DEFAULT: ServerVersion = V2_0_0
    }
}
