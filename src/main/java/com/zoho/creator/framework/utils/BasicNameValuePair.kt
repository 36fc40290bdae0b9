/*
 * A name and value compared by both fields, so equal pairs hash alike in sets and maps.
 */
package com.zoho.creator.framework.utils

import java.io.Serializable
import java.util.Objects

/** One request parameter or header: a name and its (possibly null) value. */
class BasicNameValuePair(
    @get:JvmName("name") val name: String,
    @get:JvmName("value") val value: String?
) : Serializable {

    fun getName(): String = name

    fun getValue(): String? = value

    /**
     * A null value prints the bare name ("a" rather than "a=1"), with no encoding.
     */
    override fun toString(): String = if (value == null) name else "$name=$value"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicNameValuePair) return false
        return name == other.name && value == other.value
    }

    override fun hashCode(): Int = Objects.hash(name, value)
}
