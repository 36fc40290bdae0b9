/*
 * Holds three final strings, namespace, prefix and lName, which the constructor sets once.
 */
package com.adventnet.zoho.websheet.model.parser;

public class XmlName{

	public final String namespace;
	public final String prefix;
	public final String lName;
	
	public XmlName(String namespace, String prefix, String lName){
		this.namespace = namespace;
		this.prefix = prefix;
		this.lName = lName;
	}
}
