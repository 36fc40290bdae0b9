/*
 * Evaluates conditional counting and aggregating spreadsheet functions, with the subclass's id
 * choosing the variant: ids 1 and 4 count rows, ids 2, 3, 5 and 6 sum or average a value range, id
 * 7 takes a minimum and higher ids a maximum. evaluate reads every argument and sorts it into a
 * value range, criteria ranges or criteria, checks their shapes, turns each criterion into a
 * comparator, a parsed value and a lowercased or regex pattern, and trims the ranges to the
 * sheet's used rows. When every comparator is = or <>, rows are grouped through the workbook's
 * tabular data pool and walked level by level; otherwise each row is scanned directly. Both paths
 * feed matched values into one accumulator that updates the instance field count, which the
 * aggregations set back to zero before returning.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.StackedRange;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.query.model.AggregateJob;
import com.adventnet.zoho.websheet.model.query.model.DataAggregatorResult;
import com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary;
import com.adventnet.zoho.websheet.model.query.model.GroupByCriteria;
import com.adventnet.zoho.websheet.model.query.model.TabularData;
import com.adventnet.zoho.websheet.model.query.model.TabularDataPool;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.JepException;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.OptionalInt;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CountIf extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI {
	public static final Logger LOGGER = Logger.getLogger(CountIf.class.getName());

	
	public CountIf() {
		// Two parameters for the base function; CountIfs overrides this.
		this.numberOfParameters = 2;
	}
	
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int j = node.jjtGetNumChildren();
		// Argument counts are checked per variant: ids 2 and 3 take at most three, ids 5 upward
		// need an odd count (value range plus range/criterion pairs), id 4 needs an even count of
		// pairs, and fewer than two is always #NAME?.
		if (j < 2 || ((id == 2 || id == 3) && j > 3) || ((id == 5 || id == 6 || id >= 7) && j % 2 == 0) || (id == 4 && j % 2 != 0)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		// data is taken to be the formula's own cell; its workbook supplies the tabular data pool
		// and its locale parses the criteria.
		Workbook wbI= ((CellImpl) data).getRow().getSheet().getWorkbook();
		Cell cell=(Cell)data;
		Locale locale = cell.getFunctionLocale();
		List<Object> criteria = new ArrayList<Object>();
		List<Object> pattern = new ArrayList<Object>();
		List<String> comparators = new LinkedList<String>();
		List<ZArrayI> rangeList = new ArrayList<ZArrayI>();
		// jj and jjj hold the row and column size of the latest range argument, prevJJ and prevJJJ
		// those of the first, and mrj and mrjj the size every criteria range must share.
		int jj = 1, jjj = 1;
		ZArrayI range = null;
		int prevJJ = 0, prevJJJ = 0;
		boolean acceptJep = true;
		int mrj = -1, mrjj = -1;
		for (int i = 0; i < j; i++) {
			Node curr = node.jjtGetChild(i);
			// isScalarArgument makes criterion positions evaluate to single values while range
			// positions stay arrays.
			Object returnObj = ((ZSEvaluator) evaluator).evaluate(curr, cell, isScalarArgument(i), false);
			// Range positions are the even indices for ids 2 to 4, and index 0 plus the odd
			// indices for ids 5 upward; a non-array argument counts as 1 x 1.
			if ((id == 2 || id == 3 || id == 4) && i % 2 == 0 || (id == 5 || id == 6 || id >= 7) && (i % 2 == 1 || i == 0)) {
				if (returnObj instanceof ZArrayI) {
					ZArrayI za = (ZArrayI) returnObj;
					jjj = za.getColSize();
					jj = za.getRowSize();
				} else if(returnObj instanceof ASTEmptyNode) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				} else {
					jj = 1;
					jjj = 1;
				}
				if (i == 0) {
					prevJJ = jj;
					prevJJJ = jjj;
				} else{
					// Only ids 2 and 3 tolerate a size mismatch; they keep the larger of the first
					// range's size and this one, so a short value range is widened below.
					if (prevJJ != jj && id != 2 && id != 3) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
					if (prevJJ > jj) {
						jj = prevJJ;
					}
					if(prevJJJ != jjj && id != 2 && id != 3) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
					if(prevJJJ > jjj) {
						jjj = prevJJJ;
						prevJJJ = jjj;
					}
				}
			}
			// The value range is index 2 for ids 2 and 3 and index 0 for ids 5 upward. A Range is
			// rebuilt from its top-left cell with jj rows and jjj columns, capped at 65536 rows
			// and 256 columns; e.g. criteria range A1:A10 with value range B1 gives B1:B10.
			if ((id == 2 || id == 3) && i == 2 || (id == 5 || id == 6 || id >= 7) && i == 0) {
				if (returnObj instanceof ZArrayI) {
					if (returnObj instanceof Range) {
						Range temp = (Range) returnObj;
						Cell tLeft = temp.getTopLeft().getCell();
						Sheet sh1 = temp.getSheet();
						int endRow = Math.min(tLeft.getRowIndex() + jj, 65536) - 1;
						int endCol = Math.min(tLeft.getColumnIndex() + jjj, 256) - 1;
						Cell bottomright = sh1.getCell(endRow, endCol);
						range = ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(new Range(sh1, tLeft, bottomright));
					} else {
						range = ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(returnObj);
					}
				} else {  
					if (curr instanceof ASTEmptyNode) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
					range = ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(returnObj);
				}
				// continue keeps the value range out of both the criterion and the criteria-range
				// branches below.
				continue;
			}
			// Criterion positions are the odd indices for ids 1 to 4 and the even indices above 0
			// for ids 5 upward.
			if (((id == 2 || id == 3 || id == 1 || id == 4) && i % 2 == 1) || ((id == 5 || id == 6 || id >= 7) && i % 2 == 0)) {
				if (returnObj instanceof Value) {
					returnObj = ((Value) returnObj).getValue();
				}
				String comparisonStr = "=";
				Object patternStr = null;
				// Error values become their message text and an empty argument becomes 0; neither
				// gets a pattern.
				if (returnObj instanceof Throwable) {
					returnObj = ((Throwable) returnObj).getMessage();
				} else if (returnObj instanceof ASTEmptyNode) {
					returnObj = 0;
				} else if (returnObj instanceof String) {
					patternStr = returnObj;
					// Each of =, <>, >=, <=, >, < is tested in that order against the remaining
					// text and stripped when it leads; the last one stripped sets comparisonStr,
					// e.g. ">=5" leaves "5" with ">=". The rest is then parsed as a locale value,
					// so "5" compares as a number.
					String[] comparatorList = ComparatorList().toArray(new String[0]);
					for (String string : comparatorList) {
						if (((String) patternStr).startsWith(string)) {
							patternStr = ((String) patternStr).substring(string.length());
							comparisonStr = string;
						}
					}
					returnObj = Value.getInstance((String) patternStr, locale).getValue();
				} else if(returnObj != null) {
					patternStr = FunctionUtil.objectToString(returnObj, locale);
				}
				if (returnObj instanceof Date) {
					returnObj = DateUtil.convertDateToNumber((Date) returnObj);
				}
				// Maps the comparator to its Comparative code: = is 5, <> is 4, >= is 3, <= is 2,
				// > is 1 and < is 0.
				int comparatorIndex = ComparatorList().size() - ComparatorList().indexOf(comparisonStr) - 1;
				if (patternStr != null) {
					// Only = and <> use regex matching: non-empty text becomes a case-insensitive
					// pattern, falling back to lowercased text when it is not valid regex syntax.
					if (5 == comparatorIndex || 4 == comparatorIndex) {
						if (!((String) patternStr).isEmpty()) {
							try {
								patternStr = Pattern.compile((String) patternStr, Pattern.CASE_INSENSITIVE);
							} catch (PatternSyntaxException ex) {
								patternStr = ((String) patternStr).toLowerCase();
							}
						} else {
							patternStr = ((String) patternStr).toLowerCase();
						}
					} else {
						patternStr = ((String) patternStr).toLowerCase();
					}
				}
				// pattern, comparators and criteria stay index-aligned, one entry per criterion in
				// argument order.
				pattern.add(patternStr);
				// Any ordering comparator rules out the grouped lookup, which only tests = and <>.
				if (!"=".equals(comparisonStr) && !"<>".equals(comparisonStr)) {
					acceptJep = false;
				}
				comparators.add(comparisonStr);
				criteria.add(returnObj);
			} else {// criteria ranges
				// Every criteria range must match the first one's rows and columns, else #VALUE!.
				if (mrj == -1 && mrjj == -1) {
					mrj = jj;
					mrjj = jjj;
				}
				if (jj != mrj || jjj != mrjj) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				rangeList.add(ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(returnObj));
			}
		}
		// Without a value range (ids 1 and 4), the first criteria range stands in for trimming;
		// its values are not read because each match adds 1.
		if (range == null) {
			range = rangeList.get(0);
		}
		// All ranges are cut to the largest used row count among them; if any range cannot be
		// measured, none is trimmed, so the row counts stay equal.
		OptionalInt rowSizetoPass = getRowSizeTrimmedToUsedIndexIfPossible(range);
		if(rowSizetoPass.isPresent()){
			for (ZArrayI b : rangeList) {
				OptionalInt testMaxRow = getRowSizeTrimmedToUsedIndexIfPossible(b);
				if(testMaxRow.isPresent()) {
					rowSizetoPass = OptionalInt.of(Math.max(rowSizetoPass.getAsInt(),testMaxRow.getAsInt()));
				} else {
					rowSizetoPass = OptionalInt.empty();
					break;
				}
			}
		}
		if(rowSizetoPass.isPresent()) {
			range = getStackedRangeTrimmedToRowIndex(range,rowSizetoPass.getAsInt());
			List<ZArrayI> newRangeList = new ArrayList<>(rangeList.size());
			for (ZArrayI b : rangeList) {
				newRangeList.add(getStackedRangeTrimmedToRowIndex(b,rowSizetoPass.getAsInt()));
			}
			rangeList = newRangeList;
		}
		// The criteria ranges are stacked side by side, so criterion k is tested against column k
		// of the combined range.
		if(acceptJep) {
			try {
				Object tabFinal = getResultFromTabularData(wbI,
						new StackedRange(rangeList, StackedRange.StackDirection.HORIZONTAL), comparators, criteria, pattern,
						range, locale);
				return Value.getInstance(Cell.Type.FLOAT, tabFinal);
			} catch (SheetEngineException | JepException e) {
				LOGGER.log(Level.WARNING, e.getMessage());
				return Cell.Error.EVAL;
			}
		}
		return Value.getInstance(Cell.Type.FLOAT, getResult(new StackedRange(rangeList, StackedRange.StackDirection.HORIZONTAL), comparators, criteria, pattern, range, locale));
	}

	@Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException{
		LOGGER.info("COUNTIF OR SUMIF : Should not call run.");
	}
	
	Add addFun = new Add();
	
	/**
	 * Number of numeric values accumulated by the current aggregation, used as the average's
	 * divisor and to spot the first value for minimum and maximum.
	 */
	private int count = 0; 
	
	/**
	 * Tests each row against every criterion in turn, stopping at the first failure; a row where
	 * all criteria pass contributes its sumRange value from column 0, or 1 for the counting ids.
	 */
	private Object getResult(ZArrayI range, List<String> comparatorList, List<Object> varList, List<Object> stringVarList, ZArrayI sumRange, Locale locale) throws EvaluationException {
		Object returnResult = 0;
		long startTime = System.currentTimeMillis();
		List<String> comparisonList = ComparatorList();
		for (int iOfI = 0, iiOfII = range.getRowSize(); iOfI < iiOfII; iOfI++) {
			int j = 0;
			for (j = 0; j < varList.size(); j++) {
				String comparisonStr = comparatorList.get(j);
				int i = comparisonList.size() - comparisonList.indexOf(comparisonStr) - 1;
				Comparative com = new Comparative(i);
				// The scan aborts with #TIMEOUT after two seconds of wall-clock time.
				if ((System.currentTimeMillis() - startTime) > 2000) {
					count = 0;
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
				}
				Object objectFromRange = range.getValue(iOfI, j);
				if (objectFromRange instanceof Value) {
					objectFromRange = ((Value)objectFromRange).getValue();
				}
				if (objectFromRange instanceof Throwable) {
					objectFromRange = ((Throwable) objectFromRange).getMessage();
				}
				// Empty cells are compared as empty text.
				if (objectFromRange == null) {
					objectFromRange = "";
				}
				if (objectFromRange instanceof String) {
					Object pattern = stringVarList.get(j);
					// A null pattern comes from a null, empty or error criterion, which no text
					// cell satisfies here.
					if (pattern == null) {
						break;
						// Do not increment j. We will check for that later.
					}
					// Regex patterns exist only for = (code 5), where the cell must match, and <>
					// (code 4), where it must not.
					if (pattern instanceof Pattern) { // check wildcard *? only for these conditions
						boolean isMatch = isMatch((String)objectFromRange, pattern);
						if (5 == i && !isMatch) {
							break;
						}
						else if (5 != i && isMatch) {
							break;
						}
					} else if (!(varList.get(j) instanceof String) || !com.compare(objectFromRange, pattern)) {
						break;
					}
				} else if (!com.compare(objectFromRange, varList.get(j))) {
					break;
				}
			}
			if (j == varList.size()) {
				Object resultObj;
				if (id == 2 || id == 3 || id == 5 || id == 6 || id >= 7) {
					resultObj = sumRange.getValue(iOfI, 0);
				} else {
					resultObj = 1;
				}
				returnResult = getResult(resultObj, returnResult, locale);
			}
		}
		// Averages divide the total by count; no numeric matched value gives #DIV/0!.
		if (id == 3 || id == 6) { // average
			if (count == 0) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
			}
			Number average = ((Number)returnResult).doubleValue() / count;
			returnResult = average;
		}
		count = 0;
		return returnResult;
	}

	/**
	 * Text equal to the pattern's source, ignoring case, matches at once; otherwise the
	 * case-insensitive regex must match the whole text, e.g. pattern a.c matches ABC.
	 */
	private static boolean isMatch(String objectFromRange, Object pattern) {
		boolean isPatternStr = pattern instanceof Pattern; 
		boolean isMatched = ((isPatternStr) ? ((Pattern) pattern).pattern() : (String) pattern).equalsIgnoreCase(objectFromRange);
		if (!isMatched && isPatternStr) {
			boolean isPatternMatched = ((Pattern) pattern).matcher(objectFromRange).matches();
			isMatched = isPatternMatched;
		}
		return isMatched;
	}
	
	/**
	 * Folds one matched value into the running result; null and text values are skipped and not
	 * counted, so they change neither a sum nor the average's divisor.
	 */
	private Object getResult(Object objectFromSumRange, Object resultObj, Locale locale) throws EvaluationException {
		if (objectFromSumRange instanceof Value) {
			objectFromSumRange = ((Value) objectFromSumRange).getValue();
		}
		if (objectFromSumRange != null && !(objectFromSumRange instanceof String)) {
			count++; 
			if (id >= 7) { // MINIFS (7) and MAXIFS (8) keep the least or greatest matched value
				double v = FunctionUtil.objectToNumber(objectFromSumRange).doubleValue(), r = FunctionUtil.objectToNumber(resultObj).doubleValue();
				// The first counted value replaces the initial 0, so a minimum over positive
				// values is not held at 0.
				resultObj = count == 1 ? v : (id == 7 ? Math.min(v, r) : Math.max(v, r));
			} else {
			resultObj = addFun.add(objectFromSumRange, resultObj, locale);
			}
		}
		return resultObj;
	}
	
	/**
	 * The order matters both for prefix stripping and for the comparator codes derived from
	 * indexes.
	 */
	private static List<String> ComparatorList() {
		List<String> comparatorList = new ArrayList<String>();
		comparatorList.add("=");
		comparatorList.add("<>");
		comparatorList.add(">=");
		comparatorList.add("<=");
		comparatorList.add(">");
		comparatorList.add("<");
		return comparatorList;
	}
	
	/**
	 * A regex pattern only matches text; any other pair is compared with Comparative code 5 (=).
	 */
	private static boolean isEqual(Object obj1,Object obj2) throws EvaluationException{
		if(obj1 instanceof Pattern){
			if(obj2 instanceof String){
				return isMatch((String)obj2,obj1);
			}
			return false;
		}
		else{
			return new Comparative(5).compare(obj1,obj2);
		}
		
	}
	
	/**
	 * Groups the rows of range by each criteria column in turn, using tabular data cached in the
	 * workbook's pool under the range and job, so level k of the tree holds the distinct values of
	 * column k.
	 */
	private Object getResultFromTabularData(Workbook wbI, ZArrayI range, List<String> comparatorList, List<Object> varList, List<Object> stringVarList, ZArrayI sumRange, Locale locale) throws SheetEngineException, JepException {
		List<GroupByCriteria> gbcs = new LinkedList<>();
		for(int j=0;j < varList.size();j++){
			gbcs.add(new GroupByCriteria(ExpressionsLibrary.getColumIndexExpression(j)));
		}
		AggregateJob job = new AggregateJob(gbcs);
		TabularDataPool.TabularDataKey tdk = new TabularDataPool.TabularDataKey(range, job);
		TabularData td =wbI.getTabularDataPool().getTabularData(wbI,tdk);

		Object returnResult = 0;
		int level=0;

		List<DataAggregatorResult> nodes = td.getResult().getChildNodes();

		while(!nodes.isEmpty()){
			List<DataAggregatorResult> newNodes = new LinkedList<>();	
			for(DataAggregatorResult node: nodes){
				Object obj=node.getValue().getValue();
				Object varToCompare=null;
				// Text group values compare against the lowercased or regex form, other values
				// against the parsed criterion.
				if(obj instanceof String){
					varToCompare=stringVarList.get(level);
				}else{
					varToCompare=varList.get(level);
				}

				if(node.hasChildNodes()){
					// A passing inner node passes its children to the next level; a passing leaf
					// contributes its rows.
					if(("=".equals(comparatorList.get(level)) && isEqual(varToCompare,obj)) || ("<>".equals(comparatorList.get(level)) && !isEqual(varToCompare,obj))){
						newNodes.addAll(node.getChildNodes());								
					}
				}else{
					if(("=".equals(comparatorList.get(level)) && isEqual(varToCompare,obj)) || ("<>".equals(comparatorList.get(level)) && !isEqual(varToCompare,obj))){
						for(Integer rowno : node.getRows()){
							Object resultObj;
							if (id == 2 || id == 3 || id == 5 || id == 6 || id >= 7) {
								// Row numbers index sumRange, which shares the trimmed row count
								// of the criteria ranges.
								resultObj = sumRange.getValue(rowno, 0);
							} else {
								resultObj = 1;
							}
							returnResult = getResult(resultObj, returnResult, locale);
						}
					}
				}
			}
			nodes=newNodes;
			level++;
		}
		if (id == 3 || id == 6) { // average
			if (count == 0) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
			}
			Number average = ((Number)returnResult).doubleValue() / count;
			returnResult = average;
		}
		count = 0;
		return returnResult;
	}

	
	
	/**
	 * Variant selector set by subclasses; 1 is the base function's value.
	 */
	protected int id=1;
	@Override
	public boolean isScalarArgument(int index) {
		if(index==1) return true;
		return false;
	}
	
	/**
	 * Counts rows from the start row up to the sheet's used row index, at least 1, taking the
	 * maximum over the pieces; empty unless the source is built only from Ranges and is not a
	 * vertical stack of several pieces. E.g. rows 0 to 65535 with used row index 99 give 100; a
	 * used row index before the start row gives 1.
	 */
	private static OptionalInt getRowSizeTrimmedToUsedIndexIfPossible(ZArrayI source) {
		List<ZArrayI> ranges;
		if(source instanceof Range) {
			ranges = Arrays.asList(source);
		}else if(source instanceof StackedRange){
			StackedRange stackedRangeCast = (StackedRange) source;
			ranges = stackedRangeCast.getRanges();
			if(stackedRangeCast.getStackDirection() == StackedRange.StackDirection.VERTICAL && ranges.size() > 1 ) {
				return OptionalInt.empty();
			}
		} else {
			return OptionalInt.empty();
		}
		OptionalInt toRet = OptionalInt.empty();
		for (ZArrayI b : ranges) {
			if(b instanceof Range) {
				Range casted = (Range) b;
				int proposal = (Math.max(casted.getStartRowIndex(), Math.min(casted.getEndRowIndex(), casted.getSheet().getUsedRowIndex()))-(casted.getStartRowIndex()-1));
				if(toRet.isPresent()) {
					toRet = OptionalInt.of(Math.max(proposal,toRet.getAsInt()));
				} else {
					toRet = OptionalInt.of(proposal);
				}
			}else {
				return OptionalInt.empty();
			}
		}
		return toRet;
	}
	
	/**
	 * Cuts a Range, or each Range of a StackedRange, to at most endIndex rows from its start row,
	 * keeping columns and stack direction; callers only pass sources the measuring step accepted.
	 */
	private static ZArrayI getStackedRangeTrimmedToRowIndex(ZArrayI source,int endIndex) {
		if(source instanceof Range) {
			Range rangeCast = (Range) source;
			if(rangeCast.getRowSize() > endIndex) {
				int newEnd = rangeCast.getStartRowIndex() + (endIndex-1);
				return new Range(rangeCast.getSheet(), rangeCast.getStartRowIndex(), rangeCast.getStartColIndex(), newEnd, rangeCast.getEndColIndex());
			}else {
				return rangeCast;
			}
		}else {
			StackedRange sourceCast = (StackedRange) source; 
			List<ZArrayI> ranges = sourceCast.getRanges();
			List<ZArrayI> newRanges = new ArrayList<>();
			for (ZArrayI b : ranges) {
				Range rangeCast = (Range)b;
				if(rangeCast.getRowSize() > endIndex) {
					int newEnd = rangeCast.getStartRowIndex() + (endIndex-1);
					rangeCast = new Range(rangeCast.getSheet(), rangeCast.getStartRowIndex(), rangeCast.getStartColIndex(), newEnd, rangeCast.getEndColIndex());
				}
				newRanges.add(rangeCast);
			}
			return new StackedRange(newRanges, sourceCast.getStackDirection());
		}
		
	}

	
}
