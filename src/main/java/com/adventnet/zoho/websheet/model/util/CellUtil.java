/*
 * Converts between spreadsheet reference text and zero-based row and column indices, bounded at
 * 256 columns (0–255) and 65536 rows (0–65535), and turns formula parse-tree cell and range nodes
 * back into A1 or R1C1 text. The text parsers find where the column letters end with
 * getNumberIndex and split sheet prefixes at a '.'. The range writer works in three steps:
 * getRangeNodeProperties walks a range node and fills parallel RowRef and ColRef lists,
 * getRangeString sorts those lists and pairs their entries, and getCellReferenceForFormula sends
 * each corner to the A1 or the R1C1 writer. The remaining helpers build the bounding Range of a
 * range node, find the numeric run next to a cell, test for checkboxes and gather format
 * properties into a map keyed by numeric codes.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import com.zoho.sheet.util.ClientUtils;
import com.zoho.sheet.util.ClientUtils.FormatProps;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import static com.adventnet.zoho.websheet.model.Cell.Type.CURRENCY;
import static com.adventnet.zoho.websheet.model.Cell.Type.FLOAT;
import static com.adventnet.zoho.websheet.model.Cell.Type.FRACTION;
import static com.adventnet.zoho.websheet.model.Cell.Type.PERCENTAGE;

public class CellUtil {
	public static final Logger LOGGER = Logger.getLogger(CellUtil.class.getName());

	/**
	 * Sheet names that start with a letter or underscore and go on with word characters only are
	 * written bare; getSheetNameEnclosed wraps every other name in apostrophes.
	 */
	static final Pattern UNENCLOSED_SHEETNAME_REGEX_PATTERN = Pattern.compile("^[a-zA-Z_][\\w]*$");

	public static int getColumn(String ref) {
		return getColumn(ref, false);
	}

	/**
	 * Reads the column letters as bijective base 26, so A=0, Z=25 and AA=26. For "AB12": A gives
	 * 0, then (0+1)*26 + 1 = 27. Lowercase letters work because the letters are read from the
	 * uppercased copy. Any malformed text ends in StringIndexOutOfBoundsException and returns -1.
	 * A column past 255 is clamped to 255 when notIgnore is true and returns -1 otherwise.
	 */
	public static int getColumn(String ref, boolean notIgnore) {
		int idx;
		try {
			int upper;
			final String reference;
			int col;
			int i;

			upper = getNumberIndex(ref);
			reference = ref.toUpperCase();
			col = 0;
			// The letters start just after the last '.', so "Sheet1.B3" is read from 'B'.
			i = ref.lastIndexOf('.') + 1;
			if (ref.charAt(i) == '$') { // ignore absolute col
												// indicator
				++i;
			}
			// upper is the index of the first digit; stepping back over a '$' keeps "B$3" from
			// reading '$' as a letter.
			if (ref.charAt(upper - 1) == '$') { // ignore absolute row
												// indicator
				--upper;
			}
			// With no letters between the prefix and the digits (as in "$3"), the method returns
			// -1 through the catch.
			if (i >= upper) {
				throw new StringIndexOutOfBoundsException();
			}
			idx = i;
			for (; i < upper; ++i) {
				final char c;

				// Each letter after the first shifts the total one base-26 place up and adds one,
				// which is what makes "AA" come after "Z" rather than equal "A".
				if (i != idx) {
					col++;
					col *= 26;
				}
				c = reference.charAt(i);
				if ((c < 'A') || (c > 'Z')) {
					throw new StringIndexOutOfBoundsException();
				}
				col += c - 'A';
			}

			if (col > 255) {
				if (notIgnore) {
					return 255;
				} else {
					return -1;
				}
			} else {
				return col;
			}
		} catch (StringIndexOutOfBoundsException e) {
			return -1;
		}
	}

	public static int getRow(String ref) {
		return getRow(ref, false);
	}

	/**
	 * Parses everything from the first digit on as a one-based row and subtracts 1, so "B$3" gives
	 * 2. With no digits the substring is empty and parseInt fails, returning -1. "A0" also gives
	 * -1. Past 65535 the result is clamped to 65535 or becomes -1, as in getColumn.
	 */
	public static int getRow(String ref, boolean notIgnore) {
		final int row;

		try {
			row = Integer.parseInt(ref.substring(getNumberIndex(ref))) - 1;
		} catch (NumberFormatException e) {
			return -1;
		}
		if (row > 65535) {
			if (notIgnore) {
				return 65535;
			} else {
				return -1;
			}
		} else {
			return row;
		}
	}

	/**
	 * Parses an R1C1 reference into a Ref. "R[2]C3" gives a relative row offset of 2 and an
	 * absolute column index of 2, and "RC" gives relative offsets of 0 for both. "R5" sets only
	 * the row (absolute 4) and leaves colRef null, and "C1" sets only the column. Input is
	 * uppercased first, so "r1c1" is accepted.
	 */
	public static Ref getRefFromR1C1ReferenceString(final String rangeString) throws EvaluationException {
		// R, C
		// R1C1, R1C, RC1, R1 , C1
		// case insensitive

		String sheetName = null;
		RowRef rowRef = null;
		ColRef colRef = null;

		String refString = rangeString;

		if (refString.contains(".")) {
			// The sheet part ends at the first '.'. Its '$' and apostrophes are removed, but
			// doubled apostrophes are not unescaped.
			sheetName = rangeString.substring(0, rangeString.indexOf(".")).replaceAll("\\$", "").replaceAll("'", "");
		}

		// Without a '.', indexOf returns -1 and the whole string is kept.
		refString = refString.substring(refString.indexOf(".") + 1).toUpperCase();

		boolean validity = true;
		int firstR = refString.indexOf('R');
		int firstC = refString.indexOf('C');

		if (firstR == -1 && firstC == -1) { // only sheet name
			validity = false;
		}
		// 'R' may appear only at position 0, and 'C' may not come before it. So "CR" and "XR1" are
		// rejected, while a text with 'C' alone is allowed.
		if ((firstC != -1 && firstC < firstR) || firstR > 0 ) {
			validity = false;
		}

		if (validity) {
			try {
				if (firstR != -1) {
					LinearRef rowRefFromIndexString = getLinearRefFromRefIndexString(
							refString.substring(firstR + 1, firstC == -1 ? refString.length() : firstC));
					rowRef = new RowRef(rowRefFromIndexString.getIndex(), rowRefFromIndexString.isRelative());
				}
				if (firstC != -1) {
					LinearRef colRefFromIndexString = getLinearRefFromRefIndexString(refString.substring(firstC + 1));
					colRef = new ColRef(colRefFromIndexString.getIndex(), colRefFromIndexString.isRelative());
				}
				
			} catch (NumberFormatException e) {
				validity = false;
			}
		}

		if (!validity) {
			
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		return new Ref(sheetName, rowRef, colRef);
	}

	/**
	 * "[n]" is a relative offset and stays as written, so "[-1]" gives -1. An empty string, or
	 * "[]", is a relative offset of 0. A plain number is absolute and one-based, so "3" becomes
	 * index 2.
	 */
	private static LinearRef getLinearRefFromRefIndexString(String refIndexString) throws NumberFormatException {
		boolean isRelative = true;
		int rowIndex = -1;

		if (refIndexString.startsWith("[") && refIndexString.endsWith("]")) {
			refIndexString = refIndexString.substring(1, refIndexString.length() - 1);
		} else {
			isRelative = "".equals(refIndexString);
		}

		rowIndex = "".equals(refIndexString) ? 0 : Integer.parseInt(refIndexString);
		rowIndex -= isRelative ? 0 : 1;
		return new LinearRef(rowIndex, isRelative);
	}

	/**
	 * Pairs an index with a relative flag. R1C1 parsing stores an offset from the current cell
	 * when the flag is set, while getRangeNodeProperties always stores a resolved position, so
	 * what the index means depends on who built the object.
	 */
	public static class LinearRef {
		private int index;
		private boolean isRelative;

		public LinearRef(int index, boolean isRelative) {
			super();
			this.index = index;
			this.isRelative = isRelative;
		}

		public int getIndex() {
			return index;
		}

		public boolean isRelative() {
			return isRelative;
		}
	}

	public static class RowRef extends LinearRef {
		public RowRef(int index, boolean isRelative) {
			super(index, isRelative);
		}

		public int getRowI() {
			return super.getIndex();
		}

		public boolean isRowR() {
			return super.isRelative();
		}
	}

	public static class ColRef extends LinearRef {
		public ColRef(int index, boolean isRelative) {
			super(index, isRelative);
		}

		public int getColI() {
			return super.getIndex();
		}

		public boolean isColR() {
			return super.isRelative();
		}
	}

	/**
	 * Either part may be null when the R1C1 text named only a row or only a column. sheetName is
	 * null for unqualified text.
	 */
	public static class Ref {
		private RowRef rowRef;
		private ColRef colRef;
		private String sheetName;

		public Ref(String sheetName, RowRef rowValue, ColRef colValue) {
			this.sheetName = sheetName;
			this.rowRef = rowValue;
			this.colRef = colValue;
		}

		public String getSheetName() {
			return sheetName;
		}

		public RowRef getRowRef() {
			return rowRef;
		}

		public ColRef getColRef() {
			return colRef;
		}
	}

	/**
	 * Returns {sheetName, ref}. For "'My Sheet'.$A$1:B2" this gives "My Sheet" and "A1:B2". Each
	 * ':'-separated part may carry its own sheet prefix up to its last '.', and any prefixes given
	 * must name the same sheet. The sheet entry is null when no part names a sheet.
	 */
	public static String[] getSheetNameAndRef(String rangeString) throws SheetEngineException {

		try {

			if (rangeString == null) {
				throw new SheetEngineException("rangeString cannot be null");
			}

			String sheetName = null;

			String[] refs = rangeString.split(":");

			int refCount = refs.length;
			String refString = null;

			// Matches a name only when every run of apostrophes inside it has even length, so
			// "a''b" passes and "a'b" does not.
			final Pattern APOSTROPHE_REGEX_PATTERN = Pattern.compile("(([']{2})*[^']*)*");

			for (int i = 0; i < refCount; i++) {

				String ref = refs[i];

				String refStringSb;
				if (refString == null) {
					refStringSb = "";
				} else {
					refStringSb = refString + ":";
				}

				int sheetNameRefSeperator = ref.lastIndexOf(".");

				if (sheetNameRefSeperator != -1) {

					String sheetNameBeforeTrim = ref.substring(0, sheetNameRefSeperator);
					String refSheetName = sheetNameBeforeTrim.trim();
					// A leading '$' marks an absolute sheet reference and is dropped before the
					// quotes are checked.
					if (refSheetName.startsWith("$")) {
						refSheetName = refSheetName.replaceFirst("[$]", "").trim(); // for
																				// absolute
																				// sheetname
																				// reference
					}

					final int lengthOfSheetName = refSheetName.length();

					if (lengthOfSheetName > 1 && refSheetName.startsWith("'") && refSheetName.endsWith("'")) {

						refSheetName = refSheetName.substring(1, lengthOfSheetName - 1);

						if (!APOSTROPHE_REGEX_PATTERN.matcher(refSheetName).matches()) {
							throw new SheetEngineException("Cannot create range from rangeString >>> " + rangeString);
						}
					} else if (refSheetName.matches("[A-Za-z0-9_ ]*")) {
						// ok
					} else {
						throw new SheetEngineException(
								"SheetName should be enclosed with apostrophe " + rangeString);
					}

					// Doubled apostrophes inside a quoted name stand for one apostrophe.
					refSheetName = refSheetName.replace("''", "'");

					// An empty prefix, as in ".A1", leaves the sheet name as set by earlier parts.
					if (!refSheetName.isEmpty()) {
						if (sheetName != null) {
							if (!sheetName.equals(refSheetName)) {
								throw new SheetEngineException(
										"Expecting Same Sheet-Name in Reference " + rangeString);
							}
						} else {
							sheetName = refSheetName;
						}
					}

					refString = refStringSb + refs[i].substring(sheetNameRefSeperator + 1);
				} else {
					refString = refStringSb + ref;
				}
			}

			// Absolute markers and spaces are removed from the joined reference, so callers get
			// bare A1 text.
			refString = refString.replaceAll("[$ ]", "");

			return new String[] { sheetName, refString };
		} catch(SheetEngineException e1) {
			throw e1;
		} catch (Exception e) {
			throw new SheetEngineException("Cannot create range from rangeString >>> " + rangeString, e);
		}
	}

	/**
	 * Takes the column first: (1, 2) gives "B3".
	 */
	public static String getCellReference(int colIndex, int rowIndex) {
		return getColumnReference(colIndex) + String.valueOf(rowIndex + 1);
	}

	public static String getCellReference(Sheet sheet, int rowIndex, int colIndex, boolean isSheetRelative, boolean isRowRelative, boolean isColRelative) {
		return getCellReference(sheet.getName(), rowIndex, colIndex, isSheetRelative, isRowRelative, isColRelative);
	}

	/**
	 * The sheet prefix is written only when isSheetRelative is true. Apostrophes in the name are
	 * doubled before enclosing, and such names never match the bare pattern, so they are always
	 * quoted.
	 */
	public static String getCellReference(String sheetName, int rowIndex, int colIndex, boolean isSheetRelative, boolean isRowRelative, boolean isColRelative) {
		StringBuilder cellRef = new StringBuilder();
		if (isSheetRelative) {
			cellRef.append("$").append(getSheetNameEnclosed(sheetName.replace("'", "''"))).append(".");
		}
		cellRef.append(getCellReference(rowIndex, colIndex, isRowRelative, isColRelative));
		return cellRef.toString();
	}

	/**
	 * Here a true flag writes the '$' prefix for that part. An index of -1 leaves its part out, so
	 * (-1, 3, …) gives "D" alone.
	 */
	public static String getCellReference(int rowIndex, int colIndex, boolean isRowRelative, boolean isColRelative) {
		final StringBuilder ref;

		ref = new StringBuilder();
		if (colIndex != -1) {
			if (isColRelative) {
				ref.append("$");
			}
			ref.append(getColumnReference(colIndex));
		}
		if (rowIndex != -1) {
			if (isRowRelative) {
				ref.append("$");
			}
			ref.append(rowIndex + 1);
		}
		return ref.toString();
	}

	/**
	 * Convert integer to base-26
	 *
	 * @return Column reference for respective colIndex
	 */
	public static String getColumnReference(int colIndex) {

		// Example 255: 255/26 = 9 remainder 21 gives 'V'. The remainder becomes 9-1 = 8, giving
		// 'I', and reversing yields "IV".
		int multiple = colIndex / 26; // calculate number of 26
		int remainder = colIndex % 26; // take remainder i.e 0-25 will come
										// here
		int charVal = 0;
		StringBuilder sb = new StringBuilder();
		StringBuilder revSb = new StringBuilder();
		/* Append character for each multiple of 26 */
		while (multiple != 0) {
			charVal = remainder;
			charVal += 0x41; // add value of 'A' to it which is 0x41 so number
								// is converted to char value
			sb.append((char) charVal);
			// The minus one is what makes the letters bijective: a leading 'A' counts as 1, not 0.
			remainder = (multiple % 26) - 1; // calculate thereminder which is
												// multiple of 26 and subtract
												// by 1 // as current value
												// will be taken as one and
												// rest would be divided by 26
			multiple /= 26;
		}
		charVal = remainder;
		charVal += 0x41; // add value of 'A' to it which is 0x41 so number is
							// converted to char value
		sb.append((char) charVal);
		// Letters are collected least significant first, so the builder is reversed.
		for (int i = sb.length() - 1; i >= 0; i--) {
			revSb.append(sb.charAt(i));
		}
		return revSb.toString();
	}

	/**
	 * Convert integer to base-26 column reference, or the REF error string for
	 * a negative index
	 *
	 * @param index
	 *            column index
	 * @return Column reference for respective index
	 */
	public static String getColumnReferenceForFormula(int index) {
		if (index < 0) {
			return getErrorString(Error.REF);
		}
		return getColumnReference(index);
	}

	/**
	 * A negative index gives the REF error text; otherwise the one-based row number.
	 */
	public static String getRowReferenceForFormula(int rowIndex) {
		if (rowIndex < 0) {
			return getErrorString(Error.REF);
		}
		return String.valueOf(rowIndex + 1);
	}

	/**
	 * A column is relative unless a '$' comes right after the sheet separator.
	 */
	public static boolean isColumnRelative(String cellRef) {
		return cellRef.charAt(cellRef.lastIndexOf('.') + 1) =='$' ? false : true;
	}

	public static boolean isRowRelative(String cellRef) {
		// A row is relative unless a '$' comes right before the first digit, so "$B$3" is absolute
		// in both parts.
		return cellRef.charAt(getNumberIndex(cellRef) - 1) == '$' ? false : true;
	}

	/**
	 * Scans from just past the last '.' so that digits in a sheet name such as "Sheet1" are
	 * skipped. Returns the string length when there are no digits: for "Sheet1.B3" the scan starts
	 * at 7 and returns 8.
	 */
	public static int getNumberIndex(String cellRef) {
		int i;
		boolean matched = false;
		i = cellRef.lastIndexOf('.') + 1;
		while ((!matched) && (i < cellRef.length())) {
			final char c;

			c = cellRef.charAt(i);
			if ((c<'0')||(c>'9')) {
				i++;
			} else {
				matched = true;
			}
		}
		return i;
	}

	public static boolean isCellRangeBound(String input) {

		// getRow and getColumn already return -1 past the bounds or on bad text, so only parseable
		// in-bound references pass these checks.
		int row = getRow(input);
		if (row > 65535 || row < 0)
			return false;
		int col = getColumn(input);
		if (col > 255 || col < 0)
			return false;
		return true;
	}

	public static String getErrorString(Error error) {
		// A null error falls back to UNKNOWN_ERROR, so callers always get a string.
		Error localError = error == null ? Error.UNKNOWN_ERROR : error;
		return localError.getErrorString();
	}

	public static CellReference getCellRefFromVarNode(ASTVarNode varNode, Sheet sheet, int rowIndex, int colIndex) throws EvaluationException {
		Variable var = varNode.getVar();

		// Only a non-constant variable that is not a named expression in the workbook is resolved
		// as a cell. Constants and named expressions fall through to the REF error.
		if (!var.isConstant()) { 
			String name = var.getName();
			if (sheet.getWorkbook().getNamedExpression(name) == null) {
				return varNode.getVarCellRef(sheet, rowIndex, colIndex);
			}
		}
		LOGGER.log(Level.INFO, "Cell reference is beyond sheet size");
		throw new EvaluationException(getErrorString(Error.REF));
	}

	public static boolean isCellReferenceNode(Node node) {
		boolean isCellReferenceNode = (node instanceof ASTVarNode);
		// A variable node counts as a cell reference only if both index lookups, taken against a
		// base of 0, complete without EvaluationException.
		if (isCellReferenceNode) {
			try {
				((ASTVarNode) node).getVarRowIndex(0);
				((ASTVarNode) node).getVarColIndex(0);
			} catch (EvaluationException e) {
				isCellReferenceNode = false;
			}
		}
		return isCellReferenceNode;
	}

	public static boolean isRangeReferenceNode(Node node) {
		// strictly checking we want range node with two children of cell reference type
		if ((node instanceof ASTRangeNode) && ((ASTRangeNode) node).jjtGetNumChildren() == 2) {
			if (isCellReferenceNode(((ASTRangeNode) node).jjtGetChild(0)) && isCellReferenceNode(((ASTRangeNode) node).jjtGetChild(1))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static ZArray getArray(ASTArrayNode arrayNode) throws EvaluationException {
		int rowDimension = arrayNode.getRowDimension();
		int colDimension = arrayNode.getColDimension();
		List valueList = arrayNode.getArray();

		return new ZArray(valueList, rowDimension, colDimension);
	}

    /**
     * Gathers the row and column indices of every variable leaf, including those in nested ranges,
     * sorts them and uses the first and last as the bounding box. "B5:D2" gives rows [4,1], sorted
     * to [1,4], and columns [1,3], so rows 1–4 and columns 1–3. Unqualified references use pSheet.
     */
    public static Range getRange(ASTRangeNode node, Sheet pSheet, int rowIndex, int colIndex) throws EvaluationException {
        List<Integer> rowList = new ArrayList<Integer>();
        List<Integer> colList = new ArrayList<Integer>();
        
        Sheet sheet = getRangeIndices( node, pSheet, rowIndex, colIndex, rowList, colList);
        
        Collections.sort(rowList);
        Collections.sort(colList);
        Range rangeRef;
        rangeRef = new Range(sheet!=null?sheet:pSheet, rowList.get(0), colList.get(0), rowList.get(rowList.size() - 1), colList.get(colList.size() - 1));
        // The Range already stored on the sheet under the same simple address is returned when
        // there is one, so callers share that instance.
        Range rangeInBook = rangeRef.getSheet().getRanges().get(rangeRef.getSimpleRangeAddress());
        return rangeInBook != null ? rangeInBook : rangeRef;
    }
        
    /**
     * Needs exactly two children, and each child either adds one row and one column index or
     * recurses, so the lists getRange reads are never empty. Children flagged sheet-relative name
     * no sheet. Two named sheets that are different objects raise the NAME error.
     */
    private static Sheet getRangeIndices (ASTRangeNode rangeNode, Sheet pSheet, int rowIndex, int colIndex, List<Integer> rowList, List<Integer> colList) throws EvaluationException {
        int count = rangeNode.jjtGetNumChildren();
        
        if (count != 2) {
            // should not reach here
            throw new EvaluationException(getErrorString(Error.NAME));
        }
        
        Sheet refSheet = null;
        
        for (int child = 0; child < count; child++) {
            Node node = rangeNode.jjtGetChild(child);
            Sheet sheet = null;
            if (node instanceof ASTVarNode) {
                ASTVarNode varNode = (ASTVarNode) node;
                if (!varNode.isSheetRelative()) {
                    sheet = varNode.getVarSheet(pSheet);
                }
                rowList.add(varNode.getVarRowIndex(rowIndex));
                colList.add(varNode.getVarColIndex(colIndex));
            }
            else if (node instanceof ASTRangeNode) {
                sheet = getRangeIndices((ASTRangeNode) node, pSheet, rowIndex, colIndex, rowList, colList);
            }
            else {
                // should not reach here
                throw new EvaluationException(getErrorString(Error.VALUE));
            }
            if(sheet != null) {
                if(refSheet == null) {
                    refSheet = sheet;
                }
                else if(refSheet != sheet) {
                    LOGGER.log(Level.INFO, "Exception as start and end node of range has different sheet names.");
                    throw new EvaluationException(getErrorString(Error.NAME));
                }
            }
        }
        return refSheet;
    }

	public static String getRangeString (ASTRangeNode starTATStartLink, Sheet currentSheet, int currentRowIndex, int currentColIndex, boolean isAbsolute, boolean isR1C1) {

	    // Ranges marked invalid are rebuilt as text from the node names rather than from resolved
	    // indices.
	    if (!starTATStartLink.isRangeValid()) {
	        return getInvalidRangeString(starTATStartLink);
	    }

	    List<RowRef> rowRefList = new ArrayList<RowRef>();
	    List<ColRef> colRefList = new ArrayList<ColRef>();

	    return getRangeString( getRangeNodeProperties( starTATStartLink, currentSheet, currentRowIndex, currentColIndex, rowRefList, colRefList),
	            rowRefList, colRefList, isAbsolute, isR1C1, currentRowIndex, currentColIndex);
	}

	/**
	 * Variable nodes give their name, constants give their text up to the first '.' (a value
	 * printing as 5.0 gives "5"), and range nodes join their children with ':'. Any other node
	 * adds nothing.
	 */
	public static String getInvalidRangeString(Node node) {
		StringBuilder rangeStringBuilder = new StringBuilder();
		if (node instanceof ASTVarNode) {
			rangeStringBuilder.append( ( (ASTVarNode) node).getName());
		}
		else if (node instanceof ASTConstant) {
			String constValue = ( (ASTConstant) node).getValue().toString();
			rangeStringBuilder.append( (constValue.substring(0, constValue.indexOf("."))));
		}
		else if (node instanceof ASTRangeNode) {
			for (int child = 0; child < node.jjtGetNumChildren(); child++) {
				if (child > 0) {
					rangeStringBuilder.append(":");
				}
				rangeStringBuilder.append(getInvalidRangeString(node.jjtGetChild(child)));
			}
		}
		return rangeStringBuilder.toString();
	}

	/**
	 * Walks the children depth first and adds one RowRef and one ColRef per variable node, in tree
	 * order. The sheet name comes from the first variable node that yields one. A lookup failing
	 * with the REF error makes the sheet name that error text, and other failures leave it null.
	 */
	private static String getRangeNodeProperties (ASTRangeNode rangeNode, Sheet currentSheet, int currentRowIndex, int currentColIndex, List<RowRef> rowRefList, List<ColRef> colRefList) {

		String sheetName = null;

		for (int child = 0; child < rangeNode.jjtGetNumChildren(); child++) {
			Node childNode = rangeNode.jjtGetChild(child);

			if (childNode instanceof ASTVarNode) {

				ASTVarNode varChild = (ASTVarNode) childNode;
				if (sheetName == null) {
					try {
						sheetName = varChild.isSheetRelative() ? null : varChild.getVarSheetName(currentSheet);
					}
					catch (EvaluationException e) {

						if (getErrorString(Error.REF).equals(e.getMessage())) {
							sheetName = getErrorString(Error.REF);

						}
					}
				}

				boolean isRowRelative = varChild.isRowRelative(), isColRelative = varChild.isColRelative();

				int rowN = -1, colN = -1;

				// An index that cannot be resolved stays -1, and getA1CellReferenceForFormula
				// later prints the REF error for it.
				try {
					rowN = varChild.getVarRowIndexIgnoringBound(currentRowIndex);
				}
				catch (EvaluationException e) {
				}
				try {
					colN = varChild.getVarColIndexIgnoringBound(currentColIndex);
				}
				catch (EvaluationException e) {
				}

				rowRefList.add(new RowRef(rowN, isRowRelative));
				colRefList.add(new ColRef(colN, isColRelative));
			}
			else if (childNode instanceof ASTRangeNode) {
				getRangeNodeProperties( (ASTRangeNode) childNode, currentSheet, currentRowIndex, currentColIndex, rowRefList, colRefList);
			}
		}
		return sheetName;
	}

	/**
	 * Ascending by column index; the relative flag plays no part in the order.
	 */
	private static class ColRefComparator implements Comparator<ColRef> {
		@Override
		public int compare(ColRef o1, ColRef o2) {
			int o1ColN = o1.getColI();
			int o2ColN = o2.getColI();
			return o1ColN > o2ColN ? 1 : (o1ColN < o2ColN ? -1 : 0);
		}
	}
	
	private static class RowRefComparator implements Comparator<RowRef> {
		@Override
		public int compare(RowRef o1, RowRef o2) {
			int o1RowN = o1.getRowI();
			int o2RowN = o2.getRowI();
			return o1RowN > o2RowN ? 1 : (o1RowN < o2RowN ? -1 : 0);
		}
	}

	/**
	 * Rows and columns are sorted separately, so each corner is normalized and every relative flag
	 * stays with its own index. "C$5:$A2" has rows [4 abs, 1 rel] and columns [2 rel, 0 abs].
	 * After sorting, the A1 text is "$A2:C$5".
	 */
	private static String getRangeString(String sheetName, List<RowRef> rowRefList, List<ColRef> colRefList, boolean isAbsolute, boolean isR1C1, int currentRowIndex, int currentColIndex) {
		Collections.sort(colRefList, new ColRefComparator());
		Collections.sort(rowRefList, new RowRefComparator());

		int startRowN = rowRefList.get(0).getRowI(), lastIndex = rowRefList.size(), endRowN = rowRefList.get(lastIndex - 1).getRowI();

		// Rows spanning 0..65535 mean whole columns. Full columns are checked only when the rows
		// are not full.
		boolean isFullRows = startRowN == 0 && endRowN == 65535, isFullColumns = false;

		if (!isFullRows) {
			int startColN = colRefList.get(0).getColI(), endColN = colRefList.get(colRefList.size() - 1).getColI();
			isFullColumns = startColN == 0 && endColN == 255;
		}

		// In absolute mode the spanning part is kept and its last index is rewritten: row 65535
		// becomes (1<<20)-1 = 1048575 and column 255 becomes (1<<10)-1 = 1023. Otherwise the
		// spanning part is hidden, so full-row A1:B65536 is written "A:B".
		boolean isMaxRowVisible = isAbsolute && isFullColumns, isMaxColumnVisible = isAbsolute && isFullRows,
				isColumnHeadingHidden = !isAbsolute && isFullColumns, isRowHeadingHidden = !isAbsolute && isFullRows;

		StringBuilder rangeString = new StringBuilder();

		if (sheetName != null) {

			if (isAbsolute) {
				rangeString.append("$");
			}
			rangeString.append(getSheetNameEnclosed(sheetName)).append(".");
		}

		// Sorted entries are taken in pairs (0,1), (2,3) and so on. With an odd count the last
		// entry is written alone.
		for (int i = 0; i < rowRefList.size();   i += 2) {
			if (i > 0) {
				rangeString.append(":");
			}

			int startRowIndex = rowRefList.get(i).getRowI();
			startRowIndex = (isMaxRowVisible && startRowIndex == 65535) ? ( (1 << 20) - 1) : startRowIndex;
			int startColIndex = colRefList.get(i).getColI();
			startColIndex = (isMaxColumnVisible && startColIndex == 255) ? ( (1 << 10) - 1) : startColIndex;

			boolean isStartRowRelative = rowRefList.get(i).isRowR();
			boolean isStartColumnRelative = colRefList.get(i).isColR();

			boolean isEndRowRelative = isStartRowRelative;
			boolean isEndColumnRelative = isStartColumnRelative;

			int endRowIndex = -1 ;
			int endColIndex = -1;

			if (i + 1 < rowRefList.size()) {
				
				endRowIndex = rowRefList.get(i + 1).getRowI();
				endRowIndex = (isMaxRowVisible && endRowIndex == 65535) ? ((1 << 20) - 1) : endRowIndex;
				endColIndex = colRefList.get(i + 1).getColI();
				endColIndex = (isMaxColumnVisible && endColIndex == 255) ? ((1 << 10) - 1) : endColIndex;
	
				isEndRowRelative = rowRefList.get(i + 1).isRowR();
				isEndColumnRelative = colRefList.get(i + 1).isColR();
				
				// Mixed flags across a pair turn heading hiding off, and the shared variables keep
				// it off for every later pair as well.
				if (isStartRowRelative != isEndRowRelative || isStartColumnRelative != isEndColumnRelative) {
					isColumnHeadingHidden = isRowHeadingHidden = false;
				}
			} 

			String startB1C1 = getCellReferenceForFormula(startRowIndex, startColIndex, currentRowIndex, currentColIndex,  
					isColumnHeadingHidden, isRowHeadingHidden, isStartRowRelative, isStartColumnRelative, isR1C1, isAbsolute);
			if (i + 1 < rowRefList.size()) {

				String endB1C1  = getCellReferenceForFormula(endRowIndex, endColIndex, currentRowIndex, currentColIndex , 
						isColumnHeadingHidden, isRowHeadingHidden, isEndRowRelative, isEndColumnRelative,isR1C1, isAbsolute);

				rangeString.append(startB1C1);
				// In R1C1, a hidden heading with identical start and end collapses to a single
				// part, for example "C2" instead of "C2:C2". A1 always writes both parts, as in
				// "A:A".
				if (!isR1C1 || !((isColumnHeadingHidden || isRowHeadingHidden) && startB1C1.equals(endB1C1))) {

					rangeString.append(":");
					rangeString.append(endB1C1);
				}
			}
			else {
				rangeString.append(getCellReferenceForFormula(startRowIndex, startColIndex, currentRowIndex, currentColIndex, isColumnHeadingHidden, isRowHeadingHidden, isStartRowRelative, isStartColumnRelative, isR1C1, isAbsolute));
			}
		}

		return rangeString.toString();
	}

	/**
	 * R1C1 works with offsets for relative parts: row 7 seen from current row 4 gives offset 3,
	 * written "[3]". The A1 writer receives the indices unchanged.
	 */
	private static String getCellReferenceForFormula(int rowIndex, int colIndex, int currentRowIndex, int currentColIndex,  boolean isColumnHeadingHidden, boolean isRowHeadingHidden, boolean isRowRelative, boolean isColumnRelative, boolean isR1C1, boolean isAbsolute) {

		if (isR1C1) {
			return getR1C1CellReferenceForFormula( isRowRelative?(rowIndex - currentRowIndex):rowIndex, isColumnRelative?( colIndex - currentColIndex):colIndex, isColumnHeadingHidden, isRowHeadingHidden, isRowRelative, isColumnRelative, isAbsolute);
		}
		else {
			return getA1CellReferenceForFormula(rowIndex, colIndex, isColumnHeadingHidden, isRowHeadingHidden, isRowRelative, isColumnRelative);
		}
	}

	/**
	 * The node is cast to ASTVarNode without a check, so only variable nodes may be passed. A
	 * sheet lookup that fails writes the REF error in place of the name and keeps the '.'.
	 */
	public static String getCellReferenceForFormula(Node starTATStartLinkNode, int currentRowIndex, int currentColIndex, Sheet currentSheet, boolean isR1C1, boolean isAbsolute) {

		StringBuilder cellString = new StringBuilder();

		ASTVarNode varNode = (ASTVarNode) starTATStartLinkNode;
		if (!varNode.isVariableValid()) {
			return getInvalidRangeString(starTATStartLinkNode);
		}
		boolean isRowRelative = varNode.isRowRelative(), isColumnRelative = varNode.isColRelative();

		if (!varNode.isSheetRelative()) {
			try {
				if (isAbsolute) {
					cellString.append("$");
				}
				cellString.append(getSheetNameEnclosed(varNode.getVarSheetName(currentSheet)));
			}
			catch (EvaluationException e) {

				cellString.append(getErrorString(Error.REF));
			}
			cellString.append(".");
		}

		// In R1C1 mode the row and column values are taken from the node as stored, with no offset
		// against the current cell, and the headings are never hidden.
		if (isR1C1) {
			Ref r1C1Ref = new Ref(null, new RowRef(varNode.getRowValue(), isRowRelative), new ColRef(varNode.getColValue(), isColumnRelative));
			cellString.append(getR1C1CellReferenceForFormula(r1C1Ref.getRowRef().getRowI(), r1C1Ref.getColRef().getColI(), false, false, isRowRelative, isColumnRelative, isAbsolute));
		}
		else {
			// Unresolved indices stay -1 and come out as the REF error.
			int varRowIndex = -1, varColIndex = -1;
			try {
				varRowIndex = varNode.getVarRowIndex(currentRowIndex);
			}
			catch (EvaluationException e) {
			}
			try {
				varColIndex = varNode.getVarColIndex(currentColIndex);
			}
			catch (EvaluationException e) {
			}

			cellString.append(getA1CellReferenceForFormula(varRowIndex, varColIndex , false, false, isRowRelative, isColumnRelative));
		}
		return cellString.toString();
	}
	
	/**
	 * A relative offset of 0 is left out unless isAbsolute is set, so the same row is plain "R" in
	 * one mode and "R[0]" in the other. Other offsets are bracketed, such as "[-2]". Absolute
	 * indices are one-based, so index 4 gives "5".
	 */
	private static String getR1C1RefString(int n, boolean isRelative, boolean isAbsolute) {
		StringBuilder sb = new StringBuilder();
		if (isRelative) {

			if (n != 0 || isAbsolute) {
				sb.append("[");
				sb.append(n);
				sb.append("]");
			}
		} else {
			sb.append(n + 1);
		}

		return sb.toString();
	}

	/**
	 * The '$' prefix is added when a part is not relative, which is the opposite of the public
	 * four-flag getCellReference. Indices outside 0..255 or 0..65535 print the REF error text for
	 * that part only.
	 */
	private static String getA1CellReferenceForFormula(int rowIndex, int colIndex, boolean isColumnHeadingHidden, boolean isRowHeadingHidden, boolean isRowRelative, boolean isColumnRelative) {
		StringBuilder cellString = new StringBuilder();
		if (!isColumnHeadingHidden) {
			if (isColumnRangeBound(colIndex)) {
				if (!isColumnRelative) {
					cellString.append("$");
				}
				cellString.append(getColumnReferenceForFormula(colIndex));
			} else {
				cellString.append(getErrorString(Error.REF));
			}
		}

		if (!isRowHeadingHidden) {
			if (isRowRangeBound(rowIndex)) {
				if (!isRowRelative) {
					cellString.append("$");
				}
				cellString.append(getRowReferenceForFormula(rowIndex));
			} else {
				cellString.append(getErrorString(Error.REF));
			}
		}
		return cellString.toString();
	}
	
	/**
	 * Both bounds are inclusive: columns 0..255, rows 0..65535.
	 */
	public static boolean isColumnRangeBound(int col) {
		return col > 255 || col < 0 ? false : true;
	}

	public static boolean isRowRangeBound(int row) {
		return row > 65535 || row < 0 ? false : true;
	}

	/**
	 * Each part is left out when its heading is hidden. A row offset of 1 with a column offset of
	 * 0, both relative and not absolute, gives "R[1]C".
	 */
	private static String getR1C1CellReferenceForFormula(int rowIndex, int colIndex, boolean isColumnHeadingHidden, boolean isRowHeadingHidden, boolean isRowRelative, boolean isColumnRelative, boolean isAbsolute) {
		StringBuilder cellString = new StringBuilder();
		
		if (!isRowHeadingHidden) {
			cellString.append("R");
			cellString.append(getR1C1RefString(rowIndex, isRowRelative, isAbsolute));
		}
		if (!isColumnHeadingHidden) {
			cellString.append("C");
			cellString.append(getR1C1RefString(colIndex, isColumnRelative, isAbsolute));
		}
		return cellString.toString();
	}

	public static String getSheetNameEnclosed(String sheetName) {
		// "Sheet1" stays bare, while "My Sheet" and "1abc" are quoted because of the space and the
		// leading digit.
		return UNENCLOSED_SHEETNAME_REGEX_PATTERN.matcher(sheetName).matches() ? sheetName : "'" + sheetName + "'";
	}

	/**
	 * Looks back from the cell, upward when inColumn is true and leftward otherwise. Cells before
	 * the first numeric cell are skipped, then the contiguous FLOAT, PERCENTAGE, CURRENCY or
	 * FRACTION cells are taken. The range always ends at the cell next to the start, so skipped
	 * cells are included. With numbers at rows 5 and 4 and text at row 3, target row 6 gives rows
	 * 4–5. Returns null when no numeric cell is found.
	 */
	public static Range getAltEqualRange(Sheet sheet, int rowIndex, int colIndex, boolean inColumn) {

		int check = inColumn ? rowIndex : colIndex;

		check--;
		boolean foundNumericOrEmpty = false;
		Cell cell;
		ReadOnlyCell readOnlyCell = null;
		// last cell passed before the scan stopped
		ReadOnlyCell lastReadOnlyCell = null;

		// Reaching index 0 ends the loop, and the cell at 0 becomes the start when it was passed.
		while (check >= 0) {

			readOnlyCell = inColumn ? sheet.getReadOnlyCell(check, colIndex) : sheet.getReadOnlyCell(rowIndex, check);
			cell = readOnlyCell.getCell();

			if (cell != null) {
				Type cellType = cell.getType();
				// foundNumericOrEmpty is set only by these numeric types. An empty or non-numeric
				// cell stops the scan only after one has been seen.
				if (cellType == FLOAT || cellType == PERCENTAGE || cellType == CURRENCY || cellType == FRACTION) {
					foundNumericOrEmpty = true;
				} else {
					if (foundNumericOrEmpty) {
						break;
					}
				}
			} else {
				if (foundNumericOrEmpty) {
					break;
				}
			}
			check--;
			// Updated only after a cell is passed, so on a break it still holds the last numeric
			// cell rather than the cell that stopped the scan.
			lastReadOnlyCell = readOnlyCell;
		}

		if (foundNumericOrEmpty) {
			Range altEqualRange = new Range(sheet, lastReadOnlyCell.getRowIndex(), lastReadOnlyCell.getColIndex(), inColumn ? rowIndex - 1 : rowIndex, inColumn ? colIndex : colIndex - 1);
			return altEqualRange;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns at the first checkbox range whose isBoundAbsoluteReference accepts the cell.
	 */
	public static boolean isCheckboxPresent(Sheet sheet, int rowIndex, int colIndex) {
		List<Range> checkboxRangeList = sheet.getCheckboxRangeList();
		for (Range checkboxRange : checkboxRangeList) {
			if (checkboxRange.isBoundAbsoluteReference(rowIndex, colIndex)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns an empty map for an empty or UNDEFINED format type. Any exception is logged and the
	 * map is returned as filled so far, so entries put before the failure remain.
	 */
	public static HashMap<String, Object> getCellFormatInfoNew(Workbook workbook, Sheet sheet, int rowIndex, int colIndex) {
        HashMap<String, Object> cellFormatInfo = new HashMap<>();
        try {
            HashMap<FormatProps, Object> extractCellFormatInFo = ClientUtils.extractCellFormatInFo( workbook, sheet, rowIndex, colIndex);
            String formatType = (String) extractCellFormatInFo.get(FormatProps.FORMATTYPE);
            
            if("".equals(formatType) || "UNDEFINED".equals(formatType)) {   // UNDEFINED , for default format
            	return cellFormatInfo;
            }
            
            // keys are the numeric client-side format property codes
            cellFormatInfo.put(Integer.toString(147),formatType);
            cellFormatInfo.put(Integer.toString(154), extractCellFormatInFo.get(FormatProps.ISCUSTOM));
            // URLEncoder writes spaces as '+', and replacing them gives "%20". The DATETIME date
            // and time formats below are encoded without this replacement.
            String format = URLEncoder.encode( (String) extractCellFormatInFo.get(FormatProps.FORMATSTRING), "UTF-8").replace("+", "%20"); // No I18N
            cellFormatInfo.put(Integer.toString(148), format);
           
            // Each format type adds its own property codes on top of the three common entries.
            // DATE, TIME and DURATION reuse the encoded format string, and types not listed add
            // nothing more.
            switch(formatType) {
                case "FLOAT":
                    cellFormatInfo.put(Integer.toString(155), extractCellFormatInFo.get(FormatProps.NEGATIVEFORMAT));
                    cellFormatInfo.put(Integer.toString(150), extractCellFormatInFo.get(FormatProps.DECIMALS));
                    cellFormatInfo.put(Integer.toString(151), extractCellFormatInFo.get(FormatProps.LEADINGZEROES));
                    cellFormatInfo.put(Integer.toString(152), extractCellFormatInFo.get(FormatProps.ISGROUPINGUSED));
                    break;
                case "SCIENTIFIC":
                    cellFormatInfo.put(Integer.toString(150), extractCellFormatInFo.get(FormatProps.DECIMALS));
                    break;
                case "FRACTION":
                    cellFormatInfo.put(Integer.toString(157), extractCellFormatInFo.get(FormatProps.FRACTIONDIGITS));
                    break;
                case "PERCENTAGE":
                    cellFormatInfo.put(Integer.toString(150), extractCellFormatInFo.get(FormatProps.DECIMALS));
                    break;
                case "CURRENCY":
                    cellFormatInfo.put(Integer.toString(155), extractCellFormatInFo.get(FormatProps.NEGATIVEFORMAT));
                    cellFormatInfo.put(Integer.toString(156), extractCellFormatInFo.get(FormatProps.SYMBOL));
                    cellFormatInfo.put(Integer.toString(150), extractCellFormatInFo.get(FormatProps.DECIMALS));
                    cellFormatInfo.put(Integer.toString(151), extractCellFormatInFo.get(FormatProps.LEADINGZEROES));
                    cellFormatInfo.put(Integer.toString(152), extractCellFormatInFo.get(FormatProps.ISGROUPINGUSED));
                    break;
                case "ACCOUNTING":
                    cellFormatInfo.put(Integer.toString(288), extractCellFormatInFo.get(FormatProps.REPEATINDEX));
                    cellFormatInfo.put(Integer.toString(290), extractCellFormatInFo.get(FormatProps.REPEATCHAR));
                    cellFormatInfo.put(Integer.toString(156), extractCellFormatInFo.get(FormatProps.SYMBOL));
                    cellFormatInfo.put(Integer.toString(150), extractCellFormatInFo.get(FormatProps.DECIMALS));
                    cellFormatInfo.put(Integer.toString(151), extractCellFormatInFo.get(FormatProps.LEADINGZEROES));
                    cellFormatInfo.put(Integer.toString(152), extractCellFormatInFo.get(FormatProps.ISGROUPINGUSED));
                    break;
                case "DATE":
                    cellFormatInfo.put(Integer.toString(153), format);
                    break;
                case "TIME":
                    cellFormatInfo.put(Integer.toString(158), format);
                    break;
                case "DATETIME":
                    String  dateFormat = URLEncoder.encode( (String) extractCellFormatInFo.get(FormatProps.DATEFORMAT), "UTF-8");// No I18N
                    String timeFormat = URLEncoder.encode( (String) extractCellFormatInFo.get(FormatProps.TIMEFORMAT), "UTF-8");// No I18N
                    cellFormatInfo.put(Integer.toString(153), dateFormat);
                    cellFormatInfo.put(Integer.toString(158), timeFormat);
                    break;
                case "DURATION":
                    cellFormatInfo.put(Integer.toString(158), format);
                    break;
                case "REGIONAL": // No I18N
                    cellFormatInfo.put(Integer.toString(149), extractCellFormatInFo.get(FormatProps.REGIONALTYPE));
                    cellFormatInfo.put(Integer.toString(146), extractCellFormatInFo.get(FormatProps.COUNTRY));
                    cellFormatInfo.put(Integer.toString(145), extractCellFormatInFo.get(FormatProps.LANGUAGE));
                    break;
                case "CUSTOM":
                    cellFormatInfo.put(Integer.toString(288), extractCellFormatInFo.get(FormatProps.REPEATINDEX));
                    cellFormatInfo.put(Integer.toString(290), extractCellFormatInFo.get(FormatProps.REPEATCHAR));
                    break;
                default :
                    break;
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception while getting cell pattern returning empty pattern", e);
        }
        
        return  cellFormatInfo;
    }




    /**
     * Orders ranges by start row, then by start column.
     */
    public static class RangeStartIndexComparator implements Comparator<Range> {
        @Override
        public int compare(Range o1, Range o2) {
            // Integer.compare avoids the overflow that subtracting two indices could cause.
            if (o1.getStartRowIndex() != o2.getStartRowIndex()) {
                return Integer.compare(o1.getStartRowIndex(), o2.getStartRowIndex());
            }
            return Integer.compare(o1.getStartColIndex(), o2.getStartColIndex());
        }
    }
}
