/*
 * Contract for managing a workbook's sheets. Sheets are created from a path, display name, tab
 * position, tab color and hidden flag. After that they are looked up, removed, renamed, moved and
 * recolored by id, and a path can be checked for existing properties. Sheet properties can be read
 * as a list, an ordered list or a map. A sheet object is built from a resource id.
 */
package com.zoho.sheet.android.integration.editor.model.workbook;

import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface WorkSheetPreview {

    public boolean doesSheetPropertyExists(String path);

    public SheetPreview createSheetObject(String resourceId);

    public void create(String workSheetPath, String name, int position, String tabColor, boolean isHidden);

    public void removeById(String docPathToRemove);

    public SheetPreview getSheetById(String id);

    public void renameById(String sheetId, String name);

    public void moveById(String sheetId, int destinationPosition);

    public List<SheetPropertiesPreview> getSheetList();

    public ArrayList<SheetPropertiesPreview> getOrderedSheetList();

    public HashMap<String, SheetPropertiesPreview> getSheetPropertiesMap();

    public String getWorksheetId(String id);

    public void setTabColor(String sheetId, String tabColorcode);





}
