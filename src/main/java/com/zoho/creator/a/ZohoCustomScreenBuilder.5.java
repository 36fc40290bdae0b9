/*
 * Applies one parsed markup node's attributes to a view that already exists and to that view's
 * layout params. The method walks the attribute map once and applies most attributes as it meets
 * them. Per-side margins and paddings are collected in maps during the walk and merged afterwards,
 * so they override the shorthand margin and padding values whatever order the attributes come in.
 * Width, height and weight are resolved last, then actions are attached through
 * getActionsForTheView using headNode and the id string, and the params are set on the view that
 * call returns. The static activity act supplies the Context for image loading, web toasts and the
 * preview Intent, so it must be set before a node using those attributes is processed.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.squareup.picasso.Picasso;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZOHOCreator;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Lint's API-level check is silenced for the whole class, so calls such as
 * CookieManager.removeAllCookies and the RelativeLayout START and END rules are not checked
 * against the minimum SDK here.
 */
@SuppressLint("NewApi")
public class ZohoCustomScreenBuilder implements Serializable, CustomActivity.OptionsMenuListener {

	/**
	 * Being static, this is shared by every builder instance and is not written out when a builder
	 * is serialized. Picasso, the WebView toasts and the image preview Intent all take it as their
	 * Context.
	 */
	private static AppCompatActivity act;


    /**
     * Passed to getActionsForTheView together with the view and its id string at the end of
     * attribute processing; it is null unless assigned elsewhere.
     */
    Node headNode = null;


	/*
	 * Reads the attributes of a markup node and applies them to the view: text, colours,
	 * size, margins, padding, gravity, borders and image sources. A paramInt of 1 means
	 * the layout params are RelativeLayout params, otherwise LinearLayout params.
	 */
	private View getViewWithAttributeParams(NamedNodeMap attrMap,
			View toReturn,ViewGroup.LayoutParams params,
			int paramInt, View parentView) throws MarkUpException {

		
		// Stays empty when the node has no id attribute, and that empty string is what
		// getActionsForTheView then receives.
		String id = "";

		// Both sizes default to WRAP_CONTENT and are always written into params at the end, so any
		// width or height the caller set on params beforehand is replaced.
		int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		// An empty value means no weight was given; a non-empty one triggers the zero-size rule
		// after the loop.
		String weightVal = "";
		
		// Per-side margins wait here until the loop ends, so margin_top wins over the shorthand
		// margin even if it appears first. Example: margin "4" plus margin top "10" gives left,
		// right and bottom from 4 and top from 10, each after getDPValue.
		HashMap<AttributeListType,Integer> marginHashMap=new HashMap<AttributeListType, Integer>();
		HashMap<AttributeListType,Integer> paddingHashMap=new HashMap<AttributeListType, Integer>();
		HashMap<AttributeListType,String> bgAttrHashMap = new HashMap<AttributeListType, String>();

		// A null or empty attribute map returns the view untouched, with no layout params set and
		// no actions attached.
		if(attrMap!=null && attrMap.getLength()>0){
			// The id is applied before the loop, so the view already has its numeric id and tag
			// whatever position the id attribute holds in the map.
			if(attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.ID_ATTRIBUTE))!=null){
				id = attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.ID_ATTRIBUTE)).getNodeValue();
				// Relative-position rules below resolve their target ids through this same method,
				// so a sibling referenced by the same string gets the same integer.
				int idIntVal = getIntegerValueForID(id);
				toReturn.setId(idIntVal);
				toReturn.setTag(idIntVal);
			}
			for(int m=0;m<attrMap.getLength();m++){
				String attrName = attrMap.item(m).getNodeName();

				// The attribute name is mapped to an enum constant for the switch; names that map
				// to no handled constant reach the default branch and are ignored.
				AttributeListType attrType = 
						AttributeListType.getTagType(attrName);

				switch (attrType) {
				case TEXT_ATTRIBUTE:
					String textVal = attrMap.item(m).getNodeValue();
					try
					{
						// URLDecoder turns percent escapes into characters and '+' into a space,
						// so "Hello%20World" becomes "Hello World". If decoding throws, textVal
						// keeps the raw value.
						textVal = URLDecoder.decode(textVal,"UTF-8");
					}catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					// Only TextView subclasses may carry text. A Button gets the decoded text as
					// is. Any other TextView gets it rendered as HTML, and any other view type
					// fails the cast.
					if( toReturn  instanceof Button)
					{
						((Button) toReturn).setText(textVal);
					}else{
						// Stores the HTML-stripped plain text under field_names_tag, a different
						// key from the integer tag set for the id.
						toReturn.setTag(R.id.field_names_tag, Html.fromHtml(textVal).toString());
						((TextView)toReturn).setText(Html.fromHtml(textVal));
					}

					break;
				case BACKGROUND_ATTRIBUTE:
					String colorVal = attrMap.item(m).getNodeValue();
					// An empty colour string is skipped, so the view keeps its existing
					// background.
					if(!colorVal.isEmpty()){
						toReturn.setBackgroundColor(getColorValueToSet(colorVal));
						bgAttrHashMap.put(AttributeListType.BACKGROUND_ATTRIBUTE, colorVal);
					}
					break;
				case WIDTH_ATTRIBUTE:
					String widthVal = attrMap.item(m).getNodeValue();
					// Accepts match_parent or wrap_content literally. Any other value goes through
					// getDPValue and is truncated to int.
					if(widthVal.equals("match_parent")){
						width = RelativeLayout.LayoutParams.MATCH_PARENT;
					}
					else if(widthVal.equals("wrap_content")){
						width = RelativeLayout.LayoutParams.WRAP_CONTENT;
					}else{
						width = (int)getDPValue(widthVal+"");
					}

					break;
				case HEIGHT_ATTRIBUTE:
					String heightVal = attrMap.item(m).getNodeValue();
					if(heightVal.equals("match_parent")){
						height = RelativeLayout.LayoutParams.MATCH_PARENT;
					}
					else if(heightVal.equals("wrap_content")){
						height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					}else{
						height = (int)getDPValue(heightVal);
					}
					break;
				case MIN_HEIGHT_ATTRIBUTE:
					// Minimum sizes go straight onto the view rather than into params, so the
					// final width and height overwrite does not affect them.
					heightVal = attrMap.item(m).getNodeValue();
					toReturn.setMinimumHeight((int)getDPValue(heightVal));
					break;
				case MIN_WIDTH_ATTRIBUTE:
					heightVal = attrMap.item(m).getNodeValue();
					toReturn.setMinimumWidth((int)getDPValue(heightVal));
					break;
				case MARGIN_ATTRIBUTE:
					String marginVal = attrMap.item(m).getNodeValue(); 

					// The shorthand is read as left, top, right, bottom. Three tokens reuse top
					// for bottom, two give horizontal then vertical, and one sets all sides.
					// Example: "8,4" gives left 8, top 4, right 8, bottom 4 before getDPValue.
					// Five or more tokens leave all four sides 0.
					String[] token = marginVal.split(",");
					int mL = 0,mT = 0,mR=0,mB=0;
					if(token.length ==4){
						mL = (int) getDPValue(token[0]);
						mT = (int) getDPValue(token[1]);
						mR = (int) getDPValue(token[2]);
						mB = (int) getDPValue(token[3]);
					}else if(token.length ==3){
						mL = (int) getDPValue(token[0]);
						mT = (int) getDPValue(token[1]);
						mR = (int) getDPValue(token[2]);
						mB = (int) getDPValue(token[1]);
					}
					else if(token.length ==2){
						mL = (int) getDPValue(token[0]);
						mT = (int) getDPValue(token[1]);
						mR = (int) getDPValue(token[0]);
						mB = (int) getDPValue(token[1]);
					}
					else if(token.length ==1){
						mL = (int) getDPValue(token[0]);
						mT = (int) getDPValue(token[0]);
						mR = (int) getDPValue(token[0]);
						mB = (int) getDPValue(token[0]);
					}
					// paramInt 1 means RelativeLayout params; every other value is treated as
					// LinearLayout params. Per-side margins merged after the loop can still
					// replace individual sides.
					if(paramInt == 1){
						((RelativeLayout.LayoutParams)params).setMargins(mL, mT, mR, mB);
					}else {
						((LinearLayout.LayoutParams)params).setMargins(mL, mT, mR, mB);
					}
					break;

				case MARGIN_TOP_ATTRIBUTE:
					// Per-side margins are only recorded here; they reach params in the merge
					// after the loop.
					marginVal = attrMap.item(m).getNodeValue();
					marginHashMap.put(AttributeListType.MARGIN_TOP_ATTRIBUTE, (int)getDPValue(marginVal));
					break;

				case MARGIN_BTM_ATTRIBUTE:
					marginVal = attrMap.item(m).getNodeValue(); 
					marginHashMap.put(AttributeListType.MARGIN_BTM_ATTRIBUTE, (int)getDPValue(marginVal));
					break;	

				case MARGIN_RIGHT_ATTRIBUTE:
					marginVal = attrMap.item(m).getNodeValue(); 
					marginHashMap.put(AttributeListType.MARGIN_RIGHT_ATTRIBUTE, (int)getDPValue(marginVal));
					break;
				case MARGIN_LEFT_ATTRIBUTE:
					marginVal = attrMap.item(m).getNodeValue(); 
					marginHashMap.put(AttributeListType.MARGIN_LEFT_ATTRIBUTE, (int)getDPValue(marginVal));
					break;

				case PADDING_TOP_ATTRIBUTE:
					marginVal = attrMap.item(m).getNodeValue(); 
					paddingHashMap.put(AttributeListType.PADDING_TOP_ATTRIBUTE, (int)getDPValue(marginVal));
					break;

				case PADDING_BTM_ATTRIBUTE:
					marginVal = attrMap.item(m).getNodeValue(); 
					paddingHashMap.put(AttributeListType.PADDING_BTM_ATTRIBUTE, (int)getDPValue(marginVal));
					break;	

				case PADDING_RIGHT_ATTRIBUTE:
					marginVal = attrMap.item(m).getNodeValue(); 
					paddingHashMap.put(AttributeListType.PADDING_RIGHT_ATTRIBUTE, (int)getDPValue(marginVal));
					break;
				case PADDING_LEFT_ATTRIBUTE:
					marginVal = attrMap.item(m).getNodeValue(); 
					paddingHashMap.put(AttributeListType.PADDING_LEFT_ATTRIBUTE, (int)getDPValue(marginVal));
					break;

				case PADDING_ATTRIBUTE:
					String paddingVal = attrMap.item(m).getNodeValue(); 
					// Same token rules as the margin shorthand, but the result goes straight onto
					// the view with setPadding; per-side paddings merged later override single
					// sides.
					String[] paddingToken = paddingVal.split(",");
					int pL = 0,pT = 0,pR=0,pB=0;
					if(paddingToken.length ==4){
						pL = (int) getDPValue(paddingToken[0]);
						pT = (int) getDPValue(paddingToken[1]);
						pR = (int) getDPValue(paddingToken[2]);
						pB = (int) getDPValue(paddingToken[3]);
					}else if(paddingToken.length ==3){
						pL = (int) getDPValue(paddingToken[0]);
						pT = (int) getDPValue(paddingToken[1]);
						pR = (int) getDPValue(paddingToken[2]);
						pB = (int) getDPValue(paddingToken[1]);
					}
					else if(paddingToken.length ==2){
						pL = (int) getDPValue(paddingToken[0]);
						pT = (int) getDPValue(paddingToken[1]);
						pR = (int) getDPValue(paddingToken[0]);
						pB = (int) getDPValue(paddingToken[1]);
					}
					else if(paddingToken.length ==1){
						pL = (int) getDPValue(paddingToken[0]);
						pT = (int) getDPValue(paddingToken[0]);
						pR = (int) getDPValue(paddingToken[0]);
						pB = (int) getDPValue(paddingToken[0]);
					}
					toReturn.setPadding(pL, pT, pR, pB);
					break;
				case TEXT_COLOR_ATTRIBUTE:
					colorVal = attrMap.item(m).getNodeValue(); 
					if(toReturn instanceof TextView){
						((TextView)toReturn).setTextColor(getColorValueToSet(colorVal));
					}
					break;

				case TEXT_SIZE_ATTRIBUTE:
					String txtSIze = attrMap.item(m).getNodeValue(); 
					// TextView.setTextSize with a plain number uses scaled-pixel units, so the
					// value from getTextSizeFromFontString is read as sp.
					int tSize = getTextSizeFromFontString(txtSIze);
					if(toReturn instanceof TextView){
						((TextView)toReturn).setTextSize(tSize);
					}
					break;	

				case MAX_LINES_ATTRIBUTE:
					String maxLinesVal = attrMap.item(m).getNodeValue(); 
					// A non-numeric value makes parseInt throw NumberFormatException, which is not
					// caught here and leaves the method.
					if(toReturn instanceof TextView && maxLinesVal!=null && !maxLinesVal.isEmpty()){
						int maxLines = Integer.parseInt(maxLinesVal);
						((TextView)toReturn).setMaxLines(maxLines);
					}
					break;
				case ID_ATTRIBUTE:
					// Only the string is reassigned here; the numeric id and tag were already
					// applied before the loop.
					id = attrMap.item(m).getNodeValue();
					break;

				case LEFT_OF_ATTRIBUTE:
					String leftOfIdStr = attrMap.item(m).getNodeValue();
					// All relative-position rules apply only when paramInt is 1; with LinearLayout
					// params the id is still resolved but nothing is added.
					int leftOfId = getIntegerValueForID(leftOfIdStr);
					if(paramInt == 1)
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.LEFT_OF, leftOfId);
					break;
				case RIGHT_OF_ATTRIBUTE:
					String alignIdStr = attrMap.item(m).getNodeValue();
					int rightOfId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1)
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.RIGHT_OF, rightOfId);
					break;

				case START_OF_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					int startOfId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1)
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.START_OF, startOfId);
					break;
				case END_OF_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					int endOfId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1)
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.END_OF, endOfId);
					break;
				case BELOW_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					int belowId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1)
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.BELOW, belowId);
					break;
				case ABOVE_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					int aboveId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1)
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ABOVE, aboveId);
					break;
				case ALIGN_BOTTOM_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					int alignId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_BOTTOM, alignId);
					}
					break;

				case ALIGN_END_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					alignId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_END, alignId);	
					}
					break;
				case ALIGN_LEFT_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					alignId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_LEFT, alignId);	
					}
					break;
				case ALIGN_RIGHT_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					alignId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_RIGHT, alignId);
					}
					break;
				case ALIGN_START_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					alignId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_START, alignId);	
					}
					break;
				case ALIGN_TOP_ATTRIBUTE:
					alignIdStr = attrMap.item(m).getNodeValue();
					alignId = getIntegerValueForID(alignIdStr);
					if(paramInt == 1){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_TOP, alignId);	
					}
					break;
				case PARENT_RIGHT_ATTRIBUTE:
					String alignRightVal = attrMap.item(m).getNodeValue();
					// Parent alignment needs the exact string "true"; any other value, including
					// "True", adds no rule.
					if(paramInt == 1 && alignRightVal.equals("true")){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_PARENT_RIGHT);		
					}
					break;
				case PARENT_START_ATTRIBUTE:
					alignRightVal = attrMap.item(m).getNodeValue();
					if(paramInt == 1&& alignRightVal.equals("true")){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_PARENT_START);		
					}
					break;
				case PARENT_END_ATTRIBUTE:
					alignRightVal = attrMap.item(m).getNodeValue();
					if(paramInt == 1&&alignRightVal.equals("true")){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_PARENT_END);
					}
					break;
				case PARENT_BOTTOM_ATTRIBUTE:
					String alignVal = attrMap.item(m).getNodeValue();
					if(paramInt == 1&& alignVal.equals("true")){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_PARENT_BOTTOM);
					}
					break;
				case PARENT_TOP_ATTRIBUTE:
					alignVal = attrMap.item(m).getNodeValue();
					if(paramInt == 1&& alignVal.equals("true")){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_PARENT_TOP);
					}
					break;
				case PARENT_LEFT_ATTRIBUTE:
					alignVal = attrMap.item(m).getNodeValue();
					// Unlike the other parent rules, this one checks the params type instead of
					// paramInt.
					if(alignVal.equals("true") 
							&& params instanceof RelativeLayout.LayoutParams){
						((RelativeLayout.LayoutParams)params).addRule(
								RelativeLayout.ALIGN_PARENT_LEFT);	
					}					
					break;
				case CENTER_HORIZONTAL_ATTRIBUTE:
					String centerVal = attrMap.item(m).getNodeValue();
					// In the LinearLayout case gravity is assigned, not OR-ed, so a later centring
					// attribute replaces an earlier one. Example: center_horizontal then
					// center_vertical leaves only CENTER_VERTICAL.
					if(centerVal.equals("true")){
						if(paramInt == 1){
							((RelativeLayout.LayoutParams)params).addRule(
									RelativeLayout.CENTER_HORIZONTAL);
						}else{
							((LinearLayout.LayoutParams)params).gravity=Gravity.CENTER_HORIZONTAL;
						}
					}

					break;
				case CENTER_VERTICAL_ATTRIBUTE:
					String centerVerVal = attrMap.item(m).getNodeValue();
					if(centerVerVal.equals("true")){
						if(paramInt == 1){
							((RelativeLayout.LayoutParams)params).addRule(
									RelativeLayout.CENTER_VERTICAL);	
						}else{
							((LinearLayout.LayoutParams)params).gravity=Gravity.CENTER_VERTICAL; 
						}
					}
					break;
				case CENTER_PARENT_ATTRIBUTE:
					String centerParVal = attrMap.item(m).getNodeValue();
					if(centerParVal.equals("true")){
						if(paramInt == 1){
							((RelativeLayout.LayoutParams)params).addRule(
									RelativeLayout.CENTER_IN_PARENT);
						}else{
							((LinearLayout.LayoutParams)params).gravity=Gravity.CENTER;
						}
						
					}
					break;
				case LAYOUT_GRAVITY_LINLAYOUT_ATTRIBUTE:
					centerParVal = attrMap.item(m).getNodeValue();
					getLinearLayoutGravityValue(centerParVal);
					// Only LinearLayout params are changed. An unrecognised value leaves the
					// existing gravity as it was.
					if(params instanceof LinearLayout.LayoutParams){
						if(centerParVal.equals("center_vertical")){
							((LinearLayout.LayoutParams)params).gravity=Gravity.CENTER_VERTICAL;
						}else if(centerParVal.equals("center_horizontal")){
							((LinearLayout.LayoutParams)params).gravity=Gravity.CENTER_HORIZONTAL;
						}else if(centerParVal.equals("center")){
							((LinearLayout.LayoutParams)params).gravity=Gravity.CENTER;
						}else if(centerParVal.equals("center_horizontal")){
							((LinearLayout.LayoutParams)params).gravity=Gravity.CENTER_HORIZONTAL;
						}else if(centerParVal.equals("bottom")){
							((LinearLayout.LayoutParams)params).gravity = Gravity.BOTTOM;
						}else if(centerParVal.equals("left")){
							((LinearLayout.LayoutParams)params).gravity = Gravity.LEFT;
						}else if(centerParVal.equals("right")){
							((LinearLayout.LayoutParams)params).gravity = Gravity.RIGHT;
						}else if(centerParVal.equals("top")){
							((LinearLayout.LayoutParams)params).gravity = Gravity.TOP;
						}
					}

					break;
				case SHADOW_ATTRIBUTE:
					// An elevation of 5 goes through getDPValue; ViewCompat.setElevation has no
					// effect before Lollipop.
					int shadowWidth = 5;
					String shadowVal = attrMap.item(m).getNodeValue();
					if(shadowVal.equals("true"))
					{
						ViewCompat.setElevation(toReturn, getDPValue(shadowWidth+""));
					}
					break;
				case ORIENTATION_ATTRIBUTE:
					String orientation = attrMap.item(m).getNodeValue();
					if(toReturn instanceof LinearLayout){
						((LinearLayout)toReturn).setOrientation(LinearLayout.HORIZONTAL);
						if(orientation.equals("vertical")){
							((LinearLayout)toReturn).setOrientation(LinearLayout.VERTICAL);
						}
					}
					break;
				case WEIGHT_ATTRIBUTE:
					weightVal = attrMap.item(m).getNodeValue();
					// The weight only reaches LinearLayout params, but weightVal is kept either
					// way. A non-numeric value throws NumberFormatException out of the method.
					if(params instanceof LinearLayout.LayoutParams){
						((LinearLayout.LayoutParams)params).weight = Float.parseFloat(weightVal);
					}
					break;
				case TEXT_STYLE_ATTRIBUTE:
					// 0 is Typeface.NORMAL, so any unrecognised style sets normal text. A null
					// family keeps the default typeface in that style.
					int style = 0;
					String styleVal = attrMap.item(m).getNodeValue();
					if(styleVal.equals("bold")){
						style = Typeface.BOLD;
					}else if(styleVal.equals("italic")){
						style = Typeface.ITALIC;
					}else if(styleVal.equals("bolditalic")){
						style = Typeface.BOLD_ITALIC;
					}
					if(toReturn instanceof TextView){
						((TextView)toReturn).setTypeface(null,style);
					}
					break;
				case DIVIDER_ATTRIBUTE:
					String dividerColorVal=attrMap.item(m).getNodeValue(); 
					getColorValueToSet(dividerColorVal);
					// The divider attribute assumes a ListView; the divider is 1 pixel high in the
					// parsed colour.
					ColorDrawable sage = new ColorDrawable(getColorValueToSet(dividerColorVal));
					((ListView)toReturn).setDivider(sage);
					((ListView)toReturn).setDividerHeight(1);
					break;
				case IMG_SRC_ATTRIBUTE:
					String srcVal = attrMap.item(m).getNodeValue();
					// A Picasso handle with logging enabled is fetched for each image source
					// attribute processed.
					Picasso mPicasso = Picasso.with(act);
					mPicasso.setLoggingEnabled(true);

					try {
						srcVal = URLDecoder.decode(srcVal,"UTF-8");
						// Placeholder sources starting with "${" are only tagged, and the tag
						// holds the value before token substitution. Any "${authtoken}" is
						// replaced with the user's auth token. An ImageView loads the result
						// unless it starts with "${"; a CustomLinearLayout gets only the tag.
						if((toReturn instanceof ImageView) || (toReturn instanceof CustomLinearLayout)){

							// Sources starting with "${" are placeholders resolved later
							if(srcVal.startsWith("${")){
								toReturn.setTag(R.id.field_names_tag, srcVal);

							}
							if(srcVal.contains("${authtoken}")){
								// If fetching the user or token throws ZCException or IOException,
								// the catch blocks below only print the trace and no image is
								// loaded.
								srcVal = srcVal.replace("${authtoken}",ZOHOCreator.getZohoUser(true).getAuthToken());
							}
							if(toReturn instanceof ImageView){
								((ImageView)toReturn).setScaleType(ImageView.ScaleType.FIT_XY);
								if(!srcVal.startsWith("${"))
									mPicasso.load(srcVal).into(((ImageView)toReturn));
							}
						}
						else if(toReturn instanceof WebView){
							// Cookies are accepted by default. Any value other than "true" clears
							// all cookies and turns acceptance off, which changes the process-wide
							// CookieManager and so every WebView in the app.
							String cookieVal="true";
							if(attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.COOKIE_ATTRIBUTE))!=null){
								cookieVal= attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.COOKIE_ATTRIBUTE)).getNodeValue();
							}
							if(cookieVal.equals("true")){
								CookieManager.getInstance().setAcceptCookie(true);
							}else{
								CookieManager cookMng= CookieManager.getInstance();
								cookMng.removeAllCookies(null);
								cookMng.setAcceptCookie(false);
							}
							// Any source starting with "http", https included, loads as a URL with
							// JavaScript enabled; anything else is loaded as inline HTML text.
							if(srcVal.startsWith("http")){
								((WebView)toReturn).getSettings().setJavaScriptEnabled(true);
								((WebView)toReturn).loadUrl(srcVal);
							}else{
								((WebView)toReturn).loadData(srcVal, "text/html", null);
							}
							// Returning false from shouldOverrideUrlLoading keeps link navigation
							// inside this WebView. Each page start, page finish and load error
							// shows a toast on act. The two onReceivedError overloads cover the
							// older description-based callback and the request-based one used on
							// newer API levels.
							class WebViewController extends WebViewClient{

								@Override
								public boolean shouldOverrideUrlLoading(
										WebView view, String url) {
									return false;
								}

								@Override
								public void onPageStarted(WebView view, String url, Bitmap favicon) {
									Toast.makeText(act, "started", Toast.LENGTH_LONG).show();

								}

								@Override
								public void onPageFinished(WebView view, String url) {

									Toast.makeText(act, "done", Toast.LENGTH_LONG).show();

								}

								@Override
								public void onReceivedError(WebView view, int errorCode, String description, 
										String failingUrl) {

									Toast.makeText(act, "Oh no! " + description, Toast.LENGTH_LONG).show();

								}

								@Override
								public void onReceivedError(WebView view, WebResourceRequest request,
										WebResourceError error) {

									Toast.makeText(act, "Oh no no ! " + error, Toast.LENGTH_LONG).show();
									super.onReceivedError(view, request, error);
								}
							}
							((WebView)toReturn).setWebViewClient(new WebViewController());
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (ZCException e) {
						e.printStackTrace();
					}

					break;
				case BORDER_ATTRIBUTE:
					colorVal = attrMap.item(m).getNodeValue();
					// Border width defaults to 0 unless a border width attribute is present. The
					// border is drawn only on a CustomLinearLayout; other view types ignore it.
					int borderWidth = 0;
					int borderColor = getColorValueToSet(colorVal);

					if(attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.BACKGROUND_ATTRIBUTE))!=null){
						attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.BACKGROUND_ATTRIBUTE)).getNodeValue();
					}
					if(attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.BORDER_WIDTH_ATTRIBUTE))!=null){
						borderWidth = (int)getDPValue(attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.BORDER_WIDTH_ATTRIBUTE)).getNodeValue());
					}
					bgAttrHashMap.put(AttributeListType.BORDER_ATTRIBUTE, colorVal);
					if(toReturn instanceof CustomLinearLayout){
						((CustomLinearLayout)toReturn).setBorder(borderColor,borderWidth);
					}
					break;
				case CORNER_RADIUS_ATTRIBUTE:
					String radiusVal = attrMap.item(m).getNodeValue();
					// The radius goes through getDPValue and reaches only the four custom view
					// types listed; other views ignore it.
					bgAttrHashMap.put(AttributeListType.CORNER_RADIUS_ATTRIBUTE, radiusVal);
					if(toReturn instanceof CustomLinearLayout){
						((CustomLinearLayout)toReturn).setCornerRadius((int)getDPValue(radiusVal));
					}else if(toReturn instanceof CustomRelativeLayout){
						((CustomRelativeLayout)toReturn).setCornerRadius((int)getDPValue(radiusVal));
					}else if(toReturn instanceof CustomImageView){
						((CustomImageView)toReturn).setCornerRadius((int)getDPValue(radiusVal));
					}else if(toReturn instanceof CustomTextView){
						((CustomTextView)toReturn).setCornerRadius((int)getDPValue(radiusVal));
					}
					break;
				case TXTVIEW_GRAVITY_ATTRIBUTE:
					String gravityVal = attrMap.item(m).getNodeValue();
					// This sets the gravity of the view's own content, not its layout_gravity
					// inside the parent, and applies only to TextView or LinearLayout.
					int gravity = getLinearLayoutGravityValue(gravityVal);
					if(toReturn instanceof TextView){
						((TextView)toReturn).setGravity(gravity);
					}else if(toReturn instanceof LinearLayout){
						((LinearLayout)toReturn).setGravity(gravity);
					}
					break;
				case PREVIEW_IMAGE_ATTRIBUTE:
					String previewVal = attrMap.item(m).getNodeValue();
					// Preview needs the exact value "true" on an ImageView. On click, the
					// drawable, which must be a BitmapDrawable, is compressed to PNG (the quality
					// value does not matter for PNG) and its bytes are sent to ImageViewerActivity
					// under the "image" extra. If there is no drawable, the click does nothing.
					if(previewVal.equals("true") && toReturn instanceof ImageView){
						toReturn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Bitmap bitmap = null;
								if(((ImageView)v).getDrawable()!=null){
									bitmap = ((BitmapDrawable)((ImageView)v).getDrawable()).getBitmap();
								}
								if(bitmap!=null){
									ByteArrayOutputStream stream = new ByteArrayOutputStream();
									bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
									byte[] byteArray = stream.toByteArray();
									Intent intent = new Intent(act, ImageViewerActivity.class);
									intent.putExtra("image", byteArray);
									act.startActivity(intent);
								}
							}
						});
					}
					break;
				default:
					break;
				}
			}
			// The merge starts from the margins already on params, including any shorthand result,
			// and replaces only the sides given individually. Example: margin "4,8" with
			// margin_bottom "2" gives left 4, top 8, right 4, bottom 2 before getDPValue.
			if(marginHashMap.size()>0){
				int margin_top=((ViewGroup.MarginLayoutParams)params).topMargin, margin_btm=((ViewGroup.MarginLayoutParams)params).bottomMargin,margin_left=((ViewGroup.MarginLayoutParams)params).leftMargin,margin_right=((ViewGroup.MarginLayoutParams)params).rightMargin;
				if(marginHashMap.containsKey(AttributeListType.MARGIN_TOP_ATTRIBUTE)){
					margin_top = marginHashMap.get(AttributeListType.MARGIN_TOP_ATTRIBUTE);
				}
				if(marginHashMap.containsKey(AttributeListType.MARGIN_BTM_ATTRIBUTE)){
					margin_btm = marginHashMap.get(AttributeListType.MARGIN_BTM_ATTRIBUTE);
				}
				if(marginHashMap.containsKey(AttributeListType.MARGIN_LEFT_ATTRIBUTE)){
					margin_left = marginHashMap.get(AttributeListType.MARGIN_LEFT_ATTRIBUTE);
				}
				if(marginHashMap.containsKey(AttributeListType.MARGIN_RIGHT_ATTRIBUTE)){
					margin_right = marginHashMap.get(AttributeListType.MARGIN_RIGHT_ATTRIBUTE);
				}
				if(paramInt == 1){
					((RelativeLayout.LayoutParams)params).setMargins(margin_left, margin_top, margin_right, margin_btm);
				}else{
					((LinearLayout.LayoutParams)params).setMargins(margin_left, margin_top, margin_right, margin_btm);
				}
			}
			if(paddingHashMap.size()>0){
				// Likewise starts from the view's current padding, so the shorthand padding
				// survives on sides that have no per-side attribute.
				int padding_top=toReturn.getPaddingTop(), padding_btm=toReturn.getPaddingBottom(),padding_left=toReturn.getPaddingLeft(),padding_right=toReturn.getPaddingRight();
				if(paddingHashMap.containsKey(AttributeListType.PADDING_TOP_ATTRIBUTE)){
					padding_top = paddingHashMap.get(AttributeListType.PADDING_TOP_ATTRIBUTE);
				}
				if(paddingHashMap.containsKey(AttributeListType.PADDING_BTM_ATTRIBUTE)){
					padding_btm = paddingHashMap.get(AttributeListType.PADDING_BTM_ATTRIBUTE);
				}
				if(paddingHashMap.containsKey(AttributeListType.PADDING_LEFT_ATTRIBUTE)){
					padding_left = paddingHashMap.get(AttributeListType.PADDING_LEFT_ATTRIBUTE);
				}
				if(paddingHashMap.containsKey(AttributeListType.PADDING_RIGHT_ATTRIBUTE)){
					padding_right = paddingHashMap.get(AttributeListType.PADDING_RIGHT_ATTRIBUTE);
				}
				toReturn.setPadding(padding_left, padding_top, padding_right, padding_btm);
			}
			// A weighted child takes zero size along the parent's orientation
			if(!weightVal.isEmpty() && parentView instanceof LinearLayout){
				int linOrientation = ((LinearLayout)parentView).getOrientation();
				// Example: weight "1" with height "match_parent" inside a vertical LinearLayout
				// ends with height 0, so the weight alone decides the height; in a horizontal
				// parent the width becomes 0 instead.
				if(linOrientation == LinearLayout.VERTICAL){
					height=0;
				}else{
					width = 0;
				}

			}
			// Width and height are written only here, after every attribute has been seen.
			params.height = height;
			params.width = width;
			toReturn.requestLayout();
			// The view returned by getActionsForTheView replaces toReturn, so the params are set
			// on, and the method returns, whatever view that call hands back.
			toReturn = getActionsForTheView(toReturn,headNode,id);
			toReturn.setLayoutParams(params);
		}
		return toReturn;
	}

}
