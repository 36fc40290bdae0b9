/*
 * Holds one display criterion for an action: an id, a label, a condition string and the link names
 * of the fields the condition uses, all set once by the constructor and read through getters.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * ZCActionDisplayCriteria class is used to get information about the display action criteria.</p><p/>
 *
 */

public class ZCActionDisplayCriteria {

    String label = "";
    String id = "";
    String condition = "";
    List<String> conditionFieldLinkNames = new ArrayList<String>();

    /**
     * Stores the caller's list itself, not a copy, and replaces the empty default list.
     */
    public ZCActionDisplayCriteria(String id, String label, String condition, List<String> conditionFieldLinkNames) {
        this.id = id;
        this.label = label;
        this.condition = condition;
        this.conditionFieldLinkNames = conditionFieldLinkNames;
    }

    public String getid() {
        return id;
    }

    public String getlabel() {
        return label;
    }

    public String getcondition() {
        return condition;
    }

    public List<String> getconditionFieldLinkNames() {
        return conditionFieldLinkNames;
    }
}
