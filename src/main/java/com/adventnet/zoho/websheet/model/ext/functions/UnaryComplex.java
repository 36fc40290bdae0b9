package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.ArcTangent;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.Logarithm;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.StrictNaturalLogarithm;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

import org.apache.commons.math.complex.Complex;

/**
 * <p>
 * Evaluates a complex number function of one argument, chosen by the id given
 * to the constructor, e.g. <code>=IMREAL(complexnumber)</code>.
 * </p>
 * <p>
 * Numeric results are returned as floating point numbers, complex results as text.
 * </p>
 * Example: A1: <code>="5"</code>, A2: <code>="3i"</code>, A3: <code>=A1+A2</code>, A4: <code>=IMREAL(A3)</code>
 * returns the value 5.
 *
 */
public class UnaryComplex extends PostfixMathCommand implements CallbackEvaluationI {

    /*
     * The id can be used to stand for one of the following functions:
     * IMABS(1)
     * IMAGINARY(2)
     * IMCONJUGATE(3)
     * IMCOS(4)
     * IMLOG(5)
     * IMREAL(6)
     * IMSIN(7)
     * IMSQRT(8)
     * IMARGUMENT(9)
     * IMEXP(10)
     * IMLOG2(11)
     * IMLOG10(12)
     */
    private int id;

    /**
     * <p>
     * Constructor.
     * </p>
     */

    public UnaryComplex(int id) {
        numberOfParameters = 1;
        // The id selects the operation in getResult. It also decides the result type: ids 1, 2, 6
        // and 9 give numbers, and all others give complex text.
        this.id = id;
    }

    /**
     * <p>
     * evaluates the result.
     * </p>
     *
     * @param node
     *            the evaluation tree that contains all child nodes and their values.
     * @param data
     *            the additional argument to be passed.
     * @param eval
     *            the <code>Evaluator</code> class.
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // if it has not one parameter then exception must be thrown
        Object result = null;
        String msg = null;
        if (node.jjtGetNumChildren() != 1) {
            msg = CellUtil.getErrorString(Cell.Error.VALUE);
            throw new EvaluationException(msg);
        }

        Node child = node.jjtGetChild(0);

        Object valObj = ((ZSEvaluator) eval).evaluate(child, (Cell) data, false, false);
        if (valObj instanceof Value) {
            valObj = ((Value) valObj).getValue();
        }
        // A missing value is treated as empty text before conversion, so objectToComplex never
        // receives null.
        if (valObj == null) {
            valObj = "";
        }
        Cell.Type datatype;
        // Both branches compute the same way. Only the declared cell type differs: FLOAT for abs,
        // imaginary, real and argument, STRING for functions returning a complex number.
        if (this.id == 1 || this.id == 2 || this.id == 6 || this.id == 9) {
            result = getResult(valObj, ((Cell) data).getFunctionLocale());
            datatype = Cell.Type.FLOAT;
        } else {
            result = getResult(valObj, ((Cell) data).getFunctionLocale());
            datatype = Cell.Type.STRING;
        }
        return Value.getInstance(datatype, result);
    }

    /**
     * <p>
     * evaluates the given stack.
     * </p>
     *
     * @param s
     *            The stack.
     * @param l
     *            the locale.
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {

        Object obj = null, result = null;
        String msg = null;
        // Exactly one argument is accepted. Any other count gives #VALUE! before the stack is
        // touched.
        if (curNumberOfParameters != 1) {
            msg = CellUtil.getErrorString(Cell.Error.VALUE);
            throw new EvaluationException(msg);
        }

        checkStack(s);// check the stack
        obj = s.pop();

        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        // Null is handled the same as in evaluate, so both entry points convert identical input.
        if (obj == null) {
            obj = "";
        }
        Cell.Type datatype;
        if (this.id == 1 || this.id == 2 || this.id == 6 || this.id == 9) {
            result = getResult(obj, l);
            datatype = Cell.Type.FLOAT;
        } else {
            result = getResult(obj, l);
            datatype = Cell.Type.STRING;
        }
        s.push(Value.getInstance(datatype, result));
    }

    //Helper method to facilitate operation on evaluate and run method
    public Object getResult(Object args, Locale l) throws EvaluationException {

        // The argument is parsed into a Complex before the switch, so every operation works on the
        // same parsed value.
        Complex cmplx = FunctionUtil.objectToComplex(args);
        Object result = null;

        switch (this.id) {
            case 1:
                /**
                 * Return the Absolute Value of this complex number.
                 * Returns NaN if this number is NaN, Infinite if this number is infinite, even if one of the parts is NaN
                 */
                result = cmplx.abs();
                break;
            case 2:
                /**
                 * Return the imaginary part of a complex number.
                 */
                result = cmplx.getImaginary();
                break;
            case 3:
                /**
                 * Calculates the complex conjugate of a complex number. The complex conjugate of a+bi is a-bi.
                 */
                result = cmplx.conjugate();
                break;
            case 4:
                /**
                 * Calculates the cosine of a complex number. The cosine is defined by cos(z) = [exp(iz) + exp(-iz)]/2.
                 */
                result = cmplx.cos();
                break;
            case 5:
                /**
                 * Compute the natural logarithm for a complex number For any complex number ,  log(c) is defined to be log(abs(c)) + i.arg(c).
                 */
                result = cmplx.log();
                break;
            case 6:
                /**
                 * Return the real part of a complex number.
                 */
                result = cmplx.getReal();
                break;
            case 7:
                /**
                 * Calculates the sine of a complex number. The sine is defined by sin(z) = [exp(iz) - exp(-iz)]/(2i).
                 */
                result = cmplx.sin();
                break;
            case 8:
                /**
                 * Compute the  square root complex number.
                 */
                result = cmplx.sqrt();
                break;
            case 9:
                /**
                 * Similar to the indefinite integral arctangent, except dyadic functions are available, i.e. the sign of x and y parameters is considered.
                 * IMARGUMENT defines the angle coordinate in polar coordinates. It specifies the angle (in radians) between the x-axis and the line connecting origin (base of the complex plane) and the point of the complex number in this plane.
                 */
                ArcTangent at = new ArcTangent();
                Divide divide = new Divide();
                // The argument is taken as atan(imaginary / real), computed through Jep's Divide
                // and ArcTangent.
                Object div = divide.div(cmplx.getImaginary(), cmplx.getReal());
                result = at.atan(div);
                break;
            case 10:
                /**
                 * Calculates the complex exponential function.
                 * By definition e^z = e^x+iy 
                 * = e^x.e^iy -----------(1)
                 * where e^iy = cos(y)+ isin(y) -----------(2)
                 */
                result = cmplx.exp();
                break;
            case 11:
            case 12:
                /**
                 *    log_b(z) = log_b(e) * ln(z)
                 */
                Complex temp = null;
                // Base e is the starting point. Case 11 turns it into log2(e) and case 12 into
                // log10(e), which then scale ln(z).
                double base = Math.E;
                switch (this.id) {
                    case 11:
                        /**
                         * Compute the Logarithm complex number.
                         */
                        Logarithm l1 = new Logarithm();
                        // The result is converted back to Complex so the scaling can be done with
                        // Complex.multiply.
                        temp = FunctionUtil.objectToComplex(l1.log(base, l));
                        break;
                    case 12:
                        StrictNaturalLogarithm slogarithm = new StrictNaturalLogarithm();
                        temp = FunctionUtil.objectToComplex(slogarithm.ln(base, 2, l));
                        break;
                }
                // log_b(z) = log_b(e) * ln(z). For example, with z = 8 in case 11: log2(e) ≈
                // 1.4427 and ln(8) ≈ 2.0794, giving 3.
                temp = temp.multiply(cmplx.log());
                result = temp;
                break;
        }
        // Only an id outside 1..12 leaves result null.
        if (result == null) {
            throw new EvaluationException("CHECK THE ARGUMENT GIVEN WHILE CONSTRUCTING THE OBJECT.....");
        }
        if (result instanceof Complex) {
            Complex result_complex = (Complex) result;
            // An infinite or NaN complex result, such as the log of 0, is reported as #NUM! and
            // never formatted as text.
            if (result_complex.isInfinite() || result_complex.isNaN()) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // Both parts are rounded to 15 decimal places, so values like 1e-17 left over from cos
            // or sin print as 0.
            double real = Value.roundTo15DP(result_complex.getReal()), imaginary = Value.roundTo15DP(result_complex.getImaginary());
            result_complex = new Complex(real, imaginary);
            // A text argument written with the j suffix keeps j in the output. All other input is
            // written with the default unit.
            if (args instanceof String && ((String) args).endsWith("j")) {
                result = FunctionUtil.complexToString(result_complex, "j");
            } else {
                result = FunctionUtil.complexToString(result_complex);
            }
        }

        return result;
    }
}
