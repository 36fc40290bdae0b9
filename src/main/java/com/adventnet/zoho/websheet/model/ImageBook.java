/*
 * Holds image objects per sheet name, each keyed by object id in insertion order. Also hands out
 * increasing z-indexes and tracks the next free image id. Objects enter through
 * addImageObjectsWithID, which files the object, gives it the next z-index and raises
 * currentImageId past the id used. clone builds a new book and re-adds a clone of each object, so
 * the clones get new z-indexes in iteration order instead of keeping the old ones.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.image.ImageBasic;
import com.adventnet.zoho.websheet.model.image.ImageObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageBook extends Book {

    private Map<String, Map<Integer, ImageObject>> imageObjectsMap = new HashMap<String, Map<Integer, ImageObject>>();
    
    private int currentZIndex;
    private int currentImageId;

    public ImageBook() {
        super();
    }

    public int getZIndex() {
        // Post-increment: returns the current value and then advances it, so the first call on a
        // new book returns 0.
        return currentZIndex++;
    }
    
    @Override
    public ImageBook clone() {
        ImageBook iBook= new ImageBook();
        //clone imageObjectMap
        if(imageObjectsMap != null){
            for(Map.Entry<String, Map<Integer, ImageObject>> entry :imageObjectsMap.entrySet()){
                String sheetName = entry.getKey();
                for(Map.Entry<Integer, ImageObject> entry1 :entry.getValue().entrySet()) {
                    iBook.addImageObjectsWithID(sheetName, entry1.getValue().clone(), entry1.getKey());
                }
            }
        }
        return iBook;
    }
    
    public void addImageObjectsWithID(String sheetName,ImageObject imageObjects, final int objId) {
        if (imageObjectsMap == null) {
            imageObjectsMap = new HashMap<>();
        }
        Map<Integer, ImageObject> idVsImageObjectsMap = imageObjectsMap.get(sheetName);
        if (idVsImageObjectsMap == null) {
            idVsImageObjectsMap = new LinkedHashMap<>();
            imageObjectsMap.put(sheetName, idVsImageObjectsMap);
        }
        // Replaces any object already stored under the same id for this sheet. The object must be
        // an ImageBasic, or the cast that follows throws ClassCastException.
        idVsImageObjectsMap.put(objId, imageObjects);
        ((ImageBasic)imageObjects).setZIndex(getZIndex());
        setIsImagesChanged(Boolean.TRUE);
        // Keeps the id counter one past the largest id added. For example, adding ids 4 and then 2
        // leaves it at 5.
        currentImageId = Math.max(objId + 1, currentImageId);
    }

    public void setIsImagesChanged(boolean b) {
    }
    
    
}
