/*
 * Collects parser events into a JSON array of rows, where each row is an array of cell values
 * URL-encoded as UTF-8 form data, so spaces become plus signs. Cells accumulate in columns. newRow
 * and end each append that row to values and start a fresh one.
 */
package com.zoho.sheet.util.textimport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.logging.Logger;

import net.sf.json.JSONArray;

public class PasteTextListener implements RangeListener {

	private static final Logger LOGGER = Logger.getLogger(ContentParser.class.getName());
            private JSONArray values = new JSONArray();
            private JSONArray columns = new JSONArray();
            
	@Override
	public void newCell(String val) {
            String encodedString = getEncodedString(val);
            columns.put(encodedString);
	}

	@Override
	public void newRow() {
		values.put(columns);
		columns = new JSONArray();
	}

	@Override
	public void end() {
                values.put(columns);
                columns = new JSONArray();
	}

	/**
         * Method for getting current parsed data as JSON.
         * @return  Array of Arrays. eg: [["elem11","elem12"],["elem21","elem22"]]
         */
        public JSONArray getParsedDataAsJSON() {
            return values;
	}
        
        /**
         * If encoding throws, the value is returned unchanged.
         */
        public static String getEncodedString(String cellValue){
            try {
                cellValue = URLEncoder.encode(cellValue, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                
            }
            return cellValue;
        }

}
