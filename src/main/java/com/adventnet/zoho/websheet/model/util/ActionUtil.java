package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.Find;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindInputBean;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindResponseCellBean;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.functions.GoalSeek;
import com.adventnet.zoho.websheet.model.ext.functions.Solver;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.ZSDurationFormat;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.util.textimport.ContentParser;
import com.zoho.sheet.util.textimport.PasteTextListener;

import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {
    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    public static final HashMap<Integer,String> CLASS_MAP = new HashMap<Integer,String>();
    public static final HashMap<Integer,String> PROPERTY_MAP = new HashMap<Integer,String>();

    static {
        CLASS_MAP.put(38, "TextStyle");
        CLASS_MAP.put(1, "TextStyle");
        CLASS_MAP.put(2, "TextStyle");
        CLASS_MAP.put(77, "TextStyle");
        CLASS_MAP.put(3, "TextStyle");
        CLASS_MAP.put(4, "TextStyle");
        CLASS_MAP.put(5, "CellStyle");
        CLASS_MAP.put(6, "ParagraphStyle");
        CLASS_MAP.put(7, "CellStyle");
        CLASS_MAP.put(8, "TextStyle");
        CLASS_MAP.put(9, "CellStyle");
        CLASS_MAP.put(25, "CellStyle");
        CLASS_MAP.put(36, "CellStyle");
        CLASS_MAP.put(16, "CellStyle");
        CLASS_MAP.put(17, "CellStyle");
        CLASS_MAP.put(13, "CellStyle");
        CLASS_MAP.put(14, "CellStyle");

        PROPERTY_MAP.put(38, "fontWeight");
        PROPERTY_MAP.put(1, "fontStyle");
        PROPERTY_MAP.put(2, "textUnderlineStyle");
        PROPERTY_MAP.put(77, "textLineThroughStyle");
        PROPERTY_MAP.put(3, "fontName");
        PROPERTY_MAP.put(4, "fontSize");
        PROPERTY_MAP.put(5, "verticalAlign");
        PROPERTY_MAP.put(6, "textAlign");
        PROPERTY_MAP.put(7, "backgroundColor");
        PROPERTY_MAP.put(8, "color");
        PROPERTY_MAP.put(9, "wrapOption");
        PROPERTY_MAP.put(25, "border");
        PROPERTY_MAP.put(36, "border");
        PROPERTY_MAP.put(16, "borderTop");
        PROPERTY_MAP.put(17, "borderBottom");
        PROPERTY_MAP.put(13, "borderLeft");
        PROPERTY_MAP.put(14, "borderRight");

    }
    public static String getClientBoldValue(String value){
        return "bold".equals(value)?"1":"-1";
    }

    public static String getClientItalicValue(String value){
        return "italic".equals(value)?"1":"-1";
    }
    public static String getClientUnderlineValue(String value){

        return "solid".equals(value)?"1":"-1";

    }

    public static String getClientStrikeThroughValue(String value){

        return "solid".equals(value)?"1":"-1";

    }

    public static String getClientWrapValue(String value){

        return "wrap".equals(value)?"1":"0";

    }

    public static Pattern getPatternFormat (String formatName, Locale workbookFunctionLocale, Locale cellCurrencyLocale, String customPattern, boolean isSymbolLeading) {
        if (formatName == null) {
            return null;
        }

        if ("STANDARD".equalsIgnoreCase(formatName) || "AUTOMATIC".equalsIgnoreCase(formatName)) {
            return Pattern.EMPTY_PATTERN;
        }

        if("CUSTOM".equals(formatName)){
            return Pattern.getCustomPattern(customPattern,workbookFunctionLocale,false);
        }

        Cell.Type type = Cell.Type.UNDEFINED;

        boolean isAccounting = false;
        String language, country;
        Locale currencyLocale;
        if (formatName.contains("_")) {
            type = Cell.Type.CURRENCY;
            String[] customCodes = formatName.split("_");
            language = customCodes[0];
            country = customCodes[1];
            if(customCodes.length == 3) {
                isAccounting = true;
            }
            currencyLocale = LocaleUtil.getLocale(language,country);
        } else {
            if ("DOLLAR".equals(formatName)) {
                type = Cell.Type.CURRENCY;
                currencyLocale = LocaleUtil.getLocale(workbookFunctionLocale.getLanguage(), "US");
            } else if ("YEN".equals(formatName)) {
                type = Cell.Type.CURRENCY;
                currencyLocale = LocaleUtil.getLocale(workbookFunctionLocale.getLanguage(), "JP");
            } else if ("EURO".equals(formatName)) {
                type = Cell.Type.CURRENCY;
                currencyLocale = LocaleUtil.getLocale(workbookFunctionLocale.getLanguage(), "DE");
            } else if ("POUND".equals(formatName)) {
                type = Cell.Type.CURRENCY;
                currencyLocale = LocaleUtil.getLocale(workbookFunctionLocale.getLanguage(), "GB");
            } else if ("RUPEE".equals(formatName)) {
                type = Cell.Type.CURRENCY;
                currencyLocale = LocaleUtil.getLocale(workbookFunctionLocale.getLanguage(), "IN");
            } else if ("RMB".equals(formatName)) {
                type = Cell.Type.CURRENCY;
                currencyLocale = LocaleUtil.getLocale(workbookFunctionLocale.getLanguage(), "CN");
            } else {
                currencyLocale = cellCurrencyLocale;
            }
        }
        if (type == Cell.Type.CURRENCY && isAccounting == false) {
            return Pattern.getDefaultPattern(type, workbookFunctionLocale, currencyLocale);
        }

       if("DATE".equalsIgnoreCase(formatName)) {
           type = Cell.Type.DATE;
       } else if ("TIME".equalsIgnoreCase(formatName)) {
           type = Cell.Type.TIME;
       } else if ("DATETIME".equalsIgnoreCase(formatName)) {
           type = Cell.Type.DATETIME;
       } else if ("CURRENCY".equalsIgnoreCase(formatName)) {
           currencyLocale = cellCurrencyLocale;
           type = Cell.Type.CURRENCY;
       } else if ("ACCOUNTING".equalsIgnoreCase(formatName)) {
           currencyLocale = cellCurrencyLocale;
           type = Cell.Type.CURRENCY;
           isAccounting = true;
       } else if("PERCENT".equalsIgnoreCase(formatName) || "PERCENTAGE".equalsIgnoreCase(formatName)) {
           type = Cell.Type.PERCENTAGE;
       } else if("FRACTION".equalsIgnoreCase(formatName)) {
           type = Cell.Type.FRACTION;
       } else if("SCIENTIFIC".equalsIgnoreCase(formatName)) {
           type = Cell.Type.SCIENTIFIC;
       } else if("TEXT".equalsIgnoreCase(formatName) || "STRING".equalsIgnoreCase(formatName)) {
           type = Cell.Type.STRING;
       } else if("FLOAT".equalsIgnoreCase(formatName) || "NUMBER".equalsIgnoreCase(formatName) || "REGIONAL".equalsIgnoreCase(formatName)) {
           type = Cell.Type.FLOAT;
       }

       if(customPattern==null||"".equals(customPattern)){
               if (type == Cell.Type.UNDEFINED) {
                   return null;
               }

               if (isAccounting) {
                   SpecialFormat format = LocaleUtil.getDefaultAccountingFormat(workbookFunctionLocale, currencyLocale, true);
                   Pattern accountingPattern = new Pattern(Cell.Type.CURRENCY, workbookFunctionLocale, format, null, false, false, true);
                   accountingPattern.addConditionalPatternFromParser(">=0", new Pattern(Cell.Type.CURRENCY, workbookFunctionLocale, LocaleUtil.getDefaultAccountingFormat(workbookFunctionLocale, currencyLocale, false), null, false, false, true));
                   return accountingPattern;
               } else {
                   return Pattern.getDefaultPattern(type, workbookFunctionLocale, currencyLocale);
               }
       }
       else {
           if (type == Cell.Type.CURRENCY && isAccounting == false) {
               return Pattern.getCurrencyPattern(customPattern, workbookFunctionLocale, currencyLocale, isSymbolLeading);
           } else if (type == Cell.Type.CURRENCY && isAccounting == true) {
               return new Pattern(Cell.Type.CURRENCY, customPattern, workbookFunctionLocale, currencyLocale, isSymbolLeading, isAccounting);
           } else {
               return new Pattern(type, customPattern, workbookFunctionLocale, isSymbolLeading);
           }
       }
    }

    
    public static Pattern getPatternFromActionJSON(Sheet sheet,JSONObject actionJSON) {
        
        String type= actionJSON.getString("v");
        String customFormat = null;
        if(actionJSON.has("fs") ) {
            customFormat = Utility.getDecodedString(actionJSON.getString("fs")).replaceAll("AM/PM", "a") ;
            if("@".equals(customFormat) && !"CUSTOM".equals(type)) {
                customFormat="{0}";
            }
        }
        String country = actionJSON.has("cy") ? actionJSON.getString("cy") : sheet.getWorkbook().getFunctionLocale().getCountry();
        String language = actionJSON.has("l") ? actionJSON.getString("l") : sheet.getWorkbook().getFunctionLocale().getLanguage();
        Locale l = LocaleUtil.getLocale(language,country);
        country = actionJSON.has("ccy") ? actionJSON.getString("ccy") : sheet.getWorkbook().getFunctionLocale().getCountry();
        language = actionJSON.has("cl") ? actionJSON.getString("cl") : sheet.getWorkbook().getFunctionLocale().getLanguage();
        Locale cl = LocaleUtil.getLocale(language,country);
        boolean isSymbolLeading = true;
        return getPatternFormat(type,l,cl,customFormat,isSymbolLeading);
    }

    public static void setCellValue(Cell cell, String value){
        setCellValue(cell, value, null);
    }
    
    public static void setCellValue(Cell cell, String value, Locale locale){
        setCellValue(cell, value, locale, null);
    }

    public static void setCellValue(Cell cell, String value, Locale locale,DateUtil.DateFormatType dateFormatType){
        if(cell == null){
            return;
        }
        boolean checkboxPresent = CellUtil.isCheckboxPresent(cell.getRow().getSheet(),cell.getRowIndex(),cell.getColumnIndex());
        boolean isBooleanValue = false;
        if (checkboxPresent) {
            switch (value.toUpperCase()) {
                case "TRUE":
                case "1":
                case "T":
                case "Y":
                    cell.setValue(Value.getInstance(Cell.Type.BOOLEAN, true));
                    isBooleanValue = true;
                    break;
                case "FALSE":
                case "0":
                case "F":
                case "N":
                    cell.setValue(Value.getInstance(Cell.Type.BOOLEAN, false));
                    isBooleanValue = true;
                    break;
            }
            if(isBooleanValue) {
                updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
                return ;
            }
        }
        if(locale == null){
            locale = cell.getFunctionLocale();
        }
        CellImpl cellImpl = (CellImpl) cell;
        Pattern pat = cellImpl.getPattern(2);
        if(pat != null && !pat.isConditionalPattern() && pat.getType() == Cell.Type.STRING){
            cell.setValue("".equals(value)?Value.EMPTY_VALUE:(Value.getInstance(Cell.Type.STRING, value)));
        } else {
            int length= value == null ? 0 : value.length();
            if(value != null && value.startsWith("=") && length > 1) {
                cell.setFormula(Utility.convertExcelStyleFormulaToOO(value, locale), true);
            }else {
                Value cellValue = Value.EMPTY_VALUE;
                if(value != null && !"".equals(value)) {
                    //Check if the string is entered as a fraction in a plain number pattern
                    if(pat != null && !pat.isConditionalPattern() && pat.getType().isNumberType() &&  value.contains("/") && (!value.startsWith("+") && !value.startsWith("-"))) {
                        cellValue = Value.getInstance("+"+value, locale,dateFormatType);
                        if(cellValue.getType() == Cell.Type.STRING) {
                            cellValue = Value.getInstance(Cell.Type.STRING,value); //string value is reinitialised without the '+' added above
                        }
                    }
                    else {
                        String cellValuecountry=locale.getCountry();
                        if(cellValuecountry != null && cellValuecountry.equals("IN")) {
                            DecimalFormatSymbols dfs =new DecimalFormatSymbols(LocaleUtil.getLocale("en", "IN"));
                            if(value.contains(dfs.getCurrencySymbol())) {
                                value = value.replace(dfs.getCurrencySymbol(),LocaleUtil.getCurrencySymbol(dfs.getCurrency().getCurrencyCode()));
                            }
                        }
                    cellValue = Value.getInstance(value, locale,dateFormatType);
                    }
                }
                
                if(cellValue.getValue() instanceof Date && (value.startsWith("+")||value.startsWith("-"))){
                    cell.setFormula(Utility.convertExcelStyleFormulaToOO("=" + value, locale), true);
                }
                else{
                    if(cellValue.getType() == Cell.Type.CURRENCY) {
                        Locale l = locale;
                    if (!value.contains(LocaleUtil.getCurrencySymbol(DecimalFormatSymbols.getInstance(locale).getCurrency().getCurrencyCode())) ) { //Value is numeric and currency is not present
                        cellImpl.setCurrencyCode("USD");
                        l = EngineConstants.DEFAULT_LOCALE;
                    }
                    if(pat !=null && (pat.getType() == Cell.Type.CURRENCY && !l.equals(((SpecialFormat)pat.getFormatReadOnly()).getCurrencyLocale()))){
                        cellImpl.setPattern(Pattern.getDefaultPattern(Cell.Type.CURRENCY,locale,l));
                    }
                    
                  } else if(pat !=null && pat.getType() == Cell.Type.PERCENTAGE && cellValue.getType()==Cell.Type.FLOAT){
                     double d = ((Number)cellValue.getValue()).doubleValue();
                     cellValue = Value.getInstance(Cell.Type.PERCENTAGE, d/100);
                  }
                    if(cellValue.getValue() instanceof ZSDate ){
                        Pattern pattern = cellImpl.getPattern(2);
                        ZSDate date = (ZSDate) cellValue.getValue();
                        Cell.Type type = cellValue.getType();
                        if( pattern==null||(pattern.getType()!=type)||(date.getTimeType() != ZSDate.TimeType.DURATION && pattern.getFormatReadOnly() instanceof ZSDurationFormat)){
                        Pattern defaultPattern = Pattern.getPatternforDate(date, locale, type);
                        if(defaultPattern!= null){
                            cell.setPattern(defaultPattern);
                        }
                      }
                    }
                    cell.setValue(cellValue);
                }
            }
        }
        updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
        if(checkboxPresent) {
            cell.getRow().getSheet().removeCheckboxRanges(new Range(cell.getRow().getSheet(), cell, cell));
        }
    }
    
    public static void resetAnnotationPosition(Sheet sheet,int rowNum, int colNum, String x, String y, String width, String height) {
        sheet.setIsModified(true);
        x=EngineUtils.convertPixelsToInches(x, 96);
        y=EngineUtils.convertPixelsToInches(y, 96);
        width=EngineUtils.convertPixelsToInches(width, 96);
        height=EngineUtils.convertPixelsToInches(height, 96);
        Cell c = sheet.getCell(rowNum, colNum);
        setAnnotationPosition(c,x,y,width,height);
    }

    public static void setAnnotationPosition(Cell c,String x,String y,String width,String height) {
        Annotation a = c.getAnnotation();
        a.setX(x);
        a.setY(y);
        a.setWidth(width);
        a.setHeight(height);
    }

    public static void setRowsHeight(Sheet sheet, int sr,int er,String value,boolean isFixed, String mode){
        List<String> prop = new ArrayList<String>();
        List<String> val = new ArrayList<String>();
        prop.add("rowHeight");
        val.add(value);
        if(!isFixed){
            prop.add("useOptimalRowHeight");
            val.add(mode);
        }
        RangeUtil.setRowStyleProperty(sheet, sr, er, prop, val);
    }

    public static JSONArray calculateOptimalRowHeight(Sheet sheet,int start, int end, boolean rpc){
        return calculateOptimalRowHeight(sheet, start, end, rpc,true,null);
    }

    private static JSONArray calculateOptimalRowHeight(Sheet sheet,int start, int end, boolean rpc,boolean sendRules,JSONArray rule){
        int h=0, r=-1;
        if(rpc){
            List<String> prop = new ArrayList<String>();
            List<String> val = new ArrayList<String>();
            prop.add("useOptimalRowHeight");
            val.add("true");
            RangeUtil.setRowStyleProperty(sheet, start, end, prop, val);
        }

        JSONArray arr = (rule==null) ? new JSONArray():rule;
        List<Row> rows = RangeUtil.getRows(sheet, start, end, true);
        if (rows == null || rows.isEmpty()) {
            return arr;
        }
        Row firstRow = rows.get(0);
        int prev= firstRow.getRowIndex() + firstRow.getRowsRepeated() - 1;
        RowStyle rowStyle = firstRow.getRowStyleReadOnly();
        h = (sendRules && rowStyle.getUseOptimalRowHeight()) ? firstRow.getOptimalHeight() : firstRow.getRowHeight();
        for(int i=1;i<rows.size();i++){
            Row row=rows.get(i);
            rowStyle = row.getRowStyleReadOnly();
            r= (sendRules && rowStyle.getUseOptimalRowHeight()) ? row.getOptimalHeight() : row.getRowHeight();
            if( r != h || prev != row.getRowIndex()-1 ){
                if(h != -1){
                    if(sendRules && rowStyle.getUseOptimalRowHeight()){
                        setRowsHeight(sheet, start, row.getRowIndex()-1, EngineUtils.convertPixelsToInches(String.valueOf(h),100), true, null);
                    }
                    arr.put(ResponseUtil.getRowHeightJson(start, prev, h));
                    if( prev != row.getRowIndex()-1){
                    arr.put(ResponseUtil.getRowHeightJson(prev+1, row.getRowIndex()-1, 0));
                    }
                    start=row.getRowIndex();
                    h=r;
                }
                else if(r != -1){
                h=r;
                start=row.getRowIndex();
                }
            }
            prev= row.getRowIndex()+row.getRowsRepeated() - 1;
        }
        if(h!=-1){
            if(sendRules && rowStyle.getUseOptimalRowHeight()){
                setRowsHeight(sheet, start, end, EngineUtils.convertPixelsToInches(String.valueOf(h),100), true, null);
            }
            arr.put(ResponseUtil.getRowHeightJson(start, prev, h));
            if(prev < end ){
                arr.put(ResponseUtil.getRowHeightJson(prev+1, end, 0));
            }
        }
        return arr;
    }

    public static JSONArray getRowsHeight(Sheet sheet, int start, int end) {
        JSONArray arr = new JSONArray();

        List<Integer> startIndex = new ArrayList<Integer>();
        List<Integer> heights = new ArrayList<Integer>();
        List<Boolean> vis = new ArrayList<Boolean>();

        for (int i = start; i <= end;) {
            int rpc = 1, height = 0;
            boolean visibility = true;
            Row row = sheet.getRowReadOnly(i);
            if (row != null) {
                rpc = row.getRowsRepeated();
                visibility = !("collapse".equals(row.getVisibility())||"filter".equals(row.getVisibility()));
                height = visibility ? row.getRowHeight() : 0;
            } else {
                height = sheet.getWorkbook().getDefaultRowHeight();
            }
            startIndex.add(rpc);
            heights.add(height);
            vis.add(visibility);
            i = i + rpc;
        }

        int currentHeight = sheet.getWorkbook().getDefaultRowHeight();
        int rpc = 0;
        if (!startIndex.isEmpty()) {
            currentHeight = heights.get(0);
            rpc = startIndex.get(0);
        }
        for (int i = 1; i < startIndex.size(); i++) {
            int newHeight = vis.get(i) ? heights.get(i) : 0;
            int newRepeat = startIndex.get(i);
            if (currentHeight != newHeight) {
                JSONObject obj = new JSONObject();
                obj.put("sr", start);
                start += rpc;
                obj.put("er", start - 1);
                obj.put("v", Long.valueOf(currentHeight));
                arr.put(obj);
                currentHeight = newHeight;
                rpc = newRepeat;
            } else {
                rpc += newRepeat;
            }
        }
        JSONObject obj = new JSONObject();
        obj.put("sr", start);
        obj.put("er", start + rpc - 1);
        obj.put("v", Long.valueOf(currentHeight));
        arr.put(obj);

        return arr;
    }

    public static void setColumnsWidth(Sheet sheet, int sc, int ec,String value,boolean isFixed,String mode){
        List<String> prop = new ArrayList<String>();
        List<String> val = new ArrayList<String>();
        prop.add("columnWidth");
        val.add(value);
        if(! isFixed){
            prop.add("useOptimalColumnWidth");
            val.add(mode);
        }
        RangeUtil.setColumnStyleProperty(sheet, sc, ec, prop, val);
    }

    public static JSONArray setOptimalColumnWidth(Sheet sheet, int start, int end){
        return setOptimalColumnWidth(sheet,start,end,false);
    }

    public static JSONArray setOptimalColumnWidth(Sheet sheet,int start, int end,boolean headerPresent){
         List<String> prop = new ArrayList<String>();
         List<String> val = new ArrayList<String>();
         prop.add("useOptimalColumnWidth");
         val.add("true");
         RangeUtil.setColumnStyleProperty(sheet, start, end, prop, val);

         JSONArray arr = new JSONArray();
         int w=-1, width=-1,orig=start;
         for(int i=start;i<=end;i++){
             width=ColumnHeader.getOptimalWidth(sheet, i,headerPresent);
             if( i != orig ){
                 if(width !=w){
                     setColumnsWidth(sheet, start, i-1, EngineUtils.convertPixelsToInches(String.valueOf(w),90), true,null);
                     arr.put(ResponseUtil.getColWidthJson(start, i-1, w));
                     start=i;
                     w=width;
                 }
                 else{
                     w=width;
                 }
             }
             else{
                 w=width;
             }
         }
         setColumnsWidth(sheet, start, end, EngineUtils.convertPixelsToInches(String.valueOf(w),90), true,null);
         arr.put(ResponseUtil.getColWidthJson(start, end, w));
         return arr;
    }

    public static void updateFilterRange(Sheet sheet, int row1, int col1, int row2, int col2){

        if(sheet != null){
            FilterRange fRange = sheet.getFilterRange();
            if(fRange != null && fRange.getRange().getEndRowIndex() < 65535 ){
                Range  pos = fRange.getRange();

                int sr = pos.getStartRowIndex(), sc = pos.getStartColIndex(), er = pos.getEndRowIndex(), ec = pos.getEndColIndex();
                DataRange fRangeInterProjectionRange = new DataRange(sheet.getAssociatedName(),sr, sc, er+1, ec);
                DataRange modifiedRange = new DataRange(sheet.getAssociatedName(),row1, col1, row2, col2);

                if(RangeUtil.intersection(fRangeInterProjectionRange, modifiedRange)!=null){
                    er++;
                    while(CellUtil.isRowRangeBound(er)){
                        if(RangeUtil.isBlankRange(sheet, er, sc, er, ec, true)){
                            break;
                        }
                        er++;
                    }
                    if(er != pos.getEndRowIndex()+1){
                        fRange.setRange(new Range(sheet,sr,sc,er-1,ec));
                    }
                }
            }
        }
    }

    private static List<Integer> getFilteredCols(Filter filter, int offset, List<Integer> colList){
        if(colList == null){
            colList = new ArrayList();
        }

        for (FilterCondition filterCondition : filter.getFilterConditionList()){
            int col = filterCondition.getFieldNumber() + offset;
            if (!colList.contains(col)) {
                colList.add(col);
            }
        }

        return colList;
    }

    public static List<Integer> getFilteredCols(FilterRange filterRange){
        List<Integer> colList = new ArrayList();

        if(filterRange != null){
            Filter filter = filterRange.getFilter();

            int offset = filterRange.getRange().getStartColIndex();
            if (filter != null) {
                colList = getFilteredCols(filter, offset, colList) ;
                filter = filter.getChildFilter();

                if(filter != null){
                    colList = getFilteredCols(filter, offset, colList);
                    filter = filter.getChildFilter();
                    if(filter != null){
                        colList = getFilteredCols(filter, offset, colList);
                    }
                }
            }
        }
        return colList;
    }

     public static String getFilterCriteriaAppliedCols(FilterRange filterRange){
        if(filterRange != null){
            JSONArray arr = new JSONArray();
            for(int col : getFilteredCols(filterRange)){
                arr.put(col);
            }
            return arr.toString();
        }
        return null;
    }

       public static JSONObject goalSeek(Workbook book, String formulaSheetName, String goalSheetName, String goalValue, String formulaCell, String goalCell) throws Exception{
        Sheet formulaSheet = book.getSheet(formulaSheetName);
        Sheet goalSheet = book.getSheet(goalSheetName);
        Value val = Value.getInstance(goalValue, book.getFunctionLocale());
        if(!(val.getValue()instanceof Number)){
            JSONObject obj = new JSONObject();
            obj.put("message", "GoalSeek.Msg.NotNumber");
            return obj;
        }
        double value = ((Number)val.getValue()).doubleValue();
        return GoalSeek.goalSeek(goalSheet.getCell(goalCell), formulaSheet.getCell(formulaCell), value);
    }
       
       public static int getDateSeparator(Locale locale) {
           	Date test = new Date();
        	DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        	String str = dateFormatter.format(test);
        	for(int i = 0; i < str.length(); i++) {
        		if((!(str.charAt(i) <= '9' && str.charAt(i) >= '0')) && !(str.charAt(i) >= '\u0966' && str.charAt(i) <= '\u096F')) {
        			return (int)(str.charAt(i));
        		}
        	}
        	return 0;
        }
       
       public static JSONObject getTimeFormat(Locale locale) {
    	    JSONObject json=new JSONObject();
    	    DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            SimpleDateFormat timeMeridianFormatter = new SimpleDateFormat("a",locale);
            String pattern = ((SimpleDateFormat) timeFormatter).toPattern();
            if(pattern.contains("h")){
                json.put("HOUR_FORMAT", "12");
            }
            if(pattern.contains("H")){
                json.put("HOUR_FORMAT", "24");
            }
            json.put("AM_FORMAT" , timeMeridianFormatter.format(new Date("2/1/3 11:12")));
            json.put("PM_FORMAT" , timeMeridianFormatter.format(new Date("2/1/3 13:12")));
            return json;
        }

       public static JSONArray getPickList(Sheet sheet, int rIndex, int colIndex, boolean sendRaw) throws Exception {
   		ReadOnlyCell cell;
   		Set<String> s = new HashSet<String>();

   		int usedRow = sheet.getUsedRowIndex();
   		int upRow = rIndex - 1;
   		if (upRow <= usedRow) {
   			// Downward direction
   			int downRow = rIndex + 1;
   			int count = 0;
   			while (downRow <= usedRow) {
   				cell = sheet.getReadOnlyCell(downRow, colIndex);
   				Cell tmpCell = cell.getCell();
   				if (tmpCell == null || tmpCell.getType() == Cell.Type.UNDEFINED) {
   					break;
   				}
   				if (tmpCell.getType() == Cell.Type.STRING) {
					if(sendRaw){
						s.add(tmpCell.getContent());
					} else{
						String tmpStr = Utility.getEncodedString(tmpCell.getContent()).replace("+", "%20");
						s.add(tmpStr);
					}
   				}
   				downRow = downRow + cell.getRowsRepeated();
   				++count;
                if(count == 500) {
                   break;

                }
   			}

   			// Upward direction
   			while (upRow >= 0 && count < 2 * 500) {
   				cell = sheet.getReadOnlyCell(upRow, colIndex);
   				Cell tmpCell = cell.getCell();
   				if (tmpCell == null || tmpCell.getType() == Cell.Type.UNDEFINED){
   					break;
   				}
   				if (tmpCell.getType() == Cell.Type.STRING) {
					if(sendRaw){
						s.add(tmpCell.getContent());
					} else{
						String tmpStr = Utility.getEncodedString(tmpCell.getContent()).replace("+", "%20");
						s.add(tmpStr);
					}
   				}
   				upRow = upRow - cell.getRowsRepeated();
   				++count;
   			}
   		}
   		// sort list
   		JSONArray sortedData = null;
   		String[] sortedList = s.toArray(new String[0]);
   		Arrays.sort(sortedList, String.CASE_INSENSITIVE_ORDER);
   		try {
   			sortedData = JSONArray.fromArray(sortedList);
   		} catch (Exception e) {
   			LOGGER.log(Level.INFO, "exception while adding in array in getPickList");
   		}
   		return sortedData;
   	}  
       
       public static ReadOnlyCell find(FindInputBean find, List<DataRange> searchRange){
           Find findImpl = new Find(find);
           List<FindResponseCellBean> findInResponseCells = findImpl.find(searchRange);
           if(!findInResponseCells.isEmpty()){
               if(findInResponseCells.size() > 1){
                   LOGGER.log(Level.SEVERE, "Find Should Have Returned Only One Result but result size is :{0}", findInResponseCells.size());
               }
               return findInResponseCells.get(0).getCell();
           }
           return null;
       }
       
       public static List<Cell> findAll(FindInputBean find, List<DataRange> searchRange){
           find.setFindAll(true);
           find.setFindInHiddenRows(true);
           Find findImpl = new Find(find);
           List<FindResponseCellBean> findInResponseCells = findImpl.find(searchRange);
           List<Cell> response = new ArrayList<Cell>();
           for(FindResponseCellBean bean : findInResponseCells){
               ReadOnlyCell roCell = bean.getCell();
               Cell cell = null;
               if(roCell != null){
                   cell = roCell.getSheet().getCell(roCell.getRowIndex(), roCell.getColIndex());
                   response.add(cell);
               }
           }
           return response;
       }
       
       public static JSONArray doTextToColumns_Split(Sheet sheet,int startRow, int startCol, int endRow, int endCol, String splitOptions, String splitDelimiter, Boolean isSingleDelimeter, String value,int startReading,Boolean previewOnly){

           JSONArray oldData = new JSONArray();
           JSONArray responseData = new JSONArray();
           char separator = splitDelimiter.charAt(0);
           if(splitDelimiter.equals("none")){
               separator = '\u0000';
           }
           String[] options = splitOptions.split("TTC");

           //get delimiter list using splitOptions
           String textDelimiters = "";
           for(int i=0;i<options.length;i++){
               if(options[i].equals("tab")){
                   textDelimiters=textDelimiters+"\t";
               }else if(options[i].equals("comma")){
                   textDelimiters = textDelimiters+",";
               }else if(options[i].equals("semicolon")){
                   textDelimiters = textDelimiters+";";
               }else if(options[i].equals("space")){
                   textDelimiters = textDelimiters+" ";
               }else{
                   textDelimiters = textDelimiters+options[i];
               }
           }

           char[] chars2 = textDelimiters.toCharArray();

           String decodedValue = Utility.getDecodedString(value);
           ContentParser parser = null;


           if(decodedValue.length()>0 || startRow == -1){
               // parse the given text instead of the sheet content
               parser = new ContentParser(chars2,separator,isSingleDelimeter.booleanValue(),previewOnly.booleanValue() ? 26 : 0,startReading,true);
               PasteTextListener listener = new PasteTextListener();
               parser.addListener(listener);
               parser.parseContent(decodedValue);
               oldData = listener.getParsedDataAsJSON();
               startRow = startReading;
           }else{
             parser = new ContentParser(chars2, separator, isSingleDelimeter.booleanValue(), false);
             PasteTextListener listener = new PasteTextListener();
             parser.addListener(listener);
             int maxIndex = Math.min(endRow, sheet.getUsedRowIndex());
             int endIndex = maxIndex;
             // a preview reads at most 26 rows
             if(previewOnly){endIndex=Math.min(maxIndex,startRow+26-1);}
             ReadOnlyCell cell;
             boolean notEmpty = false;
             for(int i=startRow;i<=endIndex;){
                String strValue ="";
                cell = sheet.getReadOnlyCell(i, startCol);
                int rowsRepeated = cell.getRowsRepeated();
                Cell c = cell.getCell();
                if(c != null && c.getContent()!=null){
                    strValue = c.getContent();
                    if(strValue.contains("\n")|| strValue.contains("\r")){
                             strValue = "\"" + strValue + "\"" ;  
                    }
                    notEmpty = true;
                }
                if(previewOnly){
                    // leading empty rows are skipped and do not count towards the preview
                    if(!notEmpty && strValue.length() == 0){
                        endIndex = Math.min(maxIndex,endIndex+rowsRepeated);
                        i=i+rowsRepeated;
                        continue;
                    }else{
                        notEmpty = true;
                    }
                }
                rowsRepeated = Math.min(rowsRepeated,(endIndex-i+1));
                for(int k=0;k<rowsRepeated;k++){
                    parser.parseContent(strValue);
                }
                i=i+rowsRepeated;
             }
             oldData = listener.getParsedDataAsJSON();
           }
           StringBuilder firstResponseHtml = new StringBuilder("<table>");
           int noOfCols = 0;
           int noOfRows = oldData.length();
           for(int i=0;i<noOfRows;i++){
               if(noOfCols < oldData.getJSONArray(i).length()){
                   noOfCols = oldData.getJSONArray(i).length();
               }
           }
           for(int rowIndex=0;rowIndex < noOfRows;rowIndex++){
               JSONArray rowData = oldData.getJSONArray(rowIndex);
               firstResponseHtml.append("<tr>");
               for(int colIndex =0;colIndex<noOfCols;colIndex++){
                   String cellFormula = "";
                   if(colIndex<rowData.length()){
                     cellFormula = rowData.getString(colIndex);
                   }
                 firstResponseHtml.append("<td style='white-space:nowrap;'>").append(escapeHtml(Utility.getDecodedString(cellFormula))).append("</td>");
               }
               firstResponseHtml.append("</tr>");
           }
         firstResponseHtml.append("</table>");
           if (previewOnly) {
               responseData.put(0, new JSONArray(oldData.toString()));
               responseData.put(1, firstResponseHtml.toString());
               responseData.put(2, startRow);
               return responseData;
           }
           else{
              int len1 = oldData.length();
              int max_size = 0;
              for(int k=0;k<len1;k++){
                  max_size = Math.max(max_size, ((JSONArray)oldData.get(k)).length());
              }
              for(int i=0;i<len1;i++){
                JSONArray sub = (JSONArray) oldData.get(i);
                int len2 = sub.length();
                if(len2 < max_size){
                    int diff = max_size - len2;
                    for(int j=0;j<diff;j++){
                        sub.put("");
                    }
                }
            }
              return oldData;
           }
   } 
       
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * @param sheet The sheet which consists the row
     * @param rowNum The number of the row
     * @return the encoded formulas of the row's cells keyed by column index, filled only for a row that is not visible
     */
    public static JSONObject getRowData(Sheet sheet, int rowNum){ 
        JSONObject rowCellData = new JSONObject();
        ReadOnlyRow roRow = sheet.getReadOnlyRow(rowNum);
        if(roRow.getRow() != null && roRow.getRow().getVisibility() != null && !"visible".equals(roRow.getRow().getVisibility())){
            List<Cell> cells = roRow.getRow().getCells();
            for(int colIndex=0,noOfCols=1, colsNotRepeatedCount = 1;colIndex < cells.size();colIndex+=Math.max(noOfCols, colsNotRepeatedCount)){
                Cell cell = cells.get(colIndex);
                String cellFormula = null;
                if(cell != null){
                    noOfCols = cell.getColsRepeated();
                    colsNotRepeatedCount = sheet.getMergeCellSpans(cell)[1];
                    cellFormula = Utility.getEncodedString(cell.getFormula());
                }else{
                    noOfCols = 1;
                    colsNotRepeatedCount = 1;
                }
                if(cellFormula != null && !"".equals(cellFormula)){
                    for(int i=0;i<noOfCols;i++){
                       rowCellData.put(String.valueOf(colIndex+i), cellFormula);
                    }
                }  
            }
        }
        
        return rowCellData;
    }
    
    public static void setValueToVariableRange(Range range, String cellValue){
        int startRow = range.getStartRowIndex();
        String[] rowValues = cellValue.split("\n", range.getRowSize());
        for(String rowValue :rowValues){
            int colIndex = range.getStartColIndex();
            String[] cellValues = rowValue.split("\t", range.getColSize());
            for(String value : cellValues){
                range.getSheet().getCell(startRow, colIndex).setValue(Value.getInstance(value, range.getSheet().getWorkbook().getFunctionLocale()));
                colIndex++;
            }
            startRow++;
        }
    }
    
    public static String getValueFromVariableRange(Range range){
        int startRow = range.getStartRowIndex(), endRow = range.getEndRowIndex(), startCol = range.getStartColIndex(), endCol = range.getEndColIndex();
        String value ="";
        for(int rowIndex =startRow;rowIndex <= endRow;rowIndex++){ 
            for(int colIndex =startCol;colIndex <= endCol;colIndex++){
                Cell cell = range.getSheet().getReadOnlyCell(rowIndex, colIndex).getCell();
                String cellFormula = cell!=null? cell.getFormula() : "";
                value += cellFormula;
                if(colIndex != endCol){
                    value += "\t";
                }
            }
            if(rowIndex != endRow){
                value += "\n";
            }
        }
        return value;
    }
    
    public static JSONObject solve(Workbook workbook, int x1, int y1, int x2, int y2, String variableSheetName, String objectiveCell, String objectiveValue, String activeSheetName, String constraintCells, String constraintValue, String constraintCondition, String activeSheetAssociationName, String option, boolean linear, boolean integer) throws Exception{
        Sheet objectiveSheet = workbook.getSheet(variableSheetName);
        
        Cell objectiveRes = objectiveSheet.getCell(objectiveCell);
        JSONObject jObj = new JSONObject();
        if (!objectiveRes.isFormula()){
            jObj.put("exceptionformula", "Solver.Msg.NoFormula");
            return jObj;
        }
        Value val = null;
        if(objectiveValue!=null){
        val = Value.getInstance(objectiveValue, workbook.getFunctionLocale());
        if(!(val.getValue()instanceof Number)){
            jObj.put("noNumber", "Solver.Error.NotNumber");
            return jObj;
          }
        }
        Sheet arsheet = workbook.getSheet(activeSheetName);
        Range variableRange = new Range(arsheet,x1, y1, x2, y2);
        String[] tokensCell = constraintCells.split(",");
        String[] tokensVal = constraintValue.split(",");
        String[] tokensCond = constraintCondition.split(",");
        int nCell = tokensCond.length;
        List constValue = new ArrayList();        
        for (int k = 0; k < tokensVal.length; k++) {
            tokensVal[k] = tokensVal[k].trim();
            Value v = Value.getInstance(tokensVal[k], workbook.getFunctionLocale());
            if (!(v.getValue() instanceof Number)) {
                tokensVal[k] = tokensVal[k].replace("!", ".");
                tokensVal[k] = tokensVal[k].replace("$", "");
                String[] tokenRef = tokensVal[k].split("[.]");
                if(tokenRef.length == 2) {
                    if(tokenRef[0].contains("'")) {
                        tokenRef[0] = tokenRef[0].replace("'", "");
                    }
                    if (tokenRef[1].contains(":")){
                        jObj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return jObj;
                    }
                    else{
                    try {
                    Sheet sh = workbook.getSheet(tokenRef[0]);
                    Cell c = sh.getCell(tokenRef[1]);
                    constValue.add(c);
                    }
                    catch (Exception e) {
                        jObj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return jObj;
                    }
                }
                }
                else if(tokenRef.length == 1) {                    
                if (tokenRef[0].contains(":")){
                    jObj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                    return jObj;
                  }
                else {
                    try {                       
                      Cell cell = workbook.getSheet(activeSheetAssociationName).getCell(tokenRef[0]);
                      constValue.add(cell);
                    } 
                    catch (Exception e) {
                        jObj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return jObj;                     
                    }
                }
               }
                else {
                    jObj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                    return jObj;
                }
            } 
            else {                
                double value_cons = ((Number) v.getValue()).doubleValue();
                constValue.add(value_cons);                
           }
        }
        int i = 0;
        String[] arrsheet = new String[nCell];
        String[] arrcell = new String[nCell];
        for (int j = 0; j < tokensCell.length; j++) {
            if (j % 2 == 0) {
                arrsheet[j / 2] = tokensCell[j];
            } 
            else {
                arrcell[j / 2] = tokensCell[j];
            }
        }
        List<Cell> constraintRes = new ArrayList<Cell>();
        List<String> constraintCond = new ArrayList<String>();
        while (i < nCell) {
            constraintCond.add(constraintCondition.split(",")[i]);
            Sheet constraintSheet = workbook.getSheet(arrsheet[i]);
            Cell curCell = constraintSheet.getCell(arrcell[i]);
            if(!curCell.isFormula()) {
                jObj.put("exceptionformulaConstraint","Solver.Msg.NoFormulaConstraint");                
                jObj.put("label",arrcell[i]);
                return jObj;
            }
            else{                
                constraintRes.add(curCell);
            }
            i++;
        }
        Double numericValue = null;
        if(val!=null){
            numericValue =  ((Number)val.getValue()).doubleValue();
        }
        return Solver.solve(objectiveSheet.getCell(objectiveCell), variableRange , constraintRes, constraintCond, constValue, option, linear, integer, numericValue);
    }
    
    public static boolean isShowGridLines(Sheet sheet){
     String name = sheet.getName();
     return sheet.getWorkbook().getWorkbookSettings().isShowGrid(name);
    }
    
    public static JSONArray getPivotFields(Sheet sheet, int sr, int sc, int valueCol, int ec){
        long t1 = System.currentTimeMillis();
        JSONArray ar = new JSONArray();
        for(int c = sc;c<=ec;c++){
            JSONObject obj= new JSONObject();
            obj.put("colIndex", c);
            String colName = sheet.getCell(sr, c).getContent();
            if(colName != null){
                obj.put("content", colName);
            }else{
                obj.put("content", "");
            }
            if(valueCol>=0){
                obj.put("type", PivotUtil.getPivotFieldType(sheet, sr+1, valueCol, c).toString());
            }
            ar.put(obj);
        }
        return ar;
    }

    public static JSONObject createServerClipForSheet(WorkbookContainer wbContainer, String sheetId, String newDocId, int xaidc, int action, String timestamp,
            List < String > names, JSONArray associatedNames,String zuid, String email, String resourceId) {
        try {
            JSONObject serverClipObject = new JSONObject();
            Collections.sort(names, new ZSComparators.StringValueComparator(EngineConstants.defaultLocale));
            serverClipObject.put("stc", names);
            serverClipObject.put("sn", zuid);
            serverClipObject.put("docId", newDocId);
            serverClipObject.put("a", action);
            serverClipObject.put("ts", System.currentTimeMillis());
            serverClipObject.put("rid", wbContainer.getResourceId());
            serverClipObject.put("xaidc",xaidc);
            serverClipObject.put("dn",wbContainer.getWorkbook("0").getName());
            serverClipObject.put("fl", email);
            serverClipObject.put("rsid", resourceId);
            return serverClipObject;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING,"Exception while creating ServerClip for Sheet",e);
        }
        return null;
    }

    public static JSONObject createServerClipForRange(WorkbookContainer wbContainer, String sheetId, String newDocId, Workbook workbook, int xaidc, int action, String timestamp,
            String email, JSONArray rangesToCopy, JSONArray associatedNames, String zuid, String emailId, String resourceId) {
        JSONObject serverClipObject = new JSONObject();
        try {
            serverClipObject.put("rangeList", rangesToCopy);
            serverClipObject.put("sheetList", associatedNames);
            // Current implementation is single range based
            JSONArray firstRange = rangesToCopy.getJSONArray(0);
            serverClipObject.put("asn", associatedNames.getJSONArray(0).get(0));
            serverClipObject.put("rtc", firstRange.get(0));
            serverClipObject.put("sn", zuid);
            serverClipObject.put("docId", newDocId);
            serverClipObject.put("xaidc", xaidc);
            serverClipObject.put("a", action);
            serverClipObject.put("ts", System.currentTimeMillis());
            serverClipObject.put("ver",email);
            serverClipObject.put("rid", newDocId);
            serverClipObject.put("inop", true);
            wbContainer.getDocOwner();
            serverClipObject.put("dn",workbook.getName());
            serverClipObject.put("fl", emailId);
            serverClipObject.put("rsid", resourceId);
            serverClipObject.put("ccttl", 9);
            wbContainer.getUserProfile("0").getAccessType();
        } catch (Exception e) {
            LOGGER.log(Level.WARNING,"Exception while creating ServerClip for Range",e);
        }
        
        return serverClipObject;
    }
    
    public static JSONObject getServerClipObject(String wbResID, UserProfile.AccessType accessType) throws Exception{
            int cctimeToLive = getClipTimeToLive(wbResID);
            JSONObject serverClipObject = new JSONObject();
            serverClipObject.put("ccttl", cctimeToLive);
            return serverClipObject;
    }

    public static int getClipTimeToLive(String wbResID){
    int timeToLive = -1;
    return timeToLive;
    }

    public static void removeServerClipObject(String timeStamp, String wbResourceId){
        return;
    }

    public static int getClipTimeToLive(){
        return -1;
    }

    public static List<String> getReferredSheetList(Workbook wb, List<String> initiallyReferredSheets, String sheetName) throws Exception{
        int sheetCnt = wb.getSheetCount();
        List<String> referredSheets=new ArrayList<String>();
        outer:
        for (String ascSheets : initiallyReferredSheets) {
            Sheet TempSheet = wb.getSheetByAssociatedName(ascSheets);
            if (TempSheet == null) {
                removeServerClipObject("none", sheetName);
                throw new Exception("Error.Sheet.Deleted");
            }
            referredSheets.add(ascSheets);
            for (int i = 0; i < referredSheets.size(); i++) {
                referredSheets.addAll(getRefList(wb, referredSheets.get(i)));
                if (referredSheets.size() >= sheetCnt) {
                    LOGGER.log(Level.INFO, "Exiting out of getReferredSheetList loop:{0}", referredSheets);
                    break outer;
                }
            }
        }
        referredSheets.removeAll(initiallyReferredSheets);
        HashSet<String> removeDuplicate = new HashSet(referredSheets);
        referredSheets.clear();
        referredSheets.addAll(removeDuplicate);
        Collections.sort(referredSheets);
        return referredSheets;
    }
    
    private static List<String> getRefList(Workbook wb,String ascSheet) {
		Sheet sheet = wb.getSheetByAssociatedName(ascSheet);
		List<String> referredSheetList = new ArrayList<String>();
		Map<String, Integer> cellMap = sheet.getSheetDependencyMap();
		if (cellMap != null) {
			referredSheetList.addAll(cellMap.keySet());
		}
		referredSheetList.remove(ascSheet);
		Map<String, Chart> chartMap = wb.getSheetChartMap(ascSheet);
		if (chartMap != null) {
			for (Chart chart : chartMap.values()) {
				for (Range rangeObj : chart.getDataRange()) {
					String sheetId = rangeObj.getSheet().getAssociatedName(); 
					if (!ascSheet.equals(sheetId)) {
						referredSheetList.add(sheetId);
					}
				}
			}
			
		}
		List<PivotTable> pivotList = wb.getPivotTables();
		if(pivotList != null){
			for(PivotTable pivot : pivotList){
				Range sourceRange = pivot.getSourceCellRange();
				Range targetRange = pivot.getTargetCellRange();
				String sourceId = sourceRange.getSheet().getAssociatedName();
				String targetId = targetRange.getSheet().getAssociatedName();
				if(sourceId.equals(targetId) || ascSheet.equals(sourceId) || !ascSheet.equals(targetId))
					continue;
				referredSheetList.add(sourceId);
			}
		}
		LOGGER.log(Level.INFO,"reflist :{0}",referredSheetList);
	    return referredSheetList;
	}

   public static List<String> changeAscNamestoNames(Workbook wb,List<String> asc){
       List<String> sheetNames = new ArrayList<String>();
       for(String ascSheet:asc){
           String sheetName = null;
           Sheet sheetObj = wb.getSheetByAssociatedName(ascSheet);
           if(sheetObj != null) {
               sheetName = sheetObj.getName();
               sheetNames.add(sheetName);
           }
       }
       return sheetNames;
   }

   public static HashSet<Cell> getDependentCells(int model,List<Cell> cellsToReEvaluate,List<Range> cutRanges,boolean isCut){
       HashSet<Cell> dependentCells = new HashSet<Cell>();
       dependentCells.addAll(ReEvaluate.getReEvaluateDependents(cutRanges, cellsToReEvaluate,isCut));
       return dependentCells;
   }

   public static boolean checkLocale(Workbook bookorg,Workbook booktar){
      if(bookorg.getFunctionLocale().equals(booktar.getFunctionLocale())){
          return true;
      }
      return false;
  }
   
   public static JSONObject fetchDocumentSettings(WorkbookContainer workbookContainer) throws Exception{
        JSONObject wbResource = new JSONObject();
        return wbResource;
    }
   
   public static SparklinesGroup.SparklineOrientation getDestinationOrientation(Range destRange){
        int sr = destRange.getStartRowIndex(), er = destRange.getEndRowIndex(), sc = destRange.getStartColIndex(), ec = destRange.getEndColIndex();
        if(sr == er && destRange.getSize() > 1){
            return SparklinesGroup.SparklineOrientation.HORIZONTAL;
        }else if(sc == ec && destRange.getSize() > 1){
            return SparklinesGroup.SparklineOrientation.VERTICAL;
        }else{
            return SparklinesGroup.SparklineOrientation.VERTICAL;
        }
   }
   
   public static List<DataRange> getSparklineDestinationForSourceRange(SparklinesGroup sparklinesGroup, DataRange sourceRange){
        List<SparklinesGroup.Sparkline> sparklineList = sparklinesGroup.getSparklinesList();
        List<DataRange> toUpdateDestRanges = new ArrayList<DataRange>();
        for(SparklinesGroup.Sparkline sparkline : sparklineList){
            sparkline.getSourceExpression();
            Range destRange = sparkline.getDestinationRange();
            try{
                Range sourceRangeObj = sparkline.getSourceRange();
                if(sourceRangeObj == null){
                    continue;
                }
                DataRange sourceRangeObjData = sourceRangeObj.toDataRange();
                if(RangeUtil.intersection(sourceRangeObjData, sourceRange) != null){
                    int sourcePerspectiveIndex =0, deltaIndex = 0;
                    if(sparkline.getSourceOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL){
                        sourcePerspectiveIndex = sourceRange.getStartRowIndex();
                        deltaIndex = sourceRangeObj.getStartRowIndex();
                    }else{
                        sourcePerspectiveIndex = sourceRange.getStartColIndex();
                        deltaIndex = sourceRangeObj.getStartColIndex();
                    }
                    deltaIndex = sourcePerspectiveIndex - deltaIndex;
                    DataRange destinationRange = null;
                    if(sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL){
                        destinationRange = new DataRange(destRange.getSheet().getAssociatedName(), destRange.getStartRowIndex()+deltaIndex, destRange.getStartColIndex(), destRange.getStartRowIndex()+deltaIndex+sourceRange.getRowSize()-1, destRange.getEndColIndex());
                    }else{
                        destinationRange = new DataRange(destRange.getSheet().getAssociatedName(), destRange.getStartRowIndex(), destRange.getStartColIndex()+deltaIndex, destRange.getEndRowIndex(), destRange.getStartColIndex()+deltaIndex+sourceRange.getColSize()-1);
                    }
                    toUpdateDestRanges.add(destinationRange);
                }
            }catch(Exception e){
                LOGGER.log(Level.INFO, "Error in creating sparkline source range from expression");
            }
        }
        return toUpdateDestRanges;
   }
   
   public static Workbook.View extractView(Sheet sheet){
        Workbook wb = sheet.getWorkbook();
        Workbook.View view = wb.getWorkbookSettings().getSheetView(sheet.getName());
        if(view == null)
            return wb.getView();
        return view;
    }
   
   public static boolean compareClipContentWithServerClip(WorkbookContainer workbookContainer, String clipContent, String serverClipTs) {
       return false;
    }

   public static String copySheetToNewWorkbook(Workbook sourceWB, WorkbookContainer sourceWbContainer, String ascSheetID, boolean isSheetExists, String docId) {
       return null;
   }

    public static JSONObject getListsForAuditTrail(WorkbookContainer wbContainer,boolean declinedRange, boolean multiRange, String sheetName){
       return null;
    }

    public static JSONObject getPivotFilterData(Workbook wb,String sheetName,String pivotName){
        return null;
    }

    public static void publishForm(WorkbookContainer wbContainer,JSONObject payload) throws Exception{
    }

    public static void unpublishForm(WorkbookContainer wbContainer,JSONObject payload) throws Exception{
    }
    
    public static String getHalign(int align){
        if(align == 1){
            return "start";
        }else if(align == 2){
            return "center";
        }else if(align == 3){
            return "end";
        }else{
            return null;
        }
    }
        
    public static String getValign(int align){
        if(align == 1){
            return "top";
        }else if(align == 2){
            return "middle";
        }else if(align == 3){
            return "bottom";
        }else{
            return null;
        }
    }
    
    public static String[] getClassAndProperty(int property){
        String[] response = new String[2];
        String className = null;
        String propertyName = null;
        switch(property){
            case 38: {
                className = "TextStyle";
                propertyName = "fontWeight";
                break;
            }
            case 1:{
                className = "TextStyle";
                propertyName = "fontStyle";
                break;
            }
            case 2:{
                className = "TextStyle";
                propertyName = "textUnderlineStyle";
                break;
            }
            case 77:{
                className = "TextStyle";
                propertyName = "textLineThroughStyle";
                break;
            }
           case 3:{
                className = "TextStyle";
                propertyName = "fontName";
                break;
            }
           case 4:{
                className = "TextStyle";
                propertyName = "fontSize";
                break;
            }
           case 5:{
                className = "CellStyle";
                propertyName = "verticalAlign";
                break;
            }
           case 6:{
                className = "ParagraphStyle";
                propertyName = "textAlign";
                break;
           }
           case 7:{
                className = "CellStyle";
                propertyName = "backgroundColor";
                break;
           }
           case 8:{
                className = "TextStyle";
                propertyName = "color";
                break;
            }
           case 9:{
                className = "CellStyle";
                propertyName = "wrapOption";
                break;
            }
            case 25:
            case 36:{
                className = "CellStyle";
                propertyName = "border";
                break;
            }
            case 16:{
                className = "CellStyle";
                propertyName = "borderTop";
                break;
            }
            case 17:{
                className = "CellStyle";
                propertyName = "borderBottom";
                break;
            }
            case 13:{
                className = "CellStyle";
                propertyName = "borderLeft";
                break;
            }
            case 14:{
                className = "CellStyle";
                propertyName = "borderRight";
                break;
            }
            default:{
                return null;
            }
        }
        response[0] = className;
        response[1] = propertyName;
        return response;
    }
}
