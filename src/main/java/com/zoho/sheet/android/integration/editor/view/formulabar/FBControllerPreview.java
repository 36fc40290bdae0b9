/*
 * Declares the operations the editor uses to drive the formula bar. They cover focus and edit-mode
 * queries, moving to neighbouring cells with a Shift flag, and filling the bar from a sheet and
 * range. A separate dummy formula view can be enabled, filled or switched off. Lifecycle hooks
 * take a DataFragmentPreview, and a Bundle where state is saved or restored.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zoho.sheet.android.integration.doclisting.DataFragmentPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.FormulaBarViewPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.SpanPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;

import java.util.List;

public interface FBControllerPreview {
    void clearFocus();
    List<SpanPreview> getArguments();
    void notifyNewCellEditRange(RangePreview range);
    boolean dispatchOnTapToFormulabar(SheetPreview sheet, CustomSelectionBoxPreview selectionBox,
                                      RangePreview<SelectionPropsPreview> activeCellRange, int row);
    void dismissTypeAhead();
    boolean isInFormulaEditMode();
    void enterEditModeOnTyping(String content);
    /**
     * The four move methods take whether Shift is held and return a boolean to the caller.
     */
    boolean moveToNextCellRight(boolean isShiftPressed);
    boolean moveToAdjacentCellLeft(boolean isShiftPressed);
    boolean moveToAdjacentCellUp(boolean isShiftPressed);
    boolean moveToAdjacentCellDown(boolean isShiftPressed);
    TextView getDummyFormulaView();
    void submitAction();
    void setDummyFormulabarEnabled(boolean enabled);
    void onResume(DataFragmentPreview dataFragmentPreview);
    /**
     * saveState and restoreState both receive the DataFragmentPreview alongside the outgoing or
     * incoming Bundle.
     */
    void saveState(DataFragmentPreview dataFragment, Bundle outState);
    void restoreState(DataFragmentPreview dataFragment, Bundle savedInstanceState);
    /**
     * Receives the standard Android activity result triple: request code, result code and the
     * returned Intent.
     */
    void receivedActivityResult(int requestCode, int resultCode, Intent data);
    void updateEditingStatus();
    void setFormulabarEventListener(FormulaBarViewPreview.FormulaBarEventListener formulaBarEventListener);
    void setFormulabarContent(SheetPreview sheetPreview, RangePreview<SelectionPropsPreview> range);
    void switchOffDummyFormulabar(boolean status);
    boolean isDummyFormulaBarSwitchedOff();
    void notifySheetListChanged();
    void onDoubleTapped();
    void onSelectionBoxDragged(SheetPreview sheetPreview, CustomSelectionBoxPreview selectionBox,
                               RangePreview<SelectionPropsPreview> activeCellRange, int source);
    void setDummyFormulabarContent(SheetPreview activeSheet, RangePreview<SelectionPropsPreview> copiedCellRange);
    void updateFormularBarContent(WorkbookPreview workbook);
    void onPause(DataFragmentPreview dataFragmentPreview);
    void updateActiveCellEditRange(RangePreview<SelectionPropsPreview> copiedCellRange);
    FormulaBarViewPreview getFormulaView();
}
