/*
 * Turns the container's source spreadsheet into a Workbook: parse reads the whole source into a
 * byte array, then runs an XLSXParser over it into a new Workbook with a US locale and English
 * function locale. getWorkbook runs parse on the container's path and stores the result as the
 * WORKBOOK book. If the container has a file uri, setInputStream must be called first with a
 * FileInputStream, because parse reads that stream instead of opening the path.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXParser;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XMLFileAgent;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public   class XLSXWorkbookParser {
    /**
     * Stream set for this instance. With a file uri it must be a
     * FileInputStream or the cast fails.
     */
    InputStream is;
    
   
    private Workbook parse(String filePath, WorkbookContainer wbc)
            throws Throwable {
        FileInputStream fis = null;
        String fileUri = wbc.getFileUri();
        try {
            byte[] mbFile = null;
           
            if (fileUri!=null){
                // With a uri the caller's stream is read, and the finally block below closes it,
                // so each stream set this way serves one parse only.
                fis = (FileInputStream)is;
                
            }
            else{
                fis = new FileInputStream(filePath);}
            // The channel size sets the buffer length, and the whole file is read in one call.
            FileChannel fc = fis.getChannel();
            mbFile = new byte[(int)fc.size()];
            fis.read(mbFile);
            Workbook workbookData = new Workbook();
           
            // Locales are set before parsing so the parser fills a workbook that already has them.
            workbookData.setLocale(Locale.US);
            workbookData.setFunctionLocale(Locale.ENGLISH);
            
            try (InputStream ippStream = new ByteArrayInputStream(mbFile)) {
                XMLFileAgent fileAgent = new XMLFileAgent(ippStream);
                List<XLSXException> parsingWarnings = new ArrayList<XLSXException>();
                XLSXParser parser = new XLSXParser(fileAgent, workbookData, parsingWarnings);
                parser.parse();
            }
            return workbookData;
        } 
        catch(Throwable e1) {
            if (e1 instanceof XLSXException) {
                XLSXException xlsxException = (XLSXException) e1;
                if (xlsxException.getCauseType() != null) {
                    // Every cause type reaches the same break, so the exception is rethrown
                    // unchanged.
                    switch (xlsxException.getCauseType()) {
                        case COLUMN_LIMIT_EXCEEDED:
                        case ROW_LIMIT_EXCEEDED:
                        case CELLS_LIMIT_EXCEEDED:
                        default:
                            break;
                    }
                }
            }
            throw e1;
        }
        finally {
            if (fis != null) {
                fis.close();
            }
        }
    }

    public void setInputStream(InputStream is){
        this.is = is;
    }

    /**
     * Errors are passed to the caller, and no book is stored when parsing
     * fails.
     */
    public Workbook getWorkbook(WorkbookContainer wbc,String str,boolean isWSharededResource) throws Exception {
        // The book is stored only after parse returns. Exceptions pass through as they are, and
        // any other Throwable, such as an Error, is wrapped in an Exception. The str and
        // isWSharededResource arguments are not read.
        Workbook workbookData=null;
        try {
        String filePath = wbc.getSrcfilePath();
        workbookData = parse(filePath, wbc);   
        wbc.setBooks(Book.BookType.WORKBOOK, workbookData);
        } catch (Exception e) {
            throw e;
        }
        catch (Throwable e) {
            throw new Exception(e);
            }

        return workbookData;
    }

}
