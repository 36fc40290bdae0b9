/*
 * Holds a record action's type, an ordered mutable list of ZCAction entries, and a reveal flag. A
 * list passed to the list constructor or to setactions is stored as given and not copied, so the
 * caller and this object share it. clone gives the copy its own list, but both lists still point
 * to the same ZCAction objects.
 */
package com.zoho.creator.framework.model.components.report

import java.util.ArrayList

class ZCRecordAction : Cloneable {
    var recordActionType: ZCRecordActionType = ZCRecordActionType.DO_NOTHING
    var actions: MutableList<ZCAction> = ArrayList()
        private set
    var isRevealFirstAction: Boolean = false

    constructor(recordActionType: ZCRecordActionType) {
        this.recordActionType = recordActionType
    }

    /**
     * The incoming list object is kept as it is, and the unchecked cast only changes its static
     * type.
     */
    constructor(actions: MutableList<out ZCAction?>) {
        @Suppress("UNCHECKED_CAST")
        this.actions = actions as MutableList<ZCAction>
    }

    fun setactions(actions: MutableList<ZCAction>) {
        this.actions = actions
    }

    /**
     * Removes just the first action whose id matches and does nothing if none match. The break
     * also stops the loop before it indexes past the end of the now shorter list.
     */
    fun removeAction(id: String) {
        for (i in actions.indices) {
            val action = actions[i]
            if (id == action.id) {
                actions.removeAt(i)
                break
            }
        }
    }

    fun addAction(action: ZCAction) {
        actions.add(action)
    }

    public override fun clone(): ZCRecordAction {
        val clone = super.clone() as ZCRecordAction
        // The clone gets its own list so that changes to it do not affect this instance
        val cloneActionList = ArrayList<ZCAction>()
        for (action in clone.actions) {
            cloneActionList.add(action)
        }
        clone.setactions(cloneActionList)
        return clone
    }

    override fun toString(): String {
        return "Action Type: " + recordActionType + " - actions: " + actions.size
    }
}
