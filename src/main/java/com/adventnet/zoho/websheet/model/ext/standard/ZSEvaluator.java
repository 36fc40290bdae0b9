/*
 * Evaluates a parsed formula tree against a cell by acting as the parser's visitor, turning each
 * node into a Value, a Range, a ZArray, a list of ranges or an error. Three flags steer the
 * result: scalar mode reduces ranges and arrays to one value, range mode keeps references as Range
 * objects, and the fixed array-formula flag makes function nodes run once per position of an
 * output grid. In array-formula mode the grid size is learned while position (0,0) is evaluated,
 * then iterateASTFunNode walks currentRowIndex and currentColIndex across it, and resultCache
 * stores range and function results under their node so later positions reuse them. Nested
 * evaluators are created for array and scalar functions, so their grid state and cache stay
 * separate from the caller's. Static helpers reshape results into stacked columns, flat arrays or
 * lists.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.StackedRange;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.ArrayFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FNNotSupported;
import com.adventnet.zoho.websheet.model.ext.functions.PartialScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTStart;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZSEvaluator implements Evaluator, ParserVisitor {

    /**
     * Used only to report a function node that has no function class.
     */
    public static final Logger LOGGER = Logger.getLogger(ZSEvaluator.class.getName());

    /**
     * When true, ranges and arrays are reduced to one value for the evaluating cell or the current
     * array position instead of being returned whole; evaluate sets it per call and restores the
     * previous value afterwards.
     */
    private boolean isEvaluateAsScalar = false;

    /**
     * When true, cell references and ranges come back as Range objects, and lists of ranges stay
     * lists, so a parent function receives references rather than values.
     */
    private boolean isEvaluateToRange = false;

    /**
     * Cleared by setArrayRowColSpan once the grid exceeds one value; while false,
     * evaluateAstFunNode does not store results of scalar or partially scalar function nodes,
     * since their value then differs per array position.
     */
    private boolean isCacheScalarOrPartiallyScalarNodes = true;

    /**
     * Output grid size for array-formula evaluation; starts at 1x1 and only grows, to the largest
     * range or array dimensions read while at position (0,0).
     */
    private int arrayRowSpan = 1, arrayColSpan = 1;

    /**
     * Current grid position; -1 means no iteration has started, which visitASTFunNode checks
     * before starting one. After iterateASTFunNode finishes they stay at the end values instead of
     * returning to -1.
     */
    private int currentRowIndex = -1, currentColIndex = -1;

    /**
     * Results stored under the node that produced them: in array-formula mode, resolved ranges of
     * range nodes and results of non-dynamic function nodes, reused on later positions for the
     * life of this evaluator.
     */
    private final Map<Node, Object> resultCache = new HashMap<>();

    /**
     * ZSEvaluator constructor.
     * @param   isEvaluateAsArrayFormula whether the nodes are evaluated as an array formula
     */
    public ZSEvaluator(boolean isEvaluateAsArrayFormula ) {
        this.isEvaluateAsArrayFormula = isEvaluateAsArrayFormula;
    }

    /**
     * Fixed for the evaluator's life; visitASTFunNode creates a separate evaluator with true when
     * an array function is met outside array mode.
     */
    final private boolean isEvaluateAsArrayFormula;

    public boolean isEvaluateAsArrayFormula() {
        return isEvaluateAsArrayFormula;
    }

    /**
     * Evaluates the expression represented by the node, using the given jep data.
     *
     * @param node
     *            the root node of the expression to evaluate
     * @param jepData
     *            contains data (such as variable values) required to evaluate the expression
     * @return the resulting evaluated object
     * @throws EvaluationException
     */
    @Override
    public Object eval(Node node, Object jepData) throws EvaluationException {
        // Any JepException other than EvaluationException is wrapped, so callers only handle
        // EvaluationException.
        try {
            return node.jjtAccept(this, jepData);
        } catch (EvaluationException ex) {
            // Caught first so it passes through unchanged instead of being wrapped by the broader
            // catch below.
            throw ex;
        } catch (JepException ex) {
            throw new EvaluationException(ex);
        }
    }

    /**
     * Evaluates the node with explicitly given evaluation modes; the previous modes are restored afterwards.
     *
     * @param node
     * @param jepData
     * @param isEvaluateAsScalar tells whether current node should be evaluate to a ScalarValue
     * @param isEvaluateToRange tells whether current node should be evaluate to a Range (if evaluation to range is possible)
     * @return
     * @throws EvaluationException
     *
     */
    public Object evaluate(Node node, Cell jepData, boolean isEvaluateAsScalar, boolean isEvaluateToRange) throws EvaluationException {
        // The modes are saved before being replaced so a nested call made from a function callback
        // does not leak its modes to the caller; the finally block restores them even when
        // evaluation throws.
        boolean savedIsEvaluateAsScalar = this.isEvaluateAsScalar;
        boolean savedIsEvaluateToRange = this.isEvaluateToRange;
        this.isEvaluateAsScalar = isEvaluateAsScalar;
        this.isEvaluateToRange = isEvaluateToRange;
        try {
            return node.jjtAccept(this, jepData);
        } catch (EvaluationException ex) {
            throw ex;
        } catch (JepException ex) {
            // Unlike eval, other Jep failures here are reported as the NAME error string rather
            // than wrapping the original exception.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        } finally {
            this.isEvaluateAsScalar = savedIsEvaluateAsScalar;
            this.isEvaluateToRange = savedIsEvaluateToRange;
        }
    }

    @Override
    public Object visit(ASTParseErrorNode node, Object jepData) throws JepException {
        // The exception is returned as the node's value, not thrown, so it reaches the parent like
        // any other result.
        return new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    @Override
    public Object visit(ASTConstant node, Object jepData) throws EvaluationException {
        // Raw constants are converted to typed values; for example a numeric 3 becomes a FLOAT
        // value and a null constant becomes the empty value.
        Object ret = node.getValue();
        // For Respecting cell value type
        if (ret == null) {
            ret = Value.EMPTY_VALUE;
        } else if (ret instanceof Number) {
            ret = Value.getInstance(Cell.Type.FLOAT, ret);
        } else if (ret instanceof Boolean) {
            ret = Value.getInstance(Cell.Type.BOOLEAN, ret);
        } else if (ret instanceof String) {
            // A string equal to the #N/A text, or containing the #REF text, is turned into an error
            // value rather than kept as text.
            if (ret.toString().equals(CellUtil.getErrorString(Cell.Error.NA))) {
                ret = Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
            } else if (ret.toString().contains(CellUtil.getErrorString(Cell.Error.REF))) {
                ret = Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.REF)));
            } else {
                ret = Value.getInstance(Cell.Type.STRING, ret);
            }
        }
        return ret;
    }

    @Override
    public void init(Jep arg0) {
        // empty
    }

    /**
     * Constant variables return their value, named expressions are evaluated, and cell references
     * evaluate to the referenced cell's value (or a single cell range when evaluating to range).
     *
     */
    @Override
    public Object visit(ASTVarNode node, Object jepData) throws EvaluationException {
        Variable var = node.getVar();
        // Constant variables return their stored value as is, without the Value conversion applied
        // to ASTConstant.
        if (var.isConstant()) {
            return var.getValue();
        }
        Cell cell = (Cell) jepData;
        Sheet sheet = cell.getRow().getSheet();
        String id = var.getName();
        // The workbook's named expressions are checked first, so a name found there is used
        // instead of resolving the text as a cell reference.
        NamedExpression ne = sheet.getWorkbook().getNamedExpression(id);
        Object ret;
        if (ne != null) {
            ret = visit(ne, jepData);
        } else {
            try {
                // The reference is resolved relative to the evaluating cell's row and column.
                Cell refCell = node.getVarCellRef(sheet, cell.getRowIndex(), cell.getColumnIndex()).getCell();
                if (isEvaluateToRange) {
                    // A single cell is wrapped as a one-cell Range so functions that need a
                    // reference receive one.
                    ret = new Range(refCell.getRow().getSheet(), refCell, refCell);
                } else {
                    ret = refCell.getValue();
                }
            } catch (EvaluationException e) {
                // A failing reference yields the exception object as the result instead of
                // throwing.
                ret = e;
            }

        }
        return ret;
    }

    @Override
    public Object visit(ASTRangeNode node, Object jepData) throws EvaluationException {
        Range range;
        // In array mode the range is resolved once and reused on every grid position through
        // resultCache; otherwise it is resolved on each visit.
        if (isEvaluateAsArrayFormula) {
            range = (Range) resultCache.get(node);
            if (range == null) {
                Cell cell = (Cell) jepData;
                range = CellUtil.getRange(node, cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());
                resultCache.put(node, range);
            }
        } else {
            Cell cell = (Cell) jepData;
            range = CellUtil.getRange(node, cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());
        }
        Cell cell = (Cell) jepData;
        // A top level range evaluated for a dummy cell is returned as is, wrapped in a stack
        if (isDummyCell(cell) && node.jjtGetParent() instanceof ASTStart) {
            Stack ret = new Stack();
            ret.push(range);
            return ret;
        }
        // Otherwise the range goes through visit(Range, Cell), which applies the range, scalar and
        // array modes.
        return visit(range, (Cell) jepData); // Range can be given to parent
    }

    @Override
    public Object visit(ASTArrayNode node, Object jepData) throws EvaluationException {
        Cell cell = (Cell) jepData;
        // Same dummy-cell rule as for ranges: a top-level array constant is returned as a Stack
        // holding its ZArray.
        if (isDummyCell(cell) && node.jjtGetParent() instanceof ASTStart) {
            ZArray array = CellUtil.getArray(node);
            Stack stack = new Stack();
            stack.push(array);
            return stack;
        }

        int jjtGetNumChildren;
        if (isEvaluateAsScalar) {
            if (isEvaluateAsArrayFormula) {
                // A dimension of 1 is pinned to index 0 so a single row or column repeats across
                // the grid. Example: in a 2x3 array at position (1,2) the child index is 1*3+2 =
                // 5; a 1x3 array at row 1 still uses row 0 and reads child 2.
                setArrayRowColSpan(node.getRowDimension(), node.getColDimension(), cell);
                int rowIndex = node.getRowDimension() == 1 ? 0 : currentRowIndex;
                int colIndex = node.getColDimension() == 1 ? 0 : currentColIndex;
                int childIndex = rowIndex * node.getColDimension() + colIndex;
                // Positions beyond the array's columns or children give the NA error value instead
                // of throwing.
                if (colIndex < node.getColDimension() && childIndex < node.jjtGetNumChildren()) {
                    return evaluate(node.jjtGetChild(childIndex), cell, true, false);
                }
                //index out of bounds
                return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
            }
            // Outside array mode the scalar of an array constant is its first element; an array
            // with no children gives NA.
            if ((jjtGetNumChildren = node.jjtGetNumChildren()) > 0) {
                return evaluate(node.jjtGetChild(0), cell, true, false);
            }
            return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
        } else {
            // Each child is evaluated as a scalar and packed, in child order, into a ZArray with
            // the node's row and column dimensions.
            List<Object> values = new ArrayList<>();

            jjtGetNumChildren = node.jjtGetNumChildren();
            for (int i = 0; i < jjtGetNumChildren; i++) {
                values.add(evaluate(node.jjtGetChild(i), cell, true, false));
            }

            return new ZArray(values, node.getRowDimension(), node.getColDimension());
        }
    }

    @Override
    public Object visit(ASTOpNode node, Object jepData) throws EvaluationException {
        // Operators and functions share one path, since both carry a function class.
        return visitASTFunNode(node, (Cell) jepData);
    }

    @Override
    public Object visit(ASTFunNode node, Object jepData) throws EvaluationException {
        return visitASTFunNode(node, (Cell) jepData);
    }

    private Object visit(NamedExpression node, Object jepData) throws EvaluationException {
        // isMarked flags a named expression that is being evaluated; meeting it again means the
        // name refers back to itself, which is reported as the NAME error instead of recursing.
        if (node.isMarked) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        node.isMarked = true;
        try {
            return node.getNode().jjtAccept(this, jepData);
        } catch (EvaluationException ex) {
            throw ex;
        } catch (JepException ee) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        } finally {
            // Cleared in finally so later evaluations of the same name, including after an error,
            // are not mistaken for self-reference.
            node.isMarked = false;
        }
    }

    private Object visit(Range range, Cell cell) {
        Object ret = range;
        // Range mode returns the reference untouched, before any reduction.
        if (isEvaluateToRange) {
            return ret;
        }
        if (isEvaluateAsScalar) {
            if (isEvaluateAsArrayFormula) {
                // Array mode reads the element at the current grid position, pinning a one-row or
                // one-column range to index 0; positions outside the range give NA.
                setArrayRowColSpan(range.getRowSize(), range.getColSize(), cell);
                int rowIndex = range.getRowSize() == 1 ? 0 : currentRowIndex;
                int colIndex = range.getColSize() == 1 ? 0 : currentColIndex;
                if (range.isBound(rowIndex, colIndex)) {
                    return range.getValue(rowIndex, colIndex);
                }
                return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
            }
            // A one-cell range yields its only value.
            if (range.getSize() == 1) {
                return range.getValue(0, 0);
            }
            // Otherwise the value is taken by intersection with the evaluating cell: a multi-row
            // range uses the cell's row offset from the range start, likewise for columns.
            // Example: a range starting at row 4 read from a cell on row 6 uses row offset 2.
            return range.getValue(range.getRowSize() > 1 ? (cell.getRowIndex() - range.getStartRowIndex()) : 0,
                    range.getColSize() > 1 ? (cell.getColumnIndex() - range.getStartColIndex()) : 0);

        } else if (!isEvaluateToRange && range.getSize() == 1) {
            // Outside scalar mode a one-cell range is still unwrapped to its value; larger ranges
            // are returned as Range.
            return range.getValue(0, 0);
        }
        return ret;

    }

    private Object visit(ZArray array, Cell cell) {
        Object ret = array;
        if (isEvaluateAsScalar) {
            if (this.isEvaluateAsArrayFormula) {
                // In array mode the element at the current position is read, with single rows or
                // columns pinned to 0 and positions beyond the array giving NA.
                setArrayRowColSpan(array.getRowSize(), array.getColSize(), cell);
                int rowIndex = array.getRowSize() == 1 ? 0 : currentRowIndex;
                int colIndex = array.getColSize() == 1 ? 0 : currentColIndex;

                if (array.isBound(rowIndex, colIndex)) {
                    return array.getValue(rowIndex, colIndex);
                }
                return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
            } else {
                //Converting to scalar value
                return array.getValue(0, 0);
            }
        }
        // Outside scalar mode the array is returned whole.
        return ret;
    }

    /**
     * Grows the array span to the given sizes while on the first position and stops caching of scalar nodes
     * once the span exceeds a single value.
     *
     */
    private void setArrayRowColSpan(int rowIndex, int colIndex, Cell cell) {
        // The parameters are the row and column sizes of what is being read. Only at position
        // (0,0) can the span grow, so the grid size is fixed by what the first position reads.
        // Example: reading a 3x1 range and a 1x4 array there gives a 3x4 span.
        if (currentRowIndex == 0 && currentColIndex == 0) {
            arrayRowSpan = Math.max(arrayRowSpan, rowIndex);
            arrayColSpan = Math.max(arrayColSpan, colIndex);
        }
        // A cleared flag tells evaluateAstFunNode not to cache the result of the function whose
        // evaluation read this range or array.
        if (arrayRowSpan != 1 || arrayColSpan != 1) {
            isCacheScalarOrPartiallyScalarNodes = false;
        }
    }

    /**
     * Evaluates an AST function node; all other nodes are evaluated in evaluate.
     *
     */
    private Object visitASTFunNode(ASTFunNode node, Cell jepData) throws EvaluationException {
        Object ret;
        // An array function met outside array mode gets a fresh array-mode evaluator, so it walks
        // its own grid with its own cache; its result is then reduced with this evaluator's modes.
        if (!isEvaluateAsArrayFormula && node.getPFMC() instanceof ArrayFunctionI) {
            ZSEvaluator arrayEvaluator = new ZSEvaluator(true);
            arrayEvaluator.isEvaluateToRange = isEvaluateToRange;
            arrayEvaluator.isEvaluateAsScalar = isEvaluateAsScalar;
            ret = visitAstFunNodeResult(arrayEvaluator.iterateASTFunNode(node, jepData), jepData);
        } else {
            // A function counts as scalar here when it implements ScalarFunctionI or
            // PartialScalarFunctionI.
            boolean isNotScalarFormula = !((node.getPFMC() instanceof ScalarFunctionI) || (node.getPFMC() instanceof PartialScalarFunctionI));
            // A scalar function asked for in non-scalar mode is handed to a new evaluator of the
            // same array mode, which starts iterateASTFunNode from fresh spans and positions, so
            // its grid does not disturb this one's.
            if (!isNotScalarFormula && !isEvaluateAsScalar) {
                ZSEvaluator scalarEvaluator = new ZSEvaluator(isEvaluateAsArrayFormula);
                scalarEvaluator.isEvaluateToRange = isEvaluateToRange;
                scalarEvaluator.isEvaluateAsScalar = isEvaluateAsScalar;
                return scalarEvaluator.iterateASTFunNode(node, jepData);
            }
            // In array mode a scalar function met before any iteration starts begins the grid walk
            // here; inside an iteration the position is already set and the node is evaluated once
            // for it.
            if (isEvaluateAsArrayFormula && !isNotScalarFormula
                && currentRowIndex == -1 && currentColIndex == -1) {
                return iterateASTFunNode(node, jepData);
            }
            ret = evaluateAstFunNode(node, jepData);
        }
        return ret;
    }

    /**
     * this method iterates ASTFunNode in rowIndex and colIndex of current range
     *
     */
    private Object iterateASTFunNode(ASTFunNode node, Cell cell) throws EvaluationException {
        // The start time lets the walk stop with the TIMEOUT error once it has run longer than
        // 2000 ms.
        long time = System.currentTimeMillis();
        currentRowIndex = 0;
        currentColIndex = 0;
        List<Object> nodeResult = new ArrayList<>();
        // The spans are re-read on each loop test, so spans grown during position (0,0) extend the
        // walk. Example: a 1x1 start that learns a 2x3 span at (0,0) goes on to evaluate all 6
        // positions.
        while (currentRowIndex < arrayRowSpan) {
            currentColIndex = 0;
            while (currentColIndex < arrayColSpan) {
                if ((System.currentTimeMillis() - time) > 2000) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }
                nodeResult.add(evaluateAstFunNode(node, cell));
                currentColIndex++;
            }
            currentRowIndex++;
        }
        // A 1x1 grid returns its single result unwrapped; larger grids become a ZArray of the
        // results added row by row.
        if ((arrayRowSpan == 1) && (arrayColSpan == 1)) {
            return nodeResult.get(0);
        }
        return new ZArray(nodeResult, arrayRowSpan, arrayColSpan);
    }

    /**
     * Evaluates a function node through its callback function, caching results during array formula evaluation.
     *
     */
    @SuppressWarnings("unchecked")
    protected Object evaluateAstFunNode(ASTFunNode node, Cell cell) throws EvaluationException {
        Object ret;
        PostfixMathCommandI pfmc = node.getPFMC();
        // A node without a function class is logged and reported as the NAME error.
        if (pfmc == null) {
            LOGGER.log(Level.INFO, "No function class associated with {0}", node.getName());
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        if (pfmc instanceof FNNotSupported) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.FN_NOT_SUPPORTED));
        } else if (pfmc instanceof CallbackEvaluationI) {
            try {
                // Caching applies only in array mode and only to non-dynamic functions; dynamic
                // functions are evaluated again on each call.
                if (isEvaluateAsArrayFormula && !node.getPFMC().isDynamicFunction()) { //evaluation as array formula
                    boolean isScalarOrPartiallyScalarFormula = (node.getPFMC() instanceof ScalarFunctionI) || (node.getPFMC() instanceof PartialScalarFunctionI);
                    if (isScalarOrPartiallyScalarFormula) {
                        Object retObj = resultCache.get(node);
                        if (retObj == null) {
                            // The caller's flag is saved and set true, so only a span growth
                            // during this callback can block caching of this node's result.
                            boolean storeScalarOrPartiallyScalarNodeCache = isCacheScalarOrPartiallyScalarNodes;
                            isCacheScalarOrPartiallyScalarNodes = true;
                            retObj = ((CallbackEvaluationI) pfmc).evaluate(node, cell, this);
                            // cached only if the evaluation did not span an array
                            if (isCacheScalarOrPartiallyScalarNodes) {
                                resultCache.put(node, retObj);
                            }
                            // Restored only if still true; if the callback cleared it, false is
                            // kept so enclosing scalar function nodes are not cached either.
                            if (isCacheScalarOrPartiallyScalarNodes) {//need not put again in local variable it was false already
                                isCacheScalarOrPartiallyScalarNodes = storeScalarOrPartiallyScalarNodeCache;
                            }
                        }
                        ret = retObj;
                    } else {
                        // Functions that are neither scalar nor partially scalar are cached after
                        // their first evaluation, whatever the span.
                        Object retObj = resultCache.get(node);
                        if (retObj == null) {
                            retObj = ((CallbackEvaluationI) pfmc).evaluate(node, cell, this);
                            resultCache.put(node, retObj);
                        }
                        ret = retObj;
                    }
                } else { //evaluation as scalar formula
                    ret = ((CallbackEvaluationI) pfmc).evaluate(node, cell, this);
                }
                // On each path the raw result is then reduced by the current modes through
                // visitAstFunNodeResult.
                ret = visitAstFunNodeResult(ret, cell);
            } catch (EvaluationException e) {
                // An evaluation error becomes an error Value returned as the result rather than
                // propagating.
                ret = Value.getInstance(Cell.Type.ERROR, e);
            }
        } else {
            // The exception is returned as the value, not thrown.
            ret = new UnsupportedOperationException("non callback-fucntion are not supported");
        }
        return ret;
    }

    /**
     * Visits the result of the ASTFunNode evaluation and determines the type of return object
     *
     */
    private Object visitAstFunNodeResult(Object ret, Cell cell) {
        // A List is treated as a list of ranges and flattened first, so its resulting ZArray then
        // goes through the array branch below; in range mode the list comes back unchanged.
        if (ret instanceof List) {
            ret = visit((List<Range>) ret);
        }
        if (ret instanceof ZArrayI) {
            if (ret instanceof ZArray) {
                ret = visit((ZArray) ret, cell);
            } else {
                // Any ZArrayI other than ZArray is handled as a Range.
                ret = visit((Range) ret, cell);
            }
        }
        return ret;
    }

    private Object visit(List<Range> ranges) {
        if (isEvaluateToRange) {
            return ranges;
        }
        // Whatever NonScalarObjectIterator yields for each range is appended in range order into
        // one ZArray with one row and as many columns as values collected.
        List<Object> values = new ArrayList<>();
        for (Range range : ranges) {
            NonScalarObjectIterator iter = new NonScalarObjectIterator(range);
            while (iter.hasNext()) {
                values.add(iter.next());
            }
        }
        return new ZArray(values, 1, values.size());
    }

    private static boolean isDummyCell(Cell cell) {
        // A negative row or column index marks a cell that is not on the sheet.
        return cell.getRowIndex() < 0 || cell.getColumnIndex() < 0;
    }

    public static Object getArrayOrRangeValue(ZArrayI nodeResult, int rowIndex, int columnIndex) {
        // A single row or column is broadcast: its index is pinned to 0 so the same values repeat
        // for every requested row or column.
        if (nodeResult.getRowSize() == 1) {
            rowIndex = 0;
        }
        if (nodeResult.getColSize() == 1) {
            columnIndex = 0;
        }

        Object resultObj;
        if (nodeResult.isBound(rowIndex, columnIndex)) {
            if (nodeResult instanceof Range) {
                Range range = (Range) nodeResult;
                // Range indices are relative and are moved to sheet coordinates. Example: a range
                // starting at row 5, column 2, read at relative (1,0) reads sheet cell (6,2).
                rowIndex = range.getStartRowIndex() + rowIndex;
                columnIndex = range.getStartColIndex() + columnIndex;
                // Positions beyond the sheet's used area, or with no cell object, read as the
                // empty value.
                if (rowIndex <= range.getSheet().getUsedRowIndex() && columnIndex <= range.getSheet().getUsedColumnIndex()) {
                    ReadOnlyCell roCell = range.getSheet().getReadOnlyCell(rowIndex, columnIndex);
                    Cell cell = roCell.getCell();
                    resultObj = cell == null ? Value.EMPTY_VALUE : cell.getValue();
                } else {
                    resultObj = Value.EMPTY_VALUE;
                }
            } else {
                resultObj = nodeResult.getValue(rowIndex, columnIndex);
            }

        } else {
            // Positions outside the result give the NA error value.
            resultObj = Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
        }
        return resultObj;
    }

    public static StackedRange stackOrZArrayIToVerticallyStackedRange(Object nodeResult) {
        List<ZArrayI> ranges = new LinkedList<>();
        if (nodeResult instanceof Range) {
            Range range = (Range) nodeResult;
            // A range is split into one single-column range per column, each spanning all its
            // rows; for example a 3x2 range gives two 3x1 ranges.
            for (int col = range.getStartColIndex(); col <= range.getEndColIndex(); col++) {
                ranges.add(new Range(range.getSheet(), range.getStartRowIndex(), col, range.getEndRowIndex(), col));
            }
        } else if (nodeResult instanceof ZArray) {
            ZArray rangeList = (ZArray) nodeResult;
            // A ZArray is split the same way, copying each column's values into a rows-by-1
            // ZArray.
            for (int col = 0; col < rangeList.getColSize(); col++) {
                List<Object> value = new LinkedList<>();
                for (int row = 0; row < rangeList.getRowSize(); row++) {
                    value.add(rangeList.getValue(row, col));
                }
                ranges.add(new ZArray(value, rangeList.getRowSize(), 1));
            }
        } else if (nodeResult instanceof Stack) {
            Stack stack = (Stack) nodeResult;
            // A Stack becomes one column holding its elements in stack order.
            ranges.add(new ZArray(new LinkedList(stack), stack.size(), 1));
        } else {
            //neither array nor range
            List<Object> value = new LinkedList<>();
            value.add(nodeResult);
            // Any other value becomes a 1x1 ZArray, so callers always get a StackedRange.
            ranges.add(new ZArray(value, 1, 1));
        }
        return new StackedRange(ranges, StackedRange.StackDirection.VERTICAL);
    }

    public static Object[] stackOrZArrayIToArray(Object nodeResult) {
        Object[] values;
        NonScalarObjectIterator valuesIterator = new NonScalarObjectIterator(nodeResult);
        // The array is sized from the iterator and filled in the order the iterator yields values.
        values = new Object[valuesIterator.size()];
        int index = 0;
        while (index < valuesIterator.size()) {
            values[index++] = valuesIterator.next();
        }
        return values;
    }

    public static List toArrayList(Range range) {
        List<Object> list = new ArrayList<>();
        // The iterator reports runs of repeated cells once; each run is expanded by its row and
        // column repeat counts so the list has one entry per covered cell.
        RangeIterator rangeIterator = new RangeIterator(range, RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, true, false);
        while (rangeIterator.hasNext()) {
            ReadOnlyCell roCell = rangeIterator.next();
            Cell cell = roCell.getCell();
            // A position without a cell object adds null, not the empty value.
            Value value = cell == null ? null : cell.getValue();
            int repeatedRow = roCell.getRowsRepeated();
            int repeatedCol = roCell.getColsRepeated();
            for (int i = 0; i < repeatedRow; i++) {
                for (int j = 0; j < repeatedCol; j++) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    @Override
    public Object visit(ASTEmptyNode node, Object jepData) throws EvaluationException {
        // The node itself is returned as the result, not converted to a Value.
        return node;
    }

}
