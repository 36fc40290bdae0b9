package com.zoho.android.zmlpagebuilder.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.Toast;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.squareup.picasso.Picasso;
import com.zoho.android.library.print.PrintCallback;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.CustomImageView;
import com.zoho.android.zmlpagebuilder.util.CustomTextView;
import com.zoho.android.zmlpagebuilder.util.FontSizeMappingEnum;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.SpannableTypeface;
import com.zoho.android.zmlpagebuilder.util.TypefaceManager;
import com.zoho.android.zmlpagebuilder.util.ZMLPagePrintDocumentAdapter;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageComponent;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageImage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageText;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageBuilderHelper;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ZMLPageComponentsBuilder {

    /**
     * Chart marker that shows the x label of the highlighted entry and either a y value from
     * yLabelSet or the entry's own y value.
     */
    public class MyMarkerView extends MarkerView {

        private TextView xAxis;

        private TextView yAxis;

        private ArrayList<String> xAxisLabels;

        /**
         * When null, the marker shows the entry's own y value instead of a value from this table.
         */
        private ArrayList<ArrayList<Float>> yLabelSet = null;

        /**
         * Rows of yLabelSet start at this x value. With the value 1, the entry at x = 3 reads row
         * 2.
         */
        private int xAxisStart = 1;

        public MyMarkerView(Context context, int layoutResource, ArrayList<String> labels) {
            super(context, layoutResource);
            xAxis = (TextView) findViewById(R.id.xAxis);
            yAxis = (TextView) findViewById(R.id.yAxis);
            this.xAxisLabels = labels;

        }

        public MyMarkerView(Context context, int layoutResource, ArrayList<String> labels, ArrayList<ArrayList<Float>> yLabelSet) {
            super(context, layoutResource);
            xAxis = (TextView) findViewById(R.id.xAxis);
            yAxis = (TextView) findViewById(R.id.yAxis);
            this.xAxisLabels = labels;
            this.yLabelSet = yLabelSet;

        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The entry's x is truncated to an int and used as a label index, so it must lie
            // within 0 to labels.size() - 1.
            String xAxisText = xAxisLabels.get((int) e.getX());
            xAxis.setText("X title : " + xAxisText);
            if (yLabelSet != null) {
                if (highlight.isStacked()) {
                    // For stacked bars, the row comes from x minus xAxisStart and the column from
                    // the stack index within that bar.
                    Float yValue = yLabelSet.get((int) e.getX() - xAxisStart).get(highlight.getStackIndex());
                    yAxis.setText("Y title : " + yValue);
                } else {
                    // For non-stacked data, the column is the data set index, so each row holds
                    // one value per data set.
                    yAxis.setText("Y title : " + String.valueOf(yLabelSet.get((int) e.getX() - xAxisStart).get(highlight.getDataSetIndex())));
                }
            } else {
                // Shows zero decimal digits, with thousands separated.
                yAxis.setText("Y title : " + Utils.formatNumber(e.getY(), 0, true));
            }
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

            MPPointF mOffset2 = new MPPointF();

            // translate to center and render above the highlighted point
            MPPointF offset = getOffset();

            Chart chart = getChartView();
            float width = getWidth();
            float height = getHeight();

            // takes width/2 and height to center the drawing
            mOffset2.x = offset.x - getWidth() / 2;
            mOffset2.y = offset.y - getHeight();

            // If the left edge would fall off the chart, the marker moves to the right of the
            // point and is centered vertically. If that pushes it above the top, y is clamped to
            // 0.
            if (mOffset2.x + posX < 0f) {
                mOffset2.x = 0f;
                // getWidth() / 2 and getHeight() / 2 are int divisions, so a height of 41 gives
                // 20.
                mOffset2.y = -getHeight() / 2;
                if (mOffset2.y + posY < 0f) {
                    mOffset2.y = 0f;
                }
            }
            // take into account the bounds of the chart
            else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
                mOffset2.x = chart.getWidth() - posX - width;
            }

            // Top overflow: the marker goes to the left of the point, vertically centered. This
            // replaces any x chosen above, and x is clamped to 0 if it would leave the left edge.
            if (mOffset2.y + posY < 0f) {

                mOffset2.y = -getHeight() / 2;
                mOffset2.x = -width;
                if (mOffset2.x + posX < 0f) {
                    mOffset2.x = 0f;
                }
            }
            // take into account the bounds of the chart
            else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
                mOffset2.y = chart.getHeight() - posY - height;
            }

            return mOffset2;
        }


    }

    /**
     * Marker variant that looks up its label by the highlight's x rather than the entry's.
     */
    public class MyPieRadarMarkerView extends MarkerView {

        private TextView xAxis;

        private TextView yAxis;

        private ArrayList<String> xAxisLabels;

        public MyPieRadarMarkerView(Context context, int layoutResource, ArrayList<String> labels) {
            super(context, layoutResource);
            xAxis = (TextView) findViewById(R.id.xAxis);
            yAxis = (TextView) findViewById(R.id.yAxis);
            this.xAxisLabels = labels;

        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The highlight's x is truncated to an int and must be a valid label index.
            String xAxisText = xAxisLabels.get((int) highlight.getX());
            xAxis.setText("X title : " + xAxisText);
            yAxis.setText("Y title : " + Utils.formatNumber(e.getY(), 0, true));
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

            MPPointF mOffset2 = new MPPointF();

            // translate to center and render above the highlighted point
            MPPointF offset = getOffset();

            Chart chart = getChartView();
            float width = getWidth();
            float height = getHeight();

            // takes width/2 and height to center the drawing
            mOffset2.x = offset.x - getWidth() / 2;
            mOffset2.y = offset.y - getHeight();

            if (mOffset2.x + posX < 0f) {
                mOffset2.x = 0f;
                mOffset2.y = -getHeight() / 2;
                if (mOffset2.y + posY < 0f) {
                    mOffset2.y = 0f;
                }
            }
            // take into account the bounds of the chart
            else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
                mOffset2.x = chart.getWidth() - posX - width;
            }

            if (mOffset2.y + posY < 0f) {

                mOffset2.y = -getHeight() / 2;
                mOffset2.x = -width;
                if (mOffset2.x + posX < 0f) {
                    mOffset2.x = 0f;
                }
            }
            // take into account the bounds of the chart
            else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
                mOffset2.y = chart.getHeight() - posY - height;
            }

            return mOffset2;
        }


    }

    /**
     * Maps numeric axis positions to label strings.
     */
    private class MyXAxisValueFormatter implements IAxisValueFormatter {

        ArrayList<String> labels = new ArrayList<>();

        public MyXAxisValueFormatter(ArrayList<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Negative or out-of-range positions get an empty label. Fractional positions
            // truncate, so 2.7 shows labels[2].
            return value >= 0 && value < labels.size() ? labels.get((int) value) : "";
        }
    }

    protected AppCompatActivity act;

    protected List<ZCPageComponent> externalDataComps;

    protected boolean isRecordParsing = false;

    protected List<String> fieldTags = new ArrayList<String>();

    protected ZMLPageBuilderHelper pageBuilderHelper = null;

    /**
     * The component must be a ZCPageText. During record parsing, the raw value is set without
     * styling. Otherwise, "prefix main suffix" is built with a color, size and typeface span on
     * each part.
     */
    protected void setTextViewProperties(ZCPageComponent zcPageComponent, CustomTextView textView) {
        if (isRecordParsing) {
            if (((ZCPageText) zcPageComponent).getValue() != null) {
                if (((ZCPageText) zcPageComponent).getValue() instanceof String) {
                    String txtValue = (String) ((ZCPageText) zcPageComponent).getValue();
                    textView.setText(txtValue);
                    if (txtValue.contains("${")) {
                        // The HTML-stripped text containing "${" placeholders is kept on the view
                        // so the fields can be filled in later.
                        textView.setTag(R.id.field_names_tag, Html.fromHtml(txtValue).toString());
                        // The nanoTime string tags the view, and fieldTags records these tags in
                        // creation order so the placeholder views can be found later.
                        String currentNano = String.valueOf(System.nanoTime());
                        textView.setTag(currentNano);
                        fieldTags.add(currentNano);
                    }
                }
            }
        } else {
            // Parts start as empty spannables so the concat below works when any part is absent.
            SpannableString mainText = new SpannableString("");
            SpannableString prefixText = new SpannableString("");
            SpannableString suffixText = new SpannableString("");
            if (((ZCPageText) zcPageComponent).getValue() != null) {
                if (((ZCPageText) zcPageComponent).getValue() instanceof String) {
                    mainText = new SpannableString((String) ((ZCPageText) zcPageComponent).getValue());
                    if (!((ZCPageText) zcPageComponent).getTxtColor().isEmpty()) {
                        // Color.parseColor throws IllegalArgumentException for a color string it
                        // cannot parse.
                        mainText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) zcPageComponent).getTxtColor())), 0, mainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (!((ZCPageText) zcPageComponent).getTxtSize().isEmpty()) {
                        // The second argument, true, makes the size in dp rather than pixels.
                        mainText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) zcPageComponent).getTxtSize()), true), 0, mainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    Typeface typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText) zcPageComponent).getTextStyle());
                    mainText.setSpan(new SpannableTypeface(((ZCPageText) zcPageComponent).getTextStyle().getFontName(), typeface), 0, mainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // In this mode the placeholder text is tagged, but no nanoTime tag is
                    // recorded.
                    if (String.valueOf(mainText).contains("${")) {
                        textView.setTag(R.id.field_names_tag, Html.fromHtml(String.valueOf(mainText)).toString());
                    }
                }
            }
            if (!((ZCPageText) zcPageComponent).getPrefixValue().isEmpty()) {
                // A trailing space separates the prefix from the main text: prefix "Rs" and value
                // "5" render as "Rs 5".
                prefixText = new SpannableString(((ZCPageText) zcPageComponent).getPrefixValue() + " ");
                if (!((ZCPageText) zcPageComponent).getPrefixColor().isEmpty()) {
                    prefixText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) zcPageComponent).getPrefixColor())), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!((ZCPageText) zcPageComponent).getPrefixSize().isEmpty()) {
                    prefixText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) zcPageComponent).getPrefixSize()), true), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Typeface typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText) zcPageComponent).getPrefixTextStyle());
                prefixText.setSpan(new SpannableTypeface(((ZCPageText) zcPageComponent).getPrefixTextStyle().getFontName(), typeface), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!((ZCPageText) zcPageComponent).getSuffixValue().isEmpty()) {
                // A leading space separates the suffix from the main text.
                suffixText = new SpannableString(" " + ((ZCPageText) zcPageComponent).getSuffixValue());
                if (!((ZCPageText) zcPageComponent).getSuffixColor().isEmpty()) {
                    suffixText.setSpan(new ForegroundColorSpan(Color.parseColor(((ZCPageText) zcPageComponent).getSuffixColor())), 0, suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!((ZCPageText) zcPageComponent).getSuffixSize().isEmpty()) {
                    suffixText.setSpan(new AbsoluteSizeSpan(getTextSizeFromFontString(((ZCPageText) zcPageComponent).getSuffixSize()), true), 0, suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Typeface typeface = TypefaceManager.getInstance().getTypeface(act, ((ZCPageText) zcPageComponent).getPrefixTextStyle());
                suffixText.setSpan(new SpannableTypeface(((ZCPageText) zcPageComponent).getPrefixTextStyle().getFontName(), typeface), 0, suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // concat keeps each part's spans, so every part keeps its own styling.
            textView.setText(TextUtils.concat(prefixText, mainText, suffixText));
        }
    }

    /**
     * view must be a ViewGroup, because the created child is added to it. An "icon" image is drawn
     * as an icon-font glyph in a text view. Any other type gets an image view that fills the
     * parent.
     */
    protected void setImageViewProperties(ZCPageComponent zcPageComponent, View view) {
        Object imgValue = ((ZCPageImage) zcPageComponent).getValue();
        // The placeholder text is tagged in both modes. Only record parsing also records a
        // nanoTime tag.
        if (imgValue instanceof String && ((String) imgValue).contains("${")) {
            view.setTag(R.id.field_names_tag, Html.fromHtml((String) imgValue).toString());
            if (isRecordParsing) {
                String currentNano = String.valueOf(System.nanoTime());
                view.setTag(currentNano);
                fieldTags.add(currentNano);
            }
        }
        // getImageType() must not be null, since equals is called on it.
        if (((ZCPageImage) zcPageComponent).getImageType().equals("icon")) {
            CustomTextView textViewForComponentIcon = new CustomTextView(act);
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageViewParams.gravity = Gravity.CENTER;
            textViewForComponentIcon.setLayoutParams(imageViewParams);
            boolean isSolid = ((ZCPageImage) zcPageComponent).isSolid();
            textViewForComponentIcon.setTypeface(pageBuilderHelper.getTypefaceForPageComponent(isSolid, act));
            FontSizeMappingEnum fontSizeEnum = FontSizeMappingEnum.getFontSizeype(((ZCPageImage) zcPageComponent).getImageSize());
            int fontSize = FontSizeMappingEnum.getIconSize(fontSizeEnum);
            textViewForComponentIcon.setTextSize(fontSize);
            String unicodeValueForIcon = null;
            if (Build.VERSION.SDK_INT >= 24) {
                // The value is treated as a hex character reference and decoded to a single glyph.
                // The two-argument fromHtml exists only from API 24, and flag 0 is legacy mode.
                unicodeValueForIcon = Html.fromHtml("&#x" + ((ZCPageImage) zcPageComponent).getValue(), 0).toString();
            } else {
                unicodeValueForIcon = Html.fromHtml("&#x" + ((ZCPageImage) zcPageComponent).getValue()).toString();
            }

            textViewForComponentIcon.setTextColor(getColorValueToSet(((ZCPageImage) zcPageComponent).getTxtColor()));
            textViewForComponentIcon.setText(unicodeValueForIcon);
            ((ViewGroup) view).addView(textViewForComponentIcon);
        } else {
            CustomImageView imageView = new CustomImageView(act);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageViewParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageViewParams);
            // During record parsing, the image view is added empty and its content is left for
            // later.
            if (!isRecordParsing) {
                if (((ZCPageImage) zcPageComponent).getValue() != null) {
                    Object value = ((ZCPageImage) zcPageComponent).getValue();
                    if (value instanceof Bitmap) {
                        imageView.setImageBitmap((Bitmap) value);
                    } else if (value instanceof String) {
                        // The helper's loader is tried first. Picasso loads the string as a URL
                        // only when the helper reports false. fit() waits until the view is
                        // measured.
                        boolean isImageLoaded = pageBuilderHelper.loadServiceRelatedImages(imageView, (String) value, -1, -1);
                        if (!isImageLoaded) {
                            Picasso.with(act).load((String) value).fit().into(imageView);
                        }
                    }
                }
            }
            View view1 = (ViewGroup) view;
            ((ViewGroup) view1).addView(imageView);
        }
    }

    /**
     * <code>parseAndSetExternalPageData</code> - public method used to parse and set the external page data component
     */
    public void parseAndSetExternalPageData(List<ZCPageComponent> externalDataComps, String externalPageDataResponse) {
        // A null or empty response leaves every component unchanged. Only components whose ID is a
        // key get a URL-decoded value, and only ZCPageText components take it. On a JSONException,
        // components already updated keep their new values and the rest are skipped.
        if (externalPageDataResponse != null && !externalPageDataResponse.isEmpty()) {
            try {
                JSONObject externalDataResponseObj = new JSONObject(externalPageDataResponse);
                String value;
                for (ZCPageComponent zcPageComponent : externalDataComps) {
                    String id = zcPageComponent.getComponentID();
                    if (externalDataResponseObj.has(id)) {
                        value = externalDataResponseObj.getString(id);
                        value = ZMLUtil.getURLDecodedValue(value);
                        if (zcPageComponent instanceof ZCPageText) {
                            ((ZCPageText) zcPageComponent).setValue(value);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    //Download multiple images at one time
    private class MultiImageDownloader implements Runnable {
        private String name;
        private final View view;

        public MultiImageDownloader(String name, View view) {
            this.name = name;
            this.view = view;
        }

        @Override
        public void run() {

            // Runs off the UI thread. The bitmap is fetched here, and the view is updated through
            // runOnUiThread because views may only be changed on the main thread.
            final Bitmap bitmap = (Bitmap) getBitmapForImageView(name);
            act.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Views other than ImageView and LinearLayout are left unchanged.
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageBitmap(bitmap);
                    } else if (view instanceof LinearLayout) {
                        // setBackground exists only from API 16, so older versions use the earlier
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= 16) {
                            view.setBackground(new BitmapDrawable(act.getResources(), bitmap));
                        } else {
                            view.setBackgroundDrawable(new BitmapDrawable(act.getResources(), bitmap));
                        }
                    }
                }
            });
        }
    }
    //Print pages
    public void printZMLPage(final Context mContext, final View rootView, final String printJobName, final PrintCallback printCallback) throws MarkUpException {
        // The arguments are validated before the SDK check, so bad input throws even on devices
        // that cannot print.
        if (mContext == null) {
            throw new MarkUpException("Context value should not be null to print zml page.");
        }
        if (rootView == null) {
            throw new MarkUpException("View should not be null to print zml page.");
        }
        if (printJobName == null || printJobName.isEmpty()) {
            throw new MarkUpException("Print job name should not be null to print zml page.");
        }
        // The print framework needs API 19. Below that, only a toast is shown and printCallback is
        // never handed to an adapter.
        if (Build.VERSION.SDK_INT < 19) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.zml_error_printnotsupported), Toast.LENGTH_LONG).show();
        } else {
            PrintManager printManager = (PrintManager) mContext
                    .getSystemService(Context.PRINT_SERVICE);
            PrintAttributes.Builder mBuilder = new PrintAttributes.Builder();
            // The print job is given ISO A4 as its default media size.
            mBuilder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
            // rootView must be a ViewGroup, or this cast throws ClassCastException.
            ZMLPagePrintDocumentAdapter mPrintAdapter = new ZMLPagePrintDocumentAdapter(mContext, (ViewGroup) rootView, isCardView());
            mPrintAdapter.setPrintJobName(printJobName);
            mPrintAdapter.setPrintCallback(printCallback);
            printManager.print(printJobName,
                    mPrintAdapter, mBuilder.build());

        }
    }

}
