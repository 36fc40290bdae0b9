/*
 * Pairs a condition string with a list of values; both are fixed at construction, and the list is
 * stored as passed, not copied.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCChoicesCriteria {

    private List<String> values = new ArrayList<String>();
    private String condition;

    ZCChoicesCriteria(String condition, List<String> values) {
        this.condition = condition;
        this.values = values;
    }

    public String getCondition() {
        return condition;
    }

    public List<String> getValues() {
        return values;
    }
}
