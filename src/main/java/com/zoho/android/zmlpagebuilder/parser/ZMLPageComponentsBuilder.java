package com.zoho.android.zmlpagebuilder.parser;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.collection.LruCache;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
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
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageImage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRichText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCTitle;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGroup;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListData;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.zoho.android.zmlpagebuilder.util.PageActionType;
import java.util.HashMap;
import org.w3c.dom.CharacterData;
import android.graphics.BitmapFactory;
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
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageSection;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.xml.sax.SAXException;
import android.widget.LinearLayout;
import com.balysv.materialripple.MaterialRippleLayout;
import com.zoho.android.zmlpagebuilder.util.CustomFrameLayout;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.FunnelChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.FunnelDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zoho.android.zmlpagebuilder.util.CustomTextView;
import java.util.Collections;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.zoho.android.zmlpagebuilder.util.PageBuilderTags.CUSTOM_MODULE_TAG;
import static com.zoho.android.zmlpagebuilder.util.PageBuilderTags.FORM_TAG;
import static com.zoho.android.zmlpagebuilder.util.PageBuilderTags.REPORT_TAG;
import android.content.res.Resources;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TableRow;
import android.widget.TextView;
import com.zoho.android.zmlpagebuilder.util.AdapterForViewPager;
import com.zoho.android.zmlpagebuilder.util.CustomWebView;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListDataValue;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.ExecutorService;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import com.zoho.android.zmlpagebuilder.util.AdapterForRecyclerView;
import com.zoho.android.zmlpagebuilder.util.CustomRelativeLayout;
import com.zoho.android.zmlpagebuilder.util.RecyclerViewItemSpacing;
import java.util.concurrent.Executors;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Html;
import com.squareup.picasso.Picasso;
import com.zoho.android.zmlpagebuilder.util.CustomButton;
import com.zoho.android.zmlpagebuilder.util.CustomImageView;
import com.zoho.android.zmlpagebuilder.util.CustomLineView;
import com.zoho.android.zmlpagebuilder.util.CustomMaterialRippleLayout;
import com.zoho.android.zmlpagebuilder.util.CustomProgressView;
import com.zoho.android.zmlpagebuilder.util.FontSizeMappingEnum;
import com.zoho.android.zmlpagebuilder.util.SpannableTypeface;
import com.zoho.android.zmlpagebuilder.util.TypefaceManager;
import androidx.percentlayout.widget.PercentRelativeLayout;
import java.math.BigInteger;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.Spanned;
import android.widget.Toast;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zoho.android.library.print.PrintCallback;
import com.zoho.android.zmlpagebuilder.util.ZMLPagePrintDocumentAdapter;

/**
 * Turns ZML markup into page objects: reads the page head and body, collects
 * actions, and assembles rows and components from the DOM.
 * <p>
 * Turns ZML DOM nodes into page component objects. Each attribute is mapped onto a typed setter,
 * and attributes that do not apply to the component's type are ignored.
 * <p>
 * Builds view trees from page rows and later resizes them. The adjustments read getWidth and
 * getHeight, which Android reports as 0 until a layout pass has run.
 * <p>
 * Engine class to build UI Layout as per the Layout Object.
 * <p>
 * <h1>ZMLPageComponentsBuilder.java</h1>
 * This class builds default page layouts (non-config) specific to ZML syntax,
 * populating the layouts in the hierarchical ZML format.
 *
 * @see com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageObject
 */
public class ZMLPageComponentsBuilder {

	private Document document = null;
	/**
	 * This path is attached to every MarkUpException thrown here.
	 */
	private String xPath = "";
	private int linearLayoutParam = 0;
	private int relativeLayoutParam = 1;

	protected AppCompatActivity act;
	protected Fragment fragment = null;
	private NestedScrollView rootScroll = null;
	private Dialog currentDialog = null;
	/**
	 * Only "card" turns on rounded corners and elevation for rich text.
	 * Defaults to card, so isCardView is true until this changes.
	 */
	private String displayType = "card";

	protected boolean isRecordParsing = false;
	protected boolean isRecordListing = true;
	/**
	 * This class never assigns this list. It must be set before parsing any component that has an
	 * ID and an is-external-data value of "true", and each such call appends that component once.
	 */
	protected List<ZCPageComponent> externalDataComps;

	protected List<String> fieldTags = new ArrayList<String>();

	/**
	 * Stays null unless set from outside. It is used only for images whose type is "computer",
	 * together with fragment.
	 */
	protected ZMLPageBuilderHelper pageBuilderHelper = null;


	protected static final String PLAINVIEW_BORDER_COLOR = "#d0d0d0";
	protected static final String PLAINVIEW_BORDER_COLOR_PRINT = "#efefef";
	protected static final String PLAINVIEW_BORDER_WIDTH = "0.6";
	protected static final int X_AXIS_LABEL_ROTATION_DEGREE = 65;
	protected static final boolean IS_LAYOUT_OPTIMIZATION_ENABLED = false;
	/**
	 * Set when the UI is built for printing; dp values are then scaled by printWidthRatio.
	 */
	protected boolean isFromPrint;
	protected int printPageWidth;
	private float scale = 1.0f;
	/**
	 * Used only when isFromPrint is set.
	 */
	private double printWidthRatio;
	private double printHeightRatio;
	private boolean isExternalHtmlView = true;

	private int viewId = 1000;
	/**
	 * Theme color used for the floating action buttons and menu.
	 */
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
                    observer = rootScroll.getViewTreeObserver();
                    observer.removeOnScrollChangedListener(onScrollChangedListener);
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
                floatingActionMenu.setMenuButtonColorNormal(themeColor);
                floatingActionMenu.setMenuButtonColorPressed(themeColor);
                // The served menu takes button and label spacing from XML attributes only, so the
                // 4dp / 8dp spacing of the old menu is left to the library's defaults.
                final FloatingActionMenu menuToToggle = floatingActionMenu;
                floatingActionMenu.setOnMenuButtonClickListener(v -> menuToToggle.toggle(true));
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
        floatingActionButton.setColorNormal(themeColor);
        floatingActionButton.setColorPressed(themeColor);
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

    //Build the Layout to hold Page / Record Object
    public View getOptimizedLayoutForPage(ZCPage zcPage) {
        CustomLinearLayout scrollLinearLayout = new CustomLinearLayout(act);
        return scrollLinearLayout;
    }

    /**
     * Every row passed in is marked as a top row. A MarkUpException is printed and only that row
     * is skipped, and an empty list yields an empty layout.
     */
    public View getViewForMainLayoutObject(List<ZCPageRow> pageRows, boolean isRootTag, boolean addVerticalScroll) {
        CustomLinearLayout scrollLinearLayout = new CustomLinearLayout(act);
        scrollLinearLayout.setPadding(0, 0, 0, 10);
        scrollLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // With clipping off, children can still draw into the 10px bottom padding.
        scrollLinearLayout.setClipToPadding(false);
        for (int m = 0; m < pageRows.size(); m++) {
            ZCPageRow pageRow = pageRows.get(m);
            pageRow.setTopRow(true);
            try {
                View toAddFromTag = getViewToBeAdded(pageRow, linearLayoutParam, scrollLinearLayout, isRootTag);
                if (toAddFromTag != null) {
                    scrollLinearLayout.addView(toAddFromTag);
                }
            } catch (MarkUpException e) {
                e.printStackTrace();
            }
        }
        // The scroll wrapper is returned untagged. Only the bare layout carries the "ZML-Layout"
        // tag.
        if (addVerticalScroll) {
            NestedScrollView sv = new NestedScrollView(act);
            sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            sv.addView(scrollLinearLayout);
            return sv;
        } else {
            scrollLinearLayout.setTag("ZML-Layout");
        }
        return scrollLinearLayout;
    }

    //Start Height and Width adjustment
    public void adjustHeightAndWidth(final ViewGroup row, String attribute, boolean isRecordListing) {
        int width = 0;
        int childCount;
        int height = 0;

        // For record listings, only column children are widened to their laid-out width, and only
        // when the row's content width is "fill".
        if (isRecordListing) {
            if (row.getTag(R.id.width_tag) != null && row.getTag(R.id.content_width_tag) != null && row.getTag(R.id.content_width_tag).equals("fill")) {
                childCount = row.getChildCount();
                for (int z = 0; z < childCount; z++) {
                    View rowChild1 = row.getChildAt(z);
                    rowChild1 = checkforMaterialRippleLayout(rowChild1);
                    if (row.getTag(R.id.has_column_child_tag) != null && (boolean) row.getTag(R.id.has_column_child_tag)) {
                        int columnWidth = rowChild1.getWidth();
                        if (rowChild1.getLayoutParams().width < columnWidth) {
                            ViewGroup.LayoutParams params = rowChild1.getLayoutParams();
                            params.width = columnWidth;
                            rowChild1.setLayoutParams(params);
                        }
                    }
                }
            }
        } else {
            // attribute must be non-null. Any value other than "width" runs the height pass.
            if (attribute.equals("width")) {
                width = row.getWidth();
                // MATCH_PARENT and WRAP_CONTENT are negative, so for those the laid-out width
                // wins. A fixed layout width larger than the current width wins over it.
                if (width < row.getLayoutParams().width) {
                    width = row.getLayoutParams().width;
                }
                if ((row.getTag(R.id.width_tag) != null) && (row.getTag(R.id.isLeafRow) == null)) {
                    if (row.getTag(R.id.content_width_tag) != null && row.getTag(R.id.content_width_tag).equals("fill")) {
                        childCount = row.getChildCount();
                        for (int z = 0; z < childCount; z++) {
                            if (row.getChildAt(z) instanceof MaterialRippleLayout) {
                                final ViewGroup rippleLayout = (ViewGroup) (row.getChildAt(z));
                                final View rowChild3 = rippleLayout.getChildAt(0);
                            }
                        }
                    } else {
                        // fillIndex counts children whose width tag is 0. canFill turns false as
                        // soon as one of them is already wider than the leftover space.
                        int fillIndex = 0;

                        boolean canFill = true;

                        int width3 = (int) row.getTag(R.id.width_tag);
                        // Space left after the fixed widths recorded in the width tag, floored at
                        // zero. Example: width 500 with tag 300 gives 200, and width 250 with tag
                        // 300 gives 0.
                        int totalWidth = (width - width3);
                        if (totalWidth < 0) {
                            totalWidth = 0;
                        }

                        childCount = row.getChildCount();
                        for (int j = 0; j < childCount; j++) {
                            View rowChild2 = row.getChildAt(j);
                            rowChild2 = checkforMaterialRippleLayout(rowChild2);
                            if (row.getChildAt(j) instanceof LinearLayout) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowChild2.getLayoutParams();
                                layoutParams.weight = 1;
                            } else if (row.getChildAt(j) instanceof MaterialRippleLayout) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) row.getChildAt(j).getLayoutParams();
                                layoutParams.weight = 1;
                            }
                            int width1 = rowChild2.getWidth();
                            if (rowChild2.getTag(R.id.width_tag) != null) {
                                int widthInFrame = (int) rowChild2.getTag(R.id.width_tag);
                                if (widthInFrame == 0) {
                                    fillIndex++;
                                    // A fill child already wider than the leftover space forces
                                    // the even split below.
                                    if (width1 > totalWidth) {
                                        canFill = false;
                                    }
                                }
                            }
                        }
                        for (int i = 0; i < childCount; i++) {
                            View rowChild = row.getChildAt(i);
                            rowChild = checkforMaterialRippleLayout(rowChild);
                            if (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals("layout_column")) {
                                if (rowChild.getTag(R.id.width_tag) != null) {
                                    int width1 = rowChild.getWidth();
                                    int width4 = (int) rowChild.getTag(R.id.width_tag);
                                    if (width4 == 0) {
                                        if (!canFill) {
                                            // canFill only becomes false after a zero-width child
                                            // has been counted, so fillIndex is at least 1 here.
                                            // Example: totalWidth 400 with two fill columns gives
                                            // each 200.
                                            width1 = totalWidth / fillIndex;
                                        }
                                    } else if (!canFill) {
                                        // Only used when the fill columns don't fit: a fixed
                                        // column is forced back to its tagged width, and a tag of
                                        // -1 keeps its laid-out width.
                                        if (width1 != width4 && width4 != -1) {
                                            width1 = width4;
                                        }
                                    }
                                    // Layout widths only ever grow here, never shrink.
                                    if (rowChild.getLayoutParams().width < width1) {
                                        rowChild.getLayoutParams().width = width1;
                                    }

                                    final int columnChildCount = ((ViewGroup) rowChild).getChildCount();
                                    if (columnChildCount > 0) {
                                        // With nested rows, every "fill" child takes the column's
                                        // width. Otherwise only the first child is sized.
                                        if (rowChild.getTag(R.id.has_row_child_tag) != null && (boolean) rowChild.getTag(R.id.has_row_child_tag)) {
                                            for (int z = 0; z < columnChildCount; z++) {
                                                final View rowChild2 = ((LinearLayout) rowChild).getChildAt(z);
                                                final View rowChild3 = checkforMaterialRippleLayout(rowChild2);
                                                if (rowChild3.getTag(R.id.content_width_tag) != null && rowChild3.getTag(R.id.content_width_tag).equals("fill")) {
                                                    rowChild3.getLayoutParams().width = width1;
                                                }
                                            }
                                        } else {
                                            final View rowChild2 = ((ViewGroup) rowChild).getChildAt(0);
                                            View rowChild3 = checkforMaterialRippleLayout(rowChild2);
                                            ViewGroup.LayoutParams params = rowChild3.getLayoutParams();
                                            // The column's single child loses its own horizontal
                                            // margins so it fits inside the column.
                                            width1 = width1 - (((ViewGroup.MarginLayoutParams) params).rightMargin + ((ViewGroup.MarginLayoutParams) params).leftMargin);
                                            if (rowChild3.getTag(R.id.width_tag) != null) {
                                                int rowChild3Width = (int) rowChild3.getTag(R.id.width_tag);
                                                // A zero width tag means fill, so the current params
                                                // are kept.
                                                if (rowChild3Width != 0) {
                                                    params.width = rowChild3Width;
                                                    rowChild3.setLayoutParams(params);
                                                }
                                            } else if (rowChild3.getWidth() < width1 && params.width < rowChild3.getWidth()) {
                                                params.width = rowChild3.getWidth();
                                                rowChild3.setLayoutParams(params);
                                            } else if (rowChild3.getWidth() != width1) {
                                                params.width = width1;
                                                rowChild3.setLayoutParams(params);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Clearing the width tag makes the check above fail next time, so a row is
                    // width-adjusted at most once.
                    row.setTag(R.id.width_tag, null);
                }
            } else {
                height = row.getHeight();
                // Layout height grows to the laid-out height. The larger of the two then becomes
                // the row's working height.
                if (row.getLayoutParams().height < height) {
                    row.getLayoutParams().height = height;
                }
                if (height < row.getLayoutParams().height) {
                    height = row.getLayoutParams().height;
                }
                childCount = row.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View rowChild = row.getChildAt(j);
                    rowChild = checkforMaterialRippleLayout(rowChild);
                    if (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals("layout_column")) {
                        ViewGroup.LayoutParams layoutParams = rowChild.getLayoutParams();
                        int columnHeight = rowChild.getHeight();
                        // Height available to a column is the row height minus the column's
                        // vertical margins. Example: 300 with margins 10 and 10 gives 280.
                        int totalHeight = (height - (((ViewGroup.MarginLayoutParams) layoutParams).topMargin + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin));
                        int columnChildCount = ((ViewGroup) rowChild).getChildCount();
                        int totalContentHeight;
                        int noOfChildContent;
                        // Only columns shorter than the available height are stretched. A zero
                        // available height changes nothing.
                        if (columnHeight < totalHeight && totalHeight != 0) {
                            layoutParams.height = totalHeight;
                            rowChild.setLayoutParams(layoutParams);
                            // Fill children share the column's content area, so its padding is
                            // excluded.
                            totalHeight = (totalHeight - (rowChild.getPaddingTop() + rowChild.getPaddingBottom()));
                            if (rowChild.getTag(R.id.has_row_child_tag) != null && (boolean) rowChild.getTag(R.id.has_row_child_tag)
                                    && row.getTag(R.id.content_height_tag) != null && row.getTag(R.id.content_height_tag).equals("fill")) {
                                noOfChildContent = 0;
                                totalContentHeight = 0;
                                for (int z = 0; z < columnChildCount; z++) {
                                    View rowChild2 = ((ViewGroup) rowChild).getChildAt(z);
                                    View rowChild3 = checkforMaterialRippleLayout(rowChild2);
                                    if (rowChild3.getTag(R.id.content_height_tag) != null && rowChild3.getTag(R.id.content_height_tag).equals("fill")) {
                                        noOfChildContent++;
                                    } else {
                                        totalContentHeight += rowChild3.getHeight();
                                    }
                                }
                                if (noOfChildContent > 0) {
                                    // What remains after the non-fill children's heights is split
                                    // among the fill children.
                                    totalHeight = totalHeight - totalContentHeight;
                                    int i = 0;
                                    int remainder = totalHeight % noOfChildContent;
                                    for (int z = 0; z < columnChildCount; z++) {
                                        View rowChild2 = ((ViewGroup) rowChild).getChildAt(z);
                                        View rowChild3 = checkforMaterialRippleLayout(rowChild2);
                                        if (rowChild3.getTag(R.id.content_height_tag) != null && rowChild3.getTag(R.id.content_height_tag).equals("fill")) {
                                            ViewGroup.LayoutParams layoutParams1 = rowChild3.getLayoutParams();
                                            layoutParams1.height = totalHeight / noOfChildContent;
                                            // Each fill child gets totalHeight / noOfChildContent,
                                            // plus one more pixel whenever the children not yet
                                            // handled number at least the remainder. The new
                                            // height goes straight into the child's existing
                                            // LayoutParams object.
                                            if ((noOfChildContent - i) >= remainder) {
                                                layoutParams1.height++;
                                            }
                                            i++;
                                        }
                                    }
                                }
                            }
                        }

                        if (columnChildCount > 0) {
                            if ((rowChild.getTag(R.id.column_valignment_tag) != null) || (rowChild.getTag(R.id.column_halignment_tag) != null)) {
                                String vAlignValue = (String) rowChild.getTag(R.id.column_valignment_tag);
                                String hAlignValue = (String) rowChild.getTag(R.id.column_halignment_tag);

                                if (rowChild instanceof LinearLayout) {
                                    setAlignmentForLinearLayout(vAlignValue, (LinearLayout) rowChild);
                                    setAlignmentForLinearLayout(hAlignValue, (LinearLayout) rowChild);
                                }
                                // The alignment tags are cleared so alignment is applied once per
                                // column.
                                rowChild.setTag(R.id.column_valignment_tag, null);
                                rowChild.setTag(R.id.column_halignment_tag, null);
                            }
                        }
                    } else if ((row.getTag(R.id.has_column_child_tag) == null) && ((row.getTag(R.id.column_valignment_tag) != null) || (row.getTag(R.id.column_halignment_tag) != null))) {
                        String vAlignValue = (String) row.getTag(R.id.column_valignment_tag);
                        String hAlignValue = (String) row.getTag(R.id.column_halignment_tag);

                        if (row instanceof LinearLayout) {
                            setAlignmentForLinearLayout(vAlignValue, (LinearLayout) row);
                            setAlignmentForLinearLayout(hAlignValue, (LinearLayout) row);
                        }
                        row.setTag(R.id.column_valignment_tag, null);
                        row.setTag(R.id.column_halignment_tag, null);
                    }
                }
            }
        }
        // Image containers larger than their parent's content area are scaled down with their
        // aspect ratio kept. The corner radius is scaled by the same factor.
        if (isRecordParsing) {
            List<View> recordImageViews = ZMLUtil.getViewsByTag(row, R.id.isImageContainer, "true");
            for (View imgView : recordImageViews) {
                if (imgView instanceof CustomFrameLayout) {
                    if (imgView.getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) imgView.getParent();

                        int padding = parent.getPaddingLeft() + parent.getPaddingRight();
                        int parentViewWidth = parent.getMeasuredWidth() - padding;

                        padding = parent.getPaddingTop() + parent.getPaddingBottom();
                        int parentViewHeight = parent.getMeasuredHeight() - padding;

                        boolean isChanged = false;

                        int parentWidth = imgView.getWidth();
                        int parentHeight = imgView.getHeight();
                        int parentRadius = getDPValue(((ZCPageImage) imgView.getTag(R.id.ZCImageObj)).getCornerRadius());

                        // Requiring a positive width also keeps the ratio's divisor nonzero.
                        // Example: 400x200 in a 300-wide parent scales by 0.75 to 300x150, and a
                        // radius of 20 becomes 15.
                        if (parentWidth > 0 && (parentWidth > parentViewWidth)) {
                            isChanged = true;
                            parentHeight = (int) ((float) parentHeight * ((float) parentViewWidth / (float) parentWidth));
                            parentRadius = (int) ((float) parentRadius * ((float) parentViewWidth / (float) parentWidth));
                            parentWidth = parentViewWidth;
                        }
                        // This runs after the width step and uses the already scaled height, so
                        // the result respects both limits.
                        if (parentHeight > 0 && (parentHeight > parentViewHeight)) {
                            isChanged = true;
                            parentWidth = (int) ((float) parentWidth * ((float) parentViewHeight / (float) parentHeight));
                            parentRadius = (int) ((float) parentRadius * ((float) parentViewHeight / (float) parentHeight));
                            parentHeight = parentViewHeight;
                        }

                        if (isChanged) {
                            imgView.getLayoutParams().width = parentWidth;
                            imgView.getLayoutParams().height = parentHeight;
                            ((CustomFrameLayout) imgView).setCornerRadius(parentRadius);
                        }
                    }
                }
            }
        }
    }

    //Adjust this row, then every row nested in its columns
    public void findAllLayoutRows(ViewGroup row, String attribute, boolean isRecordListing, int count) {
        int childCount;

        // The child count is read before adjustment. The shown adjustment code changes sizes and
        // tags but never adds or removes children.
        childCount = row.getChildCount();
        adjustHeightAndWidth(row, attribute, isRecordListing);

        for (int j = 0; j < childCount; j++) {
            View rowChild = row.getChildAt(j);
            rowChild = checkforMaterialRippleLayout(rowChild);

            if (rowChild instanceof ViewGroup) {
                if (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals("layout_column")) {
                    if (rowChild.getTag(R.id.has_row_child_tag) != null && (boolean) rowChild.getTag(R.id.has_row_child_tag)) {
                        int noOfChildRows = ((ViewGroup) rowChild).getChildCount();
                        for (int i = 0; i < noOfChildRows; i++) {
                            View childRow = ((ViewGroup) rowChild).getChildAt(i);
                            childRow = checkforMaterialRippleLayout(childRow);
                            if (childRow.getTag(R.id.layout_tag) != null && childRow.getTag(R.id.layout_tag).equals("layout_row")) {
                                count++;
                                findAllLayoutRows((ViewGroup) childRow, attribute, isRecordListing, count);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method adjusts the height properties of the View passed.
     *
     * @param row row which should be analysed
     */
    private void adjustHeightPropertiesOfOuterRow(final ViewGroup row) {

        int rowHeight = row.getHeight();

        // Takes the larger of the measured height and a fixed height already set in the params, so
        // a height assigned by an outer pass is used before layout runs again. MATCH_PARENT and
        // WRAP_CONTENT are negative constants, so they never replace the measured height.
        if (rowHeight < row.getLayoutParams().height) {
            rowHeight = row.getLayoutParams().height;
        }

        int childCount = row.getChildCount();

        for (int m = 0; m < childCount; m++) {
            final int height = rowHeight;
            final View rowChild = row.getChildAt(m);

            if (rowChild.getTag(R.id.layout_tag) != null && (rowChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.COLUMN_TAG)))) {

                ViewGroup.LayoutParams colParams = rowChild.getLayoutParams();

                int rowChildHeight = rowChild.getHeight();

                // Columns are only stretched to the row height, never shrunk.
                if (rowChildHeight < height) {
                    colParams.height = height;
                }

                int colChildHeight = height - (rowChild.getPaddingTop() + rowChild.getPaddingBottom());

                rowChild.setLayoutParams(colParams);

                int columnChildCount = ((ViewGroup) rowChild).getChildCount();

                // Guards the division and modulo below against an empty column.
                if (columnChildCount != 0) {
                    int rowsHeight = 0;

                     int rowChildsTillNow =0;

                    for (int k = 0; k < columnChildCount; k++) {

                        View columnChild = ((ViewGroup) rowChild).getChildAt(k);

                        // Assumes every child of a column has MarginLayoutParams; any other params
                        // type throws ClassCastException here.
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) columnChild.getLayoutParams();

                        // Subtracted for every child, so after the loop colChildHeight is the
                        // column's inner height minus all children's vertical margins.
                        colChildHeight -= (marginParams.topMargin + marginParams.bottomMargin);

                        if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.ROW_TAG)))) {
                            // Only nested rows count toward the used height; panels, rich text and
                            // charts are stretched to colChildHeight instead.
                            rowsHeight += columnChild.getHeight();
                        }

                    }

                    // Space left over after nested rows, shared across all children of the column,
                    // not just rows. For example, colChildHeight 300 and rowsHeight 200 give
                    // extraHeight 100; with 3 children each row gains 33 and the remainder is 1.
                    int extraHeight = colChildHeight - rowsHeight;

                    // Java's % keeps the sign of the dividend, so when the nested rows are already
                    // taller than the space, both extraHeight and this remainder are zero or
                    // negative.
                    int remainingHeight = extraHeight % columnChildCount;

                    for (int k = 0; k < columnChildCount; k++) {

                        View columnChild = ((ViewGroup) rowChild).getChildAt(k);

                        if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.PANEL_TAG)))) {

                            ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                            int columnChildHeight = columnChild.getHeight();

                            if (columnChildHeight < colChildHeight) {
                                panelParams.height = colChildHeight;
                            }
                            columnChild.setLayoutParams(panelParams);

                            int panelChildCount = ((ViewGroup) columnChild).getChildCount();
                            // A panel with exactly two children is treated as a title at index 0
                            // and a content container at index 1. Any other count is treated as an
                            // untitled panel whose children hold the rows directly.
                            if (panelChildCount == 2) {
                                View panelContainerChild = ((ViewGroup) columnChild).getChildAt(1);
                                View panelTitleChild = ((ViewGroup) columnChild).getChildAt(0);
                                int panelTitleHeight = panelTitleChild.getHeight();
                                // For example, colChildHeight 300, padding 8 top and bottom, and a
                                // 40 px title give a container height of 244.
                                int containerHeight = colChildHeight - (columnChild.getPaddingTop() + panelTitleHeight + columnChild.getPaddingBottom());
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

                                    int childCOunt = ((ViewGroup) panelChild).getChildCount();
                                    for (int i = 0; i < childCOunt; i++) {
                                        // Rows may be wrapped in a MaterialRippleLayout, so the
                                        // wrapper is unwrapped before the tag is checked.
                                        View rowView = checkforMaterialRippleLayout(((ViewGroup) panelChild).getChildAt(i));
                                        if (rowView != null && rowView.getTag(R.id.layout_tag) != null && (rowView.getTag(R.id.layout_tag).equals("layout_row"))) {
                                            ViewGroup.LayoutParams rowParams = rowView.getLayoutParams();
                                            ((LinearLayout.LayoutParams) rowParams).weight = 1.0f;
                                            rowView.setLayoutParams(rowParams);
                                        }
                                    }
                                }
                            } else {
                                for (int l = 0; l < panelChildCount; l++) {
                                    View panelChild = ((ViewGroup) columnChild).getChildAt(l);
                                    int sectionInnerChildHeight = panelChild.getHeight();
                                    if (sectionInnerChildHeight < colChildHeight) {
                                        ViewGroup.LayoutParams sectionInnerChildParams = panelChild.getLayoutParams();
                                        sectionInnerChildParams.height = colChildHeight;
                                        panelChild.setLayoutParams(sectionInnerChildParams);
                                    }

                                 int childCOunt = ((ViewGroup) panelChild).getChildCount();

                                 for (int i = 0; i < childCOunt; i++) {
                                     View rowView = checkforMaterialRippleLayout(((ViewGroup) panelChild).getChildAt(i));
                                     if (rowView != null && rowView.getTag(R.id.layout_tag) != null && (rowView.getTag(R.id.layout_tag).equals("layout_row"))) {
                                         ViewGroup.LayoutParams rowParams = rowView.getLayoutParams();

                                         if (rowParams instanceof LinearLayout.LayoutParams) {
                                             ((LinearLayout.LayoutParams)rowParams).weight = 1.0f;
                                         }
                                         rowView.setLayoutParams(rowParams);
                                     }
                                 }
                                }
                            }

                        } else if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.ROW_TAG)))) {
                            ViewGroup.LayoutParams rowParams = columnChild.getLayoutParams();
                            // Each nested row gains an equal share of extraHeight, plus one extra
                            // pixel when the condition below holds.
                            rowParams.height = columnChild.getHeight() + extraHeight/columnChildCount;

                            if((columnChildCount-rowChildsTillNow)>=remainingHeight) {
                                rowParams.height++;
                            }
                            rowChildsTillNow++;

                            columnChild.setLayoutParams(rowParams);

                            // The recursive call reads this nested row's new height from its
                            // layout params, because getHeight() still returns the old measured
                            // value until the next layout pass; this is why the row height check
                            // at the top also looks at the params height.
                            adjustHeightPropertiesOfOuterRow((ViewGroup) columnChild);
                        } else if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.RICHTEXT_TAG)))) {
                            ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                            int columnChildHeight = columnChild.getHeight();
                            if (columnChildHeight < colChildHeight) {
                                panelParams.height = colChildHeight;
                            }
                            columnChild.setLayoutParams(panelParams);
                        } else if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.CHART_TAG)))) {
                            ViewGroup.LayoutParams panelParams = columnChild.getLayoutParams();
                            int columnChildHeight = columnChild.getHeight();
                            if (columnChildHeight < colChildHeight) {
                                panelParams.height = colChildHeight;

                                int graphHeight;
                                // A chart whose first child is tagged "title" keeps its chart as
                                // the first child of the container at index 1. Otherwise the chart
                                // is the panel's first child.
                                if (((ViewGroup) columnChild).getChildAt(0) != null && ((ViewGroup) columnChild).getChildAt(0).getTag(R.id.layout_tag) != null && ((ViewGroup) columnChild).getChildAt(0).getTag(R.id.layout_tag).equals("title")) {

                                    View containerLayout = ((ViewGroup) columnChild).getChildAt(1);
                                    View titleLayout = ((ViewGroup) columnChild).getChildAt(0);

                                    int titleHeight = titleLayout.getHeight();

                                    graphHeight = colChildHeight - titleHeight;
                                    graphHeight = graphHeight - (columnChild.getPaddingTop() + columnChild.getPaddingBottom());

                                    View chart = ((ViewGroup) containerLayout).getChildAt(0);
                                    if (chart != null) {
                                        chart.setMinimumHeight(graphHeight);
                                        chart.setTag(R.id.chart_minimum_height_tag, graphHeight);
                                    }
                                } else {
                                    graphHeight = colChildHeight - (columnChild.getPaddingTop() + columnChild.getPaddingBottom());

                                    View chart = ((ViewGroup) columnChild).getChildAt(0);
                                    if (chart != null) {
                                        chart.setMinimumHeight(graphHeight);
                                        chart.setTag(R.id.chart_minimum_height_tag, graphHeight);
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
     * This method finds all Panels in particular row.
     * @param row row which should be analysed.
     */
    public void findAllPanels(ViewGroup row,String attribute, boolean isRecordListing) {
        int childCount = row.getChildCount();

        for (int m = 0; m < childCount; m++) {
            final View rowChild = row.getChildAt(m);

            if (rowChild.getTag(R.id.layout_tag) != null && (rowChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.COLUMN_TAG)))) {

                int columnChildCount = ((ViewGroup) rowChild).getChildCount();

                for(int k=0; k<columnChildCount; k++){
                    View columnChild = ((ViewGroup) rowChild).getChildAt(k);

                    if(columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.PANEL_TAG)))) {

                        int panelChildCount = ((ViewGroup) columnChild).getChildCount();

                        // Same two-child title and container layout that the height adjustment
                        // assumes.
                        if(panelChildCount == 2) {
                            View panelContainerChild = ((ViewGroup) columnChild).getChildAt(1);
                            panelChildCount = ((ViewGroup) panelContainerChild).getChildCount();
                            for(int l=0; l<panelChildCount; l++){
                                View panelChild = ((ViewGroup) panelContainerChild).getChildAt(l);

                                int childCOunt = ((ViewGroup) panelChild).getChildCount();
                                for (int i=0; i<childCOunt; i++) {
                                    View childRow = checkforMaterialRippleLayout(((ViewGroup) panelChild).getChildAt(i));
                                    if(childRow != null && childRow.getTag(R.id.layout_tag) != null && (childRow.getTag(R.id.layout_tag).equals("layout_row"))) {
                                        findAllLayoutRows((ViewGroup) childRow, attribute, isRecordListing, 0);
                                    }
                                }
                            }
                        } else {
                            for(int l=0; l<panelChildCount; l++){
                                View panelChild = ((ViewGroup) columnChild).getChildAt(l);
                                int childCOunt = ((ViewGroup) panelChild).getChildCount();
                                for (int i=0; i<childCOunt; i++) {
                                    View childRow = checkforMaterialRippleLayout(((ViewGroup) panelChild).getChildAt(i));
                                    if(childRow != null && childRow.getTag(R.id.layout_tag) != null && (childRow.getTag(R.id.layout_tag).equals("layout_row"))) {
                                        findAllLayoutRows((ViewGroup) childRow, attribute, isRecordListing, 0);
                                    }
                                }
                            }
                        }

                    } else if (columnChild.getTag(R.id.layout_tag) != null && (columnChild.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.ROW_TAG)))) {
                        // A nested row inside a column is searched with the same rules, so panels
                        // at any depth are reached.
                        findAllPanels((ViewGroup) columnChild, attribute, isRecordListing);
                    }
                }
            }
        }
    }

    private View checkforMaterialRippleLayout(View view) {
        if( view instanceof MaterialRippleLayout) {
            // Returns the wrapped child, which is null for an empty ripple layout; callers check
            // for null before using it.
            View childView = ((MaterialRippleLayout)view).getChildAt(0);
            return childView;
        } else {
            return view;
        }
    }

    /**
     * This method used to attach viewTreeObserver to Row.
     *
     * @param row row to analyse
     */
    private void attachViewTreeObserverToRow(final ViewGroup row, final String attribute) {
        pageBuilderHelper.setViewTreeObserverStatus(fragment,true);
        row.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public boolean onPreDraw() {

                // The listener is removed before any work so each step runs only once. The next
                // step is scheduled by attaching a fresh listener, which fires on a later pre-draw
                // after the changed params have been laid out. The steps run in the order width,
                // height, fullHeight, height1.
                row.getViewTreeObserver().removeOnPreDrawListener(this);


                if (attribute.equals("width")) {
                    findAllPanels(row, attribute, false);
                    attachViewTreeObserverToRow(row, "height");
                } else if (attribute.equals("height")) {
                    findAllPanels(row, attribute, false);
                    attachViewTreeObserverToRow(row, "fullHeight");
                } else if (attribute.equals("height1")) {
                    findAllPanels(row, attribute, false);
                    // Only this last step clears the helper's status flag. Any attribute not
                    // matched here leaves the listener removed and the flag still set.
                    pageBuilderHelper.setViewTreeObserverStatus(fragment,false);
                } else if (attribute.equals("fullHeight")) {
                    adjustHeightPropertiesOfOuterRow(row);
                    attachViewTreeObserverToRow(row, "height1");
                }
                // Returning false cancels the current drawing pass, so a frame with the
                // not-yet-adjusted sizes is not drawn.
                return false;
            }
        });
    }

    /**
     * This method used to attach viewTreeObserver to Page List. (Rows will be added to this parent vertically).
     *
     * @param parent which should be analysed.
     */
    public void attachViewTreeObserverToPageList(final ViewGroup parent, final String attribute) {
        pageBuilderHelper.setViewTreeObserverStatus(fragment,true);
        parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                parent.getViewTreeObserver().removeOnPreDrawListener(this);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (parent.getChildAt(i) instanceof LinearLayout) {
                        ViewGroup row = (ViewGroup) parent.getChildAt(i);
                        findAllLayoutRows(row, attribute, false, 0);
                    }
                }

                // The page list runs two passes, width then height, and marks the parent with
                // adjust_tag -1 after each one. Only LinearLayout children are treated as rows.
                if (attribute.equals("width")) {
                    parent.setTag(R.id.adjust_tag, -1);
                    attachViewTreeObserverToPageList(parent, "height");
                } else if (attribute.equals("height")) {
                    parent.setTag(R.id.adjust_tag, -1);
                    pageBuilderHelper.setViewTreeObserverStatus(fragment,false);
                }
                return false;
            }
        });
    }

    /**
     * This method used to attach viewTreeObserver to Record Listing.
     *
     * @param parent which should be aalysed.
     */
    public void attachViewTreeObserverToListRow(final ViewGroup parent, final String attribute) {
        // Runs a single pass with isRecordListing true, with no chained second step, and does not
        // touch the helper's view tree observer status.
        parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                parent.getViewTreeObserver().removeOnPreDrawListener(this);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (parent.getChildAt(i) instanceof LinearLayout) {
                        ViewGroup row = (ViewGroup) parent.getChildAt(i);
                        findAllLayoutRows(row, attribute, true,0);
                    }
                }

                if (attribute.equals("width")) {
                    parent.setTag(R.id.adjust_tag, -1);
                } else if (attribute.equals("height")) {
                    parent.setTag(R.id.adjust_tag, -1);
                }
                return false;
            }
        });
    }

    /**
     * This method returns new Row dataView.
     *
     * @param pageRow        row to be parsed
     * @param paramValue     layout parameter value
     * @param parentContainer parent view
     * @return Row LayoutView
     * @throws MarkUpException parsing exception
     */
    private View getRowLayoutToAdd(ZCPageRow pageRow, int paramValue, View parentContainer) throws MarkUpException {
        CustomLinearLayout ll = new CustomLinearLayout(act);
        ll.setTag(R.id.layout_tag, "row");
        ll.setTag(R.id.page_component_object_tag, pageRow);
        ll.setClipChildren(true);

        try {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if("plain".equals(displayType)) {
                lp.setMargins(0,0,0,0);
            } else {
                lp.setMargins(getDPValue("8"), getDPValue("8"), getDPValue("8"), 0);
            }
            ll.setOrientation(LinearLayout.HORIZONTAL);

            //No margins when row contained inside a column
            if (parentContainer != null && parentContainer.getTag(R.id.layout_tag) != null && parentContainer.getTag(R.id.layout_tag).equals(PageBuilderTags.getTagType(PageBuilderTags.COLUMN_TAG))) {
                // Must come after the display-type margins so that rows nested in a column always
                // end up with zero margins.
                lp.setMargins(0, 0, 0, 0);
            }

            ll.setLayoutParams(lp);

            List<ZCPageColumn> pageColumns = pageRow.getColumns();
            boolean isShadowPresent = false;

            for (int j = 0; j < pageColumns.size(); j++) {
                ZCPageColumn pageColumn=pageColumns.get(j);
                View toAddFromTag = getViewToBeAdded(pageColumn, linearLayoutParam, ll,false);
                if (toAddFromTag != null) {
                    ll.addView(toAddFromTag);

                    // In card mode an invisible 8dp spacer separates columns. No spacer follows
                    // the last column, and none is added after a column that produced no view.
                    if ("card".equals(displayType) && j<pageColumns.size()-1) {
                        View divider = new View(act);
                        divider.setLayoutParams(new LinearLayout.LayoutParams(getDPValue("8"),getDPValue("8")));
                        divider.setVisibility(View.INVISIBLE);
                        ll.addView(divider);
                    }

                    if(!isShadowPresent && ViewCompat.getElevation(toAddFromTag) > 0) {
                        isShadowPresent = true;
                    }
                }
            }

            //Children are not clipped to the padding, so their shadows stay visible.
            ll.setClipToPadding(false);

            // Only top-level rows start the measurement chain; nested rows are reached through
            // recursion from their top row.
            if (pageRow.isTopRow()) {

                attachViewTreeObserverToRow(ll, "width");

            }

            return ll;
        } catch (Exception e) {
            e.printStackTrace();
            MarkUpException markUpException = new MarkUpException(e.getMessage());
            markUpException.setxPathMessage(xPath);
            throw markUpException;
        }
    }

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

	/**
	 * Axis formatter that shows labels[i] at axis value i. Callers pad the list with empty strings
	 * so data starting at x = 1 lines up with the real labels.
	 */
	private class MyXAxisValueFormatter implements IAxisValueFormatter {
	    
	    ArrayList<String> labels = new ArrayList<>();
	    
	    public MyXAxisValueFormatter(ArrayList<String> _labels) {
	        labels = _labels;
	    }
	    
	    @Override
	    public String getFormattedValue(float value, AxisBase axis) {
	        // The range check must come before the cast, because (int) -0.5 is 0 and would show
	        // the first label. Fractions truncate, so 2.6 shows label 2.
	        return value >= 0 && value < labels.size() ? labels.get((int) value) : "";
	    }
	}
	
	/**
	 * Return a graph layout.
	 * @param pageGraph - a ZCPageGraph object.
	 * @return View object 
	 */
	private View getGraphLayoutToAdd(final ZCPageGraph pageGraph,final int position,View parentContainer){
		
		// Builds one weighted chart cell. Any exception while building is printed, and a "No data"
		// text is appended to graphLayout, which may already hold a title.
		CustomLinearLayout graphLayout = new CustomLinearLayout(act);
		graphLayout.setTag(R.id.layout_tag,"chart");
		graphLayout.setClipChildren(true);
		try{			
			// Zero width with weight 1 shares the parent's width equally with sibling cells.
			LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
			imgLayoutParams.weight=1;
			graphLayout.setLayoutParams(imgLayoutParams);
			
			CustomLinearLayout toAddChildViews=graphLayout;
			int bgColor = Color.WHITE;
			
				if(pageGraph.getBgColor().isEmpty()){
					bgColor = Color.WHITE;
				}else{
					bgColor = getColorValueToSet(pageGraph.getBgColor());
				}
				
				// Default of 200dp. Most axis charts replace it with the column_chart_height
				// dimension and web charts with 400dp.
				int minimumHeight = getDPValue("200");
				
				if(pageGraph.isTitleEnabled()){
					graphLayout.setOrientation(LinearLayout.VERTICAL);
					CustomLinearLayout titleLayout = (CustomLinearLayout) getTitleLayout(pageGraph.getTitle());
					graphLayout.addView(titleLayout);
					
					CustomLinearLayout containerLayout = new CustomLinearLayout(act);
					LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
					containerLayout.setLayoutParams(containerLayoutParams);
					containerLayout.setGravity(Gravity.CENTER);
					graphLayout.addView(containerLayout);
					toAddChildViews=containerLayout;
					
					// In card mode, the 2dp outer padding with clipping to padding turned off lets
					// the container's 2dp elevation draw past its edges.
					if("card".equals(displayType)){
						int paddingVal = getDPValue("2");
						graphLayout.setPadding(paddingVal,paddingVal,paddingVal,paddingVal);
					}
				graphLayout.setClipToPadding(false);
				}
				
			
			// White is set first so the chart area always has a background; a non-empty bgColor
			// replaces it below.
			toAddChildViews.setBackgroundColor(Color.WHITE);
			if("card".equals(displayType)){
				toAddChildViews.setCornerRadius(getDPValue("2"));
				ViewCompat.setElevation(toAddChildViews, getDPValue("2"));
			}
			
			if(!pageGraph.getBgColor().isEmpty()){
				toAddChildViews.setBackgroundColor(bgColor);
			}
			
			// Copied because the branches below insert padding labels into the list.
			ArrayList<String> xAxisLabels = new ArrayList<>(pageGraph.getxAxisLabels());
			// Series labels are read by series index, so each series needs one; a missing label
			// throws.
			ArrayList<String> legendTitle = pageGraph.getSeriesLabels();
			ArrayList<ArrayList<Float>> yAxisDataSet = pageGraph.getyAxisDataSet();
			ArrayList<Integer> colors = new ArrayList<>();
			// An empty list falls back to the library's material template. Series, stack segments
			// and slices take colors by index, so there must be at least as many colors as they
			// need.
			if(pageGraph.getColors().isEmpty()){
				for (int color: ColorTemplate.MATERIAL_COLORS){
					colors.add(color);
				}
			}else{
				colors = pageGraph.getColors();
			}
			
			
			String type = pageGraph.getGraphType();
			
			String legendPosition = pageGraph.getLegendPosition();
			
			// The position is expected as "horizontal.vertical", e.g. "left.top". The dot is
			// escaped because split takes a regex. A value without a dot leaves index 1 out of
			// range, and the whole graph falls back to "No data".
			String[] legendAlignment  = legendPosition.split("\\.");
			
			Legend.LegendVerticalAlignment verticalLengendPosition = Legend.LegendVerticalAlignment.BOTTOM;
			Legend.LegendHorizontalAlignment horizontalLengendPosition = Legend.LegendHorizontalAlignment.CENTER;
			Legend.LegendOrientation legendOrientation = Legend.LegendOrientation.HORIZONTAL;
			// A left or right legend is laid out vertically beside the chart; anything else stays
			// centered and horizontal. The second part selects top or center, and any other value
			// means bottom.
			if(legendAlignment[0].equals("left")){horizontalLengendPosition = Legend.LegendHorizontalAlignment.LEFT;legendOrientation = Legend.LegendOrientation.VERTICAL;}
			else if(legendAlignment[0].equals("right")){horizontalLengendPosition = Legend.LegendHorizontalAlignment.RIGHT;legendOrientation = Legend.LegendOrientation.VERTICAL;}
			if(legendAlignment[1].equals("top")){verticalLengendPosition = Legend.LegendVerticalAlignment.TOP;}
			else if(legendAlignment[1].equals("center")){verticalLengendPosition = Legend.LegendVerticalAlignment.CENTER;}

			LinearLayout.LayoutParams graphParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			final Description graphDescription = new Description();
			graphDescription.setText("");
			
			Chart chartView = null;
			ImageView semiDonutImage = null;
			
			if(type.equals("Line")) {
				LineChart lineChart = new LineChart(act);						
				chartView=lineChart;
				
				XAxis xAxis = lineChart.getXAxis();
				
				xAxis.setAxisMinimum(0);
				xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
				
				xAxis.setAxisTitle(pageGraph.getXAxisTitle());
				xAxis.setDrawGridLines(false);
				
				lineChart.getAxisRight().setEnabled(false);
				lineChart.getAxisLeft().setDrawGridLines(false);
				lineChart.getAxisLeft().setAxisTitle(pageGraph.getYAxisTitle());
				minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);


				xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
	        	xAxis.setLabelRotationAngle(65f);
	        	
	        	// An empty label at index 0 leaves x = 0 blank, so the first point at x = 1 (the j
	        	// + 1 positions below) gets the first real label.
	        	xAxisLabels.add(0, "");
	        	ArrayList<ILineDataSet> lineDataSetList = new ArrayList<ILineDataSet>();
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {
	        		ArrayList<Float> yAxis = yAxisDataSet.get(i);
	        		ArrayList<Entry> entries = new ArrayList<Entry>();
	        		for (int j = 0; j < yAxis.size(); j++){
	        		    entries.add(new Entry(j+1, yAxis.get(j)));
	        		}
	        		LineDataSet lineDataSet = new LineDataSet(entries, legendTitle.get(i));
	        		lineDataSet.setColor(colors.get(i));
	        		lineDataSet.setCircleColor(colors.get(i));
	        		lineDataSet.setDrawValues(false);
	        		lineDataSetList.add(lineDataSet);
	        	}

	        // A trailing empty label plus a maximum of size - 1 leaves one blank slot after the
	        // last point. Three labels become 5, the maximum is 4 and the points sit at 1..3.
	        xAxisLabels.add("");
	        xAxis.setAxisMaximum(xAxisLabels.size()-1);
	        xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	xAxis.setGranularity(1f);
	        LineData lineData = new LineData(lineDataSetList);
	        lineChart.setData(lineData);
		}
		else if(type.equals("Column")) {
        	BarChart barChart = new BarChart(act);

        	
        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);
        	
        	chartView=barChart;
		        	
        	XAxis xAxis = barChart.getXAxis();
        	xAxis.setAxisMinimum(0);
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
        	xAxis.setDrawGridLines(false);
        	barChart.getAxisRight().setEnabled(false);
        	YAxis leftAxis = barChart.getAxisLeft();
        	leftAxis.setDrawGridLines(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f); 
        	leftAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	xAxis.setGranularity(1f);
    		xAxis.setLabelRotationAngle(65f);
    		
        	if(yAxisDataSet.size() == 1) {

        		ArrayList<Float> yAxis = yAxisDataSet.get(0);
        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		// A single series is read once per label, so it needs at least as many values as
        		// there are labels. A shorter series throws and the graph shows "No data"; extra
        		// values are ignored.
        		for (int i = 0; i < xAxisLabels.size(); i++){
        		    entries.add(new BarEntry(i+1, yAxis.get(i)));
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        		BarDataSet barDataSet = new BarDataSet(entries, legendTitle.get(0));
        		barDataSet.setColor(colors.get(0));
        		barDataSet.setDrawValues(false);
        		BarData barData = new BarData(barDataSet);
            	barChart.setData(barData);
        		
        		
        	}
        	else {
        		
            	// Centered labels sit under the middle of each bar group instead of at its start.
            	xAxis.setCenterAxisLabels(true);

        	
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		for(int i = 0; i < yAxisDataSet.size(); i++) {

        			ArrayList<Float> yAxis = yAxisDataSet.get(i);
        			ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        			for (int j = 0; j < yAxis.size(); j++){
        				// Entries start at x = 0 because groupBars below moves each group to start
        				// at x = 1 and overrides these positions.
        				entries.add(new BarEntry(j, yAxis.get(j)));
        			}
					BarDataSet barDataSet = new BarDataSet(entries, legendTitle.get(i));
					barDataSet.setColor(colors.get(i));
					barDataSet.setDrawValues(false);
					barDataSetList.add(barDataSet);
				}

				xAxisLabels.add(0, "");
				xAxisLabels.add("");
				xAxis.setLabelCount(xAxisLabels.size());
				xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
				float groupSpace, barSpace, barWidth;
				// These spacing pairs are chosen so a group is exactly 1.0 axis unit wide for 2 or
				// 3 series; see the axis maximum below.
				if(yAxisDataSet.size() == 3) {
					groupSpace = 0.19f; 
					barSpace = 0.02f; 
					barWidth = 0.25f; 
				}
				else {
					groupSpace = 0.14f; 
					barSpace = 0.03f; 
					barWidth = 0.4f; 
				}
				BarData data = new BarData(barDataSetList);
				barChart.setData(data);
								
				barChart.getBarData().setBarWidth(barWidth);
				barChart.groupBars(1f, groupSpace, barSpace);
				// Group width is sets*(barWidth+barSpace)+groupSpace. Two series give
				// 2*(0.4+0.03)+0.14 = 1.0 and three give 3*(0.25+0.02)+0.19 = 1.0, so one group
				// fills one axis unit. Any other count uses the two-series spacing, so four series
				// give 4*0.43+0.14 = 1.86 per group. The maximum is that width times the padded
				// label count: 4 labels padded to 6 give 6.0.
				barChart.getXAxis().setAxisMaximum(barChart.getBarData().getGroupWidth(groupSpace, barSpace)*xAxisLabels.size());
				
        	}

        }
		else if(type.equals("Stacked Column")) {
			BarChart barChart = new BarChart(act);
			
			minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);
			
			chartView=barChart;
        	barChart.setDrawValueAboveBar(false);
        	// With full-bar highlighting off, a tap highlights one segment of a stack rather than
        	// the whole stack.
        	barChart.setHighlightFullBarEnabled(false);
        	XAxis xAxis = barChart.getXAxis();
        	xAxis.setAxisMinimum(0);
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
        	xAxis.setLabelRotationAngle(65f);
        	xAxis.setDrawGridLines(false);
        	barChart.getAxisRight().setEnabled(false);
        	YAxis leftAxis = barChart.getAxisLeft();
        	leftAxis.setDrawGridLines(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	leftAxis.setAxisMinimum(0f);
        	
        	// Each repetition of the first label starts a new group of stacked bars
        	String startLabel = xAxisLabels.get(0);
        	// startInd holds every index whose label equals the first one. The first label must
        	// therefore not appear inside a block, or that block is split in two.
        	ArrayList<Integer> startInd = new ArrayList<Integer>(); 
        	int yAxisDataSetSize = yAxisDataSet.size();
        	for(int i=0;i<xAxisLabels.size();i++) {
        		if(xAxisLabels.get(i).equals(startLabel)) {
        			startInd.add(i);
        		}
        	}
        	
        	if(startInd.size() == 1) {

        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		
	        	for (int i = 0; i < xAxisLabels.size(); i++){
	        		float[] indexVal = new float[yAxisDataSet.size()];
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			indexVal[j] = yAxisDataSet.get(j).get(i);
	        		}
	        		
        		    entries.add(new BarEntry(i+1, indexVal));
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
            	xAxis.setGranularity(1f);
            	
    			BarDataSet barDataSet = new BarDataSet(entries, "");
    			// Stack labels follow series order. The colors are the first seriesCount palette
    			// entries, one per segment.
    			barDataSet.setStackLabels(legendTitle.toArray(new String[yAxisDataSet.size()]));
    			barDataSet.setColors(colors.subList(0, yAxisDataSet.size()));
    			barDataSet.setDrawValues(false);
    			BarData barData = new BarData(barDataSet);
        		barData.setValueTextColor(Color.WHITE);
            	barChart.setData(barData);
        	}
        	else {


        		ArrayList<ArrayList<BarEntry>> listEntries = new ArrayList<ArrayList<BarEntry>>();
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		ArrayList<float[][]> listIndexVal = new ArrayList<float[][]>();
        		
        		for(int i = 0; i < startInd.size(); i++) {
            		listEntries.add(new ArrayList<BarEntry>());
            		listIndexVal.add(new float[xAxisLabels.size()/startInd.size()][yAxisDataSet.size()]);
        		}
        		for(int i = 0; i < xAxisLabels.size(); i++) {
        			for(int j=0;j<yAxisDataSet.size();j++) {
        				// The label list is split into startInd.size() blocks of n =
        				// labels/startInd.size(). Label i goes to data set i / n, at slot i % n
        				// and x = i % n + 1. With labels Q1,Q2,Q1,Q2, n is 2 and label 3 lands in
        				// set 1 at x = 2. All blocks must have the same length: 5 labels with 2
        				// starts give n = 2, label 4 maps to a set 2 that does not exist, and the
        				// whole graph falls back to "No data".
        				listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i);
        			}
	        		listEntries.get(i/(xAxisLabels.size()/startInd.size())).add(new BarEntry(i%(xAxisLabels.size()/startInd.size())+1, listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())]));
        		}
        		for(int i = 0; i < listEntries.size(); i++) {
        			String[] legendTitles = new String[yAxisDataSetSize];
        			for(int k=0;k<yAxisDataSetSize;k++) {
        				try {
							// Legend titles for set i are read from offset n*i*seriesCount+k. For
							// example, n = 2 with three series and i = 1 starts at index 6. An
							// index past the end is only logged, and that stack label stays null.
							legendTitles[k] = legendTitle.get((xAxisLabels.size()/startInd.size())*i*yAxisDataSetSize+k);
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}
        			}
        			BarDataSet barDataSet = new BarDataSet(listEntries.get(i), "");
        			barDataSet.setStackLabels(legendTitles);
        			// Set i takes colors i*seriesCount up to (i+1)*seriesCount-1, so the palette
        			// needs at least sets*series entries. A shorter list throws and the graph
        			// falls back to "No data".
        			barDataSet.setColors(colors.subList(i*yAxisDataSetSize, i*yAxisDataSetSize+yAxisDataSetSize));
        			barDataSet.setDrawValues(false);
        			barDataSetList.add(barDataSet);
        		}
        		
            	// The first block, up to the second start index, supplies the axis labels shared
            	// by every set.
            	ArrayList<String> finalXAxisLabels = new ArrayList<String>(xAxisLabels.subList(0, startInd.get(1)));
            	
            	
        		finalXAxisLabels.add(0,"");
        		finalXAxisLabels.add("");
            	// Unlike the single-block case, the maximum is the padded size itself rather than
            	// size - 1. A block of 2 labels pads to 4 and gives a maximum of 4.
            	xAxis.setAxisMaximum(finalXAxisLabels.size());
            	xAxis.setLabelCount(finalXAxisLabels.size());
            	xAxis.setCenterAxisLabels(true);
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(finalXAxisLabels));
            	xAxis.setGranularity(1f);
            	if(startInd.size() == 3) {
            		float mGroupSpace=0.19f,mBarSpace=0.02f,mBarWidth=0.25f;
            		BarData data = new BarData(barDataSetList);
        			barChart.setData(data);
        			data.setValueTextColor(Color.WHITE);
        			barChart.getBarData().setBarWidth(mBarWidth);
        			barChart.groupBars(1f, mGroupSpace, mBarSpace);
            	}
            	else {
            		float mGroupSpace=0.14f,mBarSpace=0.03f,mBarWidth=0.4f;
            		BarData data = new BarData(barDataSetList);
        			barChart.setData(data);
        			data.setValueTextColor(Color.WHITE);
        			barChart.getBarData().setBarWidth(mBarWidth);
        			barChart.groupBars(1f, mGroupSpace, mBarSpace);
            	}
        	}
        	
		}
		else if(type.equals("Stacked Percentage Column")) {
			
			BarChart barChart = new BarChart(act);

			chartView=barChart;
        	
        	barChart.setDrawValueAboveBar(false);
        	barChart.setHighlightFullBarEnabled(false);
        	barChart.setExtraTopOffset(5f);
        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);
        	XAxis xAxis = barChart.getXAxis();
        	xAxis.setAxisMinimum(0);
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
        	xAxis.setLabelRotationAngle(65f);
        	xAxis.setDrawGridLines(false);
        	barChart.getAxisRight().setEnabled(false);
        	YAxis leftAxis = barChart.getAxisLeft();
        	leftAxis.setDrawGridLines(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f);
        	// Percentage stacks always total 100, so the value axis is fixed to 0..100.
        	leftAxis.setAxisMaximum(100f);
        	leftAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	

        	int yAxisDataSetSize = yAxisDataSet.size();
        	
        	String startLabel = xAxisLabels.get(0);
        	ArrayList<Integer> startInd = new ArrayList<Integer>(); 
        	for(int i=0;i<xAxisLabels.size();i++) {
        		if(xAxisLabels.get(i).equals(startLabel)) {
        			startInd.add(i);
        		}
        	}
        	if(startInd.size() == 1) {

        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		ArrayList<ArrayList<Float>> yLabelSet = new ArrayList<ArrayList<Float>>(); 

	        	for (int i = 0; i < xAxisLabels.size(); i++){
	        		float[] indexVal = new float[yAxisDataSet.size()];
	        		float sum=0;
	        		ArrayList<Float> yLabel = new ArrayList<Float>();
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			sum += yAxisDataSet.get(j).get(i);
	        			yLabel.add(yAxisDataSet.get(j).get(i));
	        		}
	        		yLabelSet.add(yLabel);
	        		
	        		// Scaling by 100/sum makes every stack total 100, matching the fixed axis
	        		// maximum. Values 1 and 3 give sum 4, factor 25 and segments 25 and 75. A
	        		// column summing to 0 gives an Infinity factor, and 0 * Infinity is NaN, so
	        		// that stack has no finite values.
	        		float percent = 100/sum;
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			indexVal[j] = yAxisDataSet.get(j).get(i)*percent;
	        		}
	        		BarEntry barEntry = new BarEntry(i+1, indexVal);
        		    entries.add(barEntry);
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
            	xAxis.setGranularity(1f);
    			BarDataSet barDataSet = new BarDataSet(entries, "");
    			barDataSet.setStackLabels(legendTitle.toArray(new String[yAxisDataSet.size()]));
    			barDataSet.setColors(colors.subList(0, yAxisDataSet.size()));

    			barDataSet.setDrawValues(false);
    			BarData barData = new BarData(barDataSet);
        		barData.setValueTextColor(Color.WHITE);
            	barChart.setData(barData);
        	}
        	else {

        		ArrayList<ArrayList<BarEntry>> listEntries = new ArrayList<ArrayList<BarEntry>>();
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		ArrayList<float[][]> listIndexVal = new ArrayList<float[][]>();
        		
        		for(int i = 0; i < startInd.size(); i++) {
        			listEntries.add(new ArrayList<BarEntry>());
        			listIndexVal.add(new float[xAxisLabels.size()/startInd.size()][yAxisDataSet.size()]);
        		}
        		for(int i = 0; i < xAxisLabels.size(); i++) {
        			float sum=0;
            		for(int j=0;j<yAxisDataSet.size();j++) {
            			sum += yAxisDataSet.get(j).get(i);
            			listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i);
            		}
            		// Same per-label scaling to 100 as the single-block case. The raw values
            		// stored in the first pass are overwritten here.
            		float percent = 100/sum;
            		for(int j=0;j<yAxisDataSet.size();j++) {
            			listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i)*percent;
        			}
	        		listEntries.get(i/(xAxisLabels.size()/startInd.size())).add(new BarEntry(i%(xAxisLabels.size()/startInd.size())+1, listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())]));
        		}
        		for(int i = 0; i < listEntries.size(); i++) {
        			String[] legendTitles = new String[yAxisDataSetSize];
        			for(int k=0;k<yAxisDataSetSize;k++) {
        				try {
							legendTitles[k] = legendTitle.get((xAxisLabels.size()/startInd.size())*i*yAxisDataSetSize+k);
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}
        			}
        			BarDataSet barDataSet = new BarDataSet(listEntries.get(i), "");
        			barDataSet.setStackLabels(legendTitles);
        			barDataSet.setColors(colors.subList(i*yAxisDataSetSize, i*yAxisDataSetSize+yAxisDataSetSize));
        			barDataSet.setDrawValues(false);
        			barDataSetList.add(barDataSet);
        		}
        		
            	ArrayList<String> finalXAxisLabels = new ArrayList<String>(xAxisLabels.subList(0, startInd.get(1)));
                
            	


                	finalXAxisLabels.add(0,"");
            		finalXAxisLabels.add("");
                	xAxis.setAxisMaximum(finalXAxisLabels.size());
                	xAxis.setLabelCount(finalXAxisLabels.size());
                	xAxis.setCenterAxisLabels(true);
                	xAxis.setValueFormatter(new MyXAxisValueFormatter(finalXAxisLabels));
                	xAxis.setGranularity(1f);
                	if(startInd.size() == 3) {
                		float mGroupSpace=0.19f,mBarSpace=0.02f,mBarWidth=0.25f;
                		BarData data = new BarData(barDataSetList);
            			barChart.setData(data);
            			data.setValueTextColor(Color.WHITE);
            			barChart.getBarData().setBarWidth(mBarWidth);
            			barChart.groupBars(1f, mGroupSpace, mBarSpace);
                	}
                	else {
                		float mGroupSpace=0.14f,mBarSpace=0.03f,mBarWidth=0.4f;
                		BarData data = new BarData(barDataSetList);
            			barChart.setData(data);
            			data.setValueTextColor(Color.WHITE);
            			barChart.getBarData().setBarWidth(mBarWidth);
            			barChart.groupBars(1f, mGroupSpace, mBarSpace);
                	} 
                	
            } 

        }
		else if(type.equals("Bar")) {
			HorizontalBarChart horizontalBarChart = new HorizontalBarChart(act);
				
    		chartView=horizontalBarChart;
        	XAxis xAxis = horizontalBarChart.getXAxis();
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setDrawAxisLine(true);
        	xAxis.setDrawGridLines(false);
        	xAxis.setAxisMinimum(0);
       
        	
        	YAxis leftAxis = horizontalBarChart.getAxisLeft();
        	YAxis rightAxis = horizontalBarChart.getAxisRight();
        	leftAxis.setEnabled(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f); 
        	
        	rightAxis.setDrawGridLines(false);
        	rightAxis.setSpaceBottom(0f);
        	rightAxis.setAxisMinimum(0f); 
        	rightAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	
        	if(yAxisDataSet.size() == 1) {

        		ArrayList<Float> yAxis = yAxisDataSet.get(0);
        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		for (int i = 0; i < xAxisLabels.size(); i++){
        		    entries.add(new BarEntry(i+1, yAxis.get(i)));
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
        		xAxis.setGranularity(1f);
        		xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        		BarDataSet barDataSet = new BarDataSet(entries, legendTitle.get(0));
        		barDataSet.setColor(colors.get(0));
        		barDataSet.setDrawValues(false);
        		BarData barData = new BarData(barDataSet);
            	horizontalBarChart.setData(barData);
        		
        		
        	}
        	else {
        		
            	xAxis.setCenterAxisLabels(true);

        	
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		for(int i = 0; i < yAxisDataSet.size(); i++) {

        			ArrayList<Float> yAxis = yAxisDataSet.get(i);
        			ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        			for (int j = 0; j < yAxis.size(); j++){
        				entries.add(new BarEntry(j, yAxis.get(j)));
        			}
					BarDataSet barDataSet = new BarDataSet(entries, legendTitle.get(i));
					barDataSet.setColor(colors.get(i));
					barDataSet.setDrawValues(false);
					barDataSetList.add(barDataSet);
				}

				xAxisLabels.add(0, "");
				xAxisLabels.add("");
				xAxis.setLabelCount(xAxisLabels.size());
				xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
				float groupSpace, barSpace, barWidth;
				if(yAxisDataSet.size() == 3) {
					groupSpace = 0.19f; 
					barSpace = 0.02f; 
					barWidth = 0.25f; 
				}
				else {
					groupSpace = 0.14f; 
					barSpace = 0.03f; 
					barWidth = 0.4f; 
				}
				BarData data = new BarData(barDataSetList);
				horizontalBarChart.setData(data);
								
				horizontalBarChart.getBarData().setBarWidth(barWidth);
				horizontalBarChart.groupBars(1f, groupSpace, barSpace);
				horizontalBarChart.getXAxis().setAxisMaximum(horizontalBarChart.getBarData().getGroupWidth(groupSpace, barSpace)*xAxisLabels.size());
				
        	}
		}
		else if(type.equals("Stacked Bar")) {
				
			HorizontalBarChart horizontalBarChart = new HorizontalBarChart(act);
			
    		chartView=horizontalBarChart;
    		horizontalBarChart.setDrawValueAboveBar(false);
    		horizontalBarChart.setHighlightFullBarEnabled(false);
        	XAxis xAxis = horizontalBarChart.getXAxis();
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setDrawAxisLine(true);
        	xAxis.setDrawGridLines(false);
        	xAxis.setAxisMinimum(0);
       
        	
        	YAxis leftAxis = horizontalBarChart.getAxisLeft();
        	YAxis rightAxis = horizontalBarChart.getAxisRight();
        	leftAxis.setEnabled(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f); 
        	
        	rightAxis.setDrawGridLines(false);
        	rightAxis.setSpaceBottom(0f);
        	rightAxis.setAxisMinimum(0f); 
        	rightAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	
        	String startLabel = xAxisLabels.get(0);
        	ArrayList<Integer> startInd = new ArrayList<Integer>(); 
        	for(int i=0;i<xAxisLabels.size();i++) {
        		if(xAxisLabels.get(i).equals(startLabel)) {
        			startInd.add(i);
        		}
        	}
        	
        	if(startInd.size() == 1) {

        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		
        		for (int i = 0; i < xAxisLabels.size(); i++){
	        		float[] indexVal = new float[yAxisDataSet.size()];
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			indexVal[j] = yAxisDataSet.get(j).get(i);
	        		}
	        		
        		    entries.add(new BarEntry(i+1, indexVal));
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
        		xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
            	xAxis.setGranularity(1f);
            	
    			BarDataSet barDataSet = new BarDataSet(entries, "");
    			barDataSet.setStackLabels(legendTitle.toArray(new String[legendTitle.size()]));
    			barDataSet.setColors(colors.subList(0,yAxisDataSet.size()));
    			barDataSet.setDrawValues(false);
    			BarData barData = new BarData(barDataSet);
        		barData.setValueTextColor(Color.WHITE);
        		horizontalBarChart.setData(barData);
        	}
        	else {


        		ArrayList<ArrayList<BarEntry>> listEntries = new ArrayList<ArrayList<BarEntry>>();
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		ArrayList<float[][]> listIndexVal = new ArrayList<float[][]>();
        		
        		for(int i = 0; i < startInd.size(); i++) {
            		listEntries.add(new ArrayList<BarEntry>());
            		listIndexVal.add(new float[xAxisLabels.size()/startInd.size()][yAxisDataSet.size()]);
        		}
        		for(int i = 0; i < xAxisLabels.size(); i++) {
        			for(int j=0;j<yAxisDataSet.size();j++) {
        				
        				listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i);
        			}
	        		listEntries.get(i/(xAxisLabels.size()/startInd.size())).add(new BarEntry(i%(xAxisLabels.size()/startInd.size())+1, listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())]));
        		}
        		for(int i = 0; i < listEntries.size(); i++) {
        			
        			BarDataSet barDataSet = new BarDataSet(listEntries.get(i), "");
        			// Unlike the column version, every set reuses all legend titles and the first
        			// seriesCount colors, so a segment has the same color in every set.
        			barDataSet.setStackLabels(legendTitle.toArray(new String[legendTitle.size()]));
        			barDataSet.setColors(colors.subList(0,yAxisDataSet.size()));
        			barDataSet.setDrawValues(false);
        			barDataSetList.add(barDataSet);
        		}
        		
            	ArrayList<String> finalXAxisLabels = new ArrayList<String>(xAxisLabels.subList(0, startInd.get(1)));
            	
            	
        		finalXAxisLabels.add(0,"");
        		finalXAxisLabels.add("");
            	xAxis.setAxisMaximum(finalXAxisLabels.size());
            	xAxis.setLabelCount(finalXAxisLabels.size());
            	xAxis.setCenterAxisLabels(true);
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(finalXAxisLabels));
            	xAxis.setGranularity(1f);
            	float mGroupSpace, mBarSpace, mBarWidth;
            	if(startInd.size() == 3) {
            		mGroupSpace=0.19f;mBarSpace=0.02f;mBarWidth=0.25f;
            		BarData data = new BarData(barDataSetList);
            		horizontalBarChart.setData(data);
        			data.setValueTextColor(Color.WHITE);
        			horizontalBarChart.getBarData().setBarWidth(mBarWidth);
        			horizontalBarChart.groupBars(1f, mGroupSpace, mBarSpace);
                	
            	}
            	else {
            		mGroupSpace=0.14f;mBarSpace=0.03f;mBarWidth=0.4f;
            		BarData data = new BarData(barDataSetList);
            		horizontalBarChart.setData(data);
        			data.setValueTextColor(Color.WHITE);
        			horizontalBarChart.getBarData().setBarWidth(mBarWidth);
        			horizontalBarChart.groupBars(1f, mGroupSpace, mBarSpace);
            	} 
            	// This replaces the maximum set above. xAxisLabels was never padded in this
            	// branch, so 2 sets of 2 labels give 1.0*4 = 4.0, since the group width is 1.0 for
            	// 2 or 3 sets.
            	horizontalBarChart.getXAxis().setAxisMaximum(horizontalBarChart.getBarData().getGroupWidth(mGroupSpace, mBarSpace)*xAxisLabels.size());
        	}
        }
		else if(type.equals("Stacked Percentage Bar")) {
			
			HorizontalBarChart horizontalBarChart = new HorizontalBarChart(act);
				
    		chartView=horizontalBarChart;
    		horizontalBarChart.setDrawValueAboveBar(false);
    		horizontalBarChart.setHighlightFullBarEnabled(false);
        	XAxis xAxis = horizontalBarChart.getXAxis();
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setDrawAxisLine(true);
        	xAxis.setDrawGridLines(false);
        	xAxis.setAxisMinimum(0);
       
        	
        	YAxis leftAxis = horizontalBarChart.getAxisLeft();
        	YAxis rightAxis = horizontalBarChart.getAxisRight();
        	leftAxis.setEnabled(false);
        	leftAxis.setSpaceBottom(0f);
        	leftAxis.setAxisMinimum(0f); 
        	
        	rightAxis.setDrawGridLines(false);
        	rightAxis.setSpaceBottom(0f);
        	rightAxis.setAxisMinimum(0f); 
        	rightAxis.setAxisTitle(pageGraph.getYAxisTitle());
        	
        	String startLabel = xAxisLabels.get(0);
        	ArrayList<Integer> startInd = new ArrayList<Integer>(); 
        	for(int i=0;i<xAxisLabels.size();i++) {
        		if(xAxisLabels.get(i).equals(startLabel)) {
        			startInd.add(i);
        		}
        	}
        	if(startInd.size() == 1) {

        		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        		ArrayList<ArrayList<Float>> yLabelSet = new ArrayList<ArrayList<Float>>(); 

	        	for (int i = 0; i < xAxisLabels.size(); i++){
	        		float[] indexVal = new float[yAxisDataSet.size()];
	        		float sum=0;
	        		ArrayList<Float> yLabel = new ArrayList<Float>();
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			sum += yAxisDataSet.get(j).get(i);
	        			yLabel.add(yAxisDataSet.get(j).get(i));
	        		}
	        		yLabelSet.add(yLabel);
	        		
	        		// Each horizontal stack is scaled to total 100; a zero sum yields Infinity and
	        		// NaN segments, as in the column version.
	        		float percent = 100/sum;
	        		for(int j=0;j<yAxisDataSet.size();j++) {
	        			indexVal[j] = yAxisDataSet.get(j).get(i)*percent;
	        		}
	        		BarEntry barEntry = new BarEntry(i+1, indexVal);
        		    entries.add(barEntry);
        		}

        		xAxisLabels.add(0, "");
        		xAxisLabels.add("");
        		xAxis.setAxisMaximum(xAxisLabels.size()-1);
        		xAxis.setLabelCount(xAxisLabels.size());
            	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
            	xAxis.setGranularity(1f);
    			BarDataSet barDataSet = new BarDataSet(entries, "");
    			barDataSet.setStackLabels(legendTitle.toArray(new String[legendTitle.size()]));
    			barDataSet.setColors(colors.subList(0,yAxisDataSet.size()));
    			barDataSet.setDrawValues(false);
    			BarData barData = new BarData(barDataSet);
        		barData.setValueTextColor(Color.WHITE);
        		horizontalBarChart.setData(barData);
        	}
        	else {

        		ArrayList<ArrayList<BarEntry>> listEntries = new ArrayList<ArrayList<BarEntry>>();
        		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
        		ArrayList<float[][]> listIndexVal = new ArrayList<float[][]>();
        		
        		for(int i = 0; i < startInd.size(); i++) {
        			listEntries.add(new ArrayList<BarEntry>());
        			listIndexVal.add(new float[xAxisLabels.size()/startInd.size()][yAxisDataSet.size()]);
        		}
        		for(int i = 0; i < xAxisLabels.size(); i++) {
        			float sum=0;
            		for(int j=0;j<yAxisDataSet.size();j++) {
            			sum += yAxisDataSet.get(j).get(i);
            			listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i);
            		}
            		float percent = 100/sum;
            		for(int j=0;j<yAxisDataSet.size();j++) {
            			listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())][j] = yAxisDataSet.get(j).get(i)*percent;
        			}
	        		listEntries.get(i/(xAxisLabels.size()/startInd.size())).add(new BarEntry(i%(xAxisLabels.size()/startInd.size())+1, listIndexVal.get(i/(xAxisLabels.size()/startInd.size()))[i%(xAxisLabels.size()/startInd.size())]));
        		}
        		for(int i = 0; i < listEntries.size(); i++) {
        			
        			BarDataSet barDataSet = new BarDataSet(listEntries.get(i), "");
        			barDataSet.setStackLabels(legendTitle.toArray(new String[legendTitle.size()]));
        			barDataSet.setColors(colors.subList(0,yAxisDataSet.size()));
        			barDataSet.setDrawValues(false);
        			barDataSetList.add(barDataSet);
        		}
        		
            	ArrayList<String> finalXAxisLabels = new ArrayList<String>(xAxisLabels.subList(0, startInd.get(1)));
            	
            	
                	finalXAxisLabels.add(0,"");
            		finalXAxisLabels.add("");
                	xAxis.setAxisMaximum(finalXAxisLabels.size());
                	xAxis.setLabelCount(finalXAxisLabels.size());
                	xAxis.setCenterAxisLabels(true);
                	xAxis.setValueFormatter(new MyXAxisValueFormatter(finalXAxisLabels));
                	xAxis.setGranularity(1f);
                	float mGroupSpace, mBarSpace, mBarWidth;
                	if(startInd.size() == 3) {
                		mGroupSpace=0.19f;mBarSpace=0.02f;mBarWidth=0.25f;
                		BarData data = new BarData(barDataSetList);
                		horizontalBarChart.setData(data);
            			data.setValueTextColor(Color.WHITE);
            			horizontalBarChart.getBarData().setBarWidth(mBarWidth);
            			horizontalBarChart.groupBars(1f, mGroupSpace, mBarSpace);
                	}
                	else {
                		mGroupSpace=0.14f;mBarSpace=0.03f;mBarWidth=0.4f;
                		BarData data = new BarData(barDataSetList);
                		horizontalBarChart.setData(data);
            			data.setValueTextColor(Color.WHITE);
            			horizontalBarChart.getBarData().setBarWidth(mBarWidth);
            			horizontalBarChart.groupBars(1f, mGroupSpace, mBarSpace);
                	} 
                	// Same override as the stacked bar branch: group width times the full unpadded
                	// label count.
                	horizontalBarChart.getXAxis().setAxisMaximum(horizontalBarChart.getBarData().getGroupWidth(mGroupSpace, mBarSpace)*xAxisLabels.size());
            } 

		}
		else if(type.equals("Pie") || type.equals("Donut") || type.equals("Semi Donut")){
				final PieChart pieChart = new PieChart(act);
				
				chartView=pieChart;
				pieChart.setDrawEntryLabels(false);
				pieChart.setRotationEnabled(false);
				
				if(type.equals("Pie") || type.equals("Funnel")) {
					// Hole and transparent circle radius 0 turn the ring into a full pie. Donut
					// keeps the library's default hole.
					pieChart.setHoleRadius(0f);
					pieChart.setTransparentCircleRadius(0f);
				}
				else if(type.equals("Semi Donut")) {
					// A max angle of 180 with rotation 180 draws only the upper half of the ring.
					// The empty lower half is cut away by the bitmap crop below.
					pieChart.setMaxAngle(180f);
					pieChart.setRotationAngle(180f);
				}
				
				
				List<PieEntry> entries = new ArrayList<>();
				ArrayList<Float> yAxis = yAxisDataSet.get(0);
				// One slice per x label from the first series only, so that series needs at least
				// as many values as labels.
				for(int i = 0; i < xAxisLabels.size(); i++){
		        	entries.add(new PieEntry(yAxis.get(i), xAxisLabels.get(i)));
		        }
				
		        PieDataSet pieDataSet = new PieDataSet(entries,"");
		        pieDataSet.setValueTextSize(10f);
		        pieDataSet.setSliceSpace(1f);
		        pieDataSet.setColors(colors);
		        pieDataSet.setDrawValues(false);

		        PieData pieData = new PieData(pieDataSet);
		        pieChart.setData(pieData);
		        
		        if(type.equals("Semi Donut")) {
					
		        	final CustomLinearLayout finalView = toAddChildViews;

		        	final ImageView imageView = new ImageView(act);
					semiDonutImage=imageView;

					
					// The crop needs the chart's laid-out size, so it waits for the container's
					// first global layout.
					toAddChildViews.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
					
					@Override
						public void onGlobalLayout() {
							try {
								// The listener is removed on its first call so the crop runs once.
								// Below API 16 only the older removal method exists.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									finalView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								} else {
									finalView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								}
								
								RectF circleBox = pieChart.getCircleBox();
								
								// Keep only the upper half of the rendered chart as the semi donut image
								Bitmap graphBitmap = pieChart.getChartBitmap();
								// Crops the upper half of the circle with 5 px of margin above and
								// below. A circle box from 20 to 220 gives a strip starting at y =
								// 15 that is 110 px high. A box starting above y = 5 makes the
								// start negative, createBitmap throws, and the catch leaves the
								// full chart showing.
								Bitmap resultBitmap = Bitmap.createBitmap(graphBitmap, 0, (int) circleBox.top-5,graphBitmap.getWidth(),(int) ((circleBox.bottom-circleBox.top)/2)+10);
								
								imageView.setMinimumHeight(getDPValue("200"));
								imageView.setImageBitmap(resultBitmap);
								imageView.setScaleType(ImageView.ScaleType.CENTER);
								pieChart.setVisibility(View.GONE);
								finalView.setGravity(Gravity.CENTER);
								finalView.addView(imageView);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
		        
			}
			else if(type.equals("Scatter")) {
        	ScatterChart scatterChart = new ScatterChart(act);
        	
        	chartView=scatterChart;
        	XAxis xAxis = scatterChart.getXAxis();
        	scatterChart.getXAxis().setAxisMinimum(0);
        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
        	xAxis.setDrawGridLines(false);
        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);

        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
        	xAxis.setLabelRotationAngle(65f);
        	scatterChart.getAxisRight().setEnabled(false);
        	scatterChart.getAxisLeft().setDrawGridLines(false);
        	scatterChart.getAxisLeft().setAxisTitle(pageGraph.getYAxisTitle());
        	xAxisLabels.add(0, "");
        	ScatterChart.ScatterShape[] scatterShapes = ScatterChart.ScatterShape.getAllDefaultShapes();
        	ArrayList<IScatterDataSet> scatterDataSetList = new ArrayList<IScatterDataSet>();
        	for(int i = 0; i < yAxisDataSet.size(); i++) {
        		ArrayList<Float> yAxis = yAxisDataSet.get(i);
        		ArrayList<Entry> entries = new ArrayList<Entry>();
        		for (int j = 0; j < yAxis.size(); j++){
        		    entries.add(new Entry(j+1, yAxis.get(j)));
        		}
        		ScatterDataSet scatterDataSet = new ScatterDataSet(entries, legendTitle.get(i));
        		// Each series index picks one of the library's default shapes. More series than
        		// shapes throws and the graph falls back to "No data".
        		scatterDataSet.setScatterShape(scatterShapes[i]);
        		scatterDataSet.setColor(colors.get(i));
        		scatterDataSet.setDrawValues(false);
        		scatterDataSetList.add(scatterDataSet);
        	}
	        xAxisLabels.add("");
        	xAxis.setAxisMaximum(xAxisLabels.size()-1);
        	xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	xAxis.setGranularity(1f);
        	ScatterData scatterData = new ScatterData(scatterDataSetList);
        	scatterChart.setData(scatterData);
		}
		else if(type.equals("Web")) {
				RadarChart radarChart = new RadarChart(act);
				chartView=radarChart;
			
				
				minimumHeight = getDPValue("400");
	        	radarChart.setExtraTopOffset(5f);
	        	radarChart.setRotationEnabled(false);
	        	XAxis xAxis = radarChart.getXAxis();
	        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
	        	
	        	YAxis yAxis = radarChart.getYAxis();
	        	yAxis.setAxisMinimum(0f);
	        	yAxis.setDrawLabels(false);
	        	
	        	ArrayList<IRadarDataSet> radarDataSetList = new ArrayList<IRadarDataSet>();
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {
	        		ArrayList<Float> yAxisValues = yAxisDataSet.get(i);
	        		ArrayList<RadarEntry> entries = new ArrayList<RadarEntry>();
	        		for (int j = 0; j < yAxisValues.size(); j++){
	        		    entries.add(new RadarEntry(yAxisValues.get(j)));
	        		}
	        		RadarDataSet radarDataSet = new RadarDataSet(entries, legendTitle.get(i));
	        		radarDataSet.setColor(colors.get(i));
	        		radarDataSet.setFillColor(colors.get(i));
	        		radarDataSet.setDrawFilled(true);
	        		radarDataSet.setDrawValues(false);
	            	radarDataSetList.add(radarDataSet);
	        	}
	        // Radar entries carry no x value; entry j uses label j, so only a trailing empty label
	        // is added.
	        xAxisLabels.add("");
        	xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	RadarData radarData = new RadarData(radarDataSetList);
        	radarChart.setData(radarData);
		}
		else if(type.equals("Stacked Web")) {
				RadarChart radarChart = new RadarChart(act);
				chartView=radarChart;
				

				minimumHeight = getDPValue("400");
	        	radarChart.setExtraTopOffset(5f);
	        	radarChart.setRotationEnabled(false);
	        	XAxis xAxis = radarChart.getXAxis();
	        	YAxis yAxis = radarChart.getYAxis();
	        	yAxis.setAxisMinimum(0f);
	        	yAxis.setDrawLabels(false);
	    
	        	ArrayList<IRadarDataSet> radarDataSetList = new ArrayList<IRadarDataSet>();
	        	// Running totals per label are kept as ints, so each value is truncated before it
	        	// is added. Series [2.7, 3] then [1, 4] plot 2, 3 and then 3, 7. ySum has one slot
	        	// per label, so a series longer than the label list throws.
	        	ArrayList<Integer> ySum = new ArrayList<Integer>(Collections.nCopies(xAxisLabels.size(), 0));
	        	ArrayList<ArrayList<Float>> yLabelSet = new ArrayList<ArrayList<Float>>();
	        	for(int i=0;i<xAxisLabels.size();i++) {
	        		yLabelSet.add(new ArrayList<Float>());
	        	}
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {
	        		ArrayList<Float> yAxisValues = yAxisDataSet.get(i);
	        		ArrayList<RadarEntry> entries = new ArrayList<RadarEntry>();
	        		for (int j = 0; j < yAxisValues.size(); j++){
	        		    ySum.set(j, ySum.get(j)+yAxisValues.get(j).intValue());
	        		    entries.add(new RadarEntry(ySum.get(j)));
	        			yLabelSet.get(j).add(0, yAxisValues.get(j));	        		}
	        		RadarDataSet radarDataSet = new RadarDataSet(entries, legendTitle.get(i));
	        		radarDataSet.setColor(colors.get(i));
	        		radarDataSet.setFillColor(colors.get(i));
	        		radarDataSet.setDrawFilled(true);
	        		radarDataSet.setDrawValues(false);
	        		radarDataSet.setFillAlpha(255);
	        		// Inserting at index 0 reverses the order. The set with the largest totals is
	        		// drawn first, and the smaller opaque layers are drawn over it.
	        		radarDataSetList.add(0, radarDataSet);
	        	}
	        xAxisLabels.add("");
        	xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	RadarData radarData = new RadarData(radarDataSetList);
        	radarChart.setData(radarData);
				

		}
		else if(type.equals("Area")) {
				LineChart lineChart = new LineChart(act);
					
				chartView=lineChart;
	        	lineChart.getXAxis().setAxisMinimum(0);
	        	XAxis xAxis = lineChart.getXAxis();
	        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
	        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
	        	xAxis.setDrawGridLines(false);
	        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);

	        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
	        	xAxis.setLabelRotationAngle(65f);
	        	lineChart.getAxisRight().setEnabled(false);
	        	lineChart.getAxisLeft().setDrawGridLines(false);
	        	lineChart.getAxisLeft().setAxisTitle(pageGraph.getYAxisTitle());  
	        	xAxisLabels.add(0, "");

	        	ArrayList<ILineDataSet> lineDataSetList = new ArrayList<ILineDataSet>();
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {

	        		ArrayList<Float> yAxis = yAxisDataSet.get(i);
	        		ArrayList<Entry> entries = new ArrayList<Entry>();
	        		for (int j = 0; j < yAxis.size(); j++){
	        		    entries.add(new Entry(j+1, yAxis.get(j)));
	        		}
	        		LineDataSet lineDataSet = new LineDataSet(entries, legendTitle.get(i));
	        		lineDataSet.setColor(colors.get(i));
	        		lineDataSet.setFillColor(colors.get(i));
	        		lineDataSet.setCircleColor(colors.get(i));
	        		lineDataSet.setDrawFilled(true);
	        		lineDataSet.setDrawValues(false);
	        		lineDataSetList.add(lineDataSet);
	        	}

	        xAxisLabels.add("");
	        xAxis.setAxisMaximum(xAxisLabels.size()-1);
	        xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	xAxis.setGranularity(1f);
	        LineData lineData = new LineData(lineDataSetList);
	        lineChart.setData(lineData);
				

		}
		else if(type.equals("Stacked Area")) {
				LineChart lineChart = new LineChart(act);
				chartView=lineChart;
	        	lineChart.getXAxis().setAxisMinimum(0);
	        	XAxis xAxis = lineChart.getXAxis();
	        	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
	        	xAxis.setAxisTitle(pageGraph.getXAxisTitle());
	        	xAxis.setDrawGridLines(false);
	        	minimumHeight = (int) act.getResources().getDimension(R.dimen.column_chart_height);

	        	xAxis.setMaxLabelWidthInDp((int) act.getResources().getDimension(R.dimen.column_chart_xlabel_max_height));
	        	xAxis.setLabelRotationAngle(65f);
	        	lineChart.getAxisRight().setEnabled(false);
	        	lineChart.getAxisLeft().setDrawGridLines(false);
	        	lineChart.getAxisLeft().setAxisTitle(pageGraph.getYAxisTitle());

	        	ArrayList<ILineDataSet> lineDataSetList = new ArrayList<ILineDataSet>();
	        	// Totals here are also truncated to int per value. The list is sized from the
	        	// unpadded labels, so padding waits until after the loop.
	        	ArrayList<Integer> ySum = new ArrayList<Integer>(Collections.nCopies(xAxisLabels.size(), 0));
	        	ArrayList<ArrayList<Float>> yLabelSet = new ArrayList<ArrayList<Float>>();
	        	for(int i=0;i<xAxisLabels.size();i++) {
	        		yLabelSet.add(new ArrayList<Float>());
	        	}
	        	for(int i = 0; i < yAxisDataSet.size(); i++) {

	        		ArrayList<Float> yAxis = yAxisDataSet.get(i);
	        		ArrayList<Entry> entries = new ArrayList<Entry>();
	        		for (int j = 0; j < yAxis.size(); j++){
	        		    ySum.set(j, ySum.get(j)+yAxis.get(j).intValue());
	        		    entries.add(new Entry(j+1, ySum.get(j)));
	        		    yLabelSet.get(j).add(0, yAxis.get(j));
	        		}
	        		LineDataSet lineDataSet = new LineDataSet(entries, legendTitle.get(i));
	        		lineDataSet.setColor(colors.get(i));
	        		lineDataSet.setFillColor(colors.get(i));
	        		lineDataSet.setFillAlpha(255);
	        		lineDataSet.setCircleColor(colors.get(i));
	        		lineDataSet.setDrawFilled(true);
	        		lineDataSet.setDrawValues(false);
	        		// Reversed like the stacked web: the outermost cumulative area is drawn first
	        		// and the opaque lower areas cover it.
	        		lineDataSetList.add(0, lineDataSet);
	        	}
	        // Padding is added only after the loop because ySum and yLabelSet were sized from the
	        // unpadded list.
	        xAxisLabels.add(0, "");
	        xAxisLabels.add("");
	        xAxis.setAxisMaximum(xAxisLabels.size()-1);
	        xAxis.setLabelCount(xAxisLabels.size());
        	xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisLabels));
        	xAxis.setGranularity(1f);
	        LineData lineData = new LineData(lineDataSetList);
	        lineChart.setData(lineData);
		
			}
		else if("Funnel".equals(type)) {
			FunnelChart chartRef = new FunnelChart(act);
			// The funnel label comes from the first series label, only when one exists.
			if(pageGraph.getSeriesLabels() != null && pageGraph.getSeriesLabels().size() > 0) {
	    		chartRef.setLabelName(pageGraph.getSeriesLabels().get(0));
			}
    		chartRef.setExtraOffsets(15.0f, 12.0f, 15.0f, 15.0f);
    		
    		List<PieEntry> entries = new ArrayList<>();
    		// Like the pie, a funnel takes one value per x label from the first series only.
    		ArrayList<Float> yAxis = yAxisDataSet.get(0);
    		for(int i = 0; i < xAxisLabels.size(); i++){
    			
	            entries.add(new PieEntry(yAxis.get(i), xAxisLabels.get(i)));
	        }
    		FunnelDataSet funnelDataSet = new FunnelDataSet(entries, "");
    		funnelDataSet.setValueTextSize(10f);
    		funnelDataSet.setSliceSpace(1f);
    		funnelDataSet.setColors(colors);
    		funnelDataSet.setDrawValues(false);
            PieData pieData = new PieData(funnelDataSet);
            chartRef.setData(pieData);
            
            chartView = chartRef;
		}
		
		if(chartView instanceof BarLineChartBase) {

			((BarLineChartBase<?>) (chartView)).setLegendPadding(ZMLUtil.dp2px(5,act),ZMLUtil.dp2px(5,act),ZMLUtil.dp2px(5,act),ZMLUtil.dp2px(5,act));
			
		}
		// An unrecognised graph type leaves chartView null. The NullPointerException here ends in
		// the "No data" view.
		chartView.setLayoutParams(graphParams);
		chartView.setMinimumHeight(minimumHeight);
		// The tag keeps the inline minimum height so onDismiss can restore it after the dialog has
		// stretched the chart.
		chartView.setTag(R.id.chart_minimum_height_tag,minimumHeight);
		if(chartView instanceof Chart) {
			chartView.setHighlightPerTapEnabled(false);
			chartView.setDescription(graphDescription);
			chartView.getLegend().setVerticalAlignment(verticalLengendPosition);
			chartView.getLegend().setHorizontalAlignment(horizontalLengendPosition);
			chartView.getLegend().setOrientation(legendOrientation);
			if(!verticalLengendPosition.equals(Legend.LegendVerticalAlignment.BOTTOM)) {chartView.setExtraBottomOffset(getDPValue("3"));}
			chartView.invalidate();
		}
		
		
		toAddChildViews.addView(chartView);
		
		if(chartView instanceof BarLineChartBase) {
			
			((BarLineChartBase<?>) (chartView)).setHighlightPerDragEnabled(false);
		}
		toAddChildViews.setMinimumHeight(minimumHeight);
		
		final LinearLayout graphParent = toAddChildViews;
		final Chart chart = chartView;
		// One dialog is built per graph up front. Opening it moves the live chart view into it
		// rather than a copy.
		final Dialog dialog = new Dialog(act);
		dialog.setContentView(R.layout.graph_dialog);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		final LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.graph_dialog_layout);
		ImageButton closeButton = (ImageButton) dialog.findViewById(R.id.close_button);
		
		// For a semi donut the visible view is the cropped image, so the image, not the hidden
		// chart, takes the click.
		if(semiDonutImage != null) {
			semiDonutImage.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) 
			{								
				if(!dialog.isShowing())
				{
				dialog.show(); 
				currentDialog = dialog;
				// The chart was hidden after the inline crop. It is shown again in the dialog only
				// so it can lay out at dialog height and be cropped again.
				chart.setVisibility(View.VISIBLE);
				graphParent.removeView(chart);
				dialogLayout.addView(chart);
							
				dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							dialogLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							dialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						final int height = dialogLayout.getHeight();
						chart.setMinimumHeight(height);
						
						chart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							
							@Override
							public void onGlobalLayout() {
								
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									chart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								} else {
									chart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								}
								
								// Only the semi donut path registers this listener, so the cast to
								// PieChart holds.
								RectF circleBox = ((PieChart)chart).getCircleBox();
								
								Bitmap graphBitmap = ((PieChart)chart).getChartBitmap();
								// Same crop as the inline view: the top half of the circle plus 5
								// px of margin on each side.
								Bitmap resultBitmap = Bitmap.createBitmap(graphBitmap, 0, (int) circleBox.top-5,graphBitmap.getWidth(),(int) ((circleBox.bottom-circleBox.top)/2)+10);
								ImageView imageView = new ImageView(act);
								imageView.setMinimumHeight(height);
								imageView.setImageBitmap(resultBitmap);
								imageView.setScaleType(ImageView.ScaleType.CENTER);
								chart.setVisibility(View.GONE);
								dialogLayout.setGravity(Gravity.CENTER);
								dialogLayout.addView(imageView);

							}
						});
						
					}
				});
				
			}
			}
			});
		}

		
		closeButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						if(dialog.isShowing())
						{
							dialog.cancel();
						}
					}
				});
		// Funnel charts get no touch listener, so they never open the dialog.
		if(chartView instanceof FunnelChart) {
			currentDialog = null;
		}
		else {
			final int backgroundColor = bgColor;
			chart.setOnTouchListener(new View.OnTouchListener() {
				// pointerCount counts extra fingers since the last ACTION_DOWN. Any gesture that
				// never had a second finger, including a one-finger drag, opens the dialog on
				// ACTION_UP.
				int pointerCount = 0;
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					final int action = event.getActionMasked();
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							pointerCount = 0;
							break;
		
						case MotionEvent.ACTION_POINTER_DOWN:
							pointerCount++;
							break;
		
						case MotionEvent.ACTION_UP:
							// A single-finger tap opens the chart in the dialog
							if (pointerCount == 0) {
								if(!dialog.isShowing())
								{
									dialog.show(); 
									currentDialog = dialog;
									// The chart is the only view added to graphParent before this
									// point, so index 0 is the chart. It must be detached before
									// it is added to the dialog, because a view can have only one
									// parent.
									graphParent.removeViewAt(0);
									dialogLayout.addView(chart);
									dialogLayout.setBackgroundColor(backgroundColor);
									
									// Inside the dialog, highlighting and (for pies) values and
									// entry labels are switched on. onDismiss switches them off
									// again.
									if(chart instanceof Chart) {										
										chart.setHighlightPerTapEnabled(true);
									}
									if(chart instanceof BarLineChartBase) {
										((BarLineChartBase<?>) chart).setHighlightPerDragEnabled(true);
									}
									else if(chart instanceof PieChart) {
										((PieChart) chart).getData().getDataSet().setDrawValues(true);
										((PieChart) chart).setDrawEntryLabels(true);
									}
									
									// Once the dialog is laid out, the chart's minimum height is
									// raised to the dialog layout's height so it fills the dialog.
									dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
										
										@Override
										public void onGlobalLayout() {
											if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
												dialogLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
											} else {
												dialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
											}
											final int height = dialogLayout.getHeight();
											chart.setMinimumHeight(height);
										}
									});
									
	
								}
							}
							break;
					}
		
					// Returning false lets the chart's own touch handling still run.
					return false;
				}
			});
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Restores the inline height saved in the tag, or 200dp when there is no tag.
				if(chart.getTag(R.id.chart_minimum_height_tag)!=null) {
					chart.setMinimumHeight((int)chart.getTag(R.id.chart_minimum_height_tag));
				}
				else {
					chart.setMinimumHeight(getDPValue("200"));
				}
				if(chart instanceof Chart && chart.getOnTouchListener()!=null) {
					chart.setHighlightPerTapEnabled(false);
					// A negative data set index clears the current highlight.
					chart.highlightValue(0, -1);
				}
				if(chart instanceof BarLineChartBase) {
					((BarLineChartBase<?>) chart).setHighlightPerDragEnabled(false);
				}
				else if(chart instanceof PieChart) {
					((PieChart) chart).getData().getDataSet().setDrawValues(false);
					((PieChart) chart).setDrawEntryLabels(false);
					}
				else if(chart instanceof FunnelChart) {
					chart.setOnTouchListener(null);
				}
				// removeAllViews also drops any cropped image added for a semi donut before the
				// chart goes back to the page.
				dialogLayout.removeAllViews();
				graphParent.addView(chart);
				
			}
		});
		
		}
		catch (Exception e) {
			e.printStackTrace();
			CustomTextView textView=new CustomTextView(act);
			textView.setText("No data");
			textView.setTextColor(Color.parseColor("#888888"));
			textView.setTextSize(16);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setMinimumHeight(getDPValue("200"));
			graphLayout.addView(textView);
		}
		return graphLayout;
	}

    public void refreshCurrentDialog() {
        // Does nothing unless a dialog is currently showing. The chart is taken to be the first
        // child of the dialog layout.
        if(currentDialog != null && currentDialog.isShowing()) {
            final LinearLayout dialogLayout = (LinearLayout) currentDialog.findViewById(R.id.graph_dialog_layout);
            final View chart = dialogLayout.getChildAt(0);
            // The listener removes itself on the first layout pass, so the chart's minimum height
            // is set once to the measured dialog height. API 16 renamed the removal method, hence
            // the version branch.
            dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        dialogLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        dialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    int height = dialogLayout.getHeight();
                    chart.setMinimumHeight(height);
                }
            });
        }
    }

    private View getExternalModuleLayout(ZCPageExternalModule pageExternalModule, int linearLayoutParam, View rootContainer) {
        CustomLinearLayout externalModuleLayout = new CustomLinearLayout(act);
        externalModuleLayout.setTag(R.id.layout_tag, "externalModule");
        String type = pageExternalModule.getType();

        externalModuleLayout.setClipChildren(true);
        // Width 0 with weight 1 makes sibling components share the row width equally.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, WRAP_CONTENT));
        param.weight = 1;
        externalModuleLayout.setLayoutParams(param);

        CustomLinearLayout toReplaceFrag = new CustomLinearLayout(act);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        toReplaceFrag.setLayoutParams(params);

        toReplaceFrag.setBackgroundColor(Color.WHITE);
        if (pageExternalModule.isTitleEnabled()) {

            externalModuleLayout.setOrientation(LinearLayout.VERTICAL);

            CustomLinearLayout titleLayout = (CustomLinearLayout) getTitleLayout(pageExternalModule.getTitle());

            externalModuleLayout.addView(titleLayout);

            externalModuleLayout.setClipToPadding(false);
            // When titled, the card look goes on the inner container so the title sits outside the
            // card. The 2dp padding keeps the shadow from being clipped.
            if("card".equals(displayType)) {
                toReplaceFrag.setCornerRadius(getDPValue("" + 2));
                ViewCompat.setElevation(toReplaceFrag, getDPValue("" + 2));
                int paddingVal = getDPValue("" + 2);
                externalModuleLayout.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);
            }
        } else {
            if("card".equals(displayType)) {
                externalModuleLayout.setCornerRadius(getDPValue("" + 2));
                ViewCompat.setElevation(externalModuleLayout, getDPValue("" + 2));
            }
        }

        // A 300dp minimum keeps space for the hosted fragment before its content is measured.
        externalModuleLayout.setMinimumHeight(getDPValue("300"));
        externalModuleLayout.addView(toReplaceFrag);

        // View.generateViewId exists only from API 17. Older versions fall back to a
        // nanoTime-derived id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            toReplaceFrag.setId(View.generateViewId());
        } else {
            toReplaceFrag.setId((int) System.nanoTime());
        }

        // Only form, report and custom-module types fill the container. Any other type leaves it
        // empty.
        if (type.equals(PageBuilderTags.getTagType(FORM_TAG)) ||
                type.equals(PageBuilderTags.getTagType(REPORT_TAG))) {
            // The fragment id is derived from the link name, so the same link name always maps to
            // the same id.
            int fragmentId = getIntegerValueForID(pageExternalModule.getLinkName());
            View replaceFragment = pageBuilderHelper.getExternalModuleFragment(type, pageExternalModule.getAppLinkName(), pageExternalModule.getLinkName(), fragmentId, fragment, act, pageExternalModule.getQueryParams());
            toReplaceFrag.addView(replaceFragment);
        } else if (type.equals(PageBuilderTags.getTagType(CUSTOM_MODULE_TAG))) {
            View replaceFragment = pageBuilderHelper.getCustomModuleFragment(pageExternalModule.getId(), act);
            toReplaceFrag.addView(replaceFragment);
        }
        return externalModuleLayout;
    }

    private View getTabViewToAdd(ZCPageTabView pageTab, int linearLayoutParam, View rootView) {
        CustomLinearLayout toReturn = new CustomLinearLayout(act);
        toReturn.setBackgroundColor(Color.WHITE);
        toReturn.setTag(R.id.layout_tag, "tablayout");
        toReturn.setOrientation(LinearLayout.VERTICAL);
        toReturn.setClipChildren(true);
        // The tab component has a fixed 400dp height and shares row width by weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, getDPValue("400")));
        params.weight = 1;
        toReturn.setLayoutParams(params);

        final ArrayList<List<ZCPageRow>> tabLayouts = pageTab.getTabLayouts();
        ArrayList<String> tabNames = pageTab.getTabNames();
        final TabLayout tabViewLayout = new TabLayout(act);
        tabViewLayout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        final ViewPager viewPager = new ViewPager(act);
        viewPager.setId(getIntegerValueForID("viewpager11"));

        // One tab is created per tab layout, so tabNames needs at least as many entries as
        // tabLayouts.
        for(int i = 0; i < tabLayouts.size(); i++) {
            TabLayout.Tab tab = tabViewLayout.newTab();
            tab.setText(tabNames.get(i));
            tabViewLayout.addTab(tab);
        }

        tabViewLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        AdapterForViewPager adapter = new AdapterForViewPager(act.getSupportFragmentManager(),
                tabLayouts, this);

        viewPager.setAdapter(adapter);
        // Together with the tab-selected listener below, this keeps swiping and tab taps in sync
        // in both directions.
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabViewLayout));
        tabViewLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        toReturn.addView(tabViewLayout);
        toReturn.addView(viewPager);
        return toReturn;
    }

    private View getEmbedLayoutToAdd(ZCPageEmbed embed, int linearLayoutParam, View rootContainer) {
        CustomLinearLayout embedLayout = new CustomLinearLayout(act);
        embedLayout.setTag(R.id.layout_tag, "embed");
        embedLayout.setClipChildren(true);
        CustomLinearLayout toAddChildViews = embedLayout;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, WRAP_CONTENT));
        params.weight = 1;
        embedLayout.setLayoutParams(params);

        if(embed.isTitleEnabled()) {

            embedLayout.setOrientation(LinearLayout.VERTICAL);

            CustomLinearLayout titleLayout = (CustomLinearLayout) getTitleLayout(embed.getTitle());

            embedLayout.addView(titleLayout);

            CustomLinearLayout containerLayout = new CustomLinearLayout(act);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            containerLayout.setLayoutParams(containerParams);
            containerLayout.setGravity(Gravity.CENTER);
            embedLayout.addView(containerLayout);
            toAddChildViews = containerLayout;

            // Padding with clipToPadding off leaves room for the card's elevation shadow inside
            // the outer layout.
            int paddingVal = getDPValue("" + 2);
            embedLayout.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);

            embedLayout.setClipToPadding(false);
        }
        // Card styling goes on whichever layout holds the content: the inner container when a
        // title is shown, otherwise the outer layout.
        if("card".equals(displayType)) {
            toAddChildViews.setCornerRadius(getDPValue("" + 2));
            ViewCompat.setElevation(toAddChildViews, getDPValue("" + 2));
        }

        View embedView;
        if (isExternalHtmlView && embed.isDSPEmbed()) {
            // The pre-increment gives each DSP embed a new id, starting at 1001 on a fresh
            // builder.
            embedView = pageBuilderHelper.getHtmlFragmentForZMLDsp(act, embed.getHtmlValue(), ++viewId);
        } else {
            CustomWebView webView = new CustomWebView(act);
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);

            embedView = webView;
            webView.setNestedTouchEventHandlingEnabled(true);

            LinearLayout.LayoutParams webViewParams;
            int width = WRAP_CONTENT;
            int height = WRAP_CONTENT;

            // An empty height keeps WRAP_CONTENT. Otherwise the value is converted from dp.
            if(!embed.getHeight().isEmpty()) {
                height = getDPValue(embed.getHeight());
            }
            webViewParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, height));

            webView.setLayoutParams(webViewParams);

            String srcVal = embed.getHtmlValue();
            WebSettings webSettings = webView.getSettings();
            // Built-in zoom gives pinch zooming while the on-screen zoom buttons stay hidden.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            // The third-party cookie setting exists only from API 21. Older versions keep the
            // WebView's default.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }

            if (!srcVal.isEmpty()) {

                // Only values starting with "http" or "/" are treated as URLs. Anything else is
                // loaded as inline HTML.
                if (srcVal.startsWith("http") || srcVal.startsWith("/")) {

                    try {
                        // On failure the undecoded value is kept and processing continues.
                        srcVal = URLDecoder.decode(srcVal, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    boolean isCustomEmbedHandled = false;
                    if (srcVal.contains("youtube.com")) {

                        String videoId = "";
                        // For ".../watch?v=abc&list=xyz", skipping the 3 characters of "?v="
                        // leaves "abc&list=xyz", and cutting at "&list=" gives "abc".
                        if (srcVal.contains("?v=")) {
                            int videoIdStart = srcVal.indexOf("?v=");
                            videoId = srcVal.substring(videoIdStart + 3);
                            int videoIdEnd = videoId.indexOf("&list=");
                            if (videoIdEnd != -1) {
                                videoId = videoId.substring(0, videoIdEnd);
                            }
                            isCustomEmbedHandled = true;
                        } else if (srcVal.contains("/embed/")) {
                            int videoIdStart = srcVal.indexOf("/embed/");
                            // Skips the 7 characters of "/embed/". A trailing "?list=" part is cut
                            // off the same way.
                            videoId = srcVal.substring(videoIdStart + 7);
                            int videoIdEnd = videoId.indexOf("?list=");
                            if (videoIdEnd != -1) {
                                videoId = videoId.substring(0, videoIdEnd);
                            }
                            isCustomEmbedHandled = true;
                        }

                        if (isCustomEmbedHandled) {
                            // The video id is HTML-encoded because it is placed inside a quoted
                            // src attribute.
                            srcVal = "<html><body>" +
                                    "<iframe width=\"100%\" height=\"250\" src=\"https://www.youtube.com/embed/" + TextUtils.htmlEncode(videoId) + "\"" +
                                    "frameborder=\"0\" allowfullscreen></iframe>" +
                                    "</body></html>";
                            webView.loadData(srcVal, "text/html", "utf-8");
                        }
                    } else if (ZMLUtil.isCreatorEmbedUrl(srcVal)) {

                        if (pageBuilderHelper != null) {
                            String[] tokens;
                            if (srcVal.startsWith("http")) {
                                tokens = srcVal.substring(8).split("/");
                            } else {
                                tokens = srcVal.split("/");
                            }

                            String componentType = "";
                            // Needs more than 4 tokens so that tokens[4] exists. Links whose first
                            // segment contains "public" fall through to loading the URL in the
                            // WebView.
                            if (tokens.length > 4 && !tokens[0].toLowerCase().contains("public")) {
                                String appOwnerName = tokens[1];
                                String appLinkName = tokens[2];
                                if (tokens[3].toLowerCase().equals("form-embed")) {
                                    componentType = "form";
                                } else if (tokens[3].toLowerCase().equals("report-embed") ||
                                        tokens[3].toLowerCase().equals("view-embed")) {
                                    componentType = "report";
                                } else if (tokens[3].toLowerCase().equals("page-embed")) {
                                    componentType = "page";
                                }
                                String compLinkName = tokens[4];

                                if (!appOwnerName.isEmpty() && !appLinkName.isEmpty()
                                        && !componentType.isEmpty() && !compLinkName.isEmpty()) {

                                    isCustomEmbedHandled = true;
                                    String queryString = "";
                                    // The query string keeps its leading "?" and is handed on as
                                    // is. Only the part before it is used for the link name and
                                    // the fragment id.
                                    int index = compLinkName.indexOf("?");
                                    if (index != -1) {
                                        queryString = compLinkName.substring(index);
                                        compLinkName = compLinkName.substring(0, index);
                                    }
                                    int fragmentId = getIntegerValueForID(compLinkName);
                                    embedView = pageBuilderHelper.getExternalModuleFragment(componentType, appLinkName, compLinkName, fragmentId, fragment, act, queryString);
                                    // Clearing webView drops the WebView that was created; the
                                    // fragment view is added instead. isCustomEmbedHandled is
                                    // already true, so loadUrl below is never reached on a null
                                    // webView.
                                    webView = null;
                                }
                            }
                        }
                    }

                    // Reached for any URL not turned into a YouTube iframe or an embedded
                    // component, including YouTube links without "?v=" or "/embed/".
                    if (!isCustomEmbedHandled) {
                        webView.loadUrl(srcVal);
                    }
                } else {
                    webView.loadData(srcVal, "text/html", null);
                }
            }
        }
        toAddChildViews.addView(embedView);
        return embedLayout;
    }

    /**
     * Wraps the URL in a full-width iframe 250px high. The URL is HTML-encoded for the src
     * attribute.
     */
    private String getIframeHtmlForUrl(String url, String height) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<html>" +
                "<body style=\"margin:0;\">" +
                "<iframe width=\"100%\" height=\"250\" src=\"" + TextUtils.htmlEncode(url) + "\"" +
                " frameborder=\"0\"></iframe>" +
                "</body>" +
                "</html>";
    }

    /**
     * Read the field name to be displayed in the TextView
     *
     * @return Formatted string to be set in the TextView
     */
    private SpannableStringBuilder getValueToSetFromDataValue(String fieldToken, ZCPageListData data) {
        String value;
        int indexOfCloseBraces;
        int indexOfOpenBraces;
        String tempContentString = fieldToken;
        SpannableStringBuilder newString = new SpannableStringBuilder("");
        if (fieldToken != null && !fieldToken.isEmpty() && data != null) {
            // Each pass resolves one "${field}" placeholder. The literal text before it is always
            // appended, and an unknown field drops only the placeholder. Text after the last
            // placeholder is appended. An unclosed "${" returns what was built so far.
            while (true) {

                indexOfOpenBraces = tempContentString.indexOf("${");
                if (indexOfOpenBraces == -1) {
                    break;
                }
                String subString = tempContentString.substring(indexOfOpenBraces);
                indexOfCloseBraces = subString.indexOf('}');

                if (indexOfCloseBraces == -1) {
                    return newString;
                }
                String stringToBeReplaced = subString.substring(subString.indexOf("${"), subString.indexOf("}") + 1);

                String fieldName = stringToBeReplaced.substring(stringToBeReplaced.indexOf("${") + 2, stringToBeReplaced.indexOf("}"));
                if (tempContentString.substring(0, indexOfOpenBraces).length() > 0) {
                    value = tempContentString.substring(0, indexOfOpenBraces);
                    newString.append(value);
                }

                List<ZCPageListDataValue> values = data.getDataValues();

                for (ZCPageListDataValue dataValue :
                        values) {
                    String fieldLinkName = dataValue.getField();
                    if (fieldName.equals(fieldLinkName)) {
                        String appendValue = dataValue.getValue();
                        newString.append(appendValue);
                        break;
                    }
                }
                // indexOfCloseBraces is relative to subString, which starts at indexOfOpenBraces,
                // so their sum plus one skips past the closing brace. For "ab${x}cd" the opening
                // brace is at 2 and the closing one at 3 within subString, so scanning resumes at
                // 6 with "cd".
                tempContentString = tempContentString.substring(indexOfOpenBraces + indexOfCloseBraces + 1);
            }
            if (tempContentString.length() < fieldToken.length()) {
                newString.append(tempContentString);
            }
        }
        return newString;
    }

    /**
     * provide the data view and set the data values.
     *
     * @param dataView data fetched and sets to the corresponding view.
     * @param data     Data value for the dataview.
     * @param pool     used to execute multiple threads.
     */
    public void setDataValuesForTheView(View dataView, ZCPageListData data, ExecutorService pool) {
        if (dataView instanceof ViewGroup) {
            //Figure out how many children this element has
            int childCount = ((ViewGroup) dataView).getChildCount();
            //Traverse all children of this view
            for (int i = 0; i < childCount; i++) {
                //Get the child view
                View childView = ((ViewGroup) dataView).getChildAt(i);

                String fieldNamesTag = (String) childView.getTag(R.id.field_names_tag);
                if (fieldNamesTag != null) {
                    SpannableStringBuilder valueToSet = getValueToSetFromDataValue(fieldNamesTag, data);
                    // A TextView gets the resolved text. Image and frame views only get an image
                    // load when the tag starts with a placeholder, and the resolved string is
                    // passed to the downloader on the pool.
                    if (childView instanceof TextView) {

                        if (valueToSet == null) {
                            valueToSet = new SpannableStringBuilder("");
                        }
                        ((TextView) childView).setText(valueToSet);
                    } else if ((childView instanceof ImageView || childView instanceof FrameLayout) && fieldNamesTag.startsWith("${")) {
                        ImageView imageView = null;
                        if (childView instanceof ImageView) {
                            imageView = (ImageView) childView;
                        } else if (childView instanceof FrameLayout) {
                            // A FrameLayout is expected to hold its ImageView as the first child.
                            imageView = (ImageView) ((FrameLayout) childView).getChildAt(0);
                        }
                        pool.execute(new MultiImageDownloader(valueToSet.toString(), imageView));
                    } else if (childView instanceof LinearLayout) {
                        pool.execute(new MultiImageDownloader(valueToSet.toString(), childView));
                    }
                }
                //Recursively call this function to visit this child
                setDataValuesForTheView(childView, data, pool);
            }
        }
    }

    private void setMaxWidthToTableColumn(View parent, int maxWidth) {
        if (parent instanceof ViewGroup) {
            //Figure out how many children this element has
            int childCount = ((ViewGroup) parent).getChildCount();
            //Traverse all children of this view
            for (int i = 0; i < childCount; i++) {
                //Get the child view
                View childView = ((ViewGroup) parent).getChildAt(i);
                if (childView instanceof TextView) {
                    ((TextView) childView).setMaxWidth(maxWidth);
                }
                //Recursively call this function to visit this child
                setMaxWidthToTableColumn(childView, maxWidth);
            }
        }
    }

    private TableRow getTableRowLayout(List<ZCPageLayout> tableRowObject, ZCPageListData data, ExecutorService pool, boolean isLastRow, int dividerColor, int dividerWidth) {
        TableRow tableRow = new TableRow(act);
        // The row background shows through the margins between white cells and acts as the divider
        // lines. The last column drops its right margin and the last row its bottom margin, so no
        // divider is drawn at the outer edge.
        tableRow.setBackgroundColor(dividerColor);
        int rightMargin = dividerWidth;
        int bottomMargin = dividerWidth;

        // Each column is capped at 30% of the screen width. On a 1080px-wide screen that is 324px.
        int maxWidth = ((Resources.getSystem().getDisplayMetrics().widthPixels) * 30) / 100;
        int innerPaddinVal = getDPValue("" + 2);
        if (isLastRow) {
            bottomMargin = 0;
        }
        for (int i = 0; i < tableRowObject.size(); i++) {
            if (i == tableRowObject.size() - 1) {
                rightMargin = 0;
            }
            ZCPageLayout tableColumnObject = tableRowObject.get(i);
            View tableColumn = getViewForLayoutObject(tableColumnObject, true);
            TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
            tableRowParams.setMargins(0, 0, rightMargin, bottomMargin);
            tableColumn.setBackgroundColor(Color.WHITE);
            tableColumn.setPadding(innerPaddinVal, innerPaddinVal, innerPaddinVal, innerPaddinVal);
            setDataValuesForTheView(tableColumn, data, pool);
            setMaxWidthToTableColumn(tableColumn, maxWidth);
            // Columns tagged with adjust_tag are not passed to the width observer.
            if (tableColumn.getTag(R.id.adjust_tag) == null) {
                attachViewTreeObserverToPageList((ViewGroup) tableColumn, "width");
            }
            tableRow.addView(tableColumn, tableRowParams);
        }
        return tableRow;
    }

	/**
	 * Method to Parse the Table Data to ui layout components
	 */

	private View getTableLayoutToAdd(ZCPageTable pageTable, int linearLayoutParam, View rootContainer){
		CustomLinearLayout toReturn = new CustomLinearLayout(this.act);
		toReturn.setTag(R.id.layout_tag, "table");
		// Zero width with weight 1 makes the table share the parent row's width with its siblings.
		// The height is fixed at 400dp whatever the row count.
		LinearLayout.LayoutParams toReturnParams = new LinearLayout.LayoutParams(0,getDPValue("400"));
		toReturnParams.weight=1;
		toReturn.setGravity(Gravity.CENTER);
		toReturn.setLayoutParams(toReturnParams);
		toReturn.setOrientation(CustomLinearLayout.VERTICAL);
		toReturn.setBackgroundColor(Color.WHITE);
		toReturn.setClipChildren(true);
		CustomLinearLayout tableLinearLayout = new CustomLinearLayout(this.act);
		LinearLayout.LayoutParams tableLinearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tableLinearLayout.setLayoutParams(tableLinearLayoutParams);
		tableLinearLayout.setOrientation(CustomLinearLayout.VERTICAL);
		tableLinearLayout.setBackgroundColor(Color.WHITE);
		boolean isHeaderAvailable = false;
		boolean isHeaderScrollable = pageTable.isHeaderScrollable();
		final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this.act);
		horizontalScrollView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		NestedScrollView verticalScrollView = new NestedScrollView(this.act);
		verticalScrollView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		FrameLayout frameLayout = new FrameLayout(this.act);
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		final TableLayout tableHeaderLayout = new TableLayout(this.act);
		TableLayout.LayoutParams tableHeaderParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		tableHeaderParams.gravity = Gravity.TOP;
		final TableLayout tableLayout = new TableLayout(this.act);
		TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		int dividerWidth = 0;
		int dividerColor = 0;
		// The border is drawn only when both width and color are given. The equal padding keeps
		// the table content inside the border.
		if(!pageTable.getBorderWidth().isEmpty()){
			int borderWidth = getDPValue(pageTable.getBorderWidth());
			if(!pageTable.getBorder().isEmpty()){
				int borderColor = getColorValueToSet(pageTable.getBorder());
				tableLinearLayout.setBorderColor(borderColor);
				tableLinearLayout.setBorderWidth(borderWidth);
				tableLinearLayout.setPadding(borderWidth,borderWidth,borderWidth,borderWidth);
			}
		}
		// A divider width given without a color leaves dividerColor at 0, which is fully
		// transparent in ARGB.
		if(!pageTable.getDividerWidth().isEmpty()){
			dividerWidth = getDPValue(pageTable.getDividerWidth());
			if(!pageTable.getDivider().isEmpty()){
				dividerColor = getColorValueToSet(pageTable.getDivider());
			}
		}
		// All rows share this pool of five threads. Calling shutdown after the last row only stops
		// new submissions; tasks already handed over still run.
		ExecutorService pool = Executors.newFixedThreadPool(5);
		int position = 0;
		List<ZCPageLayout> tableHeaderObject = pageTable.getTableHeader();
		List<ZCPageLayout> tableRowObject = pageTable.getTableRow();
		List<ZCPageListData> dataList = pageTable.getData();
		if(tableHeaderObject!=null){
			isHeaderAvailable = true;
			// The header row is built from the first data entry, so data must hold at least one
			// entry whenever a header is defined. With exactly one entry, the header is also the
			// last row.
			tableLayout.addView(getTableRowLayout(tableHeaderObject,dataList.get(position),pool,(dataList.size()==1),dividerColor,dividerWidth),tableLayoutParams);
			if(!isHeaderScrollable){
				// A second header copy goes into the fixed layout. The copy kept inside the table
				// still sizes the columns, and the listener below copies those sizes across.
				tableHeaderLayout.addView(getTableRowLayout(tableHeaderObject,dataList.get(position),pool,(dataList.size()==1),dividerColor,dividerWidth),tableHeaderParams);
			}
			position++;
		}
		for(; position < dataList.size(); position++){
			boolean isLastRow = (position == dataList.size()-1);
			tableLayout.addView(getTableRowLayout(tableRowObject,dataList.get(position),pool,isLastRow,dividerColor,dividerWidth),tableLayoutParams);
		}
		pool.shutdown();
		// The vertical scroller goes in first, so the fixed header added after it is drawn on top
		// and covers the table's own copy of the header row.
		frameLayout.addView(verticalScrollView);
		if(isHeaderAvailable && !isHeaderScrollable){
			frameLayout.addView(tableHeaderLayout);
		}
		verticalScrollView.addView(tableLayout);
		// The horizontal scroller wraps both the table and the fixed header. They scroll sideways
		// together, while only the table body scrolls vertically.
		horizontalScrollView.addView(frameLayout);
		tableLinearLayout.addView(horizontalScrollView);
		toReturn.addView(tableLinearLayout);
		if(isHeaderAvailable && !isHeaderScrollable){
			// Keep the fixed header's column widths and height in line with the scrolling table's header row
			tableLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { 
				public boolean onPreDraw() { 
					tableLayout.getViewTreeObserver().removeOnPreDrawListener( this );
					TableRow dummyHeader = (TableRow)tableLayout.getChildAt(0);
					TableRow originalHeader = (TableRow)tableHeaderLayout.getChildAt(0);
					int childCount = dummyHeader.getChildCount();
					for(int x = 0; x < childCount; x++){
						View originalChild = originalHeader.getChildAt(x);
						View dummyChild = dummyHeader.getChildAt(x);
						// Cells are matched by index, so both header rows must hold the same
						// number of cells.
						originalChild.setMinimumWidth(dummyChild.getWidth());
					}
					// The table's top padding is added so the fixed header reaches the bottom of
					// the in-table header row, which starts below that padding.
					tableHeaderLayout.getLayoutParams().height = dummyHeader.getHeight()+tableLayout.getPaddingTop();
					// Returning false cancels this frame, so the next pass draws the fixed header
					// with the sizes just set. The listener has already removed itself, so this
					// runs only once.
					return false; 
				} 
			}); 
		}
		return toReturn;
	}
	
	/**
	 * Method to Parse the List Data to ui layout components, showing ten rows at a time
	 */
	private View getListLayoutToAdd(ZCPageList pageList, int linearLayoutParam, View rootContainer){
		final CustomLinearLayout listLayout = new CustomLinearLayout(this.act);
		listLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		listLayout.setOrientation(CustomLinearLayout.VERTICAL);
		listLayout.setTag(R.id.layout_tag, "list");
		listLayout.setClipChildren(true);
		final Button loadMore = new Button(this.act);
		loadMore.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		loadMore.setText("Load More");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT));
		params.weight = 1;
		listLayout.setLayoutParams(params);
		RecyclerView recyclerView = new RecyclerView(this.act);
		// Nested scrolling is off so the grid does not scroll on its own inside an enclosing
		// scroll container.
		recyclerView.setNestedScrollingEnabled(false);
		int numberOfColumns = pageList.getNumberOfCols();
		final boolean isCard = pageList.isCard();
		recyclerView.setLayoutManager(new GridLayoutManager(this.act, numberOfColumns));
		final List<ZCPageListData> pageListData = pageList.getData();
		int lastIndex;
		// At most ten rows are shown at first. With ten or fewer, the button is hidden from the
		// start.
		if(pageListData.size()>10){
			lastIndex = pageListData.size()>10?10:pageListData.size();
		} else {
			loadMore.setVisibility(View.GONE);
			lastIndex = pageListData.size();
		}
		// The adapter gets its own list because subList is only a view of pageListData. Later
		// pages are appended to this copy.
		final List<ZCPageListData> adapterListData = new ArrayList<>();
		adapterListData.addAll(pageListData.subList(0,lastIndex));
		final AdapterForRecyclerView adapter = new AdapterForRecyclerView(this.act,adapterListData,pageList.getListRowLayout(),this,isCard);
		recyclerView.setAdapter(adapter);
		ViewGroup.LayoutParams lstViewParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		recyclerView.setLayoutParams(lstViewParams);
		// The value 5 is passed through as is, not converted from dp.
		int spacingInPixels = 5;
		recyclerView.addItemDecoration(new RecyclerViewItemSpacing(spacingInPixels, numberOfColumns));
		listLayout.addView(recyclerView);
		listLayout.addView(loadMore);
		final int initialIndex = lastIndex;
		loadMore.setOnClickListener(new View.OnClickListener() {
			// These indices live in the listener instance and persist between clicks.
			int prevIndex = initialIndex;
			int curIndex;
			@Override
			public void onClick(View view) {
				// Example with 23 entries: the clicks show 10 to 20, then 20 to 23, and the second
				// click hides the button. With exactly 20 entries the first click is already the
				// last, since 20 is not greater than 20.
				if(pageListData.size()>prevIndex+10){
					curIndex = prevIndex+10;
				} else {
					curIndex = pageListData.size();
					loadMore.setVisibility(View.GONE);
				}
				adapterListData.addAll(pageListData.subList(prevIndex,curIndex));
				// prevIndex equals the adapter's size before the append, so the inserted range
				// starts right after the existing items.
				adapter.notifyItemRangeInserted(prevIndex,(curIndex-prevIndex));
				prevIndex = curIndex;
			}
		});
		return listLayout;
	}
	
	
	/**
	 * Method to Parse the RichText Data to ui layout components
	 * @param zcRichText
	 * @return
	 */
	private View getRichTextLayoutToAdd(ZCPageRichText zcRichText, int linearLayoutParam, View rootContainer){
		CustomLinearLayout richTxtLayout = new CustomLinearLayout(this.act);
		richTxtLayout.setTag(R.id.layout_tag, "richtext");
		richTxtLayout.setClipChildren(true);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT));
		params.weight = 1;
		if("card".equals(displayType)){
			richTxtLayout.setCornerRadius(getDPValue("2"));
			ViewCompat.setElevation(richTxtLayout,getDPValue("2"));
		}
		richTxtLayout.setBackgroundColor(Color.WHITE);
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
		List<ZCPageText> pageTexts = zcRichText.getTextValues();
		// Each span covers exactly one segment, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing
		// at the edges, so styles of neighbouring segments never mix.
		for(int i=0; i<pageTexts.size(); i++){
			ZCPageText pageTxt = pageTexts.get(i);
			// The value must be a String; any other type fails this cast.
			String textvalue = (String)pageTxt.getValue();
			SpannableString formatText = new SpannableString(textvalue);
			if(!pageTxt.getBgColor().isEmpty()){
				// These colors go straight to Color.parseColor, which throws
				// IllegalArgumentException for strings it cannot parse. The other components go
				// through getColorValueToSet instead.
				formatText.setSpan(new BackgroundColorSpan(Color.parseColor(pageTxt.getBgColor())), 0, textvalue.length(),
				        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(!pageTxt.getTxtColor().isEmpty()){
				formatText.setSpan(new ForegroundColorSpan(Color.parseColor(pageTxt.getTxtColor())), 0, textvalue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(!pageTxt.getTxtSize().isEmpty()){
				// With dip set to true, AbsoluteSizeSpan reads the size as dp, not pixels.
				int size = getTextSizeFromFontString(pageTxt.getTxtSize());
				formatText.setSpan(new AbsoluteSizeSpan(size, true), 0, textvalue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(pageTxt.getTextStyle().isBold()){
				formatText.setSpan(new StyleSpan(Typeface.BOLD), 0, textvalue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(pageTxt.getTextStyle().isItalic()){
				formatText.setSpan(new StyleSpan(Typeface.ITALIC), 0, textvalue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			spanBuilder.append(formatText);
		}
		TextView txtView = new TextView(this.act);
		txtView.setText(spanBuilder);
		richTxtLayout.addView(txtView);
		richTxtLayout.setLayoutParams(params);
		return richTxtLayout;
	}
	
	

	
	/**
	 * Method to parse the Panel Data to ui layout components
	 * @param pagePanel
	 * @return
	 * @throws MarkUpException
	 */
	
	private View getPanelLayoutToAdd(ZCPagePanel pagePanel, int layoutParam, View parentContainer) throws MarkUpException {
		CustomLinearLayout panelLayout = new CustomLinearLayout(this.act);
		panelLayout.setTag(R.id.layout_tag, "panel");
		panelLayout.setClipChildren(true);
		try{
			LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT));
			params.weight = 1;
			panelLayout.setLayoutParams(params);
			// Children go straight into the panel unless a title is shown. In that case they go
			// into a container below the title, which also takes the card styling and backgrounds.
			CustomLinearLayout toAddChildViews = panelLayout;
			if(pagePanel.isTitleEnabled()){
				panelLayout.setOrientation(CustomLinearLayout.VERTICAL);
				CustomLinearLayout titleLayout = (CustomLinearLayout)getTitleLayout(pagePanel.getTitle());
				panelLayout.addView(titleLayout);
				CustomLinearLayout containerLayout = new CustomLinearLayout(this.act);
				LinearLayout.LayoutParams  containerParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
				containerLayout.setLayoutParams(containerParams);
				containerLayout.setGravity(Gravity.CENTER);
				panelLayout.addView(containerLayout);
				toAddChildViews = containerLayout;
				// The 2dp outer padding, together with clipToPadding set to false, leaves room
				// around the card container for its elevation.
				if(pagePanel.isCard()){
					int paddingVal = getDPValue("2");
					panelLayout.setPadding(paddingVal,paddingVal,paddingVal,paddingVal);
				}
				panelLayout.setClipToPadding(false);
			}
			if(pagePanel.isCard()){
				toAddChildViews.setCornerRadius(getDPValue("2"));
				ViewCompat.setElevation(toAddChildViews,getDPValue("2"));
			}
			toAddChildViews.setBackgroundColor(Color.WHITE);
			if(!pagePanel.getBgColor().isEmpty()){
				toAddChildViews.setBackgroundColor(getColorValueToSet(pagePanel.getBgColor()));
			}
			// White is the default, a background color replaces it, and a background image
			// replaces either, since each call sets the whole background.
			if (pagePanel.getBgImage() != null) {
                toAddChildViews.setBackgroundDrawable(new BitmapDrawable(act.getResources(), pagePanel.getBgImage()));
            }
			List<ZCPageSection> pageSections = pagePanel.getSections();
			ZCPageLayout zcPageLayout = pagePanel.getPageLayout();
			// Content from the panel's own page layout comes before any sections.
			if(zcPageLayout!=null){
				View toAddFromTag = getViewForLayoutObject(zcPageLayout,false);
				toAddChildViews.addView(toAddFromTag);
			}
			for(int j = 0; j < pageSections.size(); j++){
				ZCPageSection pageSection = pageSections.get(j);
				View toAddFromTag = getViewToBeAdded(pageSection,linearLayoutParam,toAddChildViews,false);
				if(toAddFromTag!=null){
					toAddChildViews.addView(toAddFromTag);
					// A divider follows every section that produced a view, except the section at
					// the last index.
					if(j<(pageSections.size()-1)){
						View divider = new View(this.act);
						divider.setTag(R.id.divider_tag, true);
						divider.setBackgroundColor(Color.DKGRAY);
						// The section view has not been laid out yet, so its height here is
						// normally 0. The listener below sets the real height.
						divider.setLayoutParams(new LinearLayout.LayoutParams(2,toAddFromTag.getHeight()));
						toAddChildViews.addView(divider);
						// Each divider registers its own one-shot listener. Every one of them
						// resizes all tagged dividers to the container height, so the result is
						// the same whichever runs.
						final CustomLinearLayout finalPanelLayout = toAddChildViews;
						// Stretch the dividers to the full panel height once it has been laid out
						finalPanelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								// removeOnGlobalLayoutListener exists only from API 16; older
								// versions use the deprecated name.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									finalPanelLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								} else {
									finalPanelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								}
								int height =  finalPanelLayout.getHeight();
								int childCount = finalPanelLayout.getChildCount();
								for(int m = 0; m < childCount; m++){
									View div = finalPanelLayout.getChildAt(m);
									if(div.getTag(R.id.divider_tag)!=null){
										ViewGroup.LayoutParams divParams = div.getLayoutParams();
										divParams.height = height;
										div.setLayoutParams(divParams);
									}
								}
							}
						});
					}
				}
			}
			toAddChildViews.setClipToPadding(false);
			return panelLayout;
		}catch(Exception e){
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		}
	}


	/**
	 * Method to parse the Section Data to ui layout components
	 * @param pageSection
	 * @return
	 * @throws MarkUpException
	 */
	private View getSectionLayoutToAdd(ZCPageSection pageSection, int layoutParam, View parentContainer) throws MarkUpException{
		CustomRelativeLayout sectionLayout = new CustomRelativeLayout(this.act);
		sectionLayout.setTag(R.id.layout_tag, "section");
		try{
			// Zero width with weight 1 makes sections in one row share its width equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT));
			params.weight = 1;
			sectionLayout.setLayoutParams(params);
			View layoutForSection = getLayoutForSection(pageSection);
			sectionLayout.addView(layoutForSection);
			return sectionLayout;
		}catch(Exception e){
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		}
	}


	/**
	 * Method to return Section Child Layout for a section, built from its page_layout object
	 * @param pageSection
	 * @return
	 */

	private View getLayoutForSection(ZCPageSection pageSection){
		CustomRelativeLayout  sectionLayout = new CustomRelativeLayout (this.act);
		RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		sectionLayout.setTag(R.id.layout_tag, "section_child");
		// Sections are at least 60dp tall even when their content is shorter.
		sectionLayout.setMinimumHeight(getDPValue("60"));
		sectionLayout.setLayoutParams(childParams);
		if(!pageSection.getBgColor().isEmpty()){
			sectionLayout.setBackgroundColor(getColorValueToSet(pageSection.getBgColor()));
		}
		ZCPageLayout pageSectionLayout = pageSection.getPageLayout();
		// Passing false resets isRecordParsing and fieldTags on this builder.
		View sectionChildLayout = getViewForLayoutObject(pageSectionLayout,false);
		sectionLayout.addView(sectionChildLayout);
		return sectionLayout;
	}

	// Once laid out, stretches shorter "layout_row" children to the full height of the container
	private void adjustHeightPropertiesOfChildren(final ViewGroup sectionChildLayout){
		sectionChildLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

	        @Override
	        public void onGlobalLayout() {
	            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) {
	            	sectionChildLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            } else {
	            	sectionChildLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	            }
	            int childCOunt = sectionChildLayout.getChildCount();
	            for(int i = 0; i <childCOunt; i++){
	            	View rowChild = sectionChildLayout.getChildAt(i);
	            	// Only direct children tagged "layout_row" are stretched, and only when
	            	// shorter than the container; taller ones keep their height.
	            	if(rowChild != null && (rowChild.getTag(R.id.layout_tag) != null && rowChild.getTag(R.id.layout_tag).equals("layout_row"))){
	            		int sectionChildLayoutHeight = sectionChildLayout.getHeight();
	            		ViewGroup.LayoutParams params = rowChild.getLayoutParams();
	            		int childHeight = rowChild.getHeight();
	            		if(childHeight<sectionChildLayoutHeight){
	            			params.height = sectionChildLayoutHeight;
	    	            	rowChild.setLayoutParams(params);
	            		}
	            	}
	            }
	        }
	    });
	}

	/**
	 * Method to return View for a page_layout Object
	 * @param pageLayout
	 * @return
	 */
	public View getViewForLayoutObject(ZCPageLayout pageLayout, boolean isRecordParsing){
		// These fields belong to the builder, not to the call. A nested call (panels and sections
		// pass false) replaces both flags and starts a new fieldTags list, dropping whatever the
		// outer call had gathered.
		this.isRecordParsing = isRecordParsing;
		this.isRecordListing = pageLayout.isRecordListing();
		fieldTags = new ArrayList<>();
		CustomLinearLayout sectionChildLayout = new CustomLinearLayout(this.act);
		RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		sectionChildLayout.setOrientation(CustomLinearLayout.VERTICAL);
		sectionChildLayout.setGravity(Gravity.CENTER);
		sectionChildLayout.setLayoutParams(childParams);
		List<ZCPageComponent> pageComponents = pageLayout.getPageComponents();
		for(int i = 0;i<pageComponents.size(); i++){
			ZCPageComponent pageComponent = pageComponents.get(i);
			View toAdd = getLayoutViewToBeAdded(pageComponent,linearLayoutParam, pageComponent);
			// Components that produce no view are skipped.
			if(toAdd != null){
				sectionChildLayout.addView(toAdd);
			}
		}
		// Names are stored only when parsing a record and at least one was gathered. Readers must
		// split on the same separator, so ["a","b"] is stored as "a--zmlparser--b".
		if(isRecordParsing && fieldTags.size()>0){
			sectionChildLayout.setTag(R.id.field_names_list_tag,TextUtils.join("--zmlparser--", fieldTags));
			sectionChildLayout.setBackgroundColor(Color.WHITE);
		}
		return sectionChildLayout;
	}

    /**
     * Builds the view for one page component and, for rows, columns and groups, recursively for
     * its children. compType must be 1, 2, 3, 4, 5, 7, 8, 9 or 10; any other value leaves toReturn
     * null and the tag lookup below throws a NullPointerException. Columns (type 5) need a
     * non-null parentComponent because its width is read. When the component, or for a leaf row
     * its single column, has a page action, the result is a ripple layout wrapping the built view.
     */
    protected View getLayoutViewToBeAdded(ZCPageComponent pageComponent, int paramInt, ZCPageComponent parentComponent){
        View toReturn = null;
        ViewGroup.LayoutParams params = null;
        ViewGroup.LayoutParams childParams = null;
        List<ZCPageColumn> pageColumns;
        List<ZCPageComponent> pageComponents;
        ZCPageComponent childComponent;
        ZCPageColumn childColumn;

        View toAdd;
        View child;

        if(pageComponent.getCompType() == 3){ // if it is ZCPageGroup
            ConstraintLayout constraintLayout = new ConstraintLayout(act);
            childParams = new ConstraintLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Group children are added to an inner ConstraintLayout, which sits inside the styled
            // relative layout.
            toReturn = new CustomRelativeLayout(act);
            toReturn = getViewWithParams(pageComponent, childParams, toReturn);

            pageComponents = ((ZCPageGroup)pageComponent).getPageComponents();
            for(int i=0; i<pageComponents.size(); i++){
                childComponent = pageComponents.get(i);
                toAdd = getLayoutViewToBeAdded(childComponent, linearLayoutParam, pageComponent);
                if(toAdd != null)
                    constraintLayout.addView(toAdd);

            }
            ((ViewGroup)toReturn).addView(constraintLayout);
        } else if(pageComponent.getCompType() == 1) { // if it is ZCPageText
            int defaultWidthValue = ViewGroup.LayoutParams.WRAP_CONTENT;
            int defaultHeightValue = ViewGroup.LayoutParams.WRAP_CONTENT;

            toReturn = new CustomTextView(act);
            ((TextView)toReturn).setIncludeFontPadding(false);
            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(defaultWidthValue, defaultHeightValue));
            toReturn = getViewWithParams(pageComponent, params, toReturn);

            if(isRecordParsing) {
                String txtValue;

                // A null or non-String value leaves the text view empty.
                if(((ZCPageText)pageComponent).getValue() != null && ((ZCPageText)pageComponent).getValue() instanceof String) {

                    txtValue = (String) ((ZCPageText)pageComponent).getValue();
                    ((TextView)toReturn).setText(txtValue);

                    // Text containing "${" is tagged with its plain-text form. During record
                    // parsing it also gets a unique nanoTime tag, which is recorded in fieldTags.
                    if(txtValue.contains("${")){
                        toReturn.setTag(R.id.field_names_tag,  Html.fromHtml(txtValue).toString());
                        String currentNano = (String.valueOf(System.nanoTime()));
                        toReturn.setTag(currentNano);
                        fieldTags.add(currentNano);
                    }
                }
            } else {
                SpannableString mainText = new SpannableString("");
                SpannableString prefixText = new SpannableString("");
                SpannableString suffixText = new SpannableString("");

                Typeface typeface;

                if(((ZCPageText)pageComponent).getValue() != null && ((ZCPageText)pageComponent).getValue() instanceof String) {
                    mainText = new SpannableString((String) ((ZCPageText) pageComponent).getValue());

                    // Colors must be strings that Color.parseColor accepts, such as "#RRGGBB".
                    // Anything else throws IllegalArgumentException. An empty string skips the
                    // span.
                    if (!((ZCPageText) pageComponent).getTxtColor().isEmpty())
                        mainText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) pageComponent).getTxtColor())), 0, mainText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!((ZCPageText) pageComponent).getTxtSize().isEmpty())
                        mainText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) pageComponent).getTxtSize()), true), 0, mainText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText)pageComponent).getTextStyle());
                    mainText.setSpan(new SpannableTypeface((((ZCPageText)pageComponent).getTextStyle()).getFontName(), typeface), 0, mainText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Outside record parsing, only the field-names tag is set, with no nanoTime
                    // key.
                    if(String.valueOf(mainText).contains("${")){
                        toReturn.setTag(R.id.field_names_tag, Html.fromHtml(String.valueOf(mainText)).toString());
                    }
                }


                // The prefix is followed by a space and the suffix is preceded by one, so the
                // three parts are joined with single spaces. Each part carries its own color, size
                // and typeface spans.
                if(!((ZCPageText) pageComponent).getPrefixValue().isEmpty()) {
                    prefixText = new SpannableString(((ZCPageText) pageComponent).getPrefixValue() + " ");

                    if (!((ZCPageText) pageComponent).getPrefixColor().isEmpty())
                        prefixText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) pageComponent).getPrefixColor())), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!((ZCPageText) pageComponent).getPrefixSize().isEmpty())
                        prefixText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) pageComponent).getPrefixSize()), true), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText)pageComponent).getPrefixTextStyle());
                    prefixText.setSpan(new SpannableTypeface(((ZCPageText)pageComponent).getPrefixTextStyle().getFontName(), typeface), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if(!((ZCPageText) pageComponent).getSuffixValue().isEmpty()) {
                    suffixText = new SpannableString(" " + ((ZCPageText) pageComponent).getSuffixValue());

                    if (!((ZCPageText) pageComponent).getSuffixColor().isEmpty())
                        suffixText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) pageComponent).getSuffixColor())), 0, suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!((ZCPageText) pageComponent).getSuffixSize().isEmpty())
                        suffixText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) pageComponent).getSuffixSize()), true), 0, suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText)pageComponent).getPrefixTextStyle());
                    suffixText.setSpan(new SpannableTypeface(((ZCPageText)pageComponent).getPrefixTextStyle().getFontName(), typeface), 0, suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                ((TextView)toReturn).setText(TextUtils.concat(prefixText, mainText, suffixText));
            }

            // Only an explicit numeric width becomes a dp width tag. Empty, "auto", "fill" and
            // percentage widths give 0, meaning wrap content.
            int widthVal = 0;
            if(!pageComponent.getWidth().isEmpty() && !pageComponent.getWidth().equals("auto") && !pageComponent.getWidth().equals("fill") && !pageComponent.getWidth().contains("%"))
                widthVal = getDPValue(pageComponent.getWidth());

            // For checking Wrap Content

            toReturn.setTag(R.id.width_tag, widthVal);
            // For printing, text never grows wider than the page.
            if(isFromPrint){
                ((TextView)toReturn).setMaxWidth(printPageWidth);
            }

        } else if(pageComponent.getCompType() == 2) { // if it is ZCPageImage
            toReturn = new CustomFrameLayout(act);
            toReturn.setTag(R.id.isImageContainer, "true");
            toReturn.setTag(R.id.ZCImageObj, pageComponent);
            int defaultWidthValue = ViewGroup.LayoutParams.WRAP_CONTENT;
            int defaultHeightValue = ViewGroup.LayoutParams.WRAP_CONTENT;

            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(defaultWidthValue, defaultHeightValue));
            toReturn = getViewWithParams(pageComponent, params, toReturn);

            int widthVal = 0;
            if(!pageComponent.getWidth().isEmpty() && !pageComponent.getWidth().equals("auto") && !pageComponent.getWidth().equals("fill") && !pageComponent.getWidth().contains("%"))
                widthVal = getDPValue(pageComponent.getWidth());

            // For checking Wrap Content
            toReturn.setTag(R.id.width_tag, widthVal);

            Object imgValue = ((ZCPageImage) pageComponent).getValue();

            if(imgValue instanceof String){
                if(((String) imgValue).contains("${")){
                    toReturn.setTag(R.id.field_names_tag, Html.fromHtml((String) imgValue).toString());

                    if(isRecordParsing) {
                        String currentNano = (String.valueOf(System.nanoTime()));
                        toReturn.setTag(currentNano);
                        fieldTags.add(currentNano);
                    }
                }
            }


            // Icons are drawn as a single glyph in the helper's icon typeface. The value is read
            // as the hex digits of a character reference and decoded with Html.fromHtml.
            if(((ZCPageImage) pageComponent).getImageType().equals("icon")){
                CustomTextView textViewForComponentIcon = new CustomTextView(act);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageParams.gravity = Gravity.CENTER;
                textViewForComponentIcon.setLayoutParams(imageParams);

                boolean isSolid = ((ZCPageImage) pageComponent).isSolid();
                textViewForComponentIcon.setTypeface(pageBuilderHelper.getTypefaceForPageComponent(isSolid, act));

                int fontSize = FontSizeMappingEnum.getIconSize(FontSizeMappingEnum.getFontSizeype(((ZCPageImage) pageComponent).getImageSize()));

                textViewForComponentIcon.setTextSize(fontSize);

                String unicodeValueForIcon;
                // The two-argument fromHtml exists only from API 24. Older versions use the
                // single-argument form.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    unicodeValueForIcon = ((Html.fromHtml("&#x"+((ZCPageImage) pageComponent).getValue(), Html.FROM_HTML_MODE_LEGACY)).toString());
                } else {
                    unicodeValueForIcon = ((Html.fromHtml("&#x"+((ZCPageImage) pageComponent).getValue())).toString());
                }
                textViewForComponentIcon.setTextColor(getColorValueToSet(((ZCPageImage) pageComponent).getTxtColor()));
                textViewForComponentIcon.setText(unicodeValueForIcon);

                ((ViewGroup)toReturn).addView(textViewForComponentIcon);

            } else {
                CustomImageView imageView = new CustomImageView(act);
                // The image is stretched to fill the container exactly, so the container's params
                // decide its size.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(imageParams);

                // During record parsing, no image is loaded, and only the empty image view is
                // added.
                if(!isRecordParsing && ((ZCPageImage) pageComponent).getValue() != null){

                    Object value = ((ZCPageImage) pageComponent).getValue();

                    if (value instanceof Bitmap) {
                        imageView.setImageBitmap((Bitmap) value);
                    } else if (value instanceof String) {
                        // The helper gets the first chance to load the image. Picasso loads the
                        // string as a URL only when the helper returns false. fit() waits until
                        // the view has been measured.
                        if (!pageBuilderHelper.loadServiceRelatedImages(imageView, (String) value, -1, -1)) {
                            Picasso.get()
                                    .load((String) value)
                                    .fit()
                                    .into(imageView);
                        }
                    }
                }

                ((ViewGroup) toReturn).addView(imageView);

            }

        } else if(pageComponent.getCompType() == 4){ // if it is ZCPageRow

            toReturn = new CustomLinearLayout(act);
            toReturn.setTag(R.id.layout_tag, "layout_row");
            ((LinearLayout)toReturn).setClipToPadding(false);
            ((CustomLinearLayout)toReturn).setOrientation(LinearLayout.HORIZONTAL);
            int defaultWidthValue = ViewGroup.LayoutParams.WRAP_CONTENT;
            int defaultHeightValue = ViewGroup.LayoutParams.WRAP_CONTENT;

            // An empty or "fill" height marks the row for filling, and below it gets weight 1 in
            // its parent.
            if(pageComponent.getHeight().isEmpty() || pageComponent.getHeight().equals("fill")){
                toReturn.setTag(R.id.content_height_tag, "fill");
            }

            boolean fillWidth = false;
            // Only a "fill" width makes the row match its parent. Every other width starts as wrap
            // content.
            if(pageComponent.getWidth().equals("fill")) {
                defaultWidthValue = ViewGroup.LayoutParams.MATCH_PARENT;
                toReturn.setTag(R.id.content_width_tag, "fill");
                fillWidth = true;
            }


            if(!pageComponent.getHeight().equals("fill") && !pageComponent.getHeight().isEmpty() && !pageComponent.getHeight().equals("fill") && !pageComponent.getHeight().equals("auto"))
                defaultHeightValue = getDPValue(pageComponent.getHeight());

            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(defaultWidthValue, defaultHeightValue));

            if(pageComponent.getHeight().isEmpty() || pageComponent.getHeight().equals("fill"))
                ((LinearLayout.LayoutParams)params).weight = 1;

            toReturn.setLayoutParams(params);

            pageColumns = ((ZCPageRow) pageComponent).getColumns();
            // A leaf row has exactly one column with exactly one component and no nested rows. It
            // collapses the column into the row view itself instead of adding a separate column
            // layout.
            if(pageColumns.size() == 1 && !pageColumns.get(0).isHasRowChild() && pageColumns.get(0).getPageComponents().size() == 1) {

                toReturn.setTag(R.id.isLeafRow, true);
                // Get the Only column with childs not being rows or having one component in it
                childColumn = pageColumns.get(0);
                pageComponents = childColumn.getPageComponents();
                childComponent = pageComponents.get(0);

                if(!pageComponent.getVAlignment().isEmpty()){
                    String position = childColumn.getVAlignment();
                    toReturn.setTag(R.id.column_valignment_tag, position);
                }

                if(!pageComponent.getHAlignment().isEmpty()){
                    String position = childColumn.getHAlignment();
                    toReturn.setTag(R.id.column_halignment_tag, position);
                }

                // The column's styling is applied to the row view, and the row's params are
                // reused, so the column's width setting decides the row width just below.
                toReturn = getViewWithParams(childColumn, params, toReturn);

                // A percentage column makes the collapsed row fill its parent. An "auto" column
                // makes it wrap. Any other width keeps whatever getViewWithParams set.
                if(childColumn.getWidth().contains("%")){
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if(childColumn.getWidth().equals("auto")) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }


                // The child's margins become extra padding on the container. The uniform margin is
                // the default for all four sides, and a non-zero per-side value overrides it. Zero
                // counts as unset, so a side cannot be forced back to 0 when a uniform margin is
                // given. Example: margin 8, marginLeft 4 gives +4 on the left and +8 on the other
                // sides.
                int childMarginLeft = 0;
                int childMarginTop = 0;
                int childMarginRight = 0;
                int childMarginBottom = 0;

                if (childComponent.getMargin() != 0) {
                    childMarginLeft = childComponent.getMargin();
                    childMarginTop = childComponent.getMargin();
                    childMarginRight = childComponent.getMargin();
                    childMarginBottom = childComponent.getMargin();
                }

                if (childComponent.getMarginLeft() != 0) {
                    childMarginLeft = childComponent.getMarginLeft();
                }

                if (childComponent.getMarginTop() != 0) {
                    childMarginTop = childComponent.getMarginTop();
                }

                if (childComponent.getMarginRight() != 0) {
                    childMarginRight = childComponent.getMarginRight();
                }

                if (childComponent.getMarginBelow() != 0) {
                    childMarginBottom = childComponent.getMarginBelow();
                }

                toReturn.setPadding(toReturn.getPaddingLeft() + childMarginLeft, toReturn.getPaddingTop() + childMarginTop, toReturn.getPaddingRight() + childMarginRight, toReturn.getPaddingBottom() + childMarginBottom);

                toAdd = getLayoutViewToBeAdded(childComponent, linearLayoutParam, childColumn);
                if(toAdd != null){

                    if(childComponent.getCompType() == 8){

                        // Buttons get 2dp more padding on every side, the same 2dp used for their
                        // elevation padding and elevation.
                        int extraPadding = getDPValue("2");
                        toReturn.setPadding(toReturn.getPaddingLeft() + extraPadding, toReturn.getPaddingTop() + extraPadding, toReturn.getPaddingRight() + extraPadding, toReturn.getPaddingBottom() + extraPadding);

                    }

                    // The width tag records a fixed width in dp, or 0 when the width wraps
                    // content. A fixed width is grown by the child's margins and by this row's
                    // current padding. Example: child width 100, margins 8 and 8, padding 12 and
                    // 12 gives 140. MATCH_PARENT (-1) marks a percentage width and is never added
                    // up.
                    if(childColumn.getWidth().equals("") || childColumn.getWidth().equals("auto")){
                        if(toAdd.getTag(R.id.width_tag) != null){

                            childParams = toAdd.getLayoutParams();
                            int width = (int)toAdd.getTag(R.id.width_tag);

                            if(width > 0){
                                width += ((ViewGroup.MarginLayoutParams)childParams).leftMargin;
                                width += ((ViewGroup.MarginLayoutParams) childParams).rightMargin;

                                width += toReturn.getPaddingLeft() + toReturn.getPaddingRight();
                            }

                            toReturn.setTag(R.id.width_tag, width);
                        }
                    } else if(childColumn.getWidth().contains("%")){
                        toReturn.setTag(R.id.width_tag, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    ((ViewGroup)toReturn).addView(toAdd);
                }

                // In record parsing, alignment is applied as soon as the view has a child. The
                // tags are then cleared, so anything reading them afterwards sees null.
                if(isRecordParsing && ((ViewGroup)toReturn).getChildAt(0) != null){
                    if(toReturn.getTag(R.id.column_valignment_tag) != null || toReturn.getTag(R.id.column_halignment_tag) != null) {
// Set Alignment
                        String vPosition = (String) toReturn.getTag(R.id.column_valignment_tag);
                        String hPosition = (String) toReturn.getTag(R.id.column_halignment_tag);

                        if (toReturn instanceof LinearLayout) {
                            setAlignmentForLinearLayout(vPosition, (LinearLayout) toReturn);
                            setAlignmentForLinearLayout(hPosition, (LinearLayout) toReturn);
                        }

                        // null the values
                        toReturn.setTag(R.id.column_valignment_tag, null);
                        toReturn.setTag(R.id.column_halignment_tag, null);
                    }
                }

            } else {
                // If there are columns with rows or if 2 or more columns

                // if has column child
                toReturn.setTag(R.id.has_column_child_tag, true);

                int fixedWidth = 0;

                for(int i=0; i<pageColumns.size(); i++){
                    childColumn = pageColumns.get(i);
                    toAdd = getLayoutViewToBeAdded(childColumn, linearLayoutParam, pageComponent);
                    if(toAdd != null){
                        child = toAdd;
                        // A column with a page action arrives wrapped in a ripple, so its tags and
                        // inner params are read from the wrapped child. Width and weight are set
                        // on the ripple, which is what this row lays out.
                        if(toAdd instanceof MaterialRippleLayout){
                            child = ((MaterialRippleLayout) toAdd).getChildAt(0);
                            // In a fill-width row, each column gets width 0 with weight 1 (or its
                            // existing weight), so the columns share the row's width.
                            if(fillWidth){
                                toAdd.getLayoutParams().width = 0;
                                if(((LinearLayout.LayoutParams)toAdd.getLayoutParams()).weight == 0){
                                    ((LinearLayout.LayoutParams) toAdd.getLayoutParams()).weight = 1;
                                }

                                if(child.getLayoutParams() instanceof FrameLayout.LayoutParams){
                                    child.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }

                        } else {
                            if(fillWidth){
                                // Percentage columns keep their own width and weight. All other
                                // columns share the row's width equally in a fill row.
                                if(child.getTag(R.id.content_width_tag) == null || !child.getTag(R.id.content_width_tag).equals("percent")){
                                    child.getLayoutParams().width = 0;
                                    ((LinearLayout.LayoutParams) child.getLayoutParams()).weight = 1;
                                }
                            }
                        }

                        // fixedWidth sums the fixed widths of the columns plus their horizontal
                        // margins. Example: columns of 100 and 50 with 8dp margins on each side
                        // give 100+16+50+16 = 182. Columns with a tag of 0 or -1 add nothing.
                        if(child.getTag(R.id.width_tag) != null){
                            childParams = child.getLayoutParams();
                            int widthVal = (int) child.getTag(R.id.width_tag);
                            if(widthVal > 0){
                                fixedWidth += widthVal;
                                fixedWidth += ((ViewGroup.MarginLayoutParams)childParams).leftMargin;
                                fixedWidth += ((ViewGroup.MarginLayoutParams) childParams).rightMargin;
                            }
                        }
                        ((ViewGroup)toReturn).addView(toAdd);
                    }
                }

                toReturn.setTag(R.id.width_tag, fixedWidth);

            }

        } else if(pageComponent.getCompType() == 5) { // if it is ZCPageColumn

            toReturn = new CustomLinearLayout(act);
            ((LinearLayout)toReturn).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout)toReturn).setClipToPadding(false);
            toReturn.setTag(R.id.layout_tag, "layout_column");

            if(pageComponent.getWidth().equals("auto")){
                toReturn.setTag(R.id.content_width_tag, "auto");
            } else if(pageComponent.getWidth().contains("%")){
                toReturn.setTag(R.id.content_width_tag, "percent");
            }

            if(!pageComponent.getVAlignment().isEmpty()){
                String position = pageComponent.getVAlignment();
                toReturn.setTag(R.id.column_valignment_tag, position);
            }

            if(!pageComponent.getHAlignment().isEmpty()){
                String position = pageComponent.getHAlignment();
                toReturn.setTag(R.id.column_halignment_tag, position);
            }

            boolean isRowChild = false;
            // A column with nested rows or several components adds its children as they are. Their
            // margins are not turned into padding, and its width tag becomes the widest child
            // width. A column with a single plain component is handled like the leaf-row case
            // instead.
            if(((ZCPageColumn) pageComponent).isHasRowChild() || ((ZCPageColumn) pageComponent).getPageComponents().size() > 1) {
                isRowChild = true;
                toReturn.setTag(R.id.has_row_child_tag, true);
            }

            int widthVal = ViewGroup.LayoutParams.WRAP_CONTENT;
            int heightVal = ViewGroup.LayoutParams.WRAP_CONTENT;

            // During record parsing, columns fill their parent's height.
            if(isRecordParsing) {
                heightVal = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            // Columns share space by weight 1, unless the column or its parent is "auto", in which
            // case weight 0 lets it keep its wrapped width.
            int weight = 1;
            if(pageComponent.getWidth().equals("auto") || parentComponent.getWidth().equals("auto"))
                weight = 0;

            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(widthVal, heightVal));
            ((LinearLayout.LayoutParams)params).weight = weight;

            toReturn = getViewWithParams(pageComponent, params, toReturn);

            // Field values are stored as plain text, with the markup stripped by Html.fromHtml.
            if(!pageComponent.getFieldValues().isEmpty()){
                String fieldVal =  pageComponent.getFieldValues();
                toReturn.setTag(R.id.field_names_tag, Html.fromHtml(fieldVal).toString());

                if(isRecordParsing) {
                    // The nanoTime string becomes the view's plain tag and is also recorded in
                    // fieldTags. Record views can then be found by that tag. Two views built
                    // within the same nanosecond would share one key.
                    String currentNano = (String.valueOf(System.nanoTime()));
                    toReturn.setTag(currentNano);
                    fieldTags.add(currentNano);
                }
            }

            pageComponents = ((ZCPageColumn) pageComponent).getPageComponents();

            int maxWidth = 0;
            for(int i=0; i<pageComponents.size(); i++){
                childComponent = pageComponents.get(i);

                if(isRowChild){
                    toAdd = getLayoutViewToBeAdded(childComponent, linearLayoutParam, pageComponent);
                    if(toAdd != null){

                        if(pageComponent.getWidth().equals("") || pageComponent.getWidth().equals("auto")){
                            if(toAdd.getTag(R.id.width_tag) != null){
                                int width = (int)toAdd.getTag(R.id.width_tag);
                                if(width > maxWidth){
                                    maxWidth = width;
                                }
                            }
                        } else if(pageComponent.getWidth().contains("%")){
                            toReturn.setTag(R.id.width_tag, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        ((LinearLayout)toReturn).addView(toAdd);
                    }
                } else {

                    int childMarginLeft = 0;
                    int childMarginTop = 0;
                    int childMarginRight = 0;
                    int childMarginBottom = 0;

                    if (childComponent.getMargin() != 0) {
                        childMarginLeft = childComponent.getMargin();
                        childMarginTop = childComponent.getMargin();
                        childMarginRight = childComponent.getMargin();
                        childMarginBottom = childComponent.getMargin();
                    }

                    if (childComponent.getMarginLeft() != 0) {
                        childMarginLeft = childComponent.getMarginLeft();
                    }

                    if (childComponent.getMarginTop() != 0) {
                        childMarginTop = childComponent.getMarginTop();
                    }

                    if (childComponent.getMarginRight() != 0) {
                        childMarginRight = childComponent.getMarginRight();
                    }

                    if (childComponent.getMarginBelow() != 0) {
                        childMarginBottom = childComponent.getMarginBelow();
                    }

                    toReturn.setPadding(toReturn.getPaddingLeft() + childMarginLeft, toReturn.getPaddingTop() + childMarginTop, toReturn.getPaddingRight() + childMarginRight, toReturn.getPaddingBottom() + childMarginBottom);

                    toAdd = getLayoutViewToBeAdded(childComponent, linearLayoutParam, pageComponent);
                    if(toAdd != null){

                        if(childComponent.getCompType() == 8){

                            int extraPadding = getDPValue("2");
                            toReturn.setPadding(toReturn.getPaddingLeft() + extraPadding, toReturn.getPaddingTop() + extraPadding, toReturn.getPaddingRight() + extraPadding, toReturn.getPaddingBottom() + extraPadding);

                        }

                        if(pageComponent.getWidth().equals("") || pageComponent.getWidth().equals("auto")){

                            if(toAdd.getTag(R.id.width_tag) != null){

                                childParams = toAdd.getLayoutParams();
                                int width = (int)toAdd.getTag(R.id.width_tag);

                                if(width > 0){
                                    width += ((ViewGroup.MarginLayoutParams)childParams).leftMargin;
                                    width += ((ViewGroup.MarginLayoutParams) childParams).rightMargin;

                                    width += toReturn.getPaddingLeft() + toReturn.getPaddingRight();
                                }

                                toReturn.setTag(R.id.width_tag, width);
                            }
                        } else if(pageComponent.getWidth().contains("%")){
                            toReturn.setTag(R.id.width_tag, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        ((ViewGroup)toReturn).addView(toAdd);
                    }
                }
            }

            // An empty percentage column still reports MATCH_PARENT, so it is not mistaken for a
            // zero-width fixed column.
            if(pageComponents.size() == 0 && pageComponent.getWidth().contains("%")){
                toReturn.setTag(R.id.width_tag, ViewGroup.LayoutParams.MATCH_PARENT);
            } else if(isRowChild && !pageComponent.getWidth().contains("%")){
                // Has row child
                maxWidth += toReturn.getPaddingLeft() + toReturn.getPaddingRight();
                toReturn.setTag(R.id.width_tag, maxWidth);
            }

            if(isRecordParsing){
                if(((ViewGroup)toReturn).getChildAt(0) != null) {
                    if(toReturn.getTag(R.id.column_valignment_tag) != null || toReturn.getTag(R.id.column_halignment_tag) != null) {
// Set Alignment
                        String vPosition = (String) toReturn.getTag(R.id.column_valignment_tag);
                        String hPosition = (String) toReturn.getTag(R.id.column_halignment_tag);

                        if (toReturn instanceof LinearLayout) {
                            setAlignmentForLinearLayout(vPosition, (LinearLayout) toReturn);
                            setAlignmentForLinearLayout(hPosition, (LinearLayout) toReturn);
                        }
                        // null the values
                        toReturn.setTag(R.id.column_valignment_tag, null);
                        toReturn.setTag(R.id.column_halignment_tag, null);
                    }
                } else {
                    // In record parsing, an empty column still matches its parent's height.
                    toReturn.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

        } else if(pageComponent.getCompType() == 7) { // if it is ZCPageLine

            toReturn = new CustomLineView(act);

            if(!((ZCPageLine) pageComponent).getType().isEmpty()){
                String lineType = ((ZCPageLine) pageComponent).getType();
                ((CustomLineView)toReturn).setType(lineType);

            }

            if(!((ZCPageLine) pageComponent).getLineSize().isEmpty()){
                int lineSize = getDPValue(((ZCPageLine) pageComponent).getLineSize());
                ((CustomLineView)toReturn).setLineSize(lineSize);
            }

            if(!((ZCPageLine) pageComponent).getLineColor().isEmpty()){
                int linColor = getColorValueToSet(((ZCPageLine) pageComponent).getLineColor());
                ((CustomLineView)toReturn).setColor(linColor);
            }

            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Width Related

            int widthVal = 0;
            if(!pageComponent.getWidth().isEmpty() && !pageComponent.getWidth().equals("auto") && !pageComponent.getWidth().equals("fill") && !pageComponent.getWidth().contains("%"))
                widthVal = getDPValue(pageComponent.getWidth());

            toReturn.setTag(R.id.width_tag, widthVal);

            toReturn = getViewWithParams(pageComponent, params, toReturn);

        } else if(pageComponent.getCompType() == 10) {  // if it is Empty Container

            toReturn = new CustomLinearLayout(act);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int widthVal = 0;
            if(!pageComponent.getWidth().isEmpty() && !pageComponent.getWidth().equals("auto") && !pageComponent.getWidth().equals("fill") && !pageComponent.getWidth().contains("%"))
                widthVal = getDPValue(pageComponent.getWidth());

            toReturn.setTag(R.id.width_tag, widthVal);

            toReturn = getViewWithParams(pageComponent, params, toReturn);
        } else if(pageComponent.getCompType() == 9) { // if it is ZCPageProgress

            toReturn = new CustomProgressView(act);
            int defaultWidthValue = ViewGroup.LayoutParams.WRAP_CONTENT;
            int defaultHeightValue = ViewGroup.LayoutParams.WRAP_CONTENT;

            if(!((ZCPageProgress) pageComponent).getBarType().isEmpty()){
                String barType = ((ZCPageProgress) pageComponent).getBarType();
                ((CustomProgressView)toReturn).setBarType(barType);
            }

            if(!((ZCPageProgress) pageComponent).getBarHeight().isEmpty()){
                int barHeight = getDPValue(((ZCPageProgress) pageComponent).getBarHeight());
                ((CustomProgressView)toReturn).setBarHeight(barHeight);
            }

            if(!((ZCPageProgress) pageComponent).getMaxProgress().isEmpty()){
                // Max and current progress must be integer strings. Integer.valueOf throws
                // NumberFormatException otherwise.
                int maxProgress = Integer.valueOf(((ZCPageProgress) pageComponent).getMaxProgress());
                ((CustomProgressView)toReturn).setMaxProgress(maxProgress);
            }

            if(!((ZCPageProgress) pageComponent).getCurrentProgress().isEmpty()){
                int currentProgress = Integer.valueOf(((ZCPageProgress) pageComponent).getCurrentProgress());
                ((CustomProgressView)toReturn).setCurrentProgress(currentProgress);
            }

            if(!((ZCPageProgress) pageComponent).getOuterColor().isEmpty()) {
                int outerColor = getColorValueToSet(((ZCPageProgress) pageComponent).getOuterColor());
                ((CustomProgressView)toReturn).setOuterColor(outerColor);
            }

            if(!((ZCPageProgress) pageComponent).getInnerColor().isEmpty()){
                int innerColor = getColorValueToSet(((ZCPageProgress) pageComponent).getInnerColor());
                ((CustomProgressView)toReturn).setInnerColor(innerColor);
            }

            // The same 5dp is set as view padding and passed to setPaddingVal, so the progress
            // drawing stays inside the padding.
            toReturn.setPadding(getDPValue("5"), getDPValue("5"), getDPValue("5"), getDPValue("5"));
            ((CustomProgressView)toReturn).setPaddingVal(getDPValue("5"));

            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(defaultWidthValue, defaultHeightValue));
            toReturn = getViewWithParams(pageComponent, params, toReturn);
        } else if(pageComponent.getCompType() == 8) { // if it is ZCPageButton

            toReturn = new CustomButton(act);
            // Buttons are at least 100dp wide and 50dp tall.
            toReturn.setMinimumWidth(getDPValue("100"));
            toReturn.setMinimumHeight(getDPValue("50"));

            int defaultWidthValue = ViewGroup.LayoutParams.WRAP_CONTENT;
            int defaultHeightValue = ViewGroup.LayoutParams.WRAP_CONTENT;

            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(defaultWidthValue, defaultHeightValue));

            int widthVal = 0;
            if(!pageComponent.getWidth().isEmpty() && !pageComponent.getWidth().equals("auto") && !pageComponent.getWidth().equals("fill") && !pageComponent.getWidth().contains("%"))
                widthVal = getDPValue(pageComponent.getWidth());

            // For checking Wrap Content
            toReturn.setTag(R.id.width_tag, widthVal);


            String type;
            if(!((ZCPageButton) pageComponent).getBtnType().isEmpty()){
                type = ((ZCPageButton) pageComponent).getBtnType();

                if(type.equals("flat")){
                    ((CustomButton)toReturn).setCornerRadius(getDPValue("2"));
                } else if(type.equals("rounded")){
                    ((CustomButton)toReturn).setRoundedCorners();
                } else if(type.equals("link")){
                    // Link buttons without a background color are transparent. With a background
                    // color they get the flat 2dp corners.
                    if(pageComponent.getBgColor().isEmpty()){
                        toReturn.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        ((CustomButton)toReturn).setCornerRadius(getDPValue("2"));
                    }
                }
            }

            toReturn = getViewWithParams(pageComponent, params, toReturn);

            ((CustomButton)toReturn).setTextSize(getTextSizeFromFontString("3"));
            ((CustomButton)toReturn).setTextColor(Color.WHITE);
            ((CustomButton)toReturn).setTransformationMethod(null);

            // Vertical padding is reset to 0 and 10dp is added on the left and right. Any top or
            // bottom padding set by getViewWithParams is dropped.
            toReturn.setPadding((toReturn.getPaddingLeft() + getDPValue("10")), 0, ((toReturn.getPaddingRight() + getDPValue("10"))), 0);
            ((CustomButton)toReturn).setExtraPaddingForElevation(getDPValue("2"));

            if(!((ZCPageButton) pageComponent).getBtnTxt().isEmpty())
                ((CustomButton)toReturn).setText(((ZCPageButton) pageComponent).getBtnTxt());

            if(!((ZCPageButton) pageComponent).getBtnTxtColor().isEmpty())
                ((CustomButton)toReturn).setTextColor(getColorValueToSet(((ZCPageButton) pageComponent).getBtnTxtColor()));

            if(!((ZCPageButton) pageComponent).getBtnTxtSize().isEmpty())
                ((CustomButton)toReturn).setTextSize(getTextSizeFromFontString(((ZCPageButton) pageComponent).getBtnTxtSize()));

        }


        ZCPageAction pageAction;
        View view;
        ZCPageComponent pcComponent = pageComponent;

        // A leaf row was built from its only column's styling, so the click action and corner
        // radius are taken from that column rather than from the row itself.
        if(toReturn.getTag(R.id.isLeafRow) != null && (Boolean)toReturn.getTag(R.id.isLeafRow)){

            pageColumns = ((ZCPageRow)pageComponent).getColumns();

            // Get the Only column with childs not being rows or having one component in it
            pcComponent = pageColumns.get(0);
        }

        pageAction = pcComponent.getPageAction();

        if(pageAction != null){
            // Wrap the view in a ripple layout that carries the click action

            CustomMaterialRippleLayout rippleLayout = new CustomMaterialRippleLayout(act);
            view = rippleLayout;
            rippleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The ripple takes over the built view's original params, so weight, margins and size
            // still apply in the parent layout. The inner view then gets plain FrameLayout params
            // of the same width and height, because its new parent is the ripple, a FrameLayout
            // subclass, and it must not keep margins or a weight.
            rippleLayout.setLayoutParams(toReturn.getLayoutParams());
            toReturn.setLayoutParams(new FrameLayout.LayoutParams(toReturn.getLayoutParams().width, toReturn.getLayoutParams().height));

            rippleLayout.setRippleColor(Color.LTGRAY);
            rippleLayout.setDefaultRippleAlpha(100);
            rippleLayout.setRippleOverlay(true);
            rippleLayout.addView(toReturn);

            // Buttons get a 2dp elevation on the ripple, and their corner shape is repeated on the
            // ripple so the ripple matches the button's outline.
            if(pageComponent instanceof ZCPageButton){
                rippleLayout.setExtraPaddingForElevation(getDPValue("2"));
                ViewCompat.setElevation(view, getDPValue("2"));

                String type;
                if(!((ZCPageButton) pageComponent).getBtnType().isEmpty()){
                    type = ((ZCPageButton) pageComponent).getBtnType();

                    if(type.equals("flat") || (type.equals("link") && !pageComponent.getBgColor().isEmpty())){
                        rippleLayout.setCornerRadius(getDPValue("2"));
                    } else if(type.equals("rounded")){
                        rippleLayout.setRoundedCorners();
                    }
                }

            } else {
                // For non-buttons the corner radius comes from pcComponent, which is the column
                // for a leaf row.
                if(!pcComponent.getCornerRadius().isEmpty()){
                    rippleLayout.setCornerRadius(getDPValue(pcComponent.getCornerRadius()));

                }
            }

            // The listener goes on the wrapped view, not on the ripple.
            toReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageBuilderHelper.executePageAction(pageAction, act, fragment);
                }
            });
        } else {
            view = toReturn;
        }

        return view;

    }

    /* Android Utils */

    protected void setAlignmentForLinearLayout(String alignment, LinearLayout layout) {
        // Left, center and right set horizontal gravity, while top, middle and bottom set vertical
        // gravity. So each call changes one axis. Unknown values do nothing, and a null alignment
        // throws.
        if (alignment.equals("left")) {
            layout.setHorizontalGravity(Gravity.LEFT);
        } else if (alignment.equals("center")) {
            layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        } else if (alignment.equals("right")) {
            layout.setHorizontalGravity(Gravity.RIGHT);
        } else if (alignment.equals("top")) {
            layout.setVerticalGravity(Gravity.TOP);
        } else if (alignment.equals("middle")) {
            layout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        } else if (alignment.equals("bottom")) {
            layout.setVerticalGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Adds one RelativeLayout rule for the value and returns the same params object. Unknown
     * values add no rule.
     */
    private PercentRelativeLayout.LayoutParams setAlignmentProperty(String alignment, PercentRelativeLayout.LayoutParams params) {
        if (alignment.equals("left")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (alignment.equals("center")) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (alignment.equals("right")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (alignment.equals("top")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (alignment.equals("middle")) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (alignment.equals("bottom")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        return params;
    }

    /**
     * Copies the component's attributes onto the view and its layout params. Padding is worked out
     * in local variables, grown by any border width, and applied once at the end, so every padding
     * step must come before the final setPadding.
     */
    private View getViewWithParams(ZCPageComponent pageComponent, ViewGroup.LayoutParams childParams, View toReturn) {
        int paddingTop = 0;
        int paddingBtm = 0;
        int paddingLeft = 0;
        int paddingRight = 0;


        if (!pageComponent.getComponentID().isEmpty()) {
            toReturn.setId(getIntegerValueForID(pageComponent.getComponentID()));
            toReturn.setTag(R.id.id_tag, pageComponent.getComponentID());
        }
        if (!pageComponent.getWidth().isEmpty()) {
            String width = pageComponent.getWidth();
            if (width.contains("%")) {
                // A percent width becomes a LinearLayout weight with zero width, so the parent
                // shares space by weight. For example, "50%" gives a weight of 0.5. Other layout
                // param types ignore percent widths.
                float widthVal = (Float.parseFloat(width.substring(0, width.length() - 1)) * .01f);
                if (childParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) childParams).weight = widthVal;
                    childParams.width = 0;
                }
            } else if (!width.isEmpty() && !width.equals("auto") && !width.equals("fill")) {
                childParams.width = getDPValue(width);
            }
        }
        if (!pageComponent.getHeight().isEmpty()) {
            String height = pageComponent.getHeight();
            if (height.contains("%")) {
                float heightVal = (Integer.parseInt(height.substring(0, height.length() - 1)) * .01f);
            } else if (!height.isEmpty() && !height.equals("fill") && !height.equals("auto")) {
                childParams.height = getDPValue(height);
            }
        }
        // Text, button and types 2 and 7 skip margins. Margins are set only on LinearLayout
        // params.
        if (!((pageComponent.getCompType() == 2) || (pageComponent.getCompType() == 1) || (pageComponent.getCompType() == 8) || (pageComponent.getCompType() == 7))) {
            if (childParams instanceof LinearLayout.LayoutParams) {
                // The overall margin is applied first and nonzero side values then override it. A
                // side value of 0 counts as unset, so it cannot clear the overall margin.
                if (pageComponent.getMargin() != 0) {
                    int margin = pageComponent.getMargin();
                    ((LinearLayout.LayoutParams) childParams).setMargins(margin, margin, margin, margin);
                }
                if (pageComponent.getMarginLeft() != 0) {
                    ((LinearLayout.LayoutParams) childParams).leftMargin = pageComponent.getMarginLeft();
                }
                if (pageComponent.getMarginRight() != 0) {
                    ((LinearLayout.LayoutParams) childParams).rightMargin = pageComponent.getMarginRight();
                }
                if (pageComponent.getMarginTop() != 0) {
                    ((LinearLayout.LayoutParams) childParams).topMargin = pageComponent.getMarginTop();
                }
                if (pageComponent.getMarginBelow() != 0) {
                    ((LinearLayout.LayoutParams) childParams).bottomMargin = pageComponent.getMarginBelow();
                }
            }
        }
        if (!pageComponent.getLeftOf().isEmpty()) {
            pageComponent.getLeftOf();
        }
        if (!pageComponent.getRightOf().isEmpty()) {
            pageComponent.getRightOf();
        }
        if (!pageComponent.getAbove().isEmpty()) {
            pageComponent.getAbove();
        }
        if (!pageComponent.getBelow().isEmpty()) {
            pageComponent.getBelow();
        }
        // Type 1 must be a ZCPageText shown in a TextView, or these casts throw. Size and colour
        // are applied only while parsing records.
        if (pageComponent.getCompType() == 1 && isRecordParsing && !((ZCPageText) pageComponent).getTxtSize().isEmpty()) {
            int txtSize = getTextSizeFromFontString(((ZCPageText) pageComponent).getTxtSize());
            ((TextView) toReturn).setTextSize(txtSize);
        }
        if (pageComponent.getCompType() == 1 && isRecordParsing && !((ZCPageText) pageComponent).getTxtColor().isEmpty()) {
            ((TextView) toReturn).setTextColor(getColorValueToSet(((ZCPageText) pageComponent).getTxtColor()));
        }
        if ((pageComponent.getCompType() == 1) && !((ZCPageText) pageComponent).getTxtAlignment().isEmpty()) {
            String txtAlign = ((ZCPageText) pageComponent).getTxtAlignment();
            if (txtAlign.equals("center")) {
                ((TextView) toReturn).setGravity(Gravity.CENTER);
            } else if (txtAlign.equals("left")) {
                ((TextView) toReturn).setGravity(Gravity.LEFT);
            }
            if (txtAlign.equals("right")) {
                ((TextView) toReturn).setGravity(Gravity.RIGHT);
            }
        }
        // The radius takes effect only on the Custom* views. Any other view ignores it.
        if (!pageComponent.getCornerRadius().isEmpty()) {
            String radius = pageComponent.getCornerRadius();
            if (toReturn instanceof CustomRelativeLayout) {
                ((CustomRelativeLayout) toReturn).setCornerRadius(getDPValue(radius));
            } else if (toReturn instanceof CustomImageView) {
                ((CustomImageView) toReturn).setCornerRadius(getDPValue(radius));
            } else if (toReturn instanceof CustomTextView) {
                ((CustomTextView) toReturn).setCornerRadius(getDPValue(radius));
            } else if (toReturn instanceof CustomLinearLayout) {
                ((CustomLinearLayout) toReturn).setCornerRadius(getDPValue(radius));
            } else if (toReturn instanceof CustomFrameLayout) {
                ((CustomFrameLayout) toReturn).setCornerRadius(getDPValue(radius));
            }
        }
        if (!pageComponent.getFieldValues().isEmpty()) {
        }
        // A background image set further down replaces this colour.
        if (!pageComponent.getBgColor().isEmpty()) {
            toReturn.setBackgroundColor(getColorValueToSet(pageComponent.getBgColor()));
        }
        if (!pageComponent.getMinHeight().isEmpty()) {
            toReturn.setMinimumHeight(getDPValue(pageComponent.getMinHeight()));
        }
        // Per-side values override the overall padding. For example, padding 8 with paddingLeft 4
        // gives left 4 and 8 on the other sides.
        if (pageComponent.getPadding() != 0) {
            int padding = pageComponent.getPadding();
            paddingLeft = padding;
            paddingRight = padding;
            paddingTop = padding;
            paddingBtm = padding;
        }
        if (pageComponent.getPaddingLeft() != 0) {
            paddingLeft = pageComponent.getPaddingLeft();
        }
        if (pageComponent.getPaddingRight() != 0) {
            paddingRight = pageComponent.getPaddingRight();
        }
        if (pageComponent.getPaddingTop() != 0) {
            paddingTop = pageComponent.getPaddingTop();
        }
        if (pageComponent.getPaddingBottom() != 0) {
            paddingBtm = pageComponent.getPaddingBottom();
        }
        if (pageComponent.getBgImage() != null) {
            toReturn.setBackgroundDrawable(new BitmapDrawable(act.getResources(), pageComponent.getBgImage()));
        }
        // Type 8 must be a ZCPageButton shown in a Button.
        if ((pageComponent.getCompType() == 1 && isRecordParsing) || pageComponent.getCompType() == 8) {
            if (pageComponent.getCompType() == 8) {
                Typeface typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageButton) pageComponent).getTextStyle());
                ((Button) toReturn).setTypeface(typeface);
            } else if (pageComponent.getCompType() == 1) {
                Typeface typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText) pageComponent).getTextStyle());
                ((TextView) toReturn).setTypeface(typeface);
            }
        }
        // Border width is added to padding on each side that draws a border, which keeps content
        // inside it. A 2dp width with one overall colour adds 2 to every side. With only a left
        // colour, only the left side grows. A width with no colour at all changes no padding.
        if (pageComponent instanceof ZCPageColumn && toReturn instanceof CustomLinearLayout) {
            if (!((ZCPageColumn) pageComponent).getBorderWidth().isEmpty()) {
                int borderWidth = getDPValue(((ZCPageColumn) pageComponent).getBorderWidth());
                ((CustomLinearLayout) toReturn).setBorderWidth(borderWidth);
                if (!((ZCPageColumn) pageComponent).getBorderColor().isEmpty()) {
                    int borderColor = getColorValueToSet(((ZCPageColumn) pageComponent).getBorderColor());
                    ((CustomLinearLayout) toReturn).setBorderColor(borderColor);
                    paddingLeft += borderWidth;
                    paddingTop += borderWidth;
                    paddingRight += borderWidth;
                    paddingBtm += borderWidth;
                } else {
                    int borderColor;
                    if (!((ZCPageColumn) pageComponent).getBorderLeftColor().isEmpty()) {
                        borderColor = getColorValueToSet(((ZCPageColumn) pageComponent).getBorderLeftColor());
                        ((CustomLinearLayout) toReturn).setBorderLeftColor(borderColor);
                        paddingLeft += borderWidth;
                    }
                    if (!((ZCPageColumn) pageComponent).getBorderTopColor().isEmpty()) {
                        borderColor = getColorValueToSet(((ZCPageColumn) pageComponent).getBorderTopColor());
                        ((CustomLinearLayout) toReturn).setBorderTopColor(borderColor);
                        paddingTop += borderWidth;
                    }
                    if (!((ZCPageColumn) pageComponent).getBorderRightColor().isEmpty()) {
                        borderColor = getColorValueToSet(((ZCPageColumn) pageComponent).getBorderRightColor());
                        ((CustomLinearLayout) toReturn).setBorderRightColor(borderColor);
                        paddingRight += borderWidth;
                    }
                    if (!((ZCPageColumn) pageComponent).getBorderBottomColor().isEmpty()) {
                        borderColor = getColorValueToSet(((ZCPageColumn) pageComponent).getBorderBottomColor());
                        ((CustomLinearLayout) toReturn).setBorderBottomColor(borderColor);
                        paddingBtm += borderWidth;
                    }
                }
            }
        }
        // Max lines apply unless records are parsed outside a listing. A non-numeric line count
        // throws NumberFormatException.
        if (pageComponent.getCompType() == 1 && (!((ZCPageText) pageComponent).getNumOfLines().isEmpty() && (!isRecordParsing || isRecordListing))) {
            String numLines = ((ZCPageText) pageComponent).getNumOfLines();
            int numOfLines = Integer.parseInt(numLines);
            ((TextView) toReturn).setMaxLines(numOfLines);
            ((TextView) toReturn).setEllipsize(TextUtils.TruncateAt.END);
        }
        // Padding and params go last, so they include every adjustment made above.
        if (toReturn != null) {
            toReturn.setPadding(paddingLeft, paddingTop, paddingRight, paddingBtm);
            toReturn.setLayoutParams(childParams);
        }
        return toReturn;
    }

    public boolean isCardView() {
        return "card".equals(displayType);
    }

    /**
     * The title is one line, ellipsized at the end. Its top margin is 10dp in card view and 16dp
     * otherwise.
     */
    private View getTitleLayout(ZCTitle title) {
        CustomLinearLayout titleLayout = new CustomLinearLayout(act);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleLayout.setLayoutParams(titleParams);
        titleLayout.setGravity(Gravity.TOP);
        titleLayout.setTag(R.id.layout_tag, "title");
        TextView titleTV = new TextView(act);
        LinearLayout.LayoutParams titleTVParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTV.setSingleLine(true);
        titleTV.setEllipsize(TextUtils.TruncateAt.END);
        // All margins pass through getDPValue, so they scale with screen density.
        titleTVParams.setMargins(getDPValue("6"), isCardView() ? getDPValue("10") : getDPValue("16"), getDPValue("6"), getDPValue("8"));
        titleTV.setLayoutParams(titleTVParams);
        titleTV.setText(title.getTitle());
        if (!title.getTitleColor().isEmpty()) {
            String titleColor = title.getTitleColor();
            titleTV.setTextColor(getColorValueToSet(titleColor));
        }
        if (!title.getTitleSize().isEmpty()) {
            String txtSIze = title.getTitleSize();
            int tSize = getTextSizeFromFontString(txtSIze);
            titleTV.setTextSize(tSize);
        }
        if (!title.getTitleBgColor().isEmpty()) {
            String titleBgColor = title.getTitleBgColor();
            titleTV.setBackgroundColor(getColorValueToSet(titleBgColor));
        }
        TypefaceManager.getInstance().setTypeface(titleTV, title.getTextStyle());
        titleLayout.addView(titleTV);
        return titleLayout;
    }

    /**
     * When printing, the mapped size is scaled by the width ratio and truncated. For example, 16 ×
     * 0.5 gives 8.
     */
    protected int getTextSizeFromFontString(String txtSIze) {
        FontSizeMappingEnum fontSizeEnum = FontSizeMappingEnum.getFontSizeype(txtSIze);
        int fontSize = FontSizeMappingEnum.getFontSize(fontSizeEnum);
        if (isFromPrint) {
            fontSize = (int) (fontSize * printWidthRatio);
        }
        return fontSize;
    }

    /**
     * A missing '#' is added, so "ff0000" is parsed as "#ff0000". A value that cannot be parsed
     * yields 0, which is fully transparent.
     */
    protected int getColorValueToSet(String colorVal) {
        int toReturn = 0;
        try {
            toReturn = Color.parseColor(!colorVal.startsWith("#") ? ("#" + colorVal) : colorVal);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * @param isRootTag true if ZCPageComponent object is a root tag in ZML else false
     */
    View getViewToBeAdded(Object pageCompObj, int linearLayoutParam, View rootContainer, boolean isRootTag) throws MarkUpException {
        // Any object that is not one of these types gives null.
        View toReturn = null;
        if (pageCompObj instanceof ZCPageRow) {
            toReturn = getRowLayoutToAdd(((ZCPageRow) pageCompObj), linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageColumn) {
            toReturn = getColumnLayoutToAdd(((ZCPageColumn) pageCompObj), linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPagePanel) {
            toReturn = getPanelLayoutToAdd((ZCPagePanel) pageCompObj, linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageSection) {
            toReturn = getSectionLayoutToAdd((ZCPageSection) pageCompObj, linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageGraph) {
            toReturn = getGraphLayoutToAdd((ZCPageGraph) pageCompObj, linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageRichText) {
            toReturn = getRichTextLayoutToAdd((ZCPageRichText) pageCompObj, linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageEmbed) {
            toReturn = getEmbedLayoutToAdd(((ZCPageEmbed) pageCompObj), linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageList) {
            toReturn = getListLayoutToAdd((ZCPageList) pageCompObj, linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageTable) {
            toReturn = getTableLayoutToAdd(((ZCPageTable) pageCompObj), linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageExternalModule) {
            toReturn = getExternalModuleLayout((ZCPageExternalModule) pageCompObj, linearLayoutParam, rootContainer);
        } else if (pageCompObj instanceof ZCPageTabView) {
            toReturn = getTabViewToAdd((ZCPageTabView) pageCompObj, linearLayoutParam, rootContainer);
        }
        return toReturn;
    }

    /**
     * Prefixes the document element's node name to the rest of the path.
     */
    private String getXPath(Document document, String elementName) {
        return document.getDocumentElement().getNodeName() + (getXPath((Document) (document.getDocumentElement()), elementName));
    }

    /**
     * Returns an integer value generated from the string.
     */
    public int getIntegerValueForID(String id) {
        // Builds the id from the decimal character codes placed end to end. For example, "ab"
        // gives 97 and 98, so "9798", which is 9798. The id must not be empty, because an empty
        // digit string is rejected by BigInteger.
        StringBuilder sb = new StringBuilder();
        for (char c : id.toCharArray()) {
            sb.append((int) c);
        }
        BigInteger mInt = new BigInteger(sb.toString());
        // intValue keeps only the low 32 bits of a long digit string, so different ids can end up
        // with the same int.
        int toReturn = mInt.intValue();
        if (toReturn < 0) {
            toReturn = Math.abs(toReturn);
        }
        return toReturn;
    }

    /**
     * The string must parse as a URL and also convert to a URI. Any exception means false.
     */
    public boolean isValidURL(String urlString) {
        boolean isValid = false;
        try {
            URL url = new URL(urlString);
            url.toURI();
            isValid = true;
        } catch (Exception e) {
        }
        return isValid;
    }

    /* ------- image caching utils --------*/
    public void addBitmapToMemoryCache(Object key, Bitmap bitmap) {
        if (key != null) {
            if (getBitmapFromMemCache(key) == null) {
                if (bitmap != null) {
                    mMemoryCache.put(key, bitmap);
                }
            }
        }
    }

    public Bitmap getBitmapFromMemCache(Object key) {
        return mMemoryCache.get(key);
    }

    /**
     * Reads only the first child's value. A null node or a node with no children gives the
     * default.
     */
    String getStringValue(Node node, String defaultValue) {
        return (node != null && node.getFirstChild() != null) ? node.getFirstChild().getNodeValue() : defaultValue;
    }

    /****************** parsing begins*********************/
    private List<ZCPageListData> getDataForListView(Node dataNode) {
        List<ZCPageListData> dataList = new ArrayList<>();
        String jsonData = getCharacterDataFromElement(dataNode);
        try {
            JSONArray dataListArray = new JSONArray(jsonData);
            JSONArray fieldArray = dataListArray.getJSONArray(0);
            // Reading stops at the first null row.
            for (int i = 1; i < dataListArray.length() && !dataListArray.isNull(i); i++) {
                JSONArray dataArray = dataListArray.getJSONArray(i);
                List<ZCPageListDataValue> dataValues = new ArrayList<>();
                for (int j = 0; j < dataArray.length(); j++) {
                    String fieldValue = fieldArray.getString(j);
                    String value = dataArray.getString(j);
                    ZCPageListDataValue dataValue = new ZCPageListDataValue(fieldValue, value);
                    dataValues.add(dataValue);
                }
                ZCPageListData data = new ZCPageListData(dataValues);
                dataList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }


    /****************** parsing ends*********************/

       /* ----------------- for printing ------------------------    */

    public void setPrintProperties(boolean isFromPrint, double printWidthRatio, double
            printHeightRatio, int printPageWidth) {
        this.isFromPrint = isFromPrint;
        this.printWidthRatio = printWidthRatio;
        this.printHeightRatio = printHeightRatio;
        this.printPageWidth = printPageWidth;
    }

    public void setRecordListing(boolean recordListing) {
        isRecordListing = recordListing;
    }

    /**
     * Chart marker that shows the x label of the highlighted entry and either a y value from
     * yLabelSet or the entry's own y value.
     */
    public class MyMarkerView extends MarkerView {

        private TextView xAxis;

        private TextView yAxis;

        private ArrayList<String> xAxisLabels;

        /**
         * When null, the marker shows the entry's own y value instead of a value from this table.
         */
        private ArrayList<ArrayList<Float>> yLabelSet = null;

        /**
         * Rows of yLabelSet start at this x value. With the value 1, the entry at x = 3 reads row
         * 2.
         */
        private int xAxisStart = 1;

        public MyMarkerView(Context context, int layoutResource, ArrayList<String> labels) {
            super(context, layoutResource);
            xAxis = (TextView) findViewById(R.id.xAxis);
            yAxis = (TextView) findViewById(R.id.yAxis);
            this.xAxisLabels = labels;

        }

        public MyMarkerView(Context context, int layoutResource, ArrayList<String> labels, ArrayList<ArrayList<Float>> yLabelSet) {
            super(context, layoutResource);
            xAxis = (TextView) findViewById(R.id.xAxis);
            yAxis = (TextView) findViewById(R.id.yAxis);
            this.xAxisLabels = labels;
            this.yLabelSet = yLabelSet;

        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The entry's x is truncated to an int and used as a label index, so it must lie
            // within 0 to labels.size() - 1.
            String xAxisText = xAxisLabels.get((int) e.getX());
            xAxis.setText("X title : " + xAxisText);
            if (yLabelSet != null) {
                if (highlight.isStacked()) {
                    // For stacked bars, the row comes from x minus xAxisStart and the column from
                    // the stack index within that bar.
                    Float yValue = yLabelSet.get((int) e.getX() - xAxisStart).get(highlight.getStackIndex());
                    yAxis.setText("Y title : " + yValue);
                } else {
                    // For non-stacked data, the column is the data set index, so each row holds
                    // one value per data set.
                    yAxis.setText("Y title : " + String.valueOf(yLabelSet.get((int) e.getX() - xAxisStart).get(highlight.getDataSetIndex())));
                }
            } else {
                // Shows zero decimal digits, with thousands separated.
                yAxis.setText("Y title : " + Utils.formatNumber(e.getY(), 0, true));
            }
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

            MPPointF mOffset2 = new MPPointF();

            // translate to center and render above the highlighted point
            MPPointF offset = getOffset();

            Chart chart = getChartView();
            float width = getWidth();
            float height = getHeight();

            // takes width/2 and height to center the drawing
            mOffset2.x = offset.x - getWidth() / 2;
            mOffset2.y = offset.y - getHeight();

            // If the left edge would fall off the chart, the marker moves to the right of the
            // point and is centered vertically. If that pushes it above the top, y is clamped to
            // 0.
            if (mOffset2.x + posX < 0f) {
                mOffset2.x = 0f;
                // getWidth() / 2 and getHeight() / 2 are int divisions, so a height of 41 gives
                // 20.
                mOffset2.y = -getHeight() / 2;
                if (mOffset2.y + posY < 0f) {
                    mOffset2.y = 0f;
                }
            }
            // take into account the bounds of the chart
            else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
                mOffset2.x = chart.getWidth() - posX - width;
            }

            // Top overflow: the marker goes to the left of the point, vertically centered. This
            // replaces any x chosen above, and x is clamped to 0 if it would leave the left edge.
            if (mOffset2.y + posY < 0f) {

                mOffset2.y = -getHeight() / 2;
                mOffset2.x = -width;
                if (mOffset2.x + posX < 0f) {
                    mOffset2.x = 0f;
                }
            }
            // take into account the bounds of the chart
            else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
                mOffset2.y = chart.getHeight() - posY - height;
            }

            return mOffset2;
        }


    }

    /**
     * Marker variant that looks up its label by the highlight's x rather than the entry's.
     */
    public class MyPieRadarMarkerView extends MarkerView {

        private TextView xAxis;

        private TextView yAxis;

        private ArrayList<String> xAxisLabels;

        public MyPieRadarMarkerView(Context context, int layoutResource, ArrayList<String> labels) {
            super(context, layoutResource);
            xAxis = (TextView) findViewById(R.id.xAxis);
            yAxis = (TextView) findViewById(R.id.yAxis);
            this.xAxisLabels = labels;

        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The highlight's x is truncated to an int and must be a valid label index.
            String xAxisText = xAxisLabels.get((int) highlight.getX());
            xAxis.setText("X title : " + xAxisText);
            yAxis.setText("Y title : " + Utils.formatNumber(e.getY(), 0, true));
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

            MPPointF mOffset2 = new MPPointF();

            // translate to center and render above the highlighted point
            MPPointF offset = getOffset();

            Chart chart = getChartView();
            float width = getWidth();
            float height = getHeight();

            // takes width/2 and height to center the drawing
            mOffset2.x = offset.x - getWidth() / 2;
            mOffset2.y = offset.y - getHeight();

            if (mOffset2.x + posX < 0f) {
                mOffset2.x = 0f;
                mOffset2.y = -getHeight() / 2;
                if (mOffset2.y + posY < 0f) {
                    mOffset2.y = 0f;
                }
            }
            // take into account the bounds of the chart
            else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
                mOffset2.x = chart.getWidth() - posX - width;
            }

            if (mOffset2.y + posY < 0f) {

                mOffset2.y = -getHeight() / 2;
                mOffset2.x = -width;
                if (mOffset2.x + posX < 0f) {
                    mOffset2.x = 0f;
                }
            }
            // take into account the bounds of the chart
            else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
                mOffset2.y = chart.getHeight() - posY - height;
            }

            return mOffset2;
        }


    }







    /**
     * The component must be a ZCPageText. During record parsing, the raw value is set without
     * styling. Otherwise, "prefix main suffix" is built with a color, size and typeface span on
     * each part.
     */
    protected void setTextViewProperties(ZCPageComponent zcPageComponent, CustomTextView textView) {
        if (isRecordParsing) {
            if (((ZCPageText) zcPageComponent).getValue() != null) {
                if (((ZCPageText) zcPageComponent).getValue() instanceof String) {
                    String txtValue = (String) ((ZCPageText) zcPageComponent).getValue();
                    textView.setText(txtValue);
                    if (txtValue.contains("${")) {
                        // The HTML-stripped text containing "${" placeholders is kept on the view
                        // so the fields can be filled in later.
                        textView.setTag(R.id.field_names_tag, Html.fromHtml(txtValue).toString());
                        // The nanoTime string tags the view, and fieldTags records these tags in
                        // creation order so the placeholder views can be found later.
                        String currentNano = String.valueOf(System.nanoTime());
                        textView.setTag(currentNano);
                        fieldTags.add(currentNano);
                    }
                }
            }
        } else {
            // Parts start as empty spannables so the concat below works when any part is absent.
            SpannableString mainText = new SpannableString("");
            SpannableString prefixText = new SpannableString("");
            SpannableString suffixText = new SpannableString("");
            if (((ZCPageText) zcPageComponent).getValue() != null) {
                if (((ZCPageText) zcPageComponent).getValue() instanceof String) {
                    mainText = new SpannableString((String) ((ZCPageText) zcPageComponent).getValue());
                    if (!((ZCPageText) zcPageComponent).getTxtColor().isEmpty()) {
                        // Color.parseColor throws IllegalArgumentException for a color string it
                        // cannot parse.
                        mainText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) zcPageComponent).getTxtColor())), 0, mainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (!((ZCPageText) zcPageComponent).getTxtSize().isEmpty()) {
                        // The second argument, true, makes the size in dp rather than pixels.
                        mainText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) zcPageComponent).getTxtSize()), true), 0, mainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    Typeface typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText) zcPageComponent).getTextStyle());
                    mainText.setSpan(new SpannableTypeface(((ZCPageText) zcPageComponent).getTextStyle().getFontName(), typeface), 0, mainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // In this mode the placeholder text is tagged, but no nanoTime tag is
                    // recorded.
                    if (String.valueOf(mainText).contains("${")) {
                        textView.setTag(R.id.field_names_tag, Html.fromHtml(String.valueOf(mainText)).toString());
                    }
                }
            }
            if (!((ZCPageText) zcPageComponent).getPrefixValue().isEmpty()) {
                // A trailing space separates the prefix from the main text: prefix "Rs" and value
                // "5" render as "Rs 5".
                prefixText = new SpannableString(((ZCPageText) zcPageComponent).getPrefixValue() + " ");
                if (!((ZCPageText) zcPageComponent).getPrefixColor().isEmpty()) {
                    prefixText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) zcPageComponent).getPrefixColor())), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!((ZCPageText) zcPageComponent).getPrefixSize().isEmpty()) {
                    prefixText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) zcPageComponent).getPrefixSize()), true), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Typeface typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText) zcPageComponent).getPrefixTextStyle());
                prefixText.setSpan(new SpannableTypeface(((ZCPageText) zcPageComponent).getPrefixTextStyle().getFontName(), typeface), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!((ZCPageText) zcPageComponent).getSuffixValue().isEmpty()) {
                // A leading space separates the suffix from the main text.
                suffixText = new SpannableString(" " + ((ZCPageText) zcPageComponent).getSuffixValue());
                if (!((ZCPageText) zcPageComponent).getSuffixColor().isEmpty()) {
                    suffixText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) zcPageComponent).getSuffixColor())), 0, suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!((ZCPageText) zcPageComponent).getSuffixSize().isEmpty()) {
                    suffixText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) zcPageComponent).getSuffixSize()), true), 0, suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Typeface typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText) zcPageComponent).getPrefixTextStyle());
                suffixText.setSpan(new SpannableTypeface(((ZCPageText) zcPageComponent).getPrefixTextStyle().getFontName(), typeface), 0, suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // concat keeps each part's spans, so every part keeps its own styling.
            textView.setText(TextUtils.concat(prefixText, mainText, suffixText));
        }
    }

    /**
     * view must be a ViewGroup, because the created child is added to it. An "icon" image is drawn
     * as an icon-font glyph in a text view. Any other type gets an image view that fills the
     * parent.
     */
    protected void setImageViewProperties(ZCPageComponent zcPageComponent, View view) {
        Object imgValue = ((ZCPageImage) zcPageComponent).getValue();
        // The placeholder text is tagged in both modes. Only record parsing also records a
        // nanoTime tag.
        if (imgValue instanceof String && ((String) imgValue).contains("${")) {
            view.setTag(R.id.field_names_tag, Html.fromHtml((String) imgValue).toString());
            if (isRecordParsing) {
                String currentNano = String.valueOf(System.nanoTime());
                view.setTag(currentNano);
                fieldTags.add(currentNano);
            }
        }
        // getImageType() must not be null, since equals is called on it.
        if (((ZCPageImage) zcPageComponent).getImageType().equals("icon")) {
            CustomTextView textViewForComponentIcon = new CustomTextView(act);
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageViewParams.gravity = Gravity.CENTER;
            textViewForComponentIcon.setLayoutParams(imageViewParams);
            boolean isSolid = ((ZCPageImage) zcPageComponent).isSolid();
            textViewForComponentIcon.setTypeface(pageBuilderHelper.getTypefaceForPageComponent(isSolid, act));
            FontSizeMappingEnum fontSizeEnum = FontSizeMappingEnum.getFontSizeype(((ZCPageImage) zcPageComponent).getImageSize());
            int fontSize = FontSizeMappingEnum.getIconSize(fontSizeEnum);
            textViewForComponentIcon.setTextSize(fontSize);
            String unicodeValueForIcon = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The value is treated as a hex character reference and decoded to a single glyph.
                // The two-argument fromHtml exists only from API 24.
                unicodeValueForIcon = Html.fromHtml("&#x" + ((ZCPageImage) zcPageComponent).getValue(), Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                unicodeValueForIcon = Html.fromHtml("&#x" + ((ZCPageImage) zcPageComponent).getValue()).toString();
            }

            textViewForComponentIcon.setTextColor(getColorValueToSet(((ZCPageImage) zcPageComponent).getTxtColor()));
            textViewForComponentIcon.setText(unicodeValueForIcon);
            ((ViewGroup) view).addView(textViewForComponentIcon);
        } else {
            CustomImageView imageView = new CustomImageView(act);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageViewParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageViewParams);
            // During record parsing, the image view is added empty and its content is left for
            // later.
            if (!isRecordParsing) {
                if (((ZCPageImage) zcPageComponent).getValue() != null) {
                    Object value = ((ZCPageImage) zcPageComponent).getValue();
                    if (value instanceof Bitmap) {
                        imageView.setImageBitmap((Bitmap) value);
                    } else if (value instanceof String) {
                        // The helper's loader is tried first. Picasso loads the string as a URL
                        // only when the helper reports false. fit() waits until the view is
                        // measured.
                        boolean isImageLoaded = pageBuilderHelper.loadServiceRelatedImages(imageView, (String) value, -1, -1);
                        if (!isImageLoaded) {
                            Picasso.get().load((String) value).fit().into(imageView);
                        }
                    }
                }
            }
            View view1 = (ViewGroup) view;
            ((ViewGroup) view1).addView(imageView);
        }
    }

    /**
     * <code>parseAndSetExternalPageData</code> - public method used to parse and set the external page data component
     */
    public void parseAndSetExternalPageData(List<ZCPageComponent> externalDataComps, String externalPageDataResponse) {
        // A null or empty response leaves every component unchanged. Only components whose ID is a
        // key get a URL-decoded value, and only ZCPageText components take it. On a JSONException,
        // components already updated keep their new values and the rest are skipped.
        if (externalPageDataResponse != null && !externalPageDataResponse.isEmpty()) {
            try {
                JSONObject externalDataResponseObj = new JSONObject(externalPageDataResponse);
                String value;
                for (ZCPageComponent zcPageComponent : externalDataComps) {
                    String id = zcPageComponent.getComponentID();
                    if (externalDataResponseObj.has(id)) {
                        value = externalDataResponseObj.getString(id);
                        value = ZMLUtil.getURLDecodedValue(value);
                        if (zcPageComponent instanceof ZCPageText) {
                            ((ZCPageText) zcPageComponent).setValue(value);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    //Download multiple images at one time
    private class MultiImageDownloader implements Runnable {
        private String name;
        private final View view;

        public MultiImageDownloader(String name, View view) {
            this.name = name;
            this.view = view;
        }

        @Override
        public void run() {

            // Runs off the UI thread. The bitmap is fetched here, and the view is updated through
            // runOnUiThread because views may only be changed on the main thread.
            final Bitmap bitmap = (Bitmap) getBitmapForImageView(name);
            act.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Views other than ImageView and LinearLayout are left unchanged.
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageBitmap(bitmap);
                    } else if (view instanceof LinearLayout) {
                        // setBackground exists only from API 16, so older versions use the earlier
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(new BitmapDrawable(act.getResources(), bitmap));
                        } else {
                            view.setBackgroundDrawable(new BitmapDrawable(act.getResources(), bitmap));
                        }
                    }
                }
            });
        }
    }
    //Print pages
    public void printZMLPage(final Context mContext, final View rootView, final String printJobName, final PrintCallback printCallback) throws MarkUpException {
        // The arguments are validated before the SDK check, so bad input throws even on devices
        // that cannot print.
        if (mContext == null) {
            throw new MarkUpException("Context value should not be null to print zml page.");
        }
        if (rootView == null) {
            throw new MarkUpException("View should not be null to print zml page.");
        }
        if (printJobName == null || printJobName.isEmpty()) {
            throw new MarkUpException("Print job name should not be null to print zml page.");
        }
        // The print framework needs API 19. Below that, only a toast is shown and printCallback is
        // never handed to an adapter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.zml_error_printnotsupported), Toast.LENGTH_LONG).show();
        } else {
            PrintManager printManager = (PrintManager) mContext
                    .getSystemService(Context.PRINT_SERVICE);
            PrintAttributes.Builder mBuilder = new PrintAttributes.Builder();
            // The print job is given ISO A4 as its default media size.
            mBuilder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
            // rootView must be a ViewGroup, or this cast throws ClassCastException.
            ZMLPagePrintDocumentAdapter mPrintAdapter = new ZMLPagePrintDocumentAdapter(mContext, (ViewGroup) rootView, isCardView());
            mPrintAdapter.setPrintJobName(printJobName);
            mPrintAdapter.setPrintCallback(printCallback);
            printManager.print(printJobName,
                    mPrintAdapter, mBuilder.build());

        }
    }
}
