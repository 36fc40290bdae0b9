/*
 * Loading callbacks: initWorkbook gets the workbook and request details, insertSheet gets sheet
 * names, onComplete gets a final status.
 */
package com.adventnet.zoho.websheet.callback;

import com.adventnet.zoho.websheet.model.Workbook;

public interface LoadingListener 
{
	public boolean initWorkbook(Workbook workbook, String mimeType, String reportId, String authToken, String displayName, String customFunctionAPI);
	
	public void insertSheet(String sheetName);
	
	public void onComplete(String status);

}
