/*
 * Holds the JSON option sections of a spreadsheet chart, the cell ranges it plots, and the cells
 * its titles are read from, and answers whether an edit touches any of those cells.
 * applyAdvanceRangeOptions turns title texts that name a single cell into Range fields, records
 * them in rangeJSON through the setXxxRangeJSON methods, and writes the cell's current content
 * into the title JSON. isInDataRanges and isCellInDataRanges then test edits against those same
 * title ranges before the data ranges. getChartOptions assembles the sections into one object,
 * writing currency-based label formats, tooltip affixes and marker state into the shared sections
 * as it goes. clone(Workbook) copies the sections and rebinds every range to a sheet of another
 * workbook; apart from clone, nothing here assigns the JSON sections or data ranges, so they must
 * be set before the getters and getChartOptions run.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Implementing Cloneable is what lets clone(Workbook) start from super.clone(), a field-by-field
 * copy, before it replaces the sections it copies deeply.
 */
public abstract class Chart implements Cloneable 
{	
	public static final Logger LOGGER = Logger.getLogger(Chart.class.getName());
	
	/**
	 * Each option section is its own JSON object; getChartOptions places each under its own key,
	 * for example subTitle under "subtitle" and toolTip under "tooltip".
	 */
	JSONObject chart;
	JSONObject credits;
	JSONObject exporting;
	JSONObject title;
	/**
	 * Maps string indexes "0", "1", ... to a symbol per series or axis; when it is null or empty,
	 * getChartOptions replaces it with {"0": ""}.
	 */
	JSONObject currency;
	JSONObject subTitle;
	JSONObject toolTip;
	JSONObject xAxis;
	JSONObject plotOptions;
	JSONObject legend;
	/**
	 * Keys titleRange, subtitleRange, xtitleRange and ytitleRange<n> to sheet-qualified
	 * references; the setXxxRangeJSON methods put into it without a null check, so it must exist
	 * before any of them runs.
	 */
	JSONObject rangeJSON;
	JSONArray series;
	/**
	 * Per-series chart types, sent by getChartOptions only when type is COMBOCHART, keyed by their
	 * position.
	 */
	String[] comboChartTypes;
	/**
	 * One entry per value axis; its length is what getNoOfAxis returns and what
	 * applyAdvanceRangeOptions loops over.
	 */
	JSONArray yAxis;
	/**
	 * Fixed list of chart type codes, filled once when the class loads.
	 */
	private static List<String> multiAxisCharts = new ArrayList<>();
	static 
	{
		multiAxisCharts.add("COL");
		multiAxisCharts.add("BAR");
		multiAxisCharts.add("XYLINE");
		multiAxisCharts.add("XYAREA");
		multiAxisCharts.add("SPLINE");
		multiAxisCharts.add("COMBOCHART");
		multiAxisCharts.add("COL3D");
		multiAxisCharts.add("BAR3D");
		multiAxisCharts.add("STEPCHART");
	}
	/**
	 * Cells the title, subtitle and x-axis title are read from; null means that title is plain
	 * text, and both membership checks test these before the data ranges.
	 */
	Range titleRange = null;
	Range subtitleRange = null;
	Range xtitleRange = null;
	/**
	 * Keyed by y-axis index, as passed to setYRangeTitle; stays null until at least one y title
	 * comes from a cell.
	 */
	Map <Integer, Range> ytitleRange = null;
	
	String chartId;
	String docId;
	/**
	 * Data ranges plotted; getDataRange copes with null, but the two isInDataRanges methods and
	 * isCellInDataRanges read it directly, so for non-pivot charts they expect it set.
	 */
	private List<Range> ranges;
	private String type;
	private String majorType;
	String sheetName;
	private boolean isAutoExpand;
	private boolean isAggregationReqd;
	private String aggreOperation;
	String rowHeaders;
	String colHeaders;
	String[] depthOperations;
	
	private String trendlineType;
	int polynomialDegree = 2;
	
	private String seriesIn;
	private boolean firstRowAsLabel;
	private boolean firstColAsLabel;
	private boolean isSingleYAxis;
	private String dataLabel;
	private String combineRange;
	private String publicChartName;
	
	/**
	 * When true, the membership checks count only title cells and skip the data ranges.
	 */
	private boolean isPivotChart = false;
	private String 	pivotId = null;
	
	// Chart prettify
	ChartPrettify styleObj = null;
	
	/**
	 * Passed through unchanged as "filter" by getChartOptions.
	 */
	private JSONObject filterOptions = null;
	
	/**
	 * Returned by getLineStyleForSeries and sent as "lineStyles".
	 */
	JSONArray lineStyleUpdated;
	
	private String xAxisSymbol					= "";
	private String zAxisSymbol 					= "";
	private String secYAxisSymbol 				= "";
	
	/**
	 * Copied into plotOptions.series.marker.enabled on every getChartOptions call, replacing
	 * whatever marker object was there.
	 */
	private boolean marker = true;
	
	/**
	 * Set to true by setModified(true); setModified(false) leaves it as it is, so only
	 * setReGenRequired(false) clears it.
	 */
	private boolean isReGenRequired				= false; 
	private boolean isIncludeHiddenCells = true;
	
	private boolean trendline = false;
	
	//Storing position of the chart
	private String sRow;
	/**
	 * Together with sRow above, these anchor-cell and pixel-position strings are written by
	 * getPosition, which uses 0 for any that is null.
	 */
	private String sCol;
	private String sRowDiff;
	private String sColDiff;
	private String left;
	private String top;
	
	// Chart size
	private String width;
	/**
	 * Together with width above, written as "wd" and "ht" by getSize even when null.
	 */
	private String height;
	enum yAxisType{AUTO,DECREASE};
	
	//Virtual chart intergation attr
	private boolean isVirtualChartIntegration = false;
	//CHART GROUPING
	private boolean isGrouping = false;
	
	public Chart()
	{
		yAxisType type = yAxisType.DECREASE;
	}
	
	// Returns the sheet name when the string refers to a single cell of an existing sheet, otherwise null
	public String isValidRange(Workbook workbook, String range)
	{
		if(range != "")
		{
			// Only text containing a dot is parsed as Sheet.Cell; plain title text such as
			// "Revenue" falls through to null.
			if(range.contains("."))
			{
				// Decoding comes before splitting, so the sheet lookup sees the decoded name.
				range = Utility.getDecodedString(range);
				StringTokenizer st = new StringTokenizer(range,".");	
				// The first dot-separated token, with apostrophes removed, must name an existing
				// sheet; otherwise the text is treated as ordinary title text.
				Sheet sheet = workbook.getSheet(st.nextToken().replace("'", ""));
				if(sheet == null)
				{
					return null;
				}
				// The part after the dot is split at ':'; "Sheet1.B2:B2" collapses to "Sheet1.B2",
				// while "Sheet1.B2:C3" spans several cells and is rejected.
				st = new StringTokenizer(st.nextToken(),":"); //For ranges in cell where X1:X1 are same
				if(st.countTokens() > 1 )
				{
					if(st.nextToken().equals(st.nextToken()))
					{
						st = new StringTokenizer(range,":");
						range = st.nextToken();
					}
					else
					{
						return null;
					}
				}	
				// The sheet name goes into the pattern quoted, so it is matched literally.
				// Column letters must be followed by a
				// row number starting at 1, which rejects row 0 and bare columns.
				Pattern p = Pattern.compile("^[']*"+Pattern.quote(sheet.getName().toUpperCase())+"[']*[0-9]*[.][A-Z]+[A-Z]*[1-9]+[0-9]*$");
				// The match runs on the upper-cased text, but the sheet's own casing is returned,
				// so "'sheet1'.a5" on a sheet named Sheet1 yields "Sheet1".
				if(p.matcher(range.toUpperCase()).find())
				{
					return sheet.getName();
				}
			}
		}
		return null;
	}
	
	public String getDocumentId()
	{
		return this.docId;
	}

	public String[] getComboChartTypes()
	{
		return comboChartTypes;
	}
	
	public String[] getDepthOperations()
	{
		return depthOperations;
	}
	
	public ChartPrettify getStylesObject()
	{
		return checkAndCreateChartPretiffyObject();
	}
	
	/**
	 * yAxis must be non-null here; the count drives the y-title loop and the label-format choice
	 * in getChartOptions.
	 */
	protected int getNoOfAxis()
	{
		return yAxis.length();
	}
	
	/**
	 * Creates the style object once and reuses it afterwards; getChartOptions reads styleObj
	 * directly, so this or getStylesObject must run first.
	 */
	public final ChartPrettify checkAndCreateChartPretiffyObject()
	{
		if(styleObj==null)
			styleObj=new ChartPrettify();
		return styleObj;
	}
	
	/**
	 * Used for virtual chart integration: when the chart auto-expands, each data range that the
	 * edit does not fit is grown by one row, or failing that by one column when isColChange is
	 * set. The grown range replaces the old one in place and the chart is marked modified. The
	 * result is true if any range fit the edit or grew; it is always false when auto-expand is
	 * off.
	 */
	public boolean isInDataRanges(DataRange range, boolean isColChange)
	{
		LOGGER.info("[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case isInDataRanges");
		boolean returnVal = false;
		if(isAutoExpand())
		{
			// Growth only swaps the entry at index i, via remove then add, so the list keeps its
			// size and order and the cached size stays valid.
			int size = ranges.size();
			for(int i=0;i<size;i++)
			{
				Range rng = ranges.get(i);
				if(rng != null)
				{
					// Growth is tried only when the edit is not within the range, or when the edit
					// ends below the range's last row; otherwise the range counts as touched as it
					// is.
					if(!range.isInRange(rng.toDataRange()) || ( range.getEndRowIndex() > rng.toDataRange().getEndRowIndex()))
					{
						if(!isAutoExpand())
						{
							continue;
						}
						else
						{
							// Rows are tried first: against a range ending at row 9, an edit
							// ending at row 10 is tested against the range stretched to row 10.
							Range expRng = new Range(rng.getSheet(), rng.getStartRowIndex(), rng.getStartColIndex(),rng.getEndRowIndex() + 1, rng.getEndColIndex());
							if(range.isInRange(expRng.toDataRange()))
							{
								// The new end row is taken from the edit, so the stored range ends
								// exactly where the edit ends.
								Range newRng = new Range(rng.getSheet(), rng.getStartRowIndex(), rng.getStartColIndex(),range.getEndRowIndex(), rng.getEndColIndex());	
								ranges.remove(i);
								ranges.add(i, newRng);
								// setModified(true) also raises the regeneration flag.
								this.setModified(true);
							}
							else 
							{
								if(isColChange)
								{
									// Column growth is reached only when row growth failed and the
									// caller asked for column changes; it mirrors the row case on
									// the end column.
									expRng = new Range(rng.getSheet(), rng.getStartRowIndex(), rng.getStartColIndex(),rng.getEndRowIndex(), rng.getEndColIndex() + 1);
									if(range.isInRange(expRng.toDataRange()))
									{
										Range newRng = new Range(rng.getSheet(), rng.getStartRowIndex(), rng.getStartColIndex(),rng.getEndRowIndex(), range.getEndColIndex());	
										ranges.remove(i);
										ranges.add(i, newRng);
										this.setModified(true);
									}
									else
									{
										continue;
									}
								}
								else
								{
									continue;
								}
							}
						}					
					}
					// Reached both when the edit fitted the range and when the range grew; the
					// loop goes on, so later ranges may grow too.
					returnVal |= true;
				}
			}
		}
		LOGGER.log(Level.INFO,"[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case return value {0}",returnVal);
		return returnVal;
	}

	/**
	 * Title cells make the answer true even for pivot charts; data ranges are consulted only for
	 * non-pivot charts, and null entries in ranges are skipped.
	 */
	public boolean isCellInDataRanges(Cell cell)
	{
		if(titleRange != null && titleRange.isMember(cell))
		{
			return true;
		}
		else if(subtitleRange != null && subtitleRange.isMember(cell))
		{
			return true;
		}
		else if(xtitleRange != null && xtitleRange.isMember(cell))
		{
			return true;
		}
		else if(ytitleRange != null)
		{
			for(int rowIndex : ytitleRange.keySet())
			{
				if(ytitleRange.get(rowIndex) != null && ytitleRange.get(rowIndex).isMember(cell))
				{
					return true;
				}
			}
		}
		if(isPivotChart)
		{
			return false;
		}
		boolean returnVal = false;
		// Every range is scanned even after a match, which gives the same result as stopping
		// early.
		for(int i=0;i<ranges.size();i++)
		{
			Range rng = ranges.get(i);
			if(rng != null && rng.isMember(cell))
			{	
				returnVal |= true;
			}
		}
		return returnVal;
	}
	
	public boolean isInDataRanges(DataRange range)
	{
		if(isVirtualChartIntegration())
		{
			//True case handling for virtual chart
			LOGGER.log(Level.INFO,"[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case return value");
			// With virtual chart integration, the check is delegated to the growing variant with
			// column growth allowed, so this call can change ranges and mark the chart modified.
			return isInDataRanges(range, true);
		}
		if(titleRange != null && range.isInRange(titleRange.toDataRange()))
		{
			return true;
		}
		else if(subtitleRange != null && range.isInRange(subtitleRange.toDataRange()))
		{
			return true;
		}
		else if(xtitleRange != null && range.isInRange(xtitleRange.toDataRange()))
		{
			return true;
		}
		else if(ytitleRange != null)
		{
			for(int rowIndex : ytitleRange.keySet())
			{
				if(ytitleRange.get(rowIndex) != null && range.isInRange(ytitleRange.get(rowIndex).toDataRange()))
				{
					return true;
				}
			}
		}
		if(isPivotChart)
		{
			return false;
		}
		int size = ranges.size();
		for(int i=0;i<size;i++)
		{
			Range rng = ranges.get(i);
			if(rng != null && range.isInRange(rng.toDataRange()))
			{
				// Unlike the growing variant, an edit that reaches below the data range's last row
				// does not count: an edit ending at row 12 against a range ending at row 10
				// returns false.
				if( (range.getEndRowIndex() <= rng.toDataRange().getEndRowIndex()))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isPivotChart()
	{
		return isPivotChart;
	}

	public String getPivotId()
	{
		return pivotId;
	}


	/**
	 * This and the three setters below keep each Range field and its text form in rangeJSON in
	 * step; name is the sheet name used to qualify the reference.
	 */
	protected void setRangeTitle(Range rangeTitle, String name)
	{
		this.titleRange = rangeTitle;
		setTitleRangeJSON(name, rangeTitle);
	}

	protected void setRangesubTitle(Range subrangeTitle, String name)
	{
		this.subtitleRange = subrangeTitle;
		setSubTitleRangeJSON(name, subrangeTitle);
	}

	protected void setXRangeTitle(Range XrangeTitle, String name)
	{
		this.xtitleRange = XrangeTitle;
		setXTitleRangeJSON(name, XrangeTitle);
	}

	/**
	 * The map is created on first use; setting the same axis index again replaces its earlier
	 * range and JSON entry.
	 */
	protected void setYRangeTitle(Range YrangeTitle, String name, int i)
	{
		if(ytitleRange == null )
		{
			ytitleRange = new HashMap<>();
		}
		ytitleRange.put(i, YrangeTitle);
		setYTitleRangeJSON(name, YrangeTitle, i);
	}
	
	public boolean isAutoExpand()
	{
		return isAutoExpand;
	}

	public boolean isAggregationEnabled()
	{
		return isAggregationReqd;
	}

	public String getAggregationOperation()
	{
		return aggreOperation;
	}
	
	public boolean isTrendLine()
	{
		return this.trendline;
	}
	
	public String getTrendLineType()
	{
		return this.trendlineType;
	}

	public int getTrendlineDegree()
	{
		return this.polynomialDegree;
	}
	public boolean isGropuing()
	{
		return isGrouping;
	}
	
	protected boolean isVirtualChartIntegration()
	{
		return isVirtualChartIntegration;
	}

	public String getChartId()
	{
		return chartId;
	}
	
	/**
	 * Passing true also sets the regeneration flag; passing false reaches only setSaveRequired,
	 * whose body in this class is empty.
	 */
	public void setModified(boolean isModified)
	{
		setSaveRequired(isModified);
		if(isModified){
			setReGenRequired(isModified);	
		}
	}
	
	public void setReGenRequired(boolean isReGenRequired)
	{
		this.isReGenRequired = isReGenRequired;
	}
	
	public boolean isReGenRequired()
	{
		return this.isReGenRequired;
	}
	
	/**
	 * When ranges is non-null, the list itself is returned, so callers that change it change the
	 * chart's data ranges.
	 */
	public List<Range> getDataRange()
	{
		if(ranges == null)
		{
			return new ArrayList<>();
		}
		return ranges;
	}
	
	public String getType()
	{
		return type;
	}
	
	public String getMajorType()
	{
		return this.majorType;
	}
	
	public String getSheetName()
	{
		return this.sheetName;
	}

	public String getSeries()
	{
		return seriesIn;
	}
	
	public boolean isFirstRowAsLabel()
	{
		return firstRowAsLabel;
	}
	
	public boolean isFirstColAsLabel()
	{
		return firstColAsLabel;
	}
	
	public boolean isSingleYAxis()
	{
		return isSingleYAxis;
	}
	
	public String getDataLabel()
	{
		return dataLabel;
	}
	
	public String getCombineRange()
	{
		return combineRange;
	}
	
	public JSONObject getFilterOptions()
	{
		return filterOptions;
	}

	public String getPublicChartName()
	{
		return publicChartName;
	}

	public void setTitleRangeJSON(String name, Range range)
	{
		// The stored text is the enclosed sheet name, a dot and range.toString(); a null name or
		// range stores null under the key.
		rangeJSON.put("titleRange", (name!=null && range!=null)?  CellUtil.getSheetNameEnclosed(name)+ "."+ range.toString() : null);
	}

	public void setSubTitleRangeJSON(String name, Range range)
	{
		rangeJSON.put("subtitleRange", (name!=null && range!=null)? CellUtil.getSheetNameEnclosed(name) + "."+ range.toString() : null );
	}

	public void setXTitleRangeJSON(String name, Range XrangeTitle)
	{
		rangeJSON.put("xtitleRange",  (name!=null && XrangeTitle!=null)? CellUtil.getSheetNameEnclosed(name) + "." + XrangeTitle.toString() : null  );
	}

	public void setYTitleRangeJSON(String name, Range YrangeTitle, int i)
	{
		rangeJSON.put("ytitleRange" + (i), (name!=null && YrangeTitle!=null)? CellUtil.getSheetNameEnclosed(name) + "." + YrangeTitle.toString() : null );
	}

	public static String isRangeContainValidSheetName(Workbook workbook, String range)
	{
		// Only the text before the first dot is checked, and the break stops the loop after it.
		// Apostrophes around that text are removed before the lookup, and text without a dot, such
		// as a named range, is returned unchanged.
		if(range.contains("."))
		{
			StringTokenizer stk 	= new StringTokenizer(range, ".");
			while(stk.hasMoreTokens())
			{
				String sheetName = stk.nextToken();
				sheetName = sheetName.startsWith("'") && sheetName.endsWith("'") ? sheetName.substring(1, sheetName.length() - 1) : sheetName;
				if(workbook.getSheet(sheetName)==null)
				{
					LOGGER.log(Level.INFO, "[CHART] Range Contains Invalid Sheet Name or Delete Sheet Name {0}", new Object[]{range});
					return null;
				}
				break;
			}
		}
		return range;
	}
	
	/**
	 * To get the Range List from sheet and ranges string
	 * @param activeSheet
	 * @param rangesStr ranges separated by ';'
	 * @return
	 */
	public static List<Range> getRangesFromString(Sheet activeSheet,String rangesStr) 
	{
		StringTokenizer stk 	= new StringTokenizer(rangesStr, ";");
        Range range 			= null;
        Workbook workbook		= activeSheet.getWorkbook();
        List<Range> rangesList 	= new ArrayList<Range>();
        while(stk.hasMoreTokens())
        {
        	range 		= null;
        	// A reference to row 0, column 0 of activeSheet is the base against which each
        	// reference string is resolved.
        	String baseCellRef 	= CellUtil.getCellReference(activeSheet, 0,0, true, false, false);
        	String rangeStr = stk.nextToken();
        	LOGGER.log(Level.INFO, "[CHART] Going to Generate Range from String {0} with baseCellRange {1}", new Object[]{rangeStr, baseCellRef});
			String rangestartRef 	= encloseSheetNameWithApostrophe(rangeStr);
			// The named-expression lookup uses the enclosed form, which is unchanged for text
			// without a dot.
			NamedExpression namedRange = workbook.getNamedExpression(rangestartRef);

			// This holds the whole reference string returned by the check, or null when its sheet
			// is unknown; that string is what the Range is parsed from.
			String sheetName = isRangeContainValidSheetName(workbook, rangestartRef);
			if(namedRange == null && sheetName != null)
        	{
			try {
					range = new Range(workbook, sheetName,baseCellRef, CellReference.ReferenceMode.A1, false);
			}catch (SheetEngineException e) {
				LOGGER.log(Level.INFO, "Invalid Data Range {0}", e);
			}
        	}else if(namedRange != null)
        	{
        		range = NamedExpression.getRange(namedRange, activeSheet, 0, 0);
        	}
			// Unresolved tokens are dropped, so the list can be shorter than the input:
			// "X;Sheet9.B1" gives an empty list when neither name X nor sheet Sheet9 exists.
			if(range != null) {
				rangesList.add(range);
			}
        }
		return rangesList;
	}
	
	public String getRangeJSON()
	{
		if(rangeJSON == null)
		{
			// A chart with no title links reports "{}" rather than null.
			return new JSONObject().toString();
		}
		return rangeJSON.toString();
	}
	
	public String setRangeValue(Sheet titleSheet, Range range)
	{
		Object rangeCell =  "";
		// Only the top-left cell of the range is read; a null titleSheet or a cell with no content
		// gives an empty string.
		if(titleSheet != null && titleSheet.getCell(range.getStartRowIndex(),range.getStartColIndex()).getContent() != null)
		{
			rangeCell = titleSheet.getCell(range.getStartRowIndex(),range.getStartColIndex()).getContent().toString();
		}
		else 
		{
			return "";
		}
		return rangeCell.toString();
	}

	public static String encloseSheetNameWithApostrophe(String range)
	{
		// Text without a dot is returned unchanged; otherwise the first token is enclosed unless
		// it already starts and ends with an apostrophe, so "Sheet1.A1" gets an enclosed sheet
		// name while "'My Sheet'.B2" keeps its own.
		if(range.contains("."))
		{
			StringTokenizer stk 	= new StringTokenizer(range, ".");
			String sheetName = null;
			String cellReference = null;
			int i=0;
			while(stk.hasMoreTokens())
			{
				if(i==0)
				{
					sheetName = stk.nextToken();
					if(sheetName!=null && !(sheetName.endsWith("'") && sheetName.startsWith("'")))
					{
						sheetName = CellUtil.getSheetNameEnclosed(sheetName);
					}
					i++;
					continue;
				}
				cellReference = stk.nextToken();
			}
			range = sheetName +"."+ cellReference;
		}
		return range;
	}

	/**
	 * 
	 * To take care of titleRange,subtitleRange,xtitleRange,ytitle range iterations
	 * @param activeSheet
	 * @param json
	 * @return
	 * @throws SheetEngineException 
	 */
	public JSONObject applyAdvanceRangeOptions(Sheet activeSheet, JSONObject json) throws SheetEngineException
	{
		Workbook workbook	= activeSheet.getWorkbook();
		//For title cell range
		String range	="";
		// A stored cellRef entry wins over the visible title text; that matters because a linked
		// title's text is replaced below by the cell's value, so later calls find the link only in
		// cellRef.
		if(json.has("cellRef") && json.getJSONObject("cellRef").has("titleRange"))
		{
			range = json.getJSONObject("cellRef").getString("titleRange");
		}
		else if(json.has("title") && json.getJSONObject("title").has("text")){
			range = json.getJSONObject("title").getString("text");
		}
		//For subtitle cell range
		String subtitlerange = "";
		if(json.has("cellRef") && json.getJSONObject("cellRef").has("subtitleRange"))
		{
			subtitlerange = json.getJSONObject("cellRef").getString("subtitleRange");
		}
		else if(json.has("subtitle"))
		{
			subtitlerange = json.getJSONObject("subtitle").getString("text");
		}
		//For Xtitle cell range
		String xrange ="";
		if(json.has("cellRef") && json.getJSONObject("cellRef").has("xtitleRange"))
		{
			xrange = json.getJSONObject("cellRef").getString("xtitleRange");
		}
		else if(json.has("xAxis"))
		{
			// This fallback requires xAxis to hold a title object with text.
			xrange = json.getJSONObject("xAxis").getJSONObject("title").getString("text");
		}
		
		//For Ytitle cell range	
		String yrange	="";
		Sheet titleSheet;
		// Reads the yAxis field, not the JSON argument, so the field must be set even when the
		// JSON has no yAxis.
		int yaxisVal = this.getNoOfAxis();
		String yAxisSheetName= null;
		
		yAxisSheetName = isValidRange(workbook,range);
		if(yAxisSheetName!=null)
		{
			range = encloseSheetNameWithApostrophe(range);
			titleSheet = workbook.getSheet(yAxisSheetName);
			String anchorCellAddr 	= CellUtil.getCellReference(activeSheet, 0,0, true, false, false);
			// The reference is resolved against A1 of the active sheet; the title text then
			// becomes the cell's content, so "Sheet1.B1" with B1 holding Sales yields the title
			// "Sales".
			Range rangeTitleObj = new Range(workbook, range, anchorCellAddr, CellReference.ReferenceMode.A1, false);
			setRangeTitle(rangeTitleObj,titleSheet.getName());
			json.getJSONObject("title").put("text",setRangeValue(titleSheet,rangeTitleObj));
		}
		
		yAxisSheetName = isValidRange(workbook,subtitlerange);
		if(yAxisSheetName!=null)
		{
			subtitlerange=encloseSheetNameWithApostrophe(subtitlerange);
			titleSheet = workbook.getSheet(yAxisSheetName);
			String anchorCellAddr 	= CellUtil.getCellReference(activeSheet, 0,0, true, false, false);
			Range subrangeTitleObj = new Range(workbook, subtitlerange, anchorCellAddr, CellReference.ReferenceMode.A1, false);
			setRangesubTitle(subrangeTitleObj,titleSheet.getName());
			json.getJSONObject("subtitle").put("text",setRangeValue(titleSheet,subrangeTitleObj));
		}
		
		yAxisSheetName = isValidRange(workbook,xrange);
		if(yAxisSheetName!=null)
		{
			xrange=encloseSheetNameWithApostrophe(xrange);
			titleSheet = workbook.getSheet(yAxisSheetName);
			String anchorCellAddr 	= CellUtil.getCellReference(activeSheet, 0,0, true, false, false);
			Range xrangeTitleObj = new Range(workbook, xrange, anchorCellAddr, CellReference.ReferenceMode.A1, false);
			setXRangeTitle(xrangeTitleObj,titleSheet.getName());
			json.getJSONObject("xAxis").getJSONObject("title").put("text",setRangeValue(titleSheet,xrangeTitleObj));
		}
		
		// When isSingleYAxis is true, a title is resolved for each axis index; otherwise only axis
		// 0 is linked.
		if(isSingleYAxis())
		{
			for(int aLoop = 0; aLoop < yaxisVal; aLoop++)
			{
				String rangeYtitle = "";
				yrange = "";
				// Order of preference for axis n: cellRef ytitleRange<n>, then the shared
				// ytitleRange, then yRightTitle, then axis n's own title text. An axis without its
				// own key therefore takes the shared link, so several axes can read one cell.
				if(json.has("cellRef") && json.getJSONObject("cellRef").has("ytitleRange"+aLoop))
				{
					yrange = json.getJSONObject("cellRef").getString("ytitleRange"+aLoop);
				}
				if(yrange.equals(""))
				{
					rangeYtitle = (json.has("cellRef") && json.getJSONObject("cellRef").has("ytitleRange")) ? json.getJSONObject("cellRef").getString("ytitleRange") : (json.has("cellRef") && json.getJSONObject("cellRef").has("yRightTitle")) ? json.getJSONObject("cellRef").getString("yRightTitle") : "";
					if(rangeYtitle.equals(""))
					{
						// The bound check skips axes that the JSON's yAxis array lacks.
						rangeYtitle = (json.has("yAxis") && aLoop < json.getJSONArray("yAxis").length()) ? json.getJSONArray("yAxis").getJSONObject(aLoop).getJSONObject("title").getString("text") : "";
					}
					yrange = rangeYtitle;
				}
				yAxisSheetName = isValidRange(workbook,yrange);
				if(yAxisSheetName!=null)
				{
					yrange=encloseSheetNameWithApostrophe(yrange);
					titleSheet = workbook.getSheet(yAxisSheetName);
					String anchorCellAddr 	= CellUtil.getCellReference(activeSheet, 0,0, true, false, false);
					Range yrangeTitleObj = new Range(workbook, yrange, anchorCellAddr, CellReference.ReferenceMode.A1, false);
					setYRangeTitle(yrangeTitleObj,titleSheet.getName(),aLoop);
					// The cell value is written into the argument's yAxis array, which must hold
					// an entry with a title for this index.
					json.getJSONArray("yAxis").getJSONObject(aLoop).getJSONObject("title").put("text",setRangeValue(titleSheet,yrangeTitleObj));
				}
			}
		}
		else
		{
			String rangeYtitle = "";
			yrange = "";
			if(json.has("cellRef") && json.getJSONObject("cellRef").has("ytitleRange0"))
			{
				yrange = json.getJSONObject("cellRef").getString("ytitleRange0");
			}
			// The same order of preference as the loop above, for axis 0 only, and without a bound
			// check on the JSON's yAxis.
			rangeYtitle = yrange.equals("") ? (json.has("cellRef") && json.getJSONObject("cellRef").has("ytitleRange"))? json.getJSONObject("cellRef").getString("ytitleRange") : ((json.has("cellRef") && json.getJSONObject("cellRef").has("yRightTitle")) ? json.getJSONObject("cellRef").getString("yRightTitle") :(json.has("yAxis") ? json.getJSONArray("yAxis").getJSONObject(0).getJSONObject("title").getString("text") : "") ): yrange;
			yrange = rangeYtitle;
			yAxisSheetName = isValidRange(workbook,yrange);
			if(yAxisSheetName!=null)
			{
				yrange=encloseSheetNameWithApostrophe(yrange);
				titleSheet = workbook.getSheet(yAxisSheetName);
				String anchorCellAddr 	= CellUtil.getCellReference(activeSheet, 0,0, true, false, false);
				Range yrangeTitleObj = new Range(workbook, yrange, anchorCellAddr, CellReference.ReferenceMode.A1, false);
				setYRangeTitle(yrangeTitleObj,titleSheet.getName(),0);
				json.getJSONArray("yAxis").getJSONObject(0).getJSONObject("title").put("text",setRangeValue(titleSheet,yrangeTitleObj));
			}	
		}
		return json;
	}
	 
	
	public JSONObject getChartOptions()
	{
		JSONObject chartOptions = new JSONObject();
		chartOptions.put("chart", chart);
		chartOptions.put("credits", credits);
		chartOptions.put("exporting", exporting);
		chartOptions.put("title", title);
		chartOptions.put("subtitle",subTitle);
		// A "%" anywhere among the currency values switches the tooltip to a percent suffix;
		// otherwise entry "0" becomes the prefix. For example, {"0":"$","1":"%"} gives suffix "%".
		// toolTip must be non-null on this path.
		if(currency != null && !currency.isEmpty())
		{
			if(JSONArray.toList(currency.toJSONArray(currency.names())).contains("%"))
			{
				toolTip.put("valueSuffix", "%");
				toolTip.put("valuePrefix", "");
			}
			else{	
				toolTip.put("valueSuffix", "");
				toolTip.put("valuePrefix", currency.get("0"));
			}	
		}
		else
		{
			// This replaces the field, so on later calls currency is non-empty and the tooltip
			// takes the prefix branch with an empty prefix.
			currency= new JSONObject();
			currency.put("0", "");
		}
		chartOptions.put("tooltip", toolTip);
		
		if(xAxis != null)
		{
			chartOptions.put("xAxis", xAxis);
		}
		
		String currencyObj;
		
		// COUNT aggregation drops currency symbols from the axis labels.
		boolean isCountOp = isAggregationReqd && aggreOperation.equals("COUNT");
		
		if(yAxis != null && yAxis.length() > 0)
		{
			// With one axis, or a PARETO chart, the first non-empty, non-"null" symbol among
			// indexes 0 to n-1 formats axis 0 alone.
			if(getNoOfAxis() <=1 || majorType.contains("PARETO"))
			{
				currencyObj = "";
				for (int i = 0; i < currency.length(); i++) 
				{
					currencyObj = currency.has(String.valueOf(i)) && !currency.getString(String.valueOf(i)).equals("null") ? currency.getString(String.valueOf(i)) : "";
					if(!currencyObj.isEmpty())
					{
						break;
					}
				}				
				// "$" gives "$ {value:,.f}", "%" gives " {value:.f}%", and COUNT gives "
				// {value:,.f}" whatever the symbol is.
				String format = !currencyObj.contains("%") || isCountOp ? isCountOp ? " {value:,.f}"  : currencyObj+" {value:,.f}" : " {value:.f}%";
				if(yAxis.getJSONObject(0).has("labels"))
				{
					yAxis.getJSONObject(0).getJSONObject("labels").put("format", format);				
				}

			} else 
			{
				// Currency entries beyond the axis count are matched to the axes from the end
				int startIndex = currency.length() - yAxis.length() > 0 ? currency.length() - yAxis.length() : 0;
				
				for (int index = 0; index < yAxis.length(); index++) 
				{
					// For example, four currency entries and two axes give startIndex 2, so axis 0
					// uses "2" and axis 1 uses "3"; with fewer entries than axes, indexing starts
					// at 0.
					int alias = startIndex+index;
					currencyObj = currency.has(String.valueOf(alias)) && !currency.getString(String.valueOf(alias)).equals("null") ? currency.getString(String.valueOf(alias)) : "";
					String tempFormat = currencyObj.contains("%") && !isCountOp  ? " {value:.f}%" : isCountOp ? " {value:,.f}" : currencyObj+" {value:,.f}";
					// Axes without a labels object are left untouched.
					if(!yAxis.getJSONObject(index).has("labels"))
						continue;
					yAxis.getJSONObject(index).getJSONObject("labels").put("format", tempFormat);
				}
			}
			
			chartOptions.put("yAxis", yAxis);
		}
		
		chartOptions.put("legend", legend);
		
		if(marker)
		{
			JSONObject markerValues = new JSONObject();
			markerValues.put("enabled", true);
			// plotOptions must contain a "series" object; the marker object is rebuilt on each
			// call.
			plotOptions.getJSONObject("series").put("marker",markerValues);
		}
		else
		{
			JSONObject markerValues = new JSONObject();
			markerValues.put("enabled", false);
			plotOptions.getJSONObject("series").put("marker", markerValues);
		}
		
		chartOptions.put("plotOptions", plotOptions);
		chartOptions.put("series", series);
		chartOptions.put("colorOptions", styleObj.getColorObject().toString());
		// The range links are sent as a JSON string, not as a nested object.
		chartOptions.put("cellRef", getRangeJSON());
		chartOptions.put("autoExpand", isAutoExpand());
		// getType must be non-null; combo types go out as an object keyed "0", "1", ... in array
		// order.
		if(getType().equals("COMBOCHART"))
		{	
			String comboChartTypeArr[] = getComboChartTypes();
			if(comboChartTypeArr != null)
			{
				List<String> comboList = Arrays.asList(comboChartTypeArr);
				JSONObject listObj = new JSONObject();
				for (int k = 0; k < comboList.size(); k++) 
				{
					listObj.put(String.valueOf(k), comboList.get(k));
				}
				chartOptions.put("comboChartTypes", listObj);
			}
		}
		
		chartOptions.put("lineStyles", getLineStyleForSeries());
		
		
		JSONObject aggregationObject = new JSONObject();
		aggregationObject.put("enabled", isAggregationEnabled());
		aggregationObject.put("type", getAggregationOperation());
		aggregationObject.put("colheaders",getColHeaders());
		aggregationObject.put("rowheaders",getRowHeaders());
		String dateOps = null;
		if(getDepthOperations() != null)
		{
			// Depth operations are joined with commas, so ["a","b"] is sent as "a,b"; with none,
			// dateOperations is omitted.
			dateOps = String.join(",", getDepthOperations());
		}
		
		if(dateOps != null)
		{
			aggregationObject.put("dateOperations", dateOps);
		}
		chartOptions.put("aggregation", aggregationObject);
		
		
		JSONObject result = getFilterOptions();
		chartOptions.put("filter", result);
		return chartOptions;
	}
	
	public JSONObject getPosition()
	{
		JSONObject position=new JSONObject();
		// A null position field becomes the number 0; set fields are sent as their strings.
		position.put("sr", (sRow==null)?0:sRow);
		position.put("sc", (sCol==null)?0:sCol);
		position.put("srd", (sRowDiff==null)?0:sRowDiff);
		position.put("scd", (sColDiff==null)?0:sColDiff);
		position.put("left", (left==null)?0:left);
		position.put("top", (top==null)?0:top);
		return position;
	}
	
	public JSONObject getSize()
	{
		JSONObject chartSize=new JSONObject();
		chartSize.put("wd", width);
		chartSize.put("ht", height);
		return chartSize;
	}
	
	public boolean getisIncludeHiddenCells()
	{
		return this.isIncludeHiddenCells;
	}
	
	public void setCurrencySymbol(JSONObject currencyObj)
	{
		this.currency = currencyObj;
	}
	  
	public JSONObject getCurrencySymbol()
	{
		return this.currency;
	}
	
	/*
	 * Legend position codes:
	 * 0 hidden, 1 bottom center, 2 top center, 3 right middle (default),
	 * 4 left middle, 5 right top
	 */
	public int getLegendPosition()
	{
		JSONObject legendObj = legend;
		// Missing keys become empty strings, which match none of the layouts below.
		String layoutAlign		= legendObj.has("layout") 	  ? legendObj.getString("layout")     : "";
		String positionAlign		= legendObj.has("align") 	  ? legendObj.getString("align")      : "";
		String verticalAlign	= legendObj.has("verticalAlign")	  ? legendObj.getString("verticalAlign") : "";
		
		// Hidden (0) when the plotOptions entry named by the chart type has showInLegend false or
		// the legend has enabled false; plotOptions must have an entry under type.
		if((plotOptions.getJSONObject(type).has("showInLegend") && !plotOptions.getJSONObject(type).getBoolean("showInLegend")) || (this.legend.has("enabled") && !this.legend.getBoolean("enabled")))
		{
			return 0;
		}
		
		if("horizontal".equals(layoutAlign) && "center".equals(positionAlign) && "bottom".equals(verticalAlign))
		{
			return 1;
		}
		else if("horizontal".equals(layoutAlign) && "center".equals(positionAlign) && "top".equals(verticalAlign))
		{
			return 2;
		}
		else if("vertical".equals(layoutAlign) && "right".equals(positionAlign) && "middle".equals(verticalAlign))
		{
			return 3;
		}
		else if("vertical".equals(layoutAlign) && "left".equals(positionAlign) && "middle".equals(verticalAlign))
		{
			return 4;
		}
		else if("vertical".equals(layoutAlign) && "right".equals(positionAlign) && "top".equals(verticalAlign))
		{
			return 5;
		}

		// Any other combination of layout, align and verticalAlign reports 3, the default
		// position.
		return 3;
	}
	
	public String getXAxisSymbol()
	{
		return xAxisSymbol;
	}
	
	public String getZAxisSymbol()
	{
		return zAxisSymbol;
	}
	
	public String getSecYAxisSybol()
	{
		return secYAxisSymbol;
	}
	
	/**
	 * Section JSON is deep-copied through its string form. Ranges are rebuilt on the sheets of the
	 * target workbook that have the same associated names. Currency, exporting and
	 * series-style fields are shared with the source. Any failure returns null.
	 */
	public Chart clone(Workbook workbook) {
		try
		{
			// Starts from the field-by-field copy, so fields not replaced below, such as
			// filterOptions, comboChartTypes, depthOperations and the position strings, refer to
			// the same objects as the source.
			Chart chart = (Chart)super.clone();
			if(this.chart!=null)
			{
				chart.chart 	= new JSONObject(this.chart.toString());
			}
			if(credits!=null)
			{
				chart.credits 	= new JSONObject(credits.toString());
			}
			if(title!=null)
			{
				chart.title 	= new JSONObject(title.toString());
			}
			if(subTitle!=null)
			{
				chart.subTitle 	= new JSONObject(subTitle.toString());
			}
			if(toolTip!=null)
			{
				chart.toolTip 	= new JSONObject(toolTip.toString());
			}
			if(plotOptions!=null)
			{
				chart.plotOptions = new JSONObject(plotOptions.toString());
			}
			if(legend!=null)
			{
			chart.legend 	= new JSONObject(legend.toString());
			}
			if(xAxis!=null)
			{
			chart.xAxis 	= new JSONObject(xAxis.toString());
			}
			if(yAxis!=null)
			{
				chart.yAxis 	= new JSONArray(yAxis.toString());
			}
			if(series!=null)
			{
				chart.series 	= new JSONArray(series.toString());
			}
			if(rangeJSON!=null)
			{
				chart.rangeJSON 	= new JSONObject(rangeJSON.toString());
			}
			if(ranges!=null)
			{
				chart.ranges 	= new ArrayList<Range>();
				for (Range range : ranges)
				{
					// Each range is rebuilt on the target sheet with the same associated name,
					// keeping its row and column indexes.
					Range nRange = new Range(workbook.getSheetByAssociatedName(range.getSheet().getAssociatedName()), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
					chart.ranges.add(nRange);
				}
			}			
			if(titleRange!=null)
			{
				chart.titleRange 	= new Range(workbook.getSheetByAssociatedName(titleRange.getSheet().getAssociatedName()), titleRange.getStartRowIndex(), titleRange.getStartColIndex(), titleRange.getEndRowIndex(), titleRange.getEndColIndex());
			}
			if(subtitleRange!=null)
			{
				chart.subtitleRange 	= new Range(workbook.getSheetByAssociatedName(subtitleRange.getSheet().getAssociatedName()), subtitleRange.getStartRowIndex(), subtitleRange.getStartColIndex(), subtitleRange.getEndRowIndex(), subtitleRange.getEndColIndex());
			}
			if(xtitleRange!=null)
			{
				chart.xtitleRange 	= new Range(workbook.getSheetByAssociatedName(xtitleRange.getSheet().getAssociatedName()), xtitleRange.getStartRowIndex(), xtitleRange.getStartColIndex(), xtitleRange.getEndRowIndex(), xtitleRange.getEndColIndex());
			}
			if(ytitleRange!=null)
			{
				chart.ytitleRange = new HashMap<>();
				for(int rowIndex : ytitleRange.keySet())
				{
					if(ytitleRange.get(rowIndex) != null )
					{
						// Axis indexes are kept as keys; null entries are not carried over.
						chart.ytitleRange.put(rowIndex, new Range(workbook.getSheetByAssociatedName(ytitleRange.get(rowIndex).getSheet().getAssociatedName()), ytitleRange.get(rowIndex).getStartRowIndex(), ytitleRange.get(rowIndex).getStartColIndex(), ytitleRange.get(rowIndex).getEndRowIndex(), ytitleRange.get(rowIndex).getEndColIndex()));
					}
				}
			}
			if(styleObj!=null)
			{
			chart.styleObj 	= styleObj.clone();
			}
			return chart;			
		}
		catch (Exception e) 
		{
			LOGGER.log(Level.WARNING,"Error while cloning",e);
			e.printStackTrace();
			return null;
		}
	}

	public JSONArray getLineStyleForSeries()//return the updated lined style array for the series of the chart
	{
		return lineStyleUpdated;
	}
	
	public String getColHeaders()
	{
		return colHeaders;
	}
	
	public String getRowHeaders()
	{
		return rowHeaders;
	}
	
	public void setSaveRequired(boolean isSaveRequired)
	{
		;
	}
	
	/**
	 * Only grouping charts change; xAxis must be non-null then, since tick marks are set to sit
	 * between categories.
	 */
	public void updateXAxisTickMarkPlacementForGrouping()
	{
		if(!this.isGropuing())
		{
			return ;
		}
		this.xAxis.put("tickmarkPlacement", "between");
	}
}
