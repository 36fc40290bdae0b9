/*
 * Computes the INTRATE spreadsheet function: the rate earned by a fully invested security, from a
 * settlement date, a maturity date, the amount invested, the amount received at maturity and an
 * optional day-count basis. evaluate takes each argument from the parse tree through ZSEvaluator,
 * unwraps and checks it, then converts the values to dates and numbers. It passes them to the
 * static intRate, which checks the ranges and divides the gain by the amount invested times the
 * year fraction from YearFrac. Range failures leave intRate as IllegalArgumentException and are
 * rethrown as EvaluationException; run is not a supported path.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class IntRate extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI,PartiallyExclusiveFunctionI
{
    static
    {
        Logger.getLogger(IntRate.class.getName());
    }
    
    public IntRate()
    {
        // -1 leaves the argument count open here; evaluate enforces the range of four to five
        // itself.
        this.numberOfParameters = -1;
    }
    @Override
    public Object evaluate(Node node,Object data,Evaluator eval) throws EvaluationException
    {
        int size = node.jjtGetNumChildren();
        // Four required arguments plus an optional basis; any other count gives the NAME error
        // rather than VALUE.
        if( size < 4 || size > 5 )
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] params = new Object[size];
        for( int i = 0 ; i < size ; i++)
        {
            Node subnode = node.jjtGetChild(i);
            Object ev = ((ZSEvaluator)eval).evaluate(subnode, (Cell)data,true,false);
            if( ev instanceof Value)
            {
                ev = ( (Value) ev).getValue();
            }
            if(ev instanceof Throwable)
            {
                throw new EvaluationException(((Throwable)ev).getMessage());
            }
            // Only the fifth argument (basis, index 4) may be null or empty; it later falls back
            // to 0.
            if( i != 4 && ( ev == null || ( ev instanceof ASTEmptyNode) ) )
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            if( ev instanceof String )
            {
                // Text such as a typed date or number is parsed in the cell's function locale.
                // Text that stays text, or that parses to nothing or to an error, gives VALUE.
                ev = Value.getInstance((String)ev,((Cell)data).getFunctionLocale()).getValue();
                if( ev == null || (ev instanceof String) || (ev instanceof Throwable))
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            params[i] = ev;   
        }
        Date settlement = FunctionUtil.objectToDate(params[0]);
        Date maturity = FunctionUtil.objectToDate(params[1]);
        double investment = FunctionUtil.objectToNumber(params[2]).doubleValue(), redemption = FunctionUtil.objectToNumber(params[3]).doubleValue();
        // Basis is 0 when omitted or empty; a fractional basis is truncated by intValue, so 1.9
        // becomes 1.
        int basis = (size == 5) && (params[4] != null) && !(params[4] instanceof ASTEmptyNode) ? FunctionUtil.objectToNumber(params[4]).intValue() : 0;
        try
        {
            return Value.getInstance(Cell.Type.FLOAT, intRate(settlement, maturity, investment, redemption, basis));
        }
        catch(IllegalArgumentException e)
        {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("INTRATE : should not call run.");
    }
    public static double intRate(Date settlement, Date maturity, double investment, double redemption, int basis) throws IllegalArgumentException
    {
        // Basis must be 0 to 4, both amounts must be positive and settlement must be strictly
        // earlier than maturity, so equal dates also give the NUM error.
        if(basis < 0 || basis > 4  || investment <= 0 || redemption <= 0 || !settlement.before(maturity))
        {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double days = YearFrac.yearFrac(settlement, maturity,basis);
        // Simple annual rate: an investment of 1000 redeemed at 1050 over a year fraction of 0.5
        // gives 50 / (1000 * 0.5) = 0.1.
        return (redemption-investment) / (investment*days);
    }

    @Override
    public boolean isNonExclusiveArgument(int index,int argSize)
    {
        // Only the investment and redemption arguments (indices 2 and 3) are reported as
        // non-exclusive; the dates and basis are not.
        return index==2 || index==3;
    }
}
