/*
 * Imports delimiter-separated text into a new first sheet of the container's workbook. The whole
 * input is first read into memory. Default column widths and row heights are then applied, and a
 * separator is chosen from the delimiter field or else from the format suffix. Each parsed line is
 * written into one row. Size limits stop the import with a ProhibitedActionException, and a normal
 * end of input sizes the columns and rows and recalculates formulas.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CSVReader;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSVTSVParser {

    public static Logger logger = Logger.getLogger(CSVTSVParser.class.getName());
   
    /**
     * Either a separator name such as "Comma" or "Tab" or a literal separator; when it is non-null
     * it overrides the format-based choice.
     */
    private String delimeter = null;

    /**
     * The constructor's format decides comma or tab by its suffix; dateFormat is matched against
     * "MDY", "DMY" or "YMD" to pick how dates are parsed.
     */
    private String format = null, dateFormat =  null;

    private WorkbookContainer container;

    public CSVTSVParser( WorkbookContainer container, String format )
    {
        this.container = container;
        this.format = format;
    }
   
    /**
     * Read only when the import call passes a non-null source, and it must then be a
     * FileInputStream.
     */
    private InputStream is;
    
    public void setInputStream(InputStream ism) {
        
        is = ism;
    }
    
    /**
     * The format parameter here only builds the file name; the separator choice uses the format
     * given to the constructor.
     */
    public Workbook copyDelimeterSeperatedDataToWorkbook(String importPath, String sheetName , String format , String source ) throws Exception {

        FileInputStream fs = null;
        
       
        // With a source, the stream set earlier is cast to FileInputStream, which throws
        // ClassCastException for any other stream type; without one, the file
        // importPath/sheetName.format is opened.
        if (source != null) {
            fs = (FileInputStream) is;
        }
        else {
            File file = new File(importPath + File.separator + sheetName + "." + format);            
            fs = new FileInputStream(file);
        }
        // readStream returns null for a null stream or a read error, and that null is turned into
        // an IOException here.
        byte[] data = readStream(fs);
        if (data == null) {
            throw new IOException("Unable to read the input data");
        }
        
        Workbook wk = container.getWorkbook(null);
        // Inserted at position 0, which is why the data is later written to wk.getSheet(0).
        wk.addSheet(sheetName,0);

        CellStyle cs = new CellStyle();
        cs.setStyleName("Default");

           // Set Column Width
        String defWidth = EngineUtils.convertPixelsToInches(String.valueOf(80), 90);
        // Every existing column style gets the same 80-pixel default width, converted to inches by
        // EngineUtils.
        for (ColumnStyle colStyle : wk.getColumnStyleMap().values()) {
            colStyle.setColumnWidth(defWidth);
        }
        // Set Row Height
        int height = CellImpl.getPropotionalRowHeight(CellImpl.getFont(wk, cs));
        String defHeight = EngineUtils.convertPixelsToInches(Integer.toString(height), 100);

        for (RowStyle rowStyle : wk.getRowStyleMap().values()) {
            rowStyle.setRowHeight(defHeight);
        }
        
        wk.setDefaultColumnWidthFromParser(80);
        
        wk.addCellStyle(cs);

        
        Sheet sheet = wk.getSheet(0);
        int columnNo = 0;
        // Comma is the fallback when no delimiter is set.
        char ch = ',';
        CSVReader c = null;

        InputStreamReader isr = new InputStreamReader(new ByteArrayInputStream(data));


        BufferedReader br = new BufferedReader(isr);


        // Names and literal characters map to the same separator; any other value uses its first
        // character, so ":" gives ':'.
        if ((delimeter) != null) {
            switch (delimeter) {
                case ";":
                case "Semi-colon":
                    ch = ';';
                    break;
                case ",":
                case "Comma":
                    ch = ',';
                    break;
                case "Tab":
                case "	":
                    ch = '	';
                    break;
                case "|":
                    ch = '|';
                    break;
                case "^":
                    ch = '^';
                    break;
                case "~":
                    ch = '~';
                    break;
                case "Space":
                    ch = ' ';
                    break;
                default:
                    ch = this.delimeter.charAt(0);
                    break;
            }
        }
        // Every branch uses '"' as the quote character. A format ending in neither "csv" nor "tsv"
        // passes '\0' as the separator.
        if (delimeter != null) {
           c = new CSVReader(br,ch, '"', true, false);
        } else if (this.format.endsWith("csv")) {
           c = new CSVReader(br,',', '"',true,false);
        } else if (this.format.endsWith("tsv")) {
           c = new CSVReader(br,'	', '"',true,false);
        } else {
           c = new CSVReader(br,'\0', '"',true,false);
        }

        // Null when dateFormat is unset or is not one of the three codes.
        DateUtil.DateFormatType type = getDateFormatType();
        
       int maxColumns = 0 , rowNum = 0;
        try {
            try {
                List<String> values;
                // Reads line by line until the reader signals the end with an EOFException
                do {
                    // The reader ends input by throwing EOFException, which jumps to the finishing
                    // steps in the catch below.
                    values = c.getAllFieldsInLine();
                    columnNo = 0;
                    for (String value : values) {
                        // Each value lands in row rowNum, column columnNo and is converted by
                        // ActionUtil using the chosen date type.
                        ActionUtil.setCellValue(sheet.getCell(rowNum, columnNo), value, null, type);
                        columnNo++;
                    }
                    rowNum++;
                    if (columnNo > maxColumns) {
                        maxColumns = columnNo;
                    }
                    // Limits are checked only after a whole line is written, so a 257-field line
                    // is stored before the import fails.
                    if (maxColumns > 256) {
                        logger.log(Level.INFO, "Import Failed,MAX col limit exceeded");
                        throw new ProhibitedActionException("Import Failed,MAX col limit exceeded");
                    }
                    // rowNum is already incremented, so the failure comes on the 65,537th line.
                    if (rowNum > 65536) {
                        logger.log(Level.INFO, "Import Failed,MAX row limit exceeded");
                        throw new ProhibitedActionException("Import Failed,MAX row limit exceeded");
                    }
                    // Cells are counted as rows times the widest line so far; 10,000 rows at 201
                    // columns gives 2,010,000 and fails.
                    if (rowNum * maxColumns > 2000000) {
                        logger.log(Level.INFO, "Import Failed,MAX cell limit exceeded");
                        throw new ProhibitedActionException("Import Failed,MAX cell limit exceeded");
                    }
                } while (values != null);
            } catch (EOFException ex) {
                // These steps run only when input ends normally. Columns and rows are sized over
                // the used range, and dependencies are updated before formula cells are
                // recalculated.
                logger.log(Level.INFO, "CSV Reader finished reading");
                ActionUtil.setOptimalColumnWidth(sheet, 0, sheet.getUsedColumnIndex());
                ActionUtil.calculateOptimalRowHeight(sheet, 0, sheet.getUsedRowIndex(), true);
                wk.updateCellDependencies();

                wk.recalculateFormulaCells();
               
            }
        } catch (Exception e) {
            // Failures are logged and passed on to the caller.
            logger.log(Level.WARNING, "Problem  in copying data from file ", e);
            // Rethrown unchanged, so callers also see the ProhibitedActionException raised for the
            // size limits.
            throw e;
        } finally {
            try {
                // c is assigned on every path before the try block, so it is non-null here.
                c.close();
                if (fs != null){
                    fs.close();
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING,"Error is closing CSVReader Stream",ex);
            }
        }
        return wk;
    }

    /**
     * Maps the three date codes to their enum values; any other code gives null.
     */
    private DateUtil.DateFormatType getDateFormatType() {

        if ( dateFormat != null ) {
            switch ( dateFormat ) {
                case "MDY" : 
                    return DateUtil.DateFormatType.MDY;
                case "DMY" : 
                    return DateUtil.DateFormatType.DMY;
                case "YMD" : 
                    return DateUtil.DateFormatType.YMD;
            }      
        }
        return null;
    }
    
    /**
     * The buffer is sized by available(), which for a file stream is the remaining byte count. The
     * loop stops when the buffer is full, because read returns 0 when asked for 0 bytes, or when
     * the stream ends and read returns -1.
     */
    private byte[] readStream(InputStream inStream) 
    {
        if (inStream == null) {
            return null;
        }
        int size = 0;
        int offset = 0;
        byte[] dataBytes = null;

        try {

            size = inStream.available();
            dataBytes = new byte[size];
            int count = 0;
            while ((count = inStream.read(dataBytes, offset, size - offset)) > 0) {
                offset += count;
            }
        } catch (Exception ex) {
            // Any read error is logged and reported as null rather than thrown.
            logger.log(Level.WARNING, null, ex);  
            return null;
        }

        return dataBytes;
    }
}
