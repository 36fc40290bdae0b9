/*
 * Checked exception thrown when an area iterator has no cells left.
 */
package com.adventnet.zoho.websheet.model.response.data;

@SuppressWarnings("serial")
class IterateException extends Exception {

	IterateException(String str) {
		super(str);
	}
}
