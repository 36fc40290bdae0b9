/*
 * Builds a grouped, summarized view of the rows of a range. A single root node starts with every
 * given row, and those rows are filtered and sorted by expressions evaluated per row. Each
 * group-by level then splits the leaf nodes by an evaluated key, growing a tree of
 * DataAggregatorResult nodes. Summaries and group filtering and sorting run level by level from
 * the deepest level up to the root, so groups hidden at a deeper level are left out of their
 * ancestors' totals. Callers add aggregation levels, call execute, and then read the tree through
 * getResult.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary.SummarizeOperation;
import com.adventnet.zoho.websheet.model.query.model.RecordSortCriteria.RecordSortCondition;
import com.adventnet.zoho.websheet.model.util.ZSComparators;
import com.google.common.collect.ImmutableList;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.Node;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import static com.adventnet.zoho.websheet.model.Value.EMPTY_VALUE;
import static com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary.getColumnSummarizeExpression;
import static com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary.transformCVSExpression;
import static com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary.transformCiExpression;
import static com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary.transformVSCExpression;
import static com.adventnet.zoho.websheet.model.query.model.SortOrder.DESCENDING;

public class TabularData {

    /**
     * Range that the row expressions and column-summary expressions are rewritten against.
     */
    private final ZArrayI range;
    /**
     * Row indexes the root node starts with, copied into an immutable list so later changes to the
     * caller's list do not reach the tree.
     */
    private final List<Integer> rowsInRange;

    private final RecordFilterCriteria recordFilterCriteria;
    private final RecordSortCriteria recordSortCriteria;
    /**
     * Group-by criteria in the order they were added; the criterion at index i builds tree depth
     * i+1.
     */
    private final AggregateJob aggregateJob;
    /**
     * Per-level group filter and sort conditions, looked up by level index in Collator.
     */
    private final CollateJob collateJob;
    /**
     * Root of the result tree; null until execute runs, and replaced each time execute runs.
     */
    private DataAggregatorResult dataAggregatorResult;

    /**
     * One summary formula per distinct SummarizeOperation, shared by every Summary that uses that
     * operation.
     */
    private final EnumMap<SummarizeOperation, Expression> summarizersTemp;
    private final List<Summary> summarizers;

    /**
     * One evaluator, reused for every filter, group, sort and summary expression this instance
     * evaluates.
     */
    private final ZSEvaluator evaluator = new ZSEvaluator(false);
    private final Workbook workbook;

    public TabularData(Workbook workbook, ZArrayI range, List<Integer> rowIndexes, List<Integer> colindexs, RecordFilterCriteria filterCriteria, RecordSortCriteria recordSortCriteria,
        List<Summary> summarizers) {
        this.workbook = workbook;
        this.range = range;
        this.rowsInRange = ImmutableList.copyOf(rowIndexes);
        ImmutableList.copyOf(colindexs);
            this.recordFilterCriteria = filterCriteria;
        this.recordSortCriteria = recordSortCriteria;
        this.aggregateJob = new AggregateJob(new LinkedList<>());
        this.collateJob = new CollateJob(new HashMap<>(), new HashMap<>());
        this.dataAggregatorResult = null;

        // putIfAbsent builds a formula only for the first Summary of each operation; for example,
        // SUM on columns 2 and 5 shares one expression, which is rewritten per column later.
        this.summarizersTemp = new EnumMap<>(SummarizeOperation.class);
        for (Summary summary : summarizers) {
            SummarizeOperation op = summary.getSummarizeOperation();
            summarizersTemp.putIfAbsent(op, getColumnSummarizeExpression(op, workbook));
        }
        this.summarizers = summarizers;
    }

    /**
     * Each call appends one grouping level, so call order sets tree depth; all calls must come
     * before execute.
     */
    public void addAggregationLevel(GroupByCriteria groupByCriteria) {
        this.aggregateJob.addGroupByCriteria(groupByCriteria);
    }

    /**
     * Rows are filtered and then sorted before any grouping, so child groups keep the sorted row
     * order. The leaves are then split once per level, and summary and collation run from the
     * deepest level down to 0. With two levels, the second loop handles levels 2, 1 and 0, so the
     * root is summarized last over the rows of the groups still visible.
     */
    public void execute() throws SheetEngineException, JepException {
        initializeNewTreeFromRange();
        new RecordFilter().execute();
        new RecordSort().execute();
        int levels = aggregateJob.getGroupByCriterias().size();
        for (int level = 0; level < levels; level++) {
            new Aggregator().execute(level);
        }
        // levels starts at the number of group levels, so this loop runs that count plus one
        // times. At each level the Summarizer runs before the Collator, so every node at that
        // level has its summary set before its filter and sort expressions are evaluated.
        for ( ; levels >= 0 ; --levels) {
            new Summarizer().execute(levels);
            new Collator().execute(levels);
        }
    }

    public DataAggregatorResult getResult() {
        return this.dataAggregatorResult;
    }

    /**
     * Resets the tree to one visible root, keyed by the empty value and holding every row in
     * range, so each execute starts from scratch.
     */
    private void initializeNewTreeFromRange() {
        this.dataAggregatorResult = new DataAggregatorResult(EMPTY_VALUE, rowsInRange, new EnumMap<>(SummarizeOperation.class), true);
    }

    /**
     * Keeps only those root rows for which the filter expression, rewritten for the row, evaluates
     * true; does nothing when no filter was given.
     */
    private class RecordFilter {

        private void execute() throws ParseException, EvaluationException, JepException, SheetEngineException {
            if (recordFilterCriteria == null) {
                return;
            }
            List<Integer> filteredRows = new LinkedList<>();
            for (Integer row : dataAggregatorResult.getRows()) {
                Expression criterias = recordFilterCriteria.getRecordFilterCriteria();
                // The criteria are rewritten for each row so that references point at that row of
                // the range before evaluation.
                Expression exp = transformCiExpression(range, criterias, row);
                Value value = getEvaluatedValue(exp.getNode());
                // A row passes only when the result value equals the Integer 1 or Boolean.TRUE;
                // any other number, text, error or empty result drops the row.
                if(value.getValue().equals(1) || value.getValue().equals(Boolean.TRUE)){
                    filteredRows.add(row);
                }
            }
            // Replaces the root's rows; this runs before grouping, so only the root is affected.
            dataAggregatorResult.setRows(filteredRows);
        }

    }

    /**
     * Orders the root's rows with ValueCompare; Stream.sorted is stable, so rows that tie under
     * every condition keep their filtered order.
     */
    private class RecordSort {

        private void execute() {
            if (recordSortCriteria == null) {
                return;
            }
            List<Integer> rows = dataAggregatorResult.getRows();
            List collect = rows.stream().sorted(new ValueCompare(recordSortCriteria.getRecordSortCriterias())).collect(Collectors.toList());
            dataAggregatorResult.setRows(collect);
        }
    }

    /**
     * Adds one grouping level by splitting each current leaf into one child per distinct evaluated
     * key.
     */
    private class Aggregator {

        private void execute(int level) throws SheetEngineException, EvaluationException, ParseException, JepException {
            GroupByCriteria groupByCriteria = aggregateJob.getGroupByCriterias().get(level);
            Expression groupExpression = groupByCriteria.getExpression();
            aggregatorAction(dataAggregatorResult, groupExpression);
        }

        private void aggregatorAction(DataAggregatorResult root, Expression groupExpression) throws EvaluationException, ParseException, JepException, SheetEngineException {
            List<DataAggregatorResult> childNodes = root.getChildNodes();
            // Only leaves are split and inner nodes recurse, so execute for level n adds depth n+1
            // beneath every node made by earlier levels.
            if (childNodes.isEmpty()) {
                // LinkedHashMap keeps groups in the order their first row appears, with rows in
                // sorted order; for example, keys A, B, A for rows 0, 1, 2 give child A=[0,2]
                // followed by child B=[1].
                Map<Value, List<Integer>> collect = new LinkedHashMap<>();
                List<Integer> rows = root.getRows();
                for (Integer row : rows) {
                    Expression groupExp = transformCiExpression(range, groupExpression, row);
                    Value eval = getEvaluatedValue(groupExp.getNode());
                    // Grouping depends on the equality and hashing of the evaluated Value keys.
                    collect.computeIfAbsent(eval, (evaluatedValue) -> new LinkedList<>()).add(row);
                }
                for (Entry<Value, List<Integer>> entry : collect.entrySet()) {
                    Value grpBy = entry.getKey();
                    List<Integer> rowList = entry.getValue();
                    DataAggregatorResult child = new DataAggregatorResult(grpBy, rowList, new EnumMap<>(SummarizeOperation.class), true);
                    root.addChild(child);
                }

            } else {
                for (DataAggregatorResult child : childNodes) {
                    aggregatorAction(child, groupExpression);
                }
            }
        }
    }

    /**
     * Sets the summary map on every node at the requested depth.
     */
    private class Summarizer {

        private void execute(int level) throws SheetEngineException, JepException {
            summarizerAction(dataAggregatorResult, 0, level);
        }

        private void summarizerAction(DataAggregatorResult root, int depth, int levelRequired) throws EvaluationException, ParseException, JepException, SheetEngineException {
            // Nodes at other depths are still visited for their children but are not changed.
            if( levelRequired == depth) {
                List<Integer> rows = new LinkedList<>();
                // Collects rows only from visible leaves under this node, so groups hidden by
                // deeper collation passes are excluded.
                fillRowForSummaryEvalution(root, rows);
                EnumMap<SummarizeOperation, Map<Integer, Value>> evaluateSummary = evaluateSummary(rows);
                root.setSummary(evaluateSummary);
            }
            List<DataAggregatorResult> childNodes = root.getChildNodes();
            for (DataAggregatorResult child : childNodes) {
                summarizerAction(child, depth+1, levelRequired);
            }
        }

        /**
         * Builds a map from operation to column to value; a second Summary with the same operation
         * and column overwrites the first.
         */
        private EnumMap<SummarizeOperation, Map<Integer, Value>> evaluateSummary(List<Integer> rows) throws EvaluationException, ParseException, JepException, SheetEngineException {
            EnumMap<SummarizeOperation, Map<Integer, Value>> map = new EnumMap<>(SummarizeOperation.class);
            for (Summary summarizer : summarizers) {
                SummarizeOperation operation = summarizer.getSummarizeOperation();
                int col = summarizer.getColumn();
                Expression formula = summarizersTemp.get(operation);
                // The shared formula for the operation is rewritten for this column and the
                // collected rows before it is evaluated.
                Expression exp = transformCVSExpression(range, formula, summarizer.column, rows);
                Value eval = getEvaluatedValue(exp.getNode());
                Map<Integer, Value> get = map.computeIfAbsent(operation, (t) -> new HashMap<>());
                get.put(col, eval);
            }
            return map;
        }

        private void fillRowForSummaryEvalution(DataAggregatorResult root, List<Integer> rowsholder) {
            // Rows are taken only from leaves, so rows held again by inner nodes are not counted
            // twice.
            if (root.getChildNodes().isEmpty() && root.isVisible()) {
                rowsholder.addAll(root.getRows());
            }
            List<DataAggregatorResult> children = root.getChildNodes();
            // A hidden node stops the descent, so none of its descendants contribute rows.
            boolean visible = root.isVisible();
            for (DataAggregatorResult child : children) {
                if (visible) {
                    fillRowForSummaryEvalution(child, rowsholder);
                }
            }
        }
    }

    /**
     * Hides and reorders the nodes at one level using the conditions registered for that level;
     * does nothing when neither condition exists.
     */
    private class Collator {

        private void execute(int level) throws SheetEngineException, JepException {
            GroupingFilterCriteria groupingFilterCondition = collateJob.getGroupingFilterCondition(level);
            GroupingSortCriteria groupingSortCondition = collateJob.getGroupingSortCondition(level);
            if (groupingFilterCondition == null && groupingSortCondition == null) {
                return;
            }
            Expression expression = groupingFilterCondition != null ? groupingFilterCondition.getExpression() : null;
            collateAction(dataAggregatorResult, expression, groupingSortCondition, 0, level);
        }

        private void collateAction(DataAggregatorResult root, Expression groupingFilterCondition, GroupingSortCriteria groupingSortCondition, int depth, int levelRequired) throws JepException, SheetEngineException {
            // Filtering applies to nodes at exactly the required depth; a node that fails is only
            // marked hidden and stays in the tree.
            if (levelRequired == depth) {
                if (groupingFilterCondition != null) {
                    Expression transformGIExpression = transformVSCExpression(groupingFilterCondition, root);
                    Value eval = getEvaluatedValue(transformGIExpression.getNode());
                    if (!(eval.getValue().equals(1) || eval.getValue().equals(Boolean.TRUE))) {
                        root.setVisiblity(false);
                    }
                }
                return;
            }
            int nextDepth = depth + 1;
            // Sorting is done at the parent, one depth above, because it replaces the parent's
            // child list; at level 0 this branch is never reached, since depth 0 returns above.
            if (nextDepth == levelRequired) {
                if (groupingSortCondition != null) {
                    List<DataAggregatorResult> childNodes = root.getChildNodes();
                    // The children are sorted into a new list, which then replaces the parent's
                    // children.
                    childNodes = childNodes.stream().sorted(new DataAggregateCompare(groupingSortCondition)).collect(Collectors.toList());
                    root.setChildNodes(childNodes);
                }
            }
            Iterator<DataAggregatorResult> iterator = root.getChildNodes().iterator();
            while (iterator.hasNext()) {
                DataAggregatorResult child = iterator.next();
                collateAction(child, groupingFilterCondition, groupingSortCondition, nextDepth, levelRequired);
            }
        }

    }

    /**
     * Evaluates against a placeholder cell at row 0, column 0 of the first sheet. Any exception
     * thrown during evaluation is passed to getAsValueObject as the result, and only an array
     * result is rejected with SheetEngineException.
     */
    private Value getEvaluatedValue(Node node) throws EvaluationException, SheetEngineException {
        Object exe;
        Sheet sheetAt = workbook.getSheet(0);
        try {
            exe = evaluator.evaluate(node, new CellImpl(new Row(sheetAt, 0), new Column(sheetAt, 0)), false, false);
        } catch (Exception e) {
            // The exception is kept as the result instead of propagating.
            exe = e;
        }
        if (exe instanceof ZArrayI) {
            throw new SheetEngineException("RANGE CANNOT BE CONVERTED TO VALUE");
        }
        return CellImpl.getAsValueObject(exe);
    }

    /**
     * Orders row indexes by evaluating each sort condition for both rows, moving to the next
     * condition only on a tie; the expressions are evaluated again on every comparison.
     */
    private class ValueCompare implements Comparator<Integer> {

        private final List<RecordSortCondition> recordSortCondition;
        private final ZSComparators.ValueComparator valueComparator;

        public ValueCompare(List<RecordSortCondition> recordSortCondition) {
            this.recordSortCondition = recordSortCondition;
            this.valueComparator = new ZSComparators.ValueComparator(false, false);
        }

        @Override
        public int compare(Integer row1, Integer row2) {
            for (RecordSortCondition condition : recordSortCondition) {
                try {
                    Expression exp1 = condition.getExpression();
                    Expression transformRow1 = transformCiExpression(range, exp1, row1);
                    Expression transformRow2 = transformCiExpression(range, exp1, row2);
                    Value rowVal1 = getEvaluatedValue(transformRow1.getNode());
                    Value rowVal2 = getEvaluatedValue(transformRow2.getNode());
                    int comparevalue;
                    // Empty values sort last in either direction: empty against 5 gives 1, 5
                    // against empty gives -1, and two empties give 0, which falls through to the
                    // next condition.
                    if (EMPTY_VALUE.equals(rowVal1) || EMPTY_VALUE.equals(rowVal2)) {
                        comparevalue = EMPTY_VALUE.equals(rowVal1) ? (EMPTY_VALUE.equals(rowVal2) ? 0 : 1) : -1;
                    } else {
                        comparevalue = valueComparator.compare(rowVal1, rowVal2);
                        // Descending negates the comparator result; for example, 3 against 7 gives
                        // a negative number, which becomes positive.
                        comparevalue = condition.getSortCriteria().equals(DESCENDING) ? comparevalue * -1 : comparevalue;
                    }
                    if (comparevalue != 0) {
                        return comparevalue;
                    }
                } catch (JepException | SheetEngineException ex) {
                    Logger.getLogger(ValueCompare.class.getName()).log(Level.SEVERE, "EXCEPTION YET TO BE HANDLED", ex);
                    throw new IllegalStateException(ex);
                }
            }
            return 0;
        }

    }

    /**
     * Uses the same ordering rules as ValueCompare, but for group nodes, with each condition
     * evaluated against a whole node.
     */
    private class DataAggregateCompare implements Comparator<DataAggregatorResult> {

        private final GroupingSortCriteria sortCriteria;
        private final ZSComparators.ValueComparator valueComparator;

        public DataAggregateCompare(GroupingSortCriteria sortCriteria) {
            this.sortCriteria = sortCriteria;
            this.valueComparator = new ZSComparators.ValueComparator(false, false);
        }

        @Override
        public int compare(DataAggregatorResult child1, DataAggregatorResult child2) {
            for (GroupingSortCriteria.GroupingSortCondition condition : sortCriteria.getGroupingSortCondition()) {
                try {
                    Expression exp1 = condition.getExpression();
                    Expression transform1 = transformVSCExpression(exp1, child1);
                    Expression transform2 = transformVSCExpression(exp1, child2);
                    Value aggregatorVal1 = getEvaluatedValue(transform1.getNode());
                    Value aggregatorVal2 = getEvaluatedValue(transform2.getNode());
                    int comparevalue;
                    if (EMPTY_VALUE.equals(aggregatorVal1) || EMPTY_VALUE.equals(aggregatorVal2)) {
                        comparevalue = EMPTY_VALUE.equals(aggregatorVal1) ? (EMPTY_VALUE.equals(aggregatorVal2) ? 0 : 1) : -1;
                    } else {
                        comparevalue = valueComparator.compare(aggregatorVal1, aggregatorVal2);
                        comparevalue = condition.getSortCriteria().equals(DESCENDING) ? comparevalue * -1 : comparevalue;
                    }

                    if (comparevalue != 0) {
                        return comparevalue;
                    }
                } catch (JepException | SheetEngineException ex) {
                    Logger.getLogger(ValueCompare.class.getName()).log(Level.SEVERE, "EXCEPTION YET TO BE HANDLED", ex);
                }
            }
            return 0;
        }

    }

    /**
     * One requested summary: an operation applied to one column of the range.
     */
    public static class Summary {

        private int column;
        private SummarizeOperation summarizeOperation;

        public SummarizeOperation getSummarizeOperation() {
            return summarizeOperation;
        }

        public int getColumn() {
            return column;
        }

    }

}
