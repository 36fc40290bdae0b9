package com.zoho.android.zmlpagebuilder.parser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.picasso.Picasso;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.CustomButton;
import com.zoho.android.zmlpagebuilder.util.CustomFrameLayout;
import com.zoho.android.zmlpagebuilder.util.CustomImageView;
import com.zoho.android.zmlpagebuilder.util.CustomLineView;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.CustomMaterialRippleLayout;
import com.zoho.android.zmlpagebuilder.util.CustomProgressView;
import com.zoho.android.zmlpagebuilder.util.CustomRelativeLayout;
import com.zoho.android.zmlpagebuilder.util.CustomTextView;
import com.zoho.android.zmlpagebuilder.util.FontSizeMappingEnum;
import com.zoho.android.zmlpagebuilder.util.SpannableTypeface;
import com.zoho.android.zmlpagebuilder.util.TypefaceManager;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageAction;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageButton;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageColumn;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGroup;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageImage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLine;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageProgress;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageBuilderHelper;
import java.util.ArrayList;
import java.util.List;

public class ZMLPageComponentsBuilder {

    protected AppCompatActivity act;
    protected ZMLPageBuilderHelper pageBuilderHelper = null;

    protected boolean isFromPrint;
    protected int printPageWidth;

    protected boolean isRecordParsing = false;
    protected List<String> fieldTags = new ArrayList<>();

    private int linearLayoutParam = 0;

    protected Fragment fragment = null;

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
                            Picasso.with(act)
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

}
