/*
 * Finds where one piece of text first occurs in another, ignoring case and counting positions from
 * 1, with an optional starting position. evaluate reduces each argument to text or a number and
 * passes them to the static search method. run does not evaluate anything.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Value;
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
import java.util.logging.Logger;

public class Search extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI {

    public static Logger logger=Logger.getLogger(Search.class.getName());

    public Search(){
        numberOfParameters=-1;
    }

    @Override
        public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException{
            int numOfChildren = node.jjtGetNumChildren();
            // Fewer than two or more than three arguments fail with "#NAME".
            if(numOfChildren > 3 || numOfChildren < 2){
                throw new EvaluationException("#NAME");
            }
            Object[] paramsValues = new Object[numOfChildren];

            for(int i=0;i<numOfChildren;i++){
                Node temp = node.jjtGetChild(i);
                Cell evaluationCell = (Cell)data;
                Object evaluation=((ZSEvaluator)ev).evaluate(temp, (Cell)data, true, false);
                
                if(evaluation instanceof Value){
                    evaluation = ((Value) evaluation).getValue();
                }
                if(evaluation instanceof Throwable){
                    throw new EvaluationException(((Throwable)evaluation).getMessage());
                }
                // The third argument is the start position: an empty value gives #VALUE, and text
                // must parse as a number in the cell's function locale.
                if(i == 2){
                    if(evaluation == null){
                        throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                    }
                    if(evaluation instanceof String){
                        evaluation = Value.getInstance((String)evaluation, evaluationCell.getFunctionLocale()).getValue();
                        if(evaluation == null || evaluation instanceof String){
                            throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                        }
                    }
                }
                if(evaluation == null || evaluation instanceof ASTEmptyNode)
                    evaluation = "";
                if(!(evaluation instanceof String)){
                    evaluation = FunctionUtil.objectToNumber(evaluation);
                }
                paramsValues[i] = evaluation;
            }
            try{
                // The start defaults to 1 when only two arguments are given; intValue truncates,
                // so 2.7 becomes 2.
                return Value.getInstance(Type.FLOAT,search(paramsValues[0].toString(), paramsValues[1].toString(), (numOfChildren == 3) ? ((Number)paramsValues[2]).intValue() : 1));
            }
            catch(EvaluationException ex){
                throw new EvaluationException(ex.getMessage());
            }
        }

    @Override
        public void run(Stack<Object> arg0, Locale locale) throws EvaluationException {
            // Only logs a message and leaves the stack unchanged; results come from evaluate.
            logger.info("SEARCH : should not call run.");
        }

    /**
     * Returns the 1-based position of the first case-insensitive match at or after start_num, or
     * throws #VALUE.
     */
    public static int search(String find_text, String within_text, int start_num) throws EvaluationException{
        int len = within_text.length();
        // The start must lie between 1 and the text length, so searching in empty text always
        // gives #VALUE, even for an empty search string.
        if(start_num < 1 || start_num > len){
            throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
        }
        find_text = find_text.toLowerCase();
        String validStr = within_text.substring(start_num-1).toLowerCase();
        // Puts a backslash before each regex metacharacter so that split matches the search text
        // literally; "a.b" matches only a literal dot, and "*" and "?" are not wildcards.
        find_text = find_text.replaceAll("([\\\\*+\\[\\](){}\\$.?\\^|])", "\\\\$1");
        if(find_text.isEmpty()){
            return start_num;
        }
        // Limit 2 splits only at the first match, and fewer than two parts means no match.
        // Example: search("C", "abcabc", 1) splits into "ab" and "abc" and returns 1 + 2 = 3.
        String[] stringArr = validStr.split(find_text,2);
        if(stringArr.length < 2){
            throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
        }
        return start_num + stringArr[0].length();
    }
}
