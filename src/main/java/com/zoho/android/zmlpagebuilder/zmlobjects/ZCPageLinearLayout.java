/*
 * A ZML component that holds child components in order, along with an orientation code and flags
 * for record listing, image container and root view. All fields start empty, 0 or false, and no
 * constructor sets compType, so it stays at -1.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

public class ZCPageLinearLayout extends ZCPageComponent {
    private List<ZCPageComponent> pageComponents = new ArrayList<>();
    /**
     * Stored as a raw int with default 0; this class never checks it against a fixed set of
     * values.
     */
    private int orientation = 0;
    private boolean isRecordListing = false;
    private boolean isImageContainer = false;
    private boolean isRootView = false;

    public List<ZCPageComponent> getPageComponents() {
        return pageComponents;
    }

    public void setPageComponents(List<ZCPageComponent> pageComponents) {
        this.pageComponents = pageComponents;
    }

    /**
     * Drops null silently, so the child list never gains a null through this method. Children are
     * appended at the end, keeping the order of the calls.
     */
    public void addPageComponent(ZCPageComponent zcPageComponent) {
        if(zcPageComponent != null) {
            pageComponents.add(zcPageComponent);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Defaults to false here, the opposite of ZCPageLayout's default of true.
     */
    public void setRecordListing(boolean recordListing) {
        isRecordListing = recordListing;
    }

    public boolean isRecordListing() {
        return isRecordListing;
    }

    public void setImageContainer(boolean imageContainer) {
        isImageContainer = imageContainer;
    }

    public boolean isImageContainer() {
        return isImageContainer;
    }

    public boolean isRootView() {
        return isRootView;
    }

    public void setRootView(boolean rootView) {
        isRootView = rootView;
    }
}
