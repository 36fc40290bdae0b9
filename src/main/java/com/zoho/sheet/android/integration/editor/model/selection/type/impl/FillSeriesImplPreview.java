/*
 * Computes the range for a fill-handle gesture and records it in the sheet's ActiveInfo. Type 0
 * takes the active range as the fill and fixes it in the shared RangePredictorPreview. Type 1
 * fixes the current fill and predicts a range from the touch point. Type 2 reshapes the selection
 * with the given id as the touch point moves. Type 3 does the same, then records the fill with a
 * direction and size taken from hitZone and writes the selection back. Step 1 needs a fill
 * recorded earlier, and step 3 reads the predictor's fixed range, which steps 0 and 1 set.
 */
package com.zoho.sheet.android.integration.editor.model.selection.type.impl;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.selection.RangePredictorPreview;
import com.zoho.sheet.android.integration.editor.model.selection.type.SelectionPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class FillSeriesImplPreview implements SelectionPreview
{
    private final static String TAG = FillSeriesImplPreview.class.getSimpleName();
    /**
     * Shared across calls, so the fixed range set during fill or start is read back on stop.
     */
    RangePredictorPreview rangePredictor;
    int tapType;

    public FillSeriesImplPreview(FreezeCellsInfoPreview freezeInfo,int tapType) {
        this.tapType = tapType;
        this.rangePredictor =  new RangePredictorPreview(tapType,true,freezeInfo);

    }

    @Override
    public RangePreview getRange(SheetPreview sheet, CustomSelectionBoxPreview helper, Integer id, float x, float y, int hitZone, int type) {
        // Returned as is for any type other than 0 to 3.
        RangePreview newRange = new RangeImplPreview(0,0,0,0);

        switch (type) {
            case 0:
                newRange = onFill(sheet);
                break;
            case 1:
                newRange = onStart(sheet, x, y, hitZone);
                break;
            case 2:
                newRange = onDrag(sheet, helper, id, x, y);
                break;
            case 3:
                newRange = onStop(sheet, helper, id, x, y, hitZone);
                break;
        }

        return newRange;
    }

    private RangePreview onFill(SheetPreview sheet) {
        ZSLoggerPreview.LOGD(TAG,"onFill ");
        // Needs an active range; with none, getProperty on null throws.
        RangePreview<SelectionPropsPreview> range = sheet.getActiveInfo().getActiveRange();
        sheet.getActiveInfo().addFill(range,range.getProperty().getId(),range.getProperty().getType(),0);
        rangePredictor.setFixedRange(sheet,range);
        sheet.getActiveInfo().addFill(range,range.getProperty().getId(),range.getProperty().getType(),-1);
        return range;
    }

    private RangePreview onStart(SheetPreview sheet, float x, float y, int hitZone) {

        // Gets a copy of the stored fill, or null if none was recorded, in which case getProperty
        // below throws.
        RangePreview<SelectionPropsPreview> curRange = sheet.getActiveInfo().getFillRange();
        RangePreview curFixed;
        rangePredictor.setFixedRange(sheet,curRange);
        ZSLoggerPreview.LOGD(TAG,"onStart "+hitZone+" "+curRange);
        curFixed = rangePredictor.getRange(sheet,x,y,hitZone,curRange);
        RangePreview fix = new RangeImplPreview(curFixed.getStartRow(), curFixed.getStartCol(), curFixed.getEndRow(), curFixed.getEndCol());
        // Only the bounds come from the prediction; the props of the fill copy carry over.
        fix.setProperty(curRange.getProperty());
        return fix;
    }

    private RangePreview onDrag(SheetPreview sheet, CustomSelectionBoxPreview helper, Integer id, float x, float y) {

        // Gets a copy, and the id must name a listed selection.
        RangePreview currentRange = sheet.getActiveInfo().getRange(id);
        RangePreview newRange = rangePredictor.modify(sheet,helper,x,y,currentRange);
        RangePreview rng = new RangeImplPreview(newRange.getStartRow(),newRange.getStartCol(),newRange.getEndRow(),newRange.getEndCol());
        rng.setProperty(currentRange.getProperty());
        // Written back under the same id, so the listed entry is updated in place and becomes the
        // active range.
        sheet.getActiveInfo().addSelection(rng,((SelectionPropsPreview)rng.getProperty()).getId(),((SelectionPropsPreview)rng.getProperty()).getType());
        return rng;
    }

    private RangePreview onStop(SheetPreview sheet, CustomSelectionBoxPreview helper, Integer id, float x, float y, int hitZone) {

        RangePreview currentRange = sheet.getActiveInfo().getRange(id);

        RangePreview<SelectionPropsPreview> fixed = rangePredictor.getFixedRange();
        RangePreview newRange = rangePredictor.modify(sheet,helper,x,y,currentRange);
        RangePreview rng = new RangeImplPreview(newRange.getStartRow(),newRange.getStartCol(),newRange.getEndRow(),newRange.getEndCol());
        rng.setProperty(currentRange.getProperty());
        String type;
        int curSize;
        // Hit zones 5 and 1 measure rows, and 7 and 3 measure columns. For example, if getRowSpan
        // returns 2, a downward drag records size 3. Any other zone records an empty type and size
        // 0.
        switch (hitZone) {
            case 5:
                curSize = 1 + fixed.getRowSpan();
                type = "TO_BOTTOM";
                break;
            case 1:
                curSize = 1 + fixed.getRowSpan();
                type = "TO_TOP";
                break;
            case 7:
                curSize = 1 + fixed.getColSpan();
                type = "TO_LEFT";
                break;
            case 3:
                curSize = 1 + fixed.getColSpan();
                type = "TO_RIGHT";
                break;
            default:
                curSize = 0;
                type = "";
                break;

        }
        // With ActiveInfoImplPreview, addFill keeps rng itself and gives it new props with the
        // direction as the type. As a result, the extension below also reshapes the stored fill,
        // and the selection is saved with the direction as its type.
        sheet.getActiveInfo().addFill(rng,((SelectionPropsPreview)rng.getProperty()).getId(),type,curSize);
        if(tapType == 0) {
            // For tap type 0 only, the bounds are replaced by the sheet's extended range for them.
            RangePreview rangeToBeAdded = sheet.getExtendedRange(rng.getStartRow(), rng.getStartCol(), rng.getEndRow(), rng.getEndCol());
            rng.setStartRow(rangeToBeAdded.getStartRow());
            rng.setStartCol(rangeToBeAdded.getStartCol());
            rng.setEndRow(rangeToBeAdded.getEndRow());
            rng.setEndCol(rangeToBeAdded.getEndCol());
        }
        sheet.getActiveInfo().addSelection(rng,((SelectionPropsPreview)rng.getProperty()).getId(),((SelectionPropsPreview)rng.getProperty()).getType());
        ZSLoggerPreview.LOGD(TAG,"onStop "+rng);
        return rng;
    }

}
