/*
 * Turns formula operands, which may arrive wrapped in a Value, into strings, dates, numbers or
 * complex numbers, and formats complex and plain numbers back into text. objectToNumber is the
 * common core: objectToString, objectToComplex and objectToNumberString send non-text operands
 * through it, so they share its conversion and rejection rules. Complex text with an i or j suffix
 * is normalised before ComplexFormat parses it. A parse failure becomes an EvaluationException
 * carrying the NUM error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.brarovel.jep.EvaluationException;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.complex.ComplexFormat;

/**
 * This class used for complex style utilities.
 */
public class FunctionUtil {
    public static final Logger    LOGGER = Logger.getLogger( FunctionUtil.class.getName() );
    /**
     * Strings pass through and booleans become TRUE or FALSE. Anything else goes through
     * objectToNumber and is formatted as a float Value in the given locale, or in the engine
     * default when locale is null. A wrapped Throwable is rethrown with its message, and null
     * fails inside objectToNumber.
     */
    public static String objectToString(Object obj, Locale locale) throws EvaluationException{

        if(obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }

        if(obj instanceof Throwable){
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        else if(!(obj instanceof String)){
            if(obj instanceof Boolean) {
                obj = String.valueOf(obj).toUpperCase();
            }
            else {
                Number number = objectToNumber(obj);
                Value value = Value.getInstance(Cell.Type.FLOAT, number);
                obj = value.getValueString(locale == null ? EngineConstants.DEFAULT_LOCALE : locale);
            }
        }

        return String.valueOf(obj);
    }

    /**
     * Numbers, and booleans as 1 or 0, go through DateUtil.convertNumberToDate. Strings, null and
     * empty nodes throw, and any other type keeps the preset date for serial 0.
     */
    public static Date objectToDate(Object obj) throws EvaluationException{
        Date date = DateUtil.convertNumberToDate(0);

        if(obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }

        if(obj instanceof Date){
            date = (Date)obj;
        }
        else if(obj instanceof Number){
            date = DateUtil.convertNumberToDate((Number)obj);
        }
        else if(obj instanceof Boolean){
            date = DateUtil.convertNumberToDate(((Boolean)obj) ? 1L : 0L);
        }
        else if(obj instanceof String){
            throw new EvaluationException("Wrong Args : String for Number / Date");
        }
        else if(obj == null || obj instanceof ASTEmptyNode) {
            throw new EvaluationException("null handling is not done properly for this function.");
        }

        return date;
    }

    /**
     * Numbers are returned as given, dates become their serial number and booleans become 1.0 or
     * 0.0. Strings, null, empty nodes and every other type throw.
     */
    public static Number objectToNumber(Object obj) throws EvaluationException{
        Number number = 0;

        if(obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }

        if(obj instanceof Number) {
            number = (Number) obj;
        }
        else if(obj instanceof Date) {
            number = DateUtil.convertDateToNumber((Date)obj);
        }
        else if(obj instanceof Boolean) {
            number = ((Boolean)obj) ? 1.0 : 0.0;
        }
        else if(obj instanceof String) {
            throw new EvaluationException("Wrong Args : String for Number / Date");
        }
        else if(obj == null || obj instanceof ASTEmptyNode) {
            throw new EvaluationException("null handling is not done properly for this function.");
        }
        else {
        	throw new EvaluationException("UNKNOWN/INVALID OBJECT ----> " + obj.getClass());
        }

        return number;
    }

    /**
     * Each digit's value d, read by Decimal.decimal in the given radix, is replaced by radix-1-d
     * written back through Base.base, so in radix 2 every 1 becomes 0 and every 0 becomes 1. Each
     * byte is cast to a char, so the key should hold single-byte digit characters.
     */
    public static String getComplement(String key, int radix) {
        byte[] binnumArray = key.getBytes();
        int length = binnumArray.length;
        String complement = "";
        for (int i = 0; i < length; i++) {
            complement = complement + (Base.base((radix - 1 - Decimal.decimal(String.valueOf((char) binnumArray[i]), radix)), radix, 0));
        }
        return complement;
    }

    /**
     * Null gives zero, a Complex passes through, and other non-text operands become a real number
     * through objectToNumber. Text loses a leading plus, and a bare imaginary term gets a zero
     * real part, so "3i" becomes "0+3i" and "-i" becomes "0-i".
     */
    public static Complex objectToComplex(Object obj) throws EvaluationException {

        if (obj == null)
            return Complex.ZERO;

        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }

        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }

        if (obj instanceof Complex)
            return (Complex) obj;

        if (!(obj instanceof String))
            return new Complex(objectToNumber(obj).doubleValue(), 0.0);

        String string = obj.toString();

        if (string.startsWith("+"))
            string = string.substring(1);

        //A case when i or j are represented without any value prior to it
        if (string.matches("[-]?[0-9]*([.][0-9]*)?[i | j]"))
            string = (string.startsWith("-") ? "0" : "0+" ) + string;

        // Only an optional real part followed by an optional signed imaginary part gets past this
        // check; anything else is a NUM error.
        if (!string.matches("[-]?[0-9]*([.][0-9]*)?([-|+][0-9]*([.][0-9]*)?[i | j])?")) {
            LOGGER.log(Level.INFO, "NOT A VALID COMPLEX STRING {0}", string);
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // A sign directly before the suffix gets an explicit 1, so "0-i" becomes "0-1i" and "2+j"
        // becomes "2+1j" for ComplexFormat.
        if (string.matches("[-]?[0-9]*([.][0-9]*)?([+|-][i|j])")) {
            string = string.substring(0, string.length()-1) + 1 + string.substring(string.length()-1);
        }

        // ComplexFormat uses i by default, so j is set when the text contains it.
        ComplexFormat format = new ComplexFormat();
        if (string.contains("j"))
            format.setImaginaryCharacter("j");

        try {
            return format.parse(string);
        } catch (ParseException ex) {
            LOGGER.log(Level.INFO, "UNABLE TO PARSE AS COMPLEX OBJECT {0}", string);
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
    
    /**
     * Only i or j is accepted as the symbol. Parts get up to 15 fraction digits without grouping.
     * The real part is written when it is nonzero or when the imaginary part is zero, and a
     * coefficient of exactly 1 is dropped: (3,-1) gives 3-i, (0,2) gives 2i, (1.5,1) gives 1.5+i
     * and (0,0) gives 0.
     */
    public static String complexToString(Complex complex, String imaginarySymbol) throws EvaluationException {
        
        if (imaginarySymbol == null || (!(imaginarySymbol.equals("i") || imaginarySymbol.equals("j"))) )
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        
        DecimalFormat format = new DecimalFormat();
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(15);
        format.setGroupingUsed(false);
        
        double real = complex.getReal();
        double img = complex.getImaginary();
        String complexString = new String();

        if (real != 0.0 || img == 0.0) {
            complexString = complexString.concat(format.format(real));
        }

        if (img < 0.0) {
            complexString = complexString.concat("-");
            if (img != -1.0)
                complexString = complexString.concat(format.format(-img));
            complexString = complexString.concat(imaginarySymbol);
        } else if (img > 0.0 || Double.isNaN(img)) {
            if (real != 0.0) {
                complexString = complexString.concat("+");
            }
            if (img != 1.0)
                complexString = complexString.concat(format.format(img));
            complexString = complexString.concat(imaginarySymbol);
        }
        
        return complexString;
        
    }
    
    public static String complexToString(Complex complex) throws EvaluationException {
        
        return complexToString(complex, "i");
        
    }

    /**
     * Null is a NUM error here. Other operands go through objectToNumber and print with up to 15
     * fraction digits and no grouping, so 2.0 gives 2.
     */
    public static String objectToNumberString(Object obj) throws EvaluationException {

        if (obj == null)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        Number num = objectToNumber(obj);
        DecimalFormat format = new DecimalFormat();
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(15);
        format.setGroupingUsed(false);
        return format.format(num);
    }

}
