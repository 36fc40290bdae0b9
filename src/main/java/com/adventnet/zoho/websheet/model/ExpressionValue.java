/*
 * Pairs a formula Expression with its computed Value, where a null value is stored as
 * Value.EMPTY_VALUE. It renders the formula text for a given locale and cell, keeping one cached
 * result keyed by locale and cell position.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.FormulaUtil;

import java.util.Locale;

public class ExpressionValue implements ValueInterface{
    
    private final Expression expression;
    private final Value value;
    /**
     * Transient, so it is not serialized and is rebuilt on the next call.
     */
    private transient LocalizedFormula cachedFormula;
        
    public ExpressionValue( Expression expression, Value value){
        if(expression == null) {
            throw new IllegalArgumentException("Cannot create Expression value with NULL expression");
        }
        this.expression = expression;
        this.value = value==null?Value.EMPTY_VALUE:value;    
    }
    
    @Override
    public Value getValue() {
        return value;
    }

    public Expression getExpression() {
        return expression;
    }
    
    @Override
    public String getValueString(Locale locale, Cell cell){
         if (locale == null || cell == null){
            throw new IllegalArgumentException("LOCALE or CELL cannot be NULL...");
        }
        //reuse the cached formula only if it was generated for an equal locale and the same cell position
        if (cachedFormula == null || !cachedFormula.locale.equals(locale) || cachedFormula.rowIndex!=cell.getRowIndex() || cachedFormula.colIndex!=cell.getColumnIndex()){
            // Only one entry is kept, so alternating between cells or locales rebuilds the text
            // each time.
            cachedFormula = new LocalizedFormula(locale, cell);
        }
        return cachedFormula.localizedFormula;
    }
    /**
     * Snapshot of one rendering: the text is "=" plus the localized formula. Array cells are
     * wrapped in braces, as in "{=SUM(A1:A3)}".
     */
    private class LocalizedFormula{
        private final java.util.Locale locale;
        private final int rowIndex, colIndex;
        private final String localizedFormula;
        private LocalizedFormula(java.util.Locale lcl, Cell cl){
            locale = lcl;
            rowIndex = cl.getRowIndex();
            colIndex = cl.getColumnIndex();
            String str = "=" + FormulaUtil.getLocalizedFormula(getExpression().getNode(), cl.getRow().getSheet().getWorkbook(), cl.getRowIndex(), cl.getColumnIndex());
            localizedFormula = ((CellImpl)cl).isArrayCell()?"{"+str+"}":str;
        }
    }

    
}
