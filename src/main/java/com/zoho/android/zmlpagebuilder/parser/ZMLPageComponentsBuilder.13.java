package com.zoho.android.zmlpagebuilder.parser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.util.LruCache;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.CustomFrameLayout;
import com.zoho.android.zmlpagebuilder.util.CustomImageView;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.CustomRelativeLayout;
import com.zoho.android.zmlpagebuilder.util.CustomTextView;
import com.zoho.android.zmlpagebuilder.util.FontSizeMappingEnum;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.TypefaceManager;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageButton;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageEmbed;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageExternalModule;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGraph;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageList;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListData;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListDataValue;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPagePanel;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRichText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageSection;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTabView;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTable;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCTitle;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ZMLPageComponentsBuilder {
    protected AppCompatActivity act;

    /**
     * Used only when isFromPrint is set.
     */
    private double printWidthRatio;
    private double printHeightRatio;

    protected boolean isFromPrint;
    protected int printPageWidth;

    /**
     * Defaults to card, so isCardView is true until this changes.
     */
    private String displayType = "card";

    protected boolean isRecordParsing = false;
    protected boolean isRecordListing = true;

    private LruCache<Object, Bitmap> mMemoryCache;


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
        boolean z = false;
        try {
            URL url = new URL(urlString);
            url.toURI();
            z = true;
        } catch (Exception e) {
        }
        return z;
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
}
