/*
 * Evaluates spreadsheet database aggregates over a table range whose first row holds column
 * labels. evaluate reduces the field argument to one scalar and requires the database and criteria
 * arguments to be ranges. getResult then resolves the target column and scans each data row
 * against the criteria range, collecting that row's target-column value when it qualifies.
 * Non-blank criteria cells in one criteria row combine with AND, and criteria rows combine with
 * OR. The collected values go to the aggregate chosen by id, and CriteriaObject turns each
 * criteria cell into an operator comparison or a wildcard pattern.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.MinMax;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.Sum;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * this class is for DAVERAGE, DCOUNT, DCOUNTA, DGET, DMAX, DMIN, DPRODUCT, DSTDEV, DSTDEVP, DSUM, DVAR
 * and DVARP.
 */
public class DataBase extends PostfixMathCommand implements CallbackEvaluationI, PartiallyExclusiveFunctionI {

	private static Logger logger = Logger.getLogger(DataBase.class.getName());

	/**
	 * Chooses the aggregate in getResult, from 0 to 11, with any other value ending in the NAME
	 * error; it also drives isNonExclusiveArgument.
	 */
	private final int id;

	public DataBase(int id) {
		this.id = id;
		// Fixed arity of three: child 0 is the database range, child 1 the field, child 2 the
		// criteria range.
		this.numberOfParameters = 3;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
		// The field is evaluated and checked first: a multi-element value, an error or an empty
		// argument fails before either range is evaluated.
		Node fieldNode = node.jjtGetChild(1);
		ZSEvaluator zsev = (ZSEvaluator) ev;
		Cell cell = (Cell) data;
		Object field = new NonScalarObjectIterator(zsev.evaluate(fieldNode, cell, false, false));
		if (((NonScalarObjectIterator) field).size() != 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		field = ((NonScalarObjectIterator) field).next();
		if (field instanceof Value) {
			field = ((Value) field).getValue();
		}
		if (field instanceof Throwable) {
			throw new EvaluationException(((Throwable) field).getMessage());
		}
		if (field instanceof ASTEmptyNode) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node databaseNode = node.jjtGetChild(0);
		Node criteriaNode = node.jjtGetChild(2);
		// Both ranges are evaluated with the last flag set, and anything that does not come back
		// as a Range gives VALUE.
		Object database = zsev.evaluate(databaseNode, cell, false, true);
		Object criteria = zsev.evaluate(criteriaNode, cell, false, true);
		if (!(database instanceof Range) || !(criteria instanceof Range)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		return getResult((Range) database, field, (Range) criteria, cell);
	}

	/**
	 * Order matters for prefix matching in CriteriaObject: the two-character operators come before
	 * '>' and '<', so '>=5' is read as '>=' and not as '>' followed by '=5'. The list position
	 * also fixes the Comparative code.
	 */
	private static List<String> ComparatorList() {
		List<String> comparators = new ArrayList<>();
		comparators.add("=");
		comparators.add("<>");
		comparators.add(">=");
		comparators.add("<=");
		comparators.add(">");
		comparators.add("<");
		return comparators;
	}

	@Override
	public boolean isNonExclusiveArgument(int i, int paramInd) {
		switch (id) {
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				return (i == 0) ? true : false;
			default:
				return false;
		}
	}

	private Object getResult(Range database, Object field, Range criteria, Cell cell) throws EvaluationException {
		// A one-row range is only a label row, so both the database and the criteria need at least
		// one row beneath their labels.
		if (database == null || criteria == null || criteria.getRowSize() == 1 || database.getRowSize() == 1 || field instanceof Throwable) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		int colNumToCompare = -1;
		// A number, date or boolean field is a 1-based column position; a string, null or empty
		// field is looked up as a label in exact mode. Other field types leave colNumToCompare at
		// -1.
		if (!(field instanceof Number) && !(field instanceof Date) && !(field instanceof Boolean)) {
			if ((field instanceof String) || (field == null) || (field instanceof ASTEmptyNode)) {
				colNumToCompare = getFieldColNum(database, field, true);//field given as column label
			}
		} else {
			int fieldN = FunctionUtil.objectToNumber(field).intValue();
			if (fieldN < 1 || fieldN > database.getColSize()) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			// With the database starting at column index 4, field 2 gives 2 + 4 - 1 = 5.
			colNumToCompare = fieldN + database.getStartColIndex() - 1;//field given as column number
		}

		Sheet critSheet = criteria.getSheet();
		int criDataStartColIndex = criteria.getStartColIndex();
		// Scanning is clipped to the sheet's used area on both the criteria and the database side.
		int criDataEndColIndex = Math.min(critSheet.getUsedColumnIndex(), criteria.getEndColIndex());

		int criDataStartRowIndex = criteria.getStartRowIndex();
		int criDataEndRowIndex = Math.min(critSheet.getUsedRowIndex(), criteria.getEndRowIndex());

		Sheet dataSheet = database.getSheet();
		int dbStartRowIndex = database.getStartRowIndex();
		int dbEndRowIndex = Math.min(dataSheet.getUsedRowIndex(), database.getEndRowIndex());

		// fieldRef maps each criteria column to the database column its label names, kept as a
		// column reference. criteriaObjects caches one parsed criterion per criteria value cell,
		// so each is built once and reused for every data row.
		String[] fieldRef = new String[criteria.getColSize()];
		CriteriaObject[][] criteriaObjects = new CriteriaObject[criteria.getRowSize() - 1][criteria.getColSize()];
		Cell critTopLeft = criteria.getTopLeft().getCell();
		// Criteria text is parsed with the locale of the criteria range's top-left cell, or of the
		// formula cell when that cell is empty.
		Locale locale = (critTopLeft != null ? critTopLeft : cell).getFunctionLocale();

		// This stays true only if every criteria label resolves and no criteria value cell is
		// filled. In that case nothing is compared, and the block after the loop takes every data
		// row.
		boolean isColFullyEmpty = true;
		Vector values = new Vector();
		for (int dataRowIndex = dbStartRowIndex + 1; dataRowIndex <= dbEndRowIndex; dataRowIndex++) {
			boolean compleate = false;
			// This loop includes the label row, which only rebuilds fieldRef on each data-row pass
			// and leaves compleate false. The first criteria row that ends with compleate true
			// qualifies the data row.
			for (int criRowInd = criDataStartRowIndex; criRowInd <= criDataEndRowIndex; criRowInd++) {
				compleate = false;
				for (int criColInd = criDataStartColIndex; criColInd <= criDataEndColIndex; criColInd++) {
					// cri[0] is the offset of the value row below the labels and cri[1] the column
					// offset. For example, with criteria starting at row 10 and column 3, the cell
					// at (12, 4) gives {1, 1}.
					int cri[] = {criRowInd - criDataStartRowIndex - 1, criColInd - criDataStartColIndex};
					Cell critCell = critSheet.getReadOnlyCell(criRowInd, criColInd).getCell();
					Object criteriaField = null;
					if (critCell != null) {
						criteriaField = critCell.getValue().getValue();
					}
					if (criRowInd == criDataStartRowIndex) {
						// This is a non-exact lookup, so an empty or unmatched label returns -1
						// instead of throwing; that disables the column and clears
						// isColFullyEmpty.
						int firstRowNum = getFieldColNum(database, criteriaField, false);
						if (firstRowNum >= 0) {
							fieldRef[cri[1]] = CellUtil.getColumnReference(firstRowNum);
						} else {
							fieldRef[cri[1]] = null;
							isColFullyEmpty = false;
						}
						continue;
					}
					// Columns without a matched label and blank criteria cells are skipped, so
					// they place no condition on the data row.
					if (fieldRef[cri[1]] == null) {
						continue;
					}
					if (criteriaField == null) {
						continue;
					}
					CriteriaObject criteriaObject = criteriaObjects[cri[0]][cri[1]];
					if (criteriaObject == null) {
						criteriaObject = new CriteriaObject(criteriaField, locale);
						criteriaObjects[cri[0]][cri[1]] = criteriaObject;
					}
					Cell resultcell = dataSheet.getReadOnlyCell(dataRowIndex, CellUtil.getColumn(fieldRef[cri[1]])).getCell();
					Object toCompare = null;
					if (resultcell != null) {
						toCompare = resultcell.getValue().getValue();
					}
					isColFullyEmpty = false;
					// An empty data cell neither passes nor fails the criterion, and compleate
					// keeps its earlier value. A criteria row whose cells are all skipped leaves
					// compleate false.
					if (toCompare == null) {
						continue;
					}
					// The first failing cell ends the criteria row. Example: 'a*' under Name and
					// 'x' under Code qualify a row with Name 'Anna' and Code 'X1', but not one
					// with Code 'Y1'.
					if (!(compleate = criteriaObject.isMatch(toCompare))) {
						break;
					}
				}
				if (compleate) {
					break;
				}
			}
			if (compleate) {
				// An empty field cell contributes null, which the aggregates receive as it is.
				Cell valueCell = dataSheet.getReadOnlyCell(dataRowIndex, colNumToCompare).getCell();
				values.add(valueCell == null ? null : valueCell.getValue().getValue());
			}
		}

		if (isColFullyEmpty) {
			for (int dataRowInd = dbStartRowIndex + 1; dataRowInd <= dbEndRowIndex; dataRowInd++) {
				Cell valueCell = dataSheet.getReadOnlyCell(dataRowInd, colNumToCompare).getCell();
				values.add(valueCell == null ? null : valueCell.getValue().getValue());
			}
		}

		// Mapping of id to aggregate: 0 is Count, 1 is CountA, 2 is the single match, 3 and 4 are
		// MinMax false and true, 5 is the average, 6 the product and 9 the sum; 7, 8, 10 and 11
		// use Deviation modes 4, 6, 0 and 2.
		switch (id) {
			case 0:
				return Count.count(values);
			case 1:
				return CountA.counta(values);
			case 2:
				// Exactly one qualifying row is required: more than one gives NUM and none gives
				// VALUE. The single value is returned even when it is null.
				if (values.size() > 1) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
				} else if (values.size() < 1) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				} else {
					return values.get(0);
				}
			case 3:
				return new MinMax(false).minmax(values);
			case 4:
				return new MinMax(true).minmax(values);
			case 5:
				// Average divides by the count of numeric values only, matching what Sum adds up.
				return (new Divide()).div(Sum.sum(values, cell.getFunctionLocale()), FunctionUtil.objectToNumber(Count.count(values)).intValue(), cell.getFunctionLocale());
			case 6:
				return Product.product(values, cell.getFunctionLocale());
			case 7:
				return (new Deviation(4)).getDeviation(values, cell.getFunctionLocale());
			case 8:
				return (new Deviation(6)).getDeviation(values, cell.getFunctionLocale());
			case 9:
				return Sum.sum(values, cell.getFunctionLocale());
			case 10:
				return (new Deviation(0)).getDeviation(values, cell.getFunctionLocale());
			case 11:
				return (new Deviation(2)).getDeviation(values, cell.getFunctionLocale());
		}
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
	}

	/**
	 * Scans the label row left to right and returns the absolute column of the first label equal
	 * to field. Strings compare trimmed and case-insensitive; numbers, dates and booleans compare
	 * numerically, and only against a label of the same kind. Mixed kinds, empty labels and error
	 * labels are passed over.
	 */
	private static int getFieldColNum(Range database, Object field, boolean isEqualNeeded) throws EvaluationException {
		if (field instanceof Value) {
			field = ((Value) field).getValue();
		}
		int startCol = database.getStartColIndex();
		int endCol = database.getEndColIndex();
		int row = database.getStartRowIndex();
		// This is tri-state: it stays null until something is seen, becomes true after empty
		// labels or non-exact mismatches, and becomes false after an exact-mode mismatch. Only a
		// final false throws, so non-exact mode always ends in -1 when nothing matches.
		Boolean foundNoMatch = null;
		for (int i = startCol; i <= endCol; i++) {
			Cell cell = database.getSheet().getReadOnlyCell(row, i).getCell();
			Object header = null;
			if (cell != null) {
				header = cell.getValue().getValue();
			}
			if (header == null || (header instanceof Throwable)) {
				foundNoMatch = (foundNoMatch == null) ? true : foundNoMatch;
				continue;
			}
			if (field == null || (field instanceof ASTEmptyNode)) {
				// An empty field takes the first non-empty label in exact mode and gives -1
				// otherwise.
				return !isEqualNeeded ? -1 : i;
			}
			if (header instanceof String && field instanceof String) {//to compare the equality string ,without any conversion
				if (field.toString().trim().equalsIgnoreCase(header.toString().trim())) {
					return i;
				} else {
					foundNoMatch = !isEqualNeeded;
				}
			} else if ((header instanceof Number && field instanceof Number)//to compare the equality of same typed data without conversion
			        || header instanceof Date && field instanceof Date
			        || header instanceof Boolean && field instanceof Boolean) {
				if (FunctionUtil.objectToNumber(field).doubleValue() == FunctionUtil.objectToNumber(header).doubleValue()) {
					return i;
				} else {
					foundNoMatch = !isEqualNeeded;
				}
			}
		}
		if (foundNoMatch != null && !(foundNoMatch)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		return -1;
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
	}

	/**
	 * Literal runs are wrapped with Pattern.quote, '*' becomes '.*' and '?' becomes '.'. For
	 * example, 'a*b?' gives \Qa\E.*\Qb\E. followed by the dot.
	 */
	private static String wildcardToRegex(String text) {
		StringBuilder sb = new StringBuilder();
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '*' || c == '?') {
				if (i > start) {
					sb.append(Pattern.quote(text.substring(start, i)));
				}
				sb.append(c == '*' ? ".*" : ".");
				start = i + 1;
			}
		}
		if (start < text.length()) {
			sb.append(Pattern.quote(text.substring(start)));
		}
		return sb.toString();
	}

	/**
	 * Holds one parsed criteria cell: comparator is a Comparative for an operator criterion or a
	 * case-insensitive Pattern for plain text, and value is the operand used for comparison.
	 */
	private class CriteriaObject {

		Object comparator;
		Object value;

		private CriteriaObject(Object criteria, Locale locale) {
			List<String> comparatorList = ComparatorList();
			String comp = null;
			// A leading operator is stripped from text, while a non-text criterion is always an
			// equality test.
			if (criteria instanceof String) {
				for (String str : comparatorList) {
					if (((String) criteria).startsWith(str)) {
						comp = str;
						break;
					}
				}
				if (comp != null) {
					criteria = criteria.toString().substring(comp.length());
				}
			} else {
				comp = "=";
			}
			if (comp != null) {
				// The code is the reverse list position: '=' gives 6 - 0 - 1 = 5, '<>' gives 4,
				// '>=' 3, '<=' 2, '>' 1 and '<' 0.
				comparator = new Comparative(comparatorList.size() - comparatorList.indexOf(comp) - 1);
			} else {
				//regex
				if (criteria.toString().contains("*")) {
					// When the text contains '*', the pattern must match the whole data text.
					comparator = Pattern.compile("(?i)(" + wildcardToRegex(criteria.toString()) + ")");
				} else {
					// Without '*', '.*' is appended so the text acts as a prefix; for example,
					// 'ab' or 'a?' matches 'Abc'.
					comparator = Pattern.compile("(?i)(" + wildcardToRegex(criteria.toString()) + ".*)");
				}
			}
			value = criteria;
			if (criteria instanceof String) {
				// Text operands are parsed with the criteria locale, so '>=10' compares against
				// whatever Value.getInstance yields for '10' rather than against raw text.
				value = Value.getInstance(criteria.toString(), locale).getValue();
			}
		}

		boolean isMatch(Object obj) {
			try {
				if (comparator instanceof Comparative) {
					// A comparison that throws counts as no match instead of failing the function,
					// and a pattern must match the data value's full text.
					return ((Comparative) comparator).compare(obj, value);
				} else {
					return ((Pattern) comparator).matcher(obj.toString()).matches();
				}
			} catch (EvaluationException ex) {
			}
			return false;
		}
	}
}
