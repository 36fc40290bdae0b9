/*
 * Turns XML gesture nodes into swipe actions on a SwipeMenuListView and attaches them to each
 * record of a ZCView. getSwipeMenuActionsForListView sorts the nodes into left-swipe and
 * right-swipe groups. getMenuItemHashMap turns each group's "item" children, or the node itself,
 * into ZCAction objects via constructAction, keyed by position from 0. The click and swipe
 * listeners map a tapped button index back to those keys and run the action through
 * MobileUtil.executeAction, and performActionsBasedOnIndex opens a popup for the overflow actions.
 * The static act is the context for every execution and popup, and fieldValueMap is read while
 * building custom function arguments.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.RecordActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public class ZohoCustomScreenBuilder implements Serializable,CustomActivity.OptionsMenuListener{
	

	/**
	 * The methods below take a parameter named dataMap of the same type, which shadows this field
	 * inside them.
	 */
	private HashMap<Integer,HashMap<String,String>> dataMap = new HashMap<Integer,HashMap<String,String>>();
	/**
	 * Maps a field link name to its input box; constructAction uses the box's current text in
	 * place of the name when building custom function arguments.
	 */
	private HashMap<String,EditText> fieldValueMap = new HashMap<String,EditText>(); 
    /**
     * getMenuItemHashMap has a parameter of the same name and type, which shadows this field
     * inside it.
     */
    private HashMap<Integer,Node> menuItemMap = new HashMap<Integer,Node>();
	
    /**
     * Static, so it is shared by all instances; it is the context for popups and is passed to
     * every MobileUtil.executeAction call.
     */
    private static AppCompatActivity act;
    
    /**
     * Fills left and right action maps from the gesture nodes, wires click and swipe listeners
     * that read those maps, and sets a ZCRecordAction on every record of zcView before returning
     * the same list view.
     */
    private SwipeMenuListView getSwipeMenuActionsForListView(final SwipeMenuListView toReturn,List<Node> actionNodeList,final HashMap<Integer,HashMap<String,String>> dataMap,final ZCView zcView) {
    	List<ZCAction> leftSwipeActions = new ArrayList<>();
    	final List<ZCAction> rightSwipeActions = new ArrayList<>();
    	final HashMap<Integer,ZCAction> rightMenuItemMap = new HashMap<Integer,ZCAction>();
    	final HashMap<Integer,ZCAction> leftMenuItemMap = new HashMap<Integer,ZCAction>();
    	// Nodes whose tag maps to any gesture type other than the two swipes are ignored.
    	for (int m=0;m<actionNodeList.size();m++) {
    		Node node = actionNodeList.get(m);
    		String tagName = node.getNodeName();
    		GesturesTagType gestureType = GesturesTagType.getGesturesType(tagName);
    		switch(gestureType) {
    		case ON_LEFT_SWIPE:
    			// A second node of the same gesture starts its keys at 0 again, so its actions
    			// replace earlier map entries while the list keeps every action.
    			getMenuItemHashMap(node, leftMenuItemMap, leftSwipeActions, "item",toReturn);
    			break;
    		case ON_RIGHT_SWIPE:
    			getMenuItemHashMap(node, rightMenuItemMap, rightSwipeActions, "item",toReturn);
    			break;
    			default:
    				break;
    		}
    	}
    	
    	// The right-hand buttons are resolved against the left swipe actions and their map.
    	toReturn.setOnRightMenuItemClickListener(new SwipeMenuListView.OnRightMenuItemClickListener() {
			
			@Override
			public boolean onRightMenuItemClick(int position, SwipeMenu menu, int index, View view) {
				int size = leftSwipeActions.size();
				// With two actions the indexes swap. With three or more, index 2 becomes 0, and
				// index 0 becomes 3 (the popup) when there are more than three actions, or 2 when
				// there are exactly three. Index 1 is unchanged. For example, with four actions,
				// tapping button 0 opens a popup of actions 2 and 3.
				if(size == 2){
					if(index == 0){
						index = 1;
					}else{
						index = 0;
					}
				}else if(size >= 3){
					if((index == 0) && (size > 3)){
						index = 3;
					}else if(index == 2){
						index = 0;
					}else if(index == 0){
						index = 2;
					}
				}
				performActionsBasedOnIndex(index, leftMenuItemMap, view, position, dataMap, zcView,toReturn);
				return false;
			}
		});
		
		toReturn.setOnLeftMenuItemClickListener(new SwipeMenuListView.OnLeftMenuItemClickListener() {

			@Override
			public boolean onLeftMenuItemClick(int position, SwipeMenu menu, int index, View view) {
				// With more than three right actions, button 2 becomes index 3, which opens the
				// overflow popup instead of running action 2.
				if((index == 2) && (rightSwipeActions.size() > 3)){
					index = 3;
				}
				performActionsBasedOnIndex(index, rightMenuItemMap, view, position, dataMap, zcView,toReturn);
				return false;
			}
		});
		
		toReturn.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener(){

			@Override
			public void onSwipeStart(int position, View view) {
			}

			@Override
			public void onSwipeEnd(int position, View view) {
				// A swipe value of 1 uses the left actions and 0 uses the right. An action is
				// picked only when that side has exactly one; otherwise null is passed on to
				// executeAction.
				int swipeValue = ((SwipeMenuLayout) view).getSwipeValue();
				List<ZCRecord> records = new ArrayList<ZCRecord>();
				ZCAction action = null;
				if(swipeValue == 1){
					if(leftSwipeActions.size() == 1){
						action = leftMenuItemMap.get(0);
					}
				}else if(swipeValue == 0){
					if(rightSwipeActions.size() == 1){
						action = rightMenuItemMap.get(0);
					}
				}
				MobileUtil.executeAction(act, action, position, -1, -1, toReturn,zcView,false);
			}
    		
    	});
    	// One empty label map is shared by both record actions.
    	HashMap<String,String> actionDisplayLablesMap = new HashMap<String,String>();
    	ZCRecordAction leftRecordAction = null;
    	final ZCRecordAction rightRecordAction;
    	// One action can run directly from the swipe, while two or more are shown as a list in a
    	// popup.
    	if(leftSwipeActions.size()>0){
    		leftRecordAction = new ZCRecordAction(leftSwipeActions, actionDisplayLablesMap);
    		if(leftSwipeActions.size() == 1){
    			leftRecordAction.setRecordActionType(RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION);
    		}else{
    			leftRecordAction.setRecordActionType(RecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP);
    		}
    	}
    	if(rightSwipeActions.size()>0){
    		rightRecordAction = new ZCRecordAction(rightSwipeActions, actionDisplayLablesMap);
    		if(rightSwipeActions.size() == 1){
    			rightRecordAction.setRecordActionType(RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION);
    		}else{
    			rightRecordAction.setRecordActionType(RecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP);
    		}
    	}else{
    		rightRecordAction = null;
    	}
    	
    	// Every record of the view gets the same action objects, and a side with no actions leaves
    	// the record's value for that side unchanged.
    	List<ZCRecord> zcRecords = MobileUtil.getRecords(zcView);
    	for(int i=0;i<zcRecords.size();i++){
    		ZCRecord record = zcRecords.get(i);
    		if(leftRecordAction!=null){
    			record.setOnLeftSwipeRecordAction(leftRecordAction);
    		}
    		if(rightRecordAction!=null) {
    			record.setOnRightSwipeRecordAction(rightRecordAction);
    		}
    		
    	}
    	return toReturn;
    }
    
    // Indexes below 3 run the action directly; index 3 opens a popup listing the actions from index 2 on.
    protected void performActionsBasedOnIndex(int index,
			final HashMap<Integer, ZCAction> actionsMap,View view,final int position,final HashMap<Integer,HashMap<String,String>> dataMap,final ZCView zcView,SwipeMenuListView swipeLstView) {
    	
		// Indexes above 3 fall through both branches and do nothing.
		if(index < 3){
			ZCAction action = actionsMap.get(index);
			MobileUtil.executeAction(act, action, position, -1, -1, swipeLstView,zcView,false);
		}else if(index == 3){
			PopupMenu popUpMenu = new PopupMenu(act, view);
			
			// Lists keys 2 up to size-1, which assumes the keys run from 0 without gaps, as
			// getMenuItemHashMap assigns them.
			for(int k=2;k<actionsMap.size();k++){
	    		String menuName = actionsMap.get(k).getPageActionDisplayName();
	    		// Group, id and order are all the map key, so the clicked item's id looks the
	    		// action up directly.
	    		popUpMenu.getMenu().add(k, k, k, menuName);
	    	}
			final SwipeMenuListView swipeLstView1 = swipeLstView;
			popUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					int itemId = menuItem.getItemId();
	    			ZCAction action = actionsMap.get(itemId);
	    			MobileUtil.executeAction(act, action, position, -1, -1, swipeLstView1,zcView,false);
					return false;
				}
			});
			popUpMenu.show();
		}
	
	}

	/**
	 * Collects the actions under one gesture node into menuItemMap keyed 0, 1, 2... in document
	 * order, and appends each to swipeActions when that list is given.
	 */
	private void getMenuItemHashMap(Node node,HashMap<Integer,ZCAction> menuItemMap,List<ZCAction> swipeActions,String actionTag,View actionview){
    	NodeList leftMenuSwipeNodes = node.getChildNodes();
		int count = 0;
		for(int n=0;n<leftMenuSwipeNodes.getLength();n++) {
			Node swipenode = leftMenuSwipeNodes.item(n);
			// Children with any other name, including whitespace text nodes, are skipped and do
			// not advance count.
			if(swipenode.getNodeName().equals(actionTag)) {
				NamedNodeMap attrMap = swipenode.getAttributes();
				ZCAction zcAction = constructAction(attrMap, actionview);
				if(swipeActions!=null) {
					swipeActions.add(zcAction);
				}
				menuItemMap.put(count++,zcAction);
			}
		}
		// No child items: the node's own attributes describe a single action
		if(count == 0) {
			NamedNodeMap attrMap = node.getAttributes();
			if(attrMap.getLength()>0){
				ZCAction zcAction = constructAction(attrMap, actionview);
				if(swipeActions!=null) {
					swipeActions.add(zcAction);
				}
				menuItemMap.put(count++,zcAction);
			}
		}
    }

	/**
	 * Reads an action description from XML attributes and builds a ZCAction, returning null when
	 * there are no attributes.
	 */
	private ZCAction constructAction(NamedNodeMap attrMap,View actionview) {
		ActionType type = ActionType.UNKNOWN;
		String functionName = "";
		String actionName = "";
		String menuName = "";
		String reportLinkName = "";
		String formLinkName = "";
		String customActivityLinkName = "";
		String pageLinkName = "";
		String recordId = "";
		String confirmationMes = "";
		String backNavigationAction = "";
		String closePageAction = "";
		String compType = "";
		ZCAction zcAction = null;
		if(attrMap.getLength()>0){
			// Holds every parameter attribute value, though each case below reads only the first.
			List<String> paramLst = new ArrayList<>();
			for(int k=0;k<attrMap.getLength();k++){
				String attrName = attrMap.item(k).getNodeName();
				AttributeListType attrType = AttributeListType.getTagType(attrName);
				if(attrType.equals("imgid")) {
					attrMap.item(k).getNodeValue();
				}
				switch(attrType) {
				case FUNCTION_NAME_ATTRIBUTE:
					functionName =  attrMap.item(k).getNodeValue();
					// A non-empty function name later forces the action type to CUSTOM_FUNCTION,
					// whatever the action name says.
					type = ActionType.CUSTOM_ACTION;
					break;
				case PARAM_ATTRIBUTE:
					String paramVal = attrMap.item(k).getNodeValue();
					String sub = attrName.substring(attrName.length()-1);
					paramLst.add(paramVal);
					break;
				case MENU_NAME_ATTRIBUTE:
					menuName = attrMap.item(k).getNodeValue();
					break;
				case ACTION_NAME_ATTRIBUTE:
					actionName = attrMap.item(k).getNodeValue();
					break;
				case REPORT_LINK_ATTRIBUTE:
					reportLinkName = attrMap.item(k).getNodeValue();
					// compType records which kind of link was given; if several link attributes
					// are present, the last one read wins.
					compType = AttributeListType.getTagType(AttributeListType.REPORT_LINK_ATTRIBUTE);
					break;
				case FORM_LINK_ATTRIBUTE:
					formLinkName = attrMap.item(k).getNodeValue();
					compType = AttributeListType.getTagType(AttributeListType.FORM_LINK_ATTRIBUTE);
					break;
				case PAGE_LINK_ATTRIBUTE:
					pageLinkName = attrMap.item(k).getNodeValue();
					compType = AttributeListType.getTagType(AttributeListType.PAGE_LINK_ATTRIBUTE);
					break;
				case RECORD_ID_ATTRIBUTE:
					recordId = attrMap.item(k).getNodeValue();
					break;
				case CONFIRMATION_MES_ATTRIBUTE:
					confirmationMes = attrMap.item(k).getNodeValue();
					break;
				case BACK_NAVIGATION_ATTRIBUTE:
					backNavigationAction = attrMap.item(k).getNodeValue();
					break;
				case CLOSE_PAGES_ATTRIBUTE:
					closePageAction = attrMap.item(k).getNodeValue();
					break;
				case CUSTOMACTIVITY_LINK_ATTRIBUTE:
					customActivityLinkName = attrMap.item(k).getNodeValue();
					compType = AttributeListType.getTagType(AttributeListType.CUSTOMACTIVITY_LINK_ATTRIBUTE);
					break;
				default:
					break;
				}
			}
			// The action name picks the type, and the function-name check below can override it.
			ActionType actionType = ActionType.getActionType(actionName);
			if(actionType.compareTo(ActionType.OPEN_URL_IN_BROWSER) == 0) {
			}
			if(functionName!=null && !functionName.isEmpty()) {
				actionType = ActionType.CUSTOM_FUNCTION;
			}
			zcAction = new ZCAction(actionType,"");
			// The menu name becomes the label shown in the overflow popup.
			zcAction.setPageActionDisplayName(menuName);
			
			switch(actionType) {
			case CHOICE_FIELD:
			case PHOTO_FIELD:
			case SWITCH:
			case MAKE_A_PHONE_CALL:
			case OPEN_URL_IN_BROWSER:
			case LOCATED_ON_A_MAP:
			case REPORT:
				List<String> fieldLinkNamesList = new ArrayList<>();
				// Only the first parameter is used, with "${...}" stripped, so "${Phone}" gives
				// the single link name "Phone". A value starting with "${" must contain a closing
				// brace.
				if(paramLst.size()>0) {
					String fieldLnkName = paramLst.get(0);
					if(fieldLnkName.startsWith("${")){
						fieldLnkName = fieldLnkName.substring(2,fieldLnkName.lastIndexOf("}"));
					}
					fieldLinkNamesList.add(fieldLnkName);
				}
				zcAction.setActionFieldLinkNames(fieldLinkNamesList);
				break;
			case SEND_MESSAGE_TO:
			case SEND_MAIL_TO:
				fieldLinkNamesList = new ArrayList<>();
				if(paramLst.size()>0) {
					// Comma-separated list, for example "${To},${Cc}" gives ["To","Cc"].
					String[] fieldTokens = paramLst.get(0).split(",");
					for(int i=0;i<fieldTokens.length;i++){
						String fieldLnkName = fieldTokens[i];
						if(fieldLnkName.startsWith("${")){
							fieldLnkName = fieldLnkName.substring(2,fieldLnkName.lastIndexOf("}"));
						}
						fieldLinkNamesList.add(fieldLnkName);
					}
				}
				zcAction.setActionFieldLinkNames(fieldLinkNamesList);
				break;
			case ADD_TO_CONTACT:
				HashMap<String,String> fieldsHashMap = new HashMap<String,String>();
				if(paramLst.size()>0) {
					// Each comma-separated token must be "key:value", for example
					// "firstname:${First},company:${Org}" gives {firstname=First, company=Org}. A
					// token without a colon has no second part to read.
					String[] fieldTokens = paramLst.get(0).split(",");
					for(int i=0;i<fieldTokens.length;i++ ) {
						String[] valueTokens = fieldTokens[i].split(":");
						String fieldValue = valueTokens[0];
						String fieldLnkName = valueTokens[1];
						if(fieldLnkName.startsWith("${")){
							fieldLnkName = fieldLnkName.substring(2,fieldLnkName.lastIndexOf("}"));
						}
						// Keys other than the thirteen listed are dropped.
						if(fieldValue.equals("firstname")) {
							fieldsHashMap.put("firstname",fieldLnkName);
						}else if(fieldValue.equals("lastname")) {
							fieldsHashMap.put("lastname",fieldLnkName);
						}else if(fieldValue.equals("phonenumberhome")) {
							fieldsHashMap.put("phonenumberhome",fieldLnkName);
						}else if(fieldValue.equals("phonenumberoffice")) {
							fieldsHashMap.put("phonenumberoffice",fieldLnkName);
						}else if(fieldValue.equals("phonenumberother")) {
							fieldsHashMap.put("phonenumberother",fieldLnkName);
						}else if(fieldValue.equals("emailhome")) {
							fieldsHashMap.put("emailhome",fieldLnkName);
						}else if(fieldValue.equals("emailwork")) {
							fieldsHashMap.put("emailwork",fieldLnkName);
						}else if(fieldValue.equals("emailother")) {
							fieldsHashMap.put("emailother",fieldLnkName);
						}else if(fieldValue.equals("image")) {
							fieldsHashMap.put("image",fieldLnkName);
						}else if(fieldValue.equals("address")) {
							fieldsHashMap.put("address",fieldLnkName);
						}else if(fieldValue.equals("company")) {
							fieldsHashMap.put("company",fieldLnkName);
						}else if(fieldValue.equals("jobtitle")) {
							fieldsHashMap.put("jobtitle",fieldLnkName);
						}else if(fieldValue.equals("notes")) {
							fieldsHashMap.put("notes",fieldLnkName);
						}
					}
				}
				zcAction.setfieldHashMap(fieldsHashMap);
				break;
			case CREATE_EVENT:
				fieldsHashMap = new HashMap<String,String>();
				if(paramLst.size()>0) {
					String[] fieldTokens = paramLst.get(0).split(",");
					for(int i=0;i<fieldTokens.length;i++ ) {
						String[] valueTokens = fieldTokens[i].split(":");
						String fieldValue = valueTokens[0];
						String fieldLnkName = valueTokens[1];
						// As in the other cases, a value wrapped as "${...}" is stripped. For
						// example "${Title}" gives "Title".
						if(fieldLnkName.startsWith("${")){
							fieldLnkName = fieldLnkName.substring(2,fieldLnkName.lastIndexOf("}")); 
						}
						// Only these five keys are kept; other keys are dropped.
						if(fieldValue.equals("title")) {
							fieldsHashMap.put("title",fieldLnkName);
						}else if(fieldValue.equals("startdate")) {
							fieldsHashMap.put("startdate",fieldLnkName);
						}else if(fieldValue.equals("enddate")) {
							fieldsHashMap.put("enddate",fieldLnkName);
						}else if(fieldValue.equals("location")) {
							fieldsHashMap.put("location",fieldLnkName);
						}else if(fieldValue.equals("notes")) {
							fieldsHashMap.put("notes",fieldLnkName);
						}
					}
				}
				zcAction.setfieldHashMap(fieldsHashMap);
				break;
			case NAVIGATE_TO:
			case OPEN_RECORD:
				// Every key is put, with "" for any link or record id that was absent, so readers
				// always find each entry.
				fieldsHashMap = new HashMap<String,String>();
				fieldsHashMap.put("type", compType);
				fieldsHashMap.put("backNavigation", backNavigationAction);
				fieldsHashMap.put(AttributeListType.getTagType(AttributeListType.REPORT_LINK_ATTRIBUTE), reportLinkName);
				fieldsHashMap.put(AttributeListType.getTagType(AttributeListType.CUSTOMACTIVITY_LINK_ATTRIBUTE), customActivityLinkName);
				fieldsHashMap.put(AttributeListType.getTagType(AttributeListType.FORM_LINK_ATTRIBUTE), formLinkName);
				fieldsHashMap.put(AttributeListType.getTagType(AttributeListType.PAGE_LINK_ATTRIBUTE), pageLinkName);
				fieldsHashMap.put(AttributeListType.getTagType(AttributeListType.RECORD_ID_ATTRIBUTE),recordId);
				// The parameter key is added only when a parameter exists.
				if(paramLst.size() > 0){
					fieldsHashMap.put(AttributeListType.getTagType(AttributeListType.PARAM_ATTRIBUTE),paramLst.get(0));
				}
				zcAction.setBackNavigationAction(backNavigationAction);
				zcAction.setfieldHashMap(fieldsHashMap);
				break;
			case CUSTOM_FUNCTION:
				zcAction.setCustomFunctionName(functionName);
				zcAction.setConfirmationMessage(confirmationMes);
				// An empty or non-numeric close-page value leaves -1.
				int closePageCount = -1;
				try{
					closePageCount = Integer.parseInt(closePageAction);
				}catch(Exception e){
					
				}
				
				zcAction.setClosePage(closePageCount);
				
					fieldLinkNamesList = new ArrayList<>();
					if(paramLst.size()>0) {
						// For example "${Name},42" gives ["Name","42"], or the text typed into the
						// Name box if fieldValueMap has that key.
						String[] fieldTokens = paramLst.get(0).split(",");
						for(int i=0;i<fieldTokens.length;i++) {
							String fieldLnkName = fieldTokens[i];
							if(fieldLnkName.startsWith("${")){
								fieldLnkName = fieldLnkName.substring(2,fieldLnkName.lastIndexOf("}"));
							}
							// Use the current text of a matching input field instead of the name
							if(fieldValueMap.containsKey(fieldLnkName)) {
								fieldLnkName = fieldValueMap.get(fieldLnkName).getText().toString();
							}
							fieldLinkNamesList.add(fieldLnkName);
						}
					}
					zcAction.setActionFieldLinkNames(fieldLinkNamesList);
				break;
			case SEND_AS_MAIL:
			case SEND_AS_MESSAGE:
			case SHARE_ON_WHATSAPP:
			case SHOW_NATIVE_SHARE_WIDGET:
			case COPY:
			case PRINT:
				// The first parameter is stored as is, without stripping "${...}".
				if(paramLst.size()>0) {
					zcAction.setContentString(paramLst.get(0));
				}
				break;
			default:
				break;
			}
			
		}
		// Null only when the attribute map was empty; otherwise an action of some type, possibly
		// with no extra settings.
		return zcAction;
	}

	
	
}
