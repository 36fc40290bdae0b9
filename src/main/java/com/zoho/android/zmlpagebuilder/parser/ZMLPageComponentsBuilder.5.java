package com.zoho.android.zmlpagebuilder.parser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.FloatingMenuItem;
import com.zoho.android.zmlpagebuilder.util.FontIconDrawable;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.PageBuilderAttributes;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPagePanel;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRichText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageSection;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTable;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageBuilderHelper;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ZMLPageComponentsBuilder {
    private int linearLayoutParam = 0;

    protected AppCompatActivity act;
    protected Fragment fragment = null;
    private NestedScrollView rootScroll = null;
    protected ZMLPageBuilderHelper pageBuilderHelper = null;

    /**
     * Set when the UI is built for printing; dp values are then scaled by printWidthRatio.
     */
    protected boolean isFromPrint;

    private double printWidthRatio;

    /**
     * Theme color used for the floating action buttons and menu.
     */
    private int themeColor = Color.BLACK;

    /**
     * Fills the idValuesMap of sections already built, matched by sequence number, and returns the
     * same list changed in place. Nodes other than the panel values tag are ignored.
     */
    private List<ZCPageSection> getValuesForSection(List<ZCPageSection> sections, Node panelNode) {
        NodeList childNodes = panelNode.getChildNodes();
        for (int k = 0; k < childNodes.getLength(); k++) {
            Node childNode = childNodes.item(k);
            String tagName = childNode.getNodeName();
            PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
            switch (tag) {
                case PANEL_VALUES_TAG:
                    NodeList panelValueNodes = childNode.getChildNodes();
                    for (int l = 0; l < panelValueNodes.getLength(); l++) {
                        Node valueNode = panelValueNodes.item(l);
                        NamedNodeMap attrMap = valueNode.getAttributes();
                        ZCPageSection pageSection = null;
                        // Only value nodes carrying the section attribute select a section. Others
                        // leave pageSection null and are skipped. A non-numeric section value
                        // throws NumberFormatException.
                        if (attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.VALUE_SECTION_ATTRIBUTE)) != null) {
                            String seqStr = attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.VALUE_SECTION_ATTRIBUTE)).getNodeValue();
                            int seqNum = Integer.parseInt(seqStr);
                            for (int i = 0; i < sections.size(); i++) {
                                pageSection = sections.get(i);
                                if (pageSection.getSequenceNum() == seqNum) {
                                    break;
                                }
                            }
                        }
                        if (pageSection != null) {
                            HashMap<String, Object> idValuesMap = pageSection.getIdValuesMap();
                            String id = "";
                            String value = "";
                            // A missing value attribute stores an empty string under the id.
                            for (int m = 0; m < attrMap.getLength(); m++) {
                                String attrName = attrMap.item(m).getNodeName();
                                PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
                                switch (attrType) {
                                    case ID_ATTRIBUTE:
                                        id = attrMap.item(m).getNodeValue();
                                        break;
                                    case SECTION_VALUE_ATTRIBUTE:
                                        value = attrMap.item(m).getNodeValue();
                                        break;
                                    default:// Do nothing
                                        break;
                                }
                            }
                            // An entry with an empty id is dropped. A repeated id overwrites the
                            // earlier value.
                            if (!(id.isEmpty())) {
                                idValuesMap.put(id, value);
                            }
                            pageSection.setIdValuesMap(idValuesMap);
                        }
                    }
                    break;
                default:// Do nothing
                    break;
            }
        }
        return sections;
    }

    /**
     * The value must be a String URL, or the cast throws. The cache is keyed by that string and
     * checked first. A miss opens an HttpURLConnection on the calling thread, which Android
     * rejects on the main thread. Malformed URLs and I/O failures are printed and return null.
     */
    protected Object getBitmapForImageView(Object value) {
        Bitmap myBitmap;
        String afterDecode;
        afterDecode = (String) value;
        myBitmap = getBitmapFromMemCache(afterDecode);
        if (myBitmap == null) {
            try {
                URL url = new URL(afterDecode);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input;
                // A non-200 response has its error body decoded instead. decodeStream returns null
                // when the body is not an image.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    input = connection.getErrorStream();
                } else {
                    input = connection.getInputStream();
                }
                myBitmap = BitmapFactory.decodeStream(input);
                addBitmapToMemoryCache(afterDecode, myBitmap);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return myBitmap;
    }

    /**
     * Each child node becomes one section, in document order.
     */
    private List<ZCPageSection> getSectionsForPanel(Node sectionsNode) {
        List<ZCPageSection> sections = new ArrayList<>();
        NodeList childNodes = sectionsNode.getChildNodes();
        for (int k = 0; k < childNodes.getLength(); k++) {
            Node sectionNode = childNodes.item(k);
            ZCPageSection section = getIndividualSection(sectionNode);
            sections.add(section);
        }
        return sections;
    }

    /**
     * Reads only the background color and sequence attributes. Others are ignored. A non-numeric
     * sequence throws NumberFormatException.
     */
    private ZCPageSection getIndividualSection(Node sectionNode) {
        ZCPageSection pageSection = new ZCPageSection();
        NamedNodeMap attrMap = sectionNode.getAttributes();
        for (int m = 0; m < attrMap.getLength(); m++) {
            String attrName = attrMap.item(m).getNodeName();
            PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
            switch (attrType) {
                case BG_COLOR_ATTRIBUTE:
                    String bgColor = attrMap.item(m).getNodeValue();
                    pageSection.setBgColor(bgColor);
                    break;
                case SECTION_SEQUENCE_ATTRIBUTE:
                    String seqVal = attrMap.item(m).getNodeValue();
                    int seqNo = Integer.parseInt(seqVal);
                    pageSection.setSequenceNum(seqNo);
                    break;
                default:// Do nothing
                    break;
            }
        }
        return pageSection;
    }

    /**
     * Tags not listed here return null. Row and panel-row share one builder, as do column and
     * panel-column, and embed and DSP. Form, report and custom module pass their tag name so one
     * builder serves all three.
     */
    private Object getComponentToBeAdded(PageBuilderTags tag, Node childNode) {
        Object toReturn = null;
        switch (tag) {
            case TEXT_TAG:
                toReturn = getTextObject(childNode);
                break;
            case IMAGE_TAG:
                toReturn = getImageObject(childNode);
                break;
            case ROW_TAG:
            case PANEL_ROW_TAG:
                toReturn = getIndividualRow(childNode);
                break;
            case COLUMN_TAG:
            case PANEL_COLUMN_TAG:
                toReturn = getIndividualColumn(childNode);
                break;
            case LINE_TAG:
                toReturn = getLineObject(childNode);
                break;
            case BUTTON_TAG:
                toReturn = getButtonObject(childNode);
                break;
            case PROGRESS_TAG:
                toReturn = getProgressObject(childNode);
                break;
            case SPACER_TAG:
                toReturn = getSpacerObject(childNode);
                break;
            case PANEL_TAG:
                toReturn = getIndividualPanel(childNode);
                break;
            case LIST_TAG:
                toReturn = getIndividualList(childNode);
                break;
            case CHART_TAG:
                toReturn = getGraphObject(childNode);
                break;
            case RICHTEXT_TAG:
                toReturn = getRichTextObject(childNode);
                break;
            case EMBED_TAG:
            case DSP_TAG:
                toReturn = getEmbedObject(childNode);
                break;
            case FORM_TAG:
            case REPORT_TAG:
            case CUSTOM_MODULE_TAG:
                toReturn = getExternalModuleObject(childNode, PageBuilderTags.getTagType(tag));
                break;
            case TABLE_TAG:
                toReturn = getTableObject(childNode);
                break;
            case TAB_VIEW_TAG:
                toReturn = getTabViewObject(childNode);
                break;
        }
        return toReturn;
    }

    /**
     * A null source returns null instead of throwing. Every parse failure is rethrown as
     * MarkUpException carrying the parser's message.
     */
    public static Document stringToDocument(String xmlSource) throws MarkUpException {
        Document document = null;
        if (xmlSource != null) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringElementContentWhitespace(true);
            // Keep external entities from being resolved while parsing
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // Feature not supported by this parser
            }
            try {
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                // Encodes as UTF-8 so the bytes handed to the parser are the same for every device
                // default charset.
                InputStream input = new ByteArrayInputStream(xmlSource.getBytes("UTF-8"));
                document = docBuilder.parse(input);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                String message = e.getMessage();
                // Drops the text from four characters before "java.io.StringReader" onward,
                // keeping only the leading part of the message.
                if (message.contains("java.io.StringReader")) {
                    String javaIOStringReader = "java.io.StringReader";
                    message = message.substring(0, message.indexOf(javaIOStringReader) - 4);
                }
                throw new MarkUpException(message);
            } catch (SAXException e) {
                e.printStackTrace();
                String message = e.getMessage();
                throw new MarkUpException(message);
            } catch (IOException e) {
                e.printStackTrace();
                String message = e.getMessage();
                if (message.contains("java.io.StringReader")) {
                    String javaIOStringReader = "java.io.StringReader";
                    message = message.substring(0, message.indexOf(javaIOStringReader) - 4);
                }
                throw new MarkUpException(message);
            }
        }
        return document;
    }

    /**
     * Keeps only digits and dots, then multiplies by screen density and rounds up. For example
     * "10.5dp" at density 1.5 gives 15.75, which becomes 16. When printing with a ratio of 0.8,
     * 15.75 becomes 12.6 and is cut to 12 before rounding up, so the result is 12. Any minus sign
     * is stripped, so "-5" is read as 5. Empty or digit-free input, or text like "1.2.3", throws
     * NumberFormatException, which is caught, and 0 is returned.
     */
    public int getDPValue(String dpValue) {
        int margin = 0;
        try {
            String s = dpValue.replaceAll("[^\\d.]", "");
            float d = act.getResources().getDisplayMetrics().density;
            double dpIntVal = Double.parseDouble(s);
            dpIntVal = dpIntVal * d;
            if (isFromPrint) {
                dpIntVal = (int) (printWidthRatio * dpIntVal);
            }
            margin = (int) Math.ceil(dpIntVal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return margin;
    }

    /**
     * Serialises a node to text with a default transformer, or returns null if the transform
     * fails.
     */
    private String getString(Node node) {
        try {
            DOMSource domSource = new DOMSource(node);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, result);
            return writer.toString();
        } catch (TransformerException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the row and each child tagged "column" back to WRAP_CONTENT, then rebuilds or recurses
     * depending on what the column's ZCPageColumn holds. Only the first non-empty kind is handled,
     * in the order panels, components, graph, rich text, tables. Children without both tags are
     * left as they are.
     */
    public void resetAllViews(View rowView, ZCPageRow pageRow) {
        rowView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int rowChildCount = ((ViewGroup) rowView).getChildCount();
        for (int i = 0; i < rowChildCount; i++) {
            View columnView = ((ViewGroup) rowView).getChildAt(i);
            if (columnView.getTag(R.id.layout_tag) != null) {
                if (columnView.getTag(R.id.layout_tag).equals("column")) {
                    columnView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (columnView.getTag(R.id.page_component_object_tag) != null) {
                        if (columnView.getTag(R.id.page_component_object_tag) instanceof ZCPageColumn) {
                            ZCPageColumn pageColumn = (ZCPageColumn) columnView.getTag(R.id.page_component_object_tag);
                            if (pageColumn.getPanels().size() > 0) {
                                List<ZCPagePanel> pagePanels = pageColumn.getPanels();
                                for (int j = 0; j < pagePanels.size(); j++) {
                                    ZCPagePanel pagePanel = pagePanels.get(j);
                                    View toAddFromTag = null;
                                    try {
                                        // If building a panel's view throws, the exception is
                                        // printed and only that panel is skipped.
                                        toAddFromTag = getViewToBeAdded(pagePanel, linearLayoutParam, columnView, false);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    if (toAddFromTag != null) {
                                        // Copies into new locals because columnView is reassigned
                                        // further down in this loop, so the anonymous Runnable
                                        // cannot capture it directly.
                                        View parent = columnView;
                                        View child = toAddFromTag;
                                        // runOnUiThread runs at once on the UI thread and is
                                        // posted otherwise, so the column's content may change
                                        // only after this method returns.
                                        act.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((ViewGroup) parent).removeAllViews();
                                                ((ViewGroup) parent).addView(child);
                                            }
                                        });
                                    }
                                }
                            } else if (pageColumn.getPageComponents().size() > 0) {
                                int columnChildCount = ((ViewGroup) columnView).getChildCount();
                                for (int j = 0; j < columnChildCount; j++) {
                                    View childRowView = ((ViewGroup) columnView).getChildAt(j);
                                    if (childRowView.getTag(R.id.layout_tag) != null) {
                                        if (childRowView.getTag(R.id.layout_tag).equals("row")) {
                                            if (childRowView.getTag(R.id.page_component_object_tag) != null) {
                                                if (childRowView.getTag(R.id.page_component_object_tag) instanceof ZCPageRow) {
                                                    ZCPageRow childPageRow = (ZCPageRow) childRowView.getTag(R.id.page_component_object_tag);
                                                    // Nested rows are reset recursively with the same
                                                    // rules as top-level rows.
                                                    resetAllViews(childRowView, childPageRow);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (pageColumn.getGraph() != null) {
                                // For a graph column, the column's first child is also reset to
                                // WRAP_CONTENT.
                                columnView = ((ViewGroup) columnView).getChildAt(0);
                                columnView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            } else if (pageColumn.getPageRichTxt().size() > 0) {
                                List<ZCPageRichText> pageRichTxts = pageColumn.getPageRichTxt();
                                // Assumes the column has one child per rich text entry, in the
                                // same order.
                                for (int j = 0; j < pageRichTxts.size(); j++) {
                                    ((ViewGroup) columnView).getChildAt(j).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                            } else if (pageColumn.getPageTables().size() > 0) {
                                List<ZCPageTable> pageTables = pageColumn.getPageTables();
                                for (int j = 0; j < pageTables.size(); j++) {
                                    ZCPageTable pageTable = pageTables.get(j);
                                    View toAddFromTag = null;
                                    try {
                                        toAddFromTag = getViewToBeAdded(pageTable, linearLayoutParam, columnView, false);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    if (toAddFromTag != null) {
                                        View parent = columnView;
                                        View child = toAddFromTag;
                                        act.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((ViewGroup) parent).removeAllViews();
                                                ((ViewGroup) parent).addView(child);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects the container's first child to be the layout holding the page rows, as built by
     * buildCreatorPageUI. Only children tagged with a ZCPageRow are reset and observed again.
     */
    public void reAdjustCreatorPageUI(ViewGroup rootContainer) {
        ViewGroup scrollLinearLayout = (ViewGroup) rootContainer.getChildAt(0);
        int childCount = scrollLinearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View rowView = scrollLinearLayout.getChildAt(i);
            if (rowView.getTag(R.id.page_component_object_tag) != null) {
                if (rowView.getTag(R.id.page_component_object_tag) instanceof ZCPageRow) {
                    ZCPageRow pageRow = (ZCPageRow) rowView.getTag(R.id.page_component_object_tag);
                    resetAllViews(rowView, pageRow);
                    attachViewTreeObserverToRow((ViewGroup) rowView, "width");
                }
            }
        }
    }

    /**
     * Make the root {@link NestedScrollView} to scroll to the top.
     */
    public void scrollToTop() {
        // rootScroll is set only by buildCreatorPageUI, so this must not be called before it.
        rootScroll.smoothScrollTo(0, 0);
    }

    /**
     * Create the View tree for Page in which the {@link NestedScrollView} will serve as the
     * parent and the children for this parent will be the View Tree that is created for the individual
     * {@link ZCPageRow} objects which will form the Page.
     *
     * @param zcPage
     * @return a {@link View} that was constructed from {@link ZCPage#getPageRows()}.
     */

    public View buildCreatorPageUI(ZCPage zcPage) {
        rootScroll = new NestedScrollView(act);
        rootScroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A fixed default background, replaced when the page gives a non-empty color.
        rootScroll.setBackgroundColor(getColorValueToSet("#f2f4f5"));
        // With clipping off, content still draws into the 45dp bottom padding added below while
        // scrolling.
        rootScroll.setClipToPadding(false);
        if (!(zcPage.getBgColor().isEmpty())) {
            rootScroll.setBackgroundColor(getColorValueToSet(zcPage.getBgColor()));
        }
        pageBuilderHelper.enablePullToRefreshInPage(fragment, true);
        ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // At the top, pull-to-refresh is on and back-to-top is hidden. Anywhere else it is
                // the other way round, so the two gestures never compete.
                if (rootScroll.getScrollY() == 0) {
                    pageBuilderHelper.setVisibilityForBackToTopLayout(fragment, false);
                    pageBuilderHelper.enablePullToRefreshInPage(fragment, true);
                } else {
                    pageBuilderHelper.setVisibilityForBackToTopLayout(fragment, true);
                    pageBuilderHelper.enablePullToRefreshInPage(fragment, false);
                }
            }
        };
        // The scroll listener is added on first touch instead of at build time. If the stored
        // observer has stopped being alive, the listener is moved to the view's current observer.
        // Returning false lets the touch still reach the scroll view.
        rootScroll.setOnTouchListener(new View.OnTouchListener() {
            private ViewTreeObserver observer;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (observer == null) {
                    observer = rootScroll.getViewTreeObserver();
                    observer.addOnScrollChangedListener(onScrollChangedListener);
                } else if (!observer.isAlive()) {
                    observer.removeOnScrollChangedListener(onScrollChangedListener);
                    observer = rootScroll.getViewTreeObserver();
                    observer.addOnScrollChangedListener(onScrollChangedListener);
                }
                return false;
            }
        });
        rootScroll.addView(getViewForMainLayoutObject(zcPage.getPageRows(), true, false));
        // The bottom padding is converted to pixels like other sizes, so it scales with density
        // and with the print ratio.
        rootScroll.setPadding(0, 0, 0, getDPValue("45"));
        View viewToReturn = rootScroll;
        // With floating actions enabled, the returned view is a FrameLayout wrapping the scroll
        // view, not the scroll view itself. The menu sits bottom-right, 6dp from the right and
        // 10dp from the bottom.
        if (zcPage.isFloatingMenuActionsEnabled()) {
            FrameLayout floatingContainer = new FrameLayout(act);
            floatingContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            floatingContainer.addView(rootScroll);
            View floatingMenuLayout = getFloatingMenuLayout(zcPage);
            if (floatingMenuLayout != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, getDPValue("6"), getDPValue("10"));
                floatingContainer.addView(floatingMenuLayout, params);
            }
            viewToReturn = floatingContainer;
        }
        return viewToReturn;
    }

    /**
     * Returns null when there are no items. A single item becomes a standalone normal-size button.
     * Two or more become a menu of mini buttons in list order.
     */
    protected View getFloatingMenuLayout(ZCPage zcPage) {
        View view = null;
        List<FloatingMenuItem> floatingMenuItems = zcPage.getFloatingMenuItems();
        if (floatingMenuItems != null && floatingMenuItems.size() > 0) {
            if (floatingMenuItems.size() == 1) {
                view = getFloatingActionBtn(floatingMenuItems.get(0), true, null);
            } else {
                FloatingActionMenu floatingActionMenu = new FloatingActionMenu(act);
                floatingActionMenu.setMenuBgColor(themeColor, false);
                // Below two values must be applied in pixels
                floatingActionMenu.setButtonSpacing(getDPValue("4"));
                floatingActionMenu.setLabelSpacing(getDPValue("8"));
                floatingActionMenu.setMenuBtnToggleClickListner(true);
                for (final FloatingMenuItem floatingMenuItem : floatingMenuItems) {
                    floatingActionMenu.addMenuButton(getFloatingActionBtn(floatingMenuItem, false, floatingActionMenu));
                }
                view = floatingActionMenu;
            }
        }
        return view;
    }

    /**
     * Single buttons get 7dp elevation and an 18-size icon, menu buttons 3dp and 16. Both use the
     * theme color and a white icon.
     */
    protected FloatingActionButton getFloatingActionBtn(final FloatingMenuItem floatingMenuItem, final boolean isSingleAction, final FloatingActionMenu floatingActionMenu) {
        FloatingActionButton floatingActionButton = new FloatingActionButton(act);
        floatingActionButton.setButtonSize(isSingleAction ? FloatingActionButton.SIZE_NORMAL : FloatingActionButton.SIZE_MINI);
        floatingActionButton.setElevationCompat(isSingleAction ? getDPValue("7") : getDPValue("3"));
        floatingActionButton.setLabelText(floatingMenuItem.getLabel());
        floatingActionButton.setDefaultBgColor(themeColor, false);
        floatingActionButton.setImageDrawable(new FontIconDrawable(act, floatingMenuItem.getIconUnicode(), isSingleAction ? 18 : 16, Color.WHITE, pageBuilderHelper.getTypefaceForPageComponent(true, act)));
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing if the item has no page action or there is no helper. In
                // a menu, the menu is closed before the action runs.
                if (floatingMenuItem.getPageAction() != null) {
                    if (pageBuilderHelper != null) {
                        // Close the Menu
                        if (!isSingleAction) {
                            if (floatingActionMenu != null) {
                                floatingActionMenu.close(true);
                            }
                        }
                        pageBuilderHelper.executePageAction(floatingMenuItem.getPageAction(), act, fragment);
                    }
                }
            }
        });
        return floatingActionButton;
    }
}
