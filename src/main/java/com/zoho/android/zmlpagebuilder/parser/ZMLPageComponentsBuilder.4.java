package com.zoho.android.zmlpagebuilder.parser;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import com.zoho.android.zmlpagebuilder.util.PageActionType;
import com.zoho.android.zmlpagebuilder.util.PageBuilderAttributes;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageAction;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageButton;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGraph;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageImage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLine;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageProgress;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageBuilderHelper;
import java.util.HashMap;
import java.util.List;
import org.w3c.dom.CharacterData;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns ZML DOM nodes into page component objects. Each attribute is mapped onto a typed setter,
 * and attributes that do not apply to the component's type are ignored.
 */
public class ZMLPageComponentsBuilder {

    /**
     * This class never assigns this list. It must be set before parsing any component that has an
     * ID and an is-external-data value of "true", and each such call appends that component once.
     */
    protected List<ZCPageComponent> externalDataComps;


    protected Fragment fragment = null;

    /**
     * Stays null unless set from outside. It is used only for images whose type is "computer",
     * together with fragment.
     */
    protected ZMLPageBuilderHelper pageBuilderHelper = null;


    /**
     * Returns the first CharacterData child whose text is not blank, as it is and untrimmed, so
     * whitespace-only nodes such as indentation are skipped. Comments and CDATA are CharacterData
     * too and can be returned. Gives "" rather than null when no child qualifies.
     */
    public static String getCharacterDataFromElement(Node e) {
        NodeList list = e.getChildNodes();
        for (int index = 0; index < list.getLength(); index++) {
            if (list.item(index) instanceof CharacterData) {
                CharacterData child = (CharacterData) list.item(index);
                String data = child.getData();
                if (data != null && data.trim().length() > 0)
                    return child.getData();
            }
        }
        return "";
    }

    protected ZCPageComponent getComponentWithProperties(ZCPageComponent pageComponent, Node node) {

        NamedNodeMap attrMap = node.getAttributes();

        // Components marked as external data are collected in externalDataComps
        if (attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.ID_ATTRIBUTE)) != null) {
            // The ID is set before the attribute loop because the loop's order is not fixed; the
            // action-type case below reads the component ID, and this makes sure it is already
            // there whatever position the action attribute holds. A component counts as external
            // data only when it also carries an ID.
            String ID = attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.ID_ATTRIBUTE)).getNodeValue();
            pageComponent.setComponentID(ID);
            Node externalDataNode = attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.IS_EXTERNAL_DATA));
            // Only this flag is compared case-insensitively; "TRUE" counts here. Bold, italic and
            // solid accept only the exact lowercase "true".
            if (externalDataNode != null && "true".equals(externalDataNode.getNodeValue().toLowerCase())) {
                pageComponent.setIsExternalDataType(true);
                Node externalDataTypeNode = attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.TYPE_ATTRIBUTE));
                if (externalDataTypeNode != null) {
                    pageComponent.setExternalDataType(externalDataTypeNode.getNodeValue());
                }
                // The component is added before its other attributes are applied, so the list
                // holds the same object that the loop below goes on to fill.
                externalDataComps.add(pageComponent);
            }
        }

        // Attributes are applied in the DOM map's order, which need not match document order.
        // Cases that depend on another attribute read it directly from attrMap.
        for (int m = 0; m < attrMap.getLength(); m++) {
            String attrName = attrMap.item(m).getNodeName();
            String attrVal = attrMap.item(m).getNodeValue();
            PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);

            switch (attrType) {
                case BG_COLOR_ATTRIBUTE: {
                    pageComponent.setBgColor(attrVal);
                    break;
                }
                case BOLD_ATTRIBUTE: {
                    // Only "true" sets the style. Any other value leaves the current style as it
                    // is and never clears it.
                    if (attrVal.equals("true")) {
                        if (pageComponent instanceof ZCPageText) {
                            ((ZCPageText)pageComponent).getTextStyle().setBold(true);
                        } else if (pageComponent instanceof ZCPageButton) {
                            ((ZCPageButton)pageComponent).getTextStyle().setBold(true);
                        }
                    }
                    break;
                }
                case ITALICS_ATTRIBUTE: {
                    if (attrVal.equals("true")) {
                        if (pageComponent instanceof ZCPageText) {
                            ((ZCPageText)pageComponent).getTextStyle().setItalic(true);
                        } else if (pageComponent instanceof ZCPageButton) {
                            ((ZCPageButton)pageComponent).getTextStyle().setItalic(true);
                        }
                    }
                    break;
                }
                case BG_IMAGE_ATTRIBUTE: {
                    // The placeholder check runs before URL decoding, so only a literal "${" marks
                    // the value as field values. An encoded form of those characters is not
                    // detected.
                    if (attrVal.contains("${")) {
                        pageComponent.setFieldValues(attrVal);
                    }
                    // The decoded string is used both for the URL check and for fetching the
                    // bitmap. If the decoded string is not a valid URL, no background image is
                    // set.
                    attrVal = ZMLUtil.getURLDecodedValue(attrVal);
                    if (isValidURL(attrVal)) {
                        Bitmap bgBmp = (Bitmap)getBitmapForImageView(attrVal);
                        pageComponent.setBgImage(bgBmp);
                    }
                    break;
                }
                case WIDTH_ATTRIBUTE: {
                    pageComponent.setWidth(attrVal);
                    break;
                }
                case HEIGHT_ATTRIBUTE: {
                    pageComponent.setHeight(attrVal);
                    break;
                }
                case BELOW_ATTRIBUTE: {
                    pageComponent.setBelow(attrVal);
                    break;
                }
                case ABOVE_ATTRIBUTE: {
                    pageComponent.setAbove(attrVal);
                    break;
                }
                case LEFT_OF_ATTRIBUTE: {
                    pageComponent.setLeftOf(attrVal);
                    break;
                }
                case RIGHT_OF_ATTRIBUTE: {
                    pageComponent.setRightOf(attrVal);
                    break;
                }
                case MARGIN_LEFT_ATTRIBUTE: {
                    pageComponent.setMarginLeft(getDPValue(attrVal));
                    break;
                }
                case MARGIN_RIGHT_ATTRIBUTE: {
                    pageComponent.setMarginRight(getDPValue(attrVal));
                    break;
                }
                case MARGIN_TOP_ATTRIBUTE: {
                    pageComponent.setMarginTop(getDPValue(attrVal));
                    break;
                }
                case MARGIN_BOTTOM_ATTRIBUTE: {
                    pageComponent.setMarginBelow(getDPValue(attrVal));
                    break;
                }
                case VERTICAL_ALIGN_ATTRIBUTE: {
                    // An empty alignment is skipped so that the component keeps whatever alignment
                    // it already had.
                    if (!attrVal.equals("")) {
                        pageComponent.setVAlignment(attrVal);
                    }
                    break;
                }
                case HORIZONTAL_ALIGN_ATTRIBUTE: {
                    if (!attrVal.equals("")) {
                        pageComponent.setHAlignment(attrVal);
                    }
                    break;
                }
                case SIZE_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageText) {
                        ((ZCPageText)pageComponent).setTxtSize(attrVal);
                    } else if (pageComponent instanceof ZCPageImage) {
                        ((ZCPageImage)pageComponent).setImageSize(attrVal);
                    } else if (pageComponent instanceof ZCPageButton) {
                        ((ZCPageButton)pageComponent).setBtnTxtSize(attrVal);
                    } else if(pageComponent instanceof ZCPageLine){
                        ((ZCPageLine)pageComponent).setLineSize(attrVal);
                    }
                    break;
                }
                case FG_COLOR_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageText) {
                        ((ZCPageText)pageComponent).setTxtColor(attrVal);
                    } else if (pageComponent instanceof ZCPageImage) {
                        ((ZCPageImage)pageComponent).setTxtColor(attrVal);
                    } else if (pageComponent instanceof ZCPageButton) {
                        ((ZCPageButton)pageComponent).setBtnTxtColor(attrVal);
                    } else if(pageComponent instanceof ZCPageLine){
                        ((ZCPageLine)pageComponent).setLineColor(attrVal);
                    }
                    break;
                }
                case TXT_ALIGN_ATTRIBUTE: {
                    ((ZCPageText)pageComponent).setTxtAlignment(attrVal);
                    break;
                }
                case CORNER_RADIUS_ATTRIBUTE: {
                    pageComponent.setCornerRadius(attrVal);
                    break;
                }
                case FIELDS_ATTRIBUTE:{
                    pageComponent.setFieldValues(attrVal);
                    break;
                }
                case TYPE_ATTRIBUTE:{
                    if (pageComponent instanceof ZCPageGraph){
                        ((ZCPageGraph) pageComponent).setGraphType(attrVal);
                    }else if (pageComponent instanceof ZCPageProgress){
                        ((ZCPageProgress) pageComponent).setBarType(attrVal);
                    }else if(pageComponent instanceof ZCPageLine){
                        ((ZCPageLine)pageComponent).setType(attrVal);
                    }
                    break;
                }
                case MIN_HEIGHT_ATTRIBUTE : {
                    pageComponent.setMinHeight(attrVal);
                    break;
                }
                case PADDING_LEFT_ATTRIBUTE:{
                    pageComponent.setPaddingLeft(getDPValue(attrVal));
                    break;
                }
                case PADDING_RIGHT_ATTRIBUTE:{
                    pageComponent.setPaddingRight(getDPValue(attrVal));
                    break;
                }
                case PADDING_TOP_ATTRIBUTE:{
                    pageComponent.setPaddingTop(getDPValue(attrVal));
                    break;
                }
                case PADDING_BOTTOM_ATTRIBUTE:{
                    pageComponent.setPaddingBottom(getDPValue(attrVal));
                    break;
                }
                case VALUE_ATTRIBUTE: {
                    // Every component keeps the raw, undecoded attribute value as its field
                    // values. This happens before any type-specific handling, so images keep the
                    // encoded form here while their value gets the decoded one.
                    pageComponent.setFieldValues(attrVal);
                    if (pageComponent instanceof ZCPageText){
                        ((ZCPageText)pageComponent).setValue(attrVal);
                    } else if (pageComponent instanceof ZCPageImage){
                        attrVal = ZMLUtil.getURLDecodedValue(attrVal);
                        ((ZCPageImage)pageComponent).setValue(attrVal);
                        String imageType ="";
                        // The image type is read straight from the map rather than from the loop,
                        // because the image-type attribute may come after the value attribute.
                        // With no image type, imageType stays "" and the decoded string set above
                        // remains the value.
                        if(attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.IMAGE_TYPE_ATTRIBUTE)) != null) {
                            imageType = attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.IMAGE_TYPE_ATTRIBUTE)).getNodeValue();
                        }
                        // Both comparisons are case-sensitive. For "computer" the string value is
                        // replaced by a Bitmap fetched from the helper's download URL, which needs
                        // pageBuilderHelper and fragment to be set. For "weburl" the decoded
                        // string is set again unchanged.
                        if(imageType.equals("computer")) {
                            String imageURL = pageBuilderHelper.getImageDownloadURLForPage(attrVal,fragment);
                            Bitmap bitmap = (Bitmap)getBitmapForImageView(imageURL);
                            ((ZCPageImage) pageComponent).setValue(bitmap);
                        } else if (imageType.equals("weburl")){
                            ((ZCPageImage)pageComponent).setValue(attrVal);
                        }
                    }
                    break;
                }
                case IMAGE_TYPE_ATTRIBUTE:{
                    ((ZCPageImage)pageComponent).setImageType(attrVal);
                    break;
                }
                case PADDING_ATTRIBUTE: {
                    pageComponent.setPadding(getDPValue(attrVal));
                    break;
                }
                case MARGIN_ATTRIBUTE: {
                    pageComponent.setMargin(getDPValue(attrVal));
                    break;
                }
                case IS_FONT_AWESOME_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageImage) {
                        ((ZCPageImage)pageComponent).setFontAwesome(Boolean.parseBoolean(attrVal));
                    }
                    break;
                }
                case IS_SOLID:{
                    if (pageComponent instanceof ZCPageImage){

                        if (attrVal.equals("true")){
                            ((ZCPageImage)pageComponent).setSolid(true);
                        }
                    }
                    break;
                }
                case FONT_FAMILY_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageText) {
                        ((ZCPageText)pageComponent).getTextStyle().setFontName(getFontNameFromResponseValue(attrVal));
                    } else if(pageComponent instanceof ZCPageButton){
                        ((ZCPageButton)pageComponent).getTextStyle().setFontName(getFontNameFromResponseValue(attrVal));
                    }
                    break;
                }
                case BORDER_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageColumn) {
                        ((ZCPageColumn)pageComponent).setBorderColor(attrVal);
                    }
                    break;
                }
                case BORDER_LEFT_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageColumn) {
                        ((ZCPageColumn)pageComponent).setBorderLeftColor(attrVal);
                    }
                    break;
                }
                case BORDER_TOP_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageColumn) {
                        ((ZCPageColumn)pageComponent).setBorderTopColor(attrVal);
                    }
                    break;
                }
                case BORDER_RIGHT_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageColumn) {
                        ((ZCPageColumn)pageComponent).setBorderRightColor(attrVal);
                    }
                    break;
                }
                case BORDER_BOTTOM_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageColumn) {
                        ((ZCPageColumn)pageComponent).setBorderBottomColor(attrVal);
                    }
                    break;
                }
                case BORDER_WIDTH_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageColumn) {
                        ((ZCPageColumn)pageComponent).setBorderWidth(attrVal);
                    }
                    break;
                }
                case NUM_OF_LINES_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageText) {
                        ((ZCPageText)pageComponent).setNumOfLines(attrVal);
                    }
                    break;
                }
                case BTN_TEXT_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageButton) {
                        ((ZCPageButton)pageComponent).setBtnTxt(attrVal);
                    }
                    break;
                }
                case BTN_TYPE_ATTRIBUTE: {
                    if (pageComponent instanceof ZCPageButton) {
                        ((ZCPageButton)pageComponent).setBtnType(attrVal);
                    }
                    break;
                }
                case ACTION_TYPE_ATTRIBUTE: {
                    // An empty value or "none" creates no action at all. Any other value builds
                    // the action from the whole attribute map, not just this one attribute.
                    if (!attrVal.isEmpty() && !attrVal.equals("none")) {
                        ZCPageAction pageAction = getActionForComponent(attrMap, attrVal);
                        pageAction.setAssociatedCompoenentID(pageComponent.getComponentID());
                        pageComponent.setPageAction(pageAction);
                    }
                    break;
                }
                case BAR_HEIGHT_ATTRIBUTE :{
                    if (pageComponent instanceof ZCPageProgress){
                        ((ZCPageProgress)pageComponent).setBarHeight(attrVal);
                    }
                    break;
                }
                case MAX_PROGRESS_ATTRIBUTE:{
                    if (pageComponent instanceof ZCPageProgress){
                        ((ZCPageProgress)pageComponent).setMaxProgress(attrVal);
                    }
                    break;
                }
                case CURRENT_PROGRESS_ATTRIBUTE:{
                    if (pageComponent instanceof ZCPageProgress){
                        ((ZCPageProgress)pageComponent).setCurrentProgress(attrVal);
                    }
                    break;
                }
                case OUTER_COLOR_ATTRIBUTE:{
                    if (pageComponent instanceof ZCPageProgress){
                        ((ZCPageProgress)pageComponent).setOuterColor(attrVal);
                    }
                    break;
                }
                case INNER_COLOR_ATTRIBUTE:{
                    if (pageComponent instanceof ZCPageProgress){
                        ((ZCPageProgress)pageComponent).setInnerColor(attrVal);
                    }
                    break;
                }
            }
        }
        return pageComponent;
    }

    /**
     * Builds the action and its parameters from every attribute on the node. Keys repeated across
     * attributes overwrite each other, so the last one in map order wins.
     */
    protected ZCPageAction getActionForComponent (NamedNodeMap attrMap, String actionTypeValue) {
        PageActionType actionType = PageActionType.getActionType(actionTypeValue);
        ZCPageAction pageAction = new ZCPageAction(actionType);
        HashMap<String, String> paramsMap = new HashMap<>();

        // compType is first set as a default from the action type. A form, report or page
        // attribute later in the loop replaces it, along with linkName.
        if (actionType.equals(PageActionType.OPEN_FORM)) {
            paramsMap.put("compType", "form");
        } else if (actionType.equals(PageActionType.OPEN_REPORT)) {
            paramsMap.put("compType", "report");
        } else if (actionType.equals(PageActionType.OPEN_PAGE)) {
            paramsMap.put("compType", "page");
        }

        for (int m = 0; m < attrMap.getLength(); m++) {
            String attrName = attrMap.item(m).getNodeName();
            String attrVal = attrMap.item(m).getNodeValue();
            PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);

            switch (attrType) {
                case LINK_NAME_ATTRIBUTE: {
                    paramsMap.put("linkName", attrVal);
                    break;
                }
                case APP_LINK_NAME_ATTRIBUTE: {
                    paramsMap.put("appLinkName", attrVal);
                    break;
                }
                case LINK_ATTRIBUTE: {
                    paramsMap.put("link", attrVal);
                    break;
                }
                case ACTION_PARAM_ATTRIBUTE: {
                    // Action parameters are stored under their own attribute name, not under a
                    // fixed key. This lets several distinct parameters sit side by side.
                    paramsMap.put(attrName, attrVal);
                    break;
                }
                case FORM_ATTRIBUTE: {
                    paramsMap.put("compType", "form");
                    paramsMap.put("linkName", attrVal);
                    break;
                }
                case REPORT_ATTRIBUTE: {
                    paramsMap.put("compType", "report");
                    paramsMap.put("linkName", attrVal);
                    break;
                }
                case PAGE_ATTRIBUTE: {
                    paramsMap.put("compType", "page");
                    paramsMap.put("linkName", attrVal);
                    break;
                }
                case COMPONENT_LINK_NAME_ATTRIBUTE: {
                    // Link name, form, report, page and component link name all write "linkName".
                    // When more than one is present, only the value that comes last in map order
                    // remains.
                    paramsMap.put("linkName", attrVal);
                    break;
                }
                case FN_NAME_ATTRIBUTE: {
                    paramsMap.put("fn", attrVal);
                    break;
                }
                case TARGET_ATTRIBUTE: {
                    paramsMap.put("target", attrVal);
                    break;
                }
            }
        }
        pageAction.setParamsMap(paramsMap);
        return pageAction;
    }

    protected ZCPageText getTextObject(Node textNode) {
        // Shared attributes on the text node are applied first; the prefix and suffix children
        // below only add their own styles and values.
        ZCPageText pageText = (ZCPageText)getComponentWithProperties(new ZCPageText(1), textNode);

        NodeList childNodes = textNode.getChildNodes();
        for (int k = 0; k < childNodes.getLength(); k++) {
            Node childNode = childNodes.item(k);
            // Only the prefix and suffix cases use attrMap. Other child nodes, such as text nodes
            // that have no attributes, fall through the switch untouched.
            NamedNodeMap attrMap = childNode.getAttributes();
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
            switch (tag) {
                case PREFIX_TEXT_TAG: {
                    for (int m = 0; m < attrMap.getLength(); m++) {
                        String attrName = attrMap.item(m).getNodeName();
                        String attrVal = attrMap.item(m).getNodeValue();
                        PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
                        switch (attrType) {
                            case BOLD_ATTRIBUTE: {
                                // As with the main text, only "true" sets the style, and an
                                // existing style is never cleared.
                                if (attrVal.equals("true")) {
                                    pageText.getPrefixTextStyle().setBold(true);
                                }
                                break;
                            }
                            case ITALICS_ATTRIBUTE: {
                                if (attrVal.equals("true")) {
                                    pageText.getPrefixTextStyle().setItalic(true);
                                }
                                break;
                            }
                            case SIZE_ATTRIBUTE: {
                                pageText.setPrefixSize(attrVal);
                                break;
                            }
                            case FG_COLOR_ATTRIBUTE: {
                                pageText.setPrefixColor(attrVal);
                                break;
                            }
                            case VALUE_ATTRIBUTE: {
                                pageText.setPrefixValue(attrVal);
                                break;
                            }
                        }
                    }
                    break;
                }
                case SUFFIX_TEXT_TAG: {
                    for (int m = 0; m < attrMap.getLength(); m++) {
                        String attrName = attrMap.item(m).getNodeName();
                        String attrVal = attrMap.item(m).getNodeValue();
                        PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
                        switch (attrType) {
                            case BOLD_ATTRIBUTE: {
                                if (attrVal.equals("true")) {
                                    pageText.getSuffixTextStyle().setBold(true);
                                }
                                break;
                            }
                            case ITALICS_ATTRIBUTE: {
                                if (attrVal.equals("true")) {
                                    pageText.getSuffixTextStyle().setItalic(true);
                                }
                                break;
                            }
                            case SIZE_ATTRIBUTE: {
                                pageText.setSuffixSize(attrVal);
                                break;
                            }
                            case FG_COLOR_ATTRIBUTE: {
                                pageText.setSuffixColor(attrVal);
                                break;
                            }
                            case VALUE_ATTRIBUTE: {
                                pageText.setSuffixValue(attrVal);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        return pageText;
    }

    private ZCPageLine getLineObject(Node lineNode){
        ZCPageLine pageLine = (ZCPageLine)getComponentWithProperties(new ZCPageLine(7), lineNode);
        return pageLine;
    }

    private ZCPageButton getButtonObject(Node buttonNode) {
        ZCPageButton pageButton = (ZCPageButton)getComponentWithProperties(new ZCPageButton(8), buttonNode);
        return pageButton;
    }
}
