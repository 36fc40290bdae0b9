/*
 * Computes the F-test probability for two sets of cell values. evaluate walks each argument
 * through a NonScalarObjectIterator, turns the non-text, non-null entries into numbers and hands
 * the first and second lists to fTest. fTest takes a Deviation result for each list, divides the
 * larger by the smaller, looks the ratio up with Distribution.getFDist and doubles the answer.
 * Only the callback path computes anything; run just logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

// To calculate F-test.
@SuppressWarnings("unchecked")
public class FTest extends PostfixMathCommand implements CallbackEvaluationI,ArrayFunctionI,NonExclusiveFunctionI{

    public static Logger logger = Logger.getLogger(FTest.class.getName());

    public FTest(){
        numberOfParameters = 2;
    }

    @SuppressWarnings("rawtypes")
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int numOfParams = node.jjtGetNumChildren();
        Vector<Number> first = null;
        Vector<Number> second = null;
        for(int i=0;i<numOfParams;i++ )
        {
            Node child = node.jjtGetChild(i);
            // The scalar flag is false, so a range argument contributes every cell it covers.
            NonScalarObjectIterator it = new NonScalarObjectIterator(((ZSEvaluator)evaluator).evaluate(child, ((Cell) data), false, false));
            Vector<Number> vector=new Vector<Number>();
            while(it.hasNext()){
                Object o=it.next();
                if(o instanceof Value){
                    o=((Value)o).getValue();
                }
                // Blank cells and text are skipped rather than counted, errors stop the whole
                // calculation, and an empty argument node is a VALUE error.
                if(o!=null && !(o instanceof String)){
                    if(o instanceof Throwable){
                        throw new EvaluationException(((Throwable)o).getMessage());
                    }
                    if(o instanceof ASTEmptyNode){
                       throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    vector.add(FunctionUtil.objectToNumber(o));
                }
            }
           if(i==0){
               first = vector;
           }
           else{
               second = vector;
           }
        }

        return Value.getInstance(Cell.Type.FLOAT,Double.valueOf(fTest(first, second, ((Cell) data).getFunctionLocale())));
    }

    public static double fTest(Vector<Number> first, Vector<Number> second, Locale locale) throws EvaluationException{
        Deviation deviation = new Deviation(0);
        double std1 = deviation.getResult( first, locale);
        double std2 = deviation.getResult( second, locale);
        // With fewer than two values, a degree of freedom would be zero, and a zero deviation
        // would divide by zero, so both cases raise the DIV error.
        if(first.size()<2 || second.size()<2 || std1==0d || std2==0d){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        // The larger deviation is always the numerator, so the ratio is at least 1, and the
        // degrees of freedom follow the same order: with 5 and 8 values and std1 > std2 this calls
        // getFDist(std1/std2, 4, 7).
        double fTest =(std1 > std2)?Distribution.getFDist(std1/std2,first.size()-1,second.size()-1):Distribution.getFDist(std2/std1,second.size()-1,first.size()-1) ;
        return 2*fTest;
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("FTEST: Should not call run.");
    }
}
