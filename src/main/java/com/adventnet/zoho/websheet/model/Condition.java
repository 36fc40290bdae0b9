/*
 * Represents one conditional-format or data-validation rule as a condition type, a numeric
 * condition code and a list of operand values, and turns it into a spreadsheet formula evaluated
 * against a base cell. One constructor takes user input for a sheet cell, checks and normalises
 * each operand, fills a formula template from getConditionTemplate through getCondition and parses
 * the result. The other reads a stored condition string back into type, code and values by
 * recognising the shapes that getConditionTemplateToWrite produces. getConditionToWrite and
 * getValueToWrite serialise the condition back into that stored form, and getValue renders the
 * values for display. Templates hold the placeholders BASE_ADDR_PLACE, VALUE_1_PLACE and
 * VALUE_2_PLACE, which are replaced with real text before any parsing.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSPrintVisitor;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Condition extends EngineTimeStamp implements Cloneable
{
	/**
	 * Same text as the VALUE_1_PLACE and VALUE_2_PLACE literals inside the templates; code here
	 * replaces by either the constants or the literals, so both spellings must change together.
	 */
	private static final String VALUE_1_PLACE_HOLDER = "VALUE_1_PLACE";
	private static final String VALUE_2_PLACE_HOLDER = "VALUE_2_PLACE";
	public static final Logger LOGGER = Logger.getLogger(Condition.class.getName());
	/**
	 * Condition code shared by all types: 1 to 6 are comparisons (see getOperator), 7 and 8
	 * between and not between, 9 to 12 contains, not contains, begins with and ends with, 15 to 28
	 * relative date tests, 29 to 34 cell tests; -1 marks a stored condition whose shape was not
	 * recognised.
	 */
	private int condnNum;
	private ConditionalFormatOperator.ConditionType condType;
	/**
	 * The full condition formula, built from the template with the base cell at the constructor's
	 * row and column, and parsed relative to that cell.
	 */
	private Expression expression;
	/*
	 * Expressions of the condition values, or the plain values for a list condition.
	 */
	private List<Object> valueList = new ArrayList<Object>();

	/**
	 * Maps codes 1 to 6 to formula comparison operators; isNumber selects "!=" instead of "<>" for
	 * code 6, the form used in written templates. Any other code throws IllegalArgumentException,
	 * which getConditionToWrite catches to leave non-comparison codes without the cell-content()
	 * prefix.
	 */
	private static String getOperator(int condNum,boolean isNumber)
	{
		switch (condNum)
		{
			case 1 :
			{
				return ">";
			}
			case 2 :
			{
				return "<";
			}
			case 3 :
			{
				return ">=";
			}
			case 4 :
			{
				return "<=";
			}
			case 5 :
			{
				return "=";
			}
			case 6 :
			{
				return (isNumber?"!=":"<>");
			}
			default:
			{
				throw new IllegalArgumentException("WRONG CONDITION NUM..."+condNum);
			}
		}
	}

	/**
	 * Reverse of getOperator, reading the operator at the start of remain. Two-character operators
	 * are tested before "<", ">" and "=", otherwise "<=5" would be read as "<" with operand "=5";
	 * here it yields 4. Returns -1 when remain starts with no known operator.
	 */
	private static int getConditionalFormatOperator(String remain)
	{
		if(remain.startsWith("<="))
		{
			return 4; 
		}
		else if(remain.startsWith(">=")) 
		{
			return 3;
		}  
		else if(remain.startsWith("!=") || remain.startsWith("<>"))   //To handle both old and new files.
		{
			return 6;
		}
		else if(remain.startsWith("<")) 
		{
			return 2;
		}
		else if(remain.startsWith(">")) 
		{
			return 1;
		}
		else if(remain.startsWith("=")) 
		{
			return 5;
		}
		return -1;
	}

	/**
	 * Switching on the boxed Character unboxes it, so a null argument throws NullPointerException.
	 * "!" is counted because it begins "!=".
	 */
	public static boolean isComparatorOperator(Character ch) 
	{
		switch(ch)
		{
			case '>':
			case '<':
			case '=':
			case '!':
				return true;
			default:
				return false;
		
		}
	}
	/**
	 * Builds the stored form of a condition, with arguments separated by commas rather than the
	 * semicolons of the evaluation templates. Number-style templates use value() as the base; LIST
	 * becomes cell-content-is-in-list; special dates, TEXT, CELL and FORMULA are wrapped in
	 * formula-is(...); the other value types fall through to a bare comparison. WHOLENUMBER with
	 * code 3 gives "cell-content-is-whole-number() and >=VALUE_1_PLACE", and TEXT_LENGTH with code
	 * 2 gives "cell-content-text-length()<VALUE_1_PLACE".
	 */
	private static String getConditionTemplateToWrite(ConditionalFormatOperator.ConditionType condType, int condNum,boolean isNumber)
	{
		if(isNumber)
		{
			String condnTemplate = getConditionTemplate(condType, condNum,isNumber);
			return condnTemplate.replace("BASE_ADDR_PLACE", "value()");
		}
		switch (condType)
		{
			case LIST :
				return "cell-content-is-in-list(VALUE_1_PLACE)";
			case DATE :
			case FORMULA:
			case TEXT:
			case CELL :
				// non special date conditions are written like the value comparisons below
				if (condType == ConditionalFormatOperator.ConditionType.DATE && !isSpecialDateCondition(condNum))
				{
					// Leaving the switch sends a plain date comparison to the between and operator
					// code below, so it is written like a number comparison.
					break;
				}
				// Duplicate and unique tests are written with COUNTIF over the range in
				// VALUE_1_PLACE and the criterion in VALUE_2_PLACE rather than with the
				// ISDUPLICATE and ISUNIQUE functions of the evaluation template;
				// setCondNumAndValue matches this exact text to read them back.
				if(condNum==33)
				{
					return "formula-is(COUNTIF(VALUE_1_PLACE;VALUE_2_PLACE)>1)";
				}
				if(condNum==34)
				{
					return "formula-is(COUNTIF(VALUE_1_PLACE;VALUE_2_PLACE)=1)";
				}
				else
				{
					return "formula-is("+getConditionTemplate(condType, condNum,isNumber)+")";
				}
			case TEXT_LENGTH :
			case DECIMAL :
			case ANY_VALUE :
			case WHOLENUMBER :
				break;
			default:
				// Any other type writes its single operand as the whole formula.
				return "formula-is(VALUE_1_PLACE)";
		}
		String conditionTemplate;
		if(condNum==7)
		{
			conditionTemplate = (condType == ConditionalFormatOperator.ConditionType.TEXT_LENGTH ? "cell-content-text-length-is-between" : "between")+"(VALUE_1_PLACE,VALUE_2_PLACE)";
		}
		else if(condNum==8)
		{
			conditionTemplate = (condType == ConditionalFormatOperator.ConditionType.TEXT_LENGTH ? "cell-content-text-length-is-not-between" : "not-between")+"(VALUE_1_PLACE,VALUE_2_PLACE)";
		}
		else
		{
			// getOperator is called with isNumber true, so code 6 is written as "!="; reading
			// accepts both "!=" and "<>".
			conditionTemplate = (condType == ConditionalFormatOperator.ConditionType.TEXT_LENGTH ? "cell-content-text-length()" : "")+getOperator(condNum, true)+"VALUE_1_PLACE";
		}
		if (condType == ConditionalFormatOperator.ConditionType.DECIMAL)
		{
			conditionTemplate = "cell-content-is-decimal-number() and " + conditionTemplate;
		}
		else if (condType == ConditionalFormatOperator.ConditionType.WHOLENUMBER)
		{
			conditionTemplate = "cell-content-is-whole-number() and " + conditionTemplate;
		}
		return conditionTemplate;
	}

	/**
	 * Builds the formula that is evaluated against the base cell BASE_ADDR_PLACE, with
	 * semicolon-separated function arguments. Several codes are defined through recursive calls on
	 * other codes, so changing one case can change several. Returns null for codes a type does not
	 * define; a number-style map simply compares the base with the operand.
	 */
	private static String getConditionTemplate(ConditionalFormatOperator.ConditionType condType, int condNum,boolean isNumber)
	{
		if(isNumber)
		{
			return "BASE_ADDR_PLACE"+getOperator(condNum, true)+"VALUE_1_PLACE";
		}
		switch (condType)
		{
			case LIST :
			{
				// The operand is an array of items; each item is compared as a number when VALUE()
				// accepts it and as text otherwise, and OR is true when the base equals any item.
				return "OR(BASE_ADDR_PLACE=IF(ISERROR("+"VALUE(VALUE_1_PLACE)"+");"+"VALUE_1_PLACE"+";"+"VALUE(VALUE_1_PLACE)"+"))" ;
			}
			case FORMULA :
			{
				return "VALUE_1_PLACE";
			}
			case TEXT :
			{
				switch (condNum)
				{
					case 10: 
					{
						// SEARCH fails when the text is absent, so this is true for "does not
						// contain" (code 10); code 9 negates it.
						return "ISERROR(SEARCH(VALUE_1_PLACE;BASE_ADDR_PLACE))";
					}
					case 9 :
					{
						return "NOT("+getConditionTemplate(condType,10,isNumber)+")";
					}
					case 11 :
					{
						return "LEFT(BASE_ADDR_PLACE;LEN(VALUE_1_PLACE))=VALUE_1_PLACE";
					}
					case 12 :
					{
						return "RIGHT(BASE_ADDR_PLACE;LEN(VALUE_1_PLACE))=VALUE_1_PLACE";
					}
					default:
					{
						return null;
					}
				}
			}
			case CELL :
			{
				switch (condNum)
				{
					case 29 :
					{
						// TRIM makes a cell holding only spaces count as blank for 29; 30 is the
						// opposite test.
						return "LEN(TRIM(BASE_ADDR_PLACE))=0";
					}
					case 30 :
					{
						return "LEN(TRIM(BASE_ADDR_PLACE))>0";
					}
					case 31 :
					{
						return "ISERROR(BASE_ADDR_PLACE)";
					}
					case 32 :
					{
						return "NOT("+getConditionTemplate(condType,31,isNumber)+")";
					}
					case 33:
					{
						return "ISDUPLICATE(VALUE_1_PLACE;VALUE_2_PLACE)";
					}
					case 34:
					{
						return "ISUNIQUE(VALUE_1_PLACE;VALUE_2_PLACE)";
					}
					default:
					{
						return null;
					}
				}
			}
			case DATE :
			{
				// Only codes 15 to 28 return here; other DATE codes fall out of this case into the
				// value comparisons below.
				if (isSpecialDateCondition(condNum))
				{
					switch (condNum)
					{
						case 16 :
						{
							// FLOOR to 1 drops the time fraction, so any time on the current day
							// matches.
							return "FLOOR(BASE_ADDR_PLACE;1)=TODAY()";
						}
						case 15 :
						{
							// Appending "-1" to the today template gives
							// "FLOOR(base;1)=TODAY()-1", the previous day; 17 appends "+1" for the
							// next day.
							return getConditionTemplate(condType, 16,isNumber) + "-1";
						}
						case 17 :
						{
							return getConditionTemplate(condType, 16,isNumber) + "+1";
						}
						case 18 :
						{
							// True for the seven days ending today: the day seven days back is
							// excluded and today is included. Code 19 mirrors this for today and
							// the six following days.
							return "AND(TODAY()-7<FLOOR(BASE_ADDR_PLACE;1);FLOOR(BASE_ADDR_PLACE;1)<=TODAY())";
						}
						case 19 :
						{
							return "AND(TODAY()+7>FLOOR(BASE_ADDR_PLACE;1);FLOOR(BASE_ADDR_PLACE;1)>=TODAY())";
						}
						case 20 :
						{
							// TODAY()-WEEKDAY(TODAY()) is the day before the current week starts,
							// so 20, 21 and 22 take the seven days ending at that day, one week
							// later and two weeks later.
							return "AND(TODAY()-WEEKDAY(TODAY())-7<FLOOR(BASE_ADDR_PLACE;1);FLOOR(BASE_ADDR_PLACE;1)<=TODAY()-WEEKDAY(TODAY()))";
						}
						case 21 :
						{
							return "AND(TODAY()-WEEKDAY(TODAY())<FLOOR(BASE_ADDR_PLACE;1);FLOOR(BASE_ADDR_PLACE;1)<=TODAY()-WEEKDAY(TODAY())+7)";
						}
						case 22 :
						{
							return "AND(TODAY()-WEEKDAY(TODAY())+7<FLOOR(BASE_ADDR_PLACE;1);FLOOR(BASE_ADDR_PLACE;1)<=TODAY()-WEEKDAY(TODAY())+14)";
						}
						case 23 :
						{
							// Last month is the previous month number within the current year
							// (template 27), or December of the previous year (template 26) when
							// today is in January; 25 mirrors this for next month across December.
							return "OR(AND(MONTH(BASE_ADDR_PLACE)=MONTH(TODAY())-1;"+getConditionTemplate(condType, 27,isNumber)+");AND(MONTH(BASE_ADDR_PLACE)=12;MONTH(TODAY())=1;"+getConditionTemplate(condType, 26,isNumber)+"))";
						}
						case 24 :
						{
							// Month numbers repeat every year, so the same-year test from template
							// 27 is needed as well.
							return "AND(MONTH(BASE_ADDR_PLACE)=MONTH(TODAY());"+getConditionTemplate(condType, 27,isNumber)+")";
						}
						case 25 :
						{
							return "OR(AND(MONTH(BASE_ADDR_PLACE)=MONTH(TODAY())+1;"+getConditionTemplate(condType, 27,isNumber)+");AND(MONTH(BASE_ADDR_PLACE)=1;MONTH(TODAY())=12;"+getConditionTemplate(condType, 28,isNumber)+"))";
						}
						case 26 :
						{
							// 26 and 28 append to the year test, giving YEAR(base)=YEAR(TODAY())-1
							// and YEAR(base)=YEAR(TODAY())+1.
							return getConditionTemplate(condType, 27,isNumber)+"-1";
						}
						case 27 :
						{
							return "YEAR(BASE_ADDR_PLACE)=YEAR(TODAY())";
						}
						case 28 :
						{
							return getConditionTemplate(condType, 27,isNumber)+"+1";
						}
						default:
						{
							return null;
						}
					}
				}
			}
			// non special date conditions compare like the value types
			case ANY_VALUE :
			case TEXT_LENGTH :
			case DECIMAL :
			case WHOLENUMBER :
			{
				String valueTemplate = "VALUE_1_PLACE";
				// Between joins the >= template for the first operand with the <= template whose
				// VALUE_1_PLACE is renamed VALUE_2_PLACE; not between negates it. For DECIMAL and
				// WHOLENUMBER those recursive parts already carry the number check added below, so
				// it appears inside each part as well as around the whole.
				if (condNum==7) 
				{
					valueTemplate = "AND("+getConditionTemplate(condType, 3,isNumber) + ";"+ getConditionTemplate(condType, 4,isNumber).replace("VALUE_1_PLACE", "VALUE_2_PLACE") + ")";
				}
				else if (condNum==8) 
				{
					valueTemplate = "NOT("+ getConditionTemplate(condType, 7,isNumber) + ")";
				}
				else
				{
					if (condType == ConditionalFormatOperator.ConditionType.TEXT_LENGTH)
					{
						// getOperator is called with isNumber false, so code 6 becomes "<>" in
						// evaluated formulas.
						valueTemplate =  "LEN(BASE_ADDR_PLACE)"+getOperator(condNum, false)+"VALUE_1_PLACE";
					}
					else
					{
						// The operand is turned into a number when VALUE() accepts it, so text
						// such as "10" compares numerically. For ANY_VALUE, code 1 and base A1
						// this yields
						// "A1>IF(ISERROR(VALUE(VALUE_1_PLACE));VALUE_1_PLACE;VALUE(VALUE_1_PLACE))".
						valueTemplate = "BASE_ADDR_PLACE"+getOperator(condNum, false)+"IF(ISERROR(VALUE(VALUE_1_PLACE));VALUE_1_PLACE;VALUE(VALUE_1_PLACE))";
					}
				}
				if (condType == ConditionalFormatOperator.ConditionType.DECIMAL || condType == ConditionalFormatOperator.ConditionType.WHOLENUMBER)
				{
					String comparison = valueTemplate;
					// The base must convert to a number, whole numbers must also leave no
					// remainder modulo 1, and these tests are joined with the comparison in one
					// AND.
					valueTemplate = "AND(" + "IF(ISERROR(VALUE(BASE_ADDR_PLACE)); FALSE; TRUE); ";
					if (condType == ConditionalFormatOperator.ConditionType.WHOLENUMBER)
					{
						valueTemplate += "MOD(VALUE(BASE_ADDR_PLACE); 1) = 0; ";
					}
					valueTemplate += comparison + ")";
				}
				return valueTemplate;
			}
			default:
				break;
		}
		return null;
	}
	
	/**
	 * Builds a condition from user input for the cell at row and col: value holds one or two
	 * operands separated by ";", a formula operand starts with "=", and a LIST value is either
	 * quoted items or a reference. Invalid input throws IllegalArgumentException whose message is
	 * a key such as "DataVal.InputError2", the digit being the 1-based operand position;
	 * "DataVal.MaxMinSwap" reports a second operand smaller than the first.
	 */
	public Condition(Sheet sheet, int row, int col, ConditionalFormatOperator.ConditionType condType, int condNum, String value)
	{
		this.condType = condType;
		this.condnNum = condNum;
		
		// A list whose value does not start with a quote is read as a cell reference or formula
		// rather than as literal items.
		boolean isListReference = condType == ConditionalFormatOperator.ConditionType.LIST && value != null && !value.startsWith("\"");
		boolean isListFormula = this.condType == ConditionalFormatOperator.ConditionType.LIST && value != null && value.trim().startsWith("=");
		
		if (isListReference)
		{
			if (isListFormula)
			{
				value = value.trim().substring(1);
			}
			try
			{
				// A range is re-rendered from its parsed node relative to row and col so its text
				// takes a normal form; if parsing fails, the original text is kept and the
				// exception is only logged.
				Expression expObj = new ExpressionImpl(sheet.getWorkbook(), value, row, col, true, CellReference.ReferenceMode.A1);
				expObj.getNode();
				if (expObj.getNode() instanceof ASTRangeNode)
				{
					value = FormulaUtil.getFormula(expObj.getNode(), sheet.getWorkbook(), row, col);
				}
			}
			catch (Exception e)
			{
				LOGGER.log(Level.INFO, "Exception during DataValidation Cell Range case ::: ", e);
			}
		}
		else if (isListFormula)
		{
			if (!value.startsWith("="))
			{
				//No operation
			}
			else
			{
				value = value.substring(1);
			}
		}
		else if (this.condType == ConditionalFormatOperator.ConditionType.ANY_VALUE || this.condType == ConditionalFormatOperator.ConditionType.TEXT || this.condType == ConditionalFormatOperator.ConditionType.DECIMAL || this.condType == ConditionalFormatOperator.ConditionType.WHOLENUMBER || this.condType == ConditionalFormatOperator.ConditionType.TEXT_LENGTH || (this.condType == ConditionalFormatOperator.ConditionType.DATE && !isSpecialDateCondition(this.condnNum)))
		{
			Value valueObj = null;
			Value preValueObj = null;
			String[] values = value.split(";");
			// Between and not between need two operands.
			if (values.length == 1 && (this.condnNum == 7 || this.condnNum == 8))
			{
				throw new IllegalArgumentException("DataVal.InputError2");
			}
			value = "";
			for (int k = 0; k < values.length; k++)
			{
				String s = values[k];
				if (k > 0)
				{
					value += ";";
				}
				try
				{
					// Operands starting with "=" skip every check below and are kept as formula
					// text without the "=".
					if (!s.startsWith("="))
					{
						valueObj = Value.getInstance(s, sheet.getWorkbook().getFunctionLocale());
						// Plain text is accepted only for TEXT conditions, a date only for DATE
						// and ANY_VALUE, and a plain number given to a DATE condition is converted
						// into a date.
						if(valueObj.getType() == Cell.Type.STRING && this.condType != ConditionalFormatOperator.ConditionType.TEXT)
						{
							throw new IllegalArgumentException("DataVal.InputError"+(k+1));
						}
						if(valueObj.getType().isDateType())
						{
							if(this.condType != ConditionalFormatOperator.ConditionType.DATE && this.condType != ConditionalFormatOperator.ConditionType.ANY_VALUE)
							{
								throw new IllegalArgumentException("DataVal.InputError"+(k+1));
							}
						}
						else
						{
							if ((this.condType == ConditionalFormatOperator.ConditionType.DATE))
							{
								if (!valueObj.getType().isNumberType())
								{
									throw new IllegalArgumentException("DataVal.InputError"+(k+1));
								}
								else
								{
									Date date = DateUtil.convertNumberToDate((Number) valueObj.getValue());
									valueObj = Value.getInstance(Cell.Type.DATETIME, date);
								}
							}
						}
						// Only plain operands take part, since preValueObj is set only for them.
						// For WHOLENUMBER "10;5", 5 compares below 10 and MaxMinSwap is thrown.
						if (k != 0 && preValueObj != null) 
						{
							if(valueObj.compareTo(preValueObj) < 0)
							{
								throw new IllegalArgumentException("DataVal.MaxMinSwap");
							}
						}
						// Numeric operands of a ContentValidation are rewritten as a float in the
						// workbook's function locale after the range checks below.
						if(this instanceof ContentValidation && valueObj.getType() != Cell.Type.STRING)
						{
							double numberToDouble = FunctionUtil.objectToNumber(valueObj.getValue()).doubleValue();
							// TEXT_LENGTH has no break, so a length also gets the whole-number
							// check: 2.5 is rejected with DataVal.WholeNumberError.
							switch (this.condType)
							{
								case TEXT_LENGTH:
								{
									if (numberToDouble < 0)
									{
										throw new IllegalArgumentException("DataVal.TextLengthNegative");
									}
								}
								case WHOLENUMBER:
								{
									if (numberToDouble % 1 != 0)
									{
										throw new IllegalArgumentException("DataVal.WholeNumberError");
									}
								}
							}
							s=Value.getInstance(Cell.Type.FLOAT, numberToDouble).getValueString(sheet.getWorkbook().getFunctionLocale());
						}
						else if(this instanceof MapStyle && valueObj.getType().isDateType())
						{
							double numberToDouble = FunctionUtil.objectToNumber(valueObj.getValue()).doubleValue();
							boolean isTimeFormattedCell=(numberToDouble%1 !=0);
							DateUtil.DateFormatType dateFormatType=LocaleUtil.getDateFormatType(sheet.getWorkbook().getFunctionLocale());
							// For a map style a date operand becomes quoted date text in the
							// locale's day, month and year order, with a time part only when the
							// serial number has a fraction; the IF(ISERROR(VALUE(...))) in the
							// template converts it back when evaluated.
							SimpleDateFormat dateformat=new SimpleDateFormat((dateFormatType==DateUtil.DateFormatType.MDY?"MM/dd/yyyy":(dateFormatType==DateUtil.DateFormatType.DMY?"dd/MM/yyyy":"yyyy/MM/dd"))+(isTimeFormattedCell ? " HH:mm:ss" : ""));
							s="\""+dateformat.format(valueObj.getValue())+"\"";
						}
						else
						{
							if(this.condType==ConditionalFormatOperator.ConditionType.TEXT && (this.condnNum == 9 | this.condnNum == 10 | this.condnNum == 11 | this.condnNum == 12))
							{
								// Operands of codes 9 to 12 are quoted so they enter SEARCH, LEFT
								// and RIGHT as string literals.
								s="\""+s+"\"";
							}
						}
						preValueObj = valueObj;
					}
					else if(s.startsWith("="))
					{
						s = s.substring(1);
					}
					else
					{
						throw new IllegalArgumentException("DataVal.InputError"+(k+1));
					}
				}
				catch(EvaluationException ex)
				{
					// Evaluation errors while reading an operand are reported with the same
					// input-error key as other bad operands.
					throw new IllegalArgumentException("DataVal.InputError"+(k+1));
				}
				value+=s;
			}
		}
		// The normalised value is placed into the template and the whole formula is parsed
		// relative to the given cell.
		String conditionFormula = getCondition(value, row, col);
		expression = new ExpressionImpl(sheet.getWorkbook(),conditionFormula, row, col, true, CellReference.ReferenceMode.A1);
		// Value conditions get one parsed expression per operand; FORMULA conditions keep the
		// whole condition expression, and list references keep the reference expression, as their
		// only value.
		if(this.condType!=ConditionalFormatOperator.ConditionType.FORMULA && !isListReference && !isListFormula)
		{
			valueList = getValueObjectListFromValueStringForNonFormulaType(sheet.getWorkbook(), condType, value, row, col,sheet.getWorkbook().getFunctionLocale(),";");
		}
		else
		{
			valueList = new ArrayList<Object>();
			if(isListReference)
			{
				Expression expObj = new ExpressionImpl(sheet.getWorkbook(), value, row, col, true, CellReference.ReferenceMode.A1);
				valueList.add(expObj);
			}
			else
			{
				valueList.add(expression);
			}
		}
		String formula = "";
		String presentationString = "";
		for(Object obj : valueList)
		{
			if(obj instanceof Expression)
			{
				Node rootNode = ((Expression)obj).getNode();
				formula += FormulaUtil.getFormula(((Expression)valueList.get(0)).getNode(), sheet.getWorkbook());
				presentationString += new ZSPrintVisitor(false).toString(rootNode, sheet.getCell(row,col));
				formula += ";";
				presentationString += ";";
			}
		}
	}

	/**
	 * Reads a stored condition string; baseCellAddress gives the cell that relative references in
	 * it are based on.
	 */
	public Condition(Workbook workbook,  String conditionString, String baseCellAddress)
	{
		setCondNumAndValue(workbook, conditionString, baseCellAddress);
	}

	/**
	 * Fills a template: BASE_ADDR_PLACE gets the relative reference of row and col, and the value
	 * goes into the operand placeholders. For TEXT code 11 and value "\"ab\"" the result is
	 * LEFT(base;LEN("ab"))="ab". A null value leaves the operand placeholders in place.
	 */
	private String getCondition(String value, int row, int col)
	{
		String replacementValue1 = "VALUE_1_PLACE";
		String replacementValue2 = "VALUE_2_PLACE";
		String condition = getConditionTemplate(condType, condnNum,(this instanceof MapStyle ?((MapStyle)this).isMemberOfNumberStyle():false)).replace("BASE_ADDR_PLACE", CellUtil.getCellReference(row, col, false, false));
		if(condType==ConditionalFormatOperator.ConditionType.LIST)
		{
			// Quoted list items are wrapped in braces so the OR template receives an inline array
			// and tests each item.
			condition = condition.replace(replacementValue1, value.startsWith("\"")?"{" + value+ "}":value);
		}
		else
		{
			if (value == null)
			{
				//No operation
			}
			else if (condnNum == 7 || condnNum == 8|| condnNum == 34|| condnNum == 33)
			{
				// For two-operand codes the first piece fills VALUE_1_PLACE and every later piece
				// targets VALUE_2_PLACE; once the second piece is placed no VALUE_2_PLACE remains,
				// so a third piece changes nothing.
				String[] values = value.split(";");
				
				for (int i = 0; i < values.length; i++)
				{
					String str = values[i];
					condition = condition.replace(i == 0 ? replacementValue1 : replacementValue2, str);
				}
			}
			else
			{
				condition = condition.replace(replacementValue1, value);
			}
		}
		return condition;
	}

	private static String getLocalizedValue(String value, Locale locale)//converts a number written in the default locale to the given locale
	{
		if(locale!=EngineConstants.defaultLocale)
		{
			Value valueObj = Value.getInstance(value, EngineConstants.defaultLocale);
			// Values whose parsed type is not a number type keep their original text.
			if(valueObj.getType().isNumberType())
			{
				value = valueObj.getValueString(locale);
			}
		}
		return value;
	}
	/**
	 * Reverses getConditionTemplateToWrite: strips known prefixes to set the type, matches the
	 * remaining text against each known shape to find the code and operand text, and then builds
	 * expression and valueList as the first constructor does. A shape with no type prefix and no
	 * recognised code becomes a FORMULA condition holding the whole text.
	 */
	private void setCondNumAndValue(Workbook workbook, String conditionString, String baseCellAddress)
	{
		String formula = conditionString;
		// "of:" is the prefix getConditionToWrite puts before validation conditions, so it is
		// dropped before matching.
		if (formula.startsWith("of:"))
		{
			formula = formula.substring("of:".length());
		}
		/*
		 * Matches date(y;m;d) or time(h;m;s) values.
		 */
		String datestr = "(?i)([d][a][t][e]|[t][i][m][e])[(]([\\d]+[;]){2}[\\d]+[)]";
		// Two date or time calls separated by a comma, the shape of a written date between.
		String dateRegex = datestr + "," + datestr;
		ConditionalFormatOperator.ConditionType condType = ConditionalFormatOperator.ConditionType.ANY_VALUE;
		// These prefixes only set the type; the comparison after them is parsed by the branches
		// below.
		if (formula.startsWith("cell-content-is-decimal-number() and "))//prefix removal of cell-content-is-decimal-number
		{
			condType = ConditionalFormatOperator.ConditionType.DECIMAL;
			formula = formula.substring("cell-content-is-decimal-number() and ".length());
		}
		else if (formula.startsWith("cell-content-is-whole-number() and "))//prefix removal of cell-content-is-whole-number
		{
			condType = ConditionalFormatOperator.ConditionType.WHOLENUMBER;
			formula = formula.substring("cell-content-is-whole-number() and ".length());
		}
		else if (formula.startsWith("cell-content-is-date() and "))
		{
			condType = ConditionalFormatOperator.ConditionType.DATE;
			formula = formula.substring("cell-content-is-date() and ".length());
		}
		else if (formula.startsWith("cell-content-is-time() and "))
		{
			condType = ConditionalFormatOperator.ConditionType.DATE;
			formula = formula.substring("cell-content-is-time() and ".length());
		}

		String value = null;
		String displayValue = null;
		int condnNum = -1;
		String defnff = "";
		// Number-style maps write value() as the base. "value()>=10" leaves ">=10", giving code 3
		// and value "10"; text with no operator is taken as an equality operand with code 5.
		if (formula.startsWith("value()"))//Any number function
		{
			condType = ConditionalFormatOperator.ConditionType.DECIMAL;
			formula = formula.replace("value()", "");//Removes value() from formula and get condition
					
			condnNum = getConditionalFormatOperator(formula);
			if(condnNum != -1){
				value = formula.substring(getOperator(condnNum,false).length());
			}else{
				value = formula;
				condnNum = 5;
			}
		}
		else if (formula.startsWith("cell-content-is-in-list"))
		{
			condType = ConditionalFormatOperator.ConditionType.LIST;
			// The item list inside the parentheses keeps its quotes, and separators between quoted
			// items become ";": "\"a\",\"b\"" turns into "\"a\";\"b\"".
			value = formula.substring(formula.indexOf("(") + 1, formula.length() - 1);
			value = value.replace("\",\"", "\";\"");
		}
		else
		{
			// Removing these markers turns "cell-content()<=5" into "<=5" and
			// "cell-content-is-between(1,5)" into "between(1,5)", so validation and format strings
			// share the branches below.
			formula = formula.replace("cell-content-is-", "").replace("cell-content()", "");
			if (formula.charAt(0) == '>' || formula.charAt(0) == '<' || formula.charAt(0) == '!' || formula.charAt(0) == '=' || formula.startsWith("cell-content-text-length()"))
			{
				if(formula.startsWith("cell-content-text-length()"))
				{
					condType=ConditionalFormatOperator.ConditionType.TEXT_LENGTH;
				}
				// defnff is empty, so only the text-length marker is cut here and the operator
				// then starts the string.
				formula = formula.substring((condType == ConditionalFormatOperator.ConditionType.TEXT_LENGTH ? "cell-content-text-length()" : defnff).length());
				condnNum = getConditionalFormatOperator(formula);
				if(condnNum != -1){
					displayValue = formula.substring(getOperator(condnNum,false).length());
				}else{
					displayValue = null;
				}
				value = getLocalizedValue(displayValue, workbook.getFunctionLocale());
				if(condType != ConditionalFormatOperator.ConditionType.TEXT_LENGTH || condType != ConditionalFormatOperator.ConditionType.DATE)
				{
					// A DATE(...) or TIME(...) literal marks a date condition and is shown as
					// "m/d/y" or "h:m:s"; otherwise an operand that parses as a date type also
					// makes the type DATE.
					if (displayValue.matches(datestr))
					{
						condType = ConditionalFormatOperator.ConditionType.DATE;
						displayValue = getValueString(displayValue);
					}
					else
					{
						Value valueObj = Value.getInstance(displayValue, workbook.getFunctionLocale());
						if(valueObj.getType().isDateType())
						{
							condType = ConditionalFormatOperator.ConditionType.DATE;
						}
					}
				}
			}
			else if (formula.startsWith("between(") || formula.startsWith("not-between(") || formula.startsWith("cell-content-text-length-is-between(") || formula.startsWith("cell-content-text-length-is-not-between("))
			{
				if(formula.startsWith("cell-content-text-length-is-between(") || formula.startsWith("cell-content-text-length-is-not-between("))
				{
					condType=ConditionalFormatOperator.ConditionType.TEXT_LENGTH;
				}
				condnNum = formula.startsWith("between(") || formula.startsWith("cell-content-text-length-is-between(") ? 7 : 8;
				// Only the text between the first "(" and the last ")" is kept, so calls nested in
				// the operands stay intact.
				formula = formula.substring(formula.indexOf("(")+1, formula.lastIndexOf(")"));
				if (condType != ConditionalFormatOperator.ConditionType.TEXT_LENGTH)
				{
					if (formula.matches(dateRegex))
					{
						condType = ConditionalFormatOperator.ConditionType.DATE;
						value = getValueString(formula);
					}
					else
					{
						// Each operand is parsed after DATEVALUE("x") is reduced to x. The type
						// becomes DATE only when every operand is a date type, and date operands
						// are quoted so the value-list builder later turns them back into
						// DATEVALUE expressions.
						String[] arr = formula.split(",");
						value = "";
						boolean isDateType = true;
						for (int k = 0; k < arr.length; k++)
						{
							String str = arr[k];
							if (k > 0)
							{
								value += ";";
							}
							// DATEVALUE("...") is reduced to its quoted date text
							if (str.startsWith("DATEVALUE("))
							{
								String[] arr1 = str.split("\"");
								if (arr1.length > 1)
								{
									str = arr1[1];
								}
							}
							Value valueObj = Value.getInstance(str, workbook.getFunctionLocale());
							if(isDateType)
							{
								isDateType = valueObj.getType().isDateType() ? true : false;
							}
							else
							{
								isDateType = false;
							}
							value += valueObj.getType().isDateType() ? "\""+getLocalizedValue(str, workbook.getFunctionLocale())+"\"" : getLocalizedValue(str, workbook.getFunctionLocale());
						}
						condType = isDateType ? ConditionalFormatOperator.ConditionType.DATE : condType;
					}
				}
				else
				{
					// Text-length bounds only need their separator changed to ";".
					value=formula.replace(",",";");
				}
			}
			else if(formula.startsWith("formula-is"))
			{
				// find how the base cell address is written inside the formula
				value = formula.substring(formula.indexOf("(")+1, formula.lastIndexOf(")"));
				// The base address may carry a sheet part before ".", and the formula may write
				// the cell with or without "$" and with or without brackets, so the form actually
				// present is chosen first. For base "Sheet1.$A$1" and a formula containing
				// "[.A1]", "[.A1]" is used.
				String cellAddress = baseCellAddress.substring(baseCellAddress.indexOf(".") + 1);
				String sheetRefNotationCellRef = cellAddress.replace("$", "");
				String baseAddress = value.contains(sheetRefNotationCellRef) ? sheetRefNotationCellRef : cellAddress;
				baseCellAddress = value.contains("[." + baseAddress + "]") ? "[." + baseAddress + "]" : value.contains(baseCellAddress) ? baseCellAddress : baseAddress;
				// Each special date and cell template is rebuilt with that base and compared as
				// exact text, so these templates must keep producing the stored strings.
				if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,18,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 18;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,19,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 19;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,20,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 20;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,21,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 21;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,22,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 22;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,23,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 23;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,24,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 24;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,25,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 25;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,26,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 26;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,27,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 27;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,28,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 28;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,15,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 15;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,17,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 17;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.DATE,16,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.DATE;
					condnNum = 16;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.CELL,29,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.CELL;
					condnNum = 29;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.CELL,30,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.CELL;
					condnNum = 30;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.CELL,31,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.CELL;
					condnNum = 31;
				}
				else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.CELL,32,false).replace("BASE_ADDR_PLACE", baseCellAddress)))
				{
					condType = ConditionalFormatOperator.ConditionType.CELL;
					condnNum = 32;
				}
				else if(value.startsWith("ISERROR(SEARCH(") || value.startsWith("NOT(ISERROR(SEARCH("))
				{
					// The search text lies between the first and last quote. Text written without
					// quotes is taken between "(SEARCH(" and the first ";" and is not re-quoted.
					int beginIndex = value.indexOf("\"") + 1;
					int endIndex = value.lastIndexOf("\"");
					boolean oldFile_Import = false;
					//for handling old package where double quotes were missing
					if(beginIndex == 0)
					{
						beginIndex = value.indexOf("(SEARCH(") + "(SEARCH(".length();
						endIndex = value.indexOf(";");
						oldFile_Import = true;
					}
					if(beginIndex<endIndex)
					{
						displayValue = value.substring(beginIndex, endIndex);
						if(value.startsWith("NOT(ISERROR(SEARCH("))
						{
							condType = ConditionalFormatOperator.ConditionType.TEXT;
							condnNum = 9;
						}
						else if(value.startsWith("ISERROR(SEARCH("))
						{
							condType = ConditionalFormatOperator.ConditionType.TEXT;
							condnNum = 10;
						}
					}
					if(oldFile_Import == false)
					{
						displayValue = "\""+displayValue+"\"";
					}
				}
				else if (value.startsWith("LEFT(", 0) || value.startsWith("RIGHT(", 0))
				{
					// The expected text runs from the first '="' to the last quote and is kept
					// with its quotes; the code is set only if the whole formula equals the LEFT
					// or RIGHT template filled with it.
					int beginIndex = value.indexOf("=\"") + 2;
					int endIndex = value.lastIndexOf("\"");
					if(beginIndex<endIndex)
					{
						displayValue = value.substring(beginIndex - 1, endIndex + 1);
						if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.TEXT,11,false).replace("BASE_ADDR_PLACE", baseCellAddress).replace(VALUE_1_PLACE_HOLDER, displayValue)))
						{
							condType = ConditionalFormatOperator.ConditionType.TEXT;
							condnNum = 11;
						}
						else if(value.equals(getConditionTemplate(ConditionalFormatOperator.ConditionType.TEXT,12,false).replace("BASE_ADDR_PLACE", baseCellAddress).replace(VALUE_1_PLACE_HOLDER, displayValue)))
						{
							condType = ConditionalFormatOperator.ConditionType.TEXT;
							condnNum = 12;
						}
					}
				}
				else if(value.startsWith("COUNTIF("))
				{
					// The COUNTIF arguments are put back into the written templates for 34 and 33
					// and compared with the whole formula-is text, so only the "=1" and ">1" forms
					// are recognised.
					displayValue = value.substring(value.indexOf("(") + 1, value.lastIndexOf(")"));
					String arr[] = displayValue.split(";");
					String value1 = null;
					String value2 = null;
					if(arr.length<2)
					{
						LOGGER.log(Level.WARNING, "CF COUNTIF split has less than two values > {0}", value);
					}
					if(arr.length == 2)
					{
						value1 = arr[0];
						value2 = arr[1];
						String expectedCondition = "formula-is(" + value + ")";
						if(expectedCondition.equals(getConditionTemplateToWrite(ConditionalFormatOperator.ConditionType.CELL, 34,false).replace("VALUE_2_PLACE", value2).replace("VALUE_1_PLACE", value1)))
						{
							condType = ConditionalFormatOperator.ConditionType.CELL;
							condnNum = 34;
						}
						else if(expectedCondition.equals(getConditionTemplateToWrite(ConditionalFormatOperator.ConditionType.CELL, 33,false).replace("VALUE_2_PLACE", value2).replace("VALUE_1_PLACE", value1)))
						{
							condType = ConditionalFormatOperator.ConditionType.CELL;
							condnNum = 33;
						}
					}
				}
				// an unrecognised formula stays a plain formula condition
				if(condnNum == -1)
				{
					condType = ConditionalFormatOperator.ConditionType.FORMULA;
				}
				else
				{
					// A recognised shape keeps only the extracted operand text as its value.
					value = displayValue;
				}
			}
			else
			{
				// Named tests such as contains-text("ab") give the text codes, with surrounding
				// quotes removed from the operand; is-error and is-no-error give CELL codes; any
				// other text is looked up as a relative date name.
				if (formula.startsWith("contains-text"))
				{
					condnNum = 9;
				}
				else if (formula.startsWith("not-contains-text"))
				{
					condnNum = 10;
				}
				else if (formula.startsWith("begins-with"))
				{
					condnNum = 11;
				}
				else if (formula.startsWith("ends-with"))
				{
					condnNum = 12;
				}
				else if (formula.startsWith("is-error"))
				{
					condnNum = 31;
				}
				else if (formula.startsWith("is-no-error"))
				{
					condnNum = 32;
				}
				else
				{
					condnNum = -1;
				}

				if(condnNum > 0)
				{
					if(condnNum < 13)//For text condition
					{
						condType=ConditionalFormatOperator.ConditionType.TEXT;
						value = formula.substring(formula.indexOf("(")+1, formula.lastIndexOf(")"));
						if(value.startsWith("\"") && value.endsWith("\""))
						{
							value = value.substring(1, value.length()-1);
						}
					}
					else
					{
						condType=ConditionalFormatOperator.ConditionType.CELL;
					}
				}
				else 
				{
					condnNum = getDateConditionNumber(formula);
					if(condnNum > 0)
					{
						condType = ConditionalFormatOperator.ConditionType.DATE;
					}
				}
			}
		}
		// Value can still be null here for date and cell names, which carry no operand.
		value = (value != null ? value : displayValue);
		// A condition with neither a type prefix nor a recognised code is kept as a plain formula.
		condType = (condType ==ConditionalFormatOperator.ConditionType.ANY_VALUE && condnNum == -1) ? ConditionalFormatOperator.ConditionType.FORMULA : condType;
		this.condnNum = condnNum;
		this.condType = condType;
		// Without a base address both indices stay 0.
		int row=0;
		int col=0;
		if(baseCellAddress!=null)
		{
			row = ExpressionImpl.getBaseIndices(baseCellAddress)[0];
		}
		if(baseCellAddress!=null)
		{
			col = ExpressionImpl.getBaseIndices(baseCellAddress)[1];
		}
		// Same template filling as the first constructor, but the stored text is parsed through
		// getInstanceFromXMLConditionFormula relative to baseCellAddress.
		expression = ExpressionImpl.getInstanceFromXMLConditionFormula(workbook, getCondition(value, row, col), baseCellAddress, CellReference.ReferenceMode.A1);
		if((this.condType == ConditionalFormatOperator.ConditionType.FORMULA || (this.condType==ConditionalFormatOperator.ConditionType.LIST && value!=null && !value.startsWith("\""))))
		{
			valueList = new ArrayList<Object>();
			if(this.condType==ConditionalFormatOperator.ConditionType.FORMULA)
			{
				valueList.add(expression);
			}
			else
			{
				valueList.add(ExpressionImpl.getInstanceFromXMLConditionFormula(workbook, value, baseCellAddress, CellReference.ReferenceMode.A1));
			}
		}
		else
		{
			// Stored operands are parsed in EngineConstants.DEFAULT_LOCALE.
			valueList = getValueObjectListFromValueStringForNonFormulaType(workbook, this.condType, value, row, col,EngineConstants.DEFAULT_LOCALE,";");
		}
	}

	/**
	 * Turns value text into the value list for value-type and quoted-list conditions; for FORMULA
	 * and list references, and for a null value, it returns an empty list. List items become plain
	 * parsed values, other operands become expressions.
	 */
	private List<Object> getValueObjectListFromValueStringForNonFormulaType(Workbook workbook,ConditionalFormatOperator.ConditionType conditionType,String value,int row,int col,Locale locale,String separator)
	{
		List<Object> valueList=new ArrayList<Object>();
		if(conditionType!=ConditionalFormatOperator.ConditionType.FORMULA && !(conditionType==ConditionalFormatOperator.ConditionType.LIST && value!=null && !value.startsWith("\"")))
		{
			if (value != null)
			{
				String str = value;
				String splitStr = separator;
				// List text "\"a\";\"b\"\"c\"" loses its first quote and is split on "\";\"",
				// giving "a" and "b\"\"c\""; each item gets its opening quote back, doubled quotes
				// are undoubled, and all but the last get a closing quote, ending as "\"a\"" and
				// "\"b\"c\"".
				if(conditionType==ConditionalFormatOperator.ConditionType.LIST)
				{
					splitStr="\""+splitStr+"\"";
					str=str.substring(1);
				}
				String[] arr = str.split(splitStr);

				for (int k = 0; k < arr.length; k++)
				{
					/*
					 * list items are quoted strings with inner quotes doubled
					 */
					String str2 = arr[k];
					// Empty pieces, such as those left by a trailing separator, are skipped.
					if(str2.isEmpty())
					{
						continue;
					}
					if(conditionType==ConditionalFormatOperator.ConditionType.LIST)
					{
						str2="\""+str2.replace("\"\"", "\"");
						if(k!=arr.length-1)
						{
							str2+="\"";
						}
					}
					boolean isDate = false;
					String dateFormula = "";
					Value valueObj=Value.getInstance(str2, locale);
					// A quoted string whose inner text parses as a date becomes a DATEVALUE("...")
					// expression, so it compares as a date rather than as text.
					if (valueObj.getType()==Cell.Type.STRING && str2.startsWith("\"") && str2.endsWith("\""))
					{
						dateFormula=str2.substring(1, str2.length()-1);
						Value valueObj2=Value.getInstance(dateFormula, locale);
						if(valueObj2.getType().isDateType())
						{
							dateFormula = "DATEVALUE(\"" + dateFormula + "\")";
							isDate = true;
						}
					}
					if(conditionType==ConditionalFormatOperator.ConditionType.LIST)
					{
						valueList.add(valueObj.getValue());
					}
					else
					{
						valueList.add(isDate ? new ExpressionImpl(workbook, dateFormula,row, col, true, CellReference.ReferenceMode.A1) : new ExpressionImpl(workbook, str2,row, col, true, CellReference.ReferenceMode.A1));
					}
				}
			}
		}
		return valueList;
	}

	/**
	 * Exact, case-sensitive names of the relative date conditions mapped to codes 15 to 28; any
	 * other text returns -1.
	 */
	private int getDateConditionNumber(String name)
	{
		switch (name)
		{
			case "yesterday" :
			{
				return 15;
			}
			case "today" :
			{
				return 16;
			}
			case "tomorrow" :
			{
				return 17;
			}
			case "last-7-days" :
			{
				return 18;
			}
			case "next-7-days" :
			{
				return 19;
			}
			case "last-week" :
			{
				return 20;
			}
			case "this-week" :
			{
				return 21;
			}
			case "next-week" :
			{
				return 22;
			}
			case "last-month" :
			{
				return 23;
			}
			case "this-month" :
			{
				return 24;
			}
			case "next-month" :
			{
				return 25;
			}
			case "last-year" :
			{
				return 26;
			}
			case "this-year" :
			{
				return 27;
			}
			case "next-year" :
			{
				return 28;
			}
		}
		return -1;
	}

	/**
	 * Turns DATE(y;m;d) literals into "m/d/y" and TIME(h;m;s) into "h:m:s"; two literals separated
	 * by "," are joined with ", ". Every ")" is removed, and each literal needs three
	 * ";"-separated parts.
	 */
	private static String getValueString(String value)
	{
		boolean isDate = value.contains("DATE(");
		if (isDate)
		{
			value = value.replace("DATE(", "").replace(")", "");
		}
		else if (value.contains("TIME"))
		{
			value = value.replace("TIME(", "").replace(")", "");
		}
		String[] str = value.split(",");
		String dateValue = "";
		for (String s : str)
		{
			String sArr[] = s.split(";");
			if (dateValue.length() != 0)
			{
				dateValue += ", ";
			}
			if (isDate)
			{
				dateValue += sArr[1] + "/" + sArr[2] + "/" + sArr[0];
			}
			else
			{
				dateValue += sArr[0] + ":" + sArr[1] + ":" + sArr[2];
			}
		}
		return dateValue;
	}

	/**
	 * Values from getValueToWrite fill the write template, split on "," for two-operand codes.
	 * Validation conditions then get cell-content-is- names, "cell-content()" before the operator,
	 * a date or time prefix and "of:". A WHOLENUMBER validation with code 3 and value 10 becomes
	 * "of:cell-content-is-whole-number() and cell-content()>=10", which setCondNumAndValue reads
	 * back as code 3 and value "10".
	 */
	public final String getConditionToWrite(Workbook workbook)
	{
		String value =getValueToWrite(workbook);
		String condition = getConditionTemplateToWrite(condType, this.condnNum,((this instanceof MapStyle ?((MapStyle)this).isMemberOfNumberStyle():false)));
		if (value != null)
		{
			String[] arr=(condnNum == 7 || condnNum == 8 || condnNum == 34|| condnNum == 33)?value.split(","):new String[]{value};
			for(int i=0;i<arr.length;i++)
			{
				String str=arr[i];
				condition = condition.replace(i==0?VALUE_1_PLACE_HOLDER:VALUE_2_PLACE_HOLDER, str);
			}
		}
		// Written conditions place the base at column index 0, row 1, whatever cell the condition
		// was built for.
		String colName = CellUtil.getColumnReference(0)+"1";
		condition = condition.replace("BASE_ADDR_PLACE", colName);
		if (this instanceof ContentValidation)
		{
			if(condType != ConditionalFormatOperator.ConditionType.TEXT_LENGTH)
			{
				if ( condnNum == 7 )
				{
					condition = condition.replace("between", "cell-content-is-between");
				}
				else if ( condnNum == 8 )
				{
					condition = condition.replace("not-between", "cell-content-is-not-between");
				}
			}
			// getOperator throws for codes above 6, and the exception is ignored so those codes
			// keep their text. Every occurrence of the operator text gets the prefix.
			try
			{
				String operator = getOperator(condnNum, true);
				condition = condition.replace(operator, "cell-content()"+operator);
			}
			catch (IllegalArgumentException ex)
			{

			}
			if (condType == ConditionalFormatOperator.ConditionType.DATE && !isSpecialDateCondition(condnNum))
			{
				boolean isTimeType = false;
				/*
				 * To check whether the number value is time or date based on
				 * value less than 1
				 */
				int i = value.indexOf(",");
				String firstConditionValue = null;
				if (i != -1)
				{
					firstConditionValue = value.substring(0, i);
				}
				else
				{
					firstConditionValue = value;
				}
				try
				{
					// A first operand whose absolute value is below 1 is a fraction of a day, so
					// the time prefix is written; a non-number value is logged and written with
					// the date prefix.
					double d = Math.abs(((Number) Value.getInstance(firstConditionValue, EngineConstants.DEFAULT_LOCALE).getValue()).doubleValue());
					if (d < 1)
					{
						isTimeType = true;
					}
				}
				catch (ClassCastException ex)
				{
					LOGGER.log(Level.INFO,"SHOULD BE FIXED IN CONDITION ::: "+value,ex);
				}
				condition = ( isTimeType ? "cell-content-is-time() and " : "cell-content-is-date() and ") + condition;
			}
			condition = "of:"+condition;
		}
		return condition;
	}
	
	public final int getCondnNum()
	{
		return condnNum;
	}

	/**
	 * The copy gets its own list holding the same value objects, so adding or removing values in
	 * one does not change the other; the expression object is shared.
	 */
	@Override
	public Condition clone() 
	{
		Condition condition = null;
		try
		{
			condition =  (Condition) super.clone();
			condition.valueList = new ArrayList<Object>(this.valueList);
		}
		catch (CloneNotSupportedException ex)
		{
			LOGGER.severe("Column can't clone");
		}
		return condition;
	}

	/**
	 * Returns the same copy as clone.
	 */
	public Condition absoluteClone() 
	{
		return this.clone();
	}
	/**
	 * Two conditions are equal when type, code and value lists match; the parsed expression is not
	 * compared.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if ((obj != null) && (obj instanceof Condition)) 
		{	
			if(this == obj) 
			{
	            return true;
	        }
			Condition other =(Condition) obj;
	        return this.getConditionType() == other.getConditionType() &&
					this.getCondnNum() == other.getCondnNum() &&	
					((this.valueList == null && other.valueList == null) || (this.valueList != null && this.valueList.equals(other.valueList)));		
		}
		else 
		{
	            return false;
		}
	};
	
	/**
	 * Combines the same fields that equals compares, in list order.
	 */
	@Override
	public int hashCode()
	{	
		int result = 3;		      
	    result = 79 * result + this.condType.hashCode();
		result = 79 * result + this.condnNum;
	    for(Object obj : this.valueList)
	    {		      		   
			result = 79 * result + ((obj == null) ? 0 : (obj).hashCode());
	    }
		return result;
	};

	public Expression getExpression()
	{
		return expression;
	}

	public List<Object> getValueList()
	{
		return valueList;
	}

	public ConditionalFormatOperator.ConditionType getConditionType()
	{
		return condType;
	}
	
	/**
	 * @param workbook
	 * @return The condition values joined by ";", with "=" before formula values.
	 */
	public String getValue(Workbook workbook)
	{
		// Renders the values relative to row 0 and column 0.
		return getValue(workbook,0,0,";",true);
	}
	/**
	 * @param workbook
	 * @param row
	 * @param col
	 * @param separator To know the separator.
	 * @param addEqualOperator
	 * @return The condition values joined by the separator for the given row and column.
	 */
	public String getValue(Workbook workbook,int row,int col,String separator,boolean addEqualOperator)
	{
		String value = "";
		if(!valueList.isEmpty())
		{
			// Expression values are rendered as localized formulas relative to row and col;
			// otherwise the plain list items are joined as they are.
			if(valueList.get(0) instanceof Expression)
			{
				for(int i=0 ; i<valueList.size() ; i++)
				{
					Expression expression = (Expression) valueList.get(i);
					Node node = expression.getNode();
					if(i!=0)
					{
						value+= separator;
					}
					String cellValue = FormulaUtil.getLocalizedFormula(expression.getNode(), workbook, row, col);
					/*
					 * date values are written as DATEVALUE("..."), keep only the quoted text.
					 */
					if(cellValue.startsWith("DATEVALUE("))
					{
						String arr[]=cellValue.split("\"");
						if(arr.length>1)
						{
							cellValue=arr[1];
						}
					}
					else if (addEqualOperator)
					{
						// With addEqualOperator, "=" marks an operand that is a formula;
						// constants, references and a single operator applied to a constant, such
						// as -5, are left without it.
						if (!(node instanceof ASTConstant || node instanceof ASTVarNode))
						{
							if(node instanceof ASTOpNode)
							{
								if(node.jjtGetNumChildren() == 1 && (node.jjtGetChild(0) instanceof ASTConstant))
								{
									//No operation
								}
								else
								{
									value +="=";
								}
							}
							else
							{
								value += "=";
							}
						}
					}
					if(condType==ConditionalFormatOperator.ConditionType.TEXT)
					{
						// TEXT constants drop their surrounding quotes for display.
						if(node instanceof ASTConstant)
						{
							cellValue = cellValue.substring(1, cellValue.length()-1);
						}
					}
					value += cellValue;
				}
			}
			else
			{
				Iterator<Object> iter = valueList.iterator();
				while (iter.hasNext())
				{
					Object object = iter.next();
					value +=  object+separator;
				}
				// Removes the last character, which is the trailing separator when that separator
				// is one character long.
				if(!value.isEmpty())
				{
					value=value.substring(0, value.length()-1);
				}
			}
		}
		return value;
	}

	/**
	 * Values for storage: expressions as non-localized formulas joined by ",", plain list items
	 * joined by ";" with quotes restored, and numbers and dates formatted for the default locale.
	 */
	public final String getValueToWrite(Workbook workbook)
	{
		String value = "";
		if(!valueList.isEmpty())
		{
			if(valueList.get(0) instanceof Expression)
			{
				if(valueList.size()>1)
				{
					for(int i=0 ; i<valueList.size() ; i++)
					{
						Expression expression = (Expression) valueList.get(i);
						if(i!=0)
						{
							value += ",";
						}
						value += FormulaUtil.getFormula(expression.getNode(), workbook);
					}
				}
				else
				{
					value = FormulaUtil.getFormula(((Expression)valueList.get(0)).getNode(), workbook);
				}
			}
			else
			{
				String separator = ",";
				if(this.getConditionType()==ConditionalFormatOperator.ConditionType.LIST)
				{
					separator = ";";
				}
				for(Object obj : valueList)
				{
					if(obj instanceof Number)
					{
						value += LocaleUtil.getDefaultNumberFormat(EngineConstants.defaultLocale).format(obj)+ separator;
					}
					else if(obj instanceof Date)
					{
						value += LocaleUtil.getDefaultDateFormat(EngineConstants.defaultLocale,true,true).format(obj)+ separator;
					}
					else
					{
						// Each list item still holds its quotes; the inner text has its quotes
						// doubled again, reversing the undoubling done when the list was read:
						// "\"b\"c\"" becomes "\"b\"\"c\"".
						if (this.condType == ConditionalFormatOperator.ConditionType.LIST) 
						{
							String str = (String) obj;
							str = str.substring(1, str.length() - 1);
							str = str.replace("\"", "\"\"");
							str = '"' + str + '"';
							obj = str;
						}
						value +=  obj+separator;
					}
				}
				if(!value.isEmpty())
				{
					value=value.substring(0, value.length()-1);
				}
			}
		}
		return value;
	}

	/**
	 * A condition counts as a formula when it is of FORMULA type, a duplicate or unique test, or
	 * when any value's parsed root is a function call.
	 */
	protected boolean isFormulaType()
	{
		if(condType == ConditionalFormatOperator.ConditionType.FORMULA || condnNum == 34 || condnNum == 33)
		{
			return true;
		}
		for(Expression exp:(List<Expression>)(List)valueList)
		{
			if(exp.getNode() instanceof ASTFunNode)//a function in any value makes it a formula condition
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Codes 15 to 28 are the relative date tests measured from TODAY() and take no operand; other
	 * DATE codes compare the cell against given values.
	 */
	public static boolean isSpecialDateCondition(int condnNum)
	{
		switch(condnNum)
		{
			case 15 :
			case 16 :
			case 17 :
			case 18 :
			case 19 :
			case 20 :
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}
	
}
