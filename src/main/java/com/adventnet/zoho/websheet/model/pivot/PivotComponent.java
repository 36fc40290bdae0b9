/*
 * Abstract base that exposes a pivot's row, column, page and data field lists. Its clone receives
 * the target Workbook and PivotTable.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Workbook;

import java.util.List;

public abstract class PivotComponent implements Cloneable {

    public abstract List<PivotField> getRowList();

    public abstract List<PivotField> getColumnList();

    public abstract List<PivotField> getPageList();

    public abstract List<PivotField> getDataList();

    public abstract PivotComponent clone(Workbook book, PivotTable table);
}
