package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

/**
 * One setting of a ConfigItemMap: a name, its type as written in the settings ("int", "short",
 * "boolean", "string") and its value as text.
 */
public class ConfigItem implements Cloneable {
    private static Logger logger = Logger.getLogger(ConfigItem.class.getName());
    private final String name;
    private final String type;
    private String value;

    public ConfigItem(String name, String type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public ConfigItem clone() {
        try {
            return (ConfigItem) super.clone();
        } catch (CloneNotSupportedException e) {
            logger.info("ConfigItem can't clone");
            return null;
        }
    }
}
