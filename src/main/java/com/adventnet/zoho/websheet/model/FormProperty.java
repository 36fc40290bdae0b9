/*
 * Holds one name/value property of a form control; the constructor's type argument is accepted but
 * not stored. Both fields are private strings with no setters, so clone's shallow copy already
 * gives an independent object.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class FormProperty implements Cloneable {
    public static Logger logger = Logger.getLogger(FormProperty.class.getName());

    private String propertyName;
    private String value;

    public String getPropertyName() {
        return propertyName;
    }

    public String getValue() {
        return value;
    }

    public FormProperty(String propertyName, String type, String value) {
        this.propertyName = propertyName;
        this.value = value;

    }

    @Override
    public FormProperty clone() {
        FormProperty property = null;
        try {
            property = (FormProperty) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.info("Form can't clone");
        }
        return property;
    }
}
