package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class maps to the view-settings tag in ODF format and stores 
 * its config-item-maps and config-items.
 */
public class WorkbookSettings implements Cloneable {
    
    private static Logger logger = Logger.getLogger(WorkbookSettings.class.getName());

    /** The config item map list. */
    private List<ConfigItemMap> configItemMapList = new ArrayList<ConfigItemMap>();

    /**
     * Instantiates a new workbook settings.
     *
     * @param name
        the name
     */
    public WorkbookSettings(String name) {}

    /**
     * Adds the config item map.
     *
     * @param configItemMap
     *        the config item map
     */
    public void addConfigItemMap(ConfigItemMap configItemMap) {
        if (configItemMap != null) {
            // Replaces any map with the same name, including a null name, so names stay unique in
            // the list.
            this.configItemMapList.remove(this.getConfigItemMap(configItemMap.getConfigName()));
            this.configItemMapList.add(configItemMap);
        }
    }

    /**
     * Checks if is show grid.
     *
     * @param sheetName
     *        the sheet name
     * @return the show grid configuration of the sheet, true if it is not set.
     */
    public boolean isShowGrid(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);
        if ((configItemMap != null) && (configItemMap.getConfigItem("ShowGrid") != null)) {
            // Any value other than "true" (case-insensitive) reads as false.
            return Boolean.valueOf(configItemMap.getConfigItem("ShowGrid").getValue());
        }
        return true;
    }

    /**
     * Gets the sheet view.
     *
     * @param sheetName
     *        the sheet name
     * @return the sheet view
     */
    public Workbook.View getSheetView(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);
        if ((configItemMap != null) && (configItemMap.getConfigItem("View") != null)) {
            // Throws IllegalArgumentException if the stored text is not a View constant name.
            return Workbook.View.valueOf(configItemMap.getConfigItem("View").getValue());
        }
        return null;
    }

    /**
     * Gets the zoom value of the sheet.
     * @return the zoom value of the sheet, 100 if it is not set.
     */
    public int getZoomValue(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);
        if ((configItemMap != null) && (configItemMap.getConfigItem("ZoomValue") != null)) {
            // Throws NumberFormatException on non-numeric text instead of falling back to 100.
            return Integer.valueOf(configItemMap.getConfigItem("ZoomValue").getValue());
        }
        return 100;
    }
    
    private int getHorizontalSplitMode(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);
        if ((configItemMap != null) && (configItemMap.getConfigItem("HorizontalSplitMode") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("HorizontalSplitMode").getValue());
        }
        return 0;
    }
    

    /**
    * Set Active CellPosition of the sheet.
    * @param sheetName Name of the sheet
    * @param row Active Cell row number
    * @param col Active Cell Column number
    */
   public void setActiveCellIndex(String sheetName, int row, int col) {
       setConfigItem(sheetName, "CursorPositionY", "int", String.valueOf(row));
       setConfigItem(sheetName, "CursorPositionX", "int", String.valueOf(col));
   }
    
    /**
     * Set the scroll position.
     * @param sheetName Name of the sheet
     * @param row Row number of the cell which is at the top left in the visible region
     * @param col Column number of the cell which is at the top left in the visible region
     */
    public void setScrollPosition(String sheetName, int row, int col) {
        setConfigItem(sheetName, "PositionBottom", "int", String.valueOf(row));
        // Mode 0 means no horizontal split, so the column goes to PositionLeft. Any split writes
        // PositionRight instead.
        if (getHorizontalSplitMode(sheetName) == 0) {
            setConfigItem(sheetName, "PositionLeft", "int", String.valueOf(col));
        }
        else {
            setConfigItem(sheetName, "PositionRight", "int", String.valueOf(col));
        }
    }
    
    /**
     * Sets the freeze rows configuration
     * @param sheetName Name of the sheet
     */
    public void setFreezePaneRows(String sheetName, int row, int pos) {
        setConfigItem(sheetName, "PositionTop", "int", String.valueOf(row));
        // The split position is stored one past pos. For example, pos 2 stores 3, and pos -1
        // stores 0 with mode 0 (no freeze).
        setConfigItem(sheetName, "VerticalSplitPosition", "int", String.valueOf(pos+1));           
        if(pos<0) {
            setConfigItem(sheetName, "VerticalSplitMode", "short", "0");
        }
        else {
            setConfigItem(sheetName, "VerticalSplitMode", "short", "2");            
        }
    }
    /**
     * Sets the freeze cols configuration
     * @param sheetName Name of the sheet
     */
    public void setFreezePaneCols(String sheetName, int col, int pos) {
        setConfigItem(sheetName, "PositionLeft", "int", String.valueOf(col));
        // Same scheme as rows. For example, pos 4 stores 5 with mode 2, and a negative pos turns
        // the split off.
        setConfigItem(sheetName, "HorizontalSplitPosition", "int", String.valueOf(pos+1));
        if(pos<0) {
            setConfigItem(sheetName, "HorizontalSplitMode", "short", "0");
        }
        else {
            setConfigItem(sheetName, "HorizontalSplitMode", "short", "2");            
        }
    }

    /**
     * Sets the show grid.
     *
     * @param sheetName
     *        the sheet name
     * @param showGrid
     *        the show grid
     */
    public void setShowGrid(String sheetName, boolean showGrid) {
        setConfigItem(sheetName, "ShowGrid", "boolean", String.valueOf(showGrid));
    }

    /**
     * Sets the active sheet.
     *
     * @param sheetName
     to make it active
     */
    public void setActiveSheet(String sheetName) {
        // Uses the null-named map, so the active sheet is a workbook-wide setting, not a per-sheet
        // one.
        setConfigItem(null, "ActiveTable", "string", sheetName);
    }

    /**
     * Sets the config item.
     *
     * @param sheetName
     *        the sheet name
     * @param itemName
     *        the item name
     * @param type
     *        the type
     * @param value
     *        the value
     */
    private void setConfigItem(String sheetName, String itemName, String type, String value) {
        // Creates the map and item on first use. Type is only used when the item is created, and
        // setValue then always applies the value.
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);
        if (configItemMap == null) {
            configItemMap = new ConfigItemMap(sheetName);
            addConfigItemMap(configItemMap);
        }
        ConfigItem configItem = configItemMap.getConfigItem(itemName);
        if (configItem == null) {
            configItem = new ConfigItem(itemName, type, value);
            configItemMap.addConfigItem(configItem);
        }
        configItem.setValue(value);
        setIsChanged(true);
    }

    /**
     * Gets the config item map.
     *
     * @param configItemName
     *        the config item name
     * @return the config item map
     */
    private ConfigItemMap getConfigItemMap(String configItemName) {
        int sz = configItemMapList.size();
        for (int i = 0; i < sz; i++) {
            ConfigItemMap temp = this.configItemMapList.get(i);
            String tempName = temp.getConfigName();
            // Matches null names with null, so the workbook-wide map can be found.
            boolean same = (tempName == null) ? configItemName == null : tempName.equals(configItemName);
            if (same) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Clone.
     *
     * @return the workbook settings
     */
    @Override
    public WorkbookSettings clone() {
        WorkbookSettings clonedWorkbookSettings;
        try {
            clonedWorkbookSettings = (WorkbookSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            logger.info("WorkbookSettings can't clone");
            clonedWorkbookSettings = null;
        }
        // Deep-copies the map list so edits on the clone do not touch this instance. If
        // super.clone failed, this line throws NullPointerException.
        clonedWorkbookSettings.configItemMapList = new ArrayList<ConfigItemMap>();
        int sz = configItemMapList.size();
        for (int i = 0; i < sz; i++) {
            clonedWorkbookSettings.configItemMapList.add(this.configItemMapList.get(i).clone());
        }
        return clonedWorkbookSettings;
    }

    /**
     * Method to generate default odf settings schema.
     *
     * @return the default workbook settings
     */
    public static WorkbookSettings getDefaultWorkbookSettings() {
        WorkbookSettings workbookSettings;
        workbookSettings = new WorkbookSettings("ooo:view-settings");
        workbookSettings.setConfigMapIndexedName("Views");
        workbookSettings.setconfigMapName("Tables");
        // The null-named map is the workbook-wide entry that setActiveSheet later writes into.
        ConfigItemMap configItemMap = new ConfigItemMap(null);
        ConfigItem configItem = new ConfigItem("ViewId", "string", "View1");
        configItemMap.addConfigItem(configItem);
        workbookSettings.addConfigItemMap(configItemMap);
        return workbookSettings;
    }

    /**
     * Sets the config map indexed name.
     *
     * @param configMapIndexedName
        the new config map indexed name
     */
    public void setConfigMapIndexedName(String configMapIndexedName) {}

    /**
     * Sets the config map name.
     *
     * @param configMapName
        the new config map name
     */
    public void setconfigMapName(String configMapName) {}

    public void setIsChanged(boolean isChanged) {}
}
