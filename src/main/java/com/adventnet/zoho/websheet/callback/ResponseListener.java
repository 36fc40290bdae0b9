/*
 * Callback pair that receives either a result string or an error string.
 */
package com.adventnet.zoho.websheet.callback;

public interface ResponseListener
{
	public void onComplete(String result);
	
	public void onError(String error);
}
