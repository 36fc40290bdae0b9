/*
 * Plain data holder for a list element of a page: a row layout, a source string, tap, long-press,
 * left-swipe, right-swipe and footer action lists, the row data and a column count with a card
 * flag. It has no behaviour beyond its accessors, so whoever fills it decides what the rows show
 * and when they are set.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

public class ZCPageList {
    private String layoutString;
    private ZCPageLayout listRowLayout;
    private List<ZCPageAction> listfooterActions;
    private List<ZCPageAction> onTapActions;
    private List<ZCPageAction> onLongPressActions;
    private List<ZCPageAction> onLeftSwipeActions;
    private List<ZCPageAction> onRightSwipeActions;
    /**
     * Not set by the constructor, so it stays null until setData is called; read it with a null
     * check.
     */
    private List<ZCPageListData> data;
    /**
     * Starts at 3 and is never checked, so zero or a negative count passes straight through
     * setNumberOfCols.
     */
    private int numberOfCols = 3;
    private boolean isCard = false;

    /**
     * The five action lists start empty rather than null, so callers can add to them or loop over
     * them at once; listRowLayout and data start null.
     */
    public ZCPageList(){
        this.layoutString = "";
        this.listRowLayout = null;
        this.listfooterActions = new ArrayList<>();
        this.onTapActions = new ArrayList<>();
        this.onLongPressActions = new ArrayList<>();
        this.onLeftSwipeActions = new ArrayList<>();
        this.onRightSwipeActions = new ArrayList<>();
    }

    /**
     * Prints only the tap actions; layout, the other action lists and data are left out of the
     * text.
     */
    @Override
    public String toString() {
        StringBuilder listStrBuilder = new StringBuilder();
        listStrBuilder.append("onTapActions: "+onTapActions);

        return listStrBuilder.toString();
    }

    public String getLayoutString() {
        return layoutString;
    }

    public void setLayoutString(String layoutString) {
        this.layoutString = layoutString;
    }

    public ZCPageLayout getListRowLayout() {
        return listRowLayout;
    }

    public void setListRowLayout(ZCPageLayout listRowLayout) {
        this.listRowLayout = listRowLayout;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object.
     */
    public List<ZCPageAction> getListfooterActions() {
        return listfooterActions;
    }

    /**
     * Keeps the caller's list reference, not a copy, and accepts null, which replaces the empty
     * default.
     */
    public void setListfooterActions(List<ZCPageAction> listfooterActions) {
        this.listfooterActions = listfooterActions;
    }

    public List<ZCPageAction> getOnTapActions() {
        return onTapActions;
    }

    public void setOnTapActions(List<ZCPageAction> onTapActions) {
        this.onTapActions = onTapActions;
    }

    public List<ZCPageAction> getOnLongPressActions() {
        return onLongPressActions;
    }

    public void setOnLongPressActions(List<ZCPageAction> onLongPressActions) {
        this.onLongPressActions = onLongPressActions;
    }

    public List<ZCPageAction> getOnLeftSwipeActions() {
        return onLeftSwipeActions;
    }

    public void setOnLeftSwipeActions(List<ZCPageAction> onLeftSwipeActions) {
        this.onLeftSwipeActions = onLeftSwipeActions;
    }

    public List<ZCPageAction> getOnRightSwipeActions() {
        return onRightSwipeActions;
    }

    public void setOnRightSwipeActions(List<ZCPageAction> onRightSwipeActions) {
        this.onRightSwipeActions = onRightSwipeActions;
    }

    /**
     * Stores the given list as it is, with no copy and no null check.
     */
    public void setData(List<ZCPageListData> data) {
        this.data = data;
    }

    public List<ZCPageListData> getData() {
        return data;
    }

    public int getNumberOfCols() {
        return numberOfCols;
    }

    public void setNumberOfCols(int numberOfCols) {
        this.numberOfCols = numberOfCols;
    }

    public boolean isCard() {
        return isCard;
    }

    public void setCard(boolean card) {
        isCard = card;
    }
}
