/*
 * Mutable holder for two strings, a URL value and a window type. The constructor sets both, the
 * setters can replace them, and neither value is checked.
 */
package com.zoho.creator.jframework;

public class ZCOpenUrl 
{
	private String openUrlVaue = "";
	private String openUrlWindowType = "";
	
	public ZCOpenUrl(String openUrlVaue,String openUrlWindowType) 
	{
		this.openUrlVaue = openUrlVaue;
		this.openUrlWindowType = openUrlWindowType;
	}
	
	public String getOpenUrlVaue() {
		return openUrlVaue;
	}

	public void setOpenUrlVaue(String openUrlVaue) {
		this.openUrlVaue = openUrlVaue;
	}

	public String getOpenUrlWindowType() {
		return openUrlWindowType;
	}

	public void setOpenUrlWindowType(String openUrlWindowType) {
		this.openUrlWindowType = openUrlWindowType;
	}
}
