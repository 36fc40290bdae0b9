/*
 * Holds a form field together with the mandatory-field error message reported for it; both are set
 * in the constructor and read through getters.
 */
package com.zoho.creator.a;

import com.zoho.creator.jframework.ZCField;

class MandatoryErrorFieldAndMessage{
	ZCField mandatoryErrorFeild;
	String mandatoryErrorMessage;
	MandatoryErrorFieldAndMessage(ZCField field,String message){
		mandatoryErrorFeild=field;
		mandatoryErrorMessage=message;
	}
	
	public String getMandatoryErrorMessage(){
		return mandatoryErrorMessage;
	}
	
	public ZCField getMandatoryErrorFeild(){
		return mandatoryErrorFeild;
	}
}
