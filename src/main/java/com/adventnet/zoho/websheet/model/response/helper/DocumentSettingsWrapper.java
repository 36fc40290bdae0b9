/*
 * Holds a document's locale and timezone for a settings response; toString joins them as locale ,
 * timezone, and the boolean constructor leaves both null.
 */
package com.adventnet.zoho.websheet.model.response.helper;

public class DocumentSettingsWrapper {
 private String doc_locale,doc_timezone;

	public  DocumentSettingsWrapper(String docName, String doc_locale, String doc_timezone) {
		this.doc_locale = doc_locale;
		this.doc_timezone = doc_timezone;
	}
	
	public DocumentSettingsWrapper(boolean isOleExist) {
		
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(doc_locale).append(" , ").append(doc_timezone);
		return sb.toString();
	}
	

}
