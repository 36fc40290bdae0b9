package com.zoho.android.zmlpagebuilder.parser;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageEmbed;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageExternalModule;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGraph;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageList;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPagePanel;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRichText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTabView;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTable;
import java.util.List;

public class ZMLPageComponentsBuilder {
    protected AppCompatActivity act;
    private String xPath = "";
    private int linearLayoutParam = 0;
    private String displayType = "card";

    // After layout, stretches the columns of a row and their panels, rich texts and charts to the row's height
    private void adjustHeightPropertiesForView(final ViewGroup ll) {
        ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before resizing anything. The setLayoutParams calls
                // below trigger another layout pass, and a listener that stayed registered would
                // fire again and again. removeOnGlobalLayoutListener only exists from JELLY_BEAN,
                // so older versions use the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int height = ll.getHeight();
                int childCount = ll.getChildCount();
                for (int m = 0; m < childCount; m++) {
                    View rowChild = ll.getChildAt(m);
                    // Only children tagged as columns are stretched; any other child of the row
                    // keeps its measured height.
                    if (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.COLUMN_TAG))) {
                        ViewGroup.LayoutParams colParams = rowChild.getLayoutParams();
                        int rowChildHeight = rowChild.getHeight();
                        // Heights only ever grow. A column already taller than the row keeps its
                        // own height.
                        if (rowChildHeight < height) {
                            colParams.height = height;
                        }
                        // From here on, height is the space inside the column's top and bottom
                        // padding, and the column's children are sized to it.
                        height = height - (rowChild.getPaddingTop() + rowChild.getPaddingBottom());
                        rowChild.setLayoutParams(colParams);
                        int columnChildCount = ((ViewGroup) rowChild).getChildCount();
                        for (int k = 0; k < columnChildCount; k++) {
                            View columnChild = ((ViewGroup) rowChild).getChildAt(k);
                            if (columnChild.getTag(R.id.layout_tag) != null && columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.PANEL_TAG))) {
                                ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                                int columnChildHeight = columnChild.getHeight();
                                if (columnChildHeight < height) {
                                    panelParams.height = height;
                                }
                                columnChild.setLayoutParams(panelParams);
                                int panelChildCount = ((ViewGroup) columnChild).getChildCount();
                                // Two children means a title followed by a content container. The
                                // container gets what is left below the title, e.g. height 600 and
                                // title 80 give 520, and its children are stretched to that.
                                if (panelChildCount == 2) {
                                    View panelContainerChild = ((ViewGroup) columnChild).getChildAt(1);
                                    View panelTitleChild = ((ViewGroup) columnChild).getChildAt(0);
                                    int panelTitleHeight = panelTitleChild.getHeight();
                                    int containerHeight = height - panelTitleHeight;
                                    ViewGroup.LayoutParams panelContainerChildParams = panelContainerChild.getLayoutParams();
                                    panelContainerChildParams.height = containerHeight;
                                    panelContainerChild.setLayoutParams(panelContainerChildParams);
                                    panelChildCount = ((ViewGroup) panelContainerChild).getChildCount();
                                    for (int l = 0; l < panelChildCount; l++) {
                                        View panelChild = ((ViewGroup) panelContainerChild).getChildAt(l);
                                        int sectionInnerChildHeight = panelChild.getHeight();
                                        if (sectionInnerChildHeight < containerHeight) {
                                            ViewGroup.LayoutParams sectionInnerChildParams = panelChild.getLayoutParams();
                                            sectionInnerChildParams.height = containerHeight;
                                            panelChild.setLayoutParams(sectionInnerChildParams);
                                        }
                                    }
                                } else {
                                    // Without a title, every direct child of the panel is
                                    // stretched to the full inner height.
                                    for (int l = 0; l < panelChildCount; l++) {
                                        View panelChild = ((ViewGroup) columnChild).getChildAt(l);
                                        int sectionInnerChildHeight = panelChild.getHeight();
                                        if (sectionInnerChildHeight < height) {
                                            ViewGroup.LayoutParams sectionInnerChildParams = panelChild.getLayoutParams();
                                            sectionInnerChildParams.height = height;
                                            panelChild.setLayoutParams(sectionInnerChildParams);
                                        }
                                    }
                                }
                            } else if (columnChild.getTag(R.id.layout_tag) != null && columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.ROW_TAG))) {
                                ViewGroup.LayoutParams rowParams = columnChild.getLayoutParams();
                                ((LinearLayout.LayoutParams) rowParams).weight = 1;
                                columnChild.setLayoutParams(rowParams);
                                adjustHeightPropertiesForView((ViewGroup) columnChild);
                            } else if (columnChild.getTag(R.id.layout_tag) != null && columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.RICHTEXT_TAG))) {
                                ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                                int columnChildHeight = columnChild.getHeight();
                                if (columnChildHeight < height) {
                                    panelParams.height = height;
                                }
                                columnChild.setLayoutParams(panelParams);
                            } else if (columnChild.getTag(R.id.layout_tag) != null && columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.CHART_TAG))) {
                                ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                                int columnChildHeight = columnChild.getHeight();
                                if (columnChildHeight < height) {
                                    panelParams.height = height;
                                    // A single child is the chart itself, so it loses only the
                                    // padding, e.g. 500 minus 10 top and 10 bottom gives 480.
                                    if (((ViewGroup) columnChild).getChildCount() == 1) {
                                        int graphHeight = height - (columnChild.getPaddingTop() + columnChild.getPaddingBottom());
                                        View chart = ((ViewGroup) columnChild).getChildAt(0);
                                        chart.setMinimumHeight(graphHeight);
                                        // The chart gets the minimum height, and the same value is
                                        // also kept on it under chart_minimum_height_tag.
                                        chart.setTag(R.id.chart_minimum_height_tag, graphHeight);
                                    } else if (((ViewGroup) columnChild).getChildCount() == 2) {
                                        View containerLayout = ((ViewGroup) columnChild).getChildAt(1);
                                        View titleLayout = ((ViewGroup) columnChild).getChildAt(0);
                                        int titleHeight = titleLayout.getHeight();
                                        // With a title, both the title height and the padding are
                                        // subtracted, e.g. 500 - 60 - 20 = 420. The chart is the
                                        // first child of the container.
                                        int graphHeight = height - titleHeight;
                                        graphHeight = graphHeight - (columnChild.getPaddingTop() + columnChild.getPaddingBottom());
                                        View chart = ((ViewGroup) containerLayout).getChildAt(0);
                                        chart.setMinimumHeight(graphHeight);
                                        chart.setTag(R.id.chart_minimum_height_tag, graphHeight);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Builds one column of a row. Because of the else-if chain, only the first non-empty content
     * kind is added, in this order: rows, panels, graph, rich text, embed, external module, lists,
     * tables, tab. Any failure is rethrown as MarkUpException.
     */
    private View getColumnLayoutToAdd(ZCPageColumn pageColumn, int paramInt, View parentContainer) throws MarkUpException {
        CustomLinearLayout ll = new CustomLinearLayout(act);//creating a layout
        // The height pass matches this tag against PageBuilderTags.getTagType(COLUMN_TAG). If the
        // two differ, the column is never stretched to its row's height.
        ll.setTag(R.id.layout_tag, "column");//setting tag for layout, to identify later if needed
        ll.setTag(R.id.page_component_object_tag, pageColumn);//setting page component object to the view
        ll.setClipChildren(true);
        try {
            // Width 0 with weight 1 makes sibling columns share the row's width in proportion to
            // their weights, equally when all are 1.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));//applying layout params
            params.weight = 1;
            // The result is cast back, so it must be a CustomLinearLayout. Otherwise the cast
            // fails and is reported through the MarkUpException below.
            ll = (CustomLinearLayout) getViewWithParams(pageColumn, params, ll);
            // Horizontal is the default; only stacked rows switch to vertical.
            ll.setOrientation(LinearLayout.HORIZONTAL);
            //rows addition
            if (pageColumn.getPageComponents().size() > 0) {
                ll.setOrientation(LinearLayout.VERTICAL);
                List<ZCPageComponent> pageRows = pageColumn.getPageComponents();
                View toAddFromTag;
                for (int j = 0; j < pageRows.size(); j++) {
                    ZCPageComponent pageROw = pageRows.get(j);
                    toAddFromTag = getViewToBeAdded(pageROw, linearLayoutParam, ll, false);
                    if (toAddFromTag != null) {
                        // The gap goes only between stacked items, never above the first one. The
                        // value 20 is set directly in pixels, not through getDPValue.
                        if (ll.getChildCount() > 0) {
                            ((LinearLayout.LayoutParams) toAddFromTag.getLayoutParams()).topMargin = 20;
                        }
                        ll.addView(toAddFromTag);
                    }
                }
            }
            //panels addition
            else if (pageColumn.getPanels().size() > 0) {
                List<ZCPagePanel> pagePanels = pageColumn.getPanels();
                View toAddFromTag;
                for (int j = 0; j < pagePanels.size(); j++) {
                    ZCPagePanel pagePanel = pagePanels.get(j);
                    // A card panel without a title gives the whole column a 2dp padding. This is
                    // set again for each such panel, always to the same value.
                    if (pagePanel.isCard() && !pagePanel.isTitleEnabled()) {
                        int paddingVal = getDPValue("2");
                        ll.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);
                    }
                    toAddFromTag = getViewToBeAdded(pagePanel, linearLayoutParam, ll, false);
                    if (toAddFromTag != null) {
                        if (ll.getChildCount() > 0) {
                            LinearLayout.LayoutParams linLayoutParams = (LinearLayout.LayoutParams) toAddFromTag.getLayoutParams();
                            toAddFromTag.setLayoutParams(linLayoutParams);
                        }
                        ll.addView(toAddFromTag);
                    }
                }
            }
            //graph addition
            else if (pageColumn.getGraph() != null) {
                ZCPageGraph pageGraph = pageColumn.getGraph();
                // Here the padding depends on the builder-wide displayType, not on a per-component
                // card flag as with panels.
                if ("card".equals(displayType) && !pageGraph.isTitleEnabled()) {
                    int paddingVal = getDPValue("2");
                    ll.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);
                }
                View toAddFromTag = getViewToBeAdded(pageGraph, linearLayoutParam, ll, false);
                if (toAddFromTag != null) {
                    ll.addView(toAddFromTag);
                }
            }
            //richtext addition
            else if (pageColumn.getPageRichTxt().size() > 0) {
                List<ZCPageRichText> pageRichTxts = pageColumn.getPageRichTxt();
                View toAddFromTag;
                for (int j = 0; j < pageRichTxts.size(); j++) {
                    ZCPageRichText pageRichTxt = pageRichTxts.get(j);
                    toAddFromTag = getViewToBeAdded(pageRichTxt, linearLayoutParam, ll, false);
                    if (toAddFromTag != null) {
                        if (ll.getChildCount() > 0) {
                            ((LinearLayout.LayoutParams) toAddFromTag.getLayoutParams()).topMargin = 20;
                        }
                        ll.addView(toAddFromTag);
                    }
                }
            }
            //embeds addition
            else if (pageColumn.getPageEmbed() != null) {
                ZCPageEmbed pageEmbed = pageColumn.getPageEmbed();
                if ("card".equals(displayType) && !pageEmbed.isTitleEnabled()) {
                    int paddingVal = getDPValue("2");
                    ll.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);
                }
                View toAddFromTag = getViewToBeAdded(pageEmbed, linearLayoutParam, ll, false);
                if (toAddFromTag != null) {
                    ll.addView(toAddFromTag);
                }
            }
            //external module addition
            else if (pageColumn.getPageExternalModule() != null) {
                ZCPageExternalModule pageExternalModule = pageColumn.getPageExternalModule();
                if ("card".equals(displayType) && !pageExternalModule.isTitleEnabled()) {
                    int paddingVal = getDPValue("2");
                    ll.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);
                }
                View toAddFromTag = getViewToBeAdded(pageExternalModule, linearLayoutParam, ll, false);
                if (toAddFromTag != null) {
                    ll.addView(toAddFromTag);
                }
            }
            //list addition
            else if (pageColumn.getPageLists().size() > 0) {
                List<ZCPageList> pageLists = pageColumn.getPageLists();
                View toAddFromTag;
                for (int j = 0; j < pageLists.size(); j++) {
                    ZCPageList pageList = pageLists.get(j);
                    toAddFromTag = getViewToBeAdded(pageList, linearLayoutParam, ll, false);
                    if (toAddFromTag != null) {
                        if (ll.getChildCount() > 0) {
                            ((LinearLayout.LayoutParams) toAddFromTag.getLayoutParams()).topMargin = 20;
                        }
                        ll.addView(toAddFromTag);
                    }
                }
            }
            //table addition
            else if (pageColumn.getPageTables().size() > 0) {
                List<ZCPageTable> pageTables = pageColumn.getPageTables();
                View toAddFromTag;
                for (int j = 0; j < pageTables.size(); j++) {
                    ZCPageTable pageTable = pageTables.get(j);
                    toAddFromTag = getViewToBeAdded(pageTable, linearLayoutParam, ll, false);
                    if (toAddFromTag != null) {
                        if (ll.getChildCount() > 0) {
                            ((LinearLayout.LayoutParams) toAddFromTag.getLayoutParams()).topMargin = 20;
                        }
                        ll.addView(toAddFromTag);
                    }
                }
            }
            //tab addition
            else if (pageColumn.getPageTab() != null) {
                ZCPageTabView pageTabView = pageColumn.getPageTab();
                if ("card".equals(displayType) && !pageTabView.isTitleEnabled()) {
                    int paddingVal = getDPValue("2");
                    ll.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);
                }
                View toAddFromTag = getViewToBeAdded(pageTabView, linearLayoutParam, ll, false);
                if (toAddFromTag != null) {
                    ll.addView(toAddFromTag);
                }
            }
            // Children may draw into the column's padding instead of being clipped at it.
            ll.setClipToPadding(false);
            return ll;
        } catch (Exception e) {
            // Every exception, including a MarkUpException raised deeper down, is rewrapped. Only
            // the message survives, and the current xPath is attached to locate the failing
            // markup.
            e.printStackTrace();
            MarkUpException markUpException = new MarkUpException(e.getMessage());
            markUpException.setxPathMessage(xPath);
            throw markUpException;
        }
    }
}
