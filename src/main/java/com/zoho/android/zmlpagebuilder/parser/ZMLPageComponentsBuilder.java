package com.zoho.android.zmlpagebuilder.parser;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import com.github.mikephil.charting.utils.Utils;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.PageBuilderAttributes;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageAction;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageButton;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageEmbed;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageExternalModule;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGraph;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLine;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageList;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPagePanel;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageProgress;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageSpacer;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTabView;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTable;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageBuilderHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns ZML markup into page objects: reads the page head and body, collects
 * actions, and assembles rows and components from the DOM.
 */
public class ZMLPageComponentsBuilder {

	private Document document = null;
	private String xPath = "";
	private int linearLayoutParam = 0;
	private int relativeLayoutParam = 1;

	protected AppCompatActivity act;
	protected Fragment fragment = null;
	private NestedScrollView rootScroll = null;
	private Dialog currentDialog = null;
	private String displayType = "card";

	protected boolean isRecordParsing = false;
	protected boolean isRecordListing = true;
	protected List<ZCPageComponent> externalDataComps;

	protected List<String> fieldTags = new ArrayList<String>();

	protected ZMLPageBuilderHelper pageBuilderHelper = null;


	protected static final String PLAINVIEW_BORDER_COLOR = "#d0d0d0";
	protected static final String PLAINVIEW_BORDER_COLOR_PRINT = "#efefef";
	protected static final String PLAINVIEW_BORDER_WIDTH = "0.6";
	protected static final int X_AXIS_LABEL_ROTATION_DEGREE = 65;
	protected static final boolean IS_LAYOUT_OPTIMIZATION_ENABLED = false;
	protected boolean isFromPrint;
	protected int printPageWidth;
	private float scale = 1.0f;
	private double printWidthRatio;
	private double printHeightRatio;
	private boolean isExternalHtmlView = true;

	private int viewId = 1000;
	private int themeColor = Color.BLACK;



	private boolean isZMLPagePrint = true;

	private LruCache<Object, Bitmap> mMemoryCache;


	public ZMLPageComponentsBuilder() {
		// Bitmap cache sized to an eighth of the available heap, in kilobytes
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
		int cacheSize = maxMemory / 8;
		mMemoryCache = new LruCache<Object, Bitmap>(cacheSize) {
			@Override
			@RequiresApi(api = 12)
			protected int sizeOf(Object key, Bitmap bitmap) {
				// Entries are weighed in KB so they use the same unit as the budget. A 100x100
				// ARGB_8888 bitmap is 40000 bytes, which counts as 39.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public void setActivity(AppCompatActivity activity) {
		this.act = activity;
		// Layout scale follows screen density. This must be called before building anything that
		// needs act.
		this.scale = this.act.getResources().getDisplayMetrics().density;
		// The charting library's utilities need a context before charts are measured.
		Utils.init(activity);
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setPageBuilderHelper(ZMLPageBuilderHelper pageBuilderHelper, int themeColor) {
		this.pageBuilderHelper = pageBuilderHelper;
		this.themeColor = themeColor;
	}

	public ZMLPageBuilderHelper getPageBuilderHelper() {
		return pageBuilderHelper;
	}

	public void logLargeString(String str) {
	}

	/**
	 * Reads a fixed file from the public Documents directory. Lines are joined with '\n',
	 * including one after the last line. On any error, whatever was read so far is returned, which
	 * may be "".
	 */
	public String ReadFromfile() {
        StringBuilder text = new StringBuilder();
        try {
            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            File file = new File(sdCard,"page_zml.txt");

            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        }
        catch (Exception e) {
           e.getMessage();
        }
        return text.toString();
    }

	public ZCPage getPageObjectFromZML(String zmlString) throws MarkUpException {
		ZCPage page = new ZCPage();
		logLargeString(zmlString);
		// A fresh list is made for each parse and attached to the page along with its rows.
		externalDataComps = new ArrayList<>();
		try {
			document = stringToDocument(zmlString);
			XPathFactory xpathFactory = XPathFactory.newInstance();

			// XPath to find empty text nodes.
			XPathExpression xpathExp = xpathFactory.newXPath().compile(
					"//text()[normalize-space(.) = '']");
			// Blank text nodes are removed before any children are walked, so the child loops
			// below see only elements. The single-child check on columns in the mobile path
			// depends on this: with indentation whitespace left in, a lone panel or chart would
			// count as several children and be skipped.
			NodeList emptyTextNodes = (NodeList)
					xpathExp.evaluate(document, XPathConstants.NODESET);

			// Remove each empty text node from document.
			int i;
			for (i = 0; i < emptyTextNodes.getLength(); i++) {
				Node emptyTextNode = emptyTextNodes.item(i);
				emptyTextNode.getParentNode().removeChild(emptyTextNode);
			}

			// Only top-level nodes named "zml" are read. If there is none, the page comes back
			// empty.
			NodeList zmlNodes = document.getChildNodes();
			for (i = 0; i < zmlNodes.getLength(); i++) {
				Node responseNode = zmlNodes.item(i);
				if (responseNode.getNodeName().equals("zml")) {
					NodeList childNodes = responseNode.getChildNodes();
					NamedNodeMap zmlAttrMap = responseNode.getAttributes();
					for (int j = 0; j < zmlAttrMap.getLength(); j++) {
						String attrName = zmlAttrMap.item(j).getNodeName();
						String attrVal = zmlAttrMap.item(j).getNodeValue();
						// Attributes other than background colour, print and PDF are ignored.
						PageBuilderAttributes attrType = PageBuilderAttributes.getTagType(attrName);
						switch(attrType) {
							case BG_COLOR_ATTRIBUTE:
								page.setBgColor(attrVal);
								break;

							case PAGE_PRINT:
								// Boolean.parseBoolean yields true only for "true", in any case.
								// Any other value, or none, gives false.
								page.setPrintEnabled(Boolean.parseBoolean(attrVal));
								break;

							case PAGE_PDF:
								page.setPdfEnabled(Boolean.parseBoolean(attrVal));
								break;
						}
					}

					for (int k = 0; k < childNodes.getLength(); k++) {
						Node childNode = childNodes.item(k);
						String tagName = childNode.getNodeName();
						PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
						switch (tag) {
							case HEAD_TAG:
								// The same page instance is filled in and returned.
								page = getPageActions(childNode, page);
								break;

							case LAYOUT_TAG:
							case BODY_TAG:
								List<ZCPageRow> pageRows = new ArrayList<>();
								boolean isOneByOne = false;
								NamedNodeMap attrMap = childNode.getAttributes();
								// With device config "onebyone", rows and columns are flattened
								// into a list of components, one per row. Otherwise the row tree
								// is kept as written.
								if (attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.DEVICE_CONFIG_ATTRIBUTE)) != null) {
									String deviceConfigVal = attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.DEVICE_CONFIG_ATTRIBUTE)).getNodeValue();
									if (deviceConfigVal != null && deviceConfigVal.equals("onebyone")) {
										isOneByOne = true;
									}
								}

								// This must run before the rows are built, because
								// addComponentToRowLayout reads displayType. Nothing shown sets it
								// back to "card", so a "plain" body stays plain for later parses
								// on this builder.
								if (attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.DISPLAY_TYPE)) != null) {
									String deviceConfigVal = attrMap.getNamedItem(PageBuilderAttributes.getTagType(PageBuilderAttributes.DISPLAY_TYPE)).getNodeValue();
									if (deviceConfigVal.equals("plain")) {
										displayType = "plain";
									}
								}
								if (isOneByOne) {
									pageRows = getRowsForMobilePage(childNode);
								} else {
									pageRows = getRowsForThePage(childNode);
								}
								// If the zml node holds both a layout and a body tag, the one that
								// comes later replaces the earlier rows.
								page.setPageRows(pageRows);
								page.setExternalDataComponentList(externalDataComps);
								break;
						}
					}
				}
			}
		}
		catch (XPathExpressionException e)
		{
			// Every failure is reported under code 1001. The MarkUpException branch keeps only the
			// message.
			throw new MarkUpException(1001, "XPathExpressionException");
		}
		catch (MarkUpException e) {
			throw new MarkUpException(1001 , e.getExceptionMessage());
		}
		return page;
	}

	/**
	 * Reads header and navigation menus from "menus" children of the head. Other head children are
	 * ignored, and a repeated menu type overwrites the earlier one.
	 */
	private ZCPage getPageActions(Node headNode, ZCPage page) {
		NodeList childNodes = headNode.getChildNodes();

		for (int k = 0; k < childNodes.getLength(); k++) {
			Node menusNode = childNodes.item(k);
			if (menusNode.getNodeName().equals("menus")) {
				NodeList menusChildNodes = menusNode.getChildNodes();
				for (int m = 0; m < menusChildNodes.getLength(); m++) {
					Node menuNode = menusChildNodes.item(m);
					String menutagName = menuNode.getNodeName();
					PageBuilderTags tag = PageBuilderTags.getTagType(menutagName);
					switch (tag) {
						case HEADER_MENU_TAG:
							List<ZCPageAction> headerActions = getActionsList(menuNode);
							page.setPageHeaderActions(headerActions);
							break;

						case NAVIGATION_MENU_TAG:
							List<ZCPageAction> navigationActions = getActionsList(menuNode);
							page.setPageNavigationActions(navigationActions);
							break;
					}
				}
			}
		}
		return page;
	}

	private List<ZCPageAction> getActionsList(Node menuNode) {
		List<ZCPageAction> actionList = new ArrayList<>();
		ZCPageAction action;
		NodeList childNodes = menuNode.getChildNodes();
		for (int k = 0; k < childNodes.getLength(); k++) {
			Node childNode = childNodes.item(k);
			if (childNode.getNodeName().equals("item")) {
				childNode.getAttributes();
				action = null;
				actionList.add(action);
			}
		}
		return actionList;
	}

	/**
	 * Wraps one component in a row holding a single column. Buttons, lines, progress bars and
	 * spacers go into the column's generic component list. The other types use their own setters.
	 * An unrecognised object yields an empty column.
	 */
	private ZCPageRow addComponentToRowLayout(Object pageComponent) {
		ZCPagePanel panel;
		ZCPageGraph graph;
		ZCPageEmbed embed;
		ZCPageExternalModule module;
		ZCPageList pageList;
		ZCPageTable pageTable;
		ZCPageButton pageButton;
		ZCPageLine pageLine;
		ZCPageProgress pageProgress;
		ZCPageSpacer pageSpacer;
		ZCPageTabView pageTab;
		ArrayList<ZCPagePanel> panelList = new ArrayList<ZCPagePanel>();
		ArrayList<ZCPageList> pageLists = new ArrayList<ZCPageList>();
		ArrayList<ZCPageTable> pageTables = new ArrayList<ZCPageTable>();
		ArrayList<ZCPageColumn> columnList = new ArrayList<ZCPageColumn>();
		ArrayList<ZCPageComponent> pageComponents = new ArrayList<ZCPageComponent>();
		ZCPageRow row = new ZCPageRow(4);
		ZCPageColumn column = new ZCPageColumn(5);
		if (pageComponent instanceof ZCPagePanel) {
			panel = (ZCPagePanel) pageComponent;
			panelList.add(panel);
			column.setPanels(panelList);
		}
		else if (pageComponent instanceof ZCPageGraph) {
			graph = (ZCPageGraph) pageComponent;
			column.setGraph(graph);
		}
		else if (pageComponent instanceof ZCPageEmbed) {
			embed = (ZCPageEmbed) pageComponent;
			column.setPageEmbed(embed);
		}
		else if (pageComponent instanceof ZCPageExternalModule) {
			module = (ZCPageExternalModule) pageComponent;
			column.setPageExternalModule(module);
		}
		else if (pageComponent instanceof ZCPageList) {
			pageList = (ZCPageList) pageComponent;
			pageLists.add(pageList);
			column.setPageLists(pageLists);
		}
		else if (pageComponent instanceof ZCPageTable) {
			pageTable = (ZCPageTable) pageComponent;
			pageTables.add(pageTable);
			column.setPageTables(pageTables);
		}
		else if (pageComponent instanceof ZCPageButton) {
			pageButton = (ZCPageButton) pageComponent;
			pageComponents.add(pageButton);
		}
		else if (pageComponent instanceof ZCPageLine) {
			pageLine = (ZCPageLine) pageComponent;
			pageComponents.add(pageLine);
		}

		else if (pageComponent instanceof ZCPageProgress) {
			pageProgress = (ZCPageProgress) pageComponent;
			pageComponents.add(pageProgress);
		}
		else if (pageComponent instanceof ZCPageSpacer) {
			pageSpacer = (ZCPageSpacer) pageComponent;
			pageComponents.add(pageSpacer);
		}
		else if (pageComponent instanceof ZCPageTabView) {
			pageTab = (ZCPageTabView) pageComponent;
			column.setPageTab(pageTab);
		}
		// This is set on every column, so columns holding panels, charts and similar types get an
		// empty list rather than none.
		column.setPageComponents(pageComponents);
		// In plain display, each single-component row gets a bottom border so that stacked
		// components stay visually separated.
		if ("plain".equals(displayType)) {
			column.setBorderBottomColor(PLAINVIEW_BORDER_COLOR);
			column.setBorderWidth(PLAINVIEW_BORDER_WIDTH);
		}
		columnList.add(column);
		row.setColumns(columnList);
		return row;
	}



	/**
	 * Walks rows, then columns, then nested rows, depth first, and appends components in document
	 * order. Only column children become components. Children of a row other than columns are
	 * skipped.
	 */
	private void getComponentsForMobilePage(Node currentNode, PageBuilderTags currentNodeTag, List<Object> pageComponents) {
		if (currentNodeTag.equals(PageBuilderTags.ROW_TAG)) {
			NodeList rowChildList = currentNode.getChildNodes();
			for (int i = 0; i < rowChildList.getLength(); i++) {
				Node rowChild = rowChildList.item(i);
				String bodyChildName = rowChild.getNodeName();
				PageBuilderTags rowChildTag = PageBuilderTags.getTagType(bodyChildName);
				if (rowChildTag.equals(PageBuilderTags.COLUMN_TAG)) {
					getComponentsForMobilePage(rowChild, rowChildTag, pageComponents);
				}
			}
		}
		else if (currentNodeTag.equals(PageBuilderTags.COLUMN_TAG)) {
			NodeList columnChildList = currentNode.getChildNodes();
			for (int i = 0; i < columnChildList.getLength(); i++) {
				Node columnChild = columnChildList.item(i);
				String columnChildName = columnChild.getNodeName();
				PageBuilderTags columnChildTag = PageBuilderTags.getTagType(columnChildName);
				// A panel or chart is taken only when it is the column's sole child. If it has
				// siblings, it is dropped from the one-by-one layout while the other component
				// types still go through.
				if (columnChildTag.equals(PageBuilderTags.PANEL_TAG) && columnChildList.getLength() == 1) {
					ZCPagePanel panel = (ZCPagePanel) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(panel);
				} else if (columnChildTag.equals(PageBuilderTags.CHART_TAG) && columnChildList.getLength() == 1) {
					ZCPageGraph graph = (ZCPageGraph) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(graph);
				} else if (columnChildTag.equals(PageBuilderTags.ROW_TAG)) {
					getComponentsForMobilePage(columnChild, columnChildTag, pageComponents);
				} else if (columnChildTag.equals(PageBuilderTags.FORM_TAG) || columnChildTag.equals(PageBuilderTags.REPORT_TAG)
						|| columnChildTag.equals(PageBuilderTags.CUSTOM_MODULE_TAG)) {
					ZCPageExternalModule pageExternalModule = (ZCPageExternalModule) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageExternalModule);
				} else if (columnChildTag.equals(PageBuilderTags.EMBED_TAG) || columnChildTag.equals(PageBuilderTags.DSP_TAG)) {
					ZCPageEmbed pageEmbed = (ZCPageEmbed) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageEmbed);
				} else if (columnChildTag.equals(PageBuilderTags.LIST_TAG)) {
					ZCPageList pageList = (ZCPageList) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageList);
				} else if (columnChildTag.equals(PageBuilderTags.TABLE_TAG)) {
					ZCPageTable pageTable = (ZCPageTable) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageTable);
				} else if (columnChildTag.equals((PageBuilderTags.BUTTON_TAG))) {
					ZCPageButton pageButton = (ZCPageButton) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageButton);

				} else if (columnChildTag.equals(PageBuilderTags.LINE_TAG)) {
					ZCPageLine pageLine = (ZCPageLine) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageLine);

				} else if (columnChildTag.equals(PageBuilderTags.PROGRESS_TAG)) {
					ZCPageProgress pageProgress = (ZCPageProgress) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageProgress);

				} else if (columnChildTag.equals((PageBuilderTags.SPACER_TAG))) {
					ZCPageSpacer pageSpacer = (ZCPageSpacer) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageSpacer);

				} else if (columnChildTag.equals((PageBuilderTags.TAB_VIEW_TAG))) {
					ZCPageTabView pageTab = (ZCPageTabView) getComponentToBeAdded(columnChildTag, columnChild);
					pageComponents.add(pageTab);
				}
			}
		}
	}

	private List<ZCPageRow> getRowsForMobilePage(Node bodyNode) {
		List<ZCPageRow> pageRows = new ArrayList<>();
		List<Object> pageComponents = new ArrayList<>();
		NodeList bodyChildList = bodyNode.getChildNodes();
		for (int j = 0; j < bodyChildList.getLength(); j++) {
			Node bodyChild = bodyChildList.item(j);
			String bodyChildName = bodyChild.getNodeName();
			PageBuilderTags bodyChildTag = PageBuilderTags.getTagType(bodyChildName);
			if (bodyChildTag.equals(PageBuilderTags.ROW_TAG)) {
				getComponentsForMobilePage(bodyChild, bodyChildTag, pageComponents);
			}
		}
		// Each collected component becomes its own full-width row.
		for (int i = 0; i < pageComponents.size(); i++) {
			pageRows.add(addComponentToRowLayout(pageComponents.get(i)));
		}
		return pageRows;
	}

	private List<ZCPageRow> getRowsForThePage(Node bodyNode) {
		List<ZCPageRow> pageRows = new ArrayList<>();
		NodeList childNodes = bodyNode.getChildNodes();
		for (int k = 0; k < childNodes.getLength(); k++) {
			Node childNode = childNodes.item(k);
			String tagName = childNode.getNodeName();
			PageBuilderTags tag = PageBuilderTags.getTagType(tagName);
			// Only results that are rows are kept. Any other top-level element's result is
			// discarded.
			Object pageComp = getComponentToBeAdded(tag, childNode);
			if (pageComp instanceof ZCPageRow) {
				pageRows.add((ZCPageRow) pageComp);
			}
		}
		return pageRows;
	}
}
