/*
 * The constructor takes an operation type and a sheet name but stores nothing.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

// TODO : Empty Class
@SuppressWarnings("unused")
public class ImportBean {

	public ImportBean(OperationType operationType, String sheet) {
		
	}
	
	
}
