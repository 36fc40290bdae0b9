package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * Returns a frequency distribution as a vertical array of numbers. Frequency counts how often values occur within the range of values that you specify. Because Frequency returns an array, it must be entered as an array formula.
 **/
public class Frequency extends PostfixMathCommand  implements CallbackEvaluationI{

    public Frequency() {
        numberOfParameters = 2;
    }
    
    @Override
    public void run(Stack<Object> ss, Locale ll) throws EvaluationException {
            throw new EvaluationException("Frequency: run methods should not have been called");
    }

    @Override
    public Object evaluate(Node parserNode, Object o, Evaluator evaluator) throws EvaluationException {
        int childNum = parserNode.jjtGetNumChildren();
        Cell currentCell = (Cell) o;
        currentCell.getRow().getSheet();
        List<Double> bins = null;
        List<Double> data = null;
        // Argument 0 is the data and any later one becomes the bins; blanks and text are dropped,
        // errors abort.
        for(int i=0; i<childNum ; i++) {
                List<Double> elems = new ArrayList();
                Node child = parserNode.jjtGetChild(i);
                NonScalarObjectIterator its = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(child, currentCell, false, false));
                while(its.hasNext()){
                        Object obj = its.next();
                        if(obj instanceof Value ) obj = ((Value)obj).getValue();
                        if (obj instanceof Throwable)
					throw new EvaluationException(((Throwable) obj).getMessage());
                        if(obj != null && !(obj instanceof String)){
                            elems.add(FunctionUtil.objectToNumber(obj).doubleValue());
                        }
                }
                if(i == 0){
                    data = elems;
                }
                else{
                    // Bins are kept in entry order, and the result is laid out in that order.
                    bins = elems;
                }
        }
        return frequency(data, bins);
    }
    
    /**
     * Counts the data values falling into each bin; the extra last entry counts the values above the largest bin.
     * The entries of bins are set to null while counting.
     */
    public static ZArray frequency(List<Double> data,List<Double> bins) throws EvaluationException{
        // One slot per bin plus one for values above the largest bin.
        int col = bins.size()+1;
        Object[] result = new Object[col];
        // Sorts the caller's data list in place.
        Collections.sort(data);
        int j=0;
        List<Double> bins1 = new ArrayList();
        bins1.addAll(bins);
        Collections.sort(bins1);
        for(int i = 0 ; i< bins1.size(); i++){
            double d = bins1.get(i);
            int count =0;
            // Data and bins are both sorted, so j only moves forward and each value is counted
            // once, in the first bin not less than it.
            while(j< data.size() && data.get(j) <= d  ){
                j++;
                count++;
            }
             // Maps the sorted bin back to its input position; nulling that entry afterwards makes
             // a repeated bin value find its next occurrence, so duplicates get count 0 after the
             // first.
             int k = bins.indexOf(d);
             result[k] = count ;
            bins.set(k, null);
        }
        // Worked value: data 1,2,5,9 and bins 2,5 give counts 2, 1 and 1 above.
        result[bins.size()] = (data.size() - j);
        return new ZArray(Arrays.asList(result), col, 1);
    }
    

}
