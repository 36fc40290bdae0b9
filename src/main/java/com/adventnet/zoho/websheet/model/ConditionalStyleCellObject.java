package com.adventnet.zoho.websheet.model;

import java.util.HashSet;
import java.util.Set;

/**
 * The conditional styles that have been evaluated against one cell, created lazily on first use.
 */
public class ConditionalStyleCellObject {

    private Set<ConditionalStyleObject> conditionalStyleObjects;

    public Set<ConditionalStyleObject> getConditionalStyleObjects() {
        // Returns null until the first add.
        return conditionalStyleObjects;
    }

    /**
     * Records a conditional style applied on the cell.
     *
     * @param conditionalStyleObject
     * @return true if the object was not recorded before
     */
    public boolean addConditionalStyleObjects(ConditionalStyleObject conditionalStyleObject) {
        if (conditionalStyleObjects == null) {
            conditionalStyleObjects = new HashSet<>();
        }
        // Set semantics rely on the hashCode and equals of ConditionalStyleObject to drop
        // duplicates.
        return conditionalStyleObjects.add(conditionalStyleObject);
    }
}
