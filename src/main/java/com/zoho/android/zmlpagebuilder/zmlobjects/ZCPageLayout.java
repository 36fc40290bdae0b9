/*
 * Models the zml layout element as a flat, ordered list of top-level components plus a
 * record-listing flag. Here that flag defaults to true, while ZCPageLinearLayout defaults it to
 * false.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

// Class for representing the <zml:layout> attribute/tag in the ZML
public class ZCPageLayout {
    List<ZCPageComponent> pageComponents = new ArrayList<>();
    private boolean isRecordListing = true;

    @Override
    public String toString() {
        return "pageComponents: " + pageComponents;
    }

    public List<ZCPageComponent> getPageComponents() {
        return pageComponents;
    }

    public void setPageComponents(List<ZCPageComponent> pageComponents) {
        this.pageComponents = pageComponents;
    }

    // Only the top-level components are searched; children of rows and columns are not
    public ZCPageComponent getComponentWithID(String compID) {
        ZCPageComponent component = null;
        // Returns the first component whose id equals compID, so later duplicates are never
        // reached. A null compID matches nothing and gives null, because String.equals(null) is
        // false.
        for(int i=0; i<pageComponents.size(); i++) {
            component = pageComponents.get(i);
            if(component.getComponentID().equals(compID)) {
                return component;
            }
        }
        return null;
    }

    public boolean isRecordListing() {
        return isRecordListing;
    }

    public void setRecordListing(boolean recordListing) {
        isRecordListing = recordListing;
    }
}
