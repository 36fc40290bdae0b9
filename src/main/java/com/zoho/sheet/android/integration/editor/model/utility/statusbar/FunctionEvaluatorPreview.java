/*
 * Computes the status-bar figures (sum, minimum, maximum, average, count of non-empty cells, count
 * of numeric cells) for a selected range and reports them through an OnEvaluationListenerPreview.
 * evaluate picks one of two routes: a local scan of the loaded cell data, or a POST to the server
 * whose JSON reply is passed on as strings. On the local route, calculate folds each visible cell
 * into the instance fields, then average and getAverageDate derive the means and formatResults
 * turns everything into display strings for the range's data type. reset clears the accumulators
 * at the start of each evaluate, so two evaluations on one instance share the same fields.
 */
package com.zoho.sheet.android.integration.editor.model.utility.statusbar;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accumulators for one evaluation live in the fields below; every evaluate call rewrites them, and
 * formatResults reads them once the scan ends.
 */
public class FunctionEvaluatorPreview {
    String tag="StatusBar";
    /**
     * autosum is the running total of numeric cell values, and average is autosum divided by
     * count_num; minimum and maximum stay null until the first numeric value, which findMinimum
     * and findMaximum use to tell "no value yet" apart.
     */
    Double average;Double autosum;
    Double maximum;
    Double minimum;
    /**
     * The range last scanned locally; sendComputeRequest skips the network call when asked for a
     * range equal to this one.
     */
    RangePreview prevrng=null;
    /**
     * The active-cell range; formatResults reads the type of its start cell when the scan fixed no
     * type.
     */
    RangePreview cellRng;
    /**
     * dateSum totals the epoch milliseconds parsed from date, time and date-time cells, and
     * averageDate ends as dateSum divided by count_num.
     */
    long dateSum;
    long averageDate;
    /**
     * reset runs here so a new instance starts from the same state as each evaluate call.
     */
    public FunctionEvaluatorPreview(){
        reset();
    }
    /**
     * count counts every non-empty typed cell visited, count_num the ones treated as numbers, and
     * dateCount the date, time and date-time cells, whether or not they parse.
     */
    int count=0,count_num=0, dateCount =0;
    /**
     * The decoded format pattern; formatResults uses it only for the date, time and date-time
     * outputs.
     */
    String pattern=null;
    /**
     * The type taken from the range's start cell; it drives the scaling in calculate and the
     * formatting switch in formatResults.
     */
    CellContentPreview.Type dataType=null;
    /**
     * reset does not touch prevrng, cellRng or pattern, so pattern keeps its previous value until
     * the next scan assigns it.
     */
    private void reset() {
        autosum=0d;
        minimum=null;
        maximum=null;
        average=0d;
        count=0;
        count_num=0;
        maximumDate=0;
        minimumDate=0;
        averageDate=0;
        dateSum=0;
        dateCount =0;
        dataType=null;

    }
/**
 * True for a non-null, non-empty string other than two single quotes; after evaluate strips
 * quotes, a cell holding only quotes arrives here as "" and is rejected.
 */
private boolean hasContent(String val){
        return val != null
                && !val.isEmpty()
                && !val.equals("")
                && !val.equals("''");
}
    /**
     * Four outcomes: a selection that is exactly one merged block reports an empty cell; whole
     * rows, columns or the sheet always go to the server; a block whose data is loaded is scanned
     * here; otherwise the server is asked only when isOnline is true, and offline no listener
     * method is called.
     */
    public void evaluate(boolean isOnline, WorkbookPreview workbook, String currentSheet, RangePreview rng, RangePreview cellRng,OnEvaluationListenerPreview listener){
        reset();
        this.cellRng=cellRng;
        SheetPreview sheet=workbook.getSheet(currentSheet);
        ZSLoggerPreview.LOGD(tag,"evaluate: called"+rng);
        // The merged region is looked up from the selection's start cell, so only a selection
        // matching that region exactly counts as a single merged cell.
        RangePreview merged=sheet.getMergeCell(rng.getStartRow(),rng.getStartCol());
        if(merged!=null && merged.isEquals(rng)) listener.onEmptyCellDetection();
        else if(rng.isCol() || rng.isRow() || rng.isSheet()){
            // Clearing prevrng keeps the equality check in sendComputeRequest from suppressing
            // this request.
            prevrng=null;
            ZSLoggerPreview.LOGD(tag,"sum: sending request "+rng+"  "+prevrng);
            sendComputeRequest(workbook,sheet,rng,listener);
        }
        else{
        // A true result lets the rectangle be scanned from local data; false sends the flow to the
        // online branch below.
        boolean valid=sheet.getDataObject().getMissedRangedStatus(rng.getStartRow(),rng.getStartCol(),rng.getEndRow(),rng.getEndCol());
        // Becomes true once the start cell has supplied both pattern and dataType; until then
        // pattern follows each non-null cell visited.
        boolean patternFixed=false;
        if(valid){

            // Row-major walk that skips hidden rows and columns, so hidden cells add nothing to
            // any total or count.
            for(int i=rng.getStartRow();i<=rng.getEndRow();i++){
                if(sheet.isRowHidden(i))continue;
                for(int j=rng.getStartCol();j<=rng.getEndCol();j++){
                    if(sheet.isColumnHidden(j))continue;
                    CellContentPreview cell = sheet.getCellContent(i, j);
                        // Before the start cell is seen the type falls back to FLOAT; if the start
                        // cell is empty it stays FLOAT, so the fallback in formatResults only
                        // applies when every row or column was hidden.
                        if (dataType == CellContentPreview.Type.UNDEFINED || dataType == null)
                            dataType = CellContentPreview.Type.FLOAT;

                        if (cell != null && cell.getActualValue() != null) {
                            // Surrounding whitespace and every single quote are removed, so a
                            // text-prefixed "'123" is parsed as 123.
                            String value = cell.getActualValue().toString().trim().replace("'", "");
                            ZSLoggerPreview.LOGD(tag, i + "," + j + " evaluate: " + value + " type" + cell.getType() + "  " + cell.getPattern());

                            // While no pattern is fixed, each non-null cell overwrites pattern;
                            // with an empty start cell the last non-null cell visited decides it.
                            if (!patternFixed) pattern = getPattern((JSONObject) cell.getPattern(), cell.getType());
                            if (hasContent(value) && cell.getType() != null
                                    && !sheet.isRowHidden(i) && !sheet.isColumnHidden(j)) {
                                // Only the start cell may fix pattern and dataType; for B2:B5 with
                                // a DATE in B2, every other cell is then weighed against DATE in
                                // calculate.
                                if(i==rng.getStartRow()&&j==rng.getStartCol()){
                                    pattern = getPattern((JSONObject) cell.getPattern(), cell.getType());
                                    dataType = cell.getType();
                                    patternFixed = true;
                                }
                                // Each cell's own pattern is computed separately from the
                                // range-wide one and handed to calculate with the cell.
                                String formattedPattern = getPattern((JSONObject) cell.getPattern(), cell.getType());

                                ZSLoggerPreview.LOGD("StatusBar", "pattern " + formattedPattern + " " + cell.getDisplayValue()+"  "+cell.getActualValue()+"  "+cell.getFormulaValue());
                                calculate(value, cell.getType(), rng, listener, formattedPattern,cell);
                            }
                        }

                }
            }
            // Both means need the final autosum, dateSum and count_num, so they run after the loop
            // and before formatResults reads them.
            average();
            getAverageDate();
            formatResults(sheet,listener,pattern,dataType);
            // Remembers this locally scanned range for the equality check in sendComputeRequest.
            prevrng=rng;

        }
        else if(isOnline){
            prevrng=null;
            ZSLoggerPreview.LOGD(tag,"sum: sending request "+rng+"  "+prevrng);
            sendComputeRequest(workbook,sheet,rng,listener);
        }
        }


    }
    /**
     * Reads the "148" entry and decodes it for the listed numeric and date-like types; any other
     * type, a null object, a missing key or a JSONException yields null.
     */
    private String getPattern(JSONObject patternObj, CellContentPreview.Type type) {
        String pattern = null;
        try {
            if (patternObj != null && patternObj.has("148")) {
                pattern = patternObj.getString("148");
                switch (type) {
                    case DATE:
                    case DATETIME:
                    case TIME:
                    case FLOAT:
                    case CURRENCY:
                    case FRACTION:
                    case SSN:
                    case FORMULA:
                    case ZIPCODE:
                    case PHONE_NUMBER:
                    case ZIPCODE4:
                        pattern = GridUtilsPreview.getDecodedString(pattern);
                        break;
                    default:
                        // other types carry no usable pattern
                        pattern = null;
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pattern;
    }

    /**
     * Builds the request from the workbook's resource id and the sheet's associated name,
     * registers complete, error and exception callbacks, and sends unless the range equals
     * prevrng.
     */
    private void sendComputeRequest(WorkbookPreview workbook, SheetPreview sheet, RangePreview rng, OnEvaluationListenerPreview listener) {
        JSONArray sheets=new JSONArray();
        sheets.put(sheet.getAssociatedName());
        RequestParamConstructorPreview requestParamConstructor = new RequestParamConstructorPreview(workbook.getResourceId(), sheets);
        // Positional parameters: sheet list, range list, active cell, then the resource id again.
        List<String> paramList = Arrays.asList(String.valueOf(requestParamConstructor.getSheetList()), String.valueOf(requestParamConstructor.getRangeList()), String.valueOf(requestParamConstructor.getActiveCell()), workbook.getResourceId());
        // 155: status bar function computation action
        RequestParametersPreview parameters = new RequestParametersPreview(workbook.getResourceId(), 155, paramList);
        Request request = new OkHttpRequest(Request.MethodType.POST, parameters.getURL(), true, parameters.toMap());
        // listener kinds: 2 = complete, 6 = error, 9 = exception
        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String response) {

                    try {
                        ZSLoggerPreview.LOGD("Functions","onComplete: "+response);
                        // Each figure defaults to "0", so a key missing from the reply is reported
                        // as zero; values the server sends are passed on unchanged as strings.
                        String tmpRes="0",average="0",minimum="0",maximum="0",count="0",count_num="0";
                        if(!response.isEmpty()){
                            // Only the "statusFunc" object is read; a reply without it reports an
                            // empty cell.
                            if (new JSONObject(response).has("statusFunc")) {
                                JSONObject res = new JSONObject(response).getJSONObject("statusFunc");
                                if (res != null) {
                                    if (res.has("sum")) {
                                        tmpRes = res.getString("sum");
                                    }
                                if (res.has("min")) {
                                    minimum = res.getString("min");
                                }
                                if (res.has("max")) {
                                    maximum = res.getString("max");
                                }
                                if (res.has("avg")) {
                                    average = res.getString("avg");
                                }
                                if (res.has("count")) {
                                    count = res.getString("count");
                                }
                                if (res.has("cn")) {
                                    count_num = res.getString("cn");
                                }
                                // count 0 means nothing in the range, and cn 0 means only
                                // non-numeric cells; a count that is not an integer string such as
                                // "3.0" makes parseInt throw, which the catch below turns into
                                // onError.
                                if (Integer.parseInt(count) == 0) listener.onEmptyCellDetection();
                                else if (Integer.parseInt(count_num) == 0) listener.onRangeHasOnlyStrings(String.valueOf(count));
                                else {
                                    listener.onEvaluationFinished(tmpRes, minimum, maximum, count, count_num, average);
                                }
                            }
                        }
                        else{
                            // A reply without "statusFunc" is reported as an empty selection.
                            listener.onEmptyCellDetection();
                        }
                        }
                        else{
                            // An empty response body is also reported as an empty selection.
                            listener.onEmptyCellDetection();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onError();
                    }
                }

        });
        // Server-side errors reach the listener without the response body.
        request.setListener(6, new Request.OnErrorListener() {
            @Override
            public void onError(String response) {
                listener.onError();
            }
        });
        // A transport exception is logged and reported to the listener as an error.
        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                e.printStackTrace();
                listener.onError();
            }
        });
        // Only a non-null prevrng equal to the current range stops the send; none of the callbacks
        // fire in that case.
        if(prevrng!=null && rng.isEquals(prevrng)){
            ZSLoggerPreview.LOGD(tag,"evaluate: Request not sent. PrevRng equals current range"+prevrng);
        }
        else {
            ZSLoggerPreview.LOGD(tag,"evaluate:request sent "+rng+"  ");
            request.send();
        }
    }

    /**
     * Every call raises count first, so a type with no case below still counts as a non-empty cell
     * but never adds to count_num or the totals.
     */
    private void calculate(String actualValue, CellContentPreview.Type type, RangePreview rng, OnEvaluationListenerPreview listener, String pattern, CellContentPreview cellContent) {
            incrementCount();
            switch (type){
                case SSN:
                case PHONE_NUMBER:
                case ZIPCODE:
                case ZIPCODE4:
                    // The value is truncated to a whole number before summing, so "12345.7" adds 12345.
                    // The result must fit in a long.
                    Double sumVal=(double) new BigDecimal(actualValue).longValue();
                    incrementNumberCount();
                    doSum(sumVal);
                    findMinimum(sumVal);
                    findMaximum(sumVal);
                break;
                case CURRENCY:
                case FLOAT:
                case FRACTION:
                case FORMULA:
                    // A value that is not a decimal number makes Double.valueOf throw
                    // NumberFormatException, which is not caught here and leaves evaluate.
                    Double value=Double.valueOf(actualValue);
                    // When the start cell is a percentage, plain numbers are scaled by 100 so they
                    // read in percent units, e.g. 0.25 adds 25.
                    if(dataType== CellContentPreview.Type.PERCENTAGE){
                        value=value*100;
                    }
                    incrementNumberCount();
                    doSum(value);
                    findMinimum(value);
                    findMaximum(value);
                    break;
                case DATETIME:
                    // dateCount rises even when the text below matches no format or fails to
                    // parse.
                    dateCount++;
                    try {
                        String outputPattern="";
                        SimpleDateFormat simpleDateFormat=null;
                            Date date;
                            Locale locale = new Locale("en","US");
                            // The US medium date-time pattern of the running Java platform is used
                            // for the full date-time shape.
                            outputPattern = ((SimpleDateFormat)SimpleDateFormat
                                    .getDateTimeInstance(DateFormat.MEDIUM,SimpleDateFormat.MEDIUM , locale)).toPattern();
                        // A date-like cell counts as numeric only when its type equals the range's
                        // dataType, so a DATETIME cell in a FLOAT range adds to count but not
                        // count_num.
                        if(dataType!=null)
                            if (dataType == type) {
                                incrementNumberCount();
                            }
                        ZSLoggerPreview.LOGD(tag,"calculate: datetime "+actualValue+"  "+outputPattern);
                        // Three text shapes are accepted: a bare h:mm:ss time, "Mon d, yyyy", and
                        // that date followed by a time and AM/PM; matches() needs the whole
                        // string, so a full date-time skips the second branch and reaches the
                        // third.
                        if(actualValue.matches("[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}")){
                            simpleDateFormat=new SimpleDateFormat("h:mm:ss");
                        }
                        else if(actualValue.matches("^[a-zA-Z]{3} [0-9]{1,2}, [0-9]{2,4}")){
                            simpleDateFormat=new SimpleDateFormat("MMM d, yyyy", locale);
                        }
                        else if(actualValue.matches("^[a-zA-Z]{3} [0-9]{1,2}, [0-9]{2,4} [0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2} [a-zA-Z]{2}")){
                            simpleDateFormat=new SimpleDateFormat(outputPattern, locale);

                        }
                        // Unrecognised shapes leave the formatter null, so the cell adds nothing
                        // to dateSum or the date extremes.
                        if(simpleDateFormat!=null){
                            date = simpleDateFormat.parse(actualValue);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            long timeInMillis=calendar.getTimeInMillis();
                            // This pairwise mean is later replaced by getAverageDate, which runs
                            // after the loop and sets averageDate to dateSum / count_num.
                            if (dateSum != 0) {
                                averageDate = (dateSum + timeInMillis) / 2;
                            }
                            dateSum += timeInMillis;
                            // date.getTime() equals the calendar millis just summed, so the
                            // extremes use the same value as dateSum.
                            findMinimumDate(date.getTime());
                            findMaximumDate(date.getTime());
                            ZSLoggerPreview.LOGD("StatusBar","ms "+timeInMillis+" actualValue date "+new Date(timeInMillis));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DATE:
                    dateCount++;
                    try {
                        SimpleDateFormat simpleDateFormat;
                        Date date;
                        Locale locale = new Locale("en","US");
                        String outputPattern = ((SimpleDateFormat)SimpleDateFormat
                                .getDateInstance(DateFormat.MEDIUM, locale)).toPattern();
                        if(dataType!=null)
                            if (dataType == type) {
                                incrementNumberCount();
                            }
                         // DATE text must match the US medium date pattern; a parse failure is
                         // caught and the cell then contributes only to the counts.
                         simpleDateFormat = new SimpleDateFormat(outputPattern, locale);
                        date = simpleDateFormat.parse(actualValue);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        long timeInMillis = calendar.getTimeInMillis();
                        if (dateSum != 0) {
                            averageDate = (dateSum + timeInMillis) / 2;
                        }
                        dateSum += timeInMillis;
                         ZSLoggerPreview.LOGD(tag,"calculate: datetime "+actualValue+"  ms = "+timeInMillis);
                        findMinimumDate(date.getTime());
                        findMaximumDate(date.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                    case TIME:
                        dateCount++;
                        try {
                            String outputPattern="";
                            SimpleDateFormat simpleDateFormat=null;
                            Date date;
                            Locale locale = new Locale("en","US");
                            outputPattern = ((SimpleDateFormat)SimpleDateFormat
                                    .getTimeInstance(DateFormat.MEDIUM, locale)).toPattern();
                            if(dataType!=null)
                                if (dataType == type) {
                                    incrementNumberCount();
                                }
                            ZSLoggerPreview.LOGD(tag,"calculate: datetime "+actualValue+"  "+outputPattern);
                            // TIME accepts only digits in h:mm:ss form, parsed in the default
                            // locale; the date fields fall back to the epoch day, so the millis
                            // measure a time of day.
                            if(actualValue.matches("[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}")){
                                simpleDateFormat=new SimpleDateFormat("h:mm:ss");
                            }
                                if(simpleDateFormat!=null){
                                    date = simpleDateFormat.parse(actualValue);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                    long timeInMillis=calendar.getTimeInMillis();
                                    if (dateSum != 0) {
                                        averageDate = (dateSum + timeInMillis) / 2;
                                    }
                                    dateSum += timeInMillis;
                                    findMinimumDate(date.getTime());
                                    findMaximumDate(date.getTime());
                                    ZSLoggerPreview.LOGD("StatusBar","ms "+timeInMillis+" actualValue date "+new Date(timeInMillis));
                                }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PERCENTAGE:
                        // The percent sign is dropped; in a percentage range "25%" adds 25,
                        // otherwise it adds 0.25, and non-numeric text throws from BigDecimal.
                        actualValue = actualValue.replace("%", "");
                        Double percentage;
                        if(dataType== type){
                            percentage=new BigDecimal(actualValue).doubleValue();
                        }
                        else{
                            percentage=new BigDecimal(actualValue).doubleValue()/100;
                        }
                        incrementNumberCount();
                        doSum(percentage);
                        findMinimum(percentage);
                        findMaximum(percentage);
                    break;
                case SCIENTIFIC:
                    // Scaled by 100 in a percentage range and by 86,400,000 (milliseconds per day)
                    // in a date-like range, so 1.5 in a DATE range adds 129,600,000.
                    Double value2 = new BigDecimal(actualValue).doubleValue();
                    if(dataType== CellContentPreview.Type.PERCENTAGE){
                        value2=value2*100;
                    }
                    else if(dataType== CellContentPreview.Type.DATE||dataType== CellContentPreview.Type.DATETIME||dataType== CellContentPreview.Type.TIME){
                        value2=value2*1000*60*60*24;
                    }
                        incrementNumberCount();
                        doSum(value2);
                        findMinimum(value2);
                        findMaximum(value2);



                    break;

            }

    }

    /**
     * Rounds to five decimals with US symbols, then tries denominators 1, 2, 3 and so on until
     * value × denominator is within 0.01 of a whole number: 0.75 fails at 1, 2 and 3 and returns
     * "3/4" at 4, while 2 returns "2/1".
     */
    private String convertDoubleToFractionString(Double value) {
        try{
            // Formatting with US symbols keeps the decimal point parseable by Double.parseDouble;
            // text that still fails to parse is printed as a whole number.
            value= Double.parseDouble(new DecimalFormat("#.#####", new DecimalFormatSymbols(Locale.US)).format(value));
        } catch (NumberFormatException e){
            e.printStackTrace();
            return new DecimalFormat("#").format(value);
        }

        double precision = 0.01; // define the precision level
        int denominator = 1;
        // With at most five decimals left, denominator 100000 gives a whole product, so the search
        // ends by then at the latest.
        while(true){
            double fraction = 1.0 / denominator;
            if(Math.abs(value / fraction - Math.round(value / fraction)) < precision){
                return Math.round(value / fraction) + "/" + denominator;
            }
            denominator++;
        }
    }

    /**
     * 0 marks an unset date extreme, so the first parsed timestamp always replaces it; reset
     * zeroes both.
     */
    long minimumDate,maximumDate;
    /**
     * Null extremes become 0 so the BigDecimal conversions below never receive null; the final
     * count checks pick the callback whatever the strings hold.
     */
    private void formatResults(SheetPreview sheet, OnEvaluationListenerPreview listener, String pattern, CellContentPreview.Type dataType ){
        minimum=minimum!=null?minimum:0d;
        maximum=maximum!=null?maximum:0d;
        CellContentPreview contentPreview;
        // Reached only when the scan set no type, which happens when every row or column of the
        // range was hidden.
        if(dataType==null && (contentPreview=sheet.getCellContent(cellRng.getStartRow(),cellRng.getStartCol()))!=null){
            dataType= contentPreview.getType();
        }
        String autosumVal="",min="",max="",avg="";
        if(dataType!=null) {
            ZSLoggerPreview.LOGD("StatusBar","formatResults "+dataType);
            switch (dataType) {
                case SSN:
                case PHONE_NUMBER:
                    // SSN and phone totals are truncated to whole numbers, e.g. 12345.9 shows as
                    // "12345".
                    autosumVal = String.valueOf(new BigDecimal(autosum).longValue());
                    min = String.valueOf(new BigDecimal(minimum).longValue());
                    max = String.valueOf(new BigDecimal(maximum).longValue());
                    avg = String.valueOf(new BigDecimal(average).longValue());
                    break;
                case FRACTION:
                    autosumVal =convertDoubleToFractionString(autosum);
                    min = convertDoubleToFractionString(minimum);
                    max = convertDoubleToFractionString(maximum);
                    avg = convertDoubleToFractionString(average);
                    break;
                case CURRENCY:
                    // Whole values print without a fraction and others as float text: 7.0 gives
                    // "7" and 7.25 gives "7.25".
                    if(autosum%1==0)
                        autosumVal = String.valueOf(new BigDecimal(autosum).intValue());
                    else autosumVal = String.valueOf(new BigDecimal(autosum).floatValue());
                    if(minimum%1==0)
                        min = String.valueOf(new BigDecimal(minimum).intValue());
                    else min = String.valueOf(new BigDecimal(minimum).floatValue());
                    if(maximum%1==0)
                        max = String.valueOf(new BigDecimal(maximum).intValue());
                    else max = String.valueOf(new BigDecimal(maximum).floatValue());
                    if(average%1==0)
                        avg = String.valueOf(new BigDecimal(average).intValue());
                    else avg = String.valueOf(new BigDecimal(average).floatValue());
                    break;
                case PERCENTAGE:
                    // Float text with a percent sign appended, e.g. 25.0 gives "25.0%".
                    autosumVal = String.valueOf(new BigDecimal(autosum).floatValue())+"%";
                    min = String.valueOf(new BigDecimal(minimum).floatValue())+"%";
                    max = String.valueOf(new BigDecimal(maximum).floatValue())+"%";
                    avg = String.valueOf(new BigDecimal(average).floatValue())+"%";
                    break;
                case SCIENTIFIC:
                    autosumVal =  String.valueOf(new BigDecimal(autosum).floatValue());
                    min = String.valueOf(new BigDecimal(minimum).floatValue());
                    max = String.valueOf(new BigDecimal(maximum).floatValue());
                    avg = String.valueOf(new BigDecimal(average).floatValue());
                    break;
                case FORMULA:
                    if(autosum%1==0)
                        autosumVal = String.valueOf(new BigDecimal(autosum).intValue());
                    else autosumVal = String.valueOf(new BigDecimal(autosum).floatValue());
                    if(minimum%1==0)
                        min = String.valueOf(new BigDecimal(minimum).intValue());
                    else min = String.valueOf(new BigDecimal(minimum).floatValue());
                    if(maximum%1==0)
                        max = String.valueOf(new BigDecimal(maximum).intValue());
                    else max = String.valueOf(new BigDecimal(maximum).floatValue());
                    if(average%1==0)
                        avg = String.valueOf(new BigDecimal(average).intValue());
                    else avg = String.valueOf(new BigDecimal(average).floatValue());
                    break;
                case ZIPCODE:
                case ZIPCODE4:
                    // ZIP code results are truncated to int.
                    autosumVal = String.valueOf(new BigDecimal(autosum).intValue());
                    min = String.valueOf(new BigDecimal(minimum).intValue());
                    max = String.valueOf(new BigDecimal(maximum).intValue());
                    avg = String.valueOf(new BigDecimal(average).intValue());
                    break;
                case DATE:
                    TimeZone timeZone=TimeZone.getTimeZone(TimeZone.getDefault().getID());
                    SimpleDateFormat simpleDateFormat=null;
                    try{
                        // 25569 days separate the spreadsheet epoch from the Unix epoch
                        for(int i=0;i<dateCount-1;i++){
                            dateSum+= TimeUnit.MILLISECONDS.convert(25569L,TimeUnit.DAYS);
                        }
                        // Without a pattern from the cells, a fixed "d MMM, yyyy" layout is used
                        // in the default locale.
                        if(pattern==null){
                            simpleDateFormat= new SimpleDateFormat("d MMM, yyyy");
                        }else{
                            simpleDateFormat=new SimpleDateFormat(pattern);
                        }

                        simpleDateFormat.setTimeZone(timeZone);
                        // Adds autosum plus one day in milliseconds (86,400,000); autosum holds
                        // only numeric cells, since date cells never call doSum.
                        dateSum=(long)(dateSum+(autosum+86400000));
                        autosumVal = simpleDateFormat.format(new Date(dateSum));
                        // Minimum, maximum and average are formatted straight from their stored
                        // epoch milliseconds, without the offsets applied to dateSum.
                        min = simpleDateFormat.format(new Date(minimumDate));
                        max = simpleDateFormat.format(new Date(maximumDate));
                        avg = simpleDateFormat.format(new Date(averageDate));

                    }catch (Exception e){

                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pattern", pattern);
                    map.put("dataType", dataType.toString());
                    break;
                case TIME:
                    TimeZone timeZone1=TimeZone.getTimeZone(TimeZone.getDefault().getID());
                    SimpleDateFormat simpleDateFormat1=null;
                    try{
                        for(int i=0;i<dateCount-1;i++){
                            dateSum+= TimeUnit.MILLISECONDS.convert(25569L,TimeUnit.DAYS);
                            // TIME also adds the default zone's raw UTC offset for each extra
                            // cell, on top of the day offset.
                            dateSum+=Calendar.getInstance().getTimeZone().getRawOffset();
                        }
                        if(pattern==null){
                            // Without a cell pattern, time results use a two-digit "hh:mm:ss"
                            // layout.
                            simpleDateFormat1= new SimpleDateFormat("hh:mm:ss");
                        }else{
                            simpleDateFormat1=new SimpleDateFormat(pattern);
                        }
                        simpleDateFormat1.setTimeZone(timeZone1);
                        dateSum=(long)(dateSum+(autosum+86400000));
                        autosumVal = simpleDateFormat1.format(new Date(dateSum));
                        min = simpleDateFormat1.format(new Date(minimumDate));
                        max = simpleDateFormat1.format(new Date(maximumDate));
                        avg = simpleDateFormat1.format(new Date(averageDate));
                    }catch (Exception e){

                    }
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("pattern", pattern);
                    map1.put("dataType", dataType.toString());
                    break;
                    case DATETIME:
                        SimpleDateFormat simpleDateFormat2=null;
                        try{
                            for(int i=0;i<dateCount-1;i++){
                                dateSum+= TimeUnit.MILLISECONDS.convert(25569L,TimeUnit.DAYS);
                                dateSum+=Calendar.getInstance().getTimeZone().getRawOffset();
                            }
                            if(pattern==null){
                                // Without a cell pattern, date-time results show the date and a
                                // two-digit 12-hour time.
                                simpleDateFormat2= new SimpleDateFormat("d MMM, yyyy hh:mm:ss");
                            }else{
                                simpleDateFormat2=new SimpleDateFormat(pattern);
                            }
                            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
                            // As for DATE and TIME, the sum shown is dateSum plus autosum plus one
                            // day in milliseconds.
                            dateSum=(long)(dateSum+(autosum+86400000));
                            autosumVal = simpleDateFormat2.format(new Date(dateSum));
                            min = simpleDateFormat2.format(new Date(minimumDate));
                            max = simpleDateFormat2.format(new Date(maximumDate));
                            avg = simpleDateFormat2.format(new Date(averageDate));
                        }catch (Exception e){

                        }
                        HashMap<String, String> map2 = new HashMap<>();
                        map2.put("pattern", pattern);
                        map2.put("dataType", dataType.toString());
                        break;
                // Same whole-versus-fraction rule as CURRENCY and FORMULA.
                case FLOAT:
                    if(autosum%1==0)
                        autosumVal = String.valueOf(new BigDecimal(autosum).intValue());
                    else autosumVal = String.valueOf(new BigDecimal(autosum).floatValue());
                    if(minimum%1==0)
                        min = String.valueOf(new BigDecimal(minimum).intValue());
                    else min = String.valueOf(new BigDecimal(minimum).floatValue());
                    if(maximum%1==0)
                        max = String.valueOf(new BigDecimal(maximum).intValue());
                    else max = String.valueOf(new BigDecimal(maximum).floatValue());
                    if(average%1==0)
                        avg = String.valueOf(new BigDecimal(average).intValue());
                    else avg = String.valueOf(new BigDecimal(average).floatValue());
                    break;
                // Any other type uses the same whole-versus-fraction text as FLOAT.
                default:
                    if(autosum%1==0)
                        autosumVal = String.valueOf(new BigDecimal(autosum).intValue());
                    else autosumVal = String.valueOf(new BigDecimal(autosum).floatValue());
                    if(minimum%1==0)
                        min = String.valueOf(new BigDecimal(minimum).intValue());
                    else min = String.valueOf(new BigDecimal(minimum).floatValue());
                    if(maximum%1==0)
                        max = String.valueOf(new BigDecimal(maximum).intValue());
                    else max = String.valueOf(new BigDecimal(maximum).floatValue());
                    if(average%1==0)
                        avg = String.valueOf(new BigDecimal(average).intValue());
                    else avg = String.valueOf(new BigDecimal(average).floatValue());

            }
        }
        // No non-empty cell reports empty; non-empty cells with no numeric ones report only the
        // count; otherwise all six figures are sent, count and count_num as decimal strings.
        if(count==0){
            listener.onEmptyCellDetection();
        }else if(count_num==0){
            listener.onRangeHasOnlyStrings(String.valueOf(count));
        }else {
            listener.onEvaluationFinished(autosumVal, min, max, String.valueOf(count), String.valueOf(count_num), avg);
        }
    }


    private void incrementCount(){
        count++;
    }
    private void incrementNumberCount(){
        count_num++;
    }

    /**
     * A null minimum means no value yet, so the first number always becomes the minimum.
     */
    private void findMinimum(double actualValue) {
             minimum=(minimum==null||actualValue<minimum)?actualValue:minimum;
    }
    private void findMinimumDate(long actualValue) {
        // Because 0 means unset, a later timestamp of exactly 0 can't lower a minimum that is
        // still unset.
        minimumDate=(minimumDate==0||actualValue<minimumDate)?actualValue:minimumDate;
    }
    private void findMaximumDate(long actualValue) {
            maximumDate=(maximumDate==0||actualValue>maximumDate)?actualValue:maximumDate;
    }
    private void getAverageDate(){
        // Divides by count_num, not dateCount, with 1 for zero; two DATE cells in a DATE range
        // give (a + b) / 2, while numeric cells in the range also raise the divisor.
        int divisor=count_num==0?1:count_num;
        averageDate=dateSum/divisor;
    }
    private void doSum(double actualValue) {
     autosum+=actualValue;
    }


    private void findMaximum(double actualValue) {
           maximum=(maximum==null||actualValue>maximum)?actualValue:maximum;
    }
    private void average(){
        // count_num can include date-like cells that add nothing to autosum; three numbers summing
        // to 12 give 4.0, and no numeric cells gives 0 via the divisor of 1.
        int divisor=count_num==0?1:count_num;
        average=autosum/divisor;
    }
}
