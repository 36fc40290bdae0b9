package com.zoho.creator.jframework;

/**
 * A condition of the older model: a value and an integer operator. It is the framework's report condition under
 * the name the older classes use.
 */
public class ZCCondition extends com.zoho.creator.framework.model.components.report.ZCCondition {

    public ZCCondition(String value, int operator) {
        super(value, operator);
    }
}
