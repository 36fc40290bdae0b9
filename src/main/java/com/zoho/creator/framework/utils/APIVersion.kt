package com.zoho.creator.framework.utils

/** Generation of the server API a request is built for. */
enum class APIVersion {
    V1,
    V2
}
