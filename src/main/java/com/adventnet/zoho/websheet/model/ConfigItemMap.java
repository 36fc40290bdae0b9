/*
 * Keeps a named collection of configuration items in insertion order and looks them up by item
 * name. Duplicate names are allowed, and a lookup returns the first one added.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ConfigItemMap implements Cloneable {
    private static Logger logger = Logger.getLogger(ConfigItemMap.class.getName());
    private String configName;

    public ConfigItemMap(String name) {
        super();
        this.setConfigName(name);
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    private List<ConfigItem> configItemList = new ArrayList<>();

    public void addConfigItem(ConfigItem configItem) {
        configItemList.add(configItem);
    }

    /**
     * Scans in insertion order and returns the first item whose name equals the argument, or null
     * when none matches.
     */
    public ConfigItem getConfigItem(String name) {
        for (ConfigItem item : configItemList) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public ConfigItemMap clone() {
        ConfigItemMap aClone = null;

        try {
            aClone = (ConfigItemMap) super.clone();
        } catch (CloneNotSupportedException e) {
            logger.info("ConfigItemMap can't clone");
        }
        // Gives the clone its own list of cloned items, so adding items to one map, or editing its
        // items, leaves the other map unchanged.
        aClone.configItemList = new ArrayList<>();
        for (ConfigItem item : this.configItemList) {
            aClone.configItemList.add(item.clone());
        }
        return aClone;
    }
}
