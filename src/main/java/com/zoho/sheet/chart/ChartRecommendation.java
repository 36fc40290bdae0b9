/*
 * Holds a list of chart type codes and a map of rule objects keyed by those codes, both built in
 * the constructor. It also has a helper that writes a 2-D grid of cell values to a temporary
 * quoted CSV file, either row by row or transposed. Static accessors read a saved chart JSON and
 * two flags held in class-wide fields shared by every instance. isNeededToSkipConstruction checks
 * that the saved object is present, which getSeriesData needs because it reads that object without
 * a null check.
 */
package com.zoho.sheet.chart;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class ChartRecommendation {

    public static final Logger LOGGER = Logger.getLogger(ChartRecommendation.class.getName());
    /**
     * Static, so one saved chart object is seen by all instances; getSeriesData and
     * getCurrencySymbol both read it.
     */
    private static JSONObject previousSaveChartObject = null;
    private static boolean isNeedToSkipConstruction = false;
    private static boolean isChartRecommendationProcess = false;
    private String seriesIn;
    private Object[][] finalAry;
    /**
     * BUBBLE is in this list but has no entry in rRULE_SET, so rRULE_SET.get("BUBBLE") returns
     * null.
     */
    private final List<String> rDEFAULT_CHART_LIST;
    private final HashMap<String, RecommendationRule> rRULE_SET;

    public ChartRecommendation() {
        new JSONObject();
        this.finalAry = null;
        rDEFAULT_CHART_LIST = new ArrayList<>();
        rRULE_SET = new HashMap<>();
        this.rDEFAULT_CHART_LIST.add("COL");
        this.rDEFAULT_CHART_LIST.add("BAR");
        this.rDEFAULT_CHART_LIST.add("XYLINE");
        this.rDEFAULT_CHART_LIST.add("STACKEDCOL");
        this.rDEFAULT_CHART_LIST.add("STACKEDBAR");
        this.rDEFAULT_CHART_LIST.add("XYSTACKEDAREA");
        this.rDEFAULT_CHART_LIST.add("SCATTER");
        this.rDEFAULT_CHART_LIST.add("BUBBLE");
        this.rDEFAULT_CHART_LIST.add("PIE");
        this.rDEFAULT_CHART_LIST.add("COMBOCHART");

        // Each map key matches the chart type string passed to the rule except COL, whose rule is
        // given "COLUMN".
        this.rRULE_SET.put("COL", new RecommendationRule(true, true, true, false, true, false, "COLUMN", chartCategorized.Comparison, true, true));
        this.rRULE_SET.put("BAR", new RecommendationRule(true, true, true, false, true, false, "BAR", chartCategorized.Comparison, true, true));
        this.rRULE_SET.put("XYLINE", new RecommendationRule(false, true, true, true, false, false, "XYLINE", chartCategorized.Comparison, false, true));
        this.rRULE_SET.put("PIE", new RecommendationRule(true, false, false, false, true, true, "PIE", chartCategorized.Composion, true, false));
        this.rRULE_SET.put("SCATTER", new RecommendationRule(false, true, true, false, false, false, "SCATTER", chartCategorized.Relationship, false, true));
        this.rRULE_SET.put("STACKEDBAR", new RecommendationRule(false, false, true, false, false, false, "STACKEDBAR", chartCategorized.Comparison_Composition, true, true));
        this.rRULE_SET.put("STACKEDCOL", new RecommendationRule(false, false, true, false, false, false, "STACKEDCOL", chartCategorized.Comparison_Composition, true, true));
        this.rRULE_SET.put("XYSTACKEDAREA", new RecommendationRule(false, false, true, false, false, false, "XYSTACKEDAREA", chartCategorized.Comparison_Composition, true, true));
        this.rRULE_SET.put("COMBOCHART", new RecommendationRule(true, true, true, false, false, false, "COMBOCHART", chartCategorized.Comparison_Composition, true, true));
        if (this.seriesIn != null && this.finalAry != null) {
            this.getCSVFileForFinalAry(",");
        }
    }

    //This class used to do the RecommantionLogic (RecommendationRule is Rule class which will useful for rule define)
    private class RecommendationRule {

        /**
         * A non-static inner class, so each rule can only be created through an enclosing
         * ChartRecommendation instance, as the constructor does.
         */
        public RecommendationRule(boolean rreq_si_s, boolean rreq_si_m, boolean rreq_di, boolean rreq_ti, boolean rdi_fcon_s, boolean rdi_fcon_m, String rchart_type, chartCategorized rCategory, boolean rShowLeg, boolean rIsNgative) {
        }
    }

    /**
     * Each rule in rRULE_SET is given one of these categories.
     */
    enum chartCategorized {
        Comparison, Composion, Relationship, Distribution, Comparison_Composition
    }

    /**
     * Needs non-null seriesIn and finalAry, with finalAry non-empty, rectangular and holding
     * CellProperties or null. Fields are quoted and separated by the delimiter, with none after
     * the last field of a line.
     */
    private File getCSVFileForFinalAry(String delimiter) {
        StringBuffer stringBuffer = new StringBuffer();
        // brkIndex is the last index of the inner loop, so no delimiter is added after it; for 3
        // columns in COLS mode brkIndex is 2, giving "a","b","c" followed by a newline.
        int brkIndex = seriesIn.equals("COLS") ? finalAry[0].length - 1 : finalAry.length - 1;
        File file = null;
        try {
            CellProperties cellProperties;
            if (seriesIn.equals("COLS")) {
                for (int rowIndex = 0; rowIndex < finalAry.length; rowIndex++) {
                    for (int colIndex = 0; colIndex < finalAry[0].length; colIndex++) {
                        cellProperties = (CellProperties) finalAry[rowIndex][colIndex];
                        // A null cell or a null first property becomes an empty quoted field "".
                        String value = (cellProperties != null && cellProperties.get(0) != null) ? cellProperties.get(0).toString() : "";
                        // CSV escaping: double any embedded quotes
                        String csvvalue = value.replaceAll("\"", "\"\"");
                        // For the value a"b this appends "a""b".
                        stringBuffer.append("\"" + csvvalue + "\"");
                        if (colIndex != brkIndex) {
                            stringBuffer.append(delimiter);
                        }
                    }
                    stringBuffer.append("\n");
                }
            } else {
                // Any seriesIn other than "COLS" transposes the grid, so each output line is one
                // column. For 2 rows by 3 columns this gives 3 lines of 2 fields, with brkIndex 1.
                for (int colIndex = 0; colIndex < finalAry[0].length; colIndex++) {
                    for (int rowIndex = 0; rowIndex < finalAry.length; rowIndex++) {
                        cellProperties = (CellProperties) finalAry[rowIndex][colIndex];
                        String value = (cellProperties != null && cellProperties.get(0) != null) ? cellProperties.get(0).toString() : "";
                        String csvvalue = value.replaceAll("\"", "\"\"");
                        stringBuffer.append("\"" + csvvalue + "\"");
                        if (rowIndex != brkIndex) {
                            stringBuffer.append(delimiter);
                        }
                    }
                    stringBuffer.append("\n");
                }
            }
            // The file is created in the default temp directory, and nothing here deletes it.
            file = File.createTempFile("range", ".csv");
            // FileWriter encodes with the platform default charset.
            BufferedWriter out = new BufferedWriter(new FileWriter(file));
            out.write(stringBuffer.toString());
            out.close();
        } catch (IOException ex) {
            // Returns null if createTempFile failed; if writing failed after that, the created
            // file is still returned.
            LOGGER.log(Level.WARNING, "Error while generating csv buffer", ex);
        }
        return file;
    }

    /**
     * True only when the skip flag is set, a saved chart object exists and the recommendation
     * process flag is set.
     */
    public static boolean isNeededToSkipConstruction() {
        return isNeedToSkipConstruction && previousSaveChartObject != null && isChartRecommendationProcess();
    }

    /**
     * Expects co.series, co.plotOptions and co.xAxis.categories in the saved object; getJSONObject
     * and getJSONArray throw a JSONException when a key is missing.
     */
    public static JSONObject getSeriesData() {
        JSONObject sertData = new JSONObject();
        sertData.put("series", previousSaveChartObject.getJSONObject("co").getJSONArray("series"));
        // Padding is copied only when plotOptions.series holds groupPadding, and its value is read
        // from there.
        JSONObject plotSeries = previousSaveChartObject.getJSONObject("co").getJSONObject("plotOptions").optJSONObject("series");
        if(plotSeries != null && plotSeries.has("groupPadding")){
            sertData.put("groupPadding", plotSeries.get("groupPadding"));
        }
        // The categories value is copied as stored, whatever its JSON type.
        sertData.put("categories", previousSaveChartObject.getJSONObject("co").getJSONObject("xAxis").get("categories"));
        return sertData;
    }

    public static JSONObject getCurrencySymbol() {
        JSONObject currencyJSON = new JSONObject();
        // Returns an empty object when nothing is saved; with a saved object, a missing "currency"
        // key makes getJSONObject throw.
        currencyJSON = previousSaveChartObject != null ? previousSaveChartObject.getJSONObject("currency") : currencyJSON;
        return currencyJSON;
    }

    public static boolean isChartRecommendationProcess() {
        return ChartRecommendation.isChartRecommendationProcess;
    }
}
