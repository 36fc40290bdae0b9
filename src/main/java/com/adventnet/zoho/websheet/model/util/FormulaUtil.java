/*
 * Static helpers over parsed formula trees. They print a tree back to formula text against a
 * placeholder cell at a given row and column, and walk trees depth-first through jjtGetChild to
 * find relative references, collect metadata flags and gather ASN strings. They also resolve the
 * row or column index a variable node points at. No state is shared between calls apart from the
 * logger.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSPrintVisitor;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

public final class FormulaUtil {

    /**
     * Flags gathered by manipulateFormulaMetaData; one formula can carry several at once, since
     * results from all nodes are merged.
     */
    public enum FormulaMetaData {
        DYNAMIC_FORMULA, FILTER_FORMULA, RELATIVE_FORMULA, STOCK_FORMULA, DYNAMIC_DEPENDENT_FORMULA
    }

    private static final Logger LOGGER = Logger.getLogger(FormulaUtil.class.getName());

    private FormulaUtil() {
    }

    public static String getLocalizedFormula(Node node, Workbook workbook, int sRow, int sCol) {
        // Delegates with toInsertReplacement set to false.
        return getLocalizedFormula(node, workbook, sRow, sCol, false);
    }

    public static String getLocalizedFormula(Node node, Workbook workbook, int sRow, int sCol, boolean toInsertReplacement) {
        // The Row and Column are each built on a new Sheet object, so the cell passed to the
        // visitor carries only the position (sRow, sCol).
        Row dummyRow = new Row(new Sheet(workbook), sRow);
        Column dummyColumn = new Column(new Sheet(workbook), sCol);
        CellImpl dummyCell = new CellImpl(dummyRow, dummyColumn);

        // Uses the Jep from getRefJep and passes the workbook's function locale, while getFormula
        // uses getJepForOtherActions and passes no locale.
        ZSPrintVisitor visitor = (ZSPrintVisitor) Workbook.getRefJep().getPrintVisitor();
        return visitor.toString(node, dummyCell, workbook.getFunctionLocale(), toInsertReplacement);
    }

    public static String getFormula(Node node, Workbook workbook) {
        return getFormula(node, workbook, false);
    }
    
    public static String getFormula(Node node, Workbook workbook, boolean removeFormulaOfMatrixSubEntity) {
        // Prints against position (0, 0).
        return getFormula(node, workbook, 0, 0, removeFormulaOfMatrixSubEntity);
    }

    public static String getFormula(Node node, Workbook workbook, int startRow, int startCol) {
        return getFormula(node, workbook, startRow, startCol, false);
    }

    public static String getFormula(Node node, Workbook workbook, int startRow, int startCol, boolean removeFormulaOfMatrixSubEntity) {
        Row dummyRow = new Row(new Sheet(workbook), startRow);
        Column dummyColumn = new Column(new Sheet(workbook), startCol);
        CellImpl dummyCell = new CellImpl(dummyRow, dummyColumn);

        ZSPrintVisitor visitor = (ZSPrintVisitor) Workbook.getJepForOtherActions().getPrintVisitor();
        return visitor.toString(node, dummyCell, removeFormulaOfMatrixSubEntity);
    }

    /**
     * Stops at the first ASTVarNode whose isRowRelative is true; a childless node that is not
     * row-relative gives false.
     */
    public static boolean isContainsRowRelativeRefs(Node node) {
        if (node instanceof ASTVarNode && ((ASTVarNode) node).isRowRelative()) {
            return true;
        }
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            if (isContainsRowRelativeRefs(node.jjtGetChild(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same walk as isContainsRowRelativeRefs, testing isColRelative instead.
     */
    public static boolean isContainsColRelativeRefs(Node node) {
        if (node instanceof ASTVarNode && ((ASTVarNode) node).isColRelative()) {
            return true;
        }
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            if (isContainsColRelativeRefs(node.jjtGetChild(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call builds a new EnumSet. Variable and range nodes return straight away without
     * visiting children, though the range check scans its own subtree. Function nodes add their
     * flags and then fall through to merge their children's sets. For example, an unflagged
     * function node whose only child is a row-relative variable yields {RELATIVE_FORMULA}.
     */
    public static Set<FormulaMetaData> manipulateFormulaMetaData(Node node) {
        Set<FormulaMetaData> metaDataSet = EnumSet.noneOf(FormulaMetaData.class);
        if (node instanceof ASTVarNode) {
            if (((ASTVarNode) node).isSheetRelative() || ((ASTVarNode) node).isRowRelative() || ((ASTVarNode) node).isColRelative()) {
                metaDataSet.add(FormulaMetaData.RELATIVE_FORMULA);
            }
            return metaDataSet;

        } else if (node instanceof ASTRangeNode) {
            ASTRangeNode rangeNode = (ASTRangeNode) node;
            if (rangeNode.isSheetRelative() || isContainsRowRelativeRefs(rangeNode) || isContainsColRelativeRefs(rangeNode)) {
                metaDataSet.add(FormulaMetaData.RELATIVE_FORMULA);
            }
            return metaDataSet;

        } else if (node instanceof ASTFunNode) {
            ASTFunNode funcNode = (ASTFunNode) node;
            if (funcNode.getPFMC().isDynamicFunction()) {
                metaDataSet.add(FormulaMetaData.DYNAMIC_FORMULA);
            }
            if (funcNode.getPFMC().isStockFunction()) {
                metaDataSet.add(FormulaMetaData.STOCK_FORMULA);
            }
            if (funcNode.getPFMC().isFilterFunction()) {
                metaDataSet.add(FormulaMetaData.FILTER_FORMULA);
            }
            if (funcNode.getPFMC().isDynamicDependentFunction()) {
                metaDataSet.add(FormulaMetaData.DYNAMIC_DEPENDENT_FORMULA);
            }
        }
        // Reached only for function nodes and node types not matched above.
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {
            metaDataSet.addAll(manipulateFormulaMetaData(node.jjtGetChild(i)));
        }

        return metaDataSet;
    }

    public static void replaceDelugeFunctionNamesWithIds(Node node, Workbook workbook) {
    }

    /**
     * Variable nodes count as leaves here, so their children are not visited. A null ASN is
     * skipped, and repeated ASNs are all kept because the result is a list.
     */
    public static Collection<String> getContainingASNs(Node node) {
        List<String> asnList = new ArrayList<String>();
        if (node instanceof ASTVarNode) {
            String asn = ((ASTVarNode) node).getASN();
            if (asn != null) {
                asnList.add(asn);
            }
        } else {
            for (int i = 0; i < node.jjtGetNumChildren(); i++) {
                asnList.addAll(getContainingASNs(node.jjtGetChild(i)));
            }
        }
        return asnList;
    }

    public static int getVarRowIndex(ASTVarNode node, int diff_row) throws EvaluationException {
        // diff_row is added to the row value of a row-relative reference
        if (!node.isVariableValid()) {
            // An invalid variable is reported with the NAME error string as the exception message.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        int row = node.getRowValue();
        // For a row-relative reference the stored row value is used as an offset. For example, a
        // row value of 2 with diff_row 5 gives 7. An absolute reference returns its row value
        // unchanged and ignores diff_row.
        if (node.isRowRelative()) {
            int distanceFromFormulaCell = node.getRowValue();
            return distanceFromFormulaCell + diff_row;
        }
        return row;
    }

    public static int getVarColIndex(ASTVarNode node, int diff_col) throws EvaluationException {
        // Same check and error as getVarRowIndex.
        if (!node.isVariableValid()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        int col = node.getColValue();
        // Column counterpart of the row logic. For example, a col value of 3 with diff_col 4 gives
        // 7 when column-relative, and 3 when absolute.
        if (node.isColRelative()) {
            int distanceFromFormulaCell = node.getColValue();
            return distanceFromFormulaCell + diff_col;
        }

        return col;
    }
}
