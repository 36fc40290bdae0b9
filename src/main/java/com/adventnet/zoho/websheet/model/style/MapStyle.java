/*
 * Pairs a condition, inherited from Condition, with the style it applies, which is a CellStyle or
 * a NumberStyle held in applyStyle. The name-based constructor looks that style up in the
 * workbook, while the other constructor registers a given style object with the sheet's workbook.
 * For conditional formatting, updateConditionalStyle walks the cells of a repeated block and asks
 * getResult to evaluate the condition's expression for each cell. A matching CellStyle is wrapped
 * in a CellStyleHolder and recorded through setConditionalStyleResult in a map shared with the
 * caller, keyed by row and column. equals and hashCode compare the condition together with the
 * applied style.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Condition;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator.ConditionType;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.parser.Node;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class MapStyle extends Condition implements ConditionalStyle {
    /**
     * Its runtime type decides isMemberOfNumberStyle and the branch taken in equals; toString
     * casts it to one of these two types.
     */
    private Object applyStyle; // CellStyle or NumberStyle

    protected MapStyle(Workbook book, String styleName, String formula, String applyStyleName, boolean isForNumberStyle){
        super(book, styleName, formula);
        // Looks the name up in the number-style or cell-style table; if nothing matches, the name
        // is retried as a cell-style display name, and that fallback searches cell styles in both
        // modes.
        Object tempApplyStyle = isForNumberStyle ? book.getNumberStyle(applyStyleName) : book.getCellStyle(applyStyleName);
        if(tempApplyStyle == null){// apply style was not properly named, just in case its a display name
            tempApplyStyle = book.getCellStyleByDisplayName(applyStyleName);
        }
        applyStyle = tempApplyStyle;

        // A missing number style is an error, while a missing cell style is replaced by a new
        // empty CellStyle registered with the workbook, so this constructor never leaves
        // applyStyle null.
        if(applyStyle== null){
            if(isForNumberStyle){
                throw new IllegalArgumentException("Cannot find NumberStyle for : " +styleName+" : " +applyStyleName);
            }
            LOGGER.log(Level.INFO, "Unable to create MapStyle for {0} : {1}", new Object[]{styleName , applyStyleName});
            applyStyle = new CellStyle();
            book.addCellStyle((CellStyle) applyStyle);
        }
    }

    public MapStyle(ConditionType conditionType,int functionMode, String formula, Object applyStyle, Sheet sheet, int row, int col)  {
        super(sheet, row, col, conditionType, functionMode, formula);
        // The style is added to the workbook before it is stored; null or any other type fails
        // both instanceof tests and throws after the Condition part has already been built.
        if(applyStyle instanceof CellStyle){
            sheet.getWorkbook().addCellStyle((CellStyle) applyStyle);
        }
        else if(applyStyle instanceof NumberStyle){
            sheet.getWorkbook().addNumberStyle((NumberStyle) applyStyle);
        }
        else{
            throw new IllegalArgumentException("Apply Cell should be either CellStyle or Numberstyle and not null...");
        }
        this.applyStyle = applyStyle;
    }

    /**
     * Returns CellStyle or Number style, based on isMemberOfNumberStyle method
     */
    public Object getApplyStyle() {
        return applyStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null || (obj instanceof MapStyle) == false){
            return false;
        }
        MapStyle other = (MapStyle) obj;
        // Checks in order the kind of style, then the inherited condition, then the style itself;
        // identical references, including both being null, short-circuit to true.
        if(isMemberOfNumberStyle() != other.isMemberOfNumberStyle()){
            return false;
        }
        if(super.equals(other) == false){
            return false;
        }
        Object nsd = this.getApplyStyle();
        Object osd = other.getApplyStyle();
        if(nsd == osd){
            return true;
        }
        // For cell styles a null side is compared as CellStyle.EMPTY_CELLSTYLE, so null equals the
        // empty style; for number styles null equals only null.
        if(this.isMemberOfNumberStyle() == false){
            CellStyle thisCS = (CellStyle) (nsd == null ? CellStyle.EMPTY_CELLSTYLE : nsd);
            CellStyle otherCS = (CellStyle) (osd == null ? CellStyle.EMPTY_CELLSTYLE : osd) ;
            return thisCS.equals(otherCS);
        }
        else {
            return nsd == null ? (osd==null) : nsd.equals(osd);
        }
    }
    
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 37 * hash + super.hashCode();
        Object nsd = this.applyStyle;
        // Null maps to EMPTY_CELLSTYLE here, as it does in equals, so a null style hashes like the
        // empty style; with a super hash of h the result is 37*(111+h) plus the style's hash.
        Object thisStyle = nsd == null ? CellStyle.EMPTY_CELLSTYLE : nsd;
        hash = 37*hash + thisStyle.hashCode();
        return hash;
    }
    
    @Override
    public MapStyle clone(){
        return (MapStyle) super.clone();
    }

    @Override
    public ConditionalStyle absoluteClone(Workbook book) {
        // A cell style is swapped for the style of the same name in the given workbook, so the
        // clone points into that book; a number style is left as the superclass clone returned it.
        MapStyle clone = (MapStyle) super.absoluteClone();
        if(applyStyle instanceof CellStyle){
            clone.applyStyle = book.getCellStyle(((CellStyle)applyStyle).getStyleName());
        }
        return clone;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces the applied style's name, then " = ", then the condition's text.
        sb.append(applyStyle instanceof CellStyle ? ((CellStyle) applyStyle).getStyleName() : ((NumberStyle) applyStyle).getStyleName()).append(" = ").append(super.toString());
        return sb.toString();
    }

    public boolean isMemberOfNumberStyle()  {
        return applyStyle instanceof NumberStyle;
    }

    @Override
    public boolean updateConditionalStyle(Sheet sheet, ReadOnlyCell readOnlyCell, ConditionalStyleObject csObj, long level, int maxLevel, Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> styleIndices, boolean setCellStyle) {
        
        // Only FORMULA conditions evaluate every cell of the repeated block; other types evaluate
        // the first cell once and copy its result to the rest of the block further down.
        boolean isAggregatedType = ((MapStyle) csObj.getConditionalStyle()).getConditionType() == ConditionType.FORMULA;
        int rowsRepeated = isAggregatedType ? readOnlyCell.getRowsRepeated() : 1;
        int colsRepeated = isAggregatedType ? readOnlyCell.getColsRepeated() : 1;

        // Example: a block at row 5, column 2 with rowsRepeated 3 and colsRepeated 1; for FORMULA
        // these loops visit and evaluate (5,2), (6,2) and (7,2), otherwise they visit only (5,2).
        for(int currentRow = readOnlyCell.getRowIndex();currentRow < readOnlyCell.getRowIndex()+rowsRepeated;currentRow++){
         for(int currentCol=readOnlyCell.getColIndex();currentCol<readOnlyCell.getColIndex()+colsRepeated;currentCol++){

            // Builds a cell at the current row and column for the evaluator to work on.
            CellImpl cell = new CellImpl( new Row(sheet,currentRow), new Column(sheet,currentCol));
            ConditionalStyleResponse.CellObject cellObj = new ConditionalStyleResponse.CellObject(currentRow, currentCol);
            ConditionalStyleResponse.ConditionalStyleCellStyles styleResponse = styleIndices.get(cellObj);
            Object newIndex = getResult(cell,csObj);
            // A match is wrapped in a CellStyleHolder, the type that setConditionalStyleResult
            // casts to.
            if(newIndex != null ){
                newIndex = new CellStyleHolder((CellStyle) newIndex, false);
            }

            // An entry is created only when base styles are requested or the cell matched; a new
            // entry takes the cell's own style when setCellStyle is true, and takes the cell's
            // content color as pattern text color when a cell exists.
            if(setCellStyle || newIndex != null){
                if(styleResponse == null){
                    styleResponse = new ConditionalStyleResponse.ConditionalStyleCellStyles();
                    if(setCellStyle){
                        styleResponse.setCellStyle(sheet.getCellStyleReadOnly(currentRow,currentCol));
                    }
                    styleIndices.put(cellObj,styleResponse);
                    Cell rCell = sheet.getReadOnlyCell(currentRow,currentCol).getCell();
                    if(rCell!=null){
                        styleResponse.setPatternTextColor(rCell.getContentColor());
                    }
                }
                if(newIndex != null){
                    setConditionalStyleResult(styleResponse, newIndex);
                }
                // Copies the result across rows currentRow to currentRow+rowsRepeated-1 and
                // columns currentCol to currentCol+colsRepeated-1, skipping the evaluated cell; in
                // the example (6,2) and (7,2) receive the same match as (5,2). Here columnRepeated
                // walks rows and rowRepeated walks columns.
                if(isAggregatedType == false){
                    String oldColor = styleResponse.getPatternTextColor();
                    for(int columnRepeated = currentRow; columnRepeated<currentRow+readOnlyCell.getRowsRepeated(); columnRepeated++){
                        for(int rowRepeated=currentCol; rowRepeated<currentCol+readOnlyCell.getColsRepeated(); rowRepeated++){
                            if(!(currentRow == columnRepeated && currentCol == rowRepeated)){
                                ConditionalStyleResponse.CellObject cellObj1 = new ConditionalStyleResponse.CellObject(columnRepeated, rowRepeated);
                                ConditionalStyleResponse.ConditionalStyleCellStyles styleResponse1 = styleIndices.get(cellObj1);

                                if(styleResponse1 == null){
                                    styleResponse1 = new ConditionalStyleResponse.ConditionalStyleCellStyles();
                                    if(setCellStyle){
                                        styleResponse1.setCellStyle(sheet.getCellStyleReadOnly(columnRepeated, rowRepeated));
                                    }
                                    styleIndices.put(cellObj1,styleResponse1);
                                    // New entries inherit the pattern text color taken from the
                                    // evaluated cell's entry instead of reading their own cell.
                                    if(oldColor != null){
                                        styleResponse1.setPatternTextColor(oldColor);
                                    }
                                }
                                if(newIndex != null){
                                    setConditionalStyleResult(styleResponse1, newIndex);
                                }
                            }
                        }
                    }
                }
            }
        }
       }
        // Always returns false; the results reach the caller through styleIndices.
        return false;
    }

    @Override
    public boolean hasPercentileEntry() {
       return false;
    }

    @Override
    public boolean hasFormulaEntry() {
        // Formula status comes from the inherited isFormulaType check.
        return isFormulaType();
    }

    @Override
    public boolean isConditionalStyleExists(ConditionalStyleResponse.ConditionalStyleCellStyles styleResponse) {
        return false;
    }

    @Override
    public List<ConditionalFormatEntry> getConditionalStyleEntries() {
        // Returns a single FORMULA entry that wraps the condition's expression.
        return Arrays.asList(new ConditionalFormatEntry[]{new ConditionalFormatEntry(ConditionalFormatEntry.Entry_Type.FORMULA, getExpression())});
    }

    @Override
    public Object getResult(Cell cell, ConditionalStyleObject csObj) {
        try{
            // Evaluates the expression's node against the cell, using the evaluator obtained from
            // Workbook.getJepForOtherActions().
            Node node=getExpression().getNode();
            ZSEvaluator eval = (ZSEvaluator) Workbook.getJepForOtherActions().getEvaluator();
            Object value = eval.evaluate(node, cell , false, false);
            if(value instanceof Value){
                value = ((Value) value).getValue();
            }
            // Only a Boolean, Date or Number result can match: one that converts to a nonzero
            // number, such as 5, returns the applied style, while 0, text or any other type gives
            // null. An EvaluationException is swallowed and also yields null.
            if(value instanceof Boolean || value instanceof Date || value instanceof Number){
                if(FunctionUtil.objectToNumber(value).doubleValue() != 0){
                    return (CellStyle) getApplyStyle();
                }
            }
        }catch(EvaluationException e){
            
        }
        return null;
    }

    @Override
    public void setConditionalStyleResult(ConditionalStyleResponse.ConditionalStyleCellStyles csStyle, Object newStyle) {
        // newStyle must be a CellStyleHolder, as updateConditionalStyle passes, or the cast fails.
        csStyle.addCfCellStyles((CellStyleHolder) newStyle); 
    }

}
