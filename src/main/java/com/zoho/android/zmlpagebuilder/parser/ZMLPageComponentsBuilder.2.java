package com.zoho.android.zmlpagebuilder.parser;

import android.graphics.Bitmap;
import com.zoho.android.zmlpagebuilder.util.PageBuilderAttributes;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageButton;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageEmbed;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageExternalModule;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGraph;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageImage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLine;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageList;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPagePanel;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageProgress;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRichText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageSpacer;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTabView;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTable;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCTitle;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ZMLPageComponentsBuilder {

    private String displayType = "card";
    private ZCPageRow getIndividualRow(Node rowNode) {
        ZCPageRow pageRow = new ZCPageRow(4);
        pageRow = (ZCPageRow) getComponentWithProperties(pageRow, rowNode);
        List<ZCPageColumn> pageColumns = new ArrayList<>();
        NodeList childNodes = rowNode.getChildNodes();
        for (int k = 0; k < childNodes.getLength(); k++) {
            Node childNode = childNodes.item(k);
            String tagName  = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
            Object pageComp = getComponentToBeAdded(tag, childNode);
            if(pageComp instanceof  ZCPageColumn) {
                pageColumns.add((ZCPageColumn)pageComp);
            }
        }
        // Check for maximum title size in every column of the row starts
        int titleTextSize = 0;
        // Only one kind of content is checked per column, in this order: panels, then embed, then
        // external module, then graph. A column with panels never has its embed, module or graph
        // title looked at. Sizes go through Integer.parseInt, so a null or non-numeric title size
        // throws NumberFormatException out of row building.
        for(ZCPageColumn zcPageColumn : pageColumns)
        {
            if(zcPageColumn.getPanels().size() > 0)
            {
                for(ZCPagePanel zcPagePanel :zcPageColumn.getPanels())
                {
                    if(zcPagePanel.isTitleEnabled()){
                        // The largest enabled title size across the row wins. For example, panels
                        // titled at "14" and "18" plus a graph at "16" give titleTextSize 18.
                        int temptextSize = Integer.parseInt(zcPagePanel.getTitle().getTitleSize());
                        if (temptextSize > titleTextSize) {
                            titleTextSize = temptextSize;
                        }
                    }
                }
            }
            else if(zcPageColumn.getPageEmbed() != null)
            {
                if(zcPageColumn.getPageEmbed().isTitleEnabled()){
                    int temptextSize = Integer.parseInt(zcPageColumn.getPageEmbed().getTitle().getTitleSize());
                    if (temptextSize > titleTextSize) {
                        titleTextSize = temptextSize;
                    }
                }
            }
            else if(zcPageColumn.getPageExternalModule() != null)
            {
                if(zcPageColumn.getPageExternalModule().isTitleEnabled()){
                    int temptextSize = Integer.parseInt(zcPageColumn.getPageExternalModule().getTitle().getTitleSize());
                    if (temptextSize > titleTextSize) {
                        titleTextSize = temptextSize;
                    }
                }
            }
            else if(zcPageColumn.getGraph() != null)
            {
                if(zcPageColumn.getGraph().isTitleEnabled()){
                    int temptextSize = Integer.parseInt(zcPageColumn.getGraph().getTitle().getTitleSize());
                    if (temptextSize > titleTextSize) {
                        titleTextSize = temptextSize;
                    }
                }
            }
        }
        // Check for maximum title size in every column of the row ends
        if(titleTextSize > 0) { //Tile size should be set only if the we have any component with larger fontsize
            // One title object is shared by every component padded below. It carries only the size
            // and no text, so a later change to it through one component shows in all of them.
            ZCTitle dummyTitle = new ZCTitle();
            dummyTitle.setTitleSize(String.valueOf(titleTextSize));
            for(ZCPageColumn pageColumn: pageColumns) {
                if (pageColumn.getPanels().size() > 0) {
                    // Only the first untitled panel in each column gets the placeholder; the break
                    // leaves any later untitled panels as they are. Already titled components keep
                    // their own size and are not raised to the maximum.
                    for (ZCPagePanel zcPagePanel : pageColumn.getPanels()) {
                        if (!zcPagePanel.isTitleEnabled()) {
                            zcPagePanel.setTitleEnabled(true);
                            zcPagePanel.setTitle(dummyTitle);
                            break;
                        }
                    }
                } else if (pageColumn.getPageEmbed() != null) {
                    if (!pageColumn.getPageEmbed().isTitleEnabled()) {
                        pageColumn.getPageEmbed().setTitleEnabled(true);
                        pageColumn.getPageEmbed().setTitle(dummyTitle);
                    }
                } else if (pageColumn.getPageExternalModule() != null) {
                    if (!pageColumn.getPageExternalModule().isTitleEnabled()) {
                        pageColumn.getPageExternalModule().setTitleEnabled(true);
                        pageColumn.getPageExternalModule().setTitle(dummyTitle);
                    }
                } else if (pageColumn.getGraph() != null) {
                    if (!pageColumn.getGraph().isTitleEnabled()) {
                        pageColumn.getGraph().setTitleEnabled(true);
                        pageColumn.getGraph().setTitle(dummyTitle);
                    }
                }
            }
        }

        // This block is to set border for columns in plain layout
        if("plain".equals(displayType) && rowNode.getNodeName().equals(PageBuilderTags.getTagType(PageBuilderTags.ROW_TAG))) {
            // Every column gets a bottom border, but the first column gets no left border. The
            // left edges then act as dividers between neighbouring columns only. This runs only
            // for nodes whose name is the row tag.
            for (int i = 0; i < pageColumns.size(); i++) {
                ZCPageColumn column = pageColumns.get(i);
                column.setBorderWidth("0.6");
                if (i != 0) {
                    column.setBorderLeftColor("#d0d0d0");
                }
                column.setBorderBottomColor("#d0d0d0");
            }
        }
        pageRow.setColumns(pageColumns);
        return pageRow;
    }

    /**
     * Sorts the column's children by component type. Rows, texts, images, progress bars, lines,
     * buttons and spacers keep document order in pageComponents. Graph, embed, external module and
     * tab view are single slots, so a later child of the same kind replaces an earlier one.
     * Children matching none of these types are dropped.
     */
    private ZCPageColumn getIndividualColumn(Node columnNode) {
        ZCPageColumn pageColumn = new ZCPageColumn(5);
        pageColumn = (ZCPageColumn) getComponentWithProperties(pageColumn, columnNode);
        int textviewsOnSameplane = 0;
        List<ZCPageComponent> pageComponents = new ArrayList<>();
        List<ZCPagePanel> pagePanels = new ArrayList<>();
        List<ZCPageList> pageLists = new ArrayList<>();
        List<ZCPageTable> pageTables = new ArrayList<>();
        List<ZCPageRichText> pageRichTxts = new ArrayList<>();
        NodeList childNodes = columnNode.getChildNodes();
        for (int k = 0; k < childNodes.getLength(); k++) {
            Node childNode = childNodes.item(k);
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
            Object pageComp = getComponentToBeAdded(tag, childNode);
            if (pageComp instanceof ZCPageRow) {
                pageComponents.add((ZCPageRow) pageComp);
                // The flag is set on the first nested row and never cleared.
                if(!pageColumn.isHasRowChild()){
                    pageColumn.setHasRowChild(true);
                }
            } else if (pageComp instanceof ZCPagePanel) {
                pagePanels.add((ZCPagePanel) pageComp);
            } else if (pageComp instanceof ZCPageList) {
                pageLists.add((ZCPageList)pageComp);
            } else if (pageComp instanceof ZCPageTable) {
                ZCPageTable pageTable = (ZCPageTable)pageComp;
                pageTables.add(pageTable);
            } else if (pageComp instanceof ZCPageText) {
                pageComponents.add((ZCPageText) pageComp);
                ++textviewsOnSameplane;
            } else if (pageComp instanceof ZCPageImage) {
                pageComponents.add((ZCPageImage) pageComp);
            } else if(pageComp instanceof ZCPageProgress) {
                pageComponents.add((ZCPageProgress) pageComp);
            } else if(pageComp instanceof ZCPageGraph) {
                pageColumn.setGraph((ZCPageGraph) pageComp);
            } else if(pageComp instanceof ZCPageRichText) {
                pageRichTxts.add((ZCPageRichText)pageComp);
            } else if(pageComp instanceof ZCPageEmbed) {
                pageColumn.setPageEmbed((ZCPageEmbed)pageComp);
            } else if(pageComp instanceof ZCPageExternalModule){
                pageColumn.setPageExternalModule((ZCPageExternalModule)pageComp);
            } else if(pageComp instanceof ZCPageLine) {
                pageComponents.add((ZCPageLine) pageComp);
            } else if(pageComp instanceof ZCPageButton) {
                pageComponents.add((ZCPageButton) pageComp);
            } else if(pageComp instanceof ZCPageSpacer) {
                pageComponents.add((ZCPageSpacer) pageComp);
            } else if(pageComp instanceof ZCPageTabView) {
                pageColumn.setPageTab((ZCPageTabView) pageComp);
            }
        }
        // Every list is set, even when empty, so getIndividualRow can call getPanels().size()
        // without a null check.
        pageColumn.setPageComponents(pageComponents);
        pageColumn.setPanels(pagePanels);
        pageColumn.setPageLists(pageLists);
        pageColumn.setPageTables(pageTables);
        pageColumn.setPageRichTxt(pageRichTxts);
        return pageColumn;
    }

    private void setContentWidthTypeForComponents(ZCPageComponent pageComponent, String contentWidthType){
        if(pageComponent instanceof ZCPageColumn){
            List<ZCPageComponent> pageComponents = ((ZCPageColumn) pageComponent).getPageComponents();
            for(int i = 0 ; i < pageComponents.size() ; i++){
                ZCPageComponent component = pageComponents.get(i);
                if(component instanceof ZCPageRow){

                }
            }
        }
    }

    /**
     * Applies title styling attributes from the node and ignores all others. Bold and italic are
     * switched on only for the exact value "true" and are never switched off here. A null title
     * makes every case a no-op.
     */
    private void getTitleWithAttributeParams(ZCTitle title,NamedNodeMap attrMap){
        for (int m = 0; m < attrMap.getLength(); m++) {
            String attrName = attrMap.item(m).getNodeName();
            String attrVal = attrMap.item(m).getNodeValue();
            PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
            switch (attrType) {
                case TITLE_COLOR_ATTRIBUTE:
                    if (title != null)
                        title.setTitleColor(attrVal);
                    break;
                case TITLE_BG_ATTRIBUTE:
                    if (title != null) {
                        title.setTitleBgColor(attrVal);
                    }
                    break;
                case BOLD_ATTRIBUTE:
                    if (title != null && attrVal.equals("true")) {
                        title.getTextStyle().setBold(true);
                    }
                    break;
                case ITALICS_ATTRIBUTE:
                    if (title != null && attrVal.equals("true")) {
                        title.getTextStyle().setItalic(true);
                    }
                    break;
                case TITLE_SIZE_ATTRIBUTE:
                    if (title != null) {
                        title.setTitleSize(attrVal);
                    }
                    break;
                case TITLE_FONT_FAMILY:
                    if (title != null) {
                        title.getTextStyle().setFontName(getFontNameFromResponseValue(attrVal));
                    }
                    break;
            }
        }
    }

    /**
     * Order matters, because "Robotoslab..." also starts with "Roboto" and would otherwise map to
     * "Roboto". The match is case-sensitive: "lato-bold" gives "lato", "RobotoslabLight" gives
     * "Robotoslab", "Lato" gives "default". A null value throws NullPointerException.
     */
    protected String getFontNameFromResponseValue(String value){
        return  value.startsWith("lato") ? "lato" :
                        value.startsWith("Robotoslab") ? "Robotoslab" :
                        value.startsWith("Roboto") ? "Roboto" :
                        "default";
    }

    /**
     * A title is created only when the title attribute is present, and styling attributes are
     * applied only then. Otherwise the title stays null and titleEnabled is left untouched.
     */
    private Object getIndividualPanel(Node panelNode) {
        ZCPagePanel pagePanel = new ZCPagePanel();
        ZCPageLayout layout = getLayoutObject(panelNode);
        pagePanel.setPageLayout(layout);
        NamedNodeMap attrMap = panelNode.getAttributes();
        ZCTitle title = null;
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE))!=null) {
            title = new ZCTitle();
            title.setTitle(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE)).getNodeValue());
            pagePanel.setTitleEnabled(true);
            getTitleWithAttributeParams(title, attrMap);
        }

        // A plain display turns panels off as cards; the default "card" keeps them.
        if(displayType.equals("plain")){
            pagePanel.setCard(false);
        }

        for (int m = 0; m < attrMap.getLength(); m++) {
            String attrName = attrMap.item(m).getNodeName();
            String attrVal = attrMap.item(m).getNodeValue();
            PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
            switch (attrType) {
                case BG_COLOR_ATTRIBUTE:
                    pagePanel.setBgColor(attrVal);
                    break;
                case BG_IMAGE_ATTRIBUTE:
                    // The attribute value is URL-decoded before the image is loaded.
                    Bitmap bgBmp = (Bitmap) getBitmapForImageView(ZMLUtil.getURLDecodedValue(attrVal));
                    pagePanel.setBgImage(bgBmp);
                    break;
            }
        }
        pagePanel.setTitle(title);
        return pagePanel;
    }

    /**
     * Builds the module's query string from its attributes, in attribute order. Header, success
     * message and next URL become "name=value". A query-param value is appended as-is, with no key
     * added. With none of these the string is "".
     */
    private Object getExternalModuleObject(Node externalModuleNode, String type){
        ZCPageExternalModule pageExternalModule = new ZCPageExternalModule();
        pageExternalModule.setType(type);
        NamedNodeMap attrMap = externalModuleNode.getAttributes();
        StringBuilder queryString = new StringBuilder("");
        ZCTitle title = null;
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE))!=null) {
            title =  new ZCTitle();
            title.setTitle(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE)).getNodeValue());
            pageExternalModule.setTitleEnabled(true);
            getTitleWithAttributeParams(title, attrMap);
        }
        for (int m = 0; m < attrMap.getLength(); m++) {
            String attrName = attrMap.item(m).getNodeName();
            String attrVal = attrMap.item(m).getNodeValue();
            PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
            switch (attrType) {
                case BG_COLOR_ATTRIBUTE:
                    pageExternalModule.setBgColor(attrVal);
                    break;
                case BG_IMAGE_ATTRIBUTE:
                    pageExternalModule.setBgImage(attrVal);
                    break;
                case LINK_NAME_ATTRIBUTE:
                    pageExternalModule.setLinkName(attrVal);
                    break;
                case APP_LINK_NAME_ATTRIBUTE:
                    pageExternalModule.setAppLinkName(attrVal);
                    break;
                case ID_ATTRIBUTE:
                    pageExternalModule.setId(attrVal);
                    break;
                case ZC_HEADER:
                case ZC_SUCCESS_MSG:
                case ZC_NEXT_URL:
                    // The separator is written only before a second or later entry, so the string
                    // never starts with "&".
                    if(queryString.length() > 0){
                        queryString.append("&");
                    }
                    // For example, a header "h" followed by a query param "a=1" gives "<header
                    // name>=h&a=1".
                    queryString.append(PageBuilderAttributes.getTagType(attrType)+"="+attrVal);
                    break;
                case ZC_QUERY_PARAM:
                    if(queryString.length() > 0){
                        queryString.append("&");
                    }
                    queryString.append(attrVal);
                    break;
            }
        }
        pageExternalModule.setQueryParams(queryString.toString());
        pageExternalModule.setTitle(title);
        return pageExternalModule;
    }

    /**
     *
     * This method returns an object of ZCPageEmbed instance
     * @param embedNode Node
     * @return ZCPageEmbed
     */
    private Object getEmbedObject(Node embedNode){
        ZCPageEmbed pageEmbed = new ZCPageEmbed();
        NamedNodeMap attrMap = embedNode.getAttributes();
        ZCTitle title = null;
        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE))!=null) {
            title = new ZCTitle();
            title.setTitle(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TITLE_ATTRIBUTE)).getNodeValue());
            pageEmbed.setTitleEnabled(true);
            getTitleWithAttributeParams(title, attrMap);
        }
        for (int m = 0; m < attrMap.getLength(); m++) {
            String attrName = attrMap.item(m).getNodeName();
            String attrVal = attrMap.item(m).getNodeValue();
            PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
            switch (attrType) {
                case WIDTH_ATTRIBUTE:
                    pageEmbed.setWidth(attrVal);
                    break;
                case HEIGHT_ATTRIBUTE:
                    pageEmbed.setHeight(attrVal);
                    break;
                // A link is URL-decoded and marks the embed as not DSP. It wins over inline
                // content, because the fallback below runs only when no HTML was set.
                case LINK_ATTRIBUTE:
                    attrVal = ZMLUtil.getURLDecodedValue(attrVal);
                    pageEmbed.setHtmlValue(attrVal);
                    pageEmbed.setDSPEmbed(false);
                    break;
            }
        }
        pageEmbed.setTitle(title);
        // This relies on getHtmlValue() being non-null when no link attribute was present. The
        // node's character data is used, and DSP is set, only if that data is non-empty.
        if(pageEmbed.getHtmlValue().isEmpty()){
            String htmlData = getCharacterDataFromElement(embedNode);
            if(!htmlData.isEmpty()){
                pageEmbed.setHtmlValue(htmlData);
                pageEmbed.setDSPEmbed(true);
            }
        }
        return pageEmbed;
    }
    /**
     * Only text-tag children are kept, each with its string value copied in. Other children are
     * ignored and the list keeps document order.
     */
    private Object getRichTextObject(Node richTxtNode){
        ZCPageRichText pageRictTxt = new ZCPageRichText();

        List<ZCPageText> pageTxtList  = new ArrayList<>();
        NodeList childNodes = richTxtNode.getChildNodes();
        for(int k = 0 ;k<childNodes.getLength();k++){
            Node childNode = childNodes.item(k);
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
            if(tag.equals(PageBuilderTags.TEXT_TAG)) {
                ZCPageText pageText = getTextObject(childNode);
                String textvalue = getStringValue(childNode, "");
                pageText.setValue(textvalue);
                pageTxtList.add(pageText);
            }
        }
        pageRictTxt.setTextValues(pageTxtList);
        return pageRictTxt;
    }
    /**
     * Collects one layout per table-column child, in column order. Any other children are skipped,
     * so a row without columns yields an empty list.
     */
    private List<ZCPageLayout> getLayoutObjectForTableRow(Node rowNode){
        List<ZCPageLayout> rowLayout = new ArrayList<>();
        NodeList columnNodes = rowNode.getChildNodes();
        for(int k=0;k<columnNodes.getLength();k++){
             Node childNode = columnNodes.item(k);
             String tagName = childNode.getNodeName();
             if(tagName.equals(PageBuilderTags.getTagType(PageBuilderTags.TABLE_COLUMN_TAG))){
                 ZCPageLayout columnLayout = getLayoutObject(childNode);
                 rowLayout.add(columnLayout);
             }
        }
        return rowLayout;
    }
}
