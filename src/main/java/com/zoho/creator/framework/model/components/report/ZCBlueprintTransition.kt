/*
 * Carries one blueprint transition: its id and link name, display name, completion flag,
 * description, confirmation texts and an optional BlueprintDuringConfig. Every value comes from
 * the constructor. isComplete has a private setter, and no member here reassigns it. Equality and
 * hashing cover all ten values, so two transitions that differ only in isComplete or duringConfig
 * are unequal.
 */
package com.zoho.creator.framework.model.components.report

class ZCBlueprintTransition(val transitionID: String, val transitionLinkName: String, val displayName: String, isComplete: Boolean, val description: String, val isConfirm: Boolean, val confirmMessage: String, val positiveButton: String, val negativeButton: String, val duringConfig: BlueprintDuringConfig?) {
    var isComplete: Boolean = isComplete
        private set

    /**
     * Compares the fields in declaration order and returns false at the first mismatch.
     * duringConfig is compared with nullable equality, so two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZCBlueprintTransition) return false

        if (transitionID != other.transitionID) return false
        if (transitionLinkName != other.transitionLinkName) return false
        if (displayName != other.displayName) return false
        if (isComplete != other.isComplete) return false
        if (description != other.description) return false
        if (isConfirm != other.isConfirm) return false
        if (confirmMessage != other.confirmMessage) return false
        if (positiveButton != other.positiveButton) return false
        if (negativeButton != other.negativeButton) return false
        if (duringConfig != other.duringConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transitionID.hashCode()
        result = 31 * result + transitionLinkName.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + isComplete.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + isConfirm.hashCode()
        result = 31 * result + confirmMessage.hashCode()
        result = 31 * result + positiveButton.hashCode()
        result = 31 * result + negativeButton.hashCode()
        // A null duringConfig adds 0, so two transitions without one still hash the same when all
        // their other fields match.
        result = 31 * result + (duringConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZCBlueprintTransition(transitionID=$transitionID, transitionLinkName=$transitionLinkName, displayName=$displayName, isComplete=$isComplete, description=$description, isConfirm=$isConfirm, confirmMessage=$confirmMessage, positiveButton=$positiveButton, negativeButton=$negativeButton, duringConfig=$duringConfig)"
    }


}
