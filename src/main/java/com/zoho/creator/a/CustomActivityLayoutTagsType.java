/*
 * Maps element tag names in custom screen markup, such as "LinearLayout" or "head", to enum
 * constants and back, through two static maps built at class load. As with the attribute enum,
 * unknown tags become UNKNOWN and names missing in reverse become an empty string.
 */
package com.zoho.creator.a;

import java.util.HashMap;
import java.util.Map;

public enum CustomActivityLayoutTagsType {
	
	LINEAR_LAYOUT_TAG("LinearLayout"),RELATIVE_LAYOUT_TAG("RelativeLayout"),TEXTVIEW_TAG("TextView"),IMGVIEW_TAG("ImageView")
	,LISTVIEW_TAG("ListView"),SCROLLVIEW_TAG("ScrollView"),HORIZONTAL_SCROLLVIEW_TAG("HorizontalScrollView"),VIEW_PAGER_TAG("ViewPager"),TOOLBAR("Toolbar")
	,MENU("menu"),FORMFIELD("FormField"),BUTTON_TAG("Button"),REPORT_EMBED("Report"),FORM_EMBED("Form")
	,VIDEO_VIEW("VideoView"),WEB_VIEW("WebView"),AUDIO_VIEW("AudioView"),FILE_VIEW("FileView"),UNKNOWN(null)
	,HEAD_TAG("head"),BODY_TAG("body"),ACTIONS_TAG("actions"),LIST_ITEM_TAG("Item"),LIST_DATA_TAG("data")
	,SEGMENTS_VIEW("SegmentControl") ,CHOICE_TAG("choice");
	
	private static Map<String,CustomActivityLayoutTagsType>  typeMap = new HashMap<String,CustomActivityLayoutTagsType>();
	private static Map<CustomActivityLayoutTagsType,String>  layoutTypeMap = new HashMap<CustomActivityLayoutTagsType,String>();
	/**
	 * Tag name for this constant; null only for UNKNOWN, which is therefore stored under a null
	 * key.
	 */
	private String tagType;
    static{
    	
    	CustomActivityLayoutTagsType[] layoutType =CustomActivityLayoutTagsType.values();
    	for(CustomActivityLayoutTagsType rec_sel_type : layoutType){
    		typeMap.put(rec_sel_type.tagType,rec_sel_type);
    		layoutTypeMap.put(rec_sel_type, rec_sel_type.tagType);
    	}
    }
    
	CustomActivityLayoutTagsType(String type) {
		tagType = type;
	}
	
	/**
	 * Case-sensitive match: "TextView" gives TEXTVIEW_TAG, but "textview" or null gives UNKNOWN.
	 */
	public static CustomActivityLayoutTagsType getTagType(String type) {
		CustomActivityLayoutTagsType toReturn = typeMap.get(type);
		if(toReturn == null){
			toReturn = CustomActivityLayoutTagsType.UNKNOWN;
		}
		return toReturn;
	}

	/**
	 * UNKNOWN or a null argument yields "" instead of null.
	 */
	public static String getTagType(CustomActivityLayoutTagsType type) {
		String toReturn = layoutTypeMap.get(type);
		if(toReturn == null){
			toReturn = "";
		}
		return toReturn;
	}
}
