/*
 * Maps layout attribute names, as written in custom screen markup, to enum constants and back
 * again, using two static lookup maps filled once when the class loads. Unrecognised names resolve
 * to UNKNOWN, and the reverse lookup yields an empty string where no name exists, so neither
 * lookup returns null.
 */
package com.zoho.creator.a;

import java.util.HashMap;
import java.util.Map;

public enum CustomActivityAttributeListType {

	UNKNOWN(null),ID_ATTRIBUTE("id"),WIDTH_ATTRIBUTE("layout_width"),HEIGHT_ATTRIBUTE("layout_height"),TEXT_ATTRIBUTE("text")
	,MIN_HEIGHT_ATTRIBUTE("minHeight"),MIN_WIDTH_ATTRIBUTE("minWidth"),ORIENTATION_ATTRIBUTE("orientation"),MARGIN_ATTRIBUTE("layout_margin"),WEIGHT_ATTRIBUTE("layout_weight")
	,PADDING_ATTRIBUTE("padding"),TEXT_COLOR_ATTRIBUTE("textColor"),BACKGROUND_ATTRIBUTE("background"),TEXT_SIZE_ATTRIBUTE("textSize"),TEXT_STYLE_ATTRIBUTE("textStyle")
	,LEFT_OF_ATTRIBUTE("layout_toLeftOf"),END_OF_ATTRIBUTE("layout_toEndOf"),START_OF_ATTRIBUTE("layout_toStartOf"),RIGHT_OF_ATTRIBUTE("layout_toRightOf")
	,ABOVE_ATTRIBUTE("layout_above"),BELOW_ATTRIBUTE("layout_below"),ALIGN_END_ATTRIBUTE("layout_alignEnd"),ALIGN_BOTTOM_ATTRIBUTE("layout_alignBottom")
	,ALIGN_LEFT_ATTRIBUTE("layout_alignLeft"),ALIGN_RIGHT_ATTRIBUTE("layout_alignRight"),ALIGN_START_ATTRIBUTE("layout_alignStart"),ALIGN_TOP_ATTRIBUTE("layout_alignTop")
	,PARENT_END_ATTRIBUTE("layout_alignParentEnd"),PARENT_START_ATTRIBUTE("layout_alignParentStart")
	,PARENT_RIGHT_ATTRIBUTE("layout_alignParentRight"),PARENT_BOTTOM_ATTRIBUTE("layout_alignParentBottom")
	,PARENT_TOP_ATTRIBUTE("layout_alignParentTop"),PARENT_LEFT_ATTRIBUTE("layout_alignParentLeft")
	,CENTER_HORIZONTAL_ATTRIBUTE("layout_centerHorizontal"),CENTER_VERTICAL_ATTRIBUTE("layout_centerVertical")
	,CENTER_PARENT_ATTRIBUTE("layout_centerInParent"),IMG_SRC_ATTRIBUTE("src"),DIVIDER_ATTRIBUTE("divider")
	,LAYOUT_GRAVITY_LINLAYOUT_ATTRIBUTE("layout_gravity"),TXTVIEW_GRAVITY_ATTRIBUTE("gravity"),BORDER_ATTRIBUTE("borderColor")
	,BORDER_WIDTH_ATTRIBUTE("borderWidth"),CORNER_RADIUS_ATTRIBUTE("cornerRadius"),SHADOW_COLOR_ATTRIBUTE("shadowColor")
	,FUNCTION_NAME_ATTRIBUTE("fn"),ACTION_NAME_ATTRIBUTE("action"),PARAM_ATTRIBUTE("param"),REPORT_LINK_ATTRIBUTE("report")
	,FORM_LINK_ATTRIBUTE("form"),PAGE_LINK_ATTRIBUTE("page"),RECORD_ID_ATTRIBUTE("recordid"),MENU_NAME_ATTRIBUTE("name")
	,FOR_ATTRIBUTE("for"),MARGIN_TOP_ATTRIBUTE("layout_marginTop"),MARGIN_BTM_ATTRIBUTE("layout_marginBottom")
	,MARGIN_LEFT_ATTRIBUTE("layout_marginLeft"),MARGIN_RIGHT_ATTRIBUTE("layout_marginRight")
	,PADDING_TOP_ATTRIBUTE("paddingTop"),PADDING_BTM_ATTRIBUTE("paddingBottom")
	,PADDING_LEFT_ATTRIBUTE("paddingLeft"),PADDING_RIGHT_ATTRIBUTE("paddingRight")
	,PULL_TO_REFRESH_ATTRIBUTE("pullToRefresh"),PREVIEW_IMAGE_ATTRIBUTE("openImage")
	,CONFIRMATION_MES_ATTRIBUTE("confirmationMes"),BACK_NAVIGATION_ATTRIBUTE("backNavigation"),MAX_WIDTH_ATTRIBUTE("maxWidth")
	,MAX_HEIGHT_ATTRIBUTE("maxHeight"),MAX_LINES_ATTRIBUTE("maxLines")
	,ALPHA_ATTRIBUTE("alpha"),SHADOW_ATTRIBUTE("shadow"),THEME_ATTRIBUTE("theme")
	,CUSTOMACTIVITY_LINK_ATTRIBUTE("customactiviy");
	
	/**
	 * Keyed by attribute name; UNKNOWN is stored here under a null key, which HashMap accepts.
	 */
	private static Map<String,CustomActivityAttributeListType>  attrStringTypeMap = new HashMap<String,CustomActivityAttributeListType>();
	private static Map<CustomActivityAttributeListType,String>  attrTypeMap = new HashMap<CustomActivityAttributeListType,String>();
	/**
	 * Markup attribute name for this constant; null only for UNKNOWN.
	 */
	private String attributeType;
   
	/**
	 * Runs after every constant has been constructed and after the two maps above are created, so
	 * each attributeType is already set when it is copied in; if two constants shared a name, the
	 * later one in declaration order would win in the name map.
	 */
	static
	{
	
		CustomActivityAttributeListType[] layoutType =CustomActivityAttributeListType.values();
		for(CustomActivityAttributeListType rec_sel_type : layoutType){
			attrStringTypeMap.put(rec_sel_type.attributeType,rec_sel_type);
			attrTypeMap.put(rec_sel_type, rec_sel_type.attributeType);
		}
	}
	
	CustomActivityAttributeListType(String type) {
		attributeType = type;
	}
 
	/**
	 * Exact, case-sensitive lookup: "layout_width" gives WIDTH_ATTRIBUTE, while "Layout_Width",
	 * "foo" or null give UNKNOWN.
	 */
	public static CustomActivityAttributeListType getTagType(String type) {
		CustomActivityAttributeListType toReturn = attrStringTypeMap.get(type);
		if(toReturn == null){
			toReturn = CustomActivityAttributeListType.UNKNOWN;
		}
		return toReturn;
	}
	
	/**
	 * Reverse lookup: TEXT_ATTRIBUTE gives "text"; UNKNOWN (whose stored name is null) and a null
	 * argument both give "".
	 */
	public static String getTagType(CustomActivityAttributeListType type) {
		String toReturn = attrTypeMap.get(type);
		if(toReturn == null){
			toReturn = "";
		}
		return toReturn;
	}
}
