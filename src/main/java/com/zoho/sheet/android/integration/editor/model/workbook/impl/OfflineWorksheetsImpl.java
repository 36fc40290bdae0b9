/*
 * Keeps an offline index of a workbook's sheets: a map from sheet id to its properties (name,
 * position, tab color, visibility) and a list of sheet objects built from those properties. The
 * constructor fills both from the Workbook in sheet order. getSheetById serves objects from the
 * list and builds missing ones on demand through createSheetObject. create, removeById and
 * moveById shift the other sheets' positions through reorderSheets, while renames and tab-color
 * changes are written to the map entry and to any matching sheet object.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.impl;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkSheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl.OfflineSheetImpl;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OfflineWorksheetsImpl implements WorkSheetPreview {

    /**
     * Keyed by sheet id, which for workbook sheets is the associated name; positions, names and
     * colors are read from here.
     */
    HashMap<String, SheetPropertiesPreview> sheetPropertiesList;
    private WorkbookPreview clientWorkbook;
    private Workbook workbook;
    /**
     * Sheet objects made so far; create adds none here, so a new sheet gets its object only when
     * first looked up.
     */
    List<SheetPreview> sheetList;

    public OfflineWorksheetsImpl(Workbook workbook, WorkbookPreview clientWorkbook) {
        this.clientWorkbook = clientWorkbook;
        this.sheetPropertiesList = new HashMap<>();
        this.sheetList=new ArrayList<>();
        this.workbook = workbook;
        initSheetProperties();
    }

    private void initSheetProperties() {
        int sheetSize = workbook.getSheetCount();
        for (int i = 0; i < sheetSize; i++) {
            Sheet sheet = workbook.getSheet(i);
            // The associated name is both the properties' id and the map key, which is what the id
            // lookups below match against.
            SheetPropertiesPreview properties = new SheetPropertiesPreview(sheet.getAssociatedName(), sheet.getName(), sheet.getSheetIndex(), sheet.getTableStyle().getTabColor(), false);
            sheetPropertiesList.put(sheet.getAssociatedName(), properties);
            SheetPreview sheetPreview = new OfflineSheetImpl(clientWorkbook, properties);
            sheetList.add(sheetPreview);
        }
    }

    @Override
    public SheetPreview getSheetById(String sheetId) {
        SheetPropertiesPreview sheetProperties;

        // An existing object is reused first, so repeated lookups don't add duplicates to
        // sheetList.
        for (SheetPreview sheetPreview:sheetList) {
            if(sheetPreview.getAssociatedName().equals(sheetId))
                return sheetPreview;
        }

        // Otherwise the properties with this id are found and an object is built, which
        // createSheetObject also stores in sheetList; an unknown id gives null.
        for (Map.Entry<String,SheetPropertiesPreview> entry : sheetPropertiesList.entrySet()) {
            sheetProperties = entry.getValue();
            if (sheetProperties.getSheetId().equals(sheetId))
                return this.createSheetObject(sheetProperties.getSheetId());
        }
        return null;
    }

    @Override
    public SheetPreview createSheetObject(String sheetId) {
        SheetPropertiesPreview sheetProperties = sheetPropertiesList.get(sheetId);
        if (sheetProperties == null) {
            return null;
        }
        SheetPreview sheet = new OfflineSheetImpl(clientWorkbook, sheetProperties);
        // Added without checking for an existing object, so lookups should go through getSheetById
        // to avoid duplicates.
        sheetList.add(sheet);
        return sheet;
    }

    @Override
    public List<SheetPropertiesPreview> getSheetList() {
        // A copy in HashMap order, not sheet order; getOrderedSheetList gives position order.
        List<SheetPropertiesPreview> sheetProperties = new ArrayList<>(sheetPropertiesList.values());
        return sheetProperties;
    }

    @Override
    public HashMap<String, SheetPropertiesPreview> getSheetPropertiesMap() {
        return sheetPropertiesList;
    }


    /**
     * This method returns ordered sheetProperties list. sheetPropertiesList is wrt to sheetId but this method order wrt to its position.
     */
    @Override
    public ArrayList<SheetPropertiesPreview> getOrderedSheetList() {
        SheetPropertiesPreview[] sheetProperties;
        ArrayList<SheetPropertiesPreview> sheetPropertiesPreviews = new ArrayList<>(sheetPropertiesList.size());
        sheetProperties = sheetPropertiesList.values().toArray(new SheetPropertiesPreview[]{});
        // For each position 0 to n-1 the first sheet holding it is taken, so positions {2,0,1}
        // come out as the sheets at 0, 1, 2; a sheet whose position is n or more is left out. The
        // nested scan is quadratic in the sheet count.
        for (int i = 0; i < sheetProperties.length; i++) {
            for (int j = 0; j < sheetProperties.length; j++) {
                if (sheetProperties[j].getPosition() == i) {
                    sheetPropertiesPreviews.add(sheetProperties[j]);
                    break;
                }
            }
        }
        return sheetPropertiesPreviews;
    }

    @Override
    public boolean doesSheetPropertyExists(String sheetName) {
        return false;
    }

    @Override
    public String getWorksheetId(String sheetName) {
        SheetPropertiesPreview sheetProperties;
        for (Map.Entry<String,SheetPropertiesPreview> entry : sheetPropertiesList.entrySet()) {
            sheetProperties = entry.getValue();
            // Names match ignoring case; the first hit in HashMap order wins, and no match gives
            // null.
            if (sheetProperties.getSheetName().equalsIgnoreCase(sheetName)) {
                return sheetProperties.getSheetId();
            }
        }
        return null;
    }

    @Override
    public void create(String sheetName, String sheetId, int position, String tabColor, boolean visibility) {
        SheetPropertiesPreview sheetProperties = getSheetPropertiesByPosition(position);
        if (sheetProperties != null) {
            // Shifting everything above position-1 moves the occupant and all later sheets up one:
            // with 0,1,2 and a new sheet at 1, the old 1 and 2 become 2 and 3.
            reorderSheets(position - 1, false);
        } else {
            ZSLoggerPreview.LOGD(WorkSheetPreview.class.getSimpleName(),"no sheet properties at this position "+position);
        }
        // No sheet object is made here; getSheetById creates it when first asked.
        sheetProperties = new SheetPropertiesPreview(sheetId, sheetName, position, tabColor, visibility);
        sheetPropertiesList.put(sheetId, sheetProperties);
    }

    @Override
   public void renameById(String sheetId, String tarSheetName) {
        // sheetId must be a map key, or get returns null and this throws; the map lookup is exact
        // while the list match ignores case.
        sheetPropertiesList.get(sheetId).setSheetName(tarSheetName);
        for (SheetPreview sheetPreview:sheetList) {
            if (sheetId.equalsIgnoreCase(sheetPreview.getAssociatedName())) {
                sheetPreview.rename(tarSheetName);
            }
        }
    }

    @Override
    public void removeById(String sheetId) {
        SheetPropertiesPreview sheetProperties = sheetPropertiesList.remove(sheetId);
        for (SheetPreview sheetPreview:sheetList) {
            if (sheetId.equalsIgnoreCase(sheetPreview.getAssociatedName())) {
                // The break is required, because continuing a for-each after removing from the
                // list would throw ConcurrentModificationException.
                sheetList.remove(sheetPreview);
                break;
            }
        }
        // Sheets after the removed one move down: removing position 1 from 0..3 turns 2 and 3 into
        // 1 and 2. The id must have been in the map, since its position is read here.
        reorderSheets(sheetProperties.getPosition(), true);
    }

    @Override
    public void moveById(String tarSheetName, int toIndex) {
        // Other sheets close the gap at the old position and open one at the new position.
        SheetPropertiesPreview movedProperties = sheetPropertiesList.get(tarSheetName);
        // The moved sheet still holds its old position here, so only others shift. Moving 1 to 3
        // in 0..3: 2 and 3 become 1 and 2, then nothing exceeds 2, and the sheet is set to 3.
        // Moving 3 to 1: nothing is above 3, then 1, 2, 3 become 2, 3, 4, and the moved sheet's 4
        // is overwritten with 1.
        reorderSheets(movedProperties.getPosition(), true);
        reorderSheets(toIndex - 1, false);
        movedProperties.setPosition(toIndex);
        for (SheetPreview sheetPreview:sheetList) {
            if (tarSheetName.equalsIgnoreCase(sheetPreview.getAssociatedName())) {
                sheetPreview.setPosition(toIndex);
            }
        }
    }

    @Override
    public void setTabColor(String id, String tabColor) {
        // Same precondition as renameById: the id must be a map key.
        sheetPropertiesList.get(id).setTabcolor(tabColor);
        for (SheetPreview sheetPreview:sheetList) {
            if (id.equalsIgnoreCase(sheetPreview.getAssociatedName())) {
                sheetPreview.setTabcolor(tabColor);
            }
        }
    }

    /**
     * The first match in HashMap order, or null when no sheet holds the position.
     */
    private SheetPropertiesPreview getSheetPropertiesByPosition(int position) {
        SheetPropertiesPreview sheetProperties;
        for (Map.Entry<String, SheetPropertiesPreview> sheetPropertiesEntry : sheetPropertiesList.entrySet()) {
            sheetProperties = sheetPropertiesEntry.getValue();
            if (sheetProperties.getPosition() == position) {
                return sheetProperties;
            }
        }
        return null;
    }

    private void reorderSheets(int position, boolean decrement) {
        SheetPropertiesPreview sheetProperties;
        Iterator<Map.Entry<String, SheetPropertiesPreview>> sheetPropertiesEntries = sheetPropertiesList.entrySet().iterator();
        int offset = decrement ? -1 : 1;
        while (sheetPropertiesEntries.hasNext()) {
            Map.Entry<String, SheetPropertiesPreview> sheetPropertiesEntry = sheetPropertiesEntries.next();
            sheetProperties = sheetPropertiesEntry.getValue();
            // Strictly greater, so the sheet at position itself is not shifted; callers pass
            // position-1 to include it.
            if (sheetProperties.getPosition() > position) {
                sheetProperties.setPosition(sheetProperties.getPosition() + offset);
            }
        }
    }
}
