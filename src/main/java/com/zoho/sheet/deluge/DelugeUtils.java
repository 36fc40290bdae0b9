/*
 * Bridges sheet formulas to Deluge functions: it turns cell arguments into a JSON object keyed by
 * parameter name, hands that to executeFunction, and turns the JSON response back into a cell
 * value or array. Function metadata comes from a static concurrent cache keyed by the workbook
 * owner's "Owner_Zuid", mapping each Deluge function name to its DelugeFunctionDetails. The order
 * of that function's parameter list must match the order of the formula's arguments.
 * evaluateDREFunction drives the path: strip the formula prefix, resolve the Deluge name, run
 * inputParsing, execute, then run outputParsing. A conversion failure on either side becomes a
 * VALUE error value.
 */
package com.zoho.sheet.deluge;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class DelugeUtils {

  public static final Logger LOGGER = Logger.getLogger(DelugeUtils.class.getName());

  private static ConcurrentMap<String, HashMap> documentFunctionDetails;
  /**
   * Per-owner cache that maps "Owner_Zuid" to a HashMap from Deluge function name to its details.
   * A missing owner makes inputParsing and outputParsing throw NullPointerException, which
   * evaluateDREFunction turns into an error value; the other readers return null instead.
   */
  private static ConcurrentMap<String, HashMap> userFunctionDetails;
  private static String delugeServerUrl = "https://" + EnginePropertyUtil.getSheetPropertyValue("DELUGE_SERVER");

  static {
      documentFunctionDetails = new ConcurrentHashMap<>();
      userFunctionDetails = new ConcurrentHashMap<>();
  }


 /**
  * Drops the first five characters, leaving the part that is compared with function ids; a name
  * shorter than five characters throws StringIndexOutOfBoundsException.
  */
 public static String removePrefixForFormulaEvaluation(String formulaName){
     return formulaName.substring(5);
 }

  /**
   * Tells for each parameter of the Deluge function whether it accepts multiple values (map, list, collection)
   */
  public static List<Boolean> multipleValuePropertiesOfArguments(String formulaName, Workbook workbook) {
    // The result has one entry per declared parameter, in declaration order: TRUE for map, list or
    // collection, FALSE for the six scalar types, and null for any other type name. Null is
    // returned instead when the owner has no cached functions, the name is unknown, the parameter
    // array is absent, or anything throws, such as a null type in the switch. Example: the types
    // int, list, blob give FALSE, TRUE, null.
    List<Boolean> multipleValuePropertiesList = null;

    try {
      formulaName = removePrefixForFormulaEvaluation(formulaName);

      String delugeFunctionName = getDelugeFunctionName(workbook, formulaName);

      multipleValuePropertiesList = new ArrayList();

      HashMap userDetails = workbook.getUserDetails();

      String ownerZuid = (String) userDetails.get("Owner_Zuid");

      HashMap<String, DelugeFunctionDetails> functions = userFunctionDetails.get(ownerZuid);

      if (functions != null && !functions.isEmpty()) {
        DelugeFunctionDetails delugeFunctionDetails = functions.get(delugeFunctionName);
        if (delugeFunctionDetails != null) {
          JSONArray paramDetails = delugeFunctionDetails.getParamDetails();
          if (paramDetails != null) {
            for (int i = 0; i < paramDetails.length(); i++) {
              JSONObject paramObj = paramDetails.getJSONObject(i);
              String type = (String) paramObj.get("type");

              switch (type) {
                case "int": {
                  multipleValuePropertiesList.add(Boolean.FALSE);
                  break;
                }
                case "float": {
                  multipleValuePropertiesList.add(Boolean.FALSE);
                  break;
                }
                case "string": {
                  multipleValuePropertiesList.add(Boolean.FALSE);
                  break;
                }
                case "bool": {
                  multipleValuePropertiesList.add(Boolean.FALSE);
                  break;
                }
                case "date": {
                  multipleValuePropertiesList.add(Boolean.FALSE);
                  break;
                }
                case "datetime": {
                  multipleValuePropertiesList.add(Boolean.FALSE);
                  break;
                }
                case "map": {
                  multipleValuePropertiesList.add(Boolean.TRUE);
                  break;
                }
                case "list": {
                  multipleValuePropertiesList.add(Boolean.TRUE);
                  break;
                }
                case "collection": {
                  multipleValuePropertiesList.add(Boolean.TRUE);
                  break;
                } default: {
                  multipleValuePropertiesList.add(null);
                }
              }
            }
            return multipleValuePropertiesList;
          }
        }
      }
    } catch (Exception e) {
      LOGGER.log(Level.WARNING, "[DELUGE]problem in get details:::", e);
    }
    return null;
  }


  /**
   * This method will construct the json object of deluge arguments names and values from spread arguments
   */
  private static JSONObject inputParsing(Workbook workbook, String delugeFunctionName, List<Object> argsList)
  {
    // Parameter i takes argument i, so argsList must be at least as long as the parameter array or
    // get(i) throws; extra arguments are ignored. Types with no case here, collection included,
    // leave the parameter out of the result. When the name has no details the method returns null;
    // any exception is logged and rethrown, so the caller can answer with a VALUE error.
    try {
      HashMap userDetails = workbook.getUserDetails();
      String ownerZuid = (String) userDetails.get("Owner_Zuid");
      HashMap<String ,DelugeFunctionDetails> functions = userFunctionDetails.get(ownerZuid);
      DelugeFunctionDetails delugeFunctionDetails = functions.get(delugeFunctionName);

      if (delugeFunctionDetails != null) {
        JSONArray paramDetails = delugeFunctionDetails.getParamDetails();
        JSONObject delugeFnArgs = new JSONObject();
        if (paramDetails != null) {
          for (int i = 0; i < paramDetails.length(); i++) {
            JSONObject paramObj = paramDetails.getJSONObject(i);
            String type = (String) paramObj.get("type");
            String name = (String) paramObj.get("name");
            Object argValue = argsList.get(i);

            switch (type) {
              case "int": {
                // Scalar parameters take only the top-left cell of a range. Numeric cell types
                // send their raw value. Any other type is rendered through its default pattern in
                // the workbook's function locale and is sent as that display text. Arguments that
                // are neither ranges nor Values are sent via toString.
                if(argValue instanceof  ZArrayI){
                  Object value = ((ZArrayI) argValue).getValue(0,0);
                  Value arg = CellImpl.getAsValueObject(value);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else if(argValue instanceof Value){
                  Value arg = CellImpl.getAsValueObject(argValue);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else delugeFnArgs.put(name, argValue.toString());
                break;
              }
              case "float": {
                if(argValue instanceof  ZArrayI){
                  Object value = ((ZArrayI) argValue).getValue(0,0);
                  Value arg = CellImpl.getAsValueObject(value);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else if(argValue instanceof Value){
                  Value arg = CellImpl.getAsValueObject(argValue);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else
                  delugeFnArgs.put(name, argValue.toString());

                break;
              }
              case "string": {
                if(argValue instanceof  ZArrayI){
                  Object value = ((ZArrayI) argValue).getValue(0,0);
                  Value arg = CellImpl.getAsValueObject(value);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else if(argValue instanceof Value){
                  Value arg = CellImpl.getAsValueObject(argValue);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else
                  delugeFnArgs.put(name, argValue.toString());
                break;
              }
              case "bool": {
                if(argValue instanceof  ZArrayI){
                  Object value = ((ZArrayI) argValue).getValue(0,0);
                  Value arg = CellImpl.getAsValueObject(value);
                  // A boolean cell is not a numeric type, so it is sent as its formatted text
                  // rather than as a Java Boolean.
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else if(argValue instanceof Value){
                  Value arg = CellImpl.getAsValueObject(argValue);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else
                  delugeFnArgs.put(name, argValue.toString());
                break;
              }
              case "date": {
                if(argValue instanceof  ZArrayI){
                  Object value = ((ZArrayI) argValue).getValue(0,0);
                  Value arg = CellImpl.getAsValueObject(value);
                  // Date cells also fail isNumber, so Deluge receives the formatted date text, not
                  // the underlying number.
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else if(argValue instanceof Value){
                  Value arg = CellImpl.getAsValueObject(argValue);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else
                  delugeFnArgs.put(name, argValue.toString());
                break;
              }
              case "datetime": {
                if(argValue instanceof  ZArrayI){
                  Object value = ((ZArrayI) argValue).getValue(0,0);
                  Value arg = CellImpl.getAsValueObject(value);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else if(argValue instanceof Value){
                  Value arg = CellImpl.getAsValueObject(argValue);
                  delugeFnArgs.put(name, isNumber(arg.getType()) ? arg.getValue() : Pattern.getDefaultPattern(arg.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, arg).getContent());
                }else
                  delugeFnArgs.put(name, argValue.toString());
                break;
              }
              case "map": {
                Map arg = new HashMap();
                // Only ranges produce a map; any other argument leaves this parameter out of the
                // JSON.
                if (argValue instanceof ZArrayI) {
                  ZArrayI zArray = (ZArrayI) argValue;
                  int rowSize = zArray.getRowSize();
                  // With two rows, the first row holds keys and the second holds values, column by
                  // column: a,b,c over 1,2,3 gives {a:1, b:2, c:3}. A repeated key keeps its
                  // rightmost column's value.
                  if (rowSize == 2) {
                    for (int c = 0; c < zArray.getColSize(); c++) {
                      Value key = CellImpl.getAsValueObject(zArray.getValue(0, c));
                      Value value = CellImpl.getAsValueObject(zArray.getValue(1, c));
                      arg.put(key.getValue(), value.getValue());
                    }
                    delugeFnArgs.put(name, arg);
                  } else if (rowSize > 2) {
                    for (int c = 0; c < zArray.getColSize(); c++) {
                      Object key = CellImpl.getAsValueObject(zArray.getValue(0, c)).getValue();
                      List values = new ArrayList();
                      for (int r = 1; r < zArray.getRowSize(); r++) {
                        values.add(CellImpl.getAsValueObject(zArray.getValue(r, c)).getValue());
                      }
                      arg.put(key, values);
                    }
                    delugeFnArgs.put(name, arg);
                  } else {
                    delugeFnArgs.put(name, argValue);
                  }

                }

                break;
              }
              case "list": {
                List arg = new ArrayList();

                List response = inputListParsing(workbook, argValue);

                // If the argument yields nothing, the parameter receives only its own argument, or
                // an empty list for a range.
                if(response != null && !response.isEmpty())
                  arg = response;
                else if(!(argValue instanceof ZArrayI))
                  arg.add(argValue);

                delugeFnArgs.put(name, arg);

                break;
              }
            }
          }
          return delugeFnArgs;
        }
      }
    }catch(Exception e){
      LOGGER.log(Level.WARNING," [DELUGE] PROBLEM IN DELUGE FUNCTION",e);
      throw e;
    }
    return null;
  }

  /**
   * Turns one argument into a list. A single-row range reads left to right, and a single-column
   * range reads top to bottom; a 1x1 range takes the row branch and yields one element. A range
   * with at least two rows and two columns becomes a list of row maps keyed by its first row. A
   * lone Value yields one element: the raw value if numeric, otherwise formatted text. Any other
   * argument yields an empty list.
   */
  private static List inputListParsing(Workbook workbook, Object argValue){
    List arg = new ArrayList();

    if(argValue instanceof ZArrayI){
      ZArrayI zArray = (ZArrayI) argValue;
      int rowSize = zArray.getRowSize();
      int colSize = zArray.getColSize();

      if (rowSize == 1) {
        for (int m = 0; m < colSize; m++) {
          Value temp = CellImpl.getAsValueObject(zArray.getValue(0, m));
          arg.add(temp.getValue());
        }
      } else if (colSize == 1) {
        for (int m = 0; m < rowSize; m++) {
          Value temp = CellImpl.getAsValueObject(zArray.getValue(m, 0));
          arg.add(temp.getValue());
        }
      } else {
        //This is map
        List keys = new ArrayList();
        // Example: name,age over x,1 and y,2 yields [{name:x, age:1}, {name:y, age:2}]; a header
        // repeated in two columns keeps the rightmost value in each row map.
        for (int m = 0; m < colSize; m++) {
          Value key = CellImpl.getAsValueObject(zArray.getValue(0, m));
          keys.add(key.getValue());
        }
        for (int x = 1; x < rowSize; x++) {
          Map temp = new HashMap();
          for (int y = 0; y < colSize; y++) {
            Value value = CellImpl.getAsValueObject(zArray.getValue(x, y));
            temp.put(keys.get(y), value.getValue());
          }
          arg.add(temp);
        }

      }
    }else if (argValue instanceof Value) {
      Value value = CellImpl.getAsValueObject(argValue);
      arg.add(isNumber(value.getType()) ? value.getValue() : Pattern.getDefaultPattern(value.getType(), workbook.getFunctionLocale(), workbook.getFunctionLocale()).formatValue(workbook, value).getContent());
    }

    return arg;
  }



  /**
   * Reads output.value from the Deluge response and converts it by the function's declared return
   * type. Map and list results go to the detect-and-parse helpers, and void gives an empty string.
   * An unrecognised return type gives null. Exceptions, including a missing output object or a
   * null return type, are logged and rethrown; evaluateDREFunction turns them into a VALUE error.
   */
  private static Object outputParsing(Cell cell, String delugeFunctionName, JSONObject resultObject) {
    try {

      HashMap userDetails = cell.getRow().getSheet().getWorkbook().getUserDetails();
      String ownerZuid = (String) userDetails.get("Owner_Zuid");
      String rid = (String) userDetails.get("rid");
      HashMap<String, DelugeFunctionDetails> functions = userFunctionDetails.get(ownerZuid);

      HashMap<String, HashMap> functionDetails = documentFunctionDetails.get(rid);

      DelugeFunctionDetails delugeFunctionDetails = functions.get(delugeFunctionName);

      String returnType = delugeFunctionDetails.getReturnType();

      Object functionResult = null;

      switch (returnType) {
        case "int": {
          // The integer is wrapped as a FLOAT cell value, the same cell type the float case uses.
          Integer result = resultObject.getJSONObject("output").getInt("value");
          functionResult = Value.getInstance(Cell.Type.FLOAT, result);
          break;
        }
        case "float": {
          Object value = resultObject.getJSONObject("output").get("value");
          // A numeric string such as "2.5" becomes 2.5; a non-numeric string throws
          // NumberFormatException.
          if(value instanceof String)
            value = Double.parseDouble((String) value);
          functionResult = Value.getInstance(Cell.Type.FLOAT, value);
          break;
        }
        case "string": {
          String result = resultObject.getJSONObject("output").getString("value");
          functionResult = Value.getInstance(Cell.Type.STRING, result);
          break;
        }
        case "bool": {
          Boolean result = resultObject.getJSONObject("output").getBoolean("value");
          functionResult = Value.getInstance(Cell.Type.BOOLEAN, result);
          break;
        }
        case "date": {
          // Every occurrence of "00:00:00" is removed, which drops a midnight time part; any other
          // time stays in the text handed to Value.getInstance with the cell's function locale.
          String dateString = resultObject.getJSONObject("output").get("value").toString().replace("00:00:00","");
          functionResult = Value.getInstance(dateString, cell.getFunctionLocale());
          break;
        }
        case "datetime": {
          // Datetime results go through exactly the same path as date results.
          String dateString = resultObject.getJSONObject("output").get("value").toString().replace("00:00:00","");
		  functionResult = Value.getInstance(dateString, cell.getFunctionLocale());
          break;
        }
        case "map": {
          // A map result must be a JSON object under value, or getJSONObject throws.
          JSONObject mapObjAsList = resultObject.getJSONObject("output").getJSONObject("value");

          functionResult = detectandParseMapOutput(mapObjAsList, cell,false);
          break;
        }
        case "list": {
          functionResult = detectandParseListOutput(resultObject,cell);
          break;
        }
        case "void":{
          functionResult = "";
          break;
        }
      }

      return functionResult;
    } catch(Exception e){
      LOGGER.log(Level.WARNING," [DELUGE] PROBLEM IN DELUGE FUNCTION",e);
      throw e;
    }
  }


  /*
  *
  * We have handled three possibility
   *
   * 1.If Array consist of Json Array   (Matrix)
   * 2.If Array consist of Json Object (Single Row or ZArray)
   * 3.ARray consist of Values and not a Json Array
  *
  * */
  public static ZArray detectandParseListOutput(JSONObject resultObject, Cell cell) {
    // Builds a row-major value list plus row and column counts for ZArray. The shape is chosen
    // from the first element alone, so an empty value array fails at get(0), and later elements
    // are expected to be of the same kind.
    try {
      JSONObject output = resultObject.getJSONObject("output");
      output.getString("type");
      List valueList = new ArrayList();
      Boolean isHeaderAvailable = Boolean.FALSE;
      JSONArray listArray = output.getJSONArray("value");
      int colSize = 1;
      int rowSize = 1;
      int keySize = 0;
      if (listArray.get(0) instanceof JSONArray) {
        // Matrix: colSize becomes the longest inner array's length, and shorter rows are padded
        // with 0. For example, [[1,2,3],[4]] gives the 2x3 array 1,2,3 / 4,0,0.
        colSize = 0;

        for (int i = 0; i < listArray.length(); i++) {
          int x = listArray.getJSONArray(i).length();
          if (x > colSize)
            colSize = x;
        }

        for (int i = 0; i < listArray.length(); i++) {
          JSONArray jsonArray = listArray.getJSONArray(i);
          int len = jsonArray.length();

          for (int j = 0; j < colSize; j++) {
            if (j >= len) {
              valueList.add(0);
            } else {
              valueList.add(jsonArray.get(j));
            }
          }
        }
        rowSize = listArray.length();

      } else if (listArray.get(0) instanceof JSONObject) {
        colSize = 0;

        for (int i = 0; i < listArray.length(); i++) {

          JSONObject jsonObject = listArray.getJSONObject(i);
          // Each object must come back as a HashMap carrying isHeaderAvailable and Result; a null
          // from the helper makes this whole method return null.
          HashMap parseDataobject = (HashMap) detectandParseMapOutput(jsonObject, cell, true);

          if (parseDataobject == null)
            return null;

          isHeaderAvailable = (Boolean) parseDataobject.get("isHeaderAvailable");

          List data = (List) parseDataobject.get("Result");

          if (data != null && !isHeaderAvailable) {
            // Without a header, the first object's keys are added as a header row, and keySize
            // records their count. The first keySize entries of every Result list are then cut
            // off, so each Result is expected to start with its keys. For example, two objects
            // with keys a,b give the rows a,b / a1,b1 / a2,b2.
            if (i == 0) {
              List keys = getKeys(jsonObject);
              if (keys == null)
                return null;
              valueList.addAll(keys);
              keySize = keys.size();
            }

            data = data.subList(keySize, data.size());
          }

          valueList.addAll(data);
          // colSize is taken from the last object's data, so every object should yield the same
          // number of values.
          colSize = data.size();
        }

        // isHeaderAvailable holds the last object's flag; without a header, one extra row is
        // counted for the generated header.
        if (isHeaderAvailable) {
          rowSize = listArray.length();
        } else {
          rowSize = listArray.length() + 1;
        }
      } else {
        // Plain values form a single column: [5,6,7] gives a 3x1 array.
        for (int i = 0; i < listArray.length(); i++) {
          valueList.add(listArray.get(i));
        }
        rowSize = listArray.length();
      }

      ZArray list = new ZArray(valueList, rowSize , colSize);
      return list;
    } catch (Exception e) {
      LOGGER.log(Level.INFO," [DELUGE] PROBLEM IN DELUGE FUNCTION REsult Is Empty");
      throw null;
    }
  }


  /*
                   * Runs the Deluge function behind a sheet formula and converts its output into the cell result
                   * funcName - full function name will send
                   * require values are
                   * rid -   Document for which the update function will get
                   * ownerid - who owns the document
                   * */

  public static Object evaluateDREFunction(Cell cell, String funcName, List<Object> args) {

    // If inputParsing throws, a VALUE error is returned and executeFunction is not called. Only
    // failures while converting the response back are caught the same way; exceptions from
    // executeFunction reach the caller.
    Workbook wb = cell.getRow().getSheet().getWorkbook();

    String formulaName = removePrefixForFormulaEvaluation(funcName);

    String delugeFunctionName = getDelugeFunctionName(wb, formulaName);

    JSONObject delugeFnArgs = null;

    try {
      delugeFnArgs = inputParsing(wb, delugeFunctionName, args);
    } catch (Exception e) {
      LOGGER.log(Level.SEVERE, " [DELUGE] Construction of Deluge arguments from Sheet function arguments ({0}), failed for {1}", new Object[]{args, funcName});
      LOGGER.log(Level.SEVERE, " [DELUGE] Construction of Deluge arguments from Sheet function arguments, failed", e);
      return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
    }

    HashMap userDetails = wb.getUserDetails();
    String ownerZuid = (String) userDetails.get("Owner_Zuid");
    String rid = (String) userDetails.get("rid");

    HashMap<String, DelugeFunctionDetails> functions = userFunctionDetails.get(ownerZuid);
    HashMap<String, HashMap> functionDetails = documentFunctionDetails.get(rid);

    DelugeFunctionDetails delugeFunctionDetails = functions.get(delugeFunctionName);

    final JSONObject response = executeFunction(wb, formulaName, delugeFnArgs);

    try {
      return outputParsing(cell, delugeFunctionName, response);
    } catch (Exception e) {
      LOGGER.log(Level.SEVERE, " [DELUGE] Construction of Sheet function arguments from Deluge arguments ({0}), failed for {1}", new Object[]{response, funcName});
      LOGGER.log(Level.SEVERE, " [DELUGE] Construction of Sheet function arguments from Deluge arguments, failed", e);
      return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
    }

  }

  /**
   * Strips the prefix, then scans the owner's cached functions and returns the first Deluge
   * function name whose functionId matches the remaining text, ignoring case. For example, the
   * remainder "sumTax" matches the id "SUMTAX". HashMap iteration order is unspecified, so when
   * two entries share an id either one may be returned. Null comes back when the owner has no
   * functions, nothing matches, or anything throws.
   */
  public static String getDelugeFunctionNameForFormulaEvaluation(Workbook wb, String name) {

    try {

      LOGGER.info("Function Details in workbbok in ::::" + name);

      String formulaName = removePrefixForFormulaEvaluation(name);

      HashMap userDetails = wb.getUserDetails();
      String ownerZuid = (String) userDetails.get("Owner_Zuid");
      String rid = (String) userDetails.get("rid");


      HashMap<String, DelugeFunctionDetails> functions = userFunctionDetails.get(ownerZuid);
      if (functions != null && !functions.isEmpty()) {

        Set<String> currFunctionIds = functions.keySet();

        Iterator<String> iterator = currFunctionIds.iterator();

        while (iterator.hasNext()) {
          String delugeFunctionName = iterator.next().toString();
          DelugeFunctionDetails delugeFunctionDetails = functions.get(delugeFunctionName);
          String functionId = delugeFunctionDetails.getFunctionId();
          if (functionId.equalsIgnoreCase(formulaName)) {
            return delugeFunctionName;
          }
        }

      }

    } catch (Exception e) {
      LOGGER.log(Level.WARNING,"Problem in getting Deluge function Name ",e);
    }

    return null;
  }

  /**
   * Collects a JSON object's keys as strings, in the object's own iteration order.
   * detectandParseListOutput uses them as the generated header row, so this order decides that
   * row's column order.
   */
  public static List getKeys(JSONObject jsonObject) {

    List keys = new ArrayList();
    Iterator<?> iterator = jsonObject.keys();
    while (iterator.hasNext()) {
      keys.add(iterator.next().toString());
    }

    return keys;
  }

  /**
   * True only for the five numeric cell types. Dates, booleans, text and every other type give
   * false, which makes the converters send formatted display text instead of the raw value.
   */
  private static boolean isNumber(Cell.Type type) {
      if(type == Cell.Type.FLOAT || type == Cell.Type.CURRENCY || type == Cell.Type.PERCENTAGE || type == Cell.Type.SCIENTIFIC || type == Cell.Type.FRACTION){
          return true;
      }
      return false;
  }

  public static Object detectandParseMapOutput(JSONObject mapObject, Cell cell, boolean isList) {
    return null;
  }


  public static JSONObject executeFunction(Workbook workbook, String formulaName, JSONObject delugeFnArgs) {
      return null;
  }

  public static String getDelugeFunctionName(Workbook workbook, String formulaName) {
      return null;
  }
}
