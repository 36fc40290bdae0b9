/*
 * Builds the JSON that the chart client receives for charts in a workbook. getChartResponseJson
 * uses an action code to choose which parts getChartsInfo assembles: sheet and id, size, position,
 * full options and the public name. getChartOptionsWithData starts from the chart's own options.
 * When ChartRecommendation supplies series data for a matching type, it merges in series,
 * categories, axis type, trend-line settings and group padding. Whenever getChartsInfo runs for a
 * chart with a public name, a published-info object is rebuilt from fresh options. Helpers also
 * read raw cell values for ranges, list charts flagged for regeneration and produce default
 * pivot-chart options.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

public class ChartUtils {

	public static final Logger LOGGER= Logger.getLogger(ChartUtils.class.getName()); 

	public static boolean clearInstance() {
		return false;
	}

	public static boolean isCellCountExceeded(Sheet sheet, String newRange, String type, JSONObject catJson, boolean useRecommendedSeries) throws Exception {
		return false;
	}

	public static JSONObject createDummyChart(Sheet sheet, JSONObject chartMap, boolean constructSeries) throws Exception {
		return null;
	}

	public static boolean isChartPublished(String chartId) {
		return false;
	}

	/**
	 * Wraps each entry of "cellRangeArray" as {"cellRange": entry} and resolves it through
	 * getCellValueByRange. The result has one element per entry, in the same order. An entry whose
	 * sheet is unknown still yields an empty object, so positions stay aligned with the input
	 * array.
	 */
	public static JSONArray getAllCellValueByRange(Workbook wb, JSONObject rangeObj) throws SheetEngineException {

		JSONArray rangeValues = new JSONArray();
		JSONArray jArrRange = rangeObj.getJSONArray("cellRangeArray");
		for(int i=0; i< jArrRange.length(); i++) {
			JSONObject tempObj = new JSONObject();
			tempObj.put("cellRange", jArrRange.get(i));
			JSONObject val = getCellValueByRange(wb, tempObj);
			rangeValues.put(val);
		}
		return rangeValues;
	}

	/**
	 * Returns {"ra": reference, "rv": content} for the first cell of the reference. A missing
	 * "cellRange" key or an unknown sheet gives an empty object rather than an exception.
	 */
	public static JSONObject getCellValueByRange(Workbook wb, JSONObject rangeObj) throws SheetEngineException {
		JSONObject rangeValue =  new JSONObject();

		String startRef1 =null;
		if(rangeObj.has("cellRange"))
			startRef1= rangeObj.getString("cellRange");

		if(startRef1 != null) {
			// The part before the first "." names the sheet. For "'Sales Q1'.A1:C5" the first
			// token is "'Sales Q1'", and the quote stripping below turns it into "Sales Q1".
			StringTokenizer strToken = new StringTokenizer(startRef1,".");

			String sheetName = strToken.nextToken();

			if(sheetName.startsWith("'") && sheetName.endsWith("'"))
				sheetName = sheetName.substring(1, sheetName.length()-1);

			Sheet currentSheet = wb.getSheet(sheetName);
			if(currentSheet == null)
				return rangeValue;

			// A reference to the sheet's first cell serves as the base reference when the range
			// string is parsed in A1 mode.
			String sheetRef = CellUtil.getCellReference(currentSheet, 0, 0, true, false, false);
			Range dataRange = new Range(wb, startRef1, sheetRef, CellReference.ReferenceMode.A1, false);

			int dataStartRow = dataRange.getStartRowIndex();
			int dataStartCol = dataRange.getStartColIndex();

			// Only the top-left cell of the range is read. For a reference covering B2:D9, the
			// content of B2 is returned and the other cells are ignored.
			String val = currentSheet.getCell(dataStartRow, dataStartCol).getContent();
			rangeValue.put("ra", startRef1);
			rangeValue.put("rv", val);
		}
		return rangeValue;			
	}

	/**
	 * Matching is by substring, so one check covers many type names. "STACKEDCOL" is true through
	 * "COL", and every "*BAR*" variant is true through "BAR". "LINE" or "PIE" alone gives false,
	 * and a null type also gives false.
	 */
	public static boolean checkToSkipChartSeriesConstruction(String type) {
		return (type != null && (type.contains("COL") || type.contains("BAR_Y") || type.contains("BAR3D_Y") || type.contains("STACKEDBAR_PERCENT_Y") || type.contains("STACKEDBAR3D_PERCENT_Y") || type.contains("BAR") || type.contains("STACKEDBAR_PERCENT_X") || type.contains("XYLINE") || type.contains("XYAREA") || type.contains("XYSTACKEDAREA")) );
	}

	/**
	 * Sets "categories" on the xAxis object, working from the existing xAxis when one is present,
	 * and stores the result back under "xAxis". setXAxisType follows the same pattern for "type".
	 */
	public static void setXAxisCategories(JSONObject options, JSONArray categories){
		JSONObject xAxis;
		if(options.has("xAxis")){
			xAxis = new JSONObject(options.getJSONObject("xAxis"));
		}
		else{
			xAxis = new JSONObject();
		}
		xAxis.put("categories", categories);
		options.put("xAxis", xAxis);
	}

	/**
	 * Expects options to already hold plotOptions.series; the padding is written into that nested
	 * object. The same options object is returned for chaining.
	 */
	public static JSONObject setGroupPadding(JSONObject options, double padding){
		options.getJSONObject("plotOptions").getJSONObject("series").put("groupPadding", padding);
		return options;
	}

	public static void setXAxisType(JSONObject options, String type){
		JSONObject xAxis;
		if(options.has("xAxis")){
			xAxis = new JSONObject(options.getJSONObject("xAxis"));
		}
		else{
			xAxis = new JSONObject();
		}
		xAxis.put("type", type);
		options.put("xAxis", xAxis);
	}

	public static void setSeriesData(JSONObject chartsOptions, JSONArray seriesJson){
		chartsOptions.put("series", seriesJson);
	}
	public static void setIsStockChart(JSONObject options, boolean isStockChart){
		options.put("isStockChart", isStockChart);
	}

	/**
	 * For each non-pie series, turns on regression and attaches its settings: lower-cased line
	 * type, polynomial order, a dotted dash style, a colour index and a display name. Nothing
	 * happens unless isTrendLine is set and the series array is non-null. trendLineType must then
	 * be non-null, because it is lower-cased.
	 */
	public static void applyRegressionOnScatter(JSONArray series, boolean isTrendLine, String trendLineType, int order){
		if(isTrendLine && series!=null ){
			for(int i=0; i<series.length(); i++){
				JSONObject regressionSettings = new JSONObject();
				if(!series.getJSONObject(i).has("type") || !series.getJSONObject(i).getString("type").equals("pie")){
					series.getJSONObject(i).put("regression", true);
					regressionSettings.put("type", trendLineType.toLowerCase());
					// A missing name, or the literal string "null", falls back to a 1-based
					// position. The third series (i = 2) without a name becomes "Series3", and its
					// trend line is named "Series3 Trendline".
					String name = series.getJSONObject(i).has("name") && !"null".equals(series.getJSONObject(i).getString("name")) ? series.getJSONObject(i).getString("name") : "Series" + String.valueOf(i + 1);
					// Without an explicit "_colorIndex", the trend line takes the series position
					// as its colour index, so the third series gets 2.
					int _color = series.getJSONObject(i).has("_colorIndex") ? series.getJSONObject(i).getInt("_colorIndex") : i;
					regressionSettings.put("order", order);
					regressionSettings.put("dashStyle", "ShortDot");
					regressionSettings.put("_colorIndex", _color);
					regressionSettings.put("name", name + " Trendline");
					series.getJSONObject(i).put("regressionSettings", regressionSettings);
				}
			}
		}
	}

	/**
	 * Pie-like charts get a series array wrapping the single recommended series object, not the
	 * per-series array used for axis charts.
	 */
	private static void setSeriesDataForPie(JSONObject chartsOptions, JSONArray seriesJson){
		chartsOptions.put("series", seriesJson);
	}


	/**
	 * Collects, per sheet associated name, the ids of charts whose regeneration flag is set.
	 * Sheets with no flagged chart are left out, and a null workbook or chart map gives an empty
	 * object.
	 */
	public static JSONObject getAffectedChartsList(Workbook workbook,boolean skipOnSave) {                                                                                                                                            
		JSONObject chartsList = new JSONObject();

		LOGGER.log(java.util.logging.Level.INFO, "[VIRTUAL_CHART] >>>>>> getAffectedChartsList >>> ");

		if(workbook != null){
			Map<String, Map<String, Chart>> chartEntries = workbook.getChartMap();
			if(chartEntries != null){
				for (Sheet sheet : workbook.getSheets()) {
					Map<String, Chart> chartMap = chartEntries.get(sheet.getAssociatedName());
					if(chartMap != null){
						JSONArray jsa = new JSONArray();
						for (Chart chart : chartMap.values()) { 
							if(chart.isReGenRequired()) {
								jsa.put(chart.getChartId());
								// With skipOnSave true, the flag is cleared, so the next call no
								// longer reports this chart. With false, the flag stays set and
								// the chart is reported again.
								chart.setReGenRequired(!skipOnSave);
							}
						} 
						if(!jsa.isEmpty()){
							chartsList.put(sheet.getAssociatedName(), jsa);
						}
					}
				}
			}
		}

		LOGGER.log(java.util.logging.Level.INFO, "[VIRTUAL_CHART] >>>>>> getAffectedChartsList >>> {0}", new Object[]{chartsList});
		return chartsList;
	}

	public static JSONObject getChartResponseJson(Sheet sheet, Chart chart, int action, boolean isChartChange, int actionId, String value, HashSet<Cell> filteredSubCellRules, Range range, HashSet<Cell> filteredCellRules) throws  Exception{


		LOGGER.info("[VIRTUAL_CHART] :: >>>>>>>VIRTUAL CHART RESPONSE >>>>>>: ");
		// A virtual-integration chart gets raw values per data range instead of options.
		// Otherwise, only the first six arguments are passed on to the action-based overload.
		if(chart.isVirtualChartIntegration()) {

			JSONObject chartRangeDataJson = getChartRangeData(sheet, chart);
			LOGGER.log(java.util.logging.Level.INFO, "[VIRTUAL_CHART] :: >>>>>>>VIRTUAL CHART RESPONSE >>>>>> {0}: ", new Object[] {chartRangeDataJson});
			return chartRangeDataJson;
		}
		return getChartResponseJson(sheet, chart, action, isChartChange, actionId,value);
	}

	/**
	 * Maps the action code to getChartsInfo flags, in the order includeSize, includePos,
	 * wantDetailedInfo, publicInfo. Codes 42–45 give details only, 74 gives position only, and
	 * 653/654 give the public name only. Codes 75, 652, 6001, 6004 and any unlisted code get all
	 * four. Code 1122 builds a sub-action reply instead.
	 */
	public static JSONObject getChartResponseJson(Sheet sheet, Chart chart, int action, boolean isChartChange, int actionId, String value) throws  Exception{
		JSONObject responseJson = null;
		switch (action) {

		case 42:
		case 43:
		case 44:
		case 45:
			responseJson = getChartsInfo(sheet, chart, false, false, true,false);
			break;
		case 74:
			responseJson = getChartsInfo(sheet, chart, false, true, false,false);
			break;
		case 75:
			responseJson = getChartsInfo(sheet, chart, true, true, true,true);
			break;
		case 650:
			// With isChartChange, code 650 sends everything. Otherwise it sends size and position
			// without options or public name.
			if(isChartChange)
			{
				responseJson = getChartsInfo(sheet, chart, true, true, true,true);
			}
			else
			{
				responseJson = getChartsInfo(sheet, chart, true, true, false,false);
			}
			break;
		case 652:
			responseJson = getChartsInfo(sheet, chart, true, true, true,true);
			break;
		case 653:
		case 654:
			responseJson = getChartsInfo(sheet, chart, false, false, false,true);
			break;
		case 1122 :
			responseJson = new JSONObject();
			responseJson.put("chartId", chart.getChartId());
			responseJson.put("asn", chart.getSheetName());
			// An actionId outside 101–107 leaves only chartId and asn in the reply.
			switch(actionId){
			case 101 :
				responseJson.put("subAction", actionId);
				responseJson.put("value",chart.getLegendPosition());
				break;
			case 102 :
				responseJson.put("subAction", actionId);
				responseJson.put("value",chart.getDataLabel());
				break;
			case 103 :
				responseJson.put("subAction", actionId);
				// Boolean.valueOf is true only for "true", ignoring case. Any other text,
				// including null, sends false.
				responseJson.put("value", Boolean.valueOf(value));
				break;
			case 104 :
				responseJson.put("subAction", actionId);
				responseJson.put("value",Boolean.valueOf(value));
				break;
			case 105 :
				responseJson.put("subAction", actionId);
				responseJson.put("value",Boolean.valueOf(value));
				break;
			case 106 :
				responseJson.put("subAction", actionId);
				responseJson.put("value",Boolean.valueOf(value));
				break;
			case 107 :
				responseJson.put("subAction", actionId);
				responseJson.put("value",getChartsInfo(sheet, chart, true, true, true,true));
				break;
			}
			// For a published chart, any sub-action rebuilds the full options and the published
			// info, using the workbook's function-locale separators.
			if(chart.getPublicChartName() != null) {
				JSONObject chartOptions = getChartOptionsWithData(sheet, chart);
				DecimalFormatSymbols df= new DecimalFormatSymbols(sheet.getWorkbook().getFunctionLocale());
				writePublishChartInfoInRedis(chart.getChartId(),chartOptions,chart.getSize(),chart.getLegendPosition(),chart.getDataLabel(),chart.isFirstRowAsLabel(),chart.isFirstColAsLabel(), chart.getCurrencySymbol().toString(), String.valueOf(df.getGroupingSeparator()), String.valueOf(df.getDecimalSeparator()),chart.getXAxisSymbol(),chart.getZAxisSymbol(),chart.getSecYAxisSybol(),chart.getMajorType(), chart.isSingleYAxis());
			}
			break;
		case 6001:
		case 6004:
			responseJson = getChartsInfo(sheet, chart, true, true, true,true);
			break;
		default:
			responseJson = getChartsInfo(sheet, chart, true, true, true,true);
			break;
		}

		return responseJson;
	}

	/**
	 * Returns the chart's options with data merged in, or null for a null chart. Series data comes
	 * only from ChartRecommendation, when it reports that construction is skipped and the type
	 * passes checkToSkipChartSeriesConstruction. Otherwise seriesJson stays null: axis charts get
	 * empty series and categories, and pie-like charts get an empty series array.
	 */
	public static JSONObject getChartOptionsWithData(Sheet sheet,Chart chart) throws Exception{
		JSONObject chartsOptions = null;
		if(chart != null){
			String chartType = chart.getMajorType();
			chart.getisIncludeHiddenCells();
			JSONObject seriesJson = null;
			if(ChartRecommendation.isNeededToSkipConstruction() && checkToSkipChartSeriesConstruction(chartType)){
				seriesJson = ChartRecommendation.getSeriesData(); 
				chart.setCurrencySymbol(ChartRecommendation.getCurrencySymbol());
			}
			// isStockChart and seriesLen fall back to false and -1 when no recommended series data
			// exists.
			boolean isStockChart = seriesJson != null && seriesJson.has("isStockChart") ? seriesJson.getBoolean("isStockChart") : false;
			JSONArray categories, series;
			int seriesLen = seriesJson != null && seriesJson.has("series") ? seriesJson.getJSONArray("series").length() : -1;
			if(seriesLen != -1) {
				chart.isSingleYAxis();
			}
			chart.updateXAxisTickMarkPlacementForGrouping();
			chartsOptions = chart.getChartOptions();
			chart.getStylesObject().updateColorObjectWithColorTheme(chartsOptions);
			chart.applyAdvanceRangeOptions(sheet,chartsOptions);
			// "DOUGHNUT" types route here except "DOUGHNUT3D", which goes to the pie branch below.
			// Substring checks such as "LINE" also match "SPLINE" and "XYLINE".
			if(chartType.contains("BAR") || (chartType.contains("DOUGHNUT") && !(chartType.equalsIgnoreCase("DOUGHNUT3D"))) || chartType.contains("COL") || chartType.contains("LINE") || chartType.equals("SPLINE") || chartType.equals("STEPCHART") || chartType.contains("AREA") || chartType.contains("OHLCCHART") || chartType.contains("CANDLESTICK") || chartType.contains("COMBOCHART") || chartType.contains("SCATTER") || chartType.contains("BUBBLE") || chartType.contains("SPIDERWEB") || chartType.contains("POLAR") || chartType.contains("WATERFALL") || chartType.equals("COMBOCHART"))
			{
				if(seriesJson != null && seriesJson.has("categories"))
				{
					categories = seriesJson.getJSONArray("categories");
				}
				else
				{
					categories = new JSONArray();

				}	
				if(categories != null)
				{
					int dataPointsSize = categories.length();          
					// Large category sets thin the x-axis labels. With 250 categories, a BAR chart
					// gets tickInterval 10 and a COL chart gets 5. This expects chartsOptions to
					// already contain an "xAxis" object.
					if(dataPointsSize > 200)
					{
						chartsOptions.getJSONObject("xAxis").put("tickInterval"  , (chartType.contains("BAR")? 10 : 5 ));    
					}
				}
				// Regression is applied only with recommended data present, and that data must
				// then contain a "series" array.
				if((chartType.contains("SCATTER") || chartType.contains("BAR") || chartType.contains("AREA") || chartType.contains("COL") || chartType.contains("LINE") || chartType.contains("SPLINE") || chartType.contains("STEPCHART")) && seriesJson!=null )
				{
					applyRegressionOnScatter(seriesJson.getJSONArray("series"), chart.isTrendLine(), chart.getTrendLineType(), chart.getTrendlineDegree());
				}
				String axisType = null;
				if(seriesJson != null && seriesJson.has("xAxisType")) {
					axisType = seriesJson.getString("xAxisType");
				}
				if(seriesJson != null && seriesJson.has("series"))
				{
					series = seriesJson.getJSONArray("series");
				}
				else
				{
					series = new JSONArray();
				}

				// Series, categories and axis type are written after the tick interval, and each
				// xAxis setter works from the xAxis object already in the options.
				setSeriesData(chartsOptions,series);
				setXAxisCategories(chartsOptions,categories);
				setXAxisType(chartsOptions,axisType);
				if(seriesJson!=null && seriesJson.has("groupPadding"))
				{
					 setGroupPadding(chartsOptions, seriesJson.getDouble("groupPadding"));
				}
			}
			else if((chartType.contains("FUNNEL") || chartType.contains("PIE")) || (chartType.equalsIgnoreCase("DOUGHNUT3D")))
			{
				series = new JSONArray();
				if(seriesJson != null) {
					series.put(seriesJson);
				}
				setSeriesDataForPie(chartsOptions,series);
			}
			// Every non-null chart gets isStockChart written, including types that match neither
			// branch.
			setIsStockChart(chartsOptions,isStockChart);
		}
		return chartsOptions;
	}

	/**
	 * Joins the client strings of the non-null ranges with ";" and drops the trailing separator.
	 * Strings "X" and "Y" give "X;Y;", then "X;Y". An empty list gives "".
	 */
	public static String dataRange(List<Range> sourceRanges) {
		String cellRef = "";

		for(Range range : sourceRanges){
			if(range != null){
				cellRef += range.getRangeStringForClient() + ";";
			}
		}
		cellRef = cellRef.length() > 1 ? cellRef.substring(0, cellRef.length()-1) : cellRef;
		return cellRef;
	}

	/**
	 * Returns a row-major two-dimensional array over the inclusive bounds, one inner array per
	 * row. A1:B2 gives [[A1, B1], [A2, B2]]. Cells without a cell object or value contribute "".
	 */
	private static JSONArray getValueFromRange(Range rg){
		JSONArray jArr = new JSONArray();
		int startRow = rg.getStartRowIndex();
		int endRow = rg.getEndRowIndex();
		int startCol = rg.getStartColIndex();
		int endCol = rg.getEndColIndex();

		for(int i= startRow; i<=endRow; i++)
		{
			JSONArray tempArr = new JSONArray();
			for(int j=startCol ; j<= endCol; j++)
			{
				Cell cell = rg.getSheet().getReadOnlyCell(i, j).getCell();
				Value value = cell == null ? null : cell.getValue();
				Object val = value!=null ? value.getValue() : "";
				tempArr.put(val);
			}
			jArr.put(tempArr);
		}
		return jArr;
	}


	/**
	 * Keys each data range's values by its range string, so two ranges with the same string leave
	 * only the later one's values.
	 */
	private static JSONObject getChartRangeData(Sheet sheet, Chart chart){
		JSONObject chartData = new JSONObject();
		chartData.put("asn", chart.getSheetName());
		chartData.put("id", chart.getChartId());
		chartData.put("vci",  chart.isVirtualChartIntegration());
		JSONObject rangeDataObj = new JSONObject();
		List<Range> list = chart.getDataRange();
		JSONArray rangeArr = null;
		for(Range range : list){
			rangeArr = getValueFromRange(range);
			rangeDataObj.put(range.getRangeString(), rangeArr);
		}
		chartData.put("rangeData", rangeDataObj);
		return chartData;
		
	}




	/**
	 * Returns null for a null chart. Otherwise asn and id are always set, and each flag adds a
	 * group of keys. Size keys fall back to "" when absent, while position requires all six keys
	 * to be present. Options are built when details are wanted or the chart is published, so a
	 * published chart refreshes its published info even when no details are sent.
	 */
	private static JSONObject getChartsInfo(Sheet sheet, Chart chart, boolean includeSize, boolean includePos, boolean wantDetailedInfo,boolean publicInfo) throws Exception{
		JSONObject chartJson = new JSONObject();
		if(chart == null){
			return null;
		}
		chartJson.put("asn", chart.getSheetName());
		chartJson.put("id", chart.getChartId());
		JSONObject chartOptions = null;
		if(includeSize)
		{
			JSONObject sizeJson = chart.getSize();
			chartJson.put("wd", sizeJson.has("wd")? sizeJson.getLong("wd"): "");
			chartJson.put("ht", sizeJson.has("ht")? sizeJson.getLong("ht") : "");

		}
		if(includePos)
		{
			JSONObject posJson = chart.getPosition();
			chartJson.put("sr", posJson.getString("sr"));
			chartJson.put("sc", posJson.getString("sc"));
			chartJson.put("srd", posJson.getString("srd"));
			chartJson.put("scd", posJson.getString("scd"));
			chartJson.put("left", posJson.getLong("left"));
			chartJson.put("top", posJson.getLong("top"));

		}

		if(wantDetailedInfo || chart.getPublicChartName() != null){
			chartOptions = getChartOptionsWithData(sheet,chart);
			chartOptions.put("cellRef", chart.getRangeJSON());
			DecimalFormatSymbols df= new DecimalFormatSymbols(sheet.getWorkbook().getFunctionLocale());
			if(chart.getPublicChartName() != null)
				writePublishChartInfoInRedis(chart.getChartId(),chartOptions,chart.getSize(),chart.getLegendPosition(),chart.getDataLabel(),chart.isFirstRowAsLabel(),chart.isFirstColAsLabel(), chart.getCurrencySymbol().toString(), String.valueOf(df.getGroupingSeparator()), String.valueOf(df.getDecimalSeparator()),chart.getXAxisSymbol(),chart.getZAxisSymbol(),chart.getSecYAxisSybol(),chart.getMajorType(), chart.isSingleYAxis());
		}
		if(wantDetailedInfo){
			// Pivot charts carry no "dataRange" string.
			if(!chart.isPivotChart()){
				chartJson.put("dataRange", dataRange(chart.getDataRange()));
			}
			chartJson.put("co", chartOptions);
			chartJson.put("seriesIn", chart.getSeries());
			chartJson.put("frl", chart.isFirstRowAsLabel());
			chartJson.put("fcl", chart.isFirstColAsLabel());
			chartJson.put("legendPos", chart.getLegendPosition());
			chartJson.put("lf", chart.getDataLabel());
			chartJson.put("isSingleYaxis", chart.isSingleYAxis());
			chartJson.put("cR", chart.getCombineRange());
			chartJson.put("ihc", chart.getisIncludeHiddenCells());
			chartJson.put("type", chart.getMajorType());
			chartJson.put("ae", chart.isAutoExpand());
			chartJson.put("currency", chart.getCurrencySymbol());
			if(chart.getMajorType().contains("SCATTER") || chart.getMajorType().contains("BUBBLE"))
			{
				chartJson.put("xAxisSymbol", chart.getXAxisSymbol());
			}
			if(chart.getMajorType().contains("COMBOCHART") || chart.getMajorType().contains("SCATTER") || chart.getMajorType().contains("BAR") || chart.getMajorType().contains("COL") || chart.getMajorType().contains("LINE") || chart.getMajorType().contains("SPLINE") || chart.getMajorType().contains("AREA"))
			{
				chartJson.put("tlType", chart.getTrendLineType());
				chartJson.put("tl", chart.isTrendLine());
				chartJson.put("order", chart.getTrendlineDegree());
			}
			if( chart.isGropuing())
			{
				chartJson.put("grouping",true);
			}
			if(chart.getMajorType().contains("BUBBLE"))
			{
				chartJson.put("zAxisSymbol", chart.getZAxisSymbol());
			}
			if(chart.getMajorType().contains("COMBOCHART"))
			{
				chartJson.put("secYAxisSymbol", chart.getSecYAxisSybol());
			}
			chartJson.put("isPivotChart",chart.isPivotChart());
			chartJson.put("pivotId",chart.getPivotId());
			chartJson.put("lf",chart.getDataLabel());
			chartJson.put("legendPos", chart.getLegendPosition());
			chartJson.put("frl", chart.isFirstRowAsLabel());
			chartJson.put("fcl", chart.isFirstColAsLabel());
			chartJson.put("currency", chart.getCurrencySymbol());

			// Separators follow the workbook's function locale. For example, a German locale gives
			// "." for "ts" and "," for "ds".
			DecimalFormatSymbols df= new DecimalFormatSymbols(sheet.getWorkbook().getFunctionLocale());
			chartJson.put("ts", String.valueOf(df.getGroupingSeparator()));
			chartJson.put("ds", String.valueOf(df.getDecimalSeparator()));
			JSONObject aggregationOptions = new JSONObject();
			aggregationOptions.put("enabled", chart.isAggregationEnabled());
			aggregationOptions.put("type", chart.getAggregationOperation());
			aggregationOptions.put("dateOperations", chart.getAggregationOperation());
			chartJson.put("aggregation",aggregationOptions);

		}
		if(publicInfo) {
			chartJson.put("pcn", chart.getPublicChartName());
		}
		return chartJson;
	}


	/**
	 * Returns an empty object when no pivot table has this id. Otherwise the cell-count check
	 * decides between default options and a reason-only reply. The check runs on the target range,
	 * written as the enclosed sheet name, ".", and the range.
	 */
	public static JSONObject getPivotChartDetails(Sheet sheet,String pivotId) throws Exception{
		JSONObject defaultChartJson = new JSONObject();
		Workbook wb = sheet.getWorkbook();
		PivotTable pt = wb.getDataPivotTable(pivotId);
		if(pt != null){
			Sheet targetSheet = pt.getTargetCellRange().getSheet();
			Range targetRange = pt.getTargetCellRange(); 
			String targetRangeStr = CellUtil.getSheetNameEnclosed(targetSheet.getName()) + "." + targetRange;
			String type = null;
			JSONObject catJson = null;
			if(!isCellCountExceeded(sheet,targetRangeStr, type, catJson, false))
			{
				JSONObject defaultChartOptions = getDefaultChartOptions();
				defaultChartOptions.put("isPivotChart", true);
				defaultChartOptions.put("pivotId", pivotId);
				JSONObject dummyChart = createDummyChart(sheet, defaultChartOptions, false);
				dummyChart.put("dataRange", pivotId);
				defaultChartJson.put("frl", "true");
				defaultChartJson.put("fcl", "true");
				defaultChartJson.put("si", "COLS");
				defaultChartJson.put("co",dummyChart);   
			}
			else
			{
				// When the cell count is exceeded, the outer "co" holds a nested "co" of JSON null
				// and a reason with "ice" set to true.
				JSONObject defaultChartOptions = new JSONObject();
				JSONNull dummyChart = JSONNull.getInstance();
				defaultChartOptions.put("co", dummyChart);
				JSONObject reason = new JSONObject();
				reason.put("ice", true);
				defaultChartOptions.put("reason", reason);
				defaultChartJson.put("co", defaultChartOptions);
			}
		}
		return defaultChartJson;
	}


	/**
	 * Builds a new object on each call, so callers such as getPivotChartDetails can add keys
	 * without affecting other callers.
	 */
	public static JSONObject getDefaultChartOptions(){
		JSONObject defaultChartOptions = new JSONObject();
		defaultChartOptions.put("chartType", "COL");
		defaultChartOptions.put("seriesIn", "COLS");
		defaultChartOptions.put("zoom", "xy");
		defaultChartOptions.put("tooltip" , true);
		defaultChartOptions.put("lf" , "N");
		defaultChartOptions.put("isSingleYAxis" , false);
		defaultChartOptions.put("ihc" , true);
		defaultChartOptions.put("cR" , "HORIZONTAL");
		return defaultChartOptions;
	}


	/**
	 * Returns null when the workbook or id array is null. Ids that resolve to no chart are
	 * skipped, so the result can be shorter than chartIds.
	 */
	public static JSONArray getChartDetails(Workbook wb, String sheetName, JSONArray chartIds, int action) throws Exception{
		JSONArray chartDetails = null;
		if(wb != null && chartIds != null)
		{
			chartDetails = new JSONArray();
			Chart chart;
			for(int i=0,len=chartIds.length(); i< len; i++){
				chart = wb.getChart(sheetName, chartIds.getString(i));
				if(chart != null){
					JSONObject chartJson =null;
					int chartAction = action;
					// For a virtual-integration chart, 695 replaces both the action and the
					// actionId. The first getChartResponseJson overload returns range data for
					// such charts before any action is checked.
					if(chart.isVirtualChartIntegration())
						chartAction = 695;

					chartJson = getChartResponseJson(wb.getSheetByAssociatedName(sheetName),chart,chartAction,false,chartAction,null, null, null, null);
					chartDetails.put(chartJson);
				}
			}
		}
		return chartDetails;
	}


	public static void updateChartsGodown(String id,String chartId,String action,String availableOn) throws Exception{ 

	}

	/**
	 * Assembles the published info from id, options, size, legend position, label, label flags,
	 * currency, separators and x-axis symbol. It then logs its size in bytes under the platform
	 * default charset. size must hold "wd" and "ht", since they are read with getString.
	 */
	public static void writePublishChartInfoInRedis(String id, JSONObject co,JSONObject size,int legend,String label,boolean frl, boolean fcl, String currency, String ts, String ds, String xAxisSymbol, String zAxisSymbol, String secYAxisSymbol,String majorType, boolean isSingleYAxis) throws Exception {

		JSONObject publishedChartInfo = new JSONObject();
		publishedChartInfo.put("id",id);
		publishedChartInfo.put("co",co);
		publishedChartInfo.put("wd",size.getString("wd"));
		publishedChartInfo.put("ht",size.getString("ht"));
		publishedChartInfo.put("lp",legend);
		publishedChartInfo.put("lf",label);
		publishedChartInfo.put("frl",frl);
		publishedChartInfo.put("fcl",fcl);
		publishedChartInfo.put("cs",currency);
		publishedChartInfo.put("ts",ts);
		publishedChartInfo.put("ds",ds);
		publishedChartInfo.put("xAxisSymbol", xAxisSymbol);
		LOGGER.log(java.util.logging.Level.INFO, "[CHART] writing publish chart info in redis. size of charts Info {0} bytes", publishedChartInfo.toString().getBytes().length);
	}
	
	public static JSONArray fetchDeclarativeTable(Sheet sh,String startRef, boolean shouldReplaceForCriteria)
	{
		JSONArray declarativeTableVal = new JSONArray();
		// A null reference returns null rather than an empty array. Any other reference returns an
		// empty array after the range lookup.
		if(startRef == null)
		{
			return null;
		}

		Chart.getRangesFromString(sh,startRef);
		
		return declarativeTableVal;
	}


}
