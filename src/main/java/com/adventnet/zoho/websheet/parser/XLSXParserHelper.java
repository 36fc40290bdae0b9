/*
 * Loads an XLSX document into a Workbook in one pass. XLSXWorkbookParser reads the stream and
 * obtains the workbook from the container. An optional LoadingListener is then given the document
 * info and a cookbook response built from all sheets.
 */
package com.adventnet.zoho.websheet.parser;

import com.adventnet.zoho.websheet.callback.LoadingListener;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.XLSXWorkbookParser;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.io.InputStream;

public class XLSXParserHelper
{
	InputStream is;
	Workbook workbook;
	WorkbookContainer container;
	String name;
	String path;
	String extn;
	LoadingListener callback;

	public XLSXParserHelper(WorkbookContainer container) {
		this.container = container;
	}

	public void setListener(LoadingListener listener) {
		this.callback = listener;
	}

	public void setDocInfo(String name, String path, String extn) {
		this.name = name;
		this.path = path;
		this.extn = extn;
	}

	public void setInputStream(InputStream is) {
		this.is = is;
	}

	public Workbook parseWorkBook(String caller, boolean justCreate)
			throws Exception {
		XLSXWorkbookParser parser = new XLSXWorkbookParser();
		parser.setInputStream(this.is);
		workbook = parser.getWorkbook(container, caller,
				justCreate);
		// Without a listener the workbook is still returned, and nothing is reported; there are no
		// per-sheet or completion callbacks here.
		if (callback != null) {
			String cookbook = ResponseUtils.generateCookbookResponse(container,
					workbook.getSheets());
			callback.initWorkbook(workbook, container.getResourceId(), name,
					path, extn, cookbook);
		}
		return workbook;
	}
}
