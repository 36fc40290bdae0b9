/*
 * Models a ZML column as a container that can hold panels, components, lists, tables and rich
 * text, along with at most one graph, embed, tab view and external module. It also carries its own
 * border colours and width. Every list field starts empty and every single-child field starts
 * null, so callers must check the single children for null but can iterate the lists at once.
 * Setters store the given reference, and getters return that same object.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

//Represents a column in the zml page. A column can contain one or more panels (<zml:panel>)
public class ZCPageColumn extends ZCPageComponent {
    private List<ZCPagePanel> panels = new ArrayList<>();
    private List<ZCPageComponent> pageComponents = new ArrayList<>();
    private List<ZCPageList> pageLists = new ArrayList<>();
    private List<ZCPageTable> pageTables = new ArrayList<>();
    /**
     * Graph, embed, tab view and external module each hold at most one child, unlike the list
     * fields above and below; a new set call replaces the previous child.
     */
    private ZCPageGraph pageGraph = null;
    private ZCPageEmbed pageEmbed = null;
    private ZCPageTabView pageTab = null;
    private ZCPageExternalModule pageExternalModule = null;
    private List<ZCPageRichText> pageRichTxt = new ArrayList<>();
    /**
     * Each side colour is stored apart from the general borderColor. Nothing here merges them, so
     * whatever draws the column decides which one wins.
     */
    private String borderColor = "";
    private String borderLeftColor = "";
    private String borderTopColor = "";
    private String borderRightColor = "";
    private String borderBottomColor = "";
    /**
     * Kept as a string defaulting to "1"; as with the base component's sizes, any unit it carries
     * is not parsed here.
     */
    private String borderWidth = "1";
    /**
     * Set through setHasRowChild; the column never computes it from its own children.
     */
    private boolean isHasRowChild = false;

    /**
     * Leaves compType at the base default of -1, so only the int constructor ties a column to a
     * type constant such as COLUMN.
     */
    public ZCPageColumn() {
    }

    public ZCPageColumn(int compType) {
        super(compType);
    }

    @Override
    public String toString() {
        // Prints only the panels and the generic component list; lists, tables, rich text and the
        // single children are left out.
        return "panels: " + panels + "\n row: " + pageComponents;
    }

    public List<ZCPagePanel> getPanels() {
        return panels;
    }

    public void setPanels(List<ZCPagePanel> panels) {
        this.panels = panels;
    }


    public List<ZCPageList> getPageLists() {
        return pageLists;
    }

    public void setPageLists(List<ZCPageList> pageLists) {
        this.pageLists = pageLists;
    }


    public List<ZCPageComponent> getPageComponents() {
        return pageComponents;
    }

    public void setPageComponents(List<ZCPageComponent> pageComponents) {
        this.pageComponents = pageComponents;
    }

    public boolean isHasRowChild() {
        return isHasRowChild;
    }

    public void setHasRowChild(boolean hasRowChild) {
        isHasRowChild = hasRowChild;
    }

    public ZCPageGraph getGraph() {
        return pageGraph;
    }

    public void setGraph(ZCPageGraph pageGraph) {
        this.pageGraph = pageGraph;
    }

    public List<ZCPageRichText> getPageRichTxt() {
        return pageRichTxt;
    }

    public void setPageRichTxt(List<ZCPageRichText> pageRichTxt) {
        this.pageRichTxt = pageRichTxt;
    }

    public ZCPageEmbed getPageEmbed() {
        return pageEmbed;
    }

    public void setPageEmbed(ZCPageEmbed pageEmbed) {
        this.pageEmbed = pageEmbed;
    }

    public ZCPageExternalModule getPageExternalModule() {
        return pageExternalModule;
    }

    public void setPageExternalModule(ZCPageExternalModule pageExternalModule) {
        this.pageExternalModule = pageExternalModule;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getBorderLeftColor() {
        return borderLeftColor;
    }

    public void setBorderLeftColor(String borderLeftColor) {
        this.borderLeftColor = borderLeftColor;
    }

    public String getBorderTopColor() {
        return borderTopColor;
    }

    public void setBorderTopColor(String borderTopColor) {
        this.borderTopColor = borderTopColor;
    }

    public String getBorderRightColor() {
        return borderRightColor;
    }

    public void setBorderRightColor(String borderRightColor) {
        this.borderRightColor = borderRightColor;
    }

    public String getBorderBottomColor() {
        return borderBottomColor;
    }

    public void setBorderBottomColor(String borderBottomColor) {
        this.borderBottomColor = borderBottomColor;
    }

    public String getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    public List<ZCPageTable> getPageTables() {
        return pageTables;
    }

    public void setPageTables(List<ZCPageTable> pageTables) {
        this.pageTables = pageTables;
    }

    public ZCPageTabView getPageTab() {
        return pageTab;
    }

    public void setPageTab(ZCPageTabView pageTab) {
        this.pageTab = pageTab;
    }
}
