package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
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

import org.apache.commons.math.distribution.BetaDistributionImpl;
import org.apache.commons.math.distribution.BinomialDistributionImpl;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;
import org.apache.commons.math.distribution.FDistributionImpl;
import org.apache.commons.math.distribution.GammaDistributionImpl;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.apache.commons.math.distribution.PoissonDistributionImpl;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.apache.commons.math.distribution.WeibullDistributionImpl;

/**
 * Base class for the spreadsheet distribution functions. Both evaluation paths turn every argument
 * into a Number and hand the array to getResult, so a subclass only has to implement the math.
 */
public abstract class Distribution extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI{

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
    	// The argument count is checked before any child is evaluated, so a wrong count gives
    	// #VALUE! without evaluating any argument.
    	int noOfArgs = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(noOfArgs)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Number[] nums = new Number[noOfArgs];
        for(int i = 0; i < noOfArgs; i++) {
			Object obj = null;
			Node child = node.jjtGetChild(i);
			ZSEvaluator eval = (ZSEvaluator) evaluator;
			// Each child is evaluated against the calling cell. The result may be a Value wrapper,
			// a raw object, an empty node or an error object.
			obj = eval.evaluate(child, (Cell)data, true, false);
			if (obj instanceof Value){
				obj = ((Value)obj).getValue();
			}
			// Blank cells and omitted arguments count as 0. This runs before the Throwable check,
			// so a null never reaches objectToNumber.
			if (obj == null || obj instanceof ASTEmptyNode) {
				obj = 0;
			}
			// An error value coming from an argument is passed on with its own message rather than
			// being replaced by a new error code.
			if (obj instanceof Throwable) {
				throw new EvaluationException(((Throwable)obj).getMessage());
			}
			if (obj instanceof String) {
                // Text is reparsed with the cell's function locale, so "1,5" can read as 1.5 in a
                // comma-decimal locale. Text that still parses to a string, an error or nothing
                // becomes #VALUE!.
                obj = Value.getInstance((String) obj, ((Cell) data).getFunctionLocale())
                        .getValue();
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
			nums[i] = FunctionUtil.objectToNumber(obj);			
		}
        // The returned value is always typed FLOAT, even when getResult produces a whole number
        // such as a binomial count.
        double res = getResult(nums);
        return Value.getInstance(Cell.Type.FLOAT, res);
    }
    
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        if (!checkNumberOfParameters(this.curNumberOfParameters)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);    
        Object obj;
        Number[] nums = new Number[this.curNumberOfParameters];
        int i = 0;
        while ( i < this.curNumberOfParameters) {
           
            // Arguments come off the stack last-first. For example, with 3 parameters the first
            // pop fills nums[2], so nums ends up in call order, the same order evaluate produces.
            obj = stack.pop();
            if (obj instanceof Value){
                obj = ((Value)obj).getValue();
            }
            if (obj == null || obj instanceof ASTEmptyNode) {
                obj = 0;
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable)obj).getMessage());
            }
            if (obj instanceof String) {
                obj = Value.getInstance((String) obj, locale).getValue();
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            nums[this.curNumberOfParameters-i-1] = FunctionUtil.objectToNumber(obj); 
            i++;
        }
        
        double res = getResult(nums);
        stack.push(Value.getInstance(Cell.Type.FLOAT, res));
    }
    /**
     * returns the NORMDIST the function value for the given arguments
     * NORMDIST(x,mean,std,flag)
     * @param x the input number
     * @param mean the mean of the distribution
     * @param std the standard deviation of the distribution
     * @param flag flag==1: returns the cumulative distribution
     *             flag==0: returns the probability density
     */
    public static double getNormDist(double x, double mean, double std, boolean flag) throws EvaluationException {
    	// A zero or negative standard deviation is #NUM! here, before the library is reached. Any
    	// failure inside the library is also turned into #NUM!.
    	if (std <= 0) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    	try {
	    	NormalDistributionImpl dist = new NormalDistributionImpl(mean, std);
	    	if (!flag) {
				return dist.density(Double.valueOf(x));
			}
			return dist.cumulativeProbability(x);
    	} catch(Exception e) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    }
    
    /**
     * returns the NORMINV the function value for the given arguments
     * NORMINV(p;mean;Std)
     * @param p the probability of the normal distribution of a random variable (0<p<1)
     * @param mean arithmetic mean
     * @param std the standard deviation (has to be >0)
     * @return the NORMINV function value
     */
    public static double getNormInv(double p, double mean, double std) throws EvaluationException {
    	if (std <= 0) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    	try {
			NormalDistributionImpl dist = new NormalDistributionImpl(mean, std);
			return dist.inverseCumulativeProbability(p);
		} catch (Exception e) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    }
    
    /**
     * returns the NORMSDIST the function value for the given arguments
     * NORMSDIST(x)
     * @param x the input number
     *  The Standard normal distribution is the normal distribution with mean 0 and standard deviation 1.
     */
    public static double getNormsDist(double x) throws EvaluationException {
    	// Standard normal: mean 0 and sd 1, always cumulative.
    	return getNormDist(x, 0.0, 1.0, true);
    }

    /**
     * The probability density of the standard normal distribution at x (x) that is
     * x = (1/sqrt(2*PI))*e^(-1/2*(x^2)
     * @param x input number
     * @return the PHI function value
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getPhi(double x) throws EvaluationException {
    	// Same standard normal, but the density instead of the cumulative value. For example,
    	// getPhi(0) is about 0.3989.
    	return getNormDist(x, 0.0, 1.0, false);
    }

    /**
     * returns the NORMSINV the function value for the given arguments
     * NORMSINV(x)
     * @param x the input number
     * @return the NORMSINV function value
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getNormsInv(double x) throws EvaluationException {
    	return getNormInv(x, 0.0, 1.0);
    }

    /**
     * returns the binomial distribution function value for the given arguments
     * B(trials, probability, start, end)
     * @param trials the trials
     * @param probability the success rates
     * @param start start number
     * @param end end number
     * @return the B function value
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getB(int trials, double probability, int start, int end) throws EvaluationException {
    	// Requires start <= end <= trials. Other bad values, such as a probability outside 0..1 or
    	// a negative start, are left to the library and end up as #NUM!.
    	if ((start > end) || (end > trials)) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    	try {
			BinomialDistributionImpl dist = new BinomialDistributionImpl(trials, probability);
			return dist.cumulativeProbability(start, end);
		} catch (Exception e) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    }

    /**
     * returns the binomial distribution function value for the given arguments
     * BINOMDIST(trials, probability, noOfCoins, FUnctionFlag)
     * @param noOfCoins number of coin-tosses
     * @param trials the trials
     * @param probability the success rates
     * @param function flag
     * @return the BINOMDIST function value
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getBinomDist(int noOfCoins, int trials, double probability, boolean function) throws EvaluationException {
    	// Cumulative means P(0..noOfCoins). Otherwise the result is the single point P(noOfCoins).
    	// Note that noOfCoins is the first parameter, ahead of trials.
    	if (function) {
    		return getB(trials, probability, 0, noOfCoins);
    	}
    	return getB(trials, probability, noOfCoins, noOfCoins);
    }
    
    /**
     * Excel type function
     * Computes the Gamma Density Function.
     * @param x the distribution value
     * @param a the gamma shape parameter (> 0)
     * @param b, the gamma scale parameter (> 0)
     * @param flag true for the cumulative density, false for the density function
     * @return the value of the gamma density function, or the cumulative gamma distribution function
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getGammaDist(Double x, double a, double b, boolean flag) throws EvaluationException {
    	if (x < 0 || a <= 0 || b <= 0) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    	try {
	    	GammaDistributionImpl dist = new GammaDistributionImpl(a, b);
	    	if (!flag) {
				return dist.density(x);
			}
			return dist.cumulativeProbability(x);
    	} catch(Exception e) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    }

    /**
     * Excel type function
     * Computes the inverse of the gamma cumulative distribution.
     * @param p probability argument (0<p<1)
     * @param gamma parameter (>0)
     * @param omega parameter (>0)
     * @return the inverse of the gamma cumulative distribution
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getGammaInv(double p, double gamma, double omega) throws EvaluationException {
    	try {
			GammaDistributionImpl dist = new GammaDistributionImpl(gamma, omega);
			return dist.inverseCumulativeProbability(p);
		} catch (Exception e) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    }

    /**
     * returns the poisson function value for the given arguments
     * POISSON(x,mult,function_p)
     * @param x the input number
     * @param mean the mean (has to be >0)
     * @param flag flag = 0 -> compute density, flag = 1 -> compute cumulative density
     * @return the POISSON function value
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getPoisson(double x, double mean, boolean flag) throws EvaluationException {
    	// A mean of 0 is answered directly, without the library: the density is 1 at x=0 and 0
    	// elsewhere, and the cumulative is 1, whatever x is. A negative mean reaches the library and becomes #NUM!.
    	if (mean == 0) {
    		if (!flag) {
    			return (x == 0) ? 1 : 0;
    		}
    		return 1;
    	}
    	try {
			PoissonDistributionImpl dist = new PoissonDistributionImpl(mean);
			if (!flag) {
				return dist.probability(x);
			}
			return dist.cumulativeProbability(x);
		} catch (Exception e) {        
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    }

    /**
     * returns the CONFIDENCE function value for the given arguments
     * CONFIDENCE(a, variance, n)
     * @param a the  significance level
     * @param variance the standard deviation of the population
     * @param size size of the data set
     * @return the CONFIDENCE function value
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getConfidence(double a, double variance, double size) throws EvaluationException {
    	if (variance <= 0 || a <= 0 || a >= 1 || size < 1) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
		// The result is z(1-a/2) * sd/sqrt(n). For example, a=0.05, sd=1, n=100 gives about
		// 1.96*0.1 = 0.196.
		return (getNormInv((1 - a/2), 0, 1) * (variance/Math.sqrt(size)));
    }
    /**
     * Right-tail probability. tails=2 doubles it, and any other tails value is #NUM!. The #NUM!
     * thrown inside the try is caught and rethrown as #NUM!, so the result is the same.
     */
    public static double getTDist(double x, double df, int tails) throws EvaluationException {
        double res;
        try {
        TDistributionImpl dist = new TDistributionImpl(df);

        if (tails == 1) {
            res = (1-dist.cumulativeProbability(x));
        } else if (tails == 2) {
            res = 2*(1-dist.cumulativeProbability(Math.abs(x)));
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        }catch(Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return res;

    }
    public static double getTInv(double x, double df) throws EvaluationException {        
        try {
        TDistributionImpl dist = new TDistributionImpl(df);
        // Two-tailed inverse. For example, x=0.05 asks for the quantile at 0.975.
        return dist.inverseCumulativeProbability((1- (x/2)));
        }catch(Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
    /**
     * Excel type function
     * Computes the Exponential Density Function or the Exponential Cumulative Distribution Function
     * @param x distribution value
     * @param lambda rate
     * @param flag True for the cumulative density, False for the density function
     * @return the exponential density function value, or the cumulative exponential distribution function
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getExponDist(double x, double lambda, boolean flag) throws EvaluationException {
    	if (lambda <= 0 || x < 0) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		double result;
		if (!flag) {
			// The density is lambda*e^(-lambda*x) and the cumulative is 1-e^(-lambda*x). For
			// example, lambda=1, x=0 gives density 1 and cumulative 0.
			result = lambda * Math.exp(-lambda * x);
		}
		else {
			result = 1 - Math.exp(-lambda * x);
		}
		return result;
    }
    
    /**
     * Excel type function
     * Computes the right-tailed F probability distribution with the distribution 2 arguments
     * @param x the value at which the distribution is evaluated
     * @param arg1 first degree of freedom, numerator
     * @param arg2 second degree of freedom, denominator
     * @return 1 minus the F-cumulative-distribution value
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getFDist(double x, double arg1, double arg2) throws EvaluationException {
    	double result = 0;
    	// Both degrees of freedom must be at least 1 and below 1e10, and x must not be negative.
    	// Non-integer degrees of freedom are accepted as given.
    	if (x < 0 || arg1 < 1 || arg1 >= Math.pow(10, 10) || arg2 < 1 
    			|| arg2 >= Math.pow(10, 10)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    	try {
			FDistributionImpl fd = new FDistributionImpl(arg1, arg2);
			result = fd.cumulativeProbability(x);
		} catch (Exception e) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    	return 1 - result;
    }
    
    /**
     * Excel type function
     * Computes the F-inverse-cumulative-distribution-function with the distribution 2 arguments
     * @param p the Probability
     * @param arg1 first degree of freedom, numerator
     * @param arg2 second degree of freedom, denominator
     * @return the result
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getFInv(double p, double arg1, double arg2) throws EvaluationException {
    	double result = 0;
    	if (p < 0 || p > 1 || arg1 < 1 || arg1 >= Math.pow(10, 10) || arg2 < 1 
    			|| arg2 >= Math.pow(10, 10)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    	try {
			// The degrees of freedom are swapped and the result is inverted. This works because
			// the upper quantile of F(d1,d2) equals 1 divided by the lower quantile of F(d2,d1),
			// at the same p.
			FDistributionImpl fd = new FDistributionImpl(arg2, arg1);
			result = fd.inverseCumulativeProbability(p);
		} catch (Exception e) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    	return 1 / result;
    }
    /**
     * Excel type function
     * Computes the cumulative lognormal distribution with two parameters
     * @param x the value at which the distribution is evaluated
     * @param mean
     * @param std
     * @return the cumulative lognormal distribution value
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getLogNormDist(double x, double mean, double std) throws EvaluationException {
    	if(x <= 0 || std <= 0){
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    	// Standardizes ln(x) and uses the standard normal CDF. For example, x=1, mean=0 gives 0.5.
    	double result = getNormDist((Math.log(x) - mean) / std, 0, 1, true);
    	return result;
    }

    /**
     * Excel type function
     * Computes the inverse of the cumulative lognormal distribution with two parameters
     * @param x 
     * @param mean
     * @param std
     * @return result
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getLogInv(double x, double mean, double std) throws EvaluationException {
    	// p is validated only by getNormInv. std is checked here, since getNormInv only sees the
    	// standard normal.
    	if (std <= 0) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    	double inv = getNormInv(x, 0, 1);
    	double result = inv * std + mean;
    	return Math.exp(result);
    }
    /**
     * Excel type function
     * Computes the probability that a standard normal variable lies between 0 and x.
     * @param x 
     * @return NORMSDIST(x) - 0.5
     * @throws EvaluationException is thrown on errors in the evaluation
     */
    public static double getGauss(double x) throws EvaluationException {
    	// For example, getGauss(0) = 0.5 - 0.5 = 0.
    	return getNormsDist(x) - 0.5;
    }
    
    public static double getCritBinom(int trials, double probability, double alpha) throws EvaluationException {
    	if (alpha >= 1 || alpha <= 0) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    	int result = 0;
    	try {
			BinomialDistributionImpl binomialDistributionImpl = new BinomialDistributionImpl(trials, probability);
			// The result is 1 added to the library's inverse cumulative value. Alpha must lie
			// strictly between 0 and 1.
			result = binomialDistributionImpl.inverseCumulativeProbability(alpha);
		} catch (Exception e) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
    	return result + 1;
	}
    
    /**
     * Computes the natural logarithm of the gamma function with 
     * x as the argument-'Γ(x)' ,where the gamma function is defined as 
     * 
     * Γ(x) = ∫e- t. t(x-1)dt .
     * 0
     * 
     * When the argument x is a positive integer, the gamma function is just 
     * the regular factorial, albeit shifted down by 1, and without the product formation.
     * @param x the argument (A logarithmic value is only allowed if x>0
     * @return the natural logarithm of the gamma function
     */
   
	public static double getGammaLn(double x) {		
    	return org.apache.commons.math.special.Gamma.logGamma(x);    	
    }
    
    public static double getGamma(double x) throws EvaluationException {		
    	// overflow above 171.625, undefined for zero and negative integers
    	if (x > 171.625 || x <= 0 && x % 1 == 0) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    	
    	boolean isNegInt = false;
    	if (x < 0) {
    		x = Math.abs(x);
    		isNegInt = true;
    	}
    	
    	// Gamma of |x|, computed from its logarithm. For negative x the reflection below turns it
    	// into Gamma(x).
    	double result = Math.exp(getGammaLn(x));
    	
    	if (isNegInt) {
    		// Reflection formula Gamma(-x) = -PI/(x*Gamma(x)*sin(PI*x)), with x now positive. For
    		// example, x=-0.5 gives -PI/(0.5*1.7725*1) ≈ -3.545.
    		result = -Math.PI/(result * x * Math.sin(Math.PI*x));
    	}
    	return result;    	
    }
    
    
    
    public static double getWeiBull(double x, double alpha, double beta, boolean cumulative) throws EvaluationException{
    	try{
    		WeibullDistributionImpl dist = new WeibullDistributionImpl(alpha, beta);
    	    if(!cumulative) {
    	        // The density is built from the survival function:
    	        // (alpha/beta)*(x/beta)^(alpha-1)*(1-CDF(x)). alpha is the shape and beta is the
    	        // scale.
    	        double y = (alpha/beta)*(1-dist.cumulativeProbability(x));
    	        return y*Math.pow((x/beta),(alpha-1));
    	    } else {
    	        return dist.cumulativeProbability(x);
    	    }	
    	 } catch(Exception e) {
             throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
         }
    }
    
    public static double getNegBinomDist(Double x, Double r, double p) throws EvaluationException{
        double result = 0d;
        Factorial factorial = new Factorial();
        // C(x+r-1, x) * p^r * (1-p)^x, with x and r truncated toward zero. For example, x=1, r=2,
        // p=0.5 gives 2*0.25*0.5 = 0.25.
        result = (factorial.getFactorial(x.longValue() + r.longValue() - 1L)/(factorial.getFactorial(x.longValue())*factorial.getFactorial(r.longValue()-1L))) 
          * (Math.pow(p, r.longValue()) * Math.pow((1 - p), x.longValue())); 
        return result;
    }
    
    public static double getHypGeomDist(int m1, int m2, int n1, int n2) throws EvaluationException{
        double result = 0d;
        PermutCombin permutCombin = new PermutCombin(2);
        // Hypergeometric ratio C(n1,m1)*C(n2-n1,m2-m1)/C(n2,m2), where m1 is successes in the
        // sample, m2 the sample size, n1 successes in the population and n2 the population size.
        result = (permutCombin.getResult(n1, m1) * permutCombin.getResult(n2-n1, m2-m1)) 
          / (permutCombin.getResult(n2, m2));
        return result;
    }
 
    public static double getChiDist(double x, int df) throws EvaluationException {
        // Right-tail chi-square probability, with the same argument checks as getChiSqDist.
        double res = 1-getChiSqDist(x, df, true);
        return res;
    }
    public static double getChiSqDist(double x, int df, boolean cumulative) throws EvaluationException {
        if(x < 0 || df < 1 || df > Math.pow( 10, 10)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double dfval = df;        
        ChiSquaredDistributionImpl csd = new ChiSquaredDistributionImpl(dfval);
        if(cumulative) {
            try {
                return csd.cumulativeProbability(x);
            } catch (Exception e) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
        }
        // The density path is outside the try block, so only the cumulative path maps library
        // failures to #NUM!.
        return csd.density(Double.valueOf(x));
    }
    public static double getChiSqInv(double x, int df) throws EvaluationException {
        if(x < 0 || x > 1 || df < 1 || df > Math.pow( 10, 10)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double dfval = df;
        try {
           return new ChiSquaredDistributionImpl(dfval).inverseCumulativeProbability(x);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
    public static double getChiInv(double x, int df) throws EvaluationException {
        // Right-tail inverse. For example, x=0.05 asks for the 0.95 quantile.
        return getChiSqInv(1-x, df);
    }

    public static double getBetaDist(double x, double alpha, double beta, double a, double b, boolean cumulative) throws EvaluationException {
        if(alpha <= 0 || beta <= 0 || a == b || x < a || x > b) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        try {
        BetaDistributionImpl bd = new BetaDistributionImpl(alpha, beta);
        // x is rescaled from [a,b] to [0,1] before the library call. The guard above rejects a==b,
        // which keeps the division defined.
        x = (x-a)/(b-a);
        if(cumulative) { 
            return bd.cumulativeProbability(x);
        }
        return ((bd.density(Double.valueOf(x)))/(b-a));
        }catch(Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
    public static double getBetaInv(double probability, double a, double b, double A, double B) throws EvaluationException {
        if(a <= 0 || b <= 0 || A == B || probability <=0 || probability >=1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double value;
        try {
           value = new BetaDistributionImpl(a, b).inverseCumulativeProbability(probability);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // Maps the [0,1] quantile back onto [A,B].
        return value*(B-A)+A;
    }
	public abstract double getResult(Number[] nums) throws EvaluationException;
}
