package com.zoho.android.zmlpagebuilder.parser;

import android.graphics.Color;
import com.zoho.android.zmlpagebuilder.util.PageBuilderAttributes;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageAction;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGraph;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGroup;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageImage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageList;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListData;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageProgress;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageSpacer;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTabView;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTable;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCTitle;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ZMLPageComponentsBuilder {

    private Object getTableObject(Node tableNode){
        ZCPageTable pageTable = new ZCPageTable();

        NamedNodeMap attrMap = tableNode.getAttributes();
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.NUM_OF_COLUMNS)) != null){
            // Integer.valueOf throws NumberFormatException for a non-numeric column count.
            int numOfColumns =  Integer.valueOf(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.NUM_OF_COLUMNS)).getNodeValue());
            pageTable.setNumberOfCols(numOfColumns);
        }
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.BORDER_ATTRIBUTE)) != null){
            String border =  attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.BORDER_ATTRIBUTE)).getNodeValue();
            pageTable.setBorder(border);
        }
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.BORDER_WIDTH_ATTRIBUTE)) != null){
            String borderWidth =  attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.BORDER_WIDTH_ATTRIBUTE)).getNodeValue();
            pageTable.setBorderWidth(borderWidth);
        }
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.DIVIDER_ATTRIBUTE)) != null){
            String divider =  attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.DIVIDER_ATTRIBUTE)).getNodeValue();
            pageTable.setDivider(divider);
        }
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.DIVIDER_WIDTH_ATTRIBUTE)) != null){
            String dividerWidth =  attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.DIVIDER_WIDTH_ATTRIBUTE)).getNodeValue();
            pageTable.setDividerWidth(dividerWidth);
        }
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.IS_HEADER_SCROLLABLE_ATTRIBUTE)) != null){
            // Only the exact, case-sensitive value "true" turns header scrolling on.
            if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.IS_HEADER_SCROLLABLE_ATTRIBUTE)).getNodeValue().equals("true")){
                pageTable.setHeaderScrollable(true);
            }
        }
        NodeList childNodes = tableNode.getChildNodes();
        Node childNode;

        for(int k = 0;k<childNodes.getLength();k++){
            childNode = childNodes.item(k);
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);

            switch (tag){
                case DATA_TAG:
                    List<ZCPageListData> dataList = getDataForListView(childNode);
                    // A later data tag replaces the data set by an earlier one.
                    pageTable.setData(dataList);
                    break;
                case LAYOUT_TAG:
                case ITEM_TAG:
                    int childCount = childNode.getChildNodes().getLength();
                    int curChild = 0;
                    // When the item has exactly two children and the first is a table header, the
                    // row is read from the second child. In every other case the row is read from
                    // the first child. Whitespace text nodes count as children.
                    if(childCount == 2){
                        Node tableHeader = childNode.getChildNodes().item(curChild);
                        String childTagName = tableHeader.getNodeName();
                        if(childTagName.equals(PageBuilderTags.getTagType(PageBuilderTags.TABLE_HEADER_TAG))){
                            pageTable.setTableHeader(getLayoutObjectForTableRow(tableHeader));
                            curChild++;
                        }
                    }
                    // curChild is 1 only after a header was taken, otherwise 0.
                    Node tableRow = childNode.getChildNodes().item(curChild);
                    String childTagName = tableRow.getNodeName(); // tablerow
                    if(childTagName.equals(PageBuilderTags.getTagType(PageBuilderTags.TABLE_ROW_TAG))){
                        pageTable.setTableRow(getLayoutObjectForTableRow(tableRow));
                    }
                    break;
            }
        }
        return pageTable;
    }
    private Object getTabViewObject(Node tabViewNode){
        ZCPageTabView pageTabView = new ZCPageTabView();

        NamedNodeMap attrMap = tabViewNode.getAttributes();
        ZCTitle title = null;
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE)) != null){
            title = new ZCTitle();
            title.setTitle(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE)).getNodeValue());
            pageTabView.setTitleEnabled(true);
            getTitleWithAttributeParams(title, attrMap);
        }

        ArrayList<List<ZCPageRow>> tabLayouts = new ArrayList<>();
        ArrayList<String> tabNames = new ArrayList<>();

        NodeList childNodes = tabViewNode.getChildNodes();
        Node childNode;
        for(int k = 0;k<childNodes.getLength();k++) {
            childNode = childNodes.item(k);
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
            switch (tag) {
                case LAYOUT_TAG:
                case ITEM_TAG:
                    List<ZCPageRow> tabRows = getRowsForThePage(childNode);
                    NamedNodeMap layoutAttrMap = childNode.getAttributes();
                    // k counts every child node, including text and unmatched tags, so default tab
                    // numbers can skip values.
                    String tabText = "Tab " + (k+1);
                    if(layoutAttrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TAB_TEXT_ATTRIBUTE)) != null){
                        tabText = layoutAttrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TAB_TEXT_ATTRIBUTE)).getNodeValue();
                    }
                    // tabLayouts and tabNames are always added together, so index i of each
                    // describes the same tab.
                    tabLayouts.add(tabRows);
                    tabNames.add(tabText);
                    break;
            }
        }
        // The title stays null unless the title attribute is present.
        pageTabView.setTitle(title);
        pageTabView.setTabLayouts(tabLayouts);
        pageTabView.setTabNames(tabNames);
        return pageTabView;
    }

    private Object getIndividualList(Node listNode){
        ZCPageList pageList = new ZCPageList();

        NamedNodeMap attrMap = listNode.getAttributes();

        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.IS_CARD)) != null){
            String isCard = attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.IS_CARD)).getNodeValue();
            if(isCard.equals("true")){
                pageList.setCard(true);
            }
        }

        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.NUM_OF_COLUMNS)) != null){
            int numOfColumns =  Integer.valueOf(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.NUM_OF_COLUMNS)).getNodeValue());
            pageList.setNumberOfCols(numOfColumns);
        }

        NodeList childNodes = listNode.getChildNodes();
        Node childNode;
        for(int k = 0;k<childNodes.getLength();k++){

            childNode = childNodes.item(k);
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
            switch(tag){
                case LAYOUT_TAG:
                case ITEM_TAG:
                    // If several layout or item children exist, the last one sets both the layout
                    // and its string form.
                    ZCPageLayout layout = getLayoutObject(childNode);
                    String layoutString = getString(childNode);
                    pageList.setLayoutString(layoutString);
                    pageList.setListRowLayout(layout);
                    break;
                case DATA_TAG:
                    List<ZCPageListData> dataList = getDataForListView(childNode);
                    pageList.setData(dataList);
                    break;
                // Only the footer menu is read from the menus tag; other menu children are
                // ignored.
                case MENUS_TAG:
                    NodeList menusChildNodes = childNode.getChildNodes();
                    Node menuNode;
                    for(int m = 0;m<menusChildNodes.getLength();m++){
                        menuNode = menusChildNodes.item(m);

                        String menutagName = menuNode.getNodeName();
                        PageBuilderTags menuTag = PageBuilderTags.getTagType(menutagName);
                        switch(menuTag){
                            case FOOTER_MENU_TAG:
                                List<ZCPageAction> footerActions = getActionsList(menuNode);
                                pageList.setListfooterActions(footerActions);
                                break;
                        }
                    }
                    break;
                case ACTION_TAG:
                    NodeList actionChildNodes = childNode.getChildNodes();
                    Node actionNode;
                    for(int m = 0;m<actionChildNodes.getLength();m++){
                        actionNode = actionChildNodes.item(m);

                        String actiontagName = actionNode.getNodeName();
                        PageBuilderTags actionTag = PageBuilderTags.getTagType(actiontagName);
                        // Each gesture tag replaces any actions set earlier for the same gesture.
                        switch(actionTag){
                            case ON_TAP:
                                List<ZCPageAction> onTapActions = getActionsList(actionNode);
                                pageList.setOnTapActions(onTapActions);
                                break;
                            case ON_LONG_PRESS:
                                List<ZCPageAction> onLongPressActions = getActionsList(actionNode);
                                pageList.setOnLongPressActions(onLongPressActions);
                                break;
                            case ON_LEFT_SWIPE:
                                List<ZCPageAction> onleftSwipeActions = getActionsList(actionNode);
                                pageList.setOnLeftSwipeActions(onleftSwipeActions);
                                break;
                            case ON_RIGHT_SWIPE:
                                List<ZCPageAction> onRightSwipeActions = getActionsList(actionNode);
                                pageList.setOnRightSwipeActions(onRightSwipeActions);
                                break;
                        }
                    }
                    break;

            }
        }
        return pageList;
    }

    /**
     * Converts each recognised child tag into a component, in document order. Row and panel-row
     * tags, and column and panel-column tags, map to the same builder.
     */
    public ZCPageLayout getLayoutObject(Node layoutNode){
        NodeList childNodes = layoutNode.getChildNodes();
        ZCPageLayout panelLayout = new ZCPageLayout();
        List<ZCPageComponent> pageComps = new ArrayList<>();

        Node childNode;

        for(int k = 0;k<childNodes.getLength();k++) {
            childNode = childNodes.item(k);
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);

            ZCPageComponent pageComponent = null;

            switch (tag) {
                case LAYOUT_GROUP_TAG:
                    pageComponent = getGroupOfLayout(childNode);
                    break;
                case TEXT_TAG:
                    pageComponent = getTextObject(childNode);
                    break;
                case IMAGE_TAG:
                    pageComponent = getImageObject(childNode);
                    break;
                case LINE_TAG:
                    pageComponent = getLineObject(childNode);
                    break;
                case BUTTON_TAG:
                    pageComponent = getButtonObject(childNode);
                    break;
                case ROW_TAG:
                case PANEL_ROW_TAG:
                    pageComponent = getIndividualRow(childNode);
                    break;
                case COLUMN_TAG:
                case PANEL_COLUMN_TAG:
                    pageComponent = getIndividualColumn(childNode);
                    break;
                case PROGRESS_TAG:
                    pageComponent = getProgressObject(childNode);
                    break;
                case SPACER_TAG:
                    pageComponent = getSpacerObject(childNode);
                    break;
            }
            // Unrecognised tags leave pageComponent null and are skipped.
            if (pageComponent != null) {
                pageComps.add(pageComponent);
            }
        }
        panelLayout.setPageComponents(pageComps);
        return panelLayout;
    }

    /**
     * Groups can nest other groups, text and images only; other child tags are dropped.
     */
    private ZCPageGroup getGroupOfLayout(Node groupNode){
        NodeList childNodes = groupNode.getChildNodes();
        ZCPageGroup layoutGroup = new ZCPageGroup(3);
        // The group's own properties are applied before its children are collected.
        layoutGroup = (ZCPageGroup)getComponentWithProperties(layoutGroup,groupNode);
        Node childNode;
        List<ZCPageComponent> groupComps = new ArrayList<>();
        for(int k = 0;k<childNodes.getLength();k++){
            childNode = childNodes.item(k);
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
            ZCPageComponent pageComponent = null;
            switch(tag){
                case LAYOUT_GROUP_TAG:
                    pageComponent = getGroupOfLayout(childNode);
                    break;
                case TEXT_TAG:
                    pageComponent = getTextObject(childNode);
                    break;
                case IMAGE_TAG:
                    pageComponent = getImageObject(childNode);
                    break;
            }
            if(pageComponent != null){
                groupComps.add(pageComponent);
            }
        }
        layoutGroup.setPageComponents(groupComps);
        return layoutGroup;
    }
    private ZCPageSpacer getSpacerObject(Node spacerNode){
        ZCPageSpacer pageSpacer = new ZCPageSpacer(10);
        // The cast assumes getComponentWithProperties returns a component of the class it was
        // given; otherwise a ClassCastException is thrown.
        pageSpacer = (ZCPageSpacer) getComponentWithProperties(pageSpacer,spacerNode);
        return pageSpacer;
    }


    private ZCPageProgress getProgressObject(Node progressNode){
        ZCPageProgress pageProgress = new ZCPageProgress(9);
        pageProgress = (ZCPageProgress)getComponentWithProperties(pageProgress,progressNode);
        return pageProgress;
    }


    protected ZCPageImage getImageObject(Node imageNode){
        ZCPageImage pageImage = new ZCPageImage(2);
        pageImage = (ZCPageImage)getComponentWithProperties(pageImage,imageNode);
        return pageImage;
    }

    /**
     * Builds a graph from the common properties, an optional title and graph-specific attributes,
     * then fills its data from the node's text.
     */
    private ZCPageGraph getGraphObject(Node graphNode){
        ZCPageGraph pageGraph = new ZCPageGraph();
        pageGraph = (ZCPageGraph) getComponentWithProperties(pageGraph, graphNode);
        NamedNodeMap attrMap = graphNode.getAttributes();
        ZCTitle title = null;
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE)) != null){
            title = new ZCTitle();
            title.setTitle(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE)).getNodeValue());
            pageGraph.setTitleEnabled(true);
            getTitleWithAttributeParams(title, attrMap);
        }
        // Attributes not matched by a case below are ignored here.
        for(int m = 0;m<attrMap.getLength();m++){
            String attrName = attrMap.item(m).getNodeName();
            String attrVal = attrMap.item(m).getNodeValue();
            PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
            switch(attrType){
                case BG_COLOR_ATTRIBUTE:
                    pageGraph.setBgColor(attrVal);
                    break;
                case LEGEND_POSITION_ATTRIBUTE:
                    pageGraph.setLegendPosition(attrVal);
                    break;
                case GRAPH_X_TITLE:
                    pageGraph.setXAxisTitle(attrVal);
                    break;
                case GRAPH_Y_TITLE:
                    pageGraph.setYAxisTitle(attrVal);
                    break;
                case GRAPH_STACKED_GROUP_COUNT:
                    pageGraph.setStackedGroupCount(ZMLUtil.getIntFromString(attrVal, 1));
                    break;
            }
        }
        pageGraph.setTitle(title);
        return getDataForGraph(graphNode, pageGraph);
    }

    /**
     * Reads the graph's JSON text and fills x labels, one value list per series, series labels and
     * colours. Column 0 of each plotdata row is the x label and every later column is one series.
     * For example, [["Jan","3","5"],["Feb",null,"2"]] gives labels Jan, Feb and the series [3, 0]
     * and [5, 2].
     */
    private ZCPageGraph getDataForGraph(Node graphNode, ZCPageGraph pageGraph){
        String jsonData = getCharacterDataFromElement(graphNode);
        ArrayList<String> xAxisLabels = new ArrayList<>();
        ArrayList<ArrayList<Float>> yAxisDataSet = new ArrayList<>();
        ArrayList<String> seriesLabels = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        try{
            // All parsing shares one try block. Any failure returns the graph with its attributes
            // set but with none of the four data setters below called.
            JSONObject jsonObject = new JSONObject(jsonData);
            if(jsonObject.has("seriesName")){
                JSONArray seriesArray = jsonObject.getJSONArray("seriesName");
                for(int i = 0;i<seriesArray.length();i++){
                    String seriesStr = seriesArray.getString(i);
                    // Null or blank series names become "" so the label positions still line up
                    // with the series.
                    if(seriesStr.equals("null")||seriesStr.isEmpty()){
                        seriesStr = "";
                    }
                    // An object-form name uses its value under key "0". If that key is absent, the
                    // raw JSON text stays as the label.
                    if(seriesStr.startsWith("{")){
                        JSONObject labelObject = new JSONObject(seriesStr);
                        if(labelObject.has("0")){
                            seriesStr = labelObject.getString("0");
                        }
                    }
                    seriesLabels.add(seriesStr);
                }
            }
            if(jsonObject.has("plotdata")){
                JSONArray jsonArray = jsonObject.getJSONArray("plotdata");
                // the column count is taken from the first non-empty row
                int maxDataSize = 0;
                for(int k =0;k<jsonArray.length();k++){
                    int dataSize = jsonArray.getJSONArray(k).length();
                    if(dataSize > maxDataSize){
                        maxDataSize = dataSize;
                    }
                    // Stops at the first row that has any entries. Later, longer rows are cut to
                    // this width, and extra cells are ignored. If every row is empty the width
                    // stays 0, so no labels or series are produced.
                    if(maxDataSize > 0){
                        break;
                    }
                }
                // One series per column after the label column, so a width of 3 gives two series.
                for(int i = 0;i<maxDataSize-1;i++){
                    ArrayList<Float> yAxis = new ArrayList<>();
                    yAxisDataSet.add(yAxis);
                }
                for(int i = 0;i<jsonArray.length();i++){
                    JSONArray axisValsArray = jsonArray.getJSONArray(i);
                    ArrayList<String> axisVals = new ArrayList<>();
                    // A row shorter than the width makes getString throw. The exception is caught,
                    // so a missing label becomes "" and a missing y value becomes 0.
                    for(int j = 0;j<maxDataSize;j++){
                        if(j == 0){
                            String xAxisStr = "";
                            try {
                                xAxisStr = axisValsArray.getString(j);
                            }
                            catch (JSONException jSONException){
                                jSONException.printStackTrace();
                            }
                            // A row whose label is JSON null is dropped before any of its y values
                            // are added. This keeps every series the same length as xAxisLabels.
                            if(xAxisStr.equals("null")){
                                break;
                            }
                            xAxisLabels.add(xAxisStr);
                        }
                        else{
                            String yAxisStr = "";
                            try{
                                yAxisStr = axisValsArray.getString(j);
                            }
                            catch(JSONException jSONException){
                                jSONException.printStackTrace();
                            }
                            // JSON null is read as the string "null". Null and blank values become
                            // 0 so that every series keeps one entry per kept row.
                            if(yAxisStr.equals("null")||yAxisStr.isEmpty()){
                                yAxisDataSet.get(j-1).add(0f);
                            }
                            else {
                                // A non-numeric value throws NumberFormatException, which escapes
                                // to the outer catch and leaves the graph without any data.
                                yAxisDataSet.get(j - 1).add(Float.valueOf(yAxisStr));
                            }
                        }
                    }
                }
            }
            if(jsonObject.has("themeColors")){
                JSONArray colorsArray = jsonObject.getJSONArray("themeColors");
                Random random = new Random();
                int i;
                for(i = 0;i<colorsArray.length();i++){
                    Integer color;
                    String colorsStr = colorsArray.getString(i);
                    if(colorsStr.equals("null")||colorsStr.isEmpty()){
                        // Blank theme colours get a random colour, so the rendered colour can
                        // differ on each parse.
                        color = Color.rgb(random.nextInt(256),random.nextInt(256),random.nextInt(256));
                    }
                    else{
                        color = getColorValueToSet(colorsStr);
                    }

                    colors.add(color);
                }
                // Continues from the last theme index to pad the list to one colour per series.
                // For example, 2 theme colours and 4 series append 2 random colours. Without a
                // themeColors key the colour list stays empty.
                for(;i<yAxisDataSet.size();i++){
                    colors.add(Color.rgb(random.nextInt(256),random.nextInt(256),random.nextInt(256)));
                }
            }
            pageGraph.setxAxisLabels(xAxisLabels);
            pageGraph.setyAxisDataSet(yAxisDataSet);
            pageGraph.setSeriesLabels(seriesLabels);
            pageGraph.setColors(colors);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return pageGraph;
    }
}
