package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Relative Rank Functions:
 * This class handles functions which are used to represent quartile,
 * percentile and rank (relative) of a data in an array/range.
 */
public class RelativeRank extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, PartiallyExclusiveFunctionI {
    
    private final int id; // this stores the current function-ID -> helps to determine the function.
    
    private static final Logger LOG = Logger.getLogger(RelativeRank.class.getName());
    
    /**
     * 1 -> Percent Rank
     * 2 -> Percentile
     * 3 -> Quartile
     * Any other id is rejected on evaluation.
     */
    public RelativeRank(int id) {
        this.id = id;
        this.numberOfParameters = 2; // two arguments are there -> first : data, second : number.
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        /*
         * Initially check for number of arguments and check them.
         * If found true, then collect the data values into a list and read the number.
         * Now process the functionality of these functions!
         */
        int childNum = node.jjtGetNumChildren();
        if (!this.checkNumberOfParameters(childNum)) {
            //There should be only 2 parameters for this function.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        //now check for data and arguments...
        double num = 0.0;
        List<Double> numbers = new ArrayList<>();
        for (int i = 0; i < childNum; ++i) {
            Node child = node.jjtGetChild(i);
            ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
            Cell cell = (Cell) data;
            // The data argument (index 0) is evaluated as a range, while the number argument is
            // evaluated as a scalar, matching isScalarArgument.
            Object rangeValue = zsEvaluator.evaluate(child, cell, isScalarArgument(i), false);
            NonScalarObjectIterator it = new NonScalarObjectIterator(rangeValue);
            // The second argument must yield exactly one value; a range such as A1:A2 gives
            // #VALUE! instead of silently taking its last cell.
            if (i == 1 && it.size() != 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            while (it.hasNext()) {
                Object target = it.next();
                if (target instanceof Value) {
                    target = ((Value) target).getValue();
                }
                // Blank cells in the data range are skipped, so they neither count toward the size
                // nor shift the ranks.
                if (target == null) {
                    continue;
                }
                if (target instanceof ASTEmptyNode) {
                    // an empty argument counts as zero
                    target = 0;
                }
                // An error value anywhere in either argument ends the evaluation with that same
                // error message.
                if (target instanceof Throwable) {
                    throw new EvaluationException(((Throwable) target).getMessage());
                }
                // Text typed directly into the formula is parsed as a number in the cell's locale;
                // text coming from a referenced cell is skipped like a blank.
                if (target instanceof String) {
                    if (child instanceof ASTConstant) {
                        //string values are only allowed when referencing cell is itself giving the values directly
                        target = Value.getInstance((String) target, cell.getFunctionLocale()).getValue();
                        // A constant that does not parse to a non-text value, for example a word,
                        // is rejected with #VALUE! rather than ignored.
                        if(target == null || target instanceof String || (target instanceof Throwable)) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    } else {
                        continue;
                    }
                }
                if (i == 0) {
                    Number tempNumber = FunctionUtil.objectToNumber(target);
                    numbers.add(tempNumber.doubleValue());
                } else {
                    Number tempNumber = FunctionUtil.objectToNumber(target);
                    num = tempNumber.doubleValue();
                }
            }
        }
        // Each id maps to one helper; the data list arrives unsorted, so each helper sorts it in
        // place before reading positions.
        Double result;
        if (id == 2) {
            // Percentile function to be calculated.
            result = percentile(numbers, num);
            return Value.getInstance(Cell.Type.FLOAT, result);
        } else if (id == 1) {
            // PercentRank (incl) function to be calculated.
            result = percentRank(numbers, num);
            return Value.getInstance(Cell.Type.FLOAT, result);
        } else if (id == 3) {
            // Quartile function to be calculated.
            result = quartile(numbers, num);
            return Value.getInstance(Cell.Type.FLOAT, result);
        } else {
            throw new EvaluationException("WRONG ID IN CLASS RELATIVERANK.");
        }
    }

    /* Most probably, This function will never be called.
    This is required, instead in case the function is not defined properly, or if any other cause, which is unknown */
    @Override
    public void run(Stack<Object> stacks, Locale locale) throws EvaluationException {
        throw new EvaluationException("FVSCHEDULE should not call run.");
    }

    /**
     * Method to return percentrank of a particular given number which is in the list (given index strictly)
     * @param index<Integer> : index corresponding to a number in the list
     * @param size<Integer> : size of the list
     * @return <double> the percentrank of the element
     */
    private static double percentRank(int index, int size) {
        /*
        PercentRank(k) = index(k) / (size - index(k) -1 + index(k))
        */
        if (size == 1) {
            // A single value ranks at the top of its own data set.
            return 1.0;
        }
        return (index) / (double) (size - index - 1 + index);
    }

    public static double percentRank(List<Double> list, double d) throws EvaluationException {
        /**
         * PercentRank : Returns the percentage rank of a value in a data set.
         */
        return percentRank(list, d, false);
    }

    public static double percentile(List<Double> list, double d) throws EvaluationException {
        /**
         * Percentile : Returns the k-th percentile of values in a range.
         */
        return percentile(list, d, false);
    }

    public static double quartile(List<Double> list, double d) throws EvaluationException {
        /**
         * Quartile : Returns the quartile of a data set.
         */
        return quartile(list, d, false);
    }

    /**
     * Rank of d in [0,1] within the sorted list; sorting mutates the caller's list unless sorted
     * is true.
     */
    public static double percentRank(List<Double> list, double d, boolean sorted) throws EvaluationException {
        if (!sorted) {
            Collections.sort(list);
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            double element = list.get(i);
            if (element > d) {
                if (i == 0) {
                    // A value below the smallest element cannot be ranked, so it yields #VALUE!.
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                /**
                 * Let the given number lies in between two numbers in the sorted array.
                 * PercentRank stands for the percentrank of number (ar[i]).
                 * PercentRank_NEXT stands for the percentrank of the previous number (ar[i-1]).
                 * Here, following linear equation concept is applied :
                 * number = PercentRank_NEXT + ((PercentRank - PercentRank_NEXT) * ((d - ar[i-1]) / (ar[i] - ar[i-1])))
                 */
                double percentRank = percentRank(i, size);
                // The rank one position lower is the left end of the interpolation, since
                // list[i-1] <= d < list[i].
                double percentRankNext = percentRank(i - 1, size);
                double listElement = list.get(i - 1);
                // Linear interpolation between neighbouring ranks. Example: list {1,2,4}, d=3:
                // ranks 0.5 and 1.0, so 0.5 + 0.5*(3-2)/(4-2) = 0.75.
                double num = percentRankNext + ((percentRank - percentRankNext) * ((d - listElement) / (element - listElement)));
                return num;
            } else if (element == d) {
                // An exact match returns the rank of its first occurrence, since the list is
                // ascending and the loop stops at the first equal element.
                return percentRank(i, size);
            }
        }
        // Reached when d is above every element, and also for an empty list; both give #N/A.
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
    }

    /**
     * Method handles calculations of percentile function.
     * Overrided to accomodate boolean as parameter for efficient calculation.
     *
     * @param list<List<Double>> : data set of values
     * @param k<double> : the index mentioned which stands for k-th percentile
     * @param flag<boolean> : bool-flag -> handles about the sorted list status (=true if list is sorted)
     * @return <double> the percentile value of the kth index of data set
     * @throws EvaluationException
     */
    public static double percentile(List<Double> list, double k, boolean flag) throws EvaluationException {
        // k is a fraction, not a percent: 0.9 means the 90th percentile. An empty data set gives
        // #NUM!.
        if (list.isEmpty() || (k > 1) || (k < 0)) // here, number should not be more than 1*100%(100%), or less than 0
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        /*
         * Kth Percentile:
         * Let p = (size - 1) * k.
         * Case I when p is an integer :
         *      kth percentile = list(p)
         * Case II when p is not an integer :
         *      Let i = integer part of p.
         *      The result is interpolated between L(i) and L(i+1) using their percent ranks.
         *
         */
        if (!flag) {
            Collections.sort(list); // sort in ascending order now.
        }

        double value = list.size() - 1;
        double indexToBeFoundNumber = value * k;

        // so, there lies two kinds of numbers, one is an exact integer which lies at the required index, and the other kind lies in between two other indices.
        indexToBeFoundNumber = Value.roundTo15DP(indexToBeFoundNumber);
        if ((indexToBeFoundNumber % 1) == 0) {
            // this can be placed directly
            int index = (int) indexToBeFoundNumber;
            return list.get(index);
        } else // the number lies in between of two indices.
        {
            // Truncation gives the lower neighbour; index+1 stays in range because a fractional p
            // is always below size-1.
            int index = (int) indexToBeFoundNumber;
            double i1 = list.get(index); // first index
            double i2 = list.get(index + 1); // second index

            // now find out the corresponding percentrank values for both the numbers -> x, x+1.
            double percentrank1 = percentRank(index, list.size()); //value at lower index corresponds to lower percentrank, since the array is sorted!
            double percentrank2 = percentRank(index + 1, list.size()); //percentrank2 >= percentrank1.
            double percentrankToBeFound = k;
            double value2 = percentrank2 - percentrank1;
            // Equal neighbours give zero rank difference; substituting 1 avoids a division by
            // zero, and since i2-i1 is then 0 the result is simply i1.
            if (value2 == 0) {
                value2 = 1;
            }
            // Use Linear Equation :
            double remainder = (percentrankToBeFound - percentrank1) / (value2);
            // Example: list {10,20,30,40}, k=0.4: p=1.2, ranks 1/3 and 2/3, remainder 0.2, result
            // 20+10*0.2 = 22.
            double val = i1 + (i2 - i1) * remainder;
            return val;
        }
    }

    /**
     * Method to handle quartile function calculations.
     *
     * @param lst<List<Double>> : data set of values
     * @param k<double> : the index mentioned which stands for k-th quartile
     * @param flag<boolean> : bool-flag -> handles about the sorted list status (=true if list is sorted)
     * @return <double> the quartile value of the kth index of data set
     * @throws EvaluationException
     */
    private static double quartile(List<Double> list, double k, boolean flag) throws EvaluationException {

        /*
         * Case I when we have the integers accepted as parameter :
         *      0 --> Min(list)
         *      1 --> 25%ile
         *      2 --> Median
         *      3 --> 75%ile
         *      4 --> Max(list)
         */
        if (!flag) {
            Collections.sort(list); // sort in ascending order now, only if the list is yet not sorted
        }
        double k1 = k;
        // The cast truncates toward zero, so 1.9 is treated as quartile 1 and -0.5 as quartile 0;
        // anything outside 0..4 gives #NUM!.
        switch ((int) k1) {
            case 0:
                // min(list), i.e. find the min value.
                k1 = 0;
                break; //case I
            case 1:
                // 25th percentile
                k1 = 0.25;
                break; //case I
            case 2:
                // median(list)
                k1 = 0.5;
                break; //case I
            case 3:
                // 75th percentile
                k1 = 0.75;
                break; //case I
            case 4:
                // max(list):
                k1 = 1.0;
                break; //case I
            default:
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // The list is already sorted above, so percentile is told to skip sorting again.
        return percentile(list, k1, true);
    }

    /**
     * @return the function id
     */
    private int id() {
        return id;
    }

    @Override
    public boolean checkNumberOfParameters(int number) { //function implemented from PostfixMathCommandI, to check correct number of arguments are given in function.
        return number == 2;
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int numArgs) {
        // Only percentile (2) and quartile (3) mark the data argument as non-exclusive; percent
        // rank marks no argument as such.
        if ((id() != 2) && (id() != 3)) { // only percentile and quartile treat the data argument as non-exclusive
            return false;
        }
        if (index == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isScalarArgument(int parameterNumber) {
        return parameterNumber != 0;
    }
}
