/*
 * Contract for a kind of conditional style. It supplies the threshold entries, computes a cell's
 * result from a ConditionalStyleObject, and writes or checks that result in a
 * ConditionalStyleCellStyles entry. ConditionalFormatEntry calls getConditionalStyleEntries,
 * getResult, setConditionalStyleResult and isConditionalStyleExists.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.CellObject;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.ConditionalStyleCellStyles;

import java.util.List;
import java.util.Map;

public interface ConditionalStyle {

    public List<ConditionalFormatEntry> getConditionalStyleEntries();

    public boolean hasPercentileEntry();

    public boolean hasFormulaEntry();

    public void setConditionalStyleResult(ConditionalStyleCellStyles cssd, Object resValue);

    public boolean isConditionalStyleExists(ConditionalStyleCellStyles cssd);

    public boolean updateConditionalStyle(Sheet table, ReadOnlyCell cell, ConditionalStyleObject csObj, long cstime, int cseUID,
    Map<CellObject, ConditionalStyleCellStyles> conditionalStyleCellStylesMap, boolean isnullcelladded);

    public ConditionalStyle absoluteClone(Workbook wb);
    
    public Object getResult(Cell cell, ConditionalStyleObject conditionalStyleObject);
}
