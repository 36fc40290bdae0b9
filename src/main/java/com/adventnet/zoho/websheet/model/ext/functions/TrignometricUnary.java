package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 *
 * This handles Trignometric Functions such as SIN, COTH, TANH, etc.
 */
public abstract class TrignometricUnary extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI{
       
    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        if(node.jjtGetNumChildren() != 1){    // this returns true if the number of child of the node is not equal to 1
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        ZSEvaluator zseval = (ZSEvaluator) evaluator;
        // A blank counts as 0, and text is parsed as a number in the function locale; text that
        // does not parse gives #VALUE!.
        Object obj = zseval.evaluate(child, (Cell)context, true, false);
        if(obj instanceof Value){
            obj=((Value)obj).getValue();
        }
        if(obj==null)
            obj=0;
        if(obj instanceof Throwable){
           throw new EvaluationException((((Throwable)obj).getMessage()));
        }
        if(obj instanceof String){
            obj=Value.getInstance((String)obj, ((Cell)context).getFunctionLocale()).getValue();
           if(obj==null || obj instanceof String || obj instanceof Throwable)
               throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Number number = FunctionUtil.objectToNumber(obj);
        number = getResult(number);
        // The cast assumes getResult returns a Double; a NaN result, such as ACOS(2), becomes
        // #NUM!, and so does an infinite result, such as SINH(1000).
        if(Double.isNaN((Double) number) || Double.isInfinite((Double) number)){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return Value.getInstance(Cell.Type.FLOAT, number );
    }

    
    /**
     * Computes the result; called by run and evaluate.
     */
    public abstract Number getResult(Number number) throws EvaluationException;
    
    @Override
    public void run(Stack<Object> inStack, Locale currentLocale) throws EvaluationException {
        // The stack path mirrors evaluate but takes the locale from its caller.
        if(curNumberOfParameters != 1){    
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(inStack);
        Object obj = inStack.pop();
         if(obj instanceof Value){
            obj=((Value)obj).getValue();
        }                                                        //for NULL
        if(obj==null)
            obj=0;
        if(obj instanceof Throwable){
           throw new EvaluationException((((Throwable)obj).getMessage()));
        }
        if(obj instanceof String){                              //to check whether it is String
            obj=Value.getInstance((String)obj, currentLocale).getValue();
           if(obj==null || obj instanceof String || obj instanceof Throwable)
               throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Number number =  FunctionUtil.objectToNumber(obj);
        number = getResult(number);
        if(Double.isNaN((Double) number) || Double.isInfinite((Double) number)){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        inStack.push(Value.getInstance(Cell.Type.FLOAT,number));
    }
    
    public static double getCot(double x) throws EvaluationException{
        // At 0, tan is 0, so this returns Infinity instead of raising an error.
        double dres = (double) 1/Math.tan(x);
        return dres; /* Function that takes Cotangent of the given value */    
    }
    
    public static double getCoth(double x) throws EvaluationException{
        // At 0, both the numerator and the denominator lead to Infinity rather than an error.
        double dres = (Math.exp(x) + Math.exp(-x))/(Math.exp(x) - Math.exp(-x));
        return dres;   /* Function that takes Hyperbolic CoTangent of the given value */    
    }

    public static double getACot(double x){
        double dres = (Math.PI/2) - Math.atan(x);
        return dres;   /* Function that takes Arc CoTangent of the given value */    
    }
    
    public static double getACotH(double x){
        // For |x| <= 1 this yields NaN or Infinity; NaN later becomes #NUM!.
        double dres = 0.5*Math.log((x + 1)/(x - 1));
        return dres;   /* Function that takes Inverse Hyperbolic CoTangent of the given value */    
    }

    public static double getCos(double x){
        double dres = Math.cos(x);
        return dres;   /* Function that takes Cosine of the given value */    
    }

    public static double getCosh(double x){
        double dres = Math.cosh(x);
        return dres;   /* Function that takes Hyperbolic Cosine of the given value */    
    }

    public static double getACos(double x){
        double dres = Math.acos(x);
        return dres;  /* Function that takes Arc Cosine of the given value */    
    }
    
    public static double getACosH(double x) throws EvaluationException{
        double dres;
        // The domain is x >= 1; a smaller x gives #NUM! directly.
        if (x >=1)
            dres = Math.log(x + Math.sqrt((x*x) - 1));
        else
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        return dres;  /* Function that takes Inverse Hyperbolic Cosine of the given value */    
    }

    public static double getTanH(double x){
        double dres = Math.tanh(x);
        return dres;  /* Function that takes Hyperbolic Tangent of the given value */
    }

    public static double getTan(double x){
        double dres = Math.tan(x);
        return dres;   /* Function that takes Tangent of the given value */    
    }

    public static double getATanH(double x) throws EvaluationException{
        double dres;
        // The domain is the open interval (-1, 1), so both ends give #NUM!, which avoids division
        // by zero at 1.
        if(x > -1 && x < 1)
            dres = 0.5* Math.log((1+x)/(1-x));
        else
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        return dres;  /* Function that takes Inverse Hyperbolic Tangent of the given value */
        
    }
    
    public static double getATan(double x){
        double dres = Math.atan(x);
        return dres;  /* Function that takes Arc Tangent of the given value */    
    }

    public static double getASin(double x){
        double dres = Math.asin(x);
        return dres;  /* Function that takes Arc Sine of the given value */    
    }
    
    public static double getASinH(double x){
        // The result is odd in x, so it is computed from |x| and the sign is restored; this
        // keeps the log argument positive and avoids cancellation for negative x.
        double dres = Math.copySign(Math.log(Math.abs(x) + Math.sqrt((x * x) + 1)), x);
        return dres;  /* Function that takes Inverse Hyperbolic Sine of the given value */    
    }

    public static double getSin(double x){
        double dres = Math.sin(x);
        return dres;  /* Function that takes Sine of the given value */    
    }

    public static double getSinH(double x){
        double dres = Math.sinh(x);
        return dres;  /* Function that takes Hyperbolic Sine of the given value */    
    }
  
 }
