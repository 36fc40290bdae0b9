/*
 * Holds a blueprint's id, link name, display name, current stage and transition list as immutable
 * values, with a getter for each of them except the id. Equality and hashing compare all five, so
 * two instances match only when their transition lists are equal element by element.
 */
package com.zoho.creator.framework.model.components.report

class ZCBlueprintInfo(private val blueprintID: String, private val linkName: String, private val displayName: String, private val currentStage: String, private val transitions: List<Any>) {

    fun getCurrentStage(): String {
        return currentStage
    }

    fun getDisplayName(): String {
        return displayName
    }

    fun getLinkName(): String {
        return linkName
    }

    fun getTransitions(): List<Any> {
        return transitions
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZCBlueprintInfo) return false

        if (blueprintID != other.blueprintID) return false
        if (linkName != other.linkName) return false
        if (displayName != other.displayName) return false
        if (currentStage != other.currentStage) return false
        if (transitions != other.transitions) return false

        return true
    }

    /**
     * Folds the same five fields that equals uses with the usual multiplier of 31, so equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = blueprintID.hashCode()
        result = 31 * result + linkName.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + currentStage.hashCode()
        result = 31 * result + transitions.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZCBlueprintInfo(blueprintID=$blueprintID, linkName=$linkName, displayName=$displayName, currentStage=$currentStage, transitions=$transitions)"
    }


}
