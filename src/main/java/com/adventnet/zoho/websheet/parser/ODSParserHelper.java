/*
 * Loads an ODS document into a Workbook in stages and reports progress to an optional
 * LoadingListener. The caller sets the stream, document info and listener, then calls
 * parseWorkBook, which fetches the workbook from the container and runs parse. One ODSParser,
 * built in the constructor, gives a single ODSWorkbookTransformer to the sheet-list, sheet and
 * named-range passes. Each pass reads the buffered bytes again. The first sheet is parsed and
 * announced before the remaining sheets are parsed one at a time.
 */
package com.adventnet.zoho.websheet.parser;

import com.adventnet.zoho.websheet.callback.LoadingListener;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.parser.ODSNamedRangesParser;
import com.adventnet.zoho.websheet.model.parser.ODSSheetListParser;
import com.adventnet.zoho.websheet.model.parser.ODSSheetParser;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookTransformer;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.store.fs.Store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class ODSParserHelper
{
	Workbook workbook;
	InputStream stream = null;
	WorkbookContainer container;
	ODSParser sheetParser;
	String name;
	String path;
	String extn;
	LoadingListener callback;
	List sheetList;

	public ODSParserHelper(WorkbookContainer container) {
		this.container = container;
		sheetParser = new ODSParser(container);
	}

	public void setInputStream(InputStream stream) {
		this.stream = stream;
	}

	public void setDocInfo(String name, String path, String extn) {
		this.name = name;
		this.path = path;
		this.extn = extn;
	}

	public void setListener(LoadingListener listener) {
		this.callback = listener;
	}

	public Workbook parseWorkBook(String caller, boolean justCreate)
			throws Exception {
		workbook = container.getWorkbook(caller, justCreate);
		// parse returns the same workbook field that was just assigned, so the workbook from the
		// container is kept.
		workbook = parseBook();
		return workbook;
	}

	public Workbook parseBook() throws Exception {
		String sessKey = container.getResourceId();
		Store store = new Store();
		workbook = parse(store, sessKey, null);
		return workbook;
	}

	public Workbook parse(Store store, String sessKey, String resPath)
			throws Exception {
		// Order matters: setWorkBook creates the transformer that parseSheetList and parseSheet
		// use, and setInputStream fills the buffer they read.
		sheetParser.setWorkBook(workbook);
		sheetParser.setInputStream(stream);
		sheetParser.parseSheetList();
		sheetList = sheetParser.getSheetNameList();
		// Only the first listed sheet is parsed here, and an empty sheet list makes get(0) throw.
		sheetParser.parseSheet((String) sheetList.get(0));
    if(callback != null)
		{
      workbook.setValue();
			// The cookbook is built from the sheets parsed so far, which is just the first.
			String cookbook = ResponseUtils.generateCookbookResponse(container, workbook.getSheets());
			callback.initWorkbook(workbook, container.getResourceId(), name, path, extn, cookbook);
		}
		parseRemainingSheets(sessKey);
		return workbook;
	}

  public void parseRemainingSheets(String sessKey) throws Exception {
    // Starts at 1 because parse already handled index 0; a null list skips the loop.
    for (int i = 1; sheetList!=null && i < sheetList.size(); i++)
    {
      sheetParser.parseSheet((String) sheetList.get(i));
      if(callback!=null) {
	    if(workbook != null && workbook.getSheets() !=null && workbook.getSheets().length > 0){
	      // Matches workbook sheets to the list by index: the third listed name (i = 2) is sent as
	      // getSheets()[2].
	      String sheetUpdates = ResponseUtils.getInsertSheetResponse(container.getResourceId(),workbook.getSheets()[i]);      
	      callback.insertSheet(sheetUpdates);
	    }
      }
    }
    // Named ranges and completion run only when the sheet counts match; with 3 listed names but 2
    // workbook sheets, both steps are skipped.
    if(workbook.getSheets().length == sheetList.size()){
      sheetParser.parseNamedRange();
      if(callback!=null) {
        callback.onComplete(sessKey);
      }
    }
  }

	/**
	 * Each ODSParser instance keeps its own transformer, buffer, path and sheet list, so parsers
	 * built for other workbooks leave them alone.
	 */
	public static class ODSParser 
	{
		private java.io.InputStream is;
		private ODSSheetParser odsSheetParser;
		private ODSWorkbookTransformer odsWorkbookTransformer;
		private ODSNamedRangesParser odsNamedRangesParser;
		private ODSSheetListParser odsSheetListParser;
		private List<String> sheetNames;
		private String filePath;
		private String uri;
		/**
		 * Holds the whole document so each pass can get its own ByteArrayInputStream over the same
		 * bytes.
		 */
		private ByteArrayOutputStream baos;

		public ODSParser(WorkbookContainer container) {
			filePath = container.getSrcfilePath();
			uri = container.getFileUri();
		}

		/**
		 * The stream is fully buffered only when the container has a file URI; otherwise baos
		 * is cleared and the parsers get a null stream. Read errors are thrown unchecked.
		 */
		public void setInputStream(java.io.InputStream is) {
			this.is = is;
			baos = null;
			try {
				if (uri != null) {

					baos = new ByteArrayOutputStream();
					byte[] buf = new byte[32468];
					int len;
					while ((len = is.read(buf)) > -1) {
						baos.write(buf, 0, len);
					}
					baos.flush();
				}
			} catch (Exception e) {
				baos = null;
				throw new IllegalStateException(e);
			}

		}

		public void setWorkBook(Workbook workbook) {
			// Each call creates a fresh transformer, replacing the one from any earlier workbook.
			odsWorkbookTransformer = new ODSWorkbookTransformer();
			String workbookid = workbook.getName() != null ? workbook
					.getName() : null;
			odsWorkbookTransformer.constructWorkbook(workbook, workbookid);
		}

		public void parseSheetList() throws Exception {
			odsSheetListParser = new ODSSheetListParser(odsWorkbookTransformer);
			// Without buffered bytes, the parser gets null and only filePath.
			odsSheetListParser.parse(filePath, baos != null ? new ByteArrayInputStream(
					baos.toByteArray()) : null);
			sheetNames = odsSheetListParser.getSheetNames();
		}

		public List getSheetNameList() {
			return sheetNames;
		}

		public void parseSheet(String sheetName) throws Exception {
			// A null name uses the constructor that takes a number and a flag instead of a sheet
			// name.
			if (sheetName == null) {
				odsSheetParser = new ODSSheetParser(odsWorkbookTransformer,
						1, false);
			} else {
				odsSheetParser = new ODSSheetParser(odsWorkbookTransformer,
						sheetName);
			}
			odsSheetParser.parse(filePath, baos != null ? new ByteArrayInputStream(
					baos.toByteArray()) : null);
			// endWorkbook runs after each sheet pass, not once at the end.
			odsWorkbookTransformer.endWorkbook();
		}

		public void parseNamedRange() throws Exception {
			odsNamedRangesParser = new ODSNamedRangesParser(odsWorkbookTransformer);
			odsNamedRangesParser.parse(filePath, baos != null ? new ByteArrayInputStream(
					baos.toByteArray()) : null);
		}

	}
}
