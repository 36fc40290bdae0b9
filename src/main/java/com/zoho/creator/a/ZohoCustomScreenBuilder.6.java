/*
 * Builds Android views and their gesture handlers from XML markup. stringToDocument parses the
 * markup into a DOM, and getActionsForTheView finds the "actions" element matching a view id. For
 * each matching tap or long-press action it either attaches a listener that opens a chooser of
 * several ZCActions or one that runs a single action, both through MobileUtil. Listeners read list
 * position, record, ZCView and swipe list from view tags, or from customLayoutBuilderObjectMap
 * when isCustomLayoutParsing is true. Helpers convert colors, gravity names, dp strings and string
 * IDs, tint bitmaps, and turn JSON tables embedded in the markup into ZCRecord lists.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.View;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Serializable, and acts as the options-menu listener for CustomActivity. Methods that touch act
 * (dp conversion, popup menus, action execution) need it to be non-null first.
 */
@SuppressLint("NewApi") public class ZohoCustomScreenBuilder implements Serializable,CustomActivity.OptionsMenuListener{
    /**
     * Static, so one activity is shared by every builder instance. It supplies display metrics and
     * is passed as the context to PopupMenu and MobileUtil; while it is null those calls throw
     * NullPointerException.
     */
    private static AppCompatActivity act;
    private HashMap<Integer, HashMap<String, String>> dataMap = new HashMap<Integer, HashMap<String, String>>();
    /**
     * When true, every listener and the chooser take the ZCView and list position from
     * customLayoutBuilderObjectMap instead of from the clicked view's tags.
     */
    boolean isCustomLayoutParsing = false;
    /**
     * Keyed by the same R.id tag constants used for view tags: zcview_tag_list_view,
     * data_tag_list_view and position_tag_list_view.
     */
    private HashMap<Integer, Object> customLayoutBuilderObjectMap = new HashMap<Integer, Object>();
    private HashMap<Integer,Node> menuItemMap = new HashMap<>();
    
    /**
     * Looks up the enum constant for the font string, then asks the enum for its integer size.
     */
    private int getTextSizeFromFontString(String txtSIze){
    	FontSizeMappingEnum fontSizeEnum =FontSizeMappingEnum.getFontSizeype(txtSIze);
    	int fontSize = FontSizeMappingEnum.getFontSize(fontSizeEnum);
    	return fontSize;
        
	}
	
    
    /**
     * A missing '#' is added, so "FF0000" becomes "#FF0000" and parses to opaque red. A string
     * Color cannot parse is logged and yields 0, which is fully transparent. A null argument
     * throws at startsWith.
     */
    private int getColorValueToSet(String colorVal){
        if(!colorVal.startsWith("#")){
            colorVal = "#"+colorVal;
        }
        int toReturn = 0;

        try{
             toReturn = Color.parseColor(colorVal);
         }
        catch (IllegalArgumentException e) {
             e.printStackTrace();
         }

        return toReturn;
    }
        
    /**
     * Case-sensitive exact match on gravity keywords such as "center" or "bottom". Any other
     * string returns 0, the value of Gravity.NO_GRAVITY.
     */
    private int getLinearLayoutGravityValue(String centerVal){
        int gravityValue = 0;
        if(centerVal.equals("center_vertical")){
            gravityValue = Gravity.CENTER_VERTICAL;
        }
        else if(centerVal.equals("center_horizontal")){
            gravityValue = Gravity.CENTER_HORIZONTAL;
        }
        else if(centerVal.equals("center")){
            gravityValue = Gravity.CENTER;
        }else if(centerVal.equals("center_horizontal")){
            gravityValue = Gravity.CENTER_HORIZONTAL;
        }else if(centerVal.equals("bottom")){
            gravityValue = Gravity.BOTTOM;
        }else if(centerVal.equals("left")){
            gravityValue = Gravity.LEFT;
        }else if(centerVal.equals("right")){
            gravityValue = Gravity.RIGHT;
        }else if(centerVal.equals("top")){
            gravityValue = Gravity.TOP;
        }
        return gravityValue; 
    
    }

	private Drawable getBackgroundWithBorderDrawable(HashMap<AttributeListType, String> bgAttrHashMap){

		GradientDrawable border = new GradientDrawable();
		return border;
	}
	
	/**
	 * Returns the same view it receives, with listeners attached when a matching action exists; a
	 * null headNode returns it unchanged. Only direct children named "actions" are searched, and
	 * inside them only tap and long-press entries whose "for" attribute equals id are used. An
	 * entry without a "for" attribute makes getNamedItem return null and the next call throw.
	 */
	private View getActionsForTheView(View toReturn,Node headNode,String id){
        if(headNode!=null){
            NodeList headChildNodes = headNode.getChildNodes();
            for (int j = 0; j < headChildNodes.getLength(); j++) {
                
                Node actionRootNode = headChildNodes.item(j);
                if(actionRootNode.getNodeName().equals("actions")){
                    NodeList actionsChildNodes = actionRootNode.getChildNodes();
                    for (int i = 0; i < actionsChildNodes.getLength(); i++) {
                        Node actionNode = actionsChildNodes.item(i);

                        String actionName = actionNode.getNodeName();
                        GesturesTagType gestureType = GesturesTagType.getGesturesType(actionName);
                        switch (gestureType) {
                            case ON_TAP:
                                {
                                    NamedNodeMap attrMap = actionNode.getAttributes();
                                    String forID = attrMap.getNamedItem("for").getNodeValue();
                                        if(id.equals(forID)){
                                            NodeList actionNodesLst = actionNode.getChildNodes();
                                            // Only children named exactly "item" are counted, so
                                            // text nodes between elements do not count. With zero
                                            // or one item, getListenersForView builds its action
                                            // from the attributes of the action element itself,
                                            // not from the item.
                                            int count = 0;
                                            for (int k = 0; k < actionNodesLst.getLength(); k++) {
                                                Node actionItemNode = actionNodesLst.item(k);
                                                if(actionItemNode.getNodeName().equals("item")){
                                                    count += 1;
                                                }
                                            }
                                            // several items open a chooser, a single item runs directly
                                            if(count>1){
                                                toReturn = getPopUpMenuForView(actionNode,gestureType,toReturn);
                                            }
                                            else{
                                                toReturn = getListenersForView(actionNode,gestureType,toReturn);
                                            }
                                        }
                                }
                                break;
                            // Same matching and counting as the tap case. The gesture type passed
                            // on makes the helpers install a long-click listener instead of a
                            // click listener.
                            case ON_LONG_PRESS:
                                {
                                    NamedNodeMap attrMap = actionNode.getAttributes();
                                    String forID = attrMap.getNamedItem("for").getNodeValue();
                                        if(id.equals(forID)){
                                            NodeList actionNodesLst = actionNode.getChildNodes();
                                            int count = 0;
                                            for (int k = 0; k < actionNodesLst.getLength(); k++) {
                                                Node actionItemNode = actionNodesLst.item(k);
                                                if(actionItemNode.getNodeName().equals("item")){
                                                    count += 1;
                                                }
                                            }
                                            if(count>1){
                                                toReturn = getPopUpMenuForView(actionNode,gestureType,toReturn);
                                            }
                                            else{
                                                toReturn = getListenersForView(actionNode,gestureType,toReturn);
                                            }
                                        }
                                }
                                break;
                            default:

                                break;
                        }
                        
                        
                    }
                }
            }
                
                
            
        }
        return toReturn;
        
    }
    
    
    /**
     * Appends the decimal code of every character, so "ab" becomes "9798" and returns 9798. Long
     * IDs give numbers beyond int range, and intValue keeps only the low 32 bits, so distinct IDs
     * can map to the same value. A negative result is made positive, except Integer.MIN_VALUE,
     * which Math.abs leaves negative. An empty id makes BigInteger throw NumberFormatException.
     */
    public int getIntegerValueForID(String id){
    	StringBuilder sb = new StringBuilder();
	    for (char c : id.toCharArray())
	        sb.append((int)c);
	    BigInteger mInt = new BigInteger(sb.toString());
	    
	    int toReturn = mInt.intValue();
      
       if(toReturn<0){
    	   toReturn =  Math.abs(toReturn);
       }
       return toReturn;
    }
    
    /**
     * A null source skips parsing and returns null, so callers must handle a null Document. Every
     * parser, configuration or I/O failure is rethrown as MarkUpException.
     */
    public static Document stringToDocument(final String xmlSource)
			throws MarkUpException {
		DocumentBuilder db = null;
		DocumentBuilderFactory dbf = null;
		Document doc = null;
		if (xmlSource != null) {
			dbf = DocumentBuilderFactory.newInstance();
			dbf.setIgnoringElementContentWhitespace(true);
			try {
				// Turns off loading of external general and parameter entities. If the parser
				// rejects a feature, the exception is only logged and parsing goes on with the
				// factory defaults.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the platform parser may not know these features
				e.printStackTrace();
			}
			ByteArrayInputStream stream1;
			try {
				db = dbf.newDocumentBuilder();
				// The string is encoded as UTF-8 bytes before the parser reads it from the byte
				// stream.
				stream1 = new ByteArrayInputStream(xmlSource.getBytes("UTF-8"));
				doc = db.parse(stream1);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				String message = e.getMessage();
				// When the parser message mentions "java.io.StringReader", the message is cut to
				// end four characters before that text. The same trimming is repeated in each
				// catch block.
				if (message.contains("java.io.StringReader")) {
					int index = message.indexOf("java.io.StringReader") - 4;
					message = message.substring(0, index);
				}
				throw new MarkUpException(message);
			} catch (SAXException e) {
				e.printStackTrace();
				String message = e.getMessage();
				if (message.contains("java.io.StringReader")) {
					int index = message.indexOf("java.io.StringReader") - 4;
					message = message.substring(0, index);
				}
				throw new MarkUpException(message);
			} catch (IOException e) {
				e.printStackTrace();
				String message = e.getMessage();
				if (message.contains("java.io.StringReader")) {
					int index = message.indexOf("java.io.StringReader") - 4;
					message = message.substring(0, index);
				}
				throw new MarkUpException(message);
			}
		}
		return doc;
		
		
	}
    
    /**
     * Keeps only digits and dots, then scales by screen density and truncates. For example, "16dp"
     * at density 2.0 gives 32 px, and "-4dp" loses its sign and gives 4 × density. Input left with
     * no digits, such as "" or "1.2.3", throws NumberFormatException, which is logged, and the
     * method returns 0.
     */
    public int getDPValue(String dpValue){
        int margin = 0;
        try {
            String s = dpValue.replaceAll("[^\\d.]", "");
            float d = act.getResources().getDisplayMetrics().density;
            double dpIntVal = Double.parseDouble(s);
            margin = (int) (d * dpIntVal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return margin;
    }
    
    /**
     * SRC_IN keeps each source pixel's alpha and replaces its color. Opaque areas take the given
     * color and transparent areas stay transparent. The result is a new ARGB_8888 bitmap of the
     * same size, and the input bitmap is not drawn on.
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(),
            bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }
    
    
    /**
     * Adds "\n" after every line read, so the result always ends with a newline when the file has
     * any content, and "\r\n" endings come back as "\n". The reader is closed in finally even if
     * readLine throws.
     */
    String readFile(String fileName) throws IOException {
        BufferedReader br = new BufferedReader(new FileReader(fileName));
        try {
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();

            while (line != null) {
                sb.append(line);
                sb.append("\n");
                line = br.readLine();
            }
            return sb.toString();
        } finally {
            br.close();
        }
    }
    
    /**
     * Collects the item actions into a map, then copies them into actionsLst by reading integer
     * keys 0 through size-1. The listener shows these actions through showPopUpForActionsToPerform
     * when the gesture fires. Any gesture type other than ON_TAP is wired as a long click.
     */
    private View getPopUpMenuForView(Node node, final GesturesTagType actionType, final View actionview){
        String menuTag = "item";
        final PopupMenu popUpMenu = new PopupMenu(act, actionview);
        HashMap<Integer,ZCAction> menuItemMap = new HashMap<>();
        // Fills the local menuItemMap, which hides the field of the same name; the field is not
        // touched here.
        getMenuItemHashMap(node, menuItemMap,null,menuTag,actionview);
        final List<ZCAction> actionsLst = new ArrayList<ZCAction>();
        for (int k = 0; k < menuItemMap.size(); k++) {
            ZCAction action = menuItemMap.get(k);
            popUpMenu.getMenu().add(k,k,k,action.getPageActionDisplayName());
            actionsLst.add(action);
        }
        if(actionType.equals(GesturesTagType.ON_TAP)){
            
            
            actionview.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    showPopUpForActionsToPerform(actionview, actionsLst);
                }
            });
        }
        else{
            actionview.setOnLongClickListener(new View.OnLongClickListener() {
                
                @Override
                public boolean onLongClick(View v) {
                    showPopUpForActionsToPerform(actionview,actionsLst);

                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        
        
        return actionview;
        
    }
    
    /**
     * Reads position, record, ZCView and swipe list from the view's tags, keeping -1 or null for
     * absent tags. Custom layout mode then replaces the view and position with values from the
     * shared map. The actions are wrapped in a ZCRecordAction with an empty map and handed to
     * MobileUtil's more-actions dialog.
     */
    protected void showPopUpForActionsToPerform(View actionview, List<ZCAction> actionsLst){
        int tag = -1;
        int grpPos = -1;
        int recPosInGrp = -1;
        ZCView zcView = null;
        ZCRecord zcRec = null;
        SwipeMenuListView swipeLstView = null;
        if(actionview.getTag(R.id.position_tag_list_view)!=null){
            tag = (Integer) actionview.getTag(R.id.position_tag_list_view);
        }
        if(actionview.getTag(R.id.data_tag_list_view)!=null){
            zcRec = (ZCRecord) actionview.getTag(R.id.data_tag_list_view);
        }
        if(actionview.getTag(R.id.zcview_tag_list_view)!=null){
            zcView = (ZCView) actionview.getTag(R.id.zcview_tag_list_view);
        }
        if(actionview.getTag(R.id.swipelistview_tag)!=null){
            swipeLstView = (SwipeMenuListView) actionview.getTag(R.id.swipelistview_tag);
        }
        if(isCustomLayoutParsing){
            zcView = (ZCView)customLayoutBuilderObjectMap.get((R.id.zcview_tag_list_view));
            ZCRecord record = (ZCRecord)customLayoutBuilderObjectMap.get((R.id.data_tag_list_view));
            // Unboxing this Integer throws if the shared map has no position entry.
            tag = (Integer)customLayoutBuilderObjectMap.get((R.id.position_tag_list_view));
            if(zcView.isGrouped()){
                HashMap<Integer, String> groupPositionHashMap = new HashMap<Integer, String>();
                groupPositionHashMap = zcView.getGroupPostionHashMap();
                    String[] token =null;
                    // entries are "groupPosition##positionInGroup"
                    if(groupPositionHashMap!=null&&tag<groupPositionHashMap.size()){

                    // For example, an entry "2##5" gives grpPos 2 and recPosInGrp 5. A tag at or
                    // above the map size leaves both at -1.
                    token  = groupPositionHashMap.get(tag).split("##");
                    grpPos = Integer.parseInt(token[0]);
                    recPosInGrp = Integer.parseInt(token[1]);
                }
            }
        }

        ZCRecordAction recAction =  new ZCRecordAction(actionsLst,new HashMap<String, String>());
        MobileUtil.setMoreActionsDialog(act, recAction, 0,tag,grpPos,recPosInGrp,swipeLstView, zcView, false);
    }
    
    /**
     * Builds one ZCAction from the given node's attributes when the listener is attached, not at
     * click time. Every later tap or long press runs that same action.
     */
    private View getListenersForView(Node node,final GesturesTagType actionType,final View actionview){
        NamedNodeMap attrMap = node.getAttributes();
        final ZCAction action = constructAction(attrMap,actionview);
        if(actionType.equals(GesturesTagType.ON_TAP)){
            actionview.setOnClickListener(new View.OnClickListener() {
                
                
                @Override
                public void onClick(View v) {
                    // Per-click context starts as -1 or null and is filled only from tags present
                    // on the clicked view.
                    int tag = -1;
                    int grpPos = -1;
                    int recPosInGrp = -1;
                    ZCView zcView = null;
                    ZCRecord zcRec = null;
                    SwipeMenuListView swipeLstView = null;
                    if(v.getTag(R.id.position_tag_list_view)!=null){
                        tag = (Integer) v.getTag(R.id.position_tag_list_view);
                    }
                    if(v.getTag(R.id.data_tag_list_view)!=null){
                        zcRec = (ZCRecord) v.getTag(R.id.data_tag_list_view);
                    }
                    if(v.getTag(R.id.zcview_tag_list_view)!=null){
                        zcView = (ZCView) v.getTag(R.id.zcview_tag_list_view);
                    }
                    if(v.getTag(R.id.swipelistview_tag)!=null){
                        swipeLstView = (SwipeMenuListView) v.getTag(R.id.swipelistview_tag);
                    }
                    // In custom layout mode, view and position come from the shared map. On the
                    // tap path grpPos and recPosInGrp are not computed here, so they reach
                    // executeAction as -1.
                    if(isCustomLayoutParsing){
                        zcView = (ZCView)customLayoutBuilderObjectMap.get((R.id.zcview_tag_list_view));
                        ZCRecord record = (ZCRecord)customLayoutBuilderObjectMap.get((R.id.data_tag_list_view));
                        tag = (Integer)customLayoutBuilderObjectMap.get((R.id.position_tag_list_view));
                    }

                    
                    MobileUtil.executeAction(act, action, tag,grpPos,recPosInGrp, swipeLstView, zcView, false);

                }
            });
        }
        else{
            actionview.setOnLongClickListener(new View.OnLongClickListener() {
                
                @Override
                public boolean onLongClick(View v) {
                    int tag = -1;
                    int grpPos = -1;
                    int recPosInGrp = -1;
                    ZCView zcView = null;
                    ZCRecord zcRec = null;
                    SwipeMenuListView swipeLstView = null;
                    if(v.getTag(R.id.position_tag_list_view)!=null){
                        tag = (Integer) v.getTag(R.id.position_tag_list_view);
                    }
                    if(v.getTag(R.id.data_tag_list_view)!=null){
                        zcRec = (ZCRecord) v.getTag(R.id.data_tag_list_view);
                    }
                    if(v.getTag(R.id.zcview_tag_list_view)!=null){
                        zcView = (ZCView) v.getTag(R.id.zcview_tag_list_view);
                    }
                    if(v.getTag(R.id.swipelistview_tag)!=null){
                        swipeLstView = (SwipeMenuListView) v.getTag(R.id.swipelistview_tag);
                    }
                    // Same source switch as the tap listener, and grouped views also split the
                    // "group##position" entry here.
                    if(isCustomLayoutParsing){
                        zcView = (ZCView)customLayoutBuilderObjectMap.get((R.id.zcview_tag_list_view));
                        ZCRecord record = (ZCRecord)customLayoutBuilderObjectMap.get((R.id.data_tag_list_view));
                        tag = (Integer)customLayoutBuilderObjectMap.get((R.id.position_tag_list_view));
                        if(zcView.isGrouped()){
                            HashMap<Integer, String> groupPositionHashMap = new HashMap<Integer, String>();
                            groupPositionHashMap = zcView.getGroupPostionHashMap();
                                String[] token =null;
                                if(groupPositionHashMap!=null&&tag<groupPositionHashMap.size()){

                                token  = groupPositionHashMap.get(tag).split("##");
                                grpPos = Integer.parseInt(token[0]);
                                recPosInGrp = Integer.parseInt(token[1]);
                            }
                        }
                    }  
                    
                    MobileUtil.executeAction(act, action, tag,-1,-1, swipeLstView, zcView, false);

                    return true;
                }
            });
        }
        
        
        return actionview;
        
    }
    
    
    
    
	/**
	 * Returns the first child whose data holds non-whitespace, untrimmed, or "" when none does.
	 * CharacterData covers text, CDATA and comment nodes, so a comment child with content can be
	 * returned.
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
	
	/**
	 * The text is a JSON array of arrays. Row 0 holds the field names, and each later row becomes
	 * a ZCRecord with id 0 and single-line columns. For example, [["a","b"],["1","2"]] yields one
	 * record with a=1 and b=2. Malformed JSON, or a value row longer than the header row, raises
	 * JSONException; it is logged, and the records built so far are returned.
	 */
	private List<ZCRecord> getDataForListView(String id,Node dataNode){
		HashMap<Integer, HashMap<String, String>> toReturn= new HashMap<>();
		List<ZCRecord> zcRecords = new ArrayList<>();
		String jsonData = getCharacterDataFromElement(dataNode);
		try {
			JSONArray dataListArray = new JSONArray(jsonData);

			// row 0 holds the field names, the following rows the values
			for (int i = 1; i < dataListArray.length(); i++) {
			    HashMap<String, String> dataMap = new HashMap<String, String>();
                
                // A null row stops the loop, and rows after it are ignored.
                if(dataListArray.isNull(i)){
                    return zcRecords;
                }
                JSONArray dataArray = dataListArray.getJSONArray(i);
                JSONArray fieldArray = dataListArray.getJSONArray(0);
                List<ZCRecordValue> zcRecordValues = new ArrayList<>();
                for(int j=0;j<dataArray.length();j++){
                	String fieldValue = fieldArray.getString(j);
                	ZCColumn zcColumn = new ZCColumn(fieldValue, FieldType.SINGLE_LINE, "");
                	// getString turns JSON numbers and booleans into their string form, so every
                	// column value is stored as text.
                	String value = dataArray.getString(j);
                	ZCRecordValue recValue = new ZCRecordValue(zcColumn, value);
                	zcRecordValues.add(recValue);
                }
                ZCRecord record = new ZCRecord(0L, zcRecordValues);
                zcRecords.add(record);
				toReturn.put(i, dataMap);
			}
		}
		catch(JSONException exception){
		    exception.printStackTrace();
		}
		return zcRecords;
		
	}



}
