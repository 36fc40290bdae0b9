/*
 * Static helpers for the sheet model: converting measures between inches, centimetres,
 * millimetres, points and pixels; turning cell comments and links into JSON, lists or HTML;
 * finding where a jump from a cell along a row or column lands; and checking link text. The only
 * shared state is the logger and one DecimalFormat used under a lock. setLink passes each
 * candidate through validateLink, which falls back on validateEmail, and both comment methods
 * place a comment with convertToPixels.
 */
package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds.StockDataFeed;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.InternetAddress;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.validator.routines.UrlValidator;


public class EngineUtils {
	
	public static final Logger LOGGER = Logger.getLogger(EngineUtils.class.getName());

	static {
		// Runs once when the class loads; LOGGER is declared above and already set, while
		// INCHES_DECIMAL_FORMAT, declared below, is still null at this point.
		readManifestonLoad();
	}
	
	/**
	 * DecimalFormat is not thread-safe, so it is only used inside the lock in
	 * convertPixelsToInches; the pattern keeps up to four decimals and appends in.
	 */
	public static final DecimalFormat INCHES_DECIMAL_FORMAT = new DecimalFormat("#.####in");

	/**
	 * Reads the manifest file, leaving out its closing manifest tag.
	 */
	public static String readManifestonLoad() {
		
		InputStreamReader isr = new InputStreamReader(EngineConstants.manifest_file);
		BufferedReader br = new BufferedReader(isr);
		LOGGER.log(Level.WARNING, "Engine: writeManifestXML " + isr + "," + br + "EOF");
		String line = "";
		String fileData = "";
		// Each kept line gets a newline, and a line containing the closing tag is dropped as a
		// whole; a read error is logged and gives null instead of partial text.
		try {
			while ((line = br.readLine()) != null) {
				if(!line.contains("</manifest:manifest>")) {
					fileData += line + "\n";
				}
			}
			br.close();
			return fileData;
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Engine: Error while rewriting to manifest xml file.", e);
			return null;
		}
	}

	/**
	 * The last two characters are the unit and the rest the number, which is turned into inches
	 * and rounded to pixels at dpi; e.g. "2.54cm" at 96 is 2.54 × 0.393701 ≈ 1.0 inch, so 96 px,
	 * and "12pt" is 12/72 inch, so 16 px.
	 */
	public static int convertToPixels(String str, int dpi) {
		double portion = Double.valueOf(str.substring(0, str.length()-2));
		// NaN fails both comparisons, so it is rejected along with the infinities; a number part
		// that does not parse has already thrown NumberFormatException in Double.valueOf.
		if (portion > Double.NEGATIVE_INFINITY &&
				portion < Double.POSITIVE_INFINITY) {
			// finite value
		} else {
			String msg = "While converting to pixels, Value Out of Bound for : " + str;
			throw new IllegalArgumentException(msg);
		}
		if (str.contains("in")) {
			// already in inches .. 
		} else if(str.contains("cm")) {
			portion = portion * 0.393701 ; // get it in inches ..
		} else if(str.contains("mm")) {
			portion = portion /10; // cms .. 
			portion = portion * 0.393701 ; // get it in inches ..
		} else if(str.contains("pt")) {
			portion = portion * 0.0138888889 ; // 1pt = 1/72 inches 
		} else { 
			String msg = "While converting to pixels, No handling for the metric ... " + str ;
			throw new IllegalArgumentException(msg);
		}
		//here portion is in inches.
		long round = Math.round(portion * dpi);
		// intValue keeps the low 32 bits of the rounded long, so pixel counts beyond the int range
		// wrap.
		int pixels = new Long(round).intValue();
		return pixels;
   	}

	public static String convertPixelsToInches(String px, int dpi) {
		double inchDouble = convertPixelsToInchesDouble(px, dpi);
		synchronized (INCHES_DECIMAL_FORMAT) {
			return INCHES_DECIMAL_FORMAT.format(inchDouble);
		}
	}
	
	/**
	 * The px suffix is optional, so "48px" and "48" both give 0.5 at 96 dpi; a dpi of 0 gives
	 * infinity or NaN, not an exception.
	 */
	public static double convertPixelsToInchesDouble(String px, int dpi) {
		if(px.contains("px"))
			px = px.substring(0, px.length()-2);
		double points = Double.valueOf(px);
		if (points > Double.NEGATIVE_INFINITY &&
				points < Double.POSITIVE_INFINITY) {
			// finite value
		} else {
			String msg = "While converting to inches, Value Out of Bound for : " + px;
			throw new IllegalArgumentException(msg);
		}
		double inchDouble = points/dpi;
		return inchDouble;
	}

	public static String constructURL(String strURL)
	{
		if(strURL!=null)
		{
			String tempLinkName=(strURL).toLowerCase();
			if(tempLinkName.startsWith("http://"))
			{
				strURL="http://"+strURL.substring(7);
			}
			else if(tempLinkName.startsWith("https://"))
			{
				strURL="https://"+strURL.substring(8);
			}
			else if(tempLinkName.startsWith("ftp://"))
			{
				strURL="ftp://"+strURL.substring(6);
			}
			else if(tempLinkName.startsWith("telnet://"))
			{
				strURL="telnet://"+strURL.substring(9);
			}
			else if(tempLinkName.startsWith("gopher://"))
			{
				strURL="gopher://"+strURL.substring(9);
			}
			else if(tempLinkName.startsWith("rlogin://"))
			{
				strURL="rlogin://"+strURL.substring(9);
			}
			else if(tempLinkName.startsWith("nntp://"))
			{
				strURL="nntp://"+strURL.substring(7);
			}
			else if(tempLinkName.startsWith("url://"))
			{
				strURL="url://"+strURL.substring(6);
			}
			else if(tempLinkName.startsWith("www."))
			{
				strURL="www."+strURL.substring(4);
			}
			else if(tempLinkName.startsWith("mailto:"))
			{
				strURL="mailto:"+strURL.substring(7);
			}
		}
		return strURL;
	}

	/**
	 * Gives JSON with the comment text under v and, when both coordinates exist, its position in
	 * pixels at 96 dpi under x and y; null with no annotation or empty content.
	 */
	public static String getComments(Cell cell) {
		
		JSONObject jsonO = null;
		
		Annotation annot = cell.getAnnotation();
		
		if(annot == null) {
			return null;
		}
		
		String content = annot.getContent();
		
		if(content == null || content.equals("")) {
			return null;
		}
		
		jsonO  = new JSONObject();
		// The content is trimmed before encoding, and every '+' in the encoded text becomes %20.
		jsonO.put("v", Utility.getEncodedString(content.trim()).replace("+", "%20"));
		if(annot.getX() != null && annot.getY() != null) {
			int x = convertToPixels( annot.getX(), 96 );
			int y = convertToPixels( annot.getY(), 96 );
			jsonO.put("x", x);
			jsonO.put("y", y);
		}
		
		if(jsonO != null) {
			return jsonO.toString();
		} else {
			return null;
		}
	}

	/**
	 * Same data as getComments, but as a list, [text, x, y] or [text], and an empty list where
	 * getComments gives null.
	 */
	public static List getCommentsArr(Cell cell) {
		List jsonArr = new ArrayList();
		
		Annotation annot = cell.getAnnotation();
		
		if(annot == null) {
			return jsonArr;
		}
		
		String content = annot.getContent();
		
		if(content == null || content.equals("")) {
			return jsonArr;
		}
		
		jsonArr.add(Utility.getEncodedString(content.trim()).replace("+", "%20"));
		
		if(annot.getX() != null && annot.getY() != null) {
			int x = convertToPixels( annot.getX(), 96 );
			int y = convertToPixels( annot.getY(), 96 );
			jsonArr.add(x);
			jsonArr.add(y);
		}
		
		return jsonArr;
	}

	// dPos: 1 = down, 2 = up, 3 = right, 4 = left
	public static ReadOnlyCell getCellIndex(Sheet sheet, int row, int col, int dPos) {
		// Where a jump from (row, col) in direction dPos lands: from a filled cell, the last
		// filled cell before the first empty one; from an empty cell, or a filled one whose
		// neighbour is empty, the next filled cell; null when neither turns up in the scanned
		// span.
		ReadOnlyCell cellObj = sheet.getReadOnlyCell(row, col);
		boolean startsWithContent = false;
		if(cellObj != null && cellObj.getCell() != null && cellObj.getCell().getValue() != null) {
			if(!(cellObj.getCell().getValue().getType() == Cell.Type.UNDEFINED)) {
				startsWithContent = true;
			}
		}
		
		int usedRowIndex = 0;
		int usedColIndex = 0;
		
		// Down and right scan to one past the used area, so a run always meets an empty cell; up
		// and left scan to index 0. Any other dPos matches no branch below and gives null.
		if(dPos == 1) {
			usedRowIndex = sheet.getUsedRowIndex() + 1;
			usedColIndex = col;
		} else if (dPos == 4) {
			usedRowIndex = row;
			usedColIndex = 0;
		} else if (dPos == 3) {
			usedRowIndex = row;
			usedColIndex = sheet.getUsedColumnIndex() + 1;
		} else if (dPos == 2) {
			usedRowIndex = 0;
			usedColIndex = col;
		} else {
			usedRowIndex = row;
			usedColIndex = col;
		}
		
		// Down walks one column and right walks one row, because the other bound equals the start;
		// e.g. down from row 2 with rows 3 and 4 filled and row 5 empty returns the row-4 cell
		// kept in colTopCellObj.
		if(dPos == 1 || dPos == 3) {
			
			ReadOnlyCell colTopCellObj = null;
			cellObj = null;
			
			for(int rowIndex = row; rowIndex <= usedRowIndex; rowIndex++) {
				
				boolean isFilterColumn = true;
				for(int colIndex = col; colIndex <= usedColIndex; colIndex++) {
					
					if( !(rowIndex == row && colIndex == col) ) {
					
						cellObj = sheet.getReadOnlyCell(rowIndex, colIndex);
						
						Cell cell = null;
						String content = null;
						
						if( (cell = cellObj.getCell()) == null ) {
							content = null;
						} else if (dPos == 1 && "filter".equals(cell.getRow().getVisibility()) ){
							content = null;
							isFilterColumn = false;
						} else {
							content = cell.getContent();
						}

						// if the formula cell starts with some content ..
						// any next cell empty means we have found the end of Range .. 
						if(startsWithContent && content == null ) {
							// For right and down, if the first empty cell is next to the start,
							// the run had length one, and the search turns to the next filled cell
							// instead of returning.
							if(dPos == 3 && colIndex-1 != col ) {
								return sheet.getReadOnlyCell( rowIndex, colIndex-1);
							}
							if(dPos == 1 && isFilterColumn) {
								if(rowIndex-1 != row) {
									return colTopCellObj; 
								} else {
									startsWithContent = false;
								}
							} else if (dPos != 1) {
								startsWithContent = false;
							}
							// a filtered row keeps the downward search going
							
						} 
						// Any cell in row which has content,
						// means we don't have that end of range right here.
						else if( !startsWithContent && content != null) { 
							
							if(dPos == 1 && isFilterColumn) {
								if( rowIndex != row ) {
									return cellObj ;
								}
							} else {
								return cellObj ;
							}
						}
					}
				}
				
				if(isFilterColumn) { // filtered rows are not taken as the last cell of the range
					colTopCellObj = cellObj;
				}
			}
		} else if (dPos == 4 || dPos == 2) {
			
			// Mirrors the branch above, walking toward index 0; e.g. left from column 5 with
			// columns 4 and 3 filled and column 2 empty returns the column-3 cell.
			ReadOnlyCell colTopCellObj = null;
			cellObj = null;
			
			for(int rowIndex = row; rowIndex >= usedRowIndex; rowIndex--) {
				
				boolean isFilterColumn = true;
				
				for(int colIndex = col; colIndex >= usedColIndex; colIndex--) {
					
					if( !(rowIndex == row && colIndex == col) ) {
					
						cellObj = sheet.getReadOnlyCell(rowIndex, colIndex);
						
						Cell cell = null;
						String content = null;
						
						if( (cell = cellObj.getCell()) == null ) {
							content = null;
						} else if (dPos == 2 && "filter".equals(cell.getRow().getVisibility()) ){
							content = null;
							isFilterColumn = false;
						} else {
							content = cell.getContent();
						}

						// if the formula cell starts with some content ..
						// any next cell empty means we have found the end of Range .. 
						if(startsWithContent && content == null) {
							if(dPos == 4 && colIndex+1 != col ) {
								return sheet.getReadOnlyCell( rowIndex, colIndex+1);
							}
							if(dPos == 2 && isFilterColumn) {
								if(rowIndex+1 != row) {
									return colTopCellObj; 
								} else {
									startsWithContent = false;
								}
							} else if (dPos != 2) {
								startsWithContent = false;
							}
							
						} 
						// Any cell in row which has content,
						// means we don't have that end of range right here.
						else if (!startsWithContent && content != null) { 
							if(dPos == 2 && isFilterColumn) {
								if(rowIndex != row) {
									return cellObj;
								}
							} else {
								return cellObj;
							}
						}
					}
				}
				
				if(isFilterColumn) {
					colTopCellObj = cellObj;
				}
			}
		}
		
		return ((ReadOnlyCell) null);
	}
	
	/**
	 * The cell's type wins unless it is null or UNDEFINED, then the row's type, then STANDARD;
	 * e.g. (UNDEFINED, DATE) gives DATE and (null, null) gives STANDARD.
	 */
	public static String getFormatString(Cell.Type cellType, Cell.Type rowCellType) {
		if(cellType == null || cellType == Cell.Type.UNDEFINED) {
			cellType = rowCellType;
		}
		if(cellType == null || cellType == Cell.Type.UNDEFINED) {
			return "STANDARD";
		} else {
			return getFormatString(cellType);
		}
	}

	public static String getFormatString(Cell.Type cellType) {
		
		String formatString;
		// A null cellType throws NullPointerException in this switch; PERCENTAGE maps to PERCENT
		// and each unlisted type to STANDARD.
		switch (cellType) {
		
		case BOOLEAN:
			formatString = "BOOLEAN";
			break;

		case CURRENCY:
			formatString = "CURRENCY";
			break;
			
		case DATE:
			formatString = "DATE";
			break;

		case DATETIME:
			formatString = "DATETIME";
			break;

		case ERROR:
			formatString = "ERROR";
			break;

		case FLOAT:
			formatString = "FLOAT";
			break;

		case FRACTION:
			formatString = "FRACTION";
			break;

		case PERCENTAGE:
			formatString = "PERCENT";
			break;

		case SCIENTIFIC:
			formatString = "SCIENTIFIC";
			break;
	
		case STRING:
			formatString = "STRING";
			break;
			
		case TIME:
			formatString = "TIME";
			break;
	
		default:
			formatString = "STANDARD";
			break;
		}
		
		return formatString;
	}
	
	public static String encodeHTML(String string) {
		return encodeHTML( string, false, -1 );
	}
	private static String encodeHTML(String string, boolean isLink, int upperRange ) {
		// Escapes HTML, keeping the link markup intact.
		try
		{
			if(string == null)
			{
				return "";
			}
			// Link markup is swapped for placeholder words free of angle brackets, the remaining <
			// and > are escaped, and then the placeholders are restored; the style tail comes back
			// with a space before > whether or not it had one.
			if(string.contains("<a idx='link"))
			{
				String tempstring = string.replace("<a idx='link'","html--1__ENCODEone");
				tempstring = tempstring.replace("</a>", "html--2__ENCODEtwo");
				tempstring = tempstring.replace("text-decoration:underline;color:blue' target='_blank'>", "html--3__ENCODEthree");
				tempstring = tempstring.replace("text-decoration:underline;color:blue' target='_blank' >", "html--3__ENCODEthree");

				tempstring = tempstring.replace("<", "&lt;");

				tempstring = tempstring.replace(">", "&gt;");

				tempstring = tempstring.replace("html--1__ENCODEone", "<a idx='link'");

				tempstring = tempstring.replace("html--2__ENCODEtwo", "</a>");

				string = tempstring.replace("html--3__ENCODEthree", "text-decoration:underline;color:blue' target='_blank' >");

			}
			else
			{
				string = string.replace("<", "&lt;").replace(">", "&gt;");
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.WARNING,null,e);
		}
		return isLink ? stripValuesWithDots(string, upperRange) : string; 
	}

	/**
	 * E.g. "abcdef" with 3 gives "abc..."; null and text no longer than upperRange come back as
	 * they are.
	 */
	public static String stripValuesWithDots(String string, int upperRange) {
		if( string != null  && string.length() > upperRange) {
			string = string.substring(0, upperRange) + "...";
		}
		return string;
	}

	public static boolean isAsianFont(String font) {
		
		if(font == null) {
			return false;
		} else if( font.equals("SimSun" )|| font.equals("FangSong_GB2312") || font.equals("SimHei") || font.equals("KaiTi_GB2312")
				|| font.equals("LiSu") || font.equals("NSimSun") || font.equals("YouYuan") || font.equals("Simsun (Founder Extended)")
				|| font.equals("FZShuTi") || font.equals("FZYaoti") || font.equals("STCaiyun") || font.equals("STFangsong")
				|| font.equals("STHupo") || font.equals("STKaiti") || font.equals("STLiti") || font.equals("STSong")
				|| font.equals("STXinwei") ||  font.equals("STXihei") || font.equals("STXingkai") || font.equals("STZhongsong")
				|| font.equals("Microsoft YaHei") || font.equals("Microsoft YaHei bold") || font.equals("GE Inspira")
				|| font.equals("GE Inspira Pitch") || font.equals("MS Gothic") || font.equals("MS PGothic") || font.equals("MS Mincho")
				|| font.equals("MS P Mincho") || font.equals("MS Sans Serif") ) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Returns [sheet names, associated names] with matching indices; associatedNames needs at
	 * least as many entries as there are sheets, or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static JSONArray getSheetNamesMetaAry(Workbook wb) {

		JSONArray jsonarr = new JSONArray();
		JSONArray originalSheetNames = new JSONArray();
		JSONArray defaultSheetNames = new JSONArray();
		String[] associatedNames = wb.getAssociatedSheetNames();
		String[] names = wb.getSheetNames(false); 
		int length = names.length ;
		for(int c = 0 ; c < length ; c++) {
			originalSheetNames.put(names[c]);
			defaultSheetNames.put(associatedNames[c]);  //saving default names
		}
		jsonarr.put(originalSheetNames);
		jsonarr.put(defaultSheetNames);

		return jsonarr;
	}



	/**
	 * Identifies links in the content and adds them to the cell
	 * 
	 * @param content cell content
	 * @param linkCell explicit link target; when given it replaces the cell's links
	 * @param cell cell that gets the links
	 * @return whether any link was added
	 */
	public static boolean setLink(String content, String linkCell, Cell cell) {
		
		if(content == null) return false;

		// An explicit target replaces all existing links with one covering the whole content from
		// offset 0; an invalid target leaves the links untouched.
		if(linkCell != null) {
			String validLink = EngineUtils.validateLink(linkCell, cell.getRow().getSheet().getWorkbook());
			if(validLink != null) {
				cell.removeLinks();
				cell.addLink(new Link(validLink,content, 0));
				return true;
			} else {
				return false;
			}
		}

		// Otherwise each token that validateLink accepts is added on top of the links the cell
		// already has.
		StringTokenizer stk = new StringTokenizer(content, " [!`<>,;\"[]$*|{}\n\t");
		List<String> tokenList = new ArrayList<String>(stk.countTokens());

		boolean islinkProcessed = false;
		int idx = 0;
		while (stk.hasMoreTokens()) {
			String temp = stk.nextToken();
			tokenList.add(temp);
			String validLink = EngineUtils.validateLink(temp, cell.getRow().getSheet().getWorkbook());
			if (validLink != null) {
				int offset = 0;
				for (int k = 0; k < idx; k++)
				offset += tokenList.get(k).toString().length();
				int x = offset + idx;
				int index = content.indexOf(temp, x);
				offset = x + (index-x);
				cell.addLink(new Link(validLink, temp, offset));
				islinkProcessed = true;
			}
			idx++;
		}
		return islinkProcessed;
	}
	
	/**
	 * Returns the cell content as HTML, with the text of each link wrapped in an anchor to its URL.
	 * Links are taken in order of their offsets; one overlapping an earlier link is skipped.
	 */
	public static String getLink(Cell cell) {
		String content = cell.getContent();
		if (content == null) {
			return null;
		}
		List<Link> links = new ArrayList<Link>(cell.getLinks());
		links.sort((a, b) -> Integer.compare(a.getStartIndex(), b.getStartIndex()));
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		for (Link link : links) {
			int start = link.getStartIndex();
			String label = link.getLabel() == null ? "" : link.getLabel();
			// end is clamped to the content, so a label running past it links only the text that
			// is there; e.g. "see docs" with a link at 4 labelled docs gives see <a …>docs</a>.
			int end = Math.min(content.length(), start + label.length());
			if (start < pos || start >= content.length()) {
				continue;
			}
			sb.append(escapeText(content.substring(pos, start)));
			// Double quotes in the URL become &quot; so the URL stays inside the href attribute.
			sb.append("<a href=\"").append(encodeHTML(link.getUrl()).replace("\"", "&quot;")).append("\" target=\"_blank\">");
			sb.append(escapeText(content.substring(start, end))).append("</a>");
			pos = end;
		}
		sb.append(escapeText(content.substring(pos)));
		return sb.toString();
	}

	private static String escapeText(String s) {
		return s.replace("<", "&lt;").replace(">", "&gt;");
	}

	public static double getCurrencyExchangeRate(String fromCurrency, String toCurrency) throws Exception{
		if(fromCurrency == null) 
			throw new IllegalArgumentException("from-symbol can't be null");
		if(toCurrency == null)
			throw new IllegalArgumentException("to-symbol can't be null");
		return 0.0;
	}
	
	/**
	 * An attribute that StockDataFeed.Attribute.getAttribute rejects yields the text "Invalid
	 * Function." instead of an exception.
	 */
	public static String fetchStockData(String symbol, String attributes) throws Exception{
		if(symbol != null && !symbol.equals("")){
		    if(attributes != null && !"".equals(attributes)) {
	                String upperCaseAttribute = attributes.toUpperCase();
                        try {
                            StockDataFeed.Attribute.getAttribute(upperCaseAttribute);
                        }catch(IllegalArgumentException e){
                            return "Invalid Function.";
                        }
                    }
		    
		    symbol.toUpperCase();
		}
		return "Invalid Symbol.";
	}
	

	/*Method to validate link. If valid, return link where protocol is prepended*/
	@TargetApi(24)
	public static String validateLink(String link, Workbook workbook){
		try {
			if(link.startsWith("http://") || link.startsWith("https://")){
				return link;
			}
			
			if(link.startsWith("www.")){
				link = "http://" + link;
			}
			UrlValidator urlValidator = UrlValidator.getInstance();
			if(urlValidator.isValid(link)){
				return link;
			}
			
			if(EngineUtils.validateEmail(link)){
				if(! link.startsWith("mailto:")){
					link = "mailto:" + link;
				}
				return link;
			}
			
			if(link.startsWith("#")){
					List<String> sheetNames = Arrays.asList(workbook.getSheetNames(false));
					sheetNames.replaceAll(String::toUpperCase);
					// With the first # and every apostrophe removed, a dot splits the sheet from
					// the cells, e.g. #'Sheet 2'.A1:B3 gives Sheet 2 and A1:B3.
					String[] split = link.replaceFirst("#", "").replace("'", "").split("\\.");
					if(split.length == 1) {
						if(CellUtil.isCellRangeBound(split[0])){
							return link;
						} else if(sheetNames.contains(split[0].toUpperCase())){
							return link;
						}
					} else {
						// With a known sheet, each side of ':' must be a cell bound, or the link
						// is refused at once; an unknown sheet falls through to the named
						// expressions.
						if(sheetNames.contains(split[0].toUpperCase())){
							String[] cellRefArr = split[1].split(":");
							for(String ref : cellRefArr){
								if(!CellUtil.isCellRangeBound(ref)){
									return null;
								}
							}
							return link;
						}
					}

					/*This to handle the named expressions*/
					for(NamedExpression namedExpression : workbook.getNamedExpressions()){
						Node node = namedExpression.getNode();
						boolean isRangeNodeOrVarNode = false;
						if(node instanceof ASTRangeNode || node instanceof ASTVarNode){
							isRangeNodeOrVarNode = true;
						}
						if(isRangeNodeOrVarNode && namedExpression.isRange() && split[0].equalsIgnoreCase(namedExpression.getName())){
							return link;
						}
					}
    				}
			
			if (link.startsWith("tel:")) {
				return link;				
			}
			else{
				return null;
			}
		} catch (Exception e) {
			WorkbookContainer.logger.log(Level.WARNING, "Problem while setting LINK." + link, e);
			return null;
		}
	}
	
	/**
	 * Every mailto: is removed before InternetAddress parses and validates the text; any
	 * exception, null input included, gives false.
	 */
	public static boolean validateEmail(String email){
		try{
			if(email.startsWith("mailto:")){
				email = email.replace("mailto:", "");
		    }
			InternetAddress emailAddr = new InternetAddress(email);
			emailAddr.validate();
			return true;
		} catch (Exception e) {
			return false;
		}
		
	}
}
