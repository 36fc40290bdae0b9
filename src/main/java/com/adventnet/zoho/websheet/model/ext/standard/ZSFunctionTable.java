/*
 * Builds one shared table that maps lower-case spreadsheet function names to function objects. The
 * objects come from two places: classes in the com.brarovel.jep.functions package and classes in
 * the websheet ext.functions package. The private constructor fills the inherited table with one
 * addFunction call per name. getInstance creates that table on its first call and returns the same
 * object to every later caller. Many names share one class and differ only in the constructor
 * argument, so within this table that argument is the only thing telling such entries apart.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.ext.functions.ACot;
import com.adventnet.zoho.websheet.model.ext.functions.AccrInt;
import com.adventnet.zoho.websheet.model.ext.functions.AccrIntM;
import com.adventnet.zoho.websheet.model.ext.functions.Address;
import com.adventnet.zoho.websheet.model.ext.functions.AmorDegrc;
import com.adventnet.zoho.websheet.model.ext.functions.AmorLinc;
import com.adventnet.zoho.websheet.model.ext.functions.Arabic;
import com.adventnet.zoho.websheet.model.ext.functions.Areas;
import com.adventnet.zoho.websheet.model.ext.functions.AverageIF;
import com.adventnet.zoho.websheet.model.ext.functions.AverageIfs;
import com.adventnet.zoho.websheet.model.ext.functions.B;
import com.adventnet.zoho.websheet.model.ext.functions.Base;
import com.adventnet.zoho.websheet.model.ext.functions.Bessel;
import com.adventnet.zoho.websheet.model.ext.functions.BetaDist;
import com.adventnet.zoho.websheet.model.ext.functions.BetaInv;
import com.adventnet.zoho.websheet.model.ext.functions.Bin2Dec;
import com.adventnet.zoho.websheet.model.ext.functions.Bin2Hex;
import com.adventnet.zoho.websheet.model.ext.functions.Bin2Oct;
import com.adventnet.zoho.websheet.model.ext.functions.BinaryComplex;
import com.adventnet.zoho.websheet.model.ext.functions.BinomDist;
import com.adventnet.zoho.websheet.model.ext.functions.Bottom;
import com.adventnet.zoho.websheet.model.ext.functions.CellInfo;
import com.adventnet.zoho.websheet.model.ext.functions.Char;
import com.adventnet.zoho.websheet.model.ext.functions.ChiDistribution;
import com.adventnet.zoho.websheet.model.ext.functions.ChiTest;
import com.adventnet.zoho.websheet.model.ext.functions.Choose;
import com.adventnet.zoho.websheet.model.ext.functions.Clean;
import com.adventnet.zoho.websheet.model.ext.functions.Code;
import com.adventnet.zoho.websheet.model.ext.functions.Concatenate;
import com.adventnet.zoho.websheet.model.ext.functions.Confidence;
import com.adventnet.zoho.websheet.model.ext.functions.Convert;
import com.adventnet.zoho.websheet.model.ext.functions.Correlation;
import com.adventnet.zoho.websheet.model.ext.functions.Cot;
import com.adventnet.zoho.websheet.model.ext.functions.Count;
import com.adventnet.zoho.websheet.model.ext.functions.CountA;
import com.adventnet.zoho.websheet.model.ext.functions.CountBlank;
import com.adventnet.zoho.websheet.model.ext.functions.CountIf;
import com.adventnet.zoho.websheet.model.ext.functions.CountIfs;
import com.adventnet.zoho.websheet.model.ext.functions.CoupDayBS;
import com.adventnet.zoho.websheet.model.ext.functions.CoupDays;
import com.adventnet.zoho.websheet.model.ext.functions.CoupDaysNC;
import com.adventnet.zoho.websheet.model.ext.functions.CoupNCD;
import com.adventnet.zoho.websheet.model.ext.functions.CoupNum;
import com.adventnet.zoho.websheet.model.ext.functions.CoupPCD;
import com.adventnet.zoho.websheet.model.ext.functions.Covar;
import com.adventnet.zoho.websheet.model.ext.functions.CritBinom;
import com.adventnet.zoho.websheet.model.ext.functions.CumIPMT;
import com.adventnet.zoho.websheet.model.ext.functions.CumPrinc;
import com.adventnet.zoho.websheet.model.ext.functions.Currency;
import com.adventnet.zoho.websheet.model.ext.functions.Current;
import com.adventnet.zoho.websheet.model.ext.functions.DB;
import com.adventnet.zoho.websheet.model.ext.functions.DDB;
import com.adventnet.zoho.websheet.model.ext.functions.DataBase;
import com.adventnet.zoho.websheet.model.ext.functions.DateValue;
import com.adventnet.zoho.websheet.model.ext.functions.Day;
import com.adventnet.zoho.websheet.model.ext.functions.Days;
import com.adventnet.zoho.websheet.model.ext.functions.Days360;
import com.adventnet.zoho.websheet.model.ext.functions.DaysInMonth;
import com.adventnet.zoho.websheet.model.ext.functions.DaysInYear;
import com.adventnet.zoho.websheet.model.ext.functions.Dec2Bin;
import com.adventnet.zoho.websheet.model.ext.functions.Dec2Hex;
import com.adventnet.zoho.websheet.model.ext.functions.Dec2Oct;
import com.adventnet.zoho.websheet.model.ext.functions.Decimal;
import com.adventnet.zoho.websheet.model.ext.functions.DegreeRadian;
import com.adventnet.zoho.websheet.model.ext.functions.Deviation;
import com.adventnet.zoho.websheet.model.ext.functions.Disc;
import com.adventnet.zoho.websheet.model.ext.functions.Dollar;
import com.adventnet.zoho.websheet.model.ext.functions.DollarDE;
import com.adventnet.zoho.websheet.model.ext.functions.DollarFR;
import com.adventnet.zoho.websheet.model.ext.functions.Duration;
import com.adventnet.zoho.websheet.model.ext.functions.DurationAdd;
import com.adventnet.zoho.websheet.model.ext.functions.EDate;
import com.adventnet.zoho.websheet.model.ext.functions.EOMonth;
import com.adventnet.zoho.websheet.model.ext.functions.EasterSunday;
import com.adventnet.zoho.websheet.model.ext.functions.Effective;
import com.adventnet.zoho.websheet.model.ext.functions.Equal;
import com.adventnet.zoho.websheet.model.ext.functions.ErrorFn;
import com.adventnet.zoho.websheet.model.ext.functions.ErrorType;
import com.adventnet.zoho.websheet.model.ext.functions.Estimation;
import com.adventnet.zoho.websheet.model.ext.functions.Even;
import com.adventnet.zoho.websheet.model.ext.functions.Exact;
import com.adventnet.zoho.websheet.model.ext.functions.ExponDist;
import com.adventnet.zoho.websheet.model.ext.functions.FDist;
import com.adventnet.zoho.websheet.model.ext.functions.FInv;
import com.adventnet.zoho.websheet.model.ext.functions.FTest;
import com.adventnet.zoho.websheet.model.ext.functions.FV;
import com.adventnet.zoho.websheet.model.ext.functions.FVSchedule;
import com.adventnet.zoho.websheet.model.ext.functions.Factorial;
import com.adventnet.zoho.websheet.model.ext.functions.False;
import com.adventnet.zoho.websheet.model.ext.functions.Filter;
import com.adventnet.zoho.websheet.model.ext.functions.Find;
import com.adventnet.zoho.websheet.model.ext.functions.Fisher;
import com.adventnet.zoho.websheet.model.ext.functions.Fixed;
import com.adventnet.zoho.websheet.model.ext.functions.Forecast;
import com.adventnet.zoho.websheet.model.ext.functions.Formula;
import com.adventnet.zoho.websheet.model.ext.functions.Frequency;
import com.adventnet.zoho.websheet.model.ext.functions.GCDLCM;
import com.adventnet.zoho.websheet.model.ext.functions.GEStep;
import com.adventnet.zoho.websheet.model.ext.functions.Gamma;
import com.adventnet.zoho.websheet.model.ext.functions.GammaDist;
import com.adventnet.zoho.websheet.model.ext.functions.GammaInv;
import com.adventnet.zoho.websheet.model.ext.functions.GammaLn;
import com.adventnet.zoho.websheet.model.ext.functions.Gauss;
import com.adventnet.zoho.websheet.model.ext.functions.GeoMean;
import com.adventnet.zoho.websheet.model.ext.functions.HLookUp;
import com.adventnet.zoho.websheet.model.ext.functions.HarMean;
import com.adventnet.zoho.websheet.model.ext.functions.Hex2Bin;
import com.adventnet.zoho.websheet.model.ext.functions.Hex2Dec;
import com.adventnet.zoho.websheet.model.ext.functions.Hex2Oct;
import com.adventnet.zoho.websheet.model.ext.functions.Hour;
import com.adventnet.zoho.websheet.model.ext.functions.HypGeomDist;
import com.adventnet.zoho.websheet.model.ext.functions.Hyperlink;
import com.adventnet.zoho.websheet.model.ext.functions.IPMT;
import com.adventnet.zoho.websheet.model.ext.functions.IRR;
import com.adventnet.zoho.websheet.model.ext.functions.IfError;
import com.adventnet.zoho.websheet.model.ext.functions.Ifs;
import com.adventnet.zoho.websheet.model.ext.functions.Index;
import com.adventnet.zoho.websheet.model.ext.functions.Indirect;
import com.adventnet.zoho.websheet.model.ext.functions.Int;
import com.adventnet.zoho.websheet.model.ext.functions.IntRate;
import com.adventnet.zoho.websheet.model.ext.functions.IsBlank;
import com.adventnet.zoho.websheet.model.ext.functions.IsDuplicate;
import com.adventnet.zoho.websheet.model.ext.functions.IsErr;
import com.adventnet.zoho.websheet.model.ext.functions.IsError;
import com.adventnet.zoho.websheet.model.ext.functions.IsEven;
import com.adventnet.zoho.websheet.model.ext.functions.IsFormula;
import com.adventnet.zoho.websheet.model.ext.functions.IsLeapYear;
import com.adventnet.zoho.websheet.model.ext.functions.IsLogical;
import com.adventnet.zoho.websheet.model.ext.functions.IsNA;
import com.adventnet.zoho.websheet.model.ext.functions.IsNonText;
import com.adventnet.zoho.websheet.model.ext.functions.IsNumber;
import com.adventnet.zoho.websheet.model.ext.functions.IsOdd;
import com.adventnet.zoho.websheet.model.ext.functions.IsPMT;
import com.adventnet.zoho.websheet.model.ext.functions.IsRef;
import com.adventnet.zoho.websheet.model.ext.functions.IsText;
import com.adventnet.zoho.websheet.model.ext.functions.IsUnique;
import com.adventnet.zoho.websheet.model.ext.functions.Kurt;
import com.adventnet.zoho.websheet.model.ext.functions.LargeOrSmall;
import com.adventnet.zoho.websheet.model.ext.functions.Left;
import com.adventnet.zoho.websheet.model.ext.functions.Len;
import com.adventnet.zoho.websheet.model.ext.functions.LogInv;
import com.adventnet.zoho.websheet.model.ext.functions.LogNormDist;
import com.adventnet.zoho.websheet.model.ext.functions.LookUp;
import com.adventnet.zoho.websheet.model.ext.functions.Lower;
import com.adventnet.zoho.websheet.model.ext.functions.MDeterm;
import com.adventnet.zoho.websheet.model.ext.functions.MIRR;
import com.adventnet.zoho.websheet.model.ext.functions.MInverse;
import com.adventnet.zoho.websheet.model.ext.functions.MMult;
import com.adventnet.zoho.websheet.model.ext.functions.MUnit;
import com.adventnet.zoho.websheet.model.ext.functions.Match;
import com.adventnet.zoho.websheet.model.ext.functions.Median;
import com.adventnet.zoho.websheet.model.ext.functions.Mid;
import com.adventnet.zoho.websheet.model.ext.functions.MinMaxIfs;
import com.adventnet.zoho.websheet.model.ext.functions.Minute;
import com.adventnet.zoho.websheet.model.ext.functions.Mode;
import com.adventnet.zoho.websheet.model.ext.functions.Month;
import com.adventnet.zoho.websheet.model.ext.functions.Months;
import com.adventnet.zoho.websheet.model.ext.functions.Multinomial;
import com.adventnet.zoho.websheet.model.ext.functions.N;
import com.adventnet.zoho.websheet.model.ext.functions.NA;
import com.adventnet.zoho.websheet.model.ext.functions.NOT;
import com.adventnet.zoho.websheet.model.ext.functions.NPER;
import com.adventnet.zoho.websheet.model.ext.functions.NPV;
import com.adventnet.zoho.websheet.model.ext.functions.NegBinomDist;
import com.adventnet.zoho.websheet.model.ext.functions.NetWorkDaysIntl;
import com.adventnet.zoho.websheet.model.ext.functions.Nominal;
import com.adventnet.zoho.websheet.model.ext.functions.NormDist;
import com.adventnet.zoho.websheet.model.ext.functions.NormInv;
import com.adventnet.zoho.websheet.model.ext.functions.NormsDist;
import com.adventnet.zoho.websheet.model.ext.functions.NormsInv;
import com.adventnet.zoho.websheet.model.ext.functions.Now;
import com.adventnet.zoho.websheet.model.ext.functions.Oct2Bin;
import com.adventnet.zoho.websheet.model.ext.functions.Oct2Dec;
import com.adventnet.zoho.websheet.model.ext.functions.Oct2Hex;
import com.adventnet.zoho.websheet.model.ext.functions.Odd;
import com.adventnet.zoho.websheet.model.ext.functions.OddF;
import com.adventnet.zoho.websheet.model.ext.functions.OddL;
import com.adventnet.zoho.websheet.model.ext.functions.Offset;
import com.adventnet.zoho.websheet.model.ext.functions.PMT;
import com.adventnet.zoho.websheet.model.ext.functions.PPMT;
import com.adventnet.zoho.websheet.model.ext.functions.PV;
import com.adventnet.zoho.websheet.model.ext.functions.PermutCombin;
import com.adventnet.zoho.websheet.model.ext.functions.Phi;
import com.adventnet.zoho.websheet.model.ext.functions.Pi;
import com.adventnet.zoho.websheet.model.ext.functions.Poisson;
import com.adventnet.zoho.websheet.model.ext.functions.PolyComplex;
import com.adventnet.zoho.websheet.model.ext.functions.PriceDisc;
import com.adventnet.zoho.websheet.model.ext.functions.PriceMat;
import com.adventnet.zoho.websheet.model.ext.functions.Prob;
import com.adventnet.zoho.websheet.model.ext.functions.Product;
import com.adventnet.zoho.websheet.model.ext.functions.Proper;
import com.adventnet.zoho.websheet.model.ext.functions.Quotient;
import com.adventnet.zoho.websheet.model.ext.functions.RRI;
import com.adventnet.zoho.websheet.model.ext.functions.Rand;
import com.adventnet.zoho.websheet.model.ext.functions.RandBetween;
import com.adventnet.zoho.websheet.model.ext.functions.Rank;
import com.adventnet.zoho.websheet.model.ext.functions.Rate;
import com.adventnet.zoho.websheet.model.ext.functions.Received;
import com.adventnet.zoho.websheet.model.ext.functions.ReferenceIndex;
import com.adventnet.zoho.websheet.model.ext.functions.RelativeRank;
import com.adventnet.zoho.websheet.model.ext.functions.Replace;
import com.adventnet.zoho.websheet.model.ext.functions.Rept;
import com.adventnet.zoho.websheet.model.ext.functions.Right;
import com.adventnet.zoho.websheet.model.ext.functions.Roman;
import com.adventnet.zoho.websheet.model.ext.functions.RowsOrColumns;
import com.adventnet.zoho.websheet.model.ext.functions.SLN;
import com.adventnet.zoho.websheet.model.ext.functions.STEYX;
import com.adventnet.zoho.websheet.model.ext.functions.SYD;
import com.adventnet.zoho.websheet.model.ext.functions.Search;
import com.adventnet.zoho.websheet.model.ext.functions.Second;
import com.adventnet.zoho.websheet.model.ext.functions.Security;
import com.adventnet.zoho.websheet.model.ext.functions.Sentiment;
import com.adventnet.zoho.websheet.model.ext.functions.SeriesSum;
import com.adventnet.zoho.websheet.model.ext.functions.Sign;
import com.adventnet.zoho.websheet.model.ext.functions.Skew;
import com.adventnet.zoho.websheet.model.ext.functions.Standardize;
import com.adventnet.zoho.websheet.model.ext.functions.Stock;
import com.adventnet.zoho.websheet.model.ext.functions.StraightLineProperties;
import com.adventnet.zoho.websheet.model.ext.functions.SubTotal;
import com.adventnet.zoho.websheet.model.ext.functions.Substitute;
import com.adventnet.zoho.websheet.model.ext.functions.SumIf;
import com.adventnet.zoho.websheet.model.ext.functions.SumIfs;
import com.adventnet.zoho.websheet.model.ext.functions.SumOfSquares;
import com.adventnet.zoho.websheet.model.ext.functions.SumProduct;
import com.adventnet.zoho.websheet.model.ext.functions.SumXY;
import com.adventnet.zoho.websheet.model.ext.functions.Switch;
import com.adventnet.zoho.websheet.model.ext.functions.T;
import com.adventnet.zoho.websheet.model.ext.functions.TBillEQ;
import com.adventnet.zoho.websheet.model.ext.functions.TBillPrice;
import com.adventnet.zoho.websheet.model.ext.functions.TBillYield;
import com.adventnet.zoho.websheet.model.ext.functions.TDist;
import com.adventnet.zoho.websheet.model.ext.functions.TInv;
import com.adventnet.zoho.websheet.model.ext.functions.TTest;
import com.adventnet.zoho.websheet.model.ext.functions.Text;
import com.adventnet.zoho.websheet.model.ext.functions.TextJoin;
import com.adventnet.zoho.websheet.model.ext.functions.Time;
import com.adventnet.zoho.websheet.model.ext.functions.TimeValue;
import com.adventnet.zoho.websheet.model.ext.functions.Today;
import com.adventnet.zoho.websheet.model.ext.functions.Top;
import com.adventnet.zoho.websheet.model.ext.functions.Transpose;
import com.adventnet.zoho.websheet.model.ext.functions.TrendGrowth;
import com.adventnet.zoho.websheet.model.ext.functions.Trim;
import com.adventnet.zoho.websheet.model.ext.functions.TrimMean;
import com.adventnet.zoho.websheet.model.ext.functions.True;
import com.adventnet.zoho.websheet.model.ext.functions.Type;
import com.adventnet.zoho.websheet.model.ext.functions.UnaryComplex;
import com.adventnet.zoho.websheet.model.ext.functions.Unique;
import com.adventnet.zoho.websheet.model.ext.functions.Upper;
import com.adventnet.zoho.websheet.model.ext.functions.VDB;
import com.adventnet.zoho.websheet.model.ext.functions.WeekDay;
import com.adventnet.zoho.websheet.model.ext.functions.WeekNum;
import com.adventnet.zoho.websheet.model.ext.functions.Weeks;
import com.adventnet.zoho.websheet.model.ext.functions.WeeksInYear;
import com.adventnet.zoho.websheet.model.ext.functions.WeiBull;
import com.adventnet.zoho.websheet.model.ext.functions.WorkDayIntl;
import com.adventnet.zoho.websheet.model.ext.functions.XIRR;
import com.adventnet.zoho.websheet.model.ext.functions.XNPV;
import com.adventnet.zoho.websheet.model.ext.functions.Xor;
import com.adventnet.zoho.websheet.model.ext.functions.Year;
import com.adventnet.zoho.websheet.model.ext.functions.YearFrac;
import com.adventnet.zoho.websheet.model.ext.functions.Years;
import com.adventnet.zoho.websheet.model.ext.functions.YieldDisc;
import com.adventnet.zoho.websheet.model.ext.functions.YieldMat;
import com.adventnet.zoho.websheet.model.ext.functions.ZDate;
import com.adventnet.zoho.websheet.model.ext.functions.ZTest;
import com.adventnet.zoho.websheet.model.ext.functions.ZValue;
import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.functions.Abs;
import com.brarovel.jep.functions.ArcCosine;
import com.brarovel.jep.functions.ArcCosineH;
import com.brarovel.jep.functions.ArcSine;
import com.brarovel.jep.functions.ArcSineH;
import com.brarovel.jep.functions.ArcTanH;
import com.brarovel.jep.functions.ArcTangent;
import com.brarovel.jep.functions.ArcTangent2;
import com.brarovel.jep.functions.Average;
import com.brarovel.jep.functions.Ceil;
import com.brarovel.jep.functions.ComplexPFMC;
import com.brarovel.jep.functions.Cosine;
import com.brarovel.jep.functions.CosineH;
import com.brarovel.jep.functions.Exp;
import com.brarovel.jep.functions.Floor;
import com.brarovel.jep.functions.If;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.functions.Logarithm;
import com.brarovel.jep.functions.MinMax;
import com.brarovel.jep.functions.Modulus;
import com.brarovel.jep.functions.NaturalLogarithm;
import com.brarovel.jep.functions.Power;
import com.brarovel.jep.functions.Round;
import com.brarovel.jep.functions.Sine;
import com.brarovel.jep.functions.SineH;
import com.brarovel.jep.functions.SquareRoot;
import com.brarovel.jep.functions.StrictNaturalLogarithm;
import com.brarovel.jep.functions.Sum;
import com.brarovel.jep.functions.TanH;
import com.brarovel.jep.functions.Tangent;

/**
 * Extends the parser's FunctionTable and adds only the registrations and a single shared instance.
 * The mapping is read through whatever lookup methods FunctionTable provides. The shown code never
 * changes it after the constructor finishes.
 */
public class ZSFunctionTable extends FunctionTable
{
	/**
	 * Private, so a table can only be obtained through getInstance, which builds at most one per
	 * loaded class. Each function object below is created once and shared by every holder of that
	 * table. Any per-call state kept inside a registered object would therefore be shared as well.
	 */
	private ZSFunctionTable()
	{
		// The superclass must be initialised before addFunction is called on it. The explicit
		// super() only makes that order visible, because Java inserts the same call when it is
		// left out.
		super();

		// The trigonometric and hyperbolic names come first and map to classes from the
		// com.brarovel.jep.functions package. The string is the key under which the object is
		// stored, so its exact spelling, including case, is the registered name.
		this.addFunction("sin", new Sine());
		this.addFunction("cos", new Cosine());
		this.addFunction("tan", new Tangent());
		this.addFunction("asin", new ArcSine());
		this.addFunction("acos", new ArcCosine());
		this.addFunction("atan", new ArcTangent());
		this.addFunction("atan2", new ArcTangent2());
		this.addFunction("sinh", new SineH());
		this.addFunction("cosh", new CosineH());
		this.addFunction("tanh", new TanH());
		this.addFunction("asinh", new ArcSineH());
		this.addFunction("acosh", new ArcCosineH());
		this.addFunction("atanh", new ArcTanH());
		// Three logarithm names map to three different classes: log10 to Logarithm, ln to
		// NaturalLogarithm and log to StrictNaturalLogarithm. Changing the class behind one of
		// them does not change the other two.
		this.addFunction("log10", new Logarithm());
		this.addFunction("ln", new NaturalLogarithm());
		this.addFunction("exp", new Exp());
		this.addFunction("power",new Power());
		this.addFunction("log", new StrictNaturalLogarithm());
		this.addFunction("round", new Round());
		this.addFunction("floor", new Floor());
		// The key ceiling is bound to the class Ceil and complex to ComplexPFMC. The key, not the
		// class name, is what gets registered, so the two need not match.
		this.addFunction("ceiling", new Ceil());
		this.addFunction("complex", new ComplexPFMC());
		this.addFunction("average", new Average());
		// min and max share MinMax and differ only in the boolean: true for min, false for max.
		// The later mina and maxa entries keep the same true/false pairing and add a second
		// argument of 2.
		this.addFunction("min", new MinMax(true));
		this.addFunction("max", new MinMax(false));
		this.addFunction("sqrt", new SquareRoot());
		this.addFunction("abs", new Abs());
		this.addFunction("mod", new Modulus());
		this.addFunction("sum", new Sum());
		// if comes from the jep package, while ifs and switch on the next lines are ext.functions
		// classes. The table does not record where a class came from, only the key it is stored
		// under.
		this.addFunction("if",new If());                   
		this.addFunction("ifs",new Ifs()); 
		this.addFunction("switch",new Switch());
		this.addFunction("xor", new Xor());
		this.addFunction("product", new Product());
		// The financial names from fv through intrate each get their own no-argument instance of a
		// class used nowhere else in this table. A change to one of these classes therefore
		// reaches only its own name here.
		this.addFunction("fv", new FV());
		this.addFunction("pv", new PV());
		this.addFunction("pmt", new PMT());
		this.addFunction("rate", new Rate());
		this.addFunction("nper", new NPER());
		this.addFunction("ddb", new DDB());
		this.addFunction("sln", new SLN());
		this.addFunction("syd", new SYD());
		this.addFunction("ipmt", new IPMT());
		this.addFunction("ppmt", new PPMT());
		this.addFunction("npv", new NPV());
		this.addFunction("irr", new IRR());
		this.addFunction("mirr", new MIRR());
		this.addFunction("db",new DB());
		this.addFunction("rri",new RRI());
		this.addFunction("cumipmt", new CumIPMT());
		this.addFunction("cumprinc", new CumPrinc());
		this.addFunction("fvschedule",new FVSchedule());
		this.addFunction("effective", new Effective());
		this.addFunction("nominal", new Nominal());
		this.addFunction("dollarde", new DollarDE());
		this.addFunction("dollarfr", new DollarFR());
		this.addFunction("couppcd", new CoupPCD());
		this.addFunction("coupncd", new CoupNCD());
		this.addFunction("coupdays",new CoupDays());
		this.addFunction("coupdaybs",new CoupDayBS());
		this.addFunction("coupdaysnc", new CoupDaysNC());
		this.addFunction("accrint", new AccrInt());
		this.addFunction("tbilleq",new TBillEQ());
		this.addFunction("tbillprice",new TBillPrice());
		this.addFunction("tbillyield",new TBillYield());
		this.addFunction("received",new Received());
		this.addFunction("accrintm",new AccrIntM());
		this.addFunction("amorlinc",new AmorLinc());
		this.addFunction("disc", new Disc());
		this.addFunction("coupnum",new CoupNum());
		this.addFunction("pricedisc",new PriceDisc());
		this.addFunction("intrate",new IntRate());
		// date is bound to ZDate, and later value is bound to ZValue. Searching for a class named
		// after the key would miss these two.
		this.addFunction("date",new ZDate());
		this.addFunction("datevalue",new DateValue());
		this.addFunction("day",new Day());
		this.addFunction("days",new Days());
		this.addFunction("days360",new Days360());
		this.addFunction("daysinmonth",new DaysInMonth());
		this.addFunction("daysinyear",new DaysInYear());
		this.addFunction("edate",new EDate());
		this.addFunction("eomonth",new EOMonth());
		this.addFunction("hour",new Hour());
		this.addFunction("isleapyear",new IsLeapYear());
		this.addFunction("minute",new Minute());
		this.addFunction("month",new Month());
		this.addFunction("now",new Now());
		this.addFunction("second",new Second());
		this.addFunction("time",new Time());
		this.addFunction("timevalue",new TimeValue());
		this.addFunction("today",new Today());
		this.addFunction("weekday",new WeekDay());
		this.addFunction("weeknum", new WeekNum());
		this.addFunction("year",new Year());
		this.addFunction("months",new Months());
		this.addFunction("years",new Years());
		this.addFunction("weeks",new Weeks());
		// networkdays and networkdays.intl share NetWorkDaysIntl, just as workday and workday.intl
		// share WorkDayIntl. In both pairs the plain name passes false and the .intl name passes
		// true, so the boolean is the only difference between the paired entries. These keys also
		// show that a registered name may contain a dot.
		this.addFunction("networkdays",new NetWorkDaysIntl(false));
		this.addFunction("networkdays.intl",new NetWorkDaysIntl(true));	
		this.addFunction("eastersunday",new EasterSunday());	
		this.addFunction("workday",new WorkDayIntl(false));
		this.addFunction("workday.intl",new WorkDayIntl(true));	
		this.addFunction("yearfrac",new YearFrac());
		this.addFunction("countif",new CountIf());
		this.addFunction("count",new Count());
		this.addFunction("counta",new CountA());
		this.addFunction("countblank", new CountBlank());
		// rand and randbetween are registered like any other entry. A single Rand object serves
		// every use of the rand key, so any change in results between calls has to come from
		// inside that class, not from re-creating it here.
		this.addFunction("rand",new Rand());
		this.addFunction("randbetween", new RandBetween());
		this.addFunction("pi", new Pi());
		this.addFunction("t",new T());
		this.addFunction("proper",new Proper());
		this.addFunction("dollar",new Dollar());
		this.addFunction("concatenate",new Concatenate());
		this.addFunction("substitute",new Substitute());
		// Related text conversions are kept in separate classes: arabic and roman (Arabic, Roman)
		// each have their own class, as do base and decimal (Base, Decimal). Editing one of them
		// does not touch its counterpart.
		this.addFunction("arabic", new Arabic());
		this.addFunction("base",new Base());
		this.addFunction("char",new Char());
		this.addFunction("decimal",new Decimal());
		this.addFunction("exact",new Exact());
		this.addFunction("find",new Find());
		this.addFunction("left",new Left());
		this.addFunction("len",new Len());
		this.addFunction("lower",new Lower());
		this.addFunction("upper",new Upper());
		this.addFunction("trim", new Trim());
		this.addFunction("roman",new Roman());
		this.addFunction("right",new Right());
		this.addFunction("rept",new Rept());
		this.addFunction("fixed", new Fixed());
		this.addFunction("mid",new Mid());
		this.addFunction("search",new Search());
		this.addFunction("value",new ZValue());
		this.addFunction("replace",new Replace());
		this.addFunction("code",new Code());	
		this.addFunction("address",new Address());		
		// vlookup and lookup (registered later, near hlookup) both use LookUp. vlookup passes 1
		// and lookup uses the no-argument constructor, while hlookup has its own HLookUp class. An
		// edit to LookUp therefore affects both vlookup and lookup.
		this.addFunction("vlookup",new LookUp(1));	
		// The twelve base-conversion names from bin2hex to oct2hex each map to a separate class.
		// They cover every ordered pair of binary, octal, decimal and hex: four bases give 4 × 3 =
		// 12 pairs, and each pair appears once.
		this.addFunction("bin2hex",new Bin2Hex());
		this.addFunction("bin2oct",new Bin2Oct());
		this.addFunction("bin2dec",new Bin2Dec());
		this.addFunction("dec2bin",new Dec2Bin());
		this.addFunction("dec2hex",new Dec2Hex());
		this.addFunction("dec2oct",new Dec2Oct());
		this.addFunction("hex2bin",new Hex2Bin());
		this.addFunction("hex2dec",new Hex2Dec());
		this.addFunction("hex2oct",new Hex2Oct());
		this.addFunction("oct2bin",new Oct2Bin());
		this.addFunction("oct2dec",new Oct2Dec());
		this.addFunction("oct2hex",new Oct2Hex());
		this.addFunction("n",new N());
		this.addFunction("formula",new Formula());
		// Each is-prefixed predicate has a class of its own. In particular, iserr and iserror are
		// the separate classes IsErr and IsError, so either can be changed without affecting the
		// other.
		this.addFunction("isblank",new IsBlank());
		this.addFunction("iserr",new IsErr());
		this.addFunction("iserror", new IsError());
		this.addFunction("iseven",new IsEven());
		this.addFunction("isformula",new IsFormula());
		this.addFunction("islogical",new IsLogical());
		this.addFunction("isna",new IsNA());
		this.addFunction("isnontext", new IsNonText());
		this.addFunction("isnumber",new IsNumber());
		this.addFunction("isodd",new IsOdd());
		this.addFunction("isref",new IsRef());
		this.addFunction("istext",new IsText());
		this.addFunction("na",new NA());
		// and and or share LazyLogical from the jep package, with 0 for and and 1 for or. true and
		// false are registered as functions in their own right, each with its own class.
		this.addFunction("and",new LazyLogical(0));
		this.addFunction("or",new LazyLogical(1));
		this.addFunction("true",new True());
		this.addFunction("false",new False());
		this.addFunction("even",new Even());
		this.addFunction("sign",new Sign());
		// degrees and radians (further down) share DegreeRadian, with 0 for degrees and 1 for
		// radians.
		this.addFunction("degrees",new DegreeRadian(0));
		this.addFunction("int",new Int());
		// Five names are served by the jep Round class: round with no argument, rounddown with 1,
		// roundup with 2, trunc with 3 and mround with 4. Because they share a class, a change to
		// Round can alter any of these five names, not only the one being worked on.
		this.addFunction("trunc", new Round(3));
		this.addFunction("sumsq", new SumOfSquares());		
		this.addFunction("rounddown",new Round(1));	
		this.addFunction("roundup",new Round(2));
		// mina and maxa reuse MinMax with the same true/false pairing as min and max. The extra
		// argument 2 is the only thing separating them from the plain forms.
		this.addFunction("mina",new MinMax(true,2));
		this.addFunction("maxa",new MinMax(false,2));
		this.addFunction("not",new NOT());
		this.addFunction("odd",new Odd());
		this.addFunction("quotient",new Quotient());
		this.addFunction("radians",new DegreeRadian(1));
		this.addFunction("sumproduct",new SumProduct());
		// gcd passes 1 and lcm passes 2 to GCDLCM. A few lines later, columns passes 2 and rows
		// passes 1 to RowsOrColumns. The number does not follow registration order and has to be
		// read line by line.
		this.addFunction("gcd",new GCDLCM(1));
		this.addFunction("lcm",new GCDLCM(2));
		this.addFunction("geomean",new GeoMean());
		this.addFunction("columns",new RowsOrColumns(2));
		this.addFunction("rows",new RowsOrColumns(1));
		this.addFunction("amordegrc",new AmorDegrc());
		this.addFunction("pricemat",new PriceMat());
		// fact and factdouble share Factorial: factdouble passes 2, while fact uses the
		// no-argument constructor.
		this.addFunction("fact",new Factorial());
		this.addFunction("factdouble",new Factorial(2));
		this.addFunction("current",new Current());
		// The twelve UnaryComplex names use codes 1 to 12, each exactly once, but not in line
		// order. For example, imaginary gets 2 and imconjugate 3, imreal 6 and imsin 7. imlog10
		// and imlog2 take 11 and 12 after the binary entries.
		this.addFunction("imabs",new UnaryComplex(1));
		this.addFunction("imconjugate",new UnaryComplex(3));
		this.addFunction("imaginary",new UnaryComplex(2));
		this.addFunction("imcos",new UnaryComplex(4));
		this.addFunction("imln",new UnaryComplex(5));
		this.addFunction("imsin",new UnaryComplex(7));
		this.addFunction("imreal",new UnaryComplex(6));
		this.addFunction("imsqrt",new UnaryComplex(8));
		this.addFunction("imargument",new UnaryComplex(9));
		this.addFunction("imexp",new UnaryComplex(10));
		// imsum and improduct use PolyComplex with 1 and 2. impower, imsub and imdiv use
		// BinaryComplex with 3, 1 and 2, so the BinaryComplex codes are again listed out of order.
		this.addFunction("imsum",new PolyComplex(1));
		this.addFunction("improduct",new PolyComplex(2));
		this.addFunction("impower",new BinaryComplex(3));
		this.addFunction("imsub",new BinaryComplex(1));
		this.addFunction("imdiv",new BinaryComplex(2));
		this.addFunction("imlog10",new UnaryComplex(11));
		this.addFunction("imlog2",new UnaryComplex(12));
		this.addFunction("hlookup",new HLookUp());
		this.addFunction("match",new Match());
		this.addFunction("lookup",new LookUp());
		this.addFunction("harmean",new HarMean());
		// oddlprice passes 2 and oddlyield passes 1 to OddL. The later OddF pair uses 0 for
		// oddfprice and 1 for oddfyield, so the two classes do not follow one numbering pattern in
		// this table.
		this.addFunction("oddlprice",new OddL(2));
		this.addFunction("oddlyield",new OddL(1));
		this.addFunction("vdb", new VDB());
		this.addFunction("sumif",new SumIf());
		// large and small share LargeOrSmall with 1 and 2. A few lines down, averagea reuses the
		// jep Average class with 2, where average uses no argument.
		this.addFunction("large",new LargeOrSmall(1));
		this.addFunction("small",new LargeOrSmall(2));
		this.addFunction("mround",new Round(4));
		this.addFunction("averagea",new Average(2));
		// ReferenceIndex backs row (0), column (1) and, further down, sheet (2).
		this.addFunction("row",new ReferenceIndex(0));
		this.addFunction("column",new ReferenceIndex(1));
		this.addFunction("averageif",new AverageIF());
		// SumXY codes: sumx2my2 is 1, sumx2py2 is 2 and sumxmy2 is 3, even though sumxmy2 is
		// registered first.
		this.addFunction("sumxmy2",new SumXY(3));
		this.addFunction("sumx2my2",new SumXY(1));
		this.addFunction("sumx2py2",new SumXY(2));
		this.addFunction("rank",new Rank());
		// permut, combin, permutationa and combina take PermutCombin codes 1 to 4 in the order
		// they are registered.
		this.addFunction("permut",new PermutCombin(1));
		this.addFunction("combin",new PermutCombin(2));
		this.addFunction("permutationa",new PermutCombin(3));
		this.addFunction("combina",new PermutCombin(4));
		// Deviation backs ten names: var 0, vara 1, varp 2, varpa 3, stdev 4, stdeva 5, stdevp 6,
		// stdevpa 7, and later avedev 8 and devsq 9. Each code from 0 to 9 appears once, so inside
		// the shared class the code is all that separates, for example, stdev (4) from var (0).
		this.addFunction("var",new Deviation(0));
		this.addFunction("vara", new Deviation(1));
		this.addFunction("varp", new Deviation(2));	
		this.addFunction("varpa", new Deviation(3));
		this.addFunction("stdev", new Deviation(4));	
		this.addFunction("stdeva", new Deviation(5));	
		this.addFunction("stdevp", new Deviation(6));
		this.addFunction("stdevpa", new Deviation(7));		
		this.addFunction("type",new Type());
		this.addFunction("multinomial",new Multinomial());
		// Correlation is registered three times: correl with no argument, rsq with 1 and pearson
		// with 3. No entry in this table passes 2.
		this.addFunction("correl",new Correlation());
		this.addFunction("clean",new Clean());
		this.addFunction("avedev",new Deviation(8));
		// delta is bound to the class Equal, another case where the key and the class name differ.
		this.addFunction("delta", new Equal());
		this.addFunction("devsq",new Deviation(9));
		this.addFunction("skew",new Skew());
		// StraightLineProperties gives slope (1) and, further down, intercept (2). Just after it,
		// sqrtpi reuses the jep SquareRoot with 2, where sqrt uses no argument.
		this.addFunction("slope",new StraightLineProperties(1));	
		this.addFunction("sqrtpi",new SquareRoot(2));
		this.addFunction("standardize",new Standardize());
		this.addFunction("steyx",new STEYX());	
		this.addFunction("trimmean",new TrimMean());	
		// weeknum_add shares WeekNum with weeknum, passing 1 where weeknum passes nothing.
		// Likewise fisherinv passes 2 to Fisher, where fisher passes nothing. Keys may also
		// contain an underscore, as this one shows.
		this.addFunction("weeknum_add",new WeekNum(1));	
		this.addFunction("gestep",new GEStep());	
		this.addFunction("fisher",new Fisher());
		this.addFunction("fisherinv",new Fisher(2));
		this.addFunction("forecast",new Forecast());
		this.addFunction("covar",new Covar());
		this.addFunction("pearson",new Correlation(3));
		this.addFunction("median",new Median());
		this.addFunction("mode",new Mode());
		this.addFunction("kurt",new Kurt());
		this.addFunction("intercept",new StraightLineProperties(2));
		// RelativeRank backs percentrank (1), percentile (2) and quartile (3). They are registered
		// in the order 2, 1, 3, with sheet placed between them.
		this.addFunction("percentile",new RelativeRank(2));
		this.addFunction("percentrank",new RelativeRank(1));
		this.addFunction("sheet",new ReferenceIndex(2));
		this.addFunction("quartile",new RelativeRank(3));
		this.addFunction("rsq",new Correlation(1));
		// besseli, besselj, besselk and bessely take Bessel codes 1 to 4 in that order. erf and
		// erfc a few lines below take ErrorFn 1 and 2.
		this.addFunction("besseli",new Bessel(1));
		this.addFunction("besselj",new Bessel(2));
		this.addFunction("besselk",new Bessel(3));
		this.addFunction("bessely",new Bessel(4));
		this.addFunction("choose",new Choose());
		this.addFunction("indirect",new Indirect());
		this.addFunction("offset", new Offset());
		this.addFunction("erf", new ErrorFn(1));
		this.addFunction("erfc", new ErrorFn(2));
		this.addFunction("iferror",new IfError());
		this.addFunction("mdeterm",new MDeterm());		
		// acot and acoth share ACot, with acoth passing 1 and acot using the no-argument
		// constructor. cot and coth further down pass 0 and 1 to Cot explicitly.
		this.addFunction("acot",new ACot());
		this.addFunction("acoth",new ACot(1));		
		// From normdist onward, the distribution and test names mostly get one class each. The
		// exception is ChiDistribution, which takes 1 to 4 for chidist, chiinv, chisqdist and
		// chisqinv.
		this.addFunction("normdist",new NormDist());		
		this.addFunction("norminv",new NormInv());		
		this.addFunction("normsdist",new NormsDist());		
		this.addFunction("normsinv",new NormsInv());		
		this.addFunction("phi",new Phi());
		this.addFunction("b",new B());
		this.addFunction("binomdist",new BinomDist());
		this.addFunction("gammadist",new GammaDist());
		this.addFunction("gammainv",new GammaInv());
		this.addFunction("poisson",new Poisson());
		this.addFunction("confidence",new Confidence());
		this.addFunction("tdist",new TDist());
		this.addFunction("tinv",new TInv());
		this.addFunction("expondist",new ExponDist());
		this.addFunction("fdist",new FDist());
		this.addFunction("finv",new FInv());
		this.addFunction("loginv",new LogInv());
		this.addFunction("lognormdist",new LogNormDist());
		this.addFunction("critbinom",new CritBinom());
		this.addFunction("gammaln",new GammaLn());
		this.addFunction("gauss",new Gauss());
		this.addFunction("ispmt",new IsPMT());
		this.addFunction("cot",new Cot(0));
		this.addFunction("coth",new Cot(1));
		this.addFunction("weibull",new WeiBull());
		this.addFunction("negbinomdist",new NegBinomDist());
		this.addFunction("hypgeomdist",new HypGeomDist());
		this.addFunction("xnpv",new XNPV());
		this.addFunction("prob",new Prob());
		this.addFunction("ftest",new FTest());
		this.addFunction("chidist",new ChiDistribution(1));
		this.addFunction("chiinv",new ChiDistribution(2));
		this.addFunction("betadist",new BetaDist());
		this.addFunction("betainv",new BetaInv());
		this.addFunction("chisqdist",new ChiDistribution(3));
		this.addFunction("chisqinv",new ChiDistribution(4));
		this.addFunction("gamma",new Gamma());
		this.addFunction("weeksinyear",new WeeksInYear());
		this.addFunction("chitest",new ChiTest());
		this.addFunction("convert",new Convert());
		this.addFunction("seriessum",new SeriesSum());
		this.addFunction("errortype",new ErrorType());
		this.addFunction("duration",new Duration());
		this.addFunction("hyperlink",new Hyperlink());
		// price and yield share Security, with price passing 0 and yield passing 1. yieldmat and
		// yielddisc, registered between them, have classes of their own.
		this.addFunction("price", new Security(0));
		this.addFunction("yieldmat",new YieldMat());
		this.addFunction("yielddisc",new YieldDisc());
		this.addFunction("yield", new Security(1));
		this.addFunction("ztest",new ZTest());
		this.addFunction("xirr",new XIRR());
		this.addFunction("ttest",new TTest());
		this.addFunction("cell",new CellInfo());

		// The twelve database names use DataBase codes 0 to 11, each once, but out of code order:
		// dcount 0, dcounta 1, dget 2, dmax 3, dmin 4, daverage 5, dproduct 6, dstdev 7, dstdevp
		// 8, dsum 9, dvar 10, dvarp 11.
		this.addFunction("daverage",new DataBase(5));
		this.addFunction("dget",new DataBase(2));
		this.addFunction("dmax",new DataBase(3));
		this.addFunction("dmin",new DataBase(4));
		this.addFunction("dproduct",new DataBase(6));
		this.addFunction("dsum",new DataBase(9));
		this.addFunction("dcount",new DataBase(0));
		this.addFunction("dcounta",new DataBase(1));
		this.addFunction("dstdev",new DataBase(7));
		this.addFunction("dstdevp",new DataBase(8));
		this.addFunction("dvar",new DataBase(10));
		this.addFunction("dvarp",new DataBase(11));
		this.addFunction("subtotal",new SubTotal());
		this.addFunction("oddfprice",new OddF(0));
		this.addFunction("oddfyield",new OddF(1));
		// duration_add passes 0 to DurationAdd and mduration passes 1. The plain duration key is
		// bound to a different class, Duration, registered earlier.
		this.addFunction("duration_add", new DurationAdd(0));
		this.addFunction("stock",new Stock());
		this.addFunction("currency",new Currency());
		// trend and growth share TrendGrowth (0 and 1), and linest and logest share Estimation (0
		// and 1). The matrix names minverse, mmult, munit and transpose, like mdeterm earlier,
		// each have a class of their own.
		this.addFunction("trend",new TrendGrowth(0));
		this.addFunction("areas", new Areas());
		this.addFunction("index",new Index());
		this.addFunction("mduration",new DurationAdd(1));
		this.addFunction("text",new Text());
		this.addFunction("frequency",new Frequency());
		this.addFunction("growth",new TrendGrowth(1));
		this.addFunction("linest",new Estimation(0));
		this.addFunction("logest",new Estimation(1));
		this.addFunction("minverse",new MInverse());
		this.addFunction("mmult",new MMult());
		this.addFunction("munit",new MUnit());
		this.addFunction("transpose", new Transpose());
		// The ifs-suffixed names are split. sumifs, averageifs and countifs have separate classes,
		// while minifs and maxifs share MinMaxIfs with true for minifs and false for maxifs. That
		// is the same pairing MinMax uses for min and max.
		this.addFunction("sumifs", new SumIfs());
		this.addFunction("averageifs", new AverageIfs());
		this.addFunction("countifs", new CountIfs());
		this.addFunction("top",new Top());
		this.addFunction("bottom",new Bottom());
		this.addFunction("filter", new Filter());
		this.addFunction("textjoin", new TextJoin());
		this.addFunction("minifs", new MinMaxIfs(true));
		this.addFunction("maxifs", new MinMaxIfs(false));
		this.addFunction("sentiment", new Sentiment());
		this.addFunction("isunique", new IsUnique());
		this.addFunction("isduplicate", new IsDuplicate()); 
		// This is the last registration. The constructor is reached only through getInstance,
		// which calls it at most once, so an entry added after that first call would have to go
		// through the inherited table directly.
		this.addFunction("unique",new Unique());
	}
	/**
	 * Null until the first getInstance call. In the shown code it is read and written only inside
	 * the static synchronized getInstance, so every access happens under the same class lock.
	 */
	private static ZSFunctionTable fTable = null;

	/**
	 * static synchronized locks on the ZSFunctionTable class object, so concurrent first calls run
	 * one at a time. The first thread builds the table while the others wait, and then they find
	 * it non-null. Every call, not only the first, takes this lock.
	 */
	public static synchronized ZSFunctionTable getInstance()
	{
		// Worked case: the first call sees null and builds the table with every name above. A
		// second call, from any thread, skips construction and returns that same object, so
		// comparing the two results with == gives true.
		if (fTable == null)
		{
			// The constructor runs every registration while the class lock is held. Other callers
			// blocked on getInstance wait until the whole list is added, so this method never
			// hands them a partly filled table.
			fTable = new ZSFunctionTable();
		}
		// Returns the live shared instance, not a copy. Any change a caller makes to it through
		// inherited FunctionTable methods is seen by every other holder.
		return fTable;
	}
	
}
