/*
 * Holds one Deluge function's id, return type and parameter descriptors as JSON, read through
 * getters.
 */
package com.zoho.sheet.deluge;

import net.sf.json.JSONArray;

public class DelugeFunctionDetails {

  private JSONArray paramDetails;

  private String functionId;

  private String returnType;

  public String getFunctionId(){
      return functionId;
  }

  public JSONArray getParamDetails(){
      return paramDetails;
  }

  public String getReturnType(){ return returnType; }
}
