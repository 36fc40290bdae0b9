/*
 * Keeps the grid's selection-box views: a list of boxes, a cell-edit box and an optional
 * copy-paste box. updateSelectionBoxArray and updateFormulaSelectionArray rebuild the list, either
 * from the current sheet's active info or from formula spans. refreshAllSelectionBox pushes fresh
 * ranges into the boxes that already exist, and updateAllSelectionBoxView only redraws them.
 * getSelectedSelectionBox hit-tests a touch against the list. Every range lookup goes through
 * sheetDetails.getCurrentSheet(), and the copy-paste box is only touched while
 * isCopyPasteSelectionBoxEnabled is set.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import android.content.Context;
import android.view.View;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.EditableSpanPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.SpanPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;

public class SelectionBoxHolderPreview {
    CustomSelectionBoxPreview selectionBox;
    CustomSelectionBoxPreview copyPasteSelectionBox;
    /**
     * Both update methods replace this with a new list, so a reference taken from
     * getSelectionBoxArray before a rebuild no longer sees later changes.
     */
    ArrayList<CustomSelectionBoxPreview> selectionBoxArray;
    CustomSelectionBoxPreview cellEditSelectionBox;
    Context context;
    SheetDetailsPreview sheetDetails;
    /**
     * addCopyPasteBox sets this and removeCopyPasteBox clears it together with the box, so both
     * must hold before the copy-paste box is refreshed or redrawn.
     */
    boolean isCopyPasteSelectionBoxEnabled = false;

    public SelectionBoxHolderPreview(Context context, SheetDetailsPreview sheetDetails){
        this.context = context;
        this.sheetDetails = sheetDetails;
        selectionBoxArray = new ArrayList<>();
    }

    /**
     * Gives the box this holder's sheetDetails before listing it; duplicates are not checked, so
     * adding one box twice lists it twice.
     */
    public void addSelectionBoxView(CustomSelectionBoxPreview selection){
        selection.setSheetDetailsListner(sheetDetails);
        selectionBoxArray.add(selection);
    }
    /**
     * ArrayList.remove(Object) drops only the first equal entry.
     */
    public void removeSelectionBoxView(CustomSelectionBoxPreview selection){
        selectionBoxArray.remove(selection);
    }
    /**
     * Returns the first box in list order that is touchable, visible and accepts the point in
     * onDown, or null if none does. The cell-edit and copy-paste boxes are searched only if they
     * were also added to the list.
     */
    public CustomSelectionBoxPreview getSelectedSelectionBox(float x, float y){
        CustomSelectionBoxPreview selectionBoxPreview = null;
        for(int i = 0;i<getSelectionBoxArray().size();i++){
            // The cast is needed because getSelectionBoxArray returns a raw ArrayList.
            CustomSelectionBoxPreview selection = (CustomSelectionBoxPreview) getSelectionBoxArray().get(i);
            if (selection.getIsTouchable() && selection.getVisibility() == View.VISIBLE && selection.onDown(x, y)) {
                selectionBoxPreview = selection;
                break;
            }
        }
        return selectionBoxPreview;
    }
    /**
     * Redraws from each box's stored bounds without re-reading any range; refreshAllSelectionBox
     * does the re-reading.
     */
    public void updateAllSelectionBoxView(){
        for(int i = 0;i<selectionBoxArray.size();i++){
            CustomSelectionBoxPreview selection = selectionBoxArray.get(i);
            selection.updateSelectionView();
        }
        if(cellEditSelectionBox != null){
            cellEditSelectionBox.updateSelectionView();
        }
        if(copyPasteSelectionBox != null && isCopyPasteSelectionBoxEnabled){
            copyPasteSelectionBox.updateSelectionView();
        }
    }
    /**
     * Updates existing boxes in place and creates none; a box whose source range is null keeps its
     * previous bounds.
     */
    public void refreshAllSelectionBox(int row,int col){
        if(cellEditSelectionBox != null) {
            RangePreview<SelectionPropsPreview> activeCellRangeDetailedCell = sheetDetails.getCurrentSheet().getActiveInfo().getActiveCellRange();
            if (activeCellRangeDetailedCell != null) {
                cellEditSelectionBox.updateSelectionBox(activeCellRangeDetailedCell.getStartRow(), activeCellRangeDetailedCell.getEndRow(), activeCellRangeDetailedCell.getStartCol(), activeCellRangeDetailedCell.getEndCol());
            }
        }
        for(int i = 0;i<selectionBoxArray.size();i++){
            CustomSelectionBoxPreview selection = selectionBoxArray.get(i);
            // The box type string picks the source range: "Selection" uses the active range and
            // "fill_series" uses the fill range. Boxes of any other type, such as formula span
            // boxes, are left as they are.
            if(selection.getSelectionBoxType().equals("Selection")) {
                RangePreview<SelectionPropsPreview> activeRange = sheetDetails.getCurrentSheet().getActiveInfo().getActiveRange();
                ZSLoggerPreview.LOGD("movenext", "refreshAllSelectionBox " + activeRange);
                if (activeRange != null) {
                    selection.updateSelectionBox(activeRange.getStartRow(), activeRange.getEndRow(), activeRange.getStartCol(), activeRange.getEndCol());
                }
            }else if(selection.getSelectionBoxType().equals("fill_series")) {
                RangePreview<SelectionPropsPreview> fillRange = sheetDetails.getCurrentSheet().getActiveInfo().getFillRange();
                if (fillRange != null) {
                    selection.updateSelectionBox(fillRange.getStartRow(), fillRange.getEndRow(), fillRange.getStartCol(), fillRange.getEndCol());
                }
            }
        }
        if(copyPasteSelectionBox != null && isCopyPasteSelectionBoxEnabled) {
            // The copy-paste box is refitted to the extended range of its own current bounds. Note
            // the argument order here is startRow, startCol, endRow, endCol, while
            // updateSelectionBox takes startRow, endRow, startCol, endCol.
            RangePreview range = sheetDetails.getCurrentSheet().getExtendedRange(copyPasteSelectionBox.startRow, copyPasteSelectionBox.startCol,
                    copyPasteSelectionBox.endRow, copyPasteSelectionBox.endCol);
            if (range != null) {
                copyPasteSelectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
            }
        }
    }
    public ArrayList getSelectionBoxArray(){
        return selectionBoxArray;
    }
    /**
     * Holds the last box built by updateSelectionBoxArray or updateFormulaSelectionArray; null
     * before either has run.
     */
    public CustomSelectionBoxPreview getSelectionBoxView(){
        return selectionBox;
    }
    /**
     * The new box is not added to the list, and a null range leaves it with whatever bounds the
     * constructor gives.
     */
    public CustomSelectionBoxPreview createSelectionBox(RangePreview rangePreview, String type){
        CustomSelectionBoxPreview selectionBoxPreview = new CustomSelectionBoxPreview(context,type);
        selectionBoxPreview.setSheetDetailsListner(sheetDetails);
        if(rangePreview!=null) {
            int startRow = rangePreview.getStartRow();
            int endRow = rangePreview.getEndRow();
            int startCol = rangePreview.getStartCol();
            int endCol = rangePreview.getEndCol();

            selectionBoxPreview.updateSelectionBox(startRow, endRow, startCol, endCol);
        }
        return selectionBoxPreview;
    }
    /**
     * Leaves exactly one box in the list, and a fill range takes priority over the active range.
     * Without a fill range the active range must be non-null, or getProperty() throws.
     */
    public void updateSelectionBoxArray(){
        selectionBoxArray = new ArrayList<>();
        SheetPreview currentSheet = sheetDetails.getCurrentSheet();
        if(currentSheet.getActiveInfo().getFillRange() != null) {
            RangePreview<SelectionPropsPreview> fillRange = currentSheet.getActiveInfo().getFillRange();
            selectionBox = new CustomSelectionBoxPreview(context, "fill_series");
            selectionBox.setSheetDetailsListner(sheetDetails);
            selectionBox.setRangeId(fillRange.getProperty().getId());
            selectionBox.updateSelectionBox(fillRange.getStartRow(), fillRange.getEndRow(), fillRange.getStartCol(), fillRange.getEndCol());
            selectionBoxArray.add(selectionBox);
        }else {
            RangePreview<SelectionPropsPreview> activeRange = currentSheet.getActiveInfo().getActiveRange();
            selectionBox = new CustomSelectionBoxPreview(context, "Selection");
            selectionBox.setSheetDetailsListner(sheetDetails);
            selectionBox.setRangeId(activeRange.getProperty().getId());
            // The codes are 0 for a plain range, 2 for columns, 1 for rows and 4 for both. Later
            // checks overwrite earlier ones, so a range that is both column and row goes 2, then
            // 1, then 4.
            int selectionType = 0;
            if(activeRange.isCol())
                selectionType = 2;

            if(activeRange.isRow())
                selectionType = 1;

            if(activeRange.isCol() && activeRange.isRow())
                selectionType = 4;

            selectionBox.setSelectionType(selectionType);
            selectionBox.updateSelectionBox(activeRange.getStartRow(), activeRange.getEndRow(), activeRange.getStartCol(), activeRange.getEndCol());
            selectionBoxArray.add(selectionBox);
        }
        // As in refreshAllSelectionBox, the box keeps its bounds when the extended range is null.
        if(copyPasteSelectionBox != null && isCopyPasteSelectionBoxEnabled) {
            RangePreview range = sheetDetails.getCurrentSheet().getExtendedRange(copyPasteSelectionBox.startRow, copyPasteSelectionBox.startCol,
                    copyPasteSelectionBox.endRow, copyPasteSelectionBox.endCol);
            if (range != null) {
                copyPasteSelectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
            }
        }
    }
    /**
     * Rebuilds the list from formula reference spans, reusing each span's own box and resizing it
     * to the span's range. Spans whose sheet id differs from the current sheet's associated name
     * are skipped, and selectionBox ends up as the last box added.
     */
    public void updateFormulaSelectionArray(List<SpanPreview> spans, EditableSpanPreview editableSpan){
        selectionBoxArray = new ArrayList<>();
        SheetPreview currentSheet = sheetDetails.getCurrentSheet();
        for(SpanPreview span : spans) {
            if (currentSheet.getAssociatedName().equals(span.getSheetId())){
                selectionBox = span.getSelectionBox();
                selectionBox.setRangeId(span.getRange().getProperty().getId());
                com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview range = span.getRange();
                selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
                selectionBoxArray.add(selectionBox);
            }
        }
        // The editable span is added only if its box is visible and on the current sheet. Being
        // appended last, it is the last one tested by getSelectedSelectionBox when boxes overlap.
        if(editableSpan != null && editableSpan.getSelectionBox().getVisibility() == View.VISIBLE
                && currentSheet.getAssociatedName().equals(editableSpan.getSheetId())) {
            selectionBox = editableSpan.getSelectionBox();
            selectionBox.setRangeId(editableSpan.getRange().getProperty().getId());
            RangePreview range = editableSpan.getRange();
            selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
            selectionBoxArray.add(selectionBox);
        }
    }
    /**
     * Replaces any earlier copy-paste box. The box is created with type "CopyPaste", the caller's
     * type goes into the view tag, and the selection type is copied from getSelectionBoxView(). An
     * update method must therefore have set selectionBox first, or this throws a
     * NullPointerException.
     */
    public void addCopyPasteBox(RangePreview range,String type){
        removeCopyPasteBox();
        copyPasteSelectionBox = createSelectionBox(range, "CopyPaste");
        copyPasteSelectionBox.setSelectionType(getSelectionBoxView().getSelectionType());
        copyPasteSelectionBox.setSheetDetailsListner(sheetDetails);
        copyPasteSelectionBox.setTag(type);
        isCopyPasteSelectionBoxEnabled = true;
    }
    /**
     * Drops only this holder's reference; the box is not removed from the list or from any parent
     * view.
     */
    public void removeCopyPasteBox(){
        copyPasteSelectionBox = null;
        isCopyPasteSelectionBoxEnabled = false;
    }
    public CustomSelectionBoxPreview getCopyPasteBox(){
        return copyPasteSelectionBox;
    }
    public CustomSelectionBoxPreview getCellEditSelectionBox(){
        return cellEditSelectionBox;
    }
}
