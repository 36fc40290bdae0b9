/*
 * Holds one border side's style string and colour; both stay null until set.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXBorderPrBean
{

	private String borderStyle =  null;
	private XLSXColorBean color;
	
	String getBorderStyle() {
		return borderStyle;
	}
	
	void setBorderStyle(String borderStyle) {
		this.borderStyle = borderStyle;
	}
	
	XLSXColorBean getColor() {
		return color;
	}
	
	void setColor(XLSXColorBean color) {
		this.color = color;
	}
	
	/**
	 * Prints the style and then the colour, with no separator before the colour label.
	 */
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("borderStyle :");
		sb.append(borderStyle);
		sb.append("color :");
		sb.append(color);
				
		return sb.toString();
	}
	
	
}
