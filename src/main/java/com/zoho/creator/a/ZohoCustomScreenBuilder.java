/*
 * Turns a page's XML markup into an Android view tree. buildUI reads the children of the top-level
 * "xml" element. It keeps the head node and builds a vertical root container from the body's
 * elements through getViewToBeAdded, and may wrap that root in a SwipeRefreshLayout. Later,
 * createOptionsMenu turns the head's navbar menu items into options-menu entries and records each
 * item's node under its menu id, so optionsItemSelected can build and run the matching action. The
 * activity is held statically, so setActivity must be called before building. Parsing errors are
 * rethrown as MarkUpException carrying the xPath of the element last processed.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCPage;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Builds Android views from an XML markup description of a page.
 */
@SuppressLint("NewApi")
public class ZohoCustomScreenBuilder implements Serializable, CustomActivity.OptionsMenuListener {

	public static HashMap<String, View> views = new HashMap<String, View>();
	/**
	 * Static, so every builder instance shares one activity; buildUI, setToolbar and dpToPx all
	 * dereference it.
	 */
	private static AppCompatActivity act;

	/**
	 * Selectors that tell child builders whether to create LinearLayout or RelativeLayout
	 * parameters for the view they return.
	 */
	static final int LINEAR_LAYOUT_PARAM=0;
	static final int RELATIVE_LAYOUT_PARAM=1;
	
	private CustomLinearLayout rootContainer;
	
	HashMap< Integer,List<View> > pagersViewsLstMap = new HashMap<Integer,List<View> >();
	List<View> segmentsViewsLst = new ArrayList<View> ();
	
	/**
	 * Static, and replaced with a new empty cache on every buildUI call, so bitmaps cached during
	 * an earlier build are dropped.
	 */
	private static LruCache<String, Bitmap> mMemoryCache;
	private ZCPage page;
	private Fragment pageFragment;
	
	public void setActivity(AppCompatActivity activity){
		act = activity;
	}
	
	/**
	 * Keeps the page for registering the built root and the fragment for pull-to-refresh, then
	 * parses as a non-custom layout so the root is added to the page's custom views map.
	 */
	public View buildUI(ZCPage page,Fragment fragment) throws Exception{
		pageFragment = fragment;
		this.page = page;
		String xmlString = page.getXmlStringForPage();
		View toReturn = buildUI(xmlString, false);
		return toReturn;
	}
	
	private Document document = null;
	Node headNode = null;
	/**
	 * Overwritten as each element is processed, so when an error is wrapped it names the most
	 * recent element.
	 */
	private String xPath="";
	private HashMap< Integer,HashMap<String,String> > dataMap = new HashMap< Integer,HashMap<String,String> >(); 
	private int recordPosition = -1;
	View pullToRefreshView = null;
	/**
	 * Read only after the body is fully parsed, to decide whether the root gets wrapped in a
	 * SwipeRefreshLayout.
	 */
	boolean isPullToRefreshEnabled =false;
	boolean isCustomLayoutParsing = false;
	/**
	 * Read by optionsItemSelected in custom-layout mode, keyed by view-tag resource ids, to find
	 * the view and position an action applies to.
	 */
	private HashMap<Integer,Object> customLayoutBuilderObjectMap = new HashMap<Integer,Object>();
	private HashMap<String,EditText> fieldValueMap = new HashMap<String,EditText>();
	
	public View buildUI(String xmlString,boolean isCustomLayoutParsing) throws Exception{
		 this.isCustomLayoutParsing =isCustomLayoutParsing;
		
		 // The cache limit is a quarter of the VM's maximum heap in kilobytes; for example, a 256
		 // MB heap gives 262144 KB and a 65536 KB cache, which matches sizeOf counting each bitmap
		 // in KB.
		 final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		 final int cacheSize = maxMemory / 4;
		 mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
		      @SuppressLint("NewApi")
		      @Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// The cache size will be measured in kilobytes rather than
					// number of items.
					return bitmap.getByteCount() / 1024;
				}
		};

		// Registers this builder so the activity forwards menu creation and item selection to
		// createOptionsMenu and optionsItemSelected.
		if(act instanceof CustomActivity){
			((CustomActivity)act).setOptionsMenuListener(this);
		}
		
		try {
			document = stringToDocument(xmlString);
		
			NodeList zmlNodes = document.getChildNodes();

			for (int i = 0; i < zmlNodes.getLength(); i++) {
				Node responseNode = zmlNodes.item(i);
				if (responseNode.getNodeName().equals("xml")) {
					NodeList childNodes = responseNode.getChildNodes();
					for (int k = 0; k < childNodes.getLength(); k++) {
						Node childNode = childNodes.item(k);
						String tagName = childNode.getNodeName();
						LayoutTagsType tag = LayoutTagsType.getTagType(tagName);
						View toAddFromTag;
						switch (tag) {	
							case HEAD_TAG: 
								headNode = childNodes.item(k);
							break;
							// Each body element creates a fresh root container, so if several are
							// present the last one is the one returned.
							case BODY_TAG:
								rootContainer = new CustomLinearLayout(act);
								rootContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
								rootContainer.setOrientation(LinearLayout.VERTICAL);
								rootContainer.setClipToPadding(false);
								NamedNodeMap bodyAttrMap = childNode.getAttributes();
								// A missing device or orientation attribute stays empty, and when
								// both are empty the root is registered under "all".
								String device = "";
								String deviceOrientation = "";
								if(bodyAttrMap.getNamedItem("device") != null)	
								 device = bodyAttrMap.getNamedItem("device").getNodeValue();
								if(bodyAttrMap.getNamedItem("orientation") != null)
								 deviceOrientation = bodyAttrMap.getNamedItem("orientation").getNodeValue();
								NodeList layoutNodes = childNode.getChildNodes();
								// The first body child whose tag is not UNKNOWN claims this flag.
								// A leading toolbar configures the action bar; any other known tag
								// switches the theme to one without an action bar. Once the flag
								// is used, later toolbar elements are skipped entirely.
								boolean isFirstChild = true;
								for (int j = 0; j < layoutNodes.getLength(); j++) {
									Node groupNode = layoutNodes.item(j);
									String nodeName = groupNode.getNodeName();
									LayoutTagsType tagType = LayoutTagsType.getTagType(nodeName);
									// Toolbar elements never become child views; they only
									// configure the activity's toolbar.
									if(tagType == LayoutTagsType.TOOLBAR) {
										if(isFirstChild) {
											setToolbar(groupNode);
											isFirstChild =false;
										}
										continue;
									}
									if(isFirstChild && tagType != LayoutTagsType.UNKNOWN) {
										act.setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
										isFirstChild =false;
									}
									// getViewToBeAdded may return null, and in that case nothing
									// is added for this element.
									toAddFromTag = getViewToBeAdded(tagType, groupNode, LINEAR_LAYOUT_PARAM, rootContainer,true);
									if(toAddFromTag != null){
										rootContainer.addView(toAddFromTag);
									}
								}
								// Chooses the key from the attributes. For example, device "phone"
								// with orientation "portrait" gives "phone_portrait", and device
								// alone gives just the device value.
								if(!isCustomLayoutParsing) {
									if(!device.isEmpty() && !deviceOrientation.isEmpty()) {
										page.addToCustomViewsMap(device+"_"+deviceOrientation, rootContainer);
									} else if (!device.isEmpty()) {
										page.addToCustomViewsMap(device, rootContainer);
									} else if (!deviceOrientation.isEmpty()) {
										page.addToCustomViewsMap(deviceOrientation, rootContainer);
									} else if(device.isEmpty() && deviceOrientation.isEmpty()) {
										page.addToCustomViewsMap("all", rootContainer);
									}
								}
							break;
						}
					}
				}
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		}
		
		// Null here means no body element produced a root container.
		if(rootContainer == null) {
			throw new MarkUpException("XML error.");
		}
		
		View pullToRefreshView;
		if(isPullToRefreshEnabled){
			this.pullToRefreshView = new SwipeRefreshLayout(act);
			this.pullToRefreshView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			((SwipeRefreshLayout)this.pullToRefreshView).setEnabled(true);
			((SwipeRefreshLayout)this.pullToRefreshView).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				
				@Override
				public void onRefresh() {
					// Refresh only reloads when the fragment is a PageFragment, which is handed
					// the refresh layout.
					if(pageFragment instanceof PageFragment){
						((PageFragment)pageFragment).reloadFragment((SwipeRefreshLayout)ZohoCustomScreenBuilder.this.pullToRefreshView);
					}
				}
			});
			((ViewGroup)this.pullToRefreshView).addView(rootContainer);
			// This local shadows the field; it holds whichever view is returned, either the
			// refresh wrapper or the bare root.
			pullToRefreshView = this.pullToRefreshView;
		}else{
			pullToRefreshView = rootContainer;
		}
		return pullToRefreshView;
	}
	
	/**
	 * Needs a CustomActivity whose layout contains custom_toolbar and actionBarTitle; a missing
	 * view or a different activity type fails and is wrapped with the xPath. The title starts as
	 * the current component's name and is replaced if a text attribute is present.
	 */
	public void setToolbar(Node groupNode) throws MarkUpException {
		xPath = "/"+getXPath(document, groupNode.getNodeName());
		try {
			NamedNodeMap attrMap = groupNode.getAttributes();
		    Toolbar toolbar = (Toolbar) act.findViewById(R.id.custom_toolbar);
	    	toolbar.setTitle("");
			Menu menu = ((CustomActivity)act).menu;;
			TextView text = (TextView) act.findViewById(R.id.actionBarTitle);
			text.setText(ZOHOCreator.getCurrentComponent().getComponentName());
			if (attrMap != null) {
				for (int m = 0; m < attrMap.getLength(); m++) {
					String attrName = attrMap.item(m).getNodeName();
					AttributeListType attrType = AttributeListType
							.getTagType(attrName);
					switch (attrType) {
						case TEXT_ATTRIBUTE:
							// The value is URL-decoded first and then parsed as HTML, so encoded
							// markup becomes plain title text.
							String text1 = Html.fromHtml(URLDecoder.decode(attrMap.item(m).getNodeValue(),"UTF-8")).toString();
				            ((TextView)act.findViewById(R.id.actionBarTitle)).setText(text1);
				           break;
						case BACKGROUND_ATTRIBUTE:
							String colorVal =attrMap.item(m).getNodeValue();
							// An empty colour value leaves both the toolbar and the status bar
							// unchanged.
							if(!colorVal.isEmpty()) {
								toolbar.setBackgroundColor(getColorValueToSet(colorVal));    
								if (Build.VERSION.SDK_INT >= 21) {
								    Window window = act.getWindow();
								    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
								    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
								    // On API 21 and above, the status bar is tinted 20% darker
								    // than the toolbar (see getDarkerColor).
								    window.setStatusBarColor(getColorValueToSet(getDarkerColor(colorVal, -20)));
								}
							}
						  break;
					}
				}
				// The toolbar becomes the support action bar only when the element has an
				// attribute map, and its built-in title is hidden in favour of the actionBarTitle
				// view.
				act.setSupportActionBar(toolbar);
				toolbar.setVisibility(View.VISIBLE);
				act.getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
		}catch (Exception e) {
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		}
	}
	
	/**
	 * Maps menu item ids assigned in createOptionsMenu to their XML nodes, so a selected item can
	 * be turned back into an action.
	 */
	private HashMap<Integer,Node> menuItemMap = new HashMap<Integer,Node>();
	/**
	 * Walks head > actions > menu elements and uses only those with position="navbar".
	 * overflow="true" sets show-as-action to 0 (never) instead of 1 (if room). Any exception is
	 * printed and swallowed, and the method still returns true, so the menu shows whatever items
	 * were added before the failure.
	 */
	@Override
	public boolean createOptionsMenu(Menu menu) {
		try{
			if(headNode != null){
				int count =0;
				NodeList headChildNodes = headNode.getChildNodes();
			   
				for (int i = 0; i < headChildNodes.getLength(); i++) {
					Node actionNode = headChildNodes.item(i);
					if(actionNode.getNodeName().equals("actions")){
						NodeList actionChildNodes = actionNode.getChildNodes();
						for (int j = 0; j < actionChildNodes.getLength(); j++) {
							Node actionChildNode = actionChildNodes.item(j);
							String tagName = actionChildNode.getNodeName();
							LayoutTagsType tagType = LayoutTagsType
									.getTagType(tagName);
							if(tagType == LayoutTagsType.MENU){//setting menu
								NamedNodeMap menuattrMap = actionChildNode.getAttributes();
							
								boolean isNavBar = false;
								boolean isOverflow = false;
								if (menuattrMap != null) {
									for (int m = 0; m < menuattrMap.getLength(); m++) {
										String attrName = menuattrMap.item(m).getNodeName();
										AttributeListType attrType = AttributeListType
												.getTagType(attrName);
										if(attrType == AttributeListType.POSITION_ATTRIBUTE ){
											if(menuattrMap.item(m).getNodeValue()
													.equals("navbar")){
												isNavBar = true;
											}
										}else if(attrType == AttributeListType.OVERFLOW_ATTRIBUTE){
											if(menuattrMap.item(m).getNodeValue().equals("true")){
												isOverflow = true;
											}
										}

									}
								}
								
								if(isNavBar){
									NodeList menuItems = actionChildNode.getChildNodes();
									
									for (int k = 0; k < menuItems.getLength(); k++) {
										// Text and icon stay empty if their attributes are absent.
										String text ="";String icon ="";
										int showIcon = 1;
										Node menuItem = menuItems.item(k);
										NamedNodeMap menuItemAttrMap = menuItem.getAttributes();
										if (menuItemAttrMap != null) {
											if(isOverflow){
												showIcon = 0;
											}
											for (int n = 0; n < menuItemAttrMap.getLength(); n++) {
												String attrName = menuItemAttrMap.item(n).getNodeName();
												AttributeListType attrType = AttributeListType
														.getTagType(attrName);
												switch (attrType) {
												case TEXT_ATTRIBUTE:
													text = Html
															.fromHtml(
																	URLDecoder.decode(
																			menuItemAttrMap.item(n).getNodeValue(),"UTF-8")).toString();
													break;
												case ICON_ATTRIBUTE:
													String src = menuItemAttrMap.item(n).getNodeValue();
													icon =  URLDecoder.decode(src,"UTF-8");
													break;
												}
											}
								
								                // Ids are a running count across all navbar menus,
								                // so they stay unique. Items with no attribute map
								                // are skipped and use no id.
								                MenuItem item = menu.add(0,count,0,"");
					                            item.setShowAsAction(showIcon);
					                            menuItemMap.put(count, menuItem);
											    // getItem looks up by position, so this returns the
											    // item just added only while the menu held no other
											    // items before this call.
											    MenuItem item1 = menu.getItem(count);
											    // The decoded icon source is handed to
											    // DownloadImageTask together with the item and its
											    // text.
											    new DownloadImageTask(item1, text).execute(icon);
							                    count++;           
											}
									}
								}
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean optionsItemSelected(MenuItem item) {
		// The id must be one recorded in createOptionsMenu; an unknown id gives a null node and a
		// NullPointerException.
		int id = item.getItemId();
		Node menuItemNode = menuItemMap.get(id);
		ZCAction action = constructAction(menuItemNode.getAttributes(), null);
		
		int tag=-1; int grpPos =-1; int recPosInGrp =-1;
		ZCView zcView = null; SwipeMenuListView swipeLstView = null;
		// In custom-layout mode, the view and list position come from the builder object map, and
		// unboxing a missing position entry throws. Group and record positions always stay -1
		// here.
		if(isCustomLayoutParsing) {
			zcView = (ZCView) customLayoutBuilderObjectMap.get(R.id.zcview_tag_list_view);
			tag =  (int) customLayoutBuilderObjectMap.get(R.id.position_tag_list_view);
		}
		MobileUtil.executeAction(act, action,tag,grpPos,recPosInGrp, swipeLstView, zcView,false);
		return false;
	}
	
	/**
	 * Expects "#RRGGBB" and scales each channel by (100 + percent)%, clamping only at 255, so
	 * positive values lighten. Example: "#3366CC" with -20 gives 51→40, 102→81, 204→163, which is
	 * "#2851a3". Single hex digits are zero-padded to keep two characters per channel.
	 */
	public String getDarkerColor(String color, int percent){
	    // percentage range is -100 to 100; darker is negative 
		//take the substrings of r,g,b
		int R = Integer.parseInt(color.substring(1, 3), 16);
		int G = Integer.parseInt(color.substring(3, 5), 16);
		int B = Integer.parseInt(color.substring(5, 7), 16);
		// use proportion to change them
		R = (percent + 100) * R / 100;
		G = (percent + 100) * G / 100;
		B = (percent + 100) * B / 100;
		if (R >= 255) {
			R = 255;
		}

		if (G >= 255) {
			G = 255;
		}

		if (B >= 255) {
			B = 255;
		}
		String RR = ((Integer.toHexString(R).length() == 1)? "0"+Integer.toHexString(R): Integer.toHexString(R));
		String GG = ((Integer.toHexString(G).length() == 1)? "0"+Integer.toHexString(G): Integer.toHexString(G));
		String BB = ((Integer.toHexString(B).length() == 1)? "0"+Integer.toHexString(B): Integer.toHexString(B));
		String result =  "#" + RR + GG + BB;
		 return result;
	 }
	
	/**
	 * Scales by the screen's physical horizontal density xdpi over 160, not by the logical
	 * density; with xdpi 320, 10 dp becomes 20 px.
	 */
	public int dpToPx(int dp) {
	    DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
	    return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));       
	}

	private View getRelativeLayoutToAdd(
			Node groupNode, int paramInt,View parentContainer)
			throws MarkUpException {
		xPath = "/"+getXPath(document, groupNode.getNodeName());
		CustomRelativeLayout rl = new CustomRelativeLayout(act);
		rl.setClipChildren(true);
		try {
			// The default is LinearLayout parameters; a relative parent switches them to
			// RelativeLayout parameters so the attribute processing sets the matching rules.
			ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if(paramInt == RELATIVE_LAYOUT_PARAM){
				params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
			}
			NamedNodeMap attrMap = groupNode.getAttributes();
				// Attribute processing may return a different view than the one passed in, so its
				// result replaces rl.
				rl = (CustomRelativeLayout)getViewWithAttributeParams(attrMap,rl,params, paramInt,parentContainer);
				
				NodeList layoutNodes = groupNode.getChildNodes();
				boolean isShadowPresent = false;
				for (int j = 0; j < layoutNodes.getLength(); j++) {
					Node node = layoutNodes.item(j);
					String nodeName = node.getNodeName();
					LayoutTagsType tagType = LayoutTagsType.getTagType(nodeName);
					View toAddFromTag;
					// Every child is built with RELATIVE_LAYOUT_PARAM because rl is its parent.
					toAddFromTag = getViewToBeAdded(tagType, node,RELATIVE_LAYOUT_PARAM,rl, false);
					if(toAddFromTag != null){
					   rl.addView(toAddFromTag);
					   // If any child has elevation, clipping to padding is turned off so its
					   // shadow can draw into the padding area.
					   if(!isShadowPresent && (ViewCompat.getElevation(toAddFromTag) > 0)) {
						   isShadowPresent =true;
					   }
					}
				}
				if(isShadowPresent){
					rl.setClipToPadding(false);
				}
			// The finished layout is passed through background processing, and that result is what
			// the caller adds.
			return getFinalLinearLayoutWithBackgroundProcessing(rl, attrMap,rl.getLayoutParams());
		} catch (Exception e) {
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		}
	}
}
