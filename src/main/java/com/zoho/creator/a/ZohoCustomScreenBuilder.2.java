/*
 * Turns the attributes of a parsed XML element into view settings. One method walks a NamedNodeMap
 * and switches on each attribute's AttributeListType. Text, colour, size, padding, minimum size
 * and elevation go straight onto the container, title or field view, while layout rules go into
 * the supplied LayoutParams. Width, height, single-side margins and single-side paddings are
 * collected during the walk and applied only after it, so they win whatever their order in the
 * element. A weight attribute then zeroes the dimension along a LinearLayout parent's orientation,
 * and the finished params are set on the container, which is returned.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * NewApi lint is suppressed for the whole class because the method below uses RelativeLayout rules
 * such as START_OF, END_OF, ALIGN_START and ALIGN_PARENT_END, which belong to newer API levels.
 */
@SuppressLint("NewApi")
public class ZohoCustomScreenBuilder implements Serializable,CustomActivity.OptionsMenuListener {
	// Applies XML-style attributes to a form field view, its title and its layout parameters.
	// A layoutType of 1 means the params belong to a RelativeLayout; otherwise they are LinearLayout params.
	private View getFormFieldWithAttributeParams(NamedNodeMap attrMap, View containerView, TextView title, View field, ViewGroup.LayoutParams params, int layoutType, View parentView) {
		// Both dimensions default to MATCH_PARENT and are written into params only after the loop,
		// so a missing width or height attribute makes the view fill its parent on that axis.
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.MATCH_PARENT;
		// Stays empty unless a weight attribute appears, and the post-loop check relies on that to
		// decide whether to zero a dimension.
		String weightVal = "";
		// Single-side margins and paddings are parked here, keyed by attribute type, so they can
		// be merged once every attribute has been seen.
		HashMap<AttributeListType, Integer> marginHashMap = new HashMap<AttributeListType, Integer>();
		HashMap<AttributeListType, Integer> paddingHashMap = new HashMap<AttributeListType, Integer>();
		HashMap<AttributeListType, View> attrMapLayoutParamBehindID = new HashMap<AttributeListType, View>();
		// A null or empty map skips everything, including setLayoutParams, and the container is
		// returned unchanged.
		if(attrMap!=null && attrMap.getLength()>0) {
			// The id is applied before the loop, as both id and tag, so it is set wherever it
			// appears in the element; the ID_ATTRIBUTE case inside the loop therefore does nothing
			// further.
			if (attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.ID_ATTRIBUTE)) != null) {
				String id = attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.ID_ATTRIBUTE)).getNodeValue();
				int idIntVal = getIntegerValueForID(id);
				containerView.setId(idIntVal);
				containerView.setTag(idIntVal);
			}
			// Attributes are handled in map order, and where two attributes write the same
			// property directly, the later one wins.
			for (int m = 0; m < attrMap.getLength(); m++) {
				String attrName = attrMap.item(m).getNodeName();
				AttributeListType attrType = AttributeListType.getTagType(attrName);
				switch (attrType) {
					case TEXT_ATTRIBUTE:
						String textVal = attrMap.item(m).getNodeValue();
						// If decoding fails, textVal keeps its raw value because the assignment
						// never happens; for example "a+b%20c" decodes to "a b c", while a lone
						// "%" raises IllegalArgumentException and the text stays as written.
						try {
							textVal = URLDecoder.decode(textVal,"UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
						((EditText) field).setText(Html.fromHtml(textVal));
						break;
					case WIDTH_ATTRIBUTE:
						String widthVal = attrMap.item(m).getNodeValue();
						// The keywords are matched exactly and case-sensitively; any other value,
						// such as "120", goes through getDPValue.
						if(widthVal.equals("match_parent")) {
							width = ViewGroup.LayoutParams.MATCH_PARENT;
						} else if(widthVal.equals("wrap_content")) {
							width = ViewGroup.LayoutParams.WRAP_CONTENT;
						} else {
							width = getDPValue(widthVal + "");
						}
						break;

					case HEIGHT_ATTRIBUTE:
						String heightVal = attrMap.item(m).getNodeValue();
						if(heightVal.equals("match_parent")) {
							height = ViewGroup.LayoutParams.MATCH_PARENT;
						} else if(heightVal.equals("wrap_content")) {
							height = ViewGroup.LayoutParams.WRAP_CONTENT;
						} else {
							height = getDPValue(heightVal);
						}
						break;
					case TITLE_ATTRIBUTE:
						String val = attrMap.item(m).getNodeValue();
						// The mandatory flag is looked up by name rather than by loop position, so
						// the red asterisk is appended whether the mandatory attribute comes
						// before or after the title; only the exact string "true" triggers it.
						Node attrNode = attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.MANDATORY_ATTRIBUTE));
						if (attrNode != null && attrNode.getNodeValue().equals("true")) {
							val = val + "<font color=#ea3030>" + " *" + "</font>";
						}
						title.setText(Html.fromHtml(val));
						break;
                    case MIN_HEIGHT_ATTRIBUTE:
                        String heightVal1 = attrMap.item(m).getNodeValue();
                        // Minimum sizes go straight onto the container and are not touched by the
                        // width and height assignment after the loop.
                        containerView.setMinimumHeight(getDPValue(heightVal1));
                        break;
                    case MIN_WIDTH_ATTRIBUTE:
                        String heightVal2 = attrMap.item(m).getNodeValue();
                        containerView.setMinimumWidth(getDPValue(heightVal2));
                        break;
					case MARGIN_ATTRIBUTE:
						String marginVal = attrMap.item(m).getNodeValue();
						// Comma-separated values follow a shorthand, each passed through
						// getDPValue: "4,8,12,16" gives left, top, right, bottom in order; "4,8"
						// gives left 4, top 8, right 4, bottom 8; "4,8,12" gives left 4, top 8,
						// right 12 and bottom 8 again; and any other count leaves all four at 0.
						String[] token = marginVal.split(",");
						int mL = 0;
						int mT = 0;
						int mR = 0;
						int mB = 0;
						if(token.length == 4) {
							mL = getDPValue(token[0] + "");
							mT = getDPValue(token[1] + "");
							mR = getDPValue(token[2] + "");
							mB = getDPValue(token[3]);
						} else if(token.length == 3) {
							mL = getDPValue(token[0] + "");
							mT = getDPValue(token[1] + "");
							mR = getDPValue(token[2] + "");
							mB = getDPValue(token[1]);
						} else if(token.length == 2) {
							mL = getDPValue(token[0] + "");
							mT = getDPValue(token[1] + "");
							mR = getDPValue(token[0] + "");
							mB = getDPValue(token[1]);
						} else if(token.length == 1) {
							mL = getDPValue(token[0] + "");
							mT = getDPValue(token[0] + "");
							mR = getDPValue(token[0] + "");
							mB = getDPValue(token[0]);
						}
						// params must be RelativeLayout.LayoutParams when layoutType is 1 and
						// LinearLayout.LayoutParams otherwise, or the cast throws
						// ClassCastException; these margins are replaced if any single-side margin
						// attribute is present.
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).setMargins(mL, mT, mR, mB);
						} else {
							((LinearLayout.LayoutParams) params).setMargins(mL, mT, mR, mB);
						}
						break;
                    case MARGIN_TOP_ATTRIBUTE:
						String marginVal1 = attrMap.item(m).getNodeValue();
						// Single-side values are only stored here and are applied after the loop.
						marginHashMap.put(AttributeListType.MARGIN_TOP_ATTRIBUTE,getDPValue(marginVal1));
                        break;
                    case MARGIN_BTM_ATTRIBUTE:
                        String marginVal2 = attrMap.item(m).getNodeValue();
						marginHashMap.put(AttributeListType.MARGIN_BTM_ATTRIBUTE,getDPValue(marginVal2));
                        break;
                    case MARGIN_RIGHT_ATTRIBUTE:
                        String marginVal3 = attrMap.item(m).getNodeValue();
						marginHashMap.put(AttributeListType.MARGIN_RIGHT_ATTRIBUTE,getDPValue(marginVal3));
                        break;
                    case MARGIN_LEFT_ATTRIBUTE:
                        String marginVal4 = attrMap.item(m).getNodeValue();
						marginHashMap.put(AttributeListType.MARGIN_LEFT_ATTRIBUTE,getDPValue(marginVal4));
                        break;
					case PADDING_TOP_ATTRIBUTE:
						// Stored for the post-loop padding step, which replaces whatever the
						// combined padding attribute set.
						String marginVal5 = attrMap.item(m).getNodeValue();
						paddingHashMap.put(AttributeListType.PADDING_TOP_ATTRIBUTE,getDPValue(marginVal5));
						break;
					case PADDING_BTM_ATTRIBUTE:
						String marginVal6 = attrMap.item(m).getNodeValue();
						paddingHashMap.put(AttributeListType.PADDING_BTM_ATTRIBUTE,getDPValue(marginVal6));
						break;
					case PADDING_RIGHT_ATTRIBUTE:
						String marginVal7 = attrMap.item(m).getNodeValue();
						paddingHashMap.put(AttributeListType.PADDING_RIGHT_ATTRIBUTE,getDPValue(marginVal7));
						break;
					case PADDING_LEFT_ATTRIBUTE:
						String marginVal8 = attrMap.item(m).getNodeValue();
						paddingHashMap.put(AttributeListType.PADDING_LEFT_ATTRIBUTE,getDPValue(marginVal8));
						break;
					case PADDING_ATTRIBUTE:
						String paddingVal = attrMap.item(m).getNodeValue();
						// Uses the same shorthand as margin, so a single "6" pads all four sides
						// with getDPValue("6"); the result goes onto the container view itself
						// rather than into params.
						String[] token1 = paddingVal.split(",");
						int pL = 0;
						int pT = 0;
						int pR = 0;
						int pB = 0;

						if(token1.length == 4) {
							pL = getDPValue(token1[0] + "");
							pT = getDPValue(token1[1] + "");
							pR = getDPValue(token1[2] + "");
							pB = getDPValue(token1[3]);
						} else if(token1.length == 3) {
							pL = getDPValue(token1[0] + "");
							pT = getDPValue(token1[1] + "");
							pR = getDPValue(token1[2] + "");
							pB = getDPValue(token1[1]);
						} else if(token1.length == 2) {
							pL = getDPValue(token1[0] + "");
							pT = getDPValue(token1[1] + "");
							pR = getDPValue(token1[0] + "");
							pB = getDPValue(token1[1]);
						} else if(token1.length == 1) {
							pL = getDPValue(token1[0] + "");
							pT = getDPValue(token1[0] + "");
							pR = getDPValue(token1[0] + "");
							pB = getDPValue(token1[0]);
						}
						containerView.setPadding(pL, pT, pR, pB);
						break;
					// Text colour and size target the field, which must be an EditText, while
					// title colour and size target the title TextView.
					case TEXT_COLOR_ATTRIBUTE:
						String colorVal = attrMap.item(m).getNodeValue();
						((EditText) field).setTextColor(getColorValueToSet(colorVal));
						break;
					case TEXT_SIZE_ATTRIBUTE:
						String txtSIze = attrMap.item(m).getNodeValue();
						// The int from getTextSizeFromFontString is handed to setTextSize, which
						// reads it in scaled pixels.
						int tSize = getTextSizeFromFontString(txtSIze);
						((EditText)field).setTextSize(tSize);
						break;
					case TITLE_COLOR_ATTRIBUTE:
						String colorVal2 = attrMap.item(m).getNodeValue();
						title.setTextColor(getColorValueToSet(colorVal2));
						break;
					case TITLE_SIZE_ATTRIBUTE:
						String txtSIze1 = attrMap.item(m).getNodeValue();
						int tSize1 = getTextSizeFromFontString(txtSIze1);
						title.setTextSize(tSize1);
						break;
					case ID_ATTRIBUTE:
						String idVal = attrMap.item(m).getNodeValue();
						break;
					// Each relative-position rule resolves the referenced id string with
					// getIntegerValueForID, the same mapping used for the container's own id, so
					// siblings can point at each other; when layoutType is not 1 these attributes
					// are ignored.
					case LEFT_OF_ATTRIBUTE:
						String leftOfIdStr = attrMap.item(m).getNodeValue();
						int leftOfId = getIntegerValueForID(leftOfIdStr);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.LEFT_OF, leftOfId);
						}
						break;
					case RIGHT_OF_ATTRIBUTE:
						String alignIdStr = attrMap.item(m).getNodeValue();
						int rightOfId = getIntegerValueForID(alignIdStr);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.RIGHT_OF, rightOfId);
						}
						break;
					case START_OF_ATTRIBUTE:
						String alignIdStr1 = attrMap.item(m).getNodeValue();
						int startOfId = getIntegerValueForID(alignIdStr1);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.START_OF, startOfId);
						}
						break;
					case END_OF_ATTRIBUTE:
						String alignIdStr2 = attrMap.item(m).getNodeValue();
						int endOfId = getIntegerValueForID(alignIdStr2);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.END_OF, endOfId);
						}
						break;
					case BELOW_ATTRIBUTE:
						String alignIdStr3 = attrMap.item(m).getNodeValue();
						int belowId = getIntegerValueForID(alignIdStr3);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, belowId);
						}
						break;
					case ABOVE_ATTRIBUTE:
						String alignIdStr4 = attrMap.item(m).getNodeValue();
						int aboveId = getIntegerValueForID(alignIdStr4);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ABOVE, aboveId);
						}
						break;
					case ALIGN_BOTTOM_ATTRIBUTE:
						String alignIdStr5 = attrMap.item(m).getNodeValue();
						int alignId = getIntegerValueForID(alignIdStr5);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_BOTTOM, alignId);
						}
						break;
					case ALIGN_END_ATTRIBUTE:
						String alignIdStr6 = attrMap.item(m).getNodeValue();
						int alignId1 = getIntegerValueForID(alignIdStr6);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_END, alignId1);
						}
						break;
					case ALIGN_LEFT_ATTRIBUTE:
						String alignIdStr7 = attrMap.item(m).getNodeValue();
						int alignId2 = getIntegerValueForID(alignIdStr7);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_LEFT, alignId2);
						}
						break;
					case ALIGN_RIGHT_ATTRIBUTE:
						String alignIdStr8 = attrMap.item(m).getNodeValue();
						int alignId3 = getIntegerValueForID(alignIdStr8);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_RIGHT, alignId3);
						}
						break;
					case ALIGN_START_ATTRIBUTE:
						String alignIdStr9 = attrMap.item(m).getNodeValue();
						int alignId4 = getIntegerValueForID(alignIdStr9);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_START, alignId4);
						}
						break;
					case ALIGN_TOP_ATTRIBUTE:
						String alignIdStr10 = attrMap.item(m).getNodeValue();
						int alignId5 = getIntegerValueForID(alignIdStr10);
						if (layoutType == 1) {
							((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_TOP, alignId5);
						}
						break;
					// Parent-alignment flags add a rule only for the exact value "true"; any other
					// value, including "false", leaves params unchanged rather than removing a
					// rule already there.
					case PARENT_RIGHT_ATTRIBUTE:
						String alignRightVal = attrMap.item(m).getNodeValue();
						if (layoutType == 1) {
							if (alignRightVal.equals("true")) {
								((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							}
						}
						break;
					case PARENT_START_ATTRIBUTE:
						String alignRightVal1 = attrMap.item(m).getNodeValue();
						if (layoutType == 1) {
							if (alignRightVal1.equals("true")) {
								((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_START);
							}
						}
						break;
					case PARENT_END_ATTRIBUTE:
						String alignRightVal2 = attrMap.item(m).getNodeValue();
						if (layoutType == 1) {
							if (alignRightVal2.equals("true")) {
								((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_END);
							}
						}
						break;
					case PARENT_BOTTOM_ATTRIBUTE:
						String alignVal = attrMap.item(m).getNodeValue();
						if (layoutType == 1) {
							if (alignVal.equals("true")) {
								((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							}
						}
						break;
					case PARENT_TOP_ATTRIBUTE:
						String alignVal1 = attrMap.item(m).getNodeValue();
						if (layoutType == 1) {
							if (alignVal1.equals("true")) {
								((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
							}
						}
						break;
					case PARENT_LEFT_ATTRIBUTE:
						String alignVal2 = attrMap.item(m).getNodeValue();
						if (alignVal2.equals("true")) {
							// Unlike the other parent-alignment cases, this one checks the runtime
							// class of params instead of layoutType, so mismatched params are
							// skipped rather than cast.
							if (params instanceof RelativeLayout.LayoutParams) {
								((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							}
						}
						break;
					// Centering becomes a RelativeLayout rule or, with LinearLayout params,
					// replaces the gravity outright, so center_vertical followed by
					// center_horizontal leaves only horizontal centering.
					case CENTER_HORIZONTAL_ATTRIBUTE:
						String centerVal = attrMap.item(m).getNodeValue();
						if (centerVal.equals("true")) {
							if (layoutType == 1) {
								((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.CENTER_HORIZONTAL);
							} else {
								((LinearLayout.LayoutParams)params).gravity = Gravity.CENTER_HORIZONTAL;
							}
						}
						break;
					case CENTER_VERTICAL_ATTRIBUTE:
						String centerVal1 = attrMap.item(m).getNodeValue();
						if (centerVal1.equals("true")) {
							if (layoutType == 1) {
								((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.CENTER_VERTICAL);
							} else {
								((LinearLayout.LayoutParams)params).gravity = Gravity.CENTER_VERTICAL;
							}
						}
						break;
					case CENTER_PARENT_ATTRIBUTE:
						String centerVal2 = attrMap.item(m).getNodeValue();
						if (centerVal2.equals("true")) {
							if (layoutType == 1) {
								((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.CENTER_IN_PARENT);
							} else {
								((LinearLayout.LayoutParams)params).gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
							}
						}
						break;
					// Only LinearLayout params are touched; the value is compared against fixed
					// keywords, and an unrecognised keyword leaves the gravity as it was.
					case LAYOUT_GRAVITY_LINLAYOUT_ATTRIBUTE:
						String centerVal3 = attrMap.item(m).getNodeValue();
						int gravityVal = getLinearLayoutGravityValue(centerVal3);
						if (params instanceof LinearLayout.LayoutParams) {
							if (centerVal3.equals("center_vertical")) {
								((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
							} else if (centerVal3.equals("center_horizontal")) {
								((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
							} else if (centerVal3.equals("center")) {
								((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
							} else if (centerVal3.equals("center_horizontal")) {
								((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
							} else if (centerVal3.equals("bottom")) {
								((LinearLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
							} else if (centerVal3.equals("left")) {
								((LinearLayout.LayoutParams) params).gravity = Gravity.LEFT;
							} else if (centerVal3.equals("right")) {
								((LinearLayout.LayoutParams) params).gravity = Gravity.RIGHT;
							} else if (centerVal3.equals("top")) {
								((LinearLayout.LayoutParams) params).gravity = Gravity.TOP;
							}
						}
						break;
					// A true shadow sets elevation on the field, not the container, using
					// getDPValue of the fixed value "5"; ViewCompat makes this a no-op on API
					// levels without elevation.
					case SHADOW_ATTRIBUTE:
						String shadowVal = attrMap.item(m).getNodeValue();
						String shadowWidth = "5";
						if(shadowVal.equals("true")) {
							ViewCompat.setElevation(field,getDPValue(shadowWidth));
						}
						break;
					case WEIGHT_ATTRIBUTE:
						weightVal = attrMap.item(m).getNodeValue();
						// Float.parseFloat throws NumberFormatException on a non-numeric weight,
						// which propagates out of this method; weightVal is kept even when params
						// are not LinearLayout params.
						if (params instanceof LinearLayout.LayoutParams) {
							((LinearLayout.LayoutParams) params).weight = Float.parseFloat(weightVal);
						}
						break;
					default:
						break;
				}
			}
			// Any single-side margin resets all four margins, with unspecified sides set to 0: a
			// lone top margin of "10" becomes setMargins(0, getDPValue("10"), 0, 0) and discards a
			// combined margin set earlier.
			if(marginHashMap.size()>0) {
				int marginTop = 0;
				int marginBtm = 0;
				int marginLeft = 0;
				int marginRight = 0;

				if(marginHashMap.containsKey(AttributeListType.MARGIN_TOP_ATTRIBUTE)) {
					marginTop = marginHashMap.get(AttributeListType.MARGIN_TOP_ATTRIBUTE);
				}
				if(marginHashMap.containsKey(AttributeListType.MARGIN_BTM_ATTRIBUTE)) {
					marginBtm = marginHashMap.get(AttributeListType.MARGIN_BTM_ATTRIBUTE);
				}
				if(marginHashMap.containsKey(AttributeListType.MARGIN_LEFT_ATTRIBUTE)) {
					marginLeft = marginHashMap.get(AttributeListType.MARGIN_LEFT_ATTRIBUTE);
				}
				if(marginHashMap.containsKey(AttributeListType.MARGIN_RIGHT_ATTRIBUTE)) {
					marginRight = marginHashMap.get(AttributeListType.MARGIN_RIGHT_ATTRIBUTE);
				}
				if (layoutType == 1) {
					((RelativeLayout.LayoutParams) params).setMargins(marginLeft, marginTop, marginRight, marginBtm);
				} else {
					((LinearLayout.LayoutParams) params).setMargins(marginLeft, marginTop, marginRight, marginBtm);
				}
			}
			// Padding follows the same rule as margins, so single-side attributes override the
			// combined padding attribute and unspecified sides become 0.
			if(paddingHashMap.size()>0) {
				int paddingTop = 0;
				int paddingBtm = 0;
				int paddingLeft = 0;
				int paddingRight = 0;

				if(paddingHashMap.containsKey(AttributeListType.PADDING_TOP_ATTRIBUTE)) {
					paddingTop = paddingHashMap.get(AttributeListType.PADDING_TOP_ATTRIBUTE);
				}
				if(paddingHashMap.containsKey(AttributeListType.PADDING_BTM_ATTRIBUTE)) {
					paddingBtm = paddingHashMap.get(AttributeListType.PADDING_BTM_ATTRIBUTE);
				}
				if(paddingHashMap.containsKey(AttributeListType.PADDING_LEFT_ATTRIBUTE)) {
					paddingLeft = paddingHashMap.get(AttributeListType.PADDING_LEFT_ATTRIBUTE);
				}
				if(paddingHashMap.containsKey(AttributeListType.PADDING_RIGHT_ATTRIBUTE)) {
					paddingRight = paddingHashMap.get(AttributeListType.PADDING_RIGHT_ATTRIBUTE);
				}
				containerView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBtm);
			}
			// With a weight, the dimension along the LinearLayout parent's orientation becomes 0
			// so the weight alone decides it; in a vertical parent the height is 0 even if a
			// height attribute was given, and a parent of any other type leaves both dimensions as
			// parsed.
			if(!weightVal.isEmpty()) {
				if(parentView instanceof LinearLayout) {
					int linOrientation = ((LinearLayout)parentView).getOrientation();
					if(linOrientation == LinearLayout.VERTICAL) {
						height = 0;
					} else {
						width = 0;
					}
				}
			}
			// Width and height are written last so they reflect every width, height and weight
			// attribute regardless of their order.
			params.height = height;
			params.width = width;

			containerView.requestLayout();
			containerView.setLayoutParams(params);

		}
		// The container passed in is the view returned, whether or not any attribute was applied.
		return containerView;
	}
}
