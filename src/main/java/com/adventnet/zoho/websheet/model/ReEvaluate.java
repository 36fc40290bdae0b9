/*
 * Recomputes the cells that depend, directly or through ranges they reference, on a set of changed
 * cells, and reports which cells were recomputed. setPrecedentCount first walks dependents
 * depth-first from the changed cells, raising a count on each reached cell and each reached range.
 * evaluateDependents then evaluates a cell only once its counts fall to zero, replaying the same
 * edges to subtract, so each cell follows all its pending precedents. While a pass runs, the
 * workbook holds its ReEvaluate, through which per-cell and per-range state objects share one
 * fragment-range cache. Cells covered by changed array spans are recomputed in later rounds.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.brarovel.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each instance serves one pass over one root list; the static driver reads its result and
 * variedCellsOnArraySpan after the pass.
 */
public class ReEvaluate
{

    public static final Logger LOGGER = Logger.getLogger(ReEvaluate.class.getName());

    /**
     * Cells evaluated in this pass other than the roots, each added once because isMarked is set
     * on adding; roots are pre-marked in setPrecedentCount, so they never appear here.
     */
    private final List<Cell> result = new ArrayList<>();
    /**
     * Non-anchor cells inside the larger of an evaluated formula's auto array span before and
     * after evaluation; they become the roots of the next round, and a cell can be added twice
     * when two spans overlap.
     */
    private final List<Cell> variedCellsOnArraySpan = new ArrayList<>();

    private final List<Cell> cells;
    /**
     * When false, both passes still run and result is still filled, but no cell's evaluate is
     * called.
     */
    private final boolean isEvaluate;
    /**
     * Per sheet, per fragment index, the fragment ranges sorted by start position; built lazily
     * and shrunk by updateMemberRanges as each range's last member cell is seen.
     */
    private final Map<Sheet, Map<Integer, List<FragmentRange>>> fragmentedRanges;

    private ReEvaluate(List<Cell> cellList, boolean isEvaluate)
    {
        this.cells= cellList;
        this.isEvaluate= isEvaluate;
        fragmentedRanges= new HashMap<>();
    }

    /**
     * Counting must finish before evaluation starts, since a cell counted late could be evaluated
     * before its precedent. A SheetEngineException is logged and swallowed, leaving result with
     * whatever was evaluated so far; ReEvaluateFailedException is unchecked and reaches the
     * caller.
     */
    private void reevaluateDependents()
    {
        try {
            long t1= System.currentTimeMillis();
            setPrecedentCount(cells,-1);
            evaluateDependents();
        } catch (SheetEngineException e) {
            LOGGER.log(Level.INFO, "[REEVALUATE] Exception while doing reevaluate {0}", e);
        }
    }

    //DFS iteration (Converted into iteration by using explicit Stack)
    private void setPrecedentCount(List<Cell> bfsRoots, int iterateId) throws SheetEngineException
    {
        // Each edge followed by getNextDependent(false) adds one to its target's count. A node is
        // walked only while its evalId equals iterateId: -1 is the first pass from the changed
        // cells, 0 is a repeat pass that walks only cells already evaluated in this run. Finished
        // nodes are set to -1 in post-order, so after a repeat pass those cells are pending again.
        Stack<CellReEvaluateObject> stack=new Stack<> ();

        for(Cell eachCell:bfsRoots) {
            Cell cell= eachCell;
            // A root already reached as a dependent of an earlier root is pushed again, but its
            // exhausted iterator returns null at once, so its dependents are not counted twice and
            // its raised count still holds it back until that precedent is evaluated.
            CellReEvaluateObject ro= ((CellImpl)eachCell).getReEvaluateObject();
            //Current cell is reached as a dependent to one of prec
            if(ro.evalId==iterateId)
                stack.push(ro);
            //The charts based on this dirty cell are set to regenerate.
            if(ro.evalId==-1) {
                CellImpl.updateChartReGenStatus(cell);
                // Roots are pre-marked so evaluateDependents never adds them to result.
                ro.isMarked=true; //To avoid adding to dependent list non-dirty root cells
            }
            // Each step either descends one edge from the top node or finishes that node and pops
            // it.
            while(!stack.isEmpty())
            {
                CellReEvaluateObject eachCell1=stack.peek();
                boolean stackForwarded=false;
                if(eachCell1.evalId==iterateId)
                {
                    // In a repeat pass, a cell evaluated earlier still has the COMPLETE iterator
                    // from the first pass; rewinding it lets its dependents be walked and counted
                    // again.
                    if(eachCell1.evalId==0 && eachCell1.traversalStatus == TraversalStatus.COMPLETE) {
                        //Restart the traversal of an already completed cell
                        eachCell1.resetIterator();
                    }
                    // Dependents still on the current path (MID_WAY) are skipped and flag this
                    // cell as circular instead of being counted.
                    CellReEvaluateObject leaf=eachCell1.getNextDependent(false);
                    if(leaf!=null) {
                        stack.push(leaf);
                        stackForwarded=true;
                    }
                }
                // A pushed node whose evalId differs from iterateId keeps its raised count but is
                // popped without walking its own dependents.
                if(!stackForwarded) {
                    //Otherwise update evalId in post-order
                    eachCell1.evalId=-1;
                    stack.pop();
                }
            }
        }
    }

    //Iteration by using explicit Stack
    //Decrement the depend count and evaluate
    private void evaluateDependents() throws SheetEngineException
    {
        // Works like a topological sort. Example: C depends on changed cells A and B, so counting
        // leaves C.precCellCount at 2; popping A evaluates A and lowers C to 1, C is pushed but
        // fails evaluate and is dropped; popping B lowers C to 0, and the pushed C is then
        // evaluated.
        long startTime = System.currentTimeMillis();
        Stack<CellReEvaluateObject> levelList=new Stack<>();
        //Deduct deps of level-0 cells
        for(Cell eachCell:cells) {
            CellReEvaluateObject ro= ((CellImpl)eachCell).getReEvaluateObject();
            // Only roots the counting pass walked (iterateIndex moved off -1) start a chain.
            if( ro.iterateIndex != -1 ) {
                levelList.push(ro);
            }
            while(!levelList.isEmpty()) {
                // A 15 second wall-clock budget for the whole pass, measured from the start of
                // this method.
                if(System.currentTimeMillis()-startTime > 15000 ){
                    throw new ReEvaluateFailedException();
                }
                //Pop a node and increment the visit(deduct prec) for each dependents
                CellReEvaluateObject cellReEvaluateObject=levelList.pop();
                // Spans are read before evaluation so a shrinking array result is covered: a span
                // of 3 by 1 that becomes 1 by 1 gives max 3 by 1, and the two cells below the
                // anchor are recorded.
                int rowSpan = ((CellImpl)cellReEvaluateObject.reEvalCell).getAutoArrayRowSpan();
                int colSpan = ((CellImpl)cellReEvaluateObject.reEvalCell).getAutoArrayColSpan();

                // True at most once per pass for a cell, because evaluate moves evalId from -1 to
                // 0.
                if(cellReEvaluateObject.evaluate(isEvaluate))
                {
                    if(!cellReEvaluateObject.isMarked){
                        cellReEvaluateObject.isMarked=true;
                        result.add(cellReEvaluateObject.reEvalCell);
                    }
                    boolean regenChartFalg= false;
                    // A cell flagged as on a cycle is counted again only if its new value is not
                    // an error mentioning CIRCULAR; regenChartFalg triggers that repeat pass
                    // below.
                    if( cellReEvaluateObject.isMarkedCircularRef ) {
                        cellReEvaluateObject.isMarkedCircularRef = false;
                        if((cellReEvaluateObject.reEvalCell.getValue().getType() != Cell.Type.ERROR)
                                || !cellReEvaluateObject.reEvalCell.getValue().getValue().toString().contains("CIRCULAR")) {
                            regenChartFalg=true;
                        }
                    }
                    // Rewinding makes getNextDependent(true) replay the counting pass's edges, now
                    // subtracting one from each target's count; every dependent is pushed, and it
                    // is evaluated only when its count has reached zero.
                    cellReEvaluateObject.resetIterator();
                    while(true) {
                        CellReEvaluateObject dep= cellReEvaluateObject.getNextDependent(true);
                        if( dep == null )
                            break;
                        //If the dependent cell becomes valid, then adding into stack
                        levelList.push(dep);
                    }
                    int rowIndex = cellReEvaluateObject.reEvalCell.getRowIndex();
                    int colIndex = cellReEvaluateObject.reEvalCell.getColumnIndex();
                    // Union of source and new SpannedCells
                    List<Cell> tempList = new ArrayList<>();
                    rowSpan = Math.max(rowSpan, ((CellImpl)cellReEvaluateObject.reEvalCell).getAutoArrayRowSpan());
                    colSpan = Math.max(colSpan, ((CellImpl)cellReEvaluateObject.reEvalCell).getAutoArrayColSpan());
                    // Every cell of the rowSpan by colSpan block anchored here except the anchor;
                    // a 2 by 2 block gives three cells.
                    for (int nextRowIndex = 0; nextRowIndex < rowSpan; nextRowIndex++) {
                        for (int nextColIndex = 0; nextColIndex < colSpan; nextColIndex++) {
                            boolean firstCell = (nextRowIndex == 0 && nextColIndex == 0);
                            if (!firstCell) {
                                int dependentRowIndex = rowIndex+nextRowIndex;
                                int dependentColIndex = colIndex+nextColIndex;
                                Cell cell = cellReEvaluateObject.reEvalCell.getRow().getSheet().getCell(dependentRowIndex, dependentColIndex);
                                tempList.add(cell);
                            }
                        }
                    }
                    variedCellsOnArraySpan.addAll(tempList);
                    // The cell and the already evaluated dependents reachable from it are counted
                    // again with iterateId 0, which also resets their evalId to -1; pushing the
                    // cell back lets them be evaluated once more.
                    if(regenChartFalg) {
                        setPrecedentCount(Arrays.asList(cellReEvaluateObject.reEvalCell),0);
                        levelList.push(cellReEvaluateObject);
                    }
                }
            }
        }
    }

    //Returns the fragment ranges of the cell's fragment index sorted by start position; cached per sheet.
    private static List<FragmentRange> getSortedMemberRangeList(Cell cell, Map<Sheet,Map<Integer,List<FragmentRange>>> fragmentedRanges)
    {
        // The lists are built once per sheet for this ReEvaluate instance and returned by
        // reference, so removals made by updateMemberRanges persist in the cache.
        Sheet sheet= cell.getRow().getSheet();
        Map<Integer, List<FragmentRange>> frMapSheet = fragmentedRanges.get(cell.getRow().getSheet());
        if( frMapSheet == null ) {
            frMapSheet=new HashMap<>();
            fragmentedRanges.put(cell.getRow().getSheet(), frMapSheet);
            Map<Integer, Map<FragmentRange, FragmentRange>> frPoolSheetMap = FragmentRange.getFragmentRangePool(sheet);
            FragmentRangeStartIndexComparator comp=new FragmentRangeStartIndexComparator();
            for( Map.Entry<Integer, Map<FragmentRange, FragmentRange>> frPoolNode : frPoolSheetMap.entrySet() ) {
                List<FragmentRange> fList = new ArrayList<>(frPoolNode.getValue().values());
                Collections.sort(fList, comp);
                frMapSheet.put(frPoolNode.getKey(),fList);
            }
        }
        // The fragment index is derived from the cell's row; an index with no entry yields an
        // empty list, which the caller only reads.
        List<FragmentRange> result= frMapSheet.get(FragmentRange.getFragmentIndex(cell.getRowIndex()));
        if( result == null ) {
            result= Collections.EMPTY_LIST;
        }
        return result;
    }

    /**
     * Reevaluates and return impacted cells
     */
    public static List<Cell> getReEvaluateDependents(List<Range> rangeList, List<Cell> cellList, boolean isEvaluate)
    {
        // A non-empty cellList is used directly, so cells found in the ranges are appended to the
        // caller's list.
        List<Cell> cellDepsList=cellList;
        long starTime = System.currentTimeMillis();
        Workbook wb=null;
        try{
            if(cellList != null && !cellList.isEmpty()) {
                // The workbook comes from the first cell, else from the first range; with both
                // empty it stays null and no range scan or pool invalidation runs.
                wb = cellList.get(0).getRow().getSheet().getWorkbook();
            } else {
                cellDepsList = new ArrayList<>();
                if(rangeList != null && !rangeList.isEmpty()) {
                    wb = rangeList.get(0).getSheet().getWorkbook();
                }
            }
            // With no formula cells in any sheet, each range still gets its chart regen flag but
            // is not scanned.
            boolean hasFormulaCells = false;
            if(wb != null) {
                for(Sheet sheet1 : wb.getSheets()) {
                    if(sheet1.getFormulaCells().size() > 0) {
                        hasFormulaCells = true;
                        break;
                    }
                }
            }
            if(wb != null) {
                wb.getTabularDataPool().invalidateAllTabularData();
            }
            List<Cell> refCellList = new ArrayList<>(); // consists cells whose in-ref may be affected due to the range
            if(rangeList != null&& !rangeList.isEmpty()) {
                for(Range eachRange:rangeList) {
                    //Set Chart Regen flag
                    eachRange.updateChartReGenStatus(false);
                    if(!hasFormulaCells) {
                        continue;
                    }
                    boolean refCellAdded = false;
                    // startRow holds the range's end row; both loops run inclusive over every cell
                    // of the range.
                    int startRow= eachRange.getEndRowIndex();//Always end is greater than start
                    int endCol=eachRange.getEndColIndex();
                    int stTmpRow=eachRange.getStartRowIndex();
                    //For each cell, check for dependent cells and add
                    for(int rowIndex=stTmpRow;rowIndex<=startRow;rowIndex++) {
                        int stTmpCol=eachRange.getStartColIndex();
                        for(int colIndex=stTmpCol;colIndex<=endCol;colIndex++) {
                            Cell rangeCell = eachRange.getSheet().getCellReadOnly(rowIndex, colIndex);
                            // Absent cells and plain values without dependents are not used as
                            // roots; any such cell sets refCellAdded, so the dependents the
                            // workbook knows for the whole range are fetched once. Example: in
                            // A1:A3 with A2 empty, those dependents are added.
                            if(rangeCell == null || (!rangeCell.isFormula() && (rangeCell.getDependents() == null || rangeCell.getDependents().isEmpty()))) {
                                refCellAdded = true;
                                continue;
                            }
                            cellDepsList.add(rangeCell);
                        }
                    }
                    if(refCellAdded) {
                        refCellList.addAll(eachRange.getSheet().getWorkbook().getDependentsFromRange(eachRange));
                    }
                }
            }
            // Cells in refCellList become roots, which are evaluated but kept out of result by
            // isMarked, so they are appended to the returned list explicitly.
            cellDepsList.addAll(refCellList);
            List<Cell> change= getReEvaluateDependents(cellDepsList, isEvaluate);
            change.addAll(refCellList);
            return change;
        }finally{
            // Elapsed time is added in finally, so runs that throw are counted too, but only when
            // the counter already holds a value.
            if (ActionManager.reevaluateT.get() != null)
            {
                ActionManager.reevaluateT.set(ActionManager.reevaluateT.get() + (System.currentTimeMillis() - starTime));
            }
        }
    }

    private static List<Cell> getReEvaluateDependents(List<Cell> cells, boolean isEvaluate) {
        if(cells == null || cells.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ReEvaluate reEvaluate= new ReEvaluate(cells, isEvaluate);
        Workbook wb = cells.get(0).getRow().getSheet().getWorkbook();
        // CellReEvaluateObject's constructor reads the workbook's current ReEvaluate and uses its
        // fragment cache, so registration must come before the pass; finally clears it even when
        // the pass throws.
        wb.setReEvaluate(reEvaluate);
        try {
            reEvaluate.reevaluateDependents();
        } finally {
            wb.setReEvaluate(null);
        }
        // re evaluate for spanned cells
        if(isEvaluate) {
            List<Cell> varSpannedCells= reEvaluate.variedCellsOnArraySpan;
            ReEvaluate tempReEvaluate;
            long t = System.currentTimeMillis();
            while(!varSpannedCells.isEmpty()) {
                if(System.currentTimeMillis() - t > 3000 ){ //Having a max wait here to complete the iteration
                    throw new ReEvaluateFailedException();
                }
                wb = varSpannedCells.get(0).getRow().getSheet().getWorkbook();
                tempReEvaluate = new ReEvaluate(varSpannedCells, isEvaluate);
                wb.setReEvaluate(tempReEvaluate);
                try {
                    tempReEvaluate.reevaluateDependents();
                } finally {
                    wb.setReEvaluate(null);
                }
                reEvaluate.result.addAll(varSpannedCells);
                reEvaluate.result.addAll(tempReEvaluate.result);
                varSpannedCells = tempReEvaluate.variedCellsOnArraySpan;
            }
        }
        return reEvaluate.result;
    }

    /**
     * Traversal and counting state of one cell, used by both the counting and the evaluating pass.
     */
    public static class CellReEvaluateObject
    {
        /**
         * The range whose dependents iterate is walking; null while walking the cell's own
         * dependents, which decides whether a reached dependent gets precCellCount or a
         * precRangeCounts entry.
         */
        private RangeReEvaluateObject.RangeCount currentRangeCount;
        private Iterator<Cell> iterate;
        /**
         * Fragment ranges that contain this cell, in sorted start order.
         */
        private transient List<FragmentRange> memberRanges;
        /**
         * Ranges built on the fragment currently being walked.
         */
        private Iterator<Range> rangeIterate;
        /**
         * -1 while pending, 0 once evaluated in this pass; also compared with iterateId and with
         * RangeCount.iterateID.
         */
        private int evalId;
        private boolean isMarked;
        /**
         * -1 before iteration starts; afterwards the index of the next memberRanges fragment to
         * open.
         */
        private int iterateIndex;
        private int precCellCount;    // Specific prec count of the current cell.
        /**
         * A cell reached through several ranges stacks one entry per range; isPrecedentsEvaluated
         * sums them.
         */
        private final Stack<RangeReEvaluateObject.RangeCount> precRangeCounts;    // prec counts of the prec cellranges of the current cell.
        /**
         * MID_WAY while the cell is on the current walk, which is how back-edges to it are
         * detected.
         */
        private TraversalStatus traversalStatus;
        /**
         * Set when this pending cell finds a dependent or range still MID_WAY.
         */
        private transient boolean isMarkedCircularRef;

        private final Cell reEvalCell;
        private final ReEvaluate reEvaluate;
        /**
         * The cell's dependents plus every non-anchor cell of its array span.
         */
        private final List<Cell> dependents;

        protected CellReEvaluateObject(Cell cell)
        {
            this.evalId = -1;
            this.isMarked = false;
            this.iterateIndex = -1;
            this.precCellCount = 0;
            this.precRangeCounts = new Stack<>();
            this.traversalStatus = TraversalStatus.YET_TO_BEGIN;
            this.isMarkedCircularRef = false;
            this.reEvalCell = cell;
            this.reEvaluate = cell.getRow().getSheet().getWorkbook().getReEvaluate();
            this.updateMemberRanges();
            this.dependents = new ArrayList<>(reEvalCell.getDependents());
            int spanRow= reEvalCell.getArrayRowSpan();
            int spanCol= reEvalCell.getArrayColSpan();
            // A span of 0 counts as 1, so a plain cell adds nothing; a 2 by 3 array adds its five
            // non-anchor cells.
            spanRow= spanRow == 0 ? 1 : reEvalCell.getArrayRowSpan();
            spanCol= reEvalCell.getArrayColSpan() == 0 ? 1 : reEvalCell.getArrayColSpan();
            for( int nextCellRowIndex=0; nextCellRowIndex<spanRow; nextCellRowIndex++ ) {
                for( int nextCellColIndex=0; nextCellColIndex<spanCol; nextCellColIndex++ ) {
                    boolean isSpannedCell= (nextCellRowIndex != 0 || nextCellColIndex != 0);
                    if(!isSpannedCell) {
                        continue;
                    }
                    int dependentRowIndex = reEvalCell.getRowIndex()+nextCellRowIndex;
                    int dependentColIndex = reEvalCell.getColumnIndex()+nextCellColIndex;
                    Cell variedCell = reEvalCell.getRow().getSheet().getCell(dependentRowIndex, dependentColIndex);
                    dependents.add(variedCell);
                }
            }
        }

        public boolean isMarkedCircularRef() {
            return isMarkedCircularRef;
        }

        public ReEvaluate getReEvaluate()
        {
            return reEvaluate;
        }

        //If undo==false; Increments prec of the dependent; undo==true; Decrements it
        //Returns the next dependent or null when all are traversed
        private CellReEvaluateObject getNextDependent(boolean undo) throws SheetEngineException
        {
            // Walk order: the cell's own dependents, then for each member fragment each range
            // built on it. A range's count changes for every member cell, but its dependents are
            // walked only by the first member reaching it in the pass (iterateID equals evalId,
            // then bumped to evalId+1) or on undo. Example: B1 depends on range R holding A1 and
            // A2, both changed; A1 raises R to 1 and pushes R onto B1.precRangeCounts, A2 raises
            // it to 2; on undo A2's decrement reaches 0 and walks B1, whose sum is then 0.
            int undoFactor= 1;
            // The cell's latest range precedent was found circular, so it is dropped from the
            // cell's precedents and the cell is parked in circularRefDeps, to be walked on undo
            // while the range count stays above zero.
            if(!undo && !precRangeCounts.isEmpty() && precRangeCounts.peek().isMarkedCircularRef) {
                RangeReEvaluateObject.RangeCount currentRangeCount1 = precRangeCounts.pop();
                currentRangeCount1.isMarkedCircularRef = false; //To avoid duplicate entry
                currentRangeCount1.circularRefDeps.add(reEvalCell);
            }
            if( undo ) {
                undoFactor=-1;
            }
            // The first call starts on the cell's own dependents and points iterateIndex at
            // fragment 0.
            if( iterateIndex == -1 ) {
                iterate= dependents.iterator();
                iterateIndex++;
            }
            //Get next dependent from range dependents when cell dependents are exhausted.
            while(!iterate.hasNext()) {
                if( this.currentRangeCount != null ) {
                    this.currentRangeCount.traversalStatus = TraversalStatus.COMPLETE;
                }
                if( rangeIterate == null || !rangeIterate.hasNext() ) {
                    if(iterateIndex < memberRanges.size()) {
                        FragmentRange fragmentRange = memberRanges.get(iterateIndex);
                        rangeIterate= fragmentRange.getSuperRanges().iterator(); // Fetching ranges
                        iterateIndex++;
                    } else {
                        break;
                    }
                }
                while(rangeIterate.hasNext()) {
                    Range  range= rangeIterate.next();
                    RangeReEvaluateObject.RangeCount rCount = range.getRangeReEvaluateObject().getRangeCount();                             //Get range count object
                    //Make the cell as a dependent of the iterating range.
                    rCount.changeCount(undoFactor);
                    // The range is on the current walk: its count has already changed, and the
                    // next dependent is sought by recursion without walking the range.
                    if(rCount.traversalStatus == TraversalStatus.MID_WAY) {
                        //Range is already being traversed; mark it as circular reference
                        if(!undo) {
                            if (evalId == -1) {
                                isMarkedCircularRef = true;
                            }
                            rCount.isMarkedCircularRef = true;
                        }
                        return getNextDependent(undo);
                    } else if( undo || rCount.iterateID == evalId) {
                        if(undo) {
                            // A count of zero means all counted member cells are evaluated, so the
                            // range's dependents are released; otherwise only the cells parked in
                            // circularRefDeps are walked.
                            if(rCount.rCount==0) {
                                this.iterate= range.getDependents().iterator();
                            } else {
                                this.iterate = rCount.circularRefDeps.iterator();//dependents are deducted with circular ref
                            }
                        } else {
                            rCount.iterateID=evalId+1;
                            this.iterate= range.getDependents().iterator();
                        }
                        this.currentRangeCount = rCount; // Setting the current range count for the given range.
                        rCount.traversalStatus = TraversalStatus.MID_WAY;
                        break;
                    }
                }
            }
            this.traversalStatus = TraversalStatus.MID_WAY;
            if(iterate.hasNext()) {
                Cell cell= iterate.next();
                CellReEvaluateObject cellReEvaluateObject = ((CellImpl)cell).getReEvaluateObject();
                // The target is on the current walk, so this back-edge is not counted.
                if( cellReEvaluateObject.traversalStatus == TraversalStatus.MID_WAY ) {
                    //According to traversalStatus; these cases leads to mark the cell as circular ref
                    if( !undo ) {
                        if(evalId == -1) {
                            isMarkedCircularRef = true;
                        }
                    }
                    return getNextDependent(undo);
                }
                // Direct edges change precCellCount in both passes; range edges only stack the
                // range count in the counting pass, and only when the target is in the same pass.
                if( this.currentRangeCount == null ) {
                    cellReEvaluateObject.precCellCount += undoFactor;
                } else if( !undo ) {
                    //Register the current cellrange as prec source.
                    if (cellReEvaluateObject.evalId == evalId) {
                        cellReEvaluateObject.precRangeCounts.push(this.currentRangeCount);
                    }
                }
                return cellReEvaluateObject;
            }
            this.traversalStatus=TraversalStatus.COMPLETE;
            return null;
        }

        private void updateMemberRanges() {
            List<FragmentRange> temp= getSortedMemberRangeList(reEvalCell,getReEvaluate().fragmentedRanges);
            this.memberRanges= new ArrayList<> ();
            for( int index=0; index<temp.size(); index++ ) {
                FragmentRange range= temp.get(index);
                int startRow= range.getStartRowIndex();
                // The list is sorted by start row, so no later fragment can contain this cell.
                if( reEvalCell.getRowIndex() < startRow ) {
                    break;//cellrow is less than range start
                }
                if( range.isMember(reEvalCell) ) {
                    memberRanges.add(range);
                    // Once every member cell has been seen, the fragment is removed from the
                    // shared cached list so later cells skip it; index-- keeps the loop on the
                    // element that slid into this slot.
                    if( range.getReEvaluateObject(reEvaluate).incrementMemberCount() == range.getSize() ) {
                        temp.remove(index); //attach only once when last member encountered
                        index--;
                    }
                }
            }
            //Moreover here precedents for the memberRanges are not considered
        }

        /**
         * True only when precCellCount and every running sum with the stacked range counts stay at
         * or below zero.
         */
        private boolean isPrecedentsEvaluated()
        {
            //Incrementing the precedent count with precRRO's counter
            int pc = precCellCount;
            if(pc>0){
                return false;
            }
            for(RangeReEvaluateObject.RangeCount precCount:precRangeCounts){
                pc+= precCount.rCount;
                if(pc>0) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The next getNextDependent call starts again from the cell's own dependents; counts and
         * memberRanges are kept.
         */
        private void resetIterator()
        {
            this.iterate=null;
            this.rangeIterate=null;
            this.iterateIndex=-1;
            this.currentRangeCount=null;
        }

        /**
         * Evaluates at most once per pass: evalId moves from -1 to 0 and stays there until a
         * repeat counting pass resets it. The stacked range counts are cleared once satisfied.
         */
        private boolean evaluate(boolean isEvaluate) throws SheetEngineException
        {
            if( evalId == -1 ) {
                if(isPrecedentsEvaluated()) {
                    //Marking the cell as evaluated.
                    evalId=0;
                    precRangeCounts.clear();
                    if( isEvaluate ) {
                        ((CellImpl)reEvalCell).evaluate();
                        //Set chart regen flag if not already done
                        if( !isMarked ) {
                            CellImpl.updateChartReGenStatus(reEvalCell);
                        }
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString()
        {
            return "Reevaluate{" +
                    "reEvalCell=" +reEvalCell+
                    ", iterateIndex=" +iterateIndex+
                    ", memberRanges ="+ memberRanges+
                    ", deps =" + dependents+
                    '}';
        }
    }

    //To avoid multiple iteration or set counters for range flags
    //All flags maintained centrally and quickly reset each time
    public static class RangeReEvaluateObject
    {
        /**
         * Counter shared by all member cells of one range: rCount is member cells counted minus
         * those evaluated, iterateID is the pass that last walked its dependents, and
         * circularRefDeps holds cells parked because of a cycle.
         */
        public class RangeCount
        {
            private int rCount;
            private TraversalStatus traversalStatus;
            private boolean isMarkedCircularRef;
            private int iterateID;
            private List<Cell> circularRefDeps;

            public RangeCount()
            {
                this.traversalStatus=TraversalStatus.YET_TO_BEGIN;
                this.isMarkedCircularRef = false;
                this.iterateID=-1;
                this.circularRefDeps=new ArrayList<> ();
            }

            /**
             * Called with +1 by the counting pass and -1 by the evaluating pass.
             */
            public int changeCount(int undoFactor){
                rCount += undoFactor;
                return rCount;
            }
        }

        private final ReEvaluate reEvaluate;
        private final transient RangeCount rangeCount;
        private final ImmediateRangeValues immediateRangeValues;

        public RangeReEvaluateObject(ReEvaluate reEvaluate)
        {
            this.reEvaluate = reEvaluate;
            this.rangeCount = new RangeCount();
            this.immediateRangeValues = new ImmediateRangeValues();
            List<FragmentRange> frList1 = new ArrayList<>();
        }

        public ReEvaluate getReEvaluate()
        {
            return reEvaluate;
        }

        public RangeCount getRangeCount()
        {
            return rangeCount;
        }

        /**
         * Cached per value type for this object's life; each fragment's value is combined with
         * Range.getCumulativeValues. A null total is stored as Value.EMPTY_VALUE so the next call
         * hits the cache, and a Value whose content is null is returned as null.
         */
        public Object getImmediateRangeValue(Range range, RangeFunctions.RangeValType rangeValType) throws EvaluationException {
            Object value = immediateRangeValues.getValue(rangeValType);
            if( value == null ) {
                //Combine the values of each fragment of the range
                for(FragmentRange frange : FragmentRange.getFragmentRange(range)) {
                    Object fvalue= frange.getReEvaluateObject(range.getRangeReEvaluateObject().getReEvaluate())
                            .getImmediateFragmentRangeValues(range.getSheet(), frange, rangeValType);
                    value= Range.getCumulativeValues(rangeValType, fvalue, value,range.getSheet().getWorkbook().getFunctionLocale());
                }
                immediateRangeValues.setValue(value == null ? Value.EMPTY_VALUE : value, rangeValType);
            }
            return (value instanceof Value && ((Value)value).getValue()==null) ? null:value;
        }
    }

    /**
     * Orders by start row, then start column: (3,5) before (3,7) before (4,0).
     */
    private static class FragmentRangeStartIndexComparator
            implements Comparator<FragmentRange>
    {

        public FragmentRangeStartIndexComparator()
        {
        }

        public int compare(FragmentRange o1, FragmentRange o2)
        {
            int index1 = o1.getStartRowIndex();
            int index2 = o2.getStartRowIndex();
            if (index1 != index2) {
                return index1 <= index2 ? (index1 < index2 ? -1 : 0) : 1;
            } else {
                return (index1 = o1.getStartColIndex()) <= (index2 = o2.getStartColIndex()) ? (index1 < index2 ? -1 : 0) : 1;
            }
        }
    }

    public static class FragmentRangeReEvaluateObject
    {
        /**
         * Member cells of this fragment seen by updateMemberRanges in this pass; reaching the
         * fragment's size drops it from the cache.
         */
        private int memberCount;
        private final ReEvaluate reEvaluate;
        private final ImmediateRangeValues immediateFragmentRangeValues;

        public FragmentRangeReEvaluateObject(ReEvaluate reEvaluate)
        {
            this.reEvaluate = reEvaluate;
            this.immediateFragmentRangeValues = new ImmediateRangeValues();
        }

        public ReEvaluate getReEvaluate()
        {
            return reEvaluate;
        }

        public int incrementMemberCount(){
            return ++memberCount;
        }

        /**
         * Cached per value type; on a miss it is read through
         * RangeFunctions.getFragmentRangeValue, and a null read is stored as Value.EMPTY_VALUE.
         */
        public Object getImmediateFragmentRangeValues(Sheet sheet,FragmentRange fragmentRange, RangeFunctions.RangeValType rangeValType) throws EvaluationException {
            Object value = immediateFragmentRangeValues.getValue(rangeValType);
            if( value == null )  {
                value = RangeFunctions.getFragmentRangeValue(sheet, fragmentRange, rangeValType);
                immediateFragmentRangeValues.setValue(value == null ? Value.EMPTY_VALUE : value, rangeValType);
            }
            return value;
        }
    }

    /**
     * One value per RangeValType, reused until the owning object is discarded.
     */
    public static class ImmediateRangeValues
    {
        private final Map<RangeFunctions.RangeValType, Object> rangeFunctionValues;

        public ImmediateRangeValues()
        {
            this.rangeFunctionValues = new HashMap<>();
        }


        public Object getValue(RangeFunctions.RangeValType rangeValType) {
            return rangeFunctionValues.get(rangeValType);
        }

        public void setValue(Object value, RangeFunctions.RangeValType rangeValType) {
            rangeFunctionValues.put(rangeValType, value);
        }
    }

    /**
     * YET_TO_BEGIN before any walk, MID_WAY while on the current walk, COMPLETE once all
     * dependents are used.
     */
    private enum TraversalStatus
    {

        YET_TO_BEGIN,
        MID_WAY,
        COMPLETE;
    }

    /**
     * Unchecked, so it passes through reevaluateDependents; thrown when the 15 second or 3 second
     * budget runs out.
     */
    public static class ReEvaluateFailedException extends RuntimeException{}
}
