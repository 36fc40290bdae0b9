/*
 * Holds a tab view: a list of tab names, a list of row lists for the tab contents, and an optional
 * title with an on/off flag.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

public class ZCPageTabView {
    private ArrayList<String> tabNames;
    /**
     * Each entry is one list of rows; nothing in this class ties its size or order to tabNames,
     * since the two lists are set separately.
     */
    private ArrayList<List<ZCPageRow>> tabLayouts;
    private ZCTitle title;
    private boolean isTitleEnabled;

    /**
     * Both lists start empty and the title starts null with the title flag off.
     */
    public ZCPageTabView(){
        this.tabNames = new ArrayList<>();
        this.tabLayouts = new ArrayList<>();
        this.title = null;
        this.isTitleEnabled = false;
    }

    public ArrayList<String> getTabNames() {
        return tabNames;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up here.
     */
    public void setTabNames(ArrayList<String> tabNames) {
        this.tabNames = tabNames;
    }

    public ArrayList<List<ZCPageRow>> getTabLayouts() {
        return tabLayouts;
    }

    public void setTabLayouts(ArrayList<List<ZCPageRow>> tabLayouts) {
        this.tabLayouts = tabLayouts;
    }

    public ZCTitle getTitle() {
        return title;
    }

    public void setTitle(ZCTitle title) {
        this.title = title;
    }

    public boolean isTitleEnabled() {
        return isTitleEnabled;
    }

    public void setTitleEnabled(boolean titleEnabled) {
        isTitleEnabled = titleEnabled;
    }
}
