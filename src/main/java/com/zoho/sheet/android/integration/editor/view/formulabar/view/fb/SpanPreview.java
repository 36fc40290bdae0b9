/*
 * Renders a formula-bar argument as a rounded, colored box with its text drawn on top, and keeps a
 * grid selection box in step with the sheet range the text names. The constructor creates the
 * selection box, applies colors through onTypeChanged and setSelected, and measures the width
 * through setText. The height is fixed later by getDrawable from the formula bar's font metrics.
 * onSpanAdded, onSpanChanged and onSpanRemoved adjust a static span counter on
 * FormulaBarViewPreview, move the optional TextView and the selection box, and on removal detach
 * the box unless preserveSelectionBox was called. When argtype is 2, the drawable collapses to
 * zero size and no text is drawn.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.regex.Matcher;

/**
 * As a DynamicDrawableSpan, the characters under the span are replaced by the GradientDrawable
 * from getDrawable, and draw then paints displayText over it.
 */
public class SpanPreview extends DynamicDrawableSpan implements CellReferencePreview{

    static String TAG = "FormulaView";
    /**
     * Set by invalidateDrawable as the measured text width plus padding, and reused by
     * getDrawable.
     */
    float boxWidth;
    /**
     * Assigned only in getDrawable, so it is 0 until the first getDrawable and invalidateDrawable
     * sizes the box with zero height before then.
     */
    float boxHeight;
    /**
     * Twice the arg_content_padding dimension, and draw offsets the text by half of it. For
     * example, a 4px dimension gives padding 8, a 40px text gives a 48px box, and the text starts
     * at x+4.
     */
    float padding;
    GradientDrawable drawableBg;
    TextPaint textPaint = new TextPaint();

    /**
     * Set through the CellReferencePreview setters and copied as-is by from(); nothing in this
     * class reads them.
     */
    boolean isStartRowReference = false, isStartColReference = false, isEndRowReference = false, isEndColReference = false;
    String displayText;
    private String text;
    private int argtype;
    private boolean selected;
    int spanColor;
    private int bgcolor, textcolor;
    private TextView view;
    private int startidx;
    private int endidx;
    private FormulaBarViewPreview formulabar;
    private CustomSelectionBoxPreview selectionBox;
    WRangePreview<SelectionPropsPreview> range;
    float textsize;
    /**
     * Filled by repositionView, where index 0 is x, 1 is y, 2 is width and 3 is height for the
     * TextView.
     */
    float[] location;
    boolean preserveSelectionBox = false;

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the span outside it.
     */
    private static int defaultSpannedProperty = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpanPreview(FormulaBarViewPreview formulabar, int startidx, int endidx, int argtype, boolean selected, int spanColor, String text) {
        this.formulabar = formulabar;
        this.startidx = startidx;
        this.endidx = endidx;
        // The box is created for every argtype; the tag lets code holding the box find this span
        // again.
        selectionBox = formulabar.getViewController().getGridController().createSelectionBox(null,"FormulaSelection");
        selectionBox.setTag(this);
        view = null;
        this.argtype = argtype;
        this.spanColor = spanColor;
        // drawableBg must exist before onTypeChanged and setSelected, which set its color, stroke,
        // size and bounds.
        drawableBg = new GradientDrawable();
        float cornderRadius = ColorGeneratorPreview.getInstance(formulabar.getContext().getApplicationContext()).getCornderRadius();
        drawableBg.setCornerRadius(cornderRadius);
        // onTypeChanged ends by calling setSelected with the field still false, and the next line
        // then applies the requested state.
        onTypeChanged();
        setSelected(selected);
        // Padding and the text size chosen in setSelected must both be set before setText, because
        // invalidateDrawable measures with them.
        padding = formulabar.getContext().getResources().getDimension(R.dimen.arg_content_padding) * 2f;
        setText(text);
        textPaint.setAntiAlias(true);
    }

    public static int getDefaultSpannedProperty() {
        return defaultSpannedProperty;
    }

    /**
     * Picks the background and text colors for the state and argtype, with unselected text taking
     * spanColor itself. It then pushes them to the optional view, the drawable (stroked in
     * spanColor) and textPaint.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            bgcolor = UtilPreview.getBgSelectedColor(formulabar.getContext(), spanColor, argtype);
            textcolor = UtilPreview.getTextSelectedColor(spanColor, argtype);
        } else {
            bgcolor = UtilPreview.getBgUnselectedColor(formulabar.getContext(), spanColor, argtype);
            UtilPreview.getTextUnselectedColor(spanColor, argtype);
            textcolor = spanColor;
        }
        ZSLoggerPreview.LOGD("colorcheck","getTextSelectedColor "+spanColor+" "+textcolor+" "+ Color.parseColor("#FFFFFF"));

        if (view != null) {
            view.setBackground(drawableBg);
            view.setTextColor(textcolor);
        }
        if(selectionBox != null) {
            selectionBox.setColor(spanColor);
        }

        drawableBg.setColor(bgcolor);
        drawableBg.setStroke(ColorGeneratorPreview.getInstance(formulabar.getContext()).getStrokeWidth(), spanColor);
        textPaint.setColor(textcolor);
        // argtype 2 uses the formula bar's normal text size and the others use the span size, and
        // invalidateDrawable measures with this paint.
        textPaint.setTextSize((argtype == 2) ? formulabar.getTextSize() : formulabar.getSpanTextSize());
        // Each deselect, including the ones made during construction, asks the formula bar's
        // listener to dismiss the argument menu.
        if (!selected){
            formulabar.argClickedTwiceListener.dismissArgumentMenu();
        }
    }

    @Override
    public Drawable getDrawable() {
        ZSLoggerPreview.LOGD(TAG, "drawtest drawtest drawtest getDrawable ");
        try {
            // this is how we can determine the height of textline
            float height = formulabar.getPaint().getFontMetrics().bottom - formulabar.getPaint().getFontMetrics().top;
            // Rounded so the box height is a whole pixel and matches what setSize stores.
            height = Math.round(height);
            boxHeight = height;
            // The width is whatever invalidateDrawable last measured, and argtype 2 stays collapsed
            // at zero size. Bounds follow the intrinsic size just set, so the two stay in step.
            setDrawableSize(argtype == 2 ? 0 : boxWidth, argtype == 2 ? 0 : height);
            // Now update the bounds of background based on the drawable
            drawableBg.setBounds(0, 0, drawableBg.getIntrinsicWidth(), drawableBg.getIntrinsicHeight());
            return drawableBg;
        } catch (Exception e) {
            // On any exception the stack trace is printed and null is returned instead of a
            // drawable.
            e.printStackTrace();
        }
        return null;
    }

    private void setDrawableSize(float width, float height) {
        this.drawableBg.setSize(Math.round(width), Math.round(height));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // super.draw paints the background drawable at x, and the text is then drawn at baseline
        // y, inset by half the padding.
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        ZSLoggerPreview.LOGD(TAG, "drawtest drawtest drawtest " + text + " " + start + " " + end + " x=" + x + " y=" + y);
        ZSLoggerPreview.LOGD(TAG, "drawtest drawtest drawtest drawing " + displayText);
        if (argtype != 2)
            canvas.drawText(displayText, x + padding / 2f, y, textPaint);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ZSLoggerPreview.LOGD(TAG, "updateDrawState ");
        // The paint gets the same color and text size that setSelected uses for textPaint, and the
        // size is kept in textsize.
        ds.setColor(textcolor);
        textsize = (argtype == 2) ? formulabar.getTextSize() : formulabar.getSpanTextSize();
        ds.setTextSize(textsize);
    }

    public void onSpanAdded() {
        // The counter is static and shared by every span, and onSpanRemoved decrements it.
        FormulaBarViewPreview.approximateSpansPresent++;
        ZSLoggerPreview.LOGE(TAG, "onSpanAdded" + displayText);
    }

    /**
     * Works only when argtype is non-zero, and the whole text must match simple_sheet_range. range
     * must already be set through setRange, because it is applied to the box and its sheet id is
     * compared.
     */
    public void setupSelectionBox() {
        if (argtype != 0){
            ZSLoggerPreview.LOGD(TAG, "setupSelectionBox: text " + text);
            Matcher matcher = UtilPreview.simple_sheet_range.matcher(text);
            if (matcher.matches()) {
                String group = matcher.group(1);
                ZSLoggerPreview.LOGD(TAG, "setupSelectionBox: group " + group);
                UtilPreview.applyRangeToSelectionBox(range, formulabar.getResourceId(), selectionBox);
                selectionBox.setTag(this);
                try {
                    // The box joins the grid only when the workbook's active sheet is the range's
                    // sheet, and otherwise it is taken off.
                    if (ZSheetContainerPreview.getWorkbook(formulabar.getResourceId()).getActiveSheet().getAssociatedName().equals(range.getSheetId())) {
                        ZSLoggerPreview.LOGD(TAG, "setupSelectionBox adding selection box");
                        formulabar.getViewController().getGridController().addSelectionBoxView(selectionBox);
                    } else {
                        formulabar.getViewController().getGridController().removeSelectionBoxView(selectionBox);
                    }
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }
                formulabar.getViewController().getGridController().updateGridPaint();
                ZSLoggerPreview.LOGD(TAG, "setupSelectionBox: selection box created and added " + selectionBox);
                // The span is selected again when it is the formula bar's active argument or was
                // already selected, and is deselected otherwise.
                if (formulabar.getActiveArg() == this || selected){
                    setSelected(true);
                }else{
                    setSelected(false);
                }
            }
            // Visibility follows focus even when the text did not match.
            if(formulabar.isFocused()){
                selectionBox.setVisibility(View.VISIBLE);
            }else{
                selectionBox.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Marks the span so that onSpanRemoved leaves the selection box on the grid and in the
     * workbook. It returns this so the call can be chained.
     */
    public SpanPreview preserveSelectionBox() {
        this.preserveSelectionBox = true;
        return this;
    }

    public void onSpanRemoved() {
        FormulaBarViewPreview.approximateSpansPresent--;
        Log.e(TAG, "Span onSpanRemoved: " + text);
        // The TextView is detached from its parent and dropped, so the later null checks skip it.
        if (view != null) {
            if (view.getParent() != null){
                ZSLoggerPreview.LOGD(TAG, "onSpanRemoved: removing textview");
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
        }
        if (selectionBox != null && !preserveSelectionBox){
            ZSLoggerPreview.LOGD(TAG, "onSpanRemoved removing selecion box");
            formulabar.getViewController().getGridController().removeSelectionBoxView(selectionBox);
            formulabar.getViewController().getGridController().updateGridPaint();
            try {
                // The formula selection is removed by range id only for non-zero argtypes, the
                // same types that set up the box.
                if(argtype != 0){
                    ZSheetContainerPreview.getWorkbook(formulabar.getResourceId()).removeFormulaSelection(selectionBox.getRangeId());
                }
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
            // With the field null, setSelected and onFocusChange skip the box from then on.
            selectionBox = null;
        }
    }

    public void onSpanChanged() {
        Log.e(TAG, "onSpanChanged: Span " + text);
        repositionView(formulabar.getEditableText());
    }

    /**
     * Reads the span's current bounds back from the editable and resets text to displayText. It
     * then moves the optional TextView and checks the text against the range pattern.
     */
    public void repositionView(Editable editable) {
        ZSLoggerPreview.LOGE(TAG, "repositionView ");
        startidx = editable.getSpanStart(this);
        endidx = editable.getSpanEnd(this);
        text = displayText;
        if (view != null){
            if (argtype == 2)
                view.setVisibility(View.INVISIBLE);
            else
                view.setVisibility(View.VISIBLE);
            // The returned array gives the view's x, y, width and height from the span's character
            // range.
            location = UtilPreview.determineTextViewLocation(formulabar, startidx, endidx);
            view.setX(location[0]);
            view.setY(location[1]);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = (int) location[3];
            layoutParams.width = (int) location[2];
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            view.getParent().requestLayout();
            ZSLoggerPreview.LOGD(TAG, "repositionView updated textview");
        }
        if(argtype != 0){
            Matcher matcher = UtilPreview.simple_sheet_range.matcher(text);
            // Unlike setupSelectionBox, which needs the whole text to match, find() accepts the
            // pattern anywhere in the text.
            if (matcher.hitEnd() || matcher.find()) {
                if (selectionBox != null){
                    boolean updated = UtilPreview.updateSelectionBox(formulabar.getResourceId(), selectionBox, text);
                    formulabar.getViewController().getGridController().updateGridPaint();
                    ZSLoggerPreview.LOGD(TAG, "repositionView: selection box updated " + updated + " " + text);
                }
            } else {
                ZSLoggerPreview.LOGD(TAG, "repositionView matcher does not match " + text);
                // Text that no longer reads as a range loses its span here, and the formula bar's
                // lastAccessedSpan reference is cleared first.
                formulabar.lastAccessedSpan = null;
                editable.removeSpan(this);
            }
        }
    }

    /**
     * Keeps text and displayText equal and measures the width again, so a longer name widens the
     * box straight away.
     */
    public void setText(String text) {
        this.text = text;
        displayText = text;
        invalidateDrawable();
        if(view != null)
            view.setText(text);
    }

    public void invalidateDrawable() {
        // For example, a text measuring 52px with padding 8 gives boxWidth 60, and the height
        // stays at whatever boxHeight was last set to.
        boxWidth = textPaint.measureText(text) + padding;
        setDrawableSize(boxWidth, boxHeight);
        drawableBg.setBounds(0, 0, drawableBg.getIntrinsicWidth(), drawableBg.getIntrinsicHeight());
    }

    public void setRange(WRangePreview<SelectionPropsPreview> range) {
        this.range = range;
    }

    public void setStartidx(int startidx) {
        this.startidx = startidx;
    }

    public void setEndidx(int endidx) {
        this.endidx = endidx;
    }

    public boolean isSelected() {
        return selected;
    }

    public CustomSelectionBoxPreview getSelectionBox() {
        return selectionBox;
    }

    public void setSelectionBox(CustomSelectionBoxPreview selectionBox) {
        this.selectionBox = selectionBox;
    }

    public int getArgtype() {
        return argtype;
    }

    /**
     * Applies the new type's view visibility, drawable size and colors.
     */
    public void setArgtype(int argtype) {
        this.argtype = argtype;
        onTypeChanged();
    }

    /**
     * Only argtype 2 changes the drawable by zeroing its size and bounds; 0 and 1 just show the
     * view. The next invalidateDrawable or getDrawable resizes it.
     */
    private void onTypeChanged() {
        switch (argtype) {
            case 0:
            case 1:
                if (view != null){
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (view != null){
                    view.setVisibility(View.INVISIBLE);
                }
                setDrawableSize(0,0);
                drawableBg.setBounds(0, 0, 0, 0);
                break;
        }
        // Colors and text size depend on argtype, so they are applied again for the new type.
        setSelected(selected);
    }

    public void onFocusChange(boolean hasFocus) {
        if (selectionBox != null){
            // The box is shown only while the formula bar has focus, the same rule
            // setupSelectionBox uses.
            selectionBox.setVisibility( hasFocus ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public String getText() {
        return text;
    }

    public int getStartidx() {
        return startidx;
    }

    public int getEndidx() {
        return endidx;
    }

    public void setSpanColor(int color) {
        // The new color takes effect on the next setSelected, which is when the drawable, paint
        // and box are recolored.
        spanColor = color;
    }

    public WRangePreview<SelectionPropsPreview> getRange() {
        return range;
    }

    public String getSheetId() {
        // range is dereferenced directly, so setRange must have been called.
        return range.getSheetId();
    }

    public boolean isStartRowReference() {
        return isStartRowReference;
    }

    @Override
    public void setStartRowReference(boolean startRowReference) {
        isStartRowReference = startRowReference;
    }

    public boolean isStartColReference() {
        return isStartColReference;
    }

    @Override
    public void setStartColReference(boolean startColReference) {
        isStartColReference = startColReference;
    }

    public boolean isEndRowReference() {
        return isEndRowReference;
    }

    @Override
    public void setEndRowReference(boolean endRowReference) {
        isEndRowReference = endRowReference;
    }

    public boolean isEndColReference() {
        return isEndColReference;
    }

    @Override
    public void setEndColReference(boolean endColReference) {
        isEndColReference = endColReference;
    }

    public int getSpanColor() {
        return spanColor;
    }

    public FormulaBarViewPreview getFormulabar() {
        return formulabar;
    }
    /**
     * Builds a one-character span of argtype 1 at the original's start index, with the original's
     * text and color. The constructor's own selection box is replaced by the original's, so both
     * spans share one box and one range, and the four reference flags are copied.
     */
    public static SpanPreview from(EditableSpanPreview originalSpan, boolean selected) {
        SpanPreview span = new SpanPreview(originalSpan.getFormulabar(), originalSpan.getStartidx(), originalSpan.getStartidx() + 1, 1, selected, originalSpan.getSpanColor(), originalSpan.getText());
        span.setSelectionBox(originalSpan.getSelectionBox());
        span.setRange(originalSpan.getRange());
        span.isEndColReference = originalSpan.isEndColReference;
        span.isStartColReference = originalSpan.isStartColReference;
        span.isStartRowReference = originalSpan.isStartRowReference;
        span.isEndRowReference = originalSpan.isEndRowReference;
        return span;
    }
}
