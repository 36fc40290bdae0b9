package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * Returns a reference to a range that is a specified number of rows and columns from a cell or range of cells. 
 * The reference that is returned can be a single cell or a range of cells. 
 * You can specify the number of rows and the number of columns to be returned.
 * 
 * Syntax.
 * OFFSET(cell_or_range_reference,rows,columns,height,width)
 * 
 * cell_or_range_reference - regarded as the reference from which the offset is based.
 * rows - indicates the number of rows, up or down, that should be returned.
 * columns - indicates the number of columns, left or right, that should be returned.
 * height - an optional argument that indicates the number of rows to be included in the returned reference.
 * width - an optional argument that indicates the number of columns to be included in the returned reference.
 *  
 */
public class Offset extends PostfixMathCommand implements CallbackEvaluationI , PartialScalarFunctionI {
    
    /**
     * -1 leaves the argument count open here; checkNumberOfParameters enforces the 3 to 5 range.
     */
    public Offset(){
        super(); 
        numberOfParameters = -1; 
    } 

    @Override
    public Object evaluate(Node node, Object objCtx, Evaluator eval) throws EvaluationException {
        
        int numChildren = node.jjtGetNumChildren(); 
        if(!checkNumberOfParameters(numChildren)){
            LOGGER.info("Offset - operator must have 3 to 5 arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Error.NAME)); 
        }
  
        //Find the reference value
        Node refChild = node.jjtGetChild(0);
        ZSEvaluator evaluator = (ZSEvaluator) eval;
        Cell cellCtx = (Cell) objCtx;
        
        // The first argument is evaluated as a non-scalar reference, so it must produce a Range.
        // Anything else is #REF.
        Object refObj = evaluator.evaluate(refChild, cellCtx, isScalarArgument(0), true);
        if(!(refObj instanceof Range)){
            throw new  EvaluationException(CellUtil.getErrorString(Error.REF));
        }

        Range refRange = (Range) refObj;
        // With no height or width argument, the result size is taken from the reference range.
        int rows = 0; int height = refRange.getRowSize();
        int cols = 0; int width = refRange.getColSize();
        // Arguments 1 to 4 map, in order, to rows, columns, height and width.
        for (int i = 1; i < numChildren; i++) {
            
            Node childNode = node.jjtGetChild(i);
            NonScalarObjectIterator iter = new NonScalarObjectIterator(evaluator.evaluate(childNode, (Cell) objCtx, isScalarArgument(i), false));
            // Each offset or size argument must resolve to a single value. An array or multi-cell
            // range gives #VALUE.
            if(iter.size() > 1 ){
                LOGGER.log(Level.INFO,"OFFSET Given arguments is not proper Stack : {0}", iter);
                throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
            }
            Object obj = iter.next();
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            } 
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
           // Text is parsed with the cell's function locale and must yield a number, else #VALUE.
           if (obj instanceof String) {
                obj = Value.getInstance((String) obj, cellCtx.getFunctionLocale()).getValue();
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }
           
            // Fractional values are truncated by intValue, so 1.9 rows moves one row.
            Number n = FunctionUtil.objectToNumber(obj);
            if(i == 1){
                rows = n.intValue();
            }
            else if(i == 2){
                cols = n.intValue();
            }
            else if(i == 3){
                height = n.intValue(); 
            }
            else{
                width = n.intValue();
            }
        }
        
        if(refRange == null){
            throw new  EvaluationException(CellUtil.getErrorString(Error.REF));
        }
        // Example: a reference starting at row 2 with rows=3 and height=2 gives sR=5 and eR=6.
        // Negative offsets move up or left.
        int sR = refRange.getStartRowIndex() + rows; 
        int sC = refRange.getStartColIndex() + cols; 
        int eR = sR + height - 1;
        int eC = sC + width - 1;
        // Every corner of the shifted range must lie inside the sheet bounds, otherwise #REF.
        if(!CellUtil.isRowRangeBound(sR) || !CellUtil.isRowRangeBound(eR) || !CellUtil.isColumnRangeBound(sC) || !CellUtil.isColumnRangeBound(eC)){
            throw new  EvaluationException(CellUtil.getErrorString(Error.REF));
        }

        return new Range(refRange.getSheet(), sR,sC,eR,eC);
    }

    @Override
    public void run(Stack<Object> operands, Locale locale) throws EvaluationException {
        throw new EvaluationException("INDIRECT should not call run"); 
    }
    
    @Override
    public boolean checkNumberOfParameters(int n) {
        if (n >= 3 && n <= 5) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean isDynamicDependentFunction() {
        // The result depends on which cells the reference resolves to, not on fixed precedents.
        return true;
    }
    
    /**
     * Only the reference (argument 0) is evaluated non-scalar. The rest are single values.
     */
    @Override
    public boolean isScalarArgument(int argnum) {
       if(argnum == 0){
           return false; 
       }
       else{
           return true; 
       }
    }
 
    public static final Logger LOGGER = Logger.getLogger(Offset.class.getName());
}
