/*
 * Checked exception that keeps its message for getExceptionMessage, plus an optional XPath message
 * that stays null until it is set.
 */
package com.zoho.creator.a;

public class MarkUpException extends Exception {
	private String logMessage = null;
	private String xPathMessage = null;
	public MarkUpException(String message){
		super(message);
		this.logMessage = message;
	}
	public String getExceptionMessage(){
		return this.logMessage;
	}
	public String getxPathMessage() {
		return xPathMessage;
	}
	public void setxPathMessage(String xPathMessage) {
		this.xPathMessage = xPathMessage;
	}
	
}
