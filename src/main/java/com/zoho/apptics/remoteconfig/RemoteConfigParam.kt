/*
 * Models one remote-config parameter with a default value; equality, hashing and string form cover
 * ID, name and default value but not the per-condition values.
 */
package com.zoho.apptics.remoteconfig

class RemoteConfigParam(
    private val paramID : String,
    val paramName : String,
    val defaultValue : String
) {
    /**
     * Left out of equals and hashCode, so filling it never shifts an instance's hash while it sits
     * in a hashed set.
     */
    val conditionsAndValues : HashMap<String, String> = HashMap()

    override fun hashCode(): Int {
        var result = paramID.hashCode()
        result = 31 * result + paramName.hashCode()
        result = 31 * result + defaultValue.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteConfigParam) return false
        if (paramID != other.paramID) return false
        if (paramName != other.paramName) return false
        if (defaultValue != other.defaultValue) return false
        return true
    }

    override fun toString(): String {
        return "RemoteConfigParam(paramID=$paramID, paramName=$paramName, defaultValue=$defaultValue)"
    }
}
