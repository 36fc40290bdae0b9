/*
 * Binds a name to a parsed formula tree. The constructor parses the expression text and hands the
 * resulting node to the superclass, keeping the name alongside it. getRange turns that tree into a
 * Range when it is a single cell or cell-range reference, resolved relative to a given sheet and
 * cell position. Equality, hashing and cloning combine the inherited expression state with the
 * name.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.logging.Level;

public class NamedExpression extends ExpressionImpl {
    private String name;
    public boolean isMarked = false;

    public NamedExpression(Workbook workbook, String name, String expr, String refSheet, boolean parseSheetName, CellReference.ReferenceMode rm) {
        // Each backslash in the expression is doubled before parsing, so a\b reaches the parser as
        // a\\b.
        super(ExpressionImpl.getInstanceFromXMLConditionFormula(workbook, expr.replace("\\", "\\\\"), refSheet, rm).getNode());
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name + " = " + super.toString();
    }

    /**
     * 
     * @return true if node is a range/cell reference node false otherwise.
     */
    public boolean isRange(){
        Node node = this.getNode();
        return (CellUtil.isCellReferenceNode(node) || CellUtil.isRangeReferenceNode(node));
    }
    
    /**
     * Returns null when the expression is not a cell or range reference, or when resolving it
     * throws; the exception is logged and not rethrown. A range node is resolved through CellUtil.
     * A single-cell node gives a one-cell Range whose start and end are the same reference, on the
     * sheet that holds that cell.
     */
    public static Range getRange(NamedExpression namedExpression, Sheet currentSheet, int rowIndex,int colIndex){
        Range range = null;
        if(namedExpression.isRange()){
            try{
                Node node = namedExpression.getNode();
                CellReference startCellRef = null;
                CellReference endCellRef = null;
                if (node instanceof ASTRangeNode) {
                    range = CellUtil.getRange((ASTRangeNode)node,currentSheet,rowIndex,colIndex);
                }else{
                    endCellRef = startCellRef = CellUtil.getCellRefFromVarNode((ASTVarNode)node, currentSheet, rowIndex, colIndex);
                    range = new Range(startCellRef.getCell().getRow().getSheet(), startCellRef, endCellRef);
                }
                return range;
            } catch(Exception e){
                LOGGER.log(Level.WARNING, "Exception while getting the list range :", e.getMessage());
            }
        }
        return range;
    }

    @Override
    public NamedExpression clone() {
        NamedExpression obj = (NamedExpression) super.clone();
        if (obj != null) {
            // The name is set again on the copy returned by the superclass clone; a null copy is
            // passed through unchanged.
            obj.name = this.name;
        }
        return obj;
    }

    @Override
    public boolean equals(Object obj) {
        // Two expressions are equal only when the inherited comparison holds and the names match
        // case-sensitively.
        return (obj != null) && (obj instanceof NamedExpression) && super.equals(obj) && this.name.equals(((NamedExpression) obj).getName());
    }

    @Override
    public int hashCode() {
        // The inherited hash is scaled by 529 (23 × 23) before the name's hash is added; a null
        // name adds 0.
        return (super.hashCode() * 23 * 23) + (this.name != null ? this.name.hashCode() : 0);
    }
}
