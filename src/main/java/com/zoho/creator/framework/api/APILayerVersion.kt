package com.zoho.creator.framework.api

/** Version of the server's API layer; later versions compare greater (declaration order). */
enum class APILayerVersion {
    V1_0_0,
    V1_0_5,
    V2_0_0,
    V2_2_0,
    V2_4_0,
    V2_5_0;

    companion object {
        @JvmField
        val LATEST: APILayerVersion = V2_4_0
    }
}
