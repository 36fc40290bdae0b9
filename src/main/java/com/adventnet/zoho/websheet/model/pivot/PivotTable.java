/*
 * Models one pivot table: its name, total settings, source and target ranges, button cells and
 * ordered pivot fields. Address strings and buttons are set first, then init resolves them against
 * a Workbook into PivotCellRange objects. getFilterSortDetails walks the fields to build a JSON
 * summary of filters and non-manual sorts, keyed by each field's position within its orientation.
 * getPivotField finds a field by orientation and position, preferring pivotComponent's lists when
 * it is set. One clone makes a light copy without the component, and the other rebinds the copy to
 * a given workbook.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PivotTable implements Cloneable {
    
    public static final Logger LOGGER = Logger.getLogger(PivotTable.class.getName());
    private String name;
    private boolean subTotalON;
    private List<String> buttons = new ArrayList<>();
    private List<PivotCellRange> buttonRanges = new ArrayList<>();
    private List<PivotField> pivotFields = new ArrayList<>();
    /**
     * When non-null, getPivotField reads from this component's per-orientation lists instead of
     * pivotFields. The no-argument clone clears it, while clone(Workbook) clones it with the new
     * table as owner.
     */
    public PivotComponent pivotComponent;
    private PivotCellRange targetCellRange;
    private PivotCellRange sourceCellRange;
    private String targetRangeAddress;
    private String sourceRangeAddress;
    private String themeConstant = "3tc1";

    public enum GrandTotal {
        
        NONE,
        ROW,
        COLUMN,
        BOTH;
    }
    
    private GrandTotal grandTotal;
    private boolean oldVersion = false;

    public PivotTable(boolean isNew) {}

    /**
     * The range addresses must be set before this call, because both ranges are built from them.
     * Button ranges come from the current buttons list, so buttons must be added first.
     */
    public void init(Workbook workbook) throws Exception {
        this.setSourceCellRange(new PivotCellRange(workbook, sourceRangeAddress, null));
        this.setTargetCellRange(new PivotCellRange(workbook, targetRangeAddress, null));
        this.setButtonRanges(workbook);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GrandTotal getGrandTotal() {
        return this.grandTotal;
    }

    public void setGrandTotal(GrandTotal grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * Matching is exact and case-sensitive, and any other non-null value becomes NONE. A null
     * input leaves the field as it was, which is null if no setter has run.
     */
    public void setGrandTotalFromParser(String grandTotal) {
        if (grandTotal != null) {
            if ("row".equals(grandTotal)) {
                this.grandTotal = GrandTotal.ROW;
            }
            else if ("column".equals(grandTotal)) {
                this.grandTotal = GrandTotal.COLUMN;
            }
            else if ("both".equals(grandTotal)) {
                this.grandTotal = GrandTotal.BOTH;
            }
            else {
                this.grandTotal = GrandTotal.NONE;
            }
        }
    }

    public void setSourceRangeAddress(String sourceRangeAddress) {
        this.sourceRangeAddress = sourceRangeAddress;
    }

    public void setTargetRangeAddress(String targetRangeAddress) {
        this.targetRangeAddress = targetRangeAddress;
    }

    public List<String> getButtons() {
        return this.buttons;
    }

    public List<PivotCellRange> getButtonRanges() {
        return this.buttonRanges;
    }

    /**
     * Joins the names with single spaces and trims the trailing one, so ["A", "B"] gives "A B" and
     * an empty list gives "".
     */
    public String getButtonsAsString() {
        Iterator<String> bitr = buttons.iterator();
        String buttonStr = "";
        while (bitr.hasNext()) {
            String buttonName = bitr.next();
            buttonStr = buttonStr + buttonName + " ";
        }
        return buttonStr.trim();
    }

    public void addButton(String buttonName) {
        // Blank or whitespace-only names are dropped, but a kept name is stored untrimmed.
        if (!buttonName.trim().equals("")) {
            buttons.add(buttonName);
        }
    }

    /**
     * CellUtil.getSheetNameAndRef splits each button string into a sheet name and a cell
     * reference, and the button becomes a one-cell range on that sheet. An exception while
     * resolving one button skips only that button, so buttonRanges can be shorter than buttons and
     * their indexes need not line up.
     */
    private void setButtonRanges(Workbook workbook) {
        for (String b : buttons) {
            try {
                String sheetName = CellUtil.getSheetNameAndRef(b)[0];
                String ref = CellUtil.getSheetNameAndRef(b)[1];
                int c = CellUtil.getColumn(ref);
                int r = CellUtil.getRow(ref);
                PivotCellRange range = new PivotCellRange(workbook.getSheet(sheetName), r, c, r, c);
                this.addButtonRange(range);
            }
            catch (Exception ex) {}
        }
    }

    public void addButtonRange(PivotCellRange range) {
        buttonRanges.add(range);
    }

    public PivotCellRange getSourceCellRange() {
        return this.sourceCellRange;
    }

    public void setSourceCellRange(PivotCellRange sourceCellRange) {
        this.sourceCellRange = sourceCellRange;
    }

    public PivotCellRange getTargetCellRange() {
        return this.targetCellRange;
    }

    public void setTargetCellRange(PivotCellRange targetCellRange) {
        this.targetCellRange = targetCellRange;
    }

    public List<PivotField> getPivotFields() {
        return this.pivotFields;
    }

    public void addPivotField(PivotField pivotField) {
        pivotFields.add(pivotField);
    }

    public String getThemeConstant() {
        return this.themeConstant;
    }

    public void setThemeConstant(String themeConstant) {
        this.themeConstant = themeConstant;
    }

    public boolean isSubTotalON() {
        return subTotalON;
    }

    public void setSubTotalON(boolean subTotalON) {
        this.subTotalON = subTotalON;
    }

    public void setApplicationData(String data) {}

    public void setIdentifyCatagories(boolean autoFormat) {}

    public void setIgnoreEmptyRows(boolean ignoreEmptyRows) {}

    public boolean isOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(boolean oldVersion) {
        this.oldVersion = oldVersion;
    }

    /**
     * Returns {"pfd": filters, "psd": sorts}. A field with colIndex -1 is skipped and advances no
     * counter. PAGE, ROW and COLUMN fields each take the next value of their own counter, starting
     * at 0, as "hidx", so fields ROW a, COLUMN b, ROW c get 0, 0 and 1. Filter entries are added
     * for a field of any orientation, with "pft" as the lower-cased orientation name.
     */
    public JSONObject getFilterSortDetails() {
        JSONObject finalObj = new JSONObject();
        JSONArray filterInfo = new JSONArray();
        JSONArray sortInfo = new JSONArray();
        int pfIndex = -1;
        int prIndex = -1;
        int pcIndex = -1;
        // keeps the last assigned index for orientations without their own counter
        int hierarchyIndex = 0;
        for (PivotField pf : pivotFields) {
            if (pf.getColIndex() != -1) {
                PivotField.Orientation orientation = pf.getOrientation();
                switch (orientation) {
                    case PAGE: {
                        hierarchyIndex = ++pfIndex;
                        break;
                    }
                    case ROW: {
                        hierarchyIndex = ++prIndex;
                        break;
                    }
                    case COLUMN: {
                        hierarchyIndex = ++pcIndex;
                        break;
                    }
                }
                if (pf.getPivotLevel().getIsFilterApplied()) {
                    JSONObject filterObj = new JSONObject();
                    filterObj.put("hidx", hierarchyIndex);
                    filterObj.put("pft", orientation.toString().toLowerCase());
                    filterInfo.put(filterObj);
                }
                // Sort entries are made only for fields that are neither DATA nor PAGE and whose
                // mode is not MANUAL, so NAME, DATA and NONE all qualify. "as" is true only for
                // ASCENDING.
                if (!pf.getPivotLevel().getPivotSortInfo().getSortMode().toString().equalsIgnoreCase(PivotSortInfo.SortMode.MANUAL.toString()) && ((orientation != PivotField.Orientation.DATA) && (orientation != PivotField.Orientation.PAGE))) {
                    boolean as = pf.getPivotLevel().getPivotSortInfo().getOrder().equals(PivotSortInfo.Order.ASCENDING) ? true : false;
                    int pdfi = pf.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
                    JSONObject sortObj = new JSONObject();
                    sortObj.put("hidx", hierarchyIndex);
                    sortObj.put("as", as);
                    sortObj.put("pft", orientation.toString().toLowerCase());
                    sortObj.put("pdfi", pdfi);
                    sortInfo.put(sortObj);
                }
            }
        }
        finalObj.put("pfd", filterInfo);
        finalObj.put("psd", sortInfo);
        return finalObj;
    }

    @Override
    public PivotTable clone() {
        PivotTable pivotTable = null;
        try {
            pivotTable = (PivotTable) super.clone();
        }
        catch (CloneNotSupportedException ex) {
            LOGGER.severe("PivotTable can't clone");
        }
        pivotTable.buttons = new ArrayList<>(this.buttons);
        pivotTable.buttonRanges = new ArrayList<>(this.buttonRanges);
        pivotTable.pivotComponent = null;
        return pivotTable;
    }

    /**
     * Fields are cloned against the given workbook. Each range is rebuilt with the same bounds on
     * the sheet that has the original sheet's associated name. The component is cloned with the
     * new table as its owner. If super.clone fails, the error is logged and null is returned.
     */
    public PivotTable clone(Workbook workbook) {
        PivotTable pivotTable = null;
        try {
            pivotTable = (PivotTable) super.clone();
            if (this.buttons != null) {
                pivotTable.buttons = new ArrayList<>(this.buttons);
            }
            if (this.buttonRanges != null) {
                pivotTable.buttonRanges = new ArrayList<>(this.buttonRanges);
            }
            if (this.pivotFields != null) {
                pivotTable.pivotFields = new ArrayList<>();
                for (PivotField pf : this.pivotFields) {
                    pivotTable.pivotFields.add(pf.clone(workbook));
                }
            }
            if (this.sourceCellRange != null) {
                pivotTable.sourceCellRange = new PivotCellRange(workbook.getSheetByAssociatedName(this.sourceCellRange.getSheet().getAssociatedName()), this.sourceCellRange.getStartRowIndex(), this.sourceCellRange.getStartColIndex(), this.sourceCellRange.getEndRowIndex(), this.sourceCellRange.getEndColIndex());
            }
            if (this.targetCellRange != null) {
                pivotTable.targetCellRange = new PivotCellRange(workbook.getSheetByAssociatedName(this.targetCellRange.getSheet().getAssociatedName()), this.targetCellRange.getStartRowIndex(), this.targetCellRange.getStartColIndex(), this.targetCellRange.getEndRowIndex(), this.targetCellRange.getEndColIndex());
            }
            if (this.pivotComponent != null) {
                pivotTable.pivotComponent = this.pivotComponent.clone(workbook, pivotTable);
            }
        }
        catch (CloneNotSupportedException ex) {
            LOGGER.severe("PivotTable can't clone");
        }
        return pivotTable;
    }

    public PivotField getPivotField(String orientation, int index) {
        PivotField pf = null;
        if (pivotComponent != null) {
            // With a component present, its list for the orientation answers the lookup, and an
            // unknown orientation returns null without reading pivotFields.
            switch (orientation.toUpperCase()) {
                case "PAGE":
                    return pivotComponent.getPageList().get(index);
                case "ROW":
                    return pivotComponent.getRowList().get(index);
                case "COLUMN":
                    return pivotComponent.getColumnList().get(index);
                case "DATA":
                    return pivotComponent.getDataList().get(index);
            }
            return null;
        }
        // The fallback counts only fields of the requested orientation, ignoring case. For fields
        // ROW a, COLUMN b, ROW c, the query ("row", 1) passes a (i becomes 1), ignores b and
        // returns c. When nothing matches, the result is null.
        int i = 0;
        for (PivotField pivotField : pivotFields) {
            if (pivotField.getOrientation().toString().equalsIgnoreCase(orientation)) {
                if (i == index) {
                    pf = pivotField;
                    break;
                }
                else {
                    i++;
                }
            }
        }
        return pf;
    }
}
