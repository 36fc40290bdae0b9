/*
 * Models one remote-config condition whose equality, hash and string form use only the ID and
 * name, so two instances with different criterion maps or paramUsed still compare equal.
 */
package com.zoho.apptics.remoteconfig

class RemoteConfigCondition(
    val conditionID : String,
    private val conditionName : String
) {
    /**
     * Mutable after construction; changing it never affects equals or hashCode.
     */
    val criterion : HashMap<String, List<String>> = HashMap()
    var paramUsed : String? = null

    override fun hashCode(): Int {
        var result = conditionID.hashCode()
        result = 31 * result + conditionName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteConfigCondition) return false
        if (conditionID != other.conditionID) return false
        if (conditionName != other.conditionName) return false
        return true
    }

    override fun toString(): String {
        return "RemoteConfigCondition(conditionID=$conditionID, conditionName=$conditionName)"
    }
}
