/* Stand-in for the outside Jep core (not served by any registry): a variable node. In this
   engine a variable is a cell reference (A1 or R1C1, optionally sheet-qualified) or a name;
   setBaseCellDetails* resolve the reference against the formula's cell, as the callers expect. */
package com.brarovel.jep.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.Variable;

public class ASTVarNode extends SimpleNode {

    private Variable var;
    private boolean isVariableValid = false;
    private boolean isRowRelative = true;
    private boolean isColRelative = true;
    /** row and column: offsets from the formula cell when relative, indices when absolute */
    private int rowValue = -1;
    private int colValue = -1;
    /** associated name of the referenced sheet, null when the reference names no sheet */
    private String asn;

    public ASTVarNode(int id) {
        super(id);
    }

    @Override
    public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
        return visitor.visit(this, data);
    }

    public Variable getVar() {
        return var;
    }

    public void setVar(Variable var) {
        this.var = var;
    }

    public String getName() {
        return var == null ? null : var.getName();
    }

    public boolean isVariableValid() {
        return isVariableValid;
    }

    public boolean isRowRelative() {
        return isRowRelative;
    }

    public boolean isColRelative() {
        return isColRelative;
    }

    public int getRowValue() {
        return rowValue;
    }

    public int getColValue() {
        return colValue;
    }

    public String getASN() {
        return asn;
    }

    public boolean isSheetRelative() {
        return asn == null;
    }

    /** Splits "Sheet.ref" at the last '.' outside quotes; index 0 is the sheet (or null). */
    private static String[] splitSheet(String name) {
        boolean inQuote = false;
        int dot = -1;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '\'') {
                inQuote = !inQuote;
            } else if (c == '.' && !inQuote) {
                dot = i;
            }
        }
        if (dot < 0) {
            return new String[]{null, name};
        }
        String sheet = name.substring(0, dot);
        if (sheet.startsWith("$")) {
            sheet = sheet.substring(1);
        }
        if (sheet.length() > 1 && sheet.startsWith("'") && sheet.endsWith("'")) {
            sheet = sheet.substring(1, sheet.length() - 1).replace("''", "'");
        }
        return new String[]{sheet, name.substring(dot + 1)};
    }

    /** Resolves the sheet part to its associated name; false when the sheet does not exist. */
    private boolean resolveSheet(Workbook wb, String sheetName) {
        asn = null;
        if (sheetName == null || sheetName.isEmpty()) {
            return true;
        }
        Sheet sheet = wb == null ? null : wb.getSheet(sheetName);
        if (sheet == null) {
            return false;
        }
        asn = sheet.getAssociatedName();
        return true;
    }

    /**
     * Reads the name as an A1 reference relative to the formula cell at (rowIndex, colIndex): a
     * relative row or column is kept as the offset from it, a '$' one as the index.
     */
    public void setBaseCellDetails(Workbook wb, int rowIndex, int colIndex, boolean isRowExpandable, boolean isXml) throws EvaluationException {
        isVariableValid = false;
        String[] parts = splitSheet(getName());
        String ref = parts[1];
        if (!ref.matches("\\$?[A-Za-z]{1,3}\\$?[0-9]+")) {
            return;
        }
        int row = CellUtil.getRow(ref);
        int col = CellUtil.getColumn(ref);
        if (row < 0 || col < 0 || !resolveSheet(wb, parts[0])) {
            return;
        }
        isColRelative = CellUtil.isColumnRelative(ref);
        isRowRelative = CellUtil.isRowRelative(ref);
        rowValue = isRowRelative ? row - rowIndex : row;
        colValue = isColRelative ? col - colIndex : col;
        isVariableValid = true;
    }

    /** Reads the name as an R1C1 reference: R[n] and C[n] are offsets, Rn and Cn are indices. */
    public void setBaseCellDetailsForR1C1(Workbook wb, boolean isRowExpandable) throws EvaluationException {
        isVariableValid = false;
        String[] parts = splitSheet(getName());
        if (!parts[1].toUpperCase().matches("R(\\[-?[0-9]+\\]|[0-9]+)?C(\\[-?[0-9]+\\]|[0-9]+)?")) {
            return;
        }
        CellUtil.Ref ref = CellUtil.getRefFromR1C1ReferenceString(parts[1]);
        if (ref.getRowRef() == null || ref.getColRef() == null || !resolveSheet(wb, parts[0])) {
            return;
        }
        isRowRelative = ref.getRowRef().isRowR();
        isColRelative = ref.getColRef().isColR();
        rowValue = ref.getRowRef().getRowI();
        colValue = ref.getColRef().getColI();
        isVariableValid = true;
    }

    public int getVarRowIndexIgnoringBound(int currentRowIndex) throws EvaluationException {
        return FormulaUtil.getVarRowIndex(this, currentRowIndex);
    }

    public int getVarColIndexIgnoringBound(int currentColIndex) throws EvaluationException {
        return FormulaUtil.getVarColIndex(this, currentColIndex);
    }

    public int getVarRowIndex(int currentRowIndex) throws EvaluationException {
        int row = getVarRowIndexIgnoringBound(currentRowIndex);
        if (!CellUtil.isRowRangeBound(row)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        return row;
    }

    public int getVarColIndex(int currentColIndex) throws EvaluationException {
        int col = getVarColIndexIgnoringBound(currentColIndex);
        if (!CellUtil.isColumnRangeBound(col)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        return col;
    }

    /** The referenced sheet: the named one, or the current sheet for a sheet-relative reference. */
    public Sheet getVarSheet(Sheet currentSheet) throws EvaluationException {
        if (!isVariableValid) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        if (asn == null) {
            return currentSheet;
        }
        Sheet sheet = currentSheet.getWorkbook().getSheetByAssociatedName(asn);
        if (sheet == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        return sheet;
    }

    public String getVarSheetName(Sheet currentSheet) throws EvaluationException {
        return getVarSheet(currentSheet).getName();
    }

    public CellReference getVarCellRef(Sheet currentSheet, int currentRowIndex, int currentColIndex) throws EvaluationException {
        Sheet sheet = getVarSheet(currentSheet);
        Cell cell = sheet.getCell(getVarRowIndex(currentRowIndex), getVarColIndex(currentColIndex));
        return new CellReference(cell, isColRelative, isRowRelative);
    }

    /** The workbook's named expression of this name, or null when the name is no named expression. */
    public NamedExpression getNamedExpression(Workbook wb) {
        return wb == null || getName() == null ? null : wb.getNamedExpression(getName());
    }

    /**
     * Moves the reference by rowDiff rows and colDiff columns; an absolute ('$') row or column
     * moves only when moveAbsoluteRow or moveAbsoluteCol is set.
     */
    public void transposeBy(int rowDiff, int colDiff, boolean moveAbsoluteRow, boolean moveAbsoluteCol) {
        if (isRowRelative || moveAbsoluteRow) {
            rowValue += rowDiff;
        }
        if (isColRelative || moveAbsoluteCol) {
            colValue += colDiff;
        }
    }

    /** Copies the resolved reference state of another node onto this one. */
    public void setFrom(ASTVarNode node) {
        this.isVariableValid = node.isVariableValid;
        this.isRowRelative = node.isRowRelative;
        this.isColRelative = node.isColRelative;
        this.rowValue = node.rowValue;
        this.colValue = node.colValue;
        this.asn = node.asn;
    }

    @Override
    public String toString() {
        return "Variable: \"" + getName() + "\"";
    }

    /** Valid references compare by what they point at; other names compare by name. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ASTVarNode) || !super.equals(obj)) {
            return false;
        }
        ASTVarNode o = (ASTVarNode) obj;
        if (isVariableValid != o.isVariableValid) {
            return false;
        }
        if (!isVariableValid) {
            return getName() == null ? o.getName() == null : getName().equalsIgnoreCase(o.getName());
        }
        return rowValue == o.rowValue && colValue == o.colValue && isRowRelative == o.isRowRelative
                && isColRelative == o.isColRelative && (asn == null ? o.asn == null : asn.equals(o.asn));
    }

    @Override
    public int hashCode() {
        int hc = super.hashCode() * 13;
        if (!isVariableValid) {
            return hc + (getName() == null ? 0 : getName().toLowerCase().hashCode());
        }
        hc = (hc + rowValue) * 13 + colValue;
        hc = hc * 13 + (isRowRelative ? 1 : 0) + (isColRelative ? 2 : 0);
        return hc * 13 + (asn == null ? 0 : asn.hashCode());
    }
}
