/*
 * Implements UNIQUE: it evaluates the first argument as an array or range and returns a ZArray
 * holding only its distinct rows, or distinct columns when the second argument is TRUE, in their
 * source order. evaluate reads the optional flags and, for a range, clips the size to the sheet's
 * used area before handing off to getUnique. getUnique groups entries by their first cell, then
 * refines the groups one cell position at a time until each group holds identical entries. It
 * keeps one entry per group, or drops duplicated entries altogether when the third argument is
 * TRUE. A non-array first argument is returned unchanged, and the comparison is capped at two
 * seconds, after which a timeout error value is returned.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class Unique extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI {

    public static final Logger LOGGER = Logger.getLogger(Unique.class.getName());
    
    public Unique() {
        // The count is left open; evaluate itself rejects an empty call and reads at most three
        // arguments.
        numberOfParameters = -1;
    }

    /**
     * UNIQUE(array, byCol, itemOnce)
     *
     * The rows of the given array (its columns when byCol is set) are compared:
     *  - group the rows by the value in their first cell
     *  - for each further cell, split the groups whose rows differ in that cell
     *  - rows left alone in a group are distinct
     *  - from each remaining group one row is kept, or none when itemOnce is set
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int len = node.jjtGetNumChildren();
        if( len < 1 ) {
            // With no arguments the result is a #NAME error value, not a thrown exception.
            return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NAME)));
        }
        Node child1 = node.jjtGetChild(0);

        ZSEvaluator visitor = (ZSEvaluator) eval;
        Cell ctxCell = (Cell) data;

        Object argObj1;
        argObj1 = visitor.evaluate(child1, ctxCell, false, true);

        // A scalar first argument is not filtered; it becomes the result as it stands.
        if( !(argObj1 instanceof ZArrayI ) ) {
            return argObj1;
        }
        
        ZArrayI array = (ZArrayI)argObj1;

        boolean isRange = array instanceof Range;
        int rowSize = -1;
        int colSize = -1;
        
        boolean byCol = false;
        if( len > 1 ) {
            Node child2 = node.jjtGetChild(1);
            Object byColObj = visitor.evaluate(child2, ctxCell, true, false);
            // The flag must evaluate to a Boolean; anything else, such as the number 1, gives a
            // #VALUE error value.
            if( !(byColObj instanceof Boolean) ) {
                return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
            }

            byCol = (boolean)byColObj;
        }

        boolean itemOnce = false;
        if( len > 2 ) {
            Node child3 = node.jjtGetChild(2);
            Object itemOnceObj = visitor.evaluate(child3, ctxCell, true, false);
            if( !(itemOnceObj instanceof Boolean) ) {
                return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
            }
            itemOnce = (boolean)itemOnceObj;
        }
        
        if( isRange ) {
            Range range = (Range)array;
            Sheet sheet = range.getSheet();
            int maxRow = sheet.getUsedRowIndex();
            int maxCol = sheet.getUsedColumnIndex();
            // Clips the range to the used area, e.g. A1:A1000 (rows 0 to 999) on a sheet whose
            // used row index is 9 gives rowSize = min(999, 9) - 0 + 1 = 10.
            if( range.getStartRowIndex() <= maxRow && range.getStartColIndex() <= maxCol ) {
                maxRow = Math.min(range.getEndRowIndex(), maxRow);
                maxCol = Math.min(range.getEndColIndex(), maxCol);

                rowSize = maxRow - range.getStartRowIndex() + 1;
                colSize = maxCol - range.getStartColIndex() + 1;
            }
            else {
                // A range starting past the used area has nothing to compare; with zero sizes
                // getUnique finds no entries and returns #N/A.
                rowSize = colSize = 0;
            }
        }
        else {
            rowSize = array.getRowSize();
            colSize = array.getColSize();
        }
        
        return getUnique(array, byCol, itemOnce, rowSize, colSize);
    }

    private static Object getUnique(ZArrayI array, boolean byCol, boolean itemOnce, int rowSize, int colSize) {

        // mainLen counts the entries being compared (rows, or columns when byCol); subLen counts
        // the cells in each entry.
        int mainLen, subLen;
        if(byCol){
            mainLen = colSize;
            subLen = rowSize;
        }
        else{
            mainLen = rowSize;
            subLen = colSize;
        }

        Set<Integer> indexSet;
        // setByInd maps each index still in doubt to the set of indices that have matched it so
        // far; members of one group share one set object, so shrinking or clearing it is seen
        // through every member.
        Map<Integer, Set<Integer>> setByInd = new HashMap<>();

        long timeOut = System.currentTimeMillis();
        // The deadline is measured from the start of getUnique, so all three loops share one 2000
        // ms budget.
        Predicate<Long> timeoutPredicate = (Long _timeOut) -> ((System.currentTimeMillis() - _timeOut) > 2000);

        Map<Object, Set<Integer>> dataMap = new HashMap<>();
        Object cmpObj, setObj;
        int r=0, c=0;

        for(int ind=0; ind<mainLen; ++ind){
            if(timeoutPredicate.test(timeOut)){
                if( array instanceof Range ) {
                    LOGGER.log(Level.WARNING, "#TIMEOUT-RANGE :{0}", new Object[]{array.toString()});
                }
                return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.TIMEOUT)));
            }

            // Only the main-axis coordinate moves here; the other stays 0, so this pass compares
            // each entry's first cell.
            if(byCol){
                c = ind;
            }
            else{
                r = ind;
            }
            // An entry whose first cell is not bound gets no entry in setByInd and so ends up kept
            // as distinct.
            if( array.isBound(r, c) ) {
                cmpObj = array.getValue(r, c);

                // Grouping relies on equals and hashCode of the cell values, so equal values in
                // two entries put them in one set.
                setObj = dataMap.getOrDefault(cmpObj, new HashSet<Integer>());
                dataMap.put(cmpObj, (Set<Integer>)setObj);
                ((Set)setObj).add(ind);
                setByInd.put(ind, (Set<Integer>)setObj);
            }
        }

        // drops the indices that are alone in their group, they are already distinct
        Consumer<Map<Integer, Set<Integer>>> removeDuplicateKey = (Map<Integer, Set<Integer>> entryMap) -> {
            List<Integer> collect = entryMap.keySet().stream()
                    .filter(key -> entryMap.get(key).size() < 2)
                    .collect(Collectors.toList());

            collect.stream()
                    .forEach((Integer sInd) -> {
                Set<Integer> remove = entryMap.remove(sInd);
            });
        };
        // Afterwards setByInd holds only indices sharing their first cell with another entry; an
        // index absent from the map is known distinct.
        removeDuplicateKey.accept(setByInd);

        int subInd;
        Map<Object, Set<Integer>> compareMap;
        Map<Integer, Set<Integer>> compareSetByInd;
        // Each pass compares the next cell position and stops early once no group is left.
        for(subInd=1; subInd<subLen && setByInd.size() != 0; ++subInd){
            compareMap  = new HashMap<>();

            if(byCol){
                r = subInd; c = 0;
            }
            else{
                c = subInd; r = 0;
            }

            // compareSetByInd groups the undecided indices only by the cell at subInd;
            // intersecting it with each old group below gives the refined group.
            compareSetByInd = new HashMap<>();
            for (int ind: setByInd.keySet()) {
                if(timeoutPredicate.test(timeOut)){
                    if( array instanceof Range ) {
                        LOGGER.log(Level.WARNING, "#TIMEOUT-RANGE :{0}", new Object[]{array.toString()});
                    }
                    return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.TIMEOUT)));
                }

                if(byCol){
                    c = ind;
                }
                else{
                    r = ind;
                }

                if( array.isBound(r, c) ) {
                    cmpObj = array.getValue(r, c);

                    setObj = compareMap.getOrDefault(cmpObj, new HashSet<Integer>());
                    compareMap.put(cmpObj, (Set<Integer>)setObj);
                    ((Set)setObj).add(ind);
                    compareSetByInd.put(ind, (Set<Integer>)setObj);
                }
            }

            // Marks indices already placed in a refined group during this pass, so that group is
            // not split twice.
            Set<Integer> removed = new HashSet<>();
            // Puts in this loop only replace values of keys already in setByInd, which keeps
            // iterating its key set valid.
            for (int ind: setByInd.keySet()) {
                if(timeoutPredicate.test(timeOut)){
                    if( array instanceof Range ) {
                        LOGGER.log(Level.WARNING, "#TIMEOUT-RANGE :{0}", new Object[]{array.toString()});
                    }
                    return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.TIMEOUT)));
                }

                if(removed.contains(ind)) {
                    continue;
                }
                indexSet = setByInd.get(ind);
                if(indexSet.size() != 1){
                    Set<Integer> newSet = compareSetByInd.get(ind);

                    // Matching nobody at this position, the index becomes its own group and leaves
                    // the shared set; the next removeDuplicateKey call drops it from the map.
                    if(newSet.size() == 1){
                        setByInd.put(ind,newSet);

                        indexSet.remove(ind);
                    }
                    else{
                        // Splits the old group into members matching ind here (inSet) and the rest
                        // (out); out members are visited later in this loop and may be split
                        // again.
                        Set<Integer> inSet = new HashSet<>();
                        Set<Integer> out = new HashSet<>();
                        for (int i : indexSet) {
                            if(!newSet.contains(i)){
                                out.add(i);
                            }
                            else{
                                inSet.add(i);
                            }
                        }

                        for (int i : out) {
                            setByInd.put(i, out);
                        }

                        for (int i : inSet) {
                            setByInd.put(i, inSet);
                        }

                        removed.addAll(inSet);
                    }
                }
            }
            removeDuplicateKey.accept(setByInd);
        }

        // Example, rows [a,1], [a,2], [b,1], [a,1]: the first pass groups {0,1,3} and leaves 2
        // alone; at cell 1 the group splits into {0,3} and {1}; here 1 and 2 are kept as distinct
        // and one of 0 and 3 is kept, or neither when itemOnce is set.
        Set<Integer> resultList = new HashSet<>();
        for(int ind=0; ind<mainLen; ++ind){
            indexSet = setByInd.get(ind);

            // null means the index was never grouped or was found distinct.
            if( indexSet == null ) {
                resultList.add(ind);
                continue;
            }
            else if( indexSet.isEmpty() ) {
                continue;
            }

            if( !itemOnce ) {
                indexSet.iterator().next();
                resultList.add(indexSet.iterator().next());
            }

            // Clearing the shared set sends the other members of the group to the empty branch
            // above, so a group yields at most one index.
            indexSet.clear();
        }

        // When every entry is duplicated and itemOnce is set, nothing is left and the result is
        // #N/A.
        if( resultList.isEmpty() ) {
            return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
        }

        List valueList = new ArrayList<>();

        // Output keeps source order because it walks rows and columns ascending and tests
        // membership, rather than walking the hash set.
        if( array instanceof Range ) {
            Range range = (Range)array;
            Sheet sheet = range.getSheet();
            int startRow = range.getStartRowIndex(), startCol = range.getStartColIndex();

            for( r=0; r<rowSize; ++r ) {
                if( byCol || resultList.contains(r) ) {
                    for( c=0; c<colSize; ++c ) {
                        if( !byCol || resultList.contains(c) ) {
                            // For a range the values are read from the sheet at the range's start
                            // offset plus r and c.
                            valueList.add(sheet.getReadOnlyCell(startRow+r, startCol+c).getCell().getValue());
                        }
                    }
                }
            }
        }
        else {
            for( r=0; r<rowSize; ++r ) {
                if( byCol || resultList.contains(r) ) {
                    for( c=0; c<colSize; ++c ) {
                        if( !byCol || resultList.contains(c) ) {
                            valueList.add(array.getValue(r, c));
                        }
                    }
                }
            }
        }

        // The deduplicated axis takes the kept count; the other axis keeps its clipped size.
        rowSize = byCol?rowSize:resultList.size();
        colSize = byCol?resultList.size():colSize;
        return new ZArray(valueList, rowSize, colSize);
    }

    /**
     * evaluates the result for the given stack.
     *
     * @param s The stack.
     * @param l the locale.
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
    }

    @Override
    public boolean isScalarArgument(int i) {
        // Only the first argument is taken as an array; the byCol and itemOnce flags are treated
        // as scalars.
        return i!= 0;
    }
}
