/*
 * Builds an Android view tree from nodes of a parsed XML markup document, one builder method per
 * kind of tag: linear layout, list, list item template, text, image, web view and button. Each
 * builder creates the view with the shared activity and picks RelativeLayout params when
 * layoutType is 1 and LinearLayout params otherwise. It then applies the node's attributes through
 * getViewWithAttributeParams, and container builders recurse into children through
 * getViewToBeAdded. The list builder also gathers matching swipe actions from headNode, wraps
 * records in a ZCView registered on the page, and attaches an adapter and a scroll listener.
 * Failures in most builders are rethrown as MarkUpException carrying the xPath field.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.RecordActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCPage;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi") 
public class ZohoCustomScreenBuilder implements Serializable, CustomActivity.OptionsMenuListener {
	/**
	 * Document passed to getXPath when building the location string attached to markup errors.
	 */
	private Document document =null;
	private ZCPage page;
	/**
	 * Static, so it is shared by every builder instance; every view created here is constructed
	 * with it, so it must be set before any builder method runs.
	 */
	private static AppCompatActivity act;
	/**
	 * Overwritten at the start of most builders, so after a failure it names the node whose
	 * builder most recently began.
	 */
	private String xPath = "";
	/**
	 * When non-null, its "actions" children supply the swipe action nodes matched to list views by
	 * their "for" attribute.
	 */
	Node headNode = null;
	/**
	 * Replaced with a fresh map for each list that has data; its size is the item count given to
	 * that list's adapter.
	 */
	private HashMap<Integer, HashMap<String, String>> dataMap = new HashMap<Integer, HashMap<String, String>>();
	/**
	 * Enabled by the list scroll listener only while the list sits at its very top.
	 */
	View pullToRefreshView = null;
	/**
	 * Set only by a root-level list whose pull-to-refresh attribute is exactly "true"; nothing
	 * here sets it back to false.
	 */
	boolean isPullToRefreshEnabled = false;
	
	
	
	/**
	 * Builds a horizontal CustomLinearLayout whose children come from the node's child tags; any
	 * exception, including a failed cast, is rethrown as MarkUpException carrying this node's
	 * xPath.
	 */
	private LinearLayout getLinearLayoutToAdd(Node groupNode,int layoutType,View parentContainer) throws MarkUpException{
    	xPath = "/" + getXPath(document, groupNode.getNodeName());
    	CustomLinearLayout ll = new CustomLinearLayout(act);
    	ll.setClipChildren(true);
    	try {
    		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		if(layoutType == 1){
    			params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		}
    		ll.setOrientation(LinearLayout.HORIZONTAL);
        	NamedNodeMap attrMap = groupNode.getAttributes();
			// The attribute step must hand back a CustomLinearLayout, or the cast fails and the
			// catch below reports it.
			ll = (CustomLinearLayout)getViewWithAttributeParams(attrMap,ll,params,layoutType,parentContainer);

			NodeList layoutNodes = groupNode.getChildNodes();
			boolean isShadowPresent = false;
			for(int j=0;j<layoutNodes.getLength();j++){
				Node node = layoutNodes.item(j);
				String nodeName = node.getNodeName();
				LayoutTagsType tagType = LayoutTagsType.getTagType(nodeName);
				// A null result adds nothing, so child nodes that map to no view are skipped.
				View toAddFromTag = getViewToBeAdded(tagType, node, 0, ll, false);
				if(toAddFromTag != null){
					ll.addView(toAddFromTag);
					// Elevation is checked only until the first raised child is found.
					if(isShadowPresent==false){
						if(ViewCompat.getElevation(toAddFromTag) > 0){
							isShadowPresent = true;
						}
					}
				}
			}
			// Turning off clip-to-padding lets a raised child's shadow draw into the padding area
			// instead of being cut off.
			if(isShadowPresent){
				ll.setClipToPadding(false);
			}
			// Uses the layout params as left by the attribute step; the result is cast back, so
			// the background step must return a CustomLinearLayout.
			CustomLinearLayout finalReturnLinLayout = (CustomLinearLayout)getFinalLinearLayoutWithBackgroundProcessing(ll, attrMap, ll.getLayoutParams());
			return finalReturnLinLayout;
		} 
    	catch (Exception e) {
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		}
	}
	
	/**
	 * Builds a SwipeMenuListView; when the node has a list-data child, it loads records, attaches
	 * matching swipe actions, an adapter built from the list-item template, and a scroll listener
	 * that drives pullToRefreshView. Unlike the other builders, it has no catch, so exceptions
	 * reach the caller unwrapped.
	 */
	private View getListViewToAdd(Node groupNode,int layoutType,View parentView,boolean isRootTag) throws MarkUpException{
    	xPath = "/" + getXPath(document, groupNode.getNodeName());
    	View toReturn = new SwipeMenuListView(act);
    	
        String pullToRefresh = "";
    	ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if(layoutType == 1){
			params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}	
		NamedNodeMap attrMap = groupNode.getAttributes();
        // Without the attribute the value stays "", which never enables pull to refresh.
        if(attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.PULL_TO_REFRESH_ATTRIBUTE)) != null){
        	pullToRefresh = 
        			attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.PULL_TO_REFRESH_ATTRIBUTE)).getNodeValue();
        }
        if(isRootTag){
        	if(pullToRefresh.equals("true")){
        		isPullToRefreshEnabled = true;
        	}
        }
        ((SwipeMenuListView)toReturn).setDivider(null);
        toReturn = getViewWithAttributeParams(attrMap,toReturn,params,layoutType,parentView);
        NodeList layoutNodes = groupNode.getChildNodes();
        
        // Without an id attribute, the current time in milliseconds becomes the id, so a swipe
        // action's "for" value will usually not match it.
        String id = "" + System.currentTimeMillis();
        if(attrMap.getNamedItem("id")!= null){
        	id = attrMap.getNamedItem("id").getNodeValue();
        }
        List<Node> swipeActionNodeLst = new ArrayList<Node>();
        // Keeps only left and right swipe nodes under "actions" whose "for" equals this list's id;
        // for example, id "list1" collects only nodes with for="list1". Each such node must carry
        // a "for" attribute.
        if(headNode != null){
        	NodeList headChildNodes = headNode.getChildNodes();
            
            for(int i=0;i<headChildNodes.getLength();i++){
            	Node actionNode = headChildNodes.item(i);
            	if(actionNode.getNodeName().equals("actions")){
            		NodeList actionChildNodes = actionNode.getChildNodes();
            		for(int j=0;j<actionChildNodes.getLength();j++){
            			Node swipeActionNode = actionChildNodes.item(j);
            			String tagName = swipeActionNode.getNodeName();
        				GesturesTagType gestureType = GesturesTagType.getGesturesType(tagName);
        				switch(gestureType){
        				case ON_LEFT_SWIPE:
        				case ON_RIGHT_SWIPE:
        					NamedNodeMap actionAttrMap = swipeActionNode.getAttributes();
        					String forID = actionAttrMap.getNamedItem("for").getNodeValue();
        					if(id.equals(forID)){
        						swipeActionNodeLst.add(swipeActionNode);
        					}
        					break;
        				default:
        					break;
        				}
            		}
            	}
            }
        }
        
        boolean isDataExists = false;
        Node node = null;
        int m = 0;
      //To Find Data in the list View.
        for(m=0;m<layoutNodes.getLength();m++){
        	node = layoutNodes.item(m);
        	if(node.getNodeName().equals(LayoutTagsType.getTagType(LayoutTagsType.LIST_DATA_TAG))){
        		isDataExists = true;
        		break;
        	}
        }
        if(isDataExists){
			// A fresh map keeps a previous list's entries out of this list's item count.
			dataMap = new HashMap<Integer, HashMap<String,String>>();
			List<ZCRecord> zcRecords = getDataForListView(id,node);
			
			ZCComponent component = ZOHOCreator.getCurrentComponent();
			// The view holds this list's records for the current component's owner and app link
			// name, with the type "view" and empty remaining strings.
			ZCView zcView = new ZCView(component.getAppOwner(), component.getAppLinkName(), "view", "", "");
			
			zcView.addRecords(zcRecords);
			// Every record starts with a DO_NOTHING action holding empty lists for both swipe
			// directions, before any swipe menu is built.
			RecordActionType recordActionType = RecordActionType.DO_NOTHING;
			List<ZCAction> actionsList= new ArrayList<ZCAction>();
			HashMap<String, String> recordActionDisplayNamesMap =new HashMap<String, String>();
			ZCRecordAction recordAction = new ZCRecordAction(actionsList,recordActionDisplayNamesMap);
			recordAction.setRecordActionType(recordActionType);
			
			for(int i=0;i<zcRecords.size();i++)
			{
			   ZCRecord record =zcRecords.get(i);		
			   record.setOnLeftSwipeRecordAction(recordAction);
			   record.setOnRightSwipeRecordAction(recordAction);
			}
			
			// Swipe menus are built only when at least one matching swipe node was found, and may
			// replace the list view returned.
			if(swipeActionNodeLst.size() > 0){
				toReturn = getSwipeMenuActionsForListView((SwipeMenuListView)toReturn, swipeActionNodeLst, dataMap,zcView);
			}
			((SwipeMenuListView)toReturn).setZCView(zcView);
			// Registers the view on the page under the integer form of the list id.
			page.addToViewsMap(getIntegerValueForID(id), zcView);
			
			//To find out listItem data
			for(m=0;m<layoutNodes.getLength();m++){
	        	node = layoutNodes.item(m);
	        	if(node.getNodeName().equals(LayoutTagsType.getTagType(LayoutTagsType.LIST_ITEM_TAG))){
	        		break;
	        	}
	        }
			// One empty header view is added only if none exists; header dividers are hidden so it
			// leaves no visible line.
			if(((ListView)toReturn).getHeaderViewsCount()==0){
				((ListView)toReturn).addHeaderView(new View(act));
				((ListView)toReturn).setHeaderDividersEnabled(false);
			}
			if(node.getNodeName().equals(LayoutTagsType.getTagType(LayoutTagsType.LIST_ITEM_TAG))){
				LinearLayout listItemContainer = getItemViewForListView(node);
				List <String> values= new ArrayList<String>();
				for(int i=0;i<dataMap.size();i++){
					values.add(i+"");
				}
				// The adapter gets the records, the template container, the dataMap size as row
				// count, this builder, the item node, the ZCView and the list itself.
				AdapterForListView adapter = new AdapterForListView(act,zcRecords,listItemContainer,dataMap.size(),this,node,zcView,((SwipeMenuListView)toReturn)); 
				((SwipeMenuListView)toReturn).setAdapter(adapter);
				((SwipeMenuListView)toReturn).setOnItemClickListener(new AdapterView.OnItemClickListener() {

		            @Override
		            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
		                    long arg3) {
		            	// Positions include the empty header, so the first record reports 1.
		            	Log.d("DEBUG", "" + arg2);
		            }
		        });
			}
			
			
			((SwipeMenuListView)toReturn).setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView listView, int scrollState) {
					
				}
				
				@Override
				public void onScroll(AbsListView listView, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// Disabled on each scroll callback, then re-enabled only when the first item
					// is visible with its top at 0; top -12 or firstVisibleItem 3 leaves it off,
					// and an empty list (no child) counts as offset 0 and enables it.
					if(pullToRefreshView != null){
						pullToRefreshView.setEnabled(false);
				        if (firstVisibleItem == 0) {
				            View v = listView.getChildAt(0);
				            int offset = (v == null) ? 0 : v.getTop();
				            if (offset == 0) {
				                // the list is at its expected position
				            	pullToRefreshView.setEnabled(true);
				            } else {
				            	pullToRefreshView.setEnabled(false);
				            }
				        }	
					}
				}
			});
		}
        // Without a list-data child, the list is returned with no adapter, records or scroll
        // listener.
        return toReturn;
	}
	
	 /**
	  * Builds the vertical, full-width container used as the row template, filled from the item
	  * node's child tags with the same elevation check as the linear layout; a non-numeric count
	  * throws NumberFormatException, and exceptions are not wrapped here.
	  */
	 public LinearLayout getItemViewForListView(Node node) throws MarkUpException {
		 	NamedNodeMap itemAttrMap = node.getAttributes();
			if(itemAttrMap.getNamedItem("count")!= null){
				// Parsed only to validate the count attribute
				Integer.parseInt(itemAttrMap.getNamedItem("count").getNodeValue());
			}
			LinearLayout listItemContainer = new LinearLayout(act);
			listItemContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			listItemContainer.setOrientation(LinearLayout.VERTICAL);
			
			NodeList itemLayoutNodes = node.getChildNodes();
			boolean isShadowPresent = false;
			for(int j=0;j<itemLayoutNodes.getLength();j++){
				Node newNode = itemLayoutNodes.item(j);
				String nodeName = newNode.getNodeName();
				LayoutTagsType tagType = LayoutTagsType.getTagType(nodeName);
				View toAddFromTag = getViewToBeAdded(tagType, newNode, 0, listItemContainer, false);
				if(toAddFromTag != null){
					listItemContainer.addView(toAddFromTag);
					if(isShadowPresent==false){
						if(ViewCompat.getElevation(toAddFromTag) > 0){
							isShadowPresent = true;
						}
					}
				}
			}
			if(isShadowPresent){
				listItemContainer.setClipToPadding(false);
			}
		 return listItemContainer;
	}
	
	
	
    /**
     * Builds a CustomTextView from the node's attributes and passes it through background
     * processing; a failed cast or any other exception becomes a MarkUpException.
     */
    private View getTextViewToAdd(Node groupNode, int layoutType, View parentView) throws MarkUpException{
    	xPath = "/" + getXPath(document, groupNode.getNodeName());
    	CustomTextView labelView = new CustomTextView(act);
    	try {
    		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		if(layoutType == 1){
    			params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		}
        	NamedNodeMap attrMap = groupNode.getAttributes();
        	labelView =(CustomTextView)getViewWithAttributeParams(attrMap,labelView,params,layoutType,parentView);
			return getFinalLinearLayoutWithBackgroundProcessing(labelView,attrMap,labelView.getLayoutParams());
		} 
    	catch (Exception e) {
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		} 
	}
    
    private View getImageViewToAdd(Node groupNode, int layoutType, View parentView) throws MarkUpException{
    	xPath = "/" + getXPath(document, groupNode.getNodeName());
    	CustomImageView imageView = new CustomImageView(act);
    	// The view is given MATCH_PARENT params and a FIT_XY stretch before the attribute step
    	// runs.
    	imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    	NamedNodeMap attrMap = groupNode.getAttributes();
    	try {
    		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if(layoutType == 1){
    			params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		}
        	imageView =(CustomImageView) getViewWithAttributeParams(attrMap,imageView,params,layoutType,parentView);
				return getFinalLinearLayoutWithBackgroundProcessing(imageView,attrMap,imageView.getLayoutParams());
		} 
    	catch (Exception e) {
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		} 
	}
    
    /**
     * The web view is returned straight from the attribute step, without background processing.
     */
    private View getWebViewToAdd(Node groupNode, int layoutType, View parentView) throws MarkUpException{
    	xPath = "/" + getXPath(document, groupNode.getNodeName());
    	WebView webView = new WebView(act);
    	webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    	NamedNodeMap attrMap = groupNode.getAttributes();
    	try {
    		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if(layoutType == 1){
    			params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		}
        	webView =(WebView) getViewWithAttributeParams(attrMap,webView,params,layoutType,parentView);
				return webView;
		} 
    	catch (Exception e) {
			e.printStackTrace();
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		} 
	}
    /**
     * The xPath is computed only inside the catch, so building a button successfully leaves the
     * field as the previous builder set it; there is no background processing.
     */
    private View getButtonToAdd(Node groupNode, int layoutType, View parentView) throws MarkUpException{
    	Button btn = new Button(act);
    	try {
    		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if(layoutType == 1){
    			params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		}
        	NamedNodeMap attrMap = groupNode.getAttributes();
        	btn = (Button) getViewWithAttributeParams(attrMap,btn,params,layoutType,parentView);
			return btn;
		} 
    	catch (Exception e) {
			e.printStackTrace();
			xPath = "/" + getXPath(document, groupNode.getNodeName());
			MarkUpException markUpException = new MarkUpException(e.getMessage());
			markUpException.setxPathMessage(xPath);
			throw markUpException;
		} 
	}
    

}
