/*
 * Keeps a workbook's sheet metadata, one properties record per sheet id, beside a cache of sheet
 * objects built on demand, and updates both on rename, move, recolor and remove. Each record
 * stores its tab position as a plain int. create, removeById and moveById shift the other records'
 * positions so a sheet can be inserted at a slot, taken out of one or moved between them.
 * getSheetById builds sheet objects through createSheetObject, which adds them to the cache, so
 * later lookups return the cached object. getOrderedSheetList returns the visible records sorted
 * by position.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.WorkSheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl.SheetImplPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorksheetsImplPreview implements WorkSheetPreview {

    /**
     * Source of truth for sheet metadata, keyed by sheet id; positions, names and tab colours are
     * read and changed here first.
     */
    HashMap<String,SheetPropertiesPreview> sheetPropertiesList = new HashMap<>();
    /**
     * Sheet objects already built by createSheetObject; rename, move, recolor and remove update
     * the matching entries here as well.
     */
    List<SheetPreview> sheetList = new ArrayList<>();
    /**
     * Handed to each SheetImplPreview this class constructs.
     */
    WorkbookPreview workbook;

    public WorksheetsImplPreview(WorkbookPreview workbook) {
        this.workbook = workbook;
    }

    @Override
    public SheetPreview getSheetById(String sheetId) {
        // Cached objects are checked first, comparing each object's associated name with the given
        // id by exact equality.
        for(SheetPreview sheet : sheetList){
            if(sheet.getAssociatedName().equals(sheetId)){
                return sheet;
            }
        }


        // Fallback: a record whose sheet id matches gets a sheet object built and cached, so a
        // second call for the same id is answered by the first loop.
        for(SheetPropertiesPreview sheetPropertiesImplPreview : sheetPropertiesList.values()){
            if(sheetPropertiesImplPreview.getSheetId().equals(sheetId)){
                return createSheetObject(sheetPropertiesImplPreview.getSheetId());
            }
        }

        return null;
    }

    @Override
    public boolean doesSheetPropertyExists(String sheetid) {
        return sheetPropertiesList.containsKey(sheetid);
    }

    @Override
    public void create(String sheetName ,String sheetId,int position,String tabColor,boolean makeAsdefault) {

        ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName(),"create "+sheetId+" "+position);

        // When the slot is taken, passing position-1 shifts every record at position or later up
        // by one. Example: sheets at 1, 2, 3 and a create at 2 move them to 1, 3, 4, and the new
        // record takes 2. When the slot is free, nothing shifts.
        if(getSheetPropertiesByPosition(position) != null){
            reorderSheets(position-1,false);
        }else {
            ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName(),"no sheet properties at this position "+position);

        }

        SheetPropertiesPreview sheet = new SheetPropertiesPreview(sheetId,sheetName,position,tabColor,makeAsdefault);
        // A sheet id that is already present is replaced, and positions are not adjusted for the
        // record that was replaced.
        sheetPropertiesList.put(sheetId,sheet);

    }

    @Override
    public SheetPreview createSheetObject(String sheetId) {

        ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName(),"createSheetObject "+sheetId);

        SheetPreview sheet;
        // Returns null and caches nothing when no record exists for the id. Each successful call
        // adds a new object, even if one is already cached for the same id.
        SheetPropertiesPreview sheetProperties = sheetPropertiesList.get(sheetId);
        if(sheetProperties != null){
            sheet = new SheetImplPreview(workbook, sheetProperties);
            sheetList.add(sheet);
            return sheet;
        }
        return null;
    }

    @Override
    public List<SheetPropertiesPreview> getSheetList() {
        // A new list in the map's iteration order, not sorted by position. Use getOrderedSheetList
        // for tab order.
        return new ArrayList<>(sheetPropertiesList.values());
    }

    private SheetPropertiesPreview getSheetPropertiesByPosition(int position){

        // Returns the first record at that position in hash iteration order, or null when none is
        // there.
        for(HashMap.Entry<String,SheetPropertiesPreview> entry : sheetPropertiesList.entrySet()){
            SheetPropertiesPreview sheetPropertiesImplPreview = entry.getValue();

            if(sheetPropertiesImplPreview.getPosition()==position){
                return sheetPropertiesImplPreview;
            }

        }

        return null;
    }

    @Override
    public void renameById(String id, String newName) {
        // The id must be a key in the map, because the result of get is used without a null check.
        // Cached objects are matched ignoring case.
        sheetPropertiesList.get(id).setSheetName(newName);
        for(SheetPreview sheetPreview : sheetList) {
            if (id.equalsIgnoreCase(sheetPreview.getAssociatedName())) {
                sheetPreview.rename(newName);
            }
        }
    }

    @Override
    public void removeById(String id) {

        // The id must be present, because the removed record is read right after without a null
        // check.
        SheetPropertiesPreview sheetProperties = sheetPropertiesList.remove(id);
        ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName(),"removeById "+sheetProperties.getSheetId());

        Iterator<SheetPreview> iterator = sheetList.iterator();
        while (iterator.hasNext()) {
            SheetPreview sheet = iterator.next();
            // Stops after the first cached object that matches.
            if (id.equalsIgnoreCase(sheet.getAssociatedName())) {
                iterator.remove();
                break;
            }
        }
        // Every record after the removed one moves down by one. Example: after removing position 2
        // from 1, 2, 3, 4, the rest become 1, 2, 3.
        reorderSheets(sheetProperties.getPosition(),true);
    }

    private void reorderSheets(int position,boolean isRemoved){
        Iterator<HashMap.Entry<String,SheetPropertiesPreview>> iterator = sheetPropertiesList.entrySet().iterator();
        int postionFactor ;
        if(isRemoved){
            postionFactor = -1;
        }else{
            postionFactor = 1;
        }
        ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName(),"reorderSheets "+position+" "+postionFactor);
        while (iterator.hasNext()){
            HashMap.Entry<String,SheetPropertiesPreview> entry = iterator.next();
            SheetPropertiesPreview sheetPropertiesImplPreview = entry.getValue();
            // Only records strictly after the given position change; the factor is +1 for an
            // insert and -1 for a removal.
            if(sheetPropertiesImplPreview.getPosition() > position){
                sheetPropertiesImplPreview.setPosition(sheetPropertiesImplPreview.getPosition() + postionFactor);
            }
        }
    }

    @Override
    public void moveById(String id, int newPosition) {
        // Sheets between the old and new positions shift by one toward the old position, so
        // positions stay unique.
        SheetPropertiesPreview movedSheet = sheetPropertiesList.get(id);
        // Example: with sheets at 1 through 4, moving the sheet at 2 to 4 moves 3 to 2 and 4 to 3.
        // Moving the sheet at 4 to 1 moves 1, 2 and 3 up by one.
        int oldPosition = movedSheet.getPosition();
        for(SheetPropertiesPreview other : sheetPropertiesList.values()){
            if(other == movedSheet){
                continue;
            }
            int otherPosition = other.getPosition();
            if(newPosition > oldPosition && otherPosition > oldPosition && otherPosition <= newPosition){
                other.setPosition(otherPosition - 1);
            }else if(newPosition < oldPosition && otherPosition >= newPosition && otherPosition < oldPosition){
                other.setPosition(otherPosition + 1);
            }
        }
        // Set after the loop, so the moved record is skipped while the others are compared with
        // its old position.
        movedSheet.setPosition(newPosition);
        for(SheetPreview sheetPreview : sheetList){
            if(id.equalsIgnoreCase(sheetPreview.getAssociatedName())){
                sheetPreview.setPosition(newPosition);
            }
        }
    }

    @Override
    public void setTabColor(String id, String tabColor) {
        // The id must be a key in the map; cached objects are matched ignoring case, as in
        // renameById.
        sheetPropertiesList.get(id).setTabcolor(tabColor);
        for(SheetPreview sheetPreview : sheetList){
            if(id.equalsIgnoreCase(sheetPreview.getAssociatedName())){
                sheetPreview.setTabcolor(tabColor);
            }
        }
    }

    @Override
    public HashMap<String, SheetPropertiesPreview> getSheetPropertiesMap() {
        // Returns the live map itself, so changes made through it go around the position shifting
        // done by create, removeById and moveById.
        return sheetPropertiesList;
    }

    @Override
    public ArrayList<SheetPropertiesPreview> getOrderedSheetList() {

        ArrayList<SheetPropertiesPreview> orderedList = new ArrayList<>(sheetPropertiesList.size());

        SheetPropertiesPreview[] unOrderedList = sheetPropertiesList.values().toArray(new SheetPropertiesPreview[0]);
        ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName(),"unorderedlist size "+unOrderedList.length);

        for (int i=0;i<unOrderedList.length;i++){
            ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName()," unordered list "+unOrderedList[i].getPosition());
        }

        ArrayList<SheetPropertiesPreview> sheetPropList = new ArrayList<>(sheetPropertiesList.values());
        ArrayList<SheetPropertiesPreview> sheetList = new ArrayList<>();
        for(int i=0;i<sheetPropList.size();i++){
            // Records flagged hidden are left out, so the result can be shorter than the map.
            boolean isHiddenSheet = (sheetPropList.get(i)).isHiddenSheet();
            if(!isHiddenSheet)
                sheetList.add(sheetPropList.get(i));

        }

        Collections.sort(sheetList, new Comparator<SheetPropertiesPreview>() {
            @Override
            public int compare(SheetPropertiesPreview sheetPropImpl1, SheetPropertiesPreview sheetPropImpl2) {
                // Sorts in ascending position. Two records with the same position compare equal
                // and keep the order they came from the map.
                return sheetPropImpl1.getPosition() - sheetPropImpl2.getPosition();
            }
        });

        for (int i=0;i<sheetList.size();i++){
            ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName()," sheetPropList "+sheetList.get(i).getPosition());
        }


        ZSLoggerPreview.LOGD(WorksheetsImplPreview.class.getSimpleName(),"getOrderedSheetList "+sheetList.size());
        return sheetList;
    }

    @Override
    public String getWorksheetId(String sheetName) {
        for(SheetPropertiesPreview sheetPropertiesImplPreview : sheetPropertiesList.values()){
            String sheetTitle = sheetPropertiesImplPreview.getSheetName();
            // Matches the name ignoring case and returns the first hit in map order, or null when
            // no record has that name.
            if(sheetTitle.equalsIgnoreCase(sheetName)){
                return sheetPropertiesImplPreview.getSheetId();
            }
        }
        return null;
    }
}
