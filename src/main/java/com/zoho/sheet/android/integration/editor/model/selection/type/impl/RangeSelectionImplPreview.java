/*
 * Turns touch steps into ordinary range selections, writing either to the sheet's ActiveInfo when
 * sheetSpecific is set or to the workbook's formula selections otherwise. Each call looks up the
 * workbook by rid; if that throws NullException, the stack trace is printed and null is returned.
 * A down or whole-sheet step starts a new selection under an id from IDGeneratorPreview.get, first
 * clearing earlier selections and flushing the generator unless accumulate is set. The start, drag
 * and stop steps then work on the selection named by the given id, through the shared
 * RangePredictorPreview.
 */
package com.zoho.sheet.android.integration.editor.model.selection.type.impl;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.selection.RangePredictorPreview;
import com.zoho.sheet.android.integration.editor.model.selection.type.SelectionPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.IDGeneratorPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class RangeSelectionImplPreview implements SelectionPreview
{
    /**
     * rid looks up the workbook. sheetId is passed as the last argument of addFormulaSelection
     * when a new selection is made, whereas drag and stop pass back the range's stored type.
     */
    String rid,sheetId;
    /**
     * Always true here; it is only handed to the predictor.
     */
    boolean considerMerge;
    RangePredictorPreview rangePredictor;
    boolean accumulate;
    boolean sheetSpecific;

    public RangeSelectionImplPreview(String rid, String sheetId, int highlightState, boolean accumulate, boolean sheetSpecific, FreezeCellsInfoPreview freezeInfo) {
        this.rid = rid;
        this.sheetId = sheetId;
        considerMerge = true;
        this.accumulate = accumulate;
        this.sheetSpecific = sheetSpecific;
        this.rangePredictor = new RangePredictorPreview(highlightState,considerMerge,freezeInfo);

    }

    @Override
    public RangePreview<SelectionPropsPreview> getRange(SheetPreview sheet, CustomSelectionBoxPreview helper, Integer id, float x, float y, int hitZone, int type) {

        WorkbookPreview workbook = null;
        try {
            workbook = ZSheetContainerPreview.getWorkbook(rid);
            RangePreview newRange = null;
            // Type codes: 0 is down, 1 start, 2 drag, 3 stop and 5 whole sheet; any other code
            // returns null.
            if (type == 0)
                newRange = onDown(workbook, sheet, x, y,accumulate);
            else if (type == 1)
                newRange = onStart(workbook, sheet, id, x, y, hitZone);
            else if (type == 2)
                newRange = onDrag(workbook, sheet, helper, id, x, y);
            else if (type == 3) {
                newRange = onStop(workbook, sheet, helper, id, x, y);

            } else if (type == 5) {
                newRange = onSheetSelect(workbook, sheet, accumulate);

            }
            return newRange;
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        // Reached only when the workbook lookup throws.
        return null;
    }

    private RangePreview<SelectionPropsPreview> onDown(WorkbookPreview workbook, SheetPreview sheet, float x, float y,boolean accumulated) {

        // Clears only this sheet's ranges when sheetSpecific is set, and otherwise every formula
        // selection in the workbook.
        if (!accumulated) {
            if(sheetSpecific)
                sheet.getActiveInfo().clearRanges();
            else
                workbook.clearAllFormulaSelection();
            IDGeneratorPreview.flush();
        }


        ZSLoggerPreview.LOGD(RangeSelectionImplPreview.class.getSimpleName(), "onTap: called");

        // A fresh tap has no hit zone (-1) and no current range.
        RangePreview rng1 = rangePredictor.getRange(sheet, x, y, -1, null);
        RangePreview rng = rangePredictor.getActiveCellRange(sheet);
        ZSLoggerPreview.LOGD(RangeSelectionImplPreview.class.getSimpleName(),"onDown "+rng1+" "+rng);
        if(sheetSpecific) {
            // With ActiveInfoImplPreview this is the stored entry, not a copy, and it becomes the
            // active range.
            rng1 = sheet.getActiveInfo().addSelection(rng1, IDGeneratorPreview.get(), "");
            sheet.setActiveCell(rng);
        }
        else
            rng1 = workbook.addFormulaSelection(rng1, IDGeneratorPreview.get(), sheetId);

        return rng1;
    }

    private RangePreview<SelectionPropsPreview> onStart(WorkbookPreview workbook, SheetPreview sheet, Integer id, float x, float y, int hitZone) {

        RangePreview curRange;
        // In the sheet case this gets a copy, and the id must be listed.
        if(sheetSpecific)
            curRange = sheet.getActiveInfo().getRange(id);
        else
            curRange = workbook.getRangeById(id);
        // The predicted range is discarded; onStart returns the stored range unchanged and changes
        // only the active cell.
        rangePredictor.getRange(sheet,x,y,hitZone,curRange);
        RangePreview activeCell = rangePredictor.getActiveCellRange(sheet);
        ZSLoggerPreview.LOGD(RangeSelectionImplPreview.class.getSimpleName(),"onStart: "+"curRange "+curRange+" "+"newRng "+curRange+" "+"activeCell "+activeCell);
        if(sheetSpecific)
            sheet.setActiveCell(activeCell);
        return curRange;
    }

    private RangePreview<SelectionPropsPreview> onDrag(WorkbookPreview workbook, SheetPreview sheet, CustomSelectionBoxPreview helper, Integer id, float x, float y) {

        RangePreview<SelectionPropsPreview> curRange;
        RangePreview<SelectionPropsPreview> rng;
        if(sheetSpecific)
            curRange = sheet.getActiveInfo().getRange(id);
        else
            curRange = workbook.getRangeById(id);
        // Id and type are read before modify, so the result is written back under the same id and
        // updates that selection in place.
        SelectionPropsPreview props = curRange.getProperty();
        RangePreview newRng = rangePredictor.modify(sheet,helper,x,y,curRange);
        ZSLoggerPreview.LOGD(RangeSelectionImplPreview.class.getSimpleName(),"onDrag: "+newRng+" id "+props.getId());
        RangePreview activeCell = rangePredictor.getActiveCellRange(sheet);
        // Only the sheet case moves the active cell during a drag; onStop does not touch it.
        if(sheetSpecific) {
            rng = sheet.getActiveInfo().addSelection(newRng, props.getId(), props.getType());
            sheet.setActiveCell(activeCell);
        }
        else
            rng = workbook.addFormulaSelection(newRng,props.getId(), props.getType());
        return rng;
    }

    private RangePreview<SelectionPropsPreview> onStop(WorkbookPreview workbook, SheetPreview sheet, CustomSelectionBoxPreview helper, Integer id, float x, float y) {

        RangePreview<SelectionPropsPreview> curRange;
        RangePreview<SelectionPropsPreview> rng;
        if(sheetSpecific)
            curRange = sheet.getActiveInfo().getRange(id);
        else
            curRange = workbook.getRangeById(id);
        SelectionPropsPreview props = curRange.getProperty();
        RangePreview newRng = rangePredictor.modify(sheet,helper,x,y,curRange);
        // Does the same write-back as onDrag, without moving the active cell.
        if(sheetSpecific)
            rng = sheet.getActiveInfo().addSelection(newRng,props.getId(),props.getType());
        else
            rng = workbook.addFormulaSelection(newRng,props.getId(),props.getType());
        return rng;
    }

    private RangePreview<SelectionPropsPreview> onSheetSelect(WorkbookPreview workbook, SheetPreview sheet, boolean accumulated) {

        if (!accumulated) {
            if(sheetSpecific)
                sheet.getActiveInfo().clearRanges();
            else
                workbook.clearAllFormulaSelection();
            IDGeneratorPreview.flush();
        }


        // The whole sheet spans rows 0 to 65535 and columns 0 to 255, that is 65536 rows by 256
        // columns, with the active cell at the top-left.
        RangeImplPreview sheetRangePreview = new RangeImplPreview<>(0,0,65535,255);
        RangePreview actCellRangePreview = new RangeImplPreview(0,0,0,0);
        RangePreview rng;
        if(sheetSpecific) {
            rng = sheet.getActiveInfo().addSelection(sheetRangePreview, IDGeneratorPreview.get(),"");
            sheet.setActiveCell(actCellRangePreview);
        }
        else
            rng = workbook.addFormulaSelection(sheetRangePreview, IDGeneratorPreview.get(),sheetId);

        return rng;
    }

}
