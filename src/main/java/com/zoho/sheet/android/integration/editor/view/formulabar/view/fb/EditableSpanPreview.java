/*
 * Colors one argument of the formula bar text and ties it to a selection box on the grid, which
 * the grid controller creates when the span is built. setupSelectionBox matches the span's text
 * against a simple sheet-range pattern, applies the stored range to the box and adds the box to
 * the grid only when that range is on the active sheet. When the text changes, onSpanChanged and
 * repositionView reread the span's bounds from the editable and push the text into the box.
 * onSpanRemoved removes the box and its workbook entry unless preserveSelectionBox was called
 * first, and from builds a new span that takes over an existing span's box.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.regex.Matcher;

/**
 * Foreground span for a formula argument that keeps a selection box on the grid in sync with its text.
 */

 public class EditableSpanPreview extends ForegroundColorSpan implements CellReferencePreview {
	
	
	private int textcolor;
	int spanColor;
	static String TAG = "FormulaView";
	private String text;
	
	float textsize;
	WRangePreview<SelectionPropsPreview> range;
	
	private FormulaBarViewPreview formulabar;          
	TextPaint textPaint = new TextPaint();
	
	String displayText;
	
	private int startidx,endidx;
	/**
	 * Returned by getDefaultSpannedProperty as the flag for attaching these spans; exclusive at
	 * both ends means text typed right at either edge stays outside the span.
	 */
	private static int defaultSpannedProperty = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
	boolean isStartRowReference=false, isStartColReference=false, isEndRowReference=false, isEndColReference=false;

	/**
	 * When true, onSpanRemoved leaves the selection box and its workbook entry in place, so
	 * another span can take them over.
	 */
	boolean preserveSelectionBox = false;
	
	private CustomSelectionBoxPreview selectionBox;

	
	public EditableSpanPreview(FormulaBarViewPreview barview, int startidx, int endidx, int argumentColor, String text){
		super(argumentColor);
		
		this.formulabar = barview;
		this.startidx = startidx;
		this.endidx = endidx;
		spanColor = argumentColor;
		setText(text);
		// The text paint color is derived from the argument color through UtilPreview rather than
		// used as is.
		textcolor = UtilPreview.getTextSelectedColor(spanColor, 2);

		selectionBox = formulabar.getViewController().getGridController().createSelectionBox(null,"FormulaSelection");

		selectionBox.setTag(this);
		if(selectionBox!=null)
			selectionBox.setColor(spanColor);
		textPaint.setColor(textcolor);
		textPaint.setTextSize(barview.getTextSize());
	}

	

	public static int getDefaultSpannedProperty() {
		return defaultSpannedProperty;
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(textcolor);
		// The size is reread from the formula bar on every draw, so the span follows changes to
		// the bar's text size.
		textsize = formulabar.getTextSize();
		ds.setTextSize(textsize);
	}

	public void onSpanAdded() {
		// Paired with the decrement in onSpanRemoved to keep a shared count of the spans currently
		// attached.
		FormulaBarViewPreview.approximateSpansPresent++;
		ZSLoggerPreview.LOGE(TAG, "EditableSpan onSpanAdded called " + selectionBox);
	}
	
	public void setupSelectionBox(){
		ZSLoggerPreview.LOGD(TAG, "setupSelectionBox: text "+text);
		Matcher matcher = UtilPreview.simple_sheet_range.matcher(text);
		// The range must already be set through setRange. Nothing is applied to the box unless the
		// whole text matches the range pattern, but in either case the box's visibility below
		// follows whether the formula bar has focus.
		if(matcher .matches()){
			String group = matcher.group(1);
			ZSLoggerPreview.LOGD(TAG, "setupSelectionBox: group "+group);
			
			UtilPreview.applyRangeToSelectionBox(range, formulabar.getResourceId(), selectionBox);
			selectionBox.setTag(this);
			try {
				// the box is only shown on the grid when the range belongs to the active sheet
				if(ZSheetContainerPreview.getWorkbook(formulabar.getResourceId()).getActiveSheet().getAssociatedName().equals(range.getSheetId())){
					ZSLoggerPreview.LOGD(TAG, "setupSelectionBox adding selection box");
					formulabar.getViewController().getGridController().addSelectionBoxView(selectionBox);
				}
				else{
					formulabar.getViewController().getGridController().removeSelectionBoxView(selectionBox);
				}
			} catch (WorkbookPreview.NullException e) {
				e.printStackTrace();
			}
			formulabar.getViewController().getGridController().updateGridPaint();
			ZSLoggerPreview.LOGD(TAG, "setupSelectionBox: selection box created and added "+selectionBox);
		}		
		if(formulabar.isFocused())
			selectionBox.setVisibility(View.VISIBLE);
		else
			selectionBox.setVisibility(View.INVISIBLE);
	}
	
	public void onSpanRemoved() {
		FormulaBarViewPreview.approximateSpansPresent--;
		Log.e(TAG, "EditableSpan onSpanRemoved: "+text);
		if(selectionBox != null && !preserveSelectionBox){
			ZSLoggerPreview.LOGD(TAG, "onSpanRemoved removing selecion box - removing workbook entry");
			formulabar.getViewController().getGridController().removeSelectionBoxView(selectionBox);

			formulabar.getViewController().getGridController().updateGridPaint();
			try {
				ZSheetContainerPreview.getWorkbook(formulabar.getResourceId()).removeFormulaSelection(selectionBox.getRangeId());
			} catch (WorkbookPreview.NullException e) {
				e.printStackTrace();
			}
			// Clearing the reference makes repositionView skip updating a box that has been
			// removed.
			selectionBox = null;
		}
	}

	
	public void onSpanChanged(){
		Log.e(TAG, "onSpanChanged: EditableSpan "+text);
		repositionView(formulabar.getEditableText());
	}

	public void repositionView(Editable s){
		ZSLoggerPreview.LOGE(TAG, "repositionView ");
		startidx = s.getSpanStart(this);
		endidx = s.getSpanEnd(this);
		// text is reset from displayText, which setText keeps in step with it, before the box is
		// updated from that text.
		text = displayText;
		
		if(selectionBox!=null){
			boolean updateSelectionBox = UtilPreview.updateSelectionBox(formulabar.getResourceId(), selectionBox, text);
			formulabar.getViewController().getGridController().updateGridPaint();
			ZSLoggerPreview.LOGD(TAG, "repositionView: selection box updated "+updateSelectionBox+" "+text);
		}

	}
	
	public void setText(String text){
		this.text = text;
		displayText = text;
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
		
	
	public CustomSelectionBoxPreview getSelectionBox() {
		return selectionBox;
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
	
	public WRangePreview<SelectionPropsPreview> getRange() {
		return range;
	}

	/**
	 * Needs range to be set first; it is assigned only by setRange or by from.
	 */
	public String getSheetId(){
		return range.getSheetId();
	}
	
	@Override
	public void setStartRowReference(boolean bool) {
		this.isStartRowReference = bool;
	}
	
	@Override
	public void setStartColReference(boolean bool) {
		this.isStartColReference = bool;
	}
	
	@Override
	public void setEndRowReference(boolean bool) {
		this.isEndRowReference = bool;
	}
	
	@Override
	public void setEndColReference(boolean bool) {
		this.isEndColReference = bool;
	}
	
	public EditableSpanPreview preserveSelectionBox(){
		preserveSelectionBox = true;
		return this;
	}

	public int getSpanColor() {
		return spanColor;
	}
	
	public FormulaBarViewPreview getFormulabar() {
		return formulabar;
	}

	public static EditableSpanPreview from(SpanPreview span) {
		int start = span.getFormulabar().getText().getSpanStart(span);
		// The end index is the start plus the text length: a span starting at 5 with text A1:B2
		// gets end 10.
		EditableSpanPreview editableSpan = new EditableSpanPreview(span.getFormulabar(), start, start + span.getText().length(),span.getSpanColor(), span.getText());
		editableSpan.setRange(span.getRange());
		// Replaces the box the constructor just created with the source span's box, so both spans
		// refer to the same box.
		editableSpan.selectionBox = span.getSelectionBox();
		return editableSpan;
	}

	
}
