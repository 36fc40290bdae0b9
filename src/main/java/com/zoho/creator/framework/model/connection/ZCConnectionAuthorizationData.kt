package com.zoho.creator.framework.model.connection

/** An existing authorization that can be reused: an account of the service or another connection. */
class ZCConnectionAuthorizationData(@get:JvmName("authNameValue") val authName: String, val authId: String, val type: Type) : java.io.Serializable {

    enum class Type { ACCOUNT, CONNECTION }

    fun getName(): String = authName

    fun getAuthName(): String = authName
}
