/*
 * Implements TREND and GROWTH, chosen by the id given to the constructor (0 and 1). evaluate reads
 * up to three array arguments (known y, known x, new x), skipping empty ones so they stay null,
 * plus an optional integer constant flag. It then calls the static trend or growth, which both
 * route to trendGrowth. trendGrowth fills in default x values, takes coefficients from
 * Estimation.linest or logest, and applies them to each new x value. It returns a ZArray shaped
 * like the new x input.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class TrendGrowth extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI,PartiallyExclusiveFunctionI{

  /* 
   * id = 0 => trend
   * id = 1 => growth
   */
  protected int id = 0;
  public TrendGrowth(int id) {
    this.id = id;
    // -1 lets the call take a variable number of arguments; evaluate checks only that at least one
    // is present.
    numberOfParameters = -1;
  }

  @Override
  public void run(Stack<Object> inStack, Locale currentLocale) throws EvaluationException {
    throw new EvaluationException("Trend: should not call run.");
  }

  @Override
  public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {

    int numberOfChildren = node.jjtGetNumChildren();

    if(numberOfChildren < 1){
      throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    ZArrayI knownY =  null;
    ZArrayI knownX = null;
    ZArrayI newX = null;
    // Stays 1 when the fourth argument is absent or empty.
    int tagOfConstant = 1;

    for(int i = 0; i< numberOfChildren; i++){
      Node child = node.jjtGetChild(i);

      if( child instanceof ASTEmptyNode) {
        continue;
      }

      if(i < 3) {
        Object object = ((ZSEvaluator) evaluator).evaluate(child, (Cell)context, isScalarArgument(i), true);

        ZArrayI zArray = null;

        if (object instanceof ZArrayI){
          zArray = (ZArrayI) object;
        }
        else {
          NonScalarObjectIterator iterator = new NonScalarObjectIterator(object);
          if (iterator.size() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
          }
          Object obj = iterator.next();
          if (obj instanceof Value){
            obj = ((Value) obj).getValue();
          }
          List<Object> list = new ArrayList<Object>();
          list.add(obj);
          zArray = new ZArray(list, 1, 1);
        }

        if(i==0) {

          knownY = zArray;
        }
        else if(i==1) {
          knownX = zArray;
        }
        else if(i==2) {
          newX = zArray;
        } 
      } else {
        // The fourth argument is read as a scalar. An empty cell counts as 0, text or an error
        // gives #VALUE!, and the number is truncated to an int by intValue.
        NonScalarObjectIterator iterator = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(child, (Cell)context, isScalarArgument(i), false));
        Object obj = iterator.next();

        if (obj instanceof Value) {
          obj = ((Value) (obj)).getValue();
        }
        if (obj == null) {
          obj = 0;
        }

        if (obj instanceof Throwable || obj instanceof String) {
          throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Number numberValue = FunctionUtil.objectToNumber(obj);
        tagOfConstant = numberValue.intValue();
      }
    }

    Locale locale = ((Cell) context).getFunctionLocale();

    switch(id){
    case 0: 
      return trend( knownY, knownX, newX, tagOfConstant, locale);

    case 1: 
      return growth( knownY, knownX, newX, tagOfConstant, locale);

    default: 
      throw new EvaluationException("ILLEGAL ID IN TRENDGROWTH......");
    }
  }

  /*
   * TREND(knownY;knownX;newX;tagOfConstant)
   */
  public static ZArray trend( ZArrayI knownY, ZArrayI knownX, ZArrayI newX, int tagOfConstant, Locale currentLocale) throws EvaluationException {

    return trendGrowth( knownY, knownX, newX, tagOfConstant, 0, currentLocale);

  }

  /*
   * GROWTH(knownY;knownX;newX;tagOfConstant)
   */
  public static ZArray growth( ZArrayI knownY, ZArrayI knownX, ZArrayI newX, int tagOfConstant, Locale currentLocale) throws EvaluationException {

    return trendGrowth( knownY, knownX, newX, tagOfConstant, 1, currentLocale);

  }


  private static ZArray trendGrowth(ZArrayI knownY, ZArrayI knownX, ZArrayI newX, int tagOfConstant, int idVal,  Locale currentLocale) throws EvaluationException {

    int numRows = -1, numCols = -1, knownRows = -1, knownCols = -1, newXRows = -1, newXCols = -1;

    if(knownY==null)
      throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));

    numRows = knownY.getRowSize();
    numCols = knownY.getColSize();

    // With a lone y value and no x arguments, the result is that y itself in a 1x1 array. GROWTH
    // further requires it to be positive, else #NUM!.
    if( (knownY.getSize() == 1) && knownX == null && newX == null ){
      Object obj;
      List<Object> out = new ArrayList<Object>();

      obj = knownY.getValue(0,0);

      if ( obj  == null || obj instanceof  String  || obj instanceof Throwable   || obj instanceof Boolean )
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));

      Number numValue = FunctionUtil.objectToNumber(obj);
      double yVal = numValue.doubleValue();

      if(idVal == 1 && yVal <= 0) {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
      }

      out.add(yVal);

      return new ZArray(out, 1, 1);
    }

    ZArrayI knownXArray;

    // Without known x, the values 1, 2, 3, ... are laid out in the same shape as known y, so a 1x4
    // y gets x = 1 2 3 4.
    if(knownX == null) {
      ArrayList<Object> objects = new ArrayList<Object>();

      for(int i=1; i<= numRows*numCols; i++){
        objects.add(new Double(i));
      }

      knownXArray = new ZArray(objects, numRows, numCols);
    }
    else {
      knownXArray = knownX;
    }

    ZArrayI newXArray;

    // Without new x, predictions are made at the known x values, using either a fresh Range over
    // the same cells or a copy of the array's values.
    if(newX == null) {

      if(knownXArray instanceof Range ){
        Range range = (Range) knownXArray;
        newXArray = new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());

      } else {
        List<Object> objects = new ArrayList<Object>();
        objects.addAll(((ZArray) knownXArray).getArray());

        newXArray = new ZArray(objects, knownXArray.getRowSize(), knownXArray.getColSize());
      }
    } 
    else {
      newXArray = newX;
    }

    knownRows = knownXArray.getRowSize();
    knownCols= knownXArray.getColSize();
    newXRows=newXArray.getRowSize();
    newXCols=newXArray.getColSize();

    ZArray linestOutput;
    if(idVal == 0) { 
      linestOutput = Estimation.linest( knownY, knownXArray, tagOfConstant, 0, currentLocale); 
    } else { 
      linestOutput = Estimation.logest( knownY, knownXArray, tagOfConstant, 0, currentLocale); 
    }

    List<Object> rslt;
    rslt = linestOutput.getArray(); 

    // Reversing the coefficient list puts its last element first. The loop below uses element 0 as
    // the intercept for TREND or the base factor for GROWTH, and each later element as one
    // coefficient.
    Collections.reverse(rslt);

    linestOutput.getColSize();
    linestOutput.getRowSize();

    // stays true unless the new x values get transposed
    boolean flag_for_transpose = true;

    // When known y is a single row or column, mismatched known x and new x dimensions give #REF!.
    // Otherwise a new x that is at least as wide as it is tall is turned into a column, so each
    // prediction reads its x values along a row.
    if( numRows==1 || numCols==1 ) {    	   
      if( (knownCols >= knownRows) && (knownRows != newXRows)  && knownRows != 1 ) {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
      } else if (((knownCols < knownRows)) && (knownCols != newXCols) && knownCols != 1) {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
      }
      else if(newXCols >= newXRows) {  	        
        newXArray = Transpose.transpose(newXArray); 
        flag_for_transpose = false;
      }
    }

    // Calculating Our Final Solution / Output
    // Y=m1*x1+m2*x2+m3*x3........+b
    // trend formula

    List<Object> out = new ArrayList<Object>();

    int outRows = 0,outCols = 0;

    // Each output value consumes as many x values from row i as there are coefficients. With
    // intercept 1 and coefficient 2 at x = 3, TREND gives 1 + 2*3 = 7 and GROWTH gives 1 * 2^3 =
    // 8.
    for(int i=0; i<newXArray.getRowSize(); i++) {
      outCols=0;

      // each coefficient takes the next x value of the row
      for(int j=0; j<newXArray.getColSize(); ) {
        double Y_pred = (double) rslt.get(0);

        for(int k=1; k<rslt.size(); k++){

          Object obj = newXArray.getValue(i, j);
          double x;

          // Blank, text, error and logical x values are rejected with #VALUE!.
          if (obj == null || obj instanceof String || obj instanceof Throwable || obj instanceof Boolean  ) 
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));

          Number number=FunctionUtil.objectToNumber(obj);
          x=number.doubleValue();

          if(idVal == 0) {
           Y_pred = Y_pred + (double) rslt.get(k)*x;

          } 
        else if(idVal == 1) {
          Y_pred = Y_pred * Math.pow((double) rslt.get(k), x);
        }
          j++;
        }

          out.add(Double.valueOf(Y_pred));

          outCols++;
      }

      outRows++;
    }

    int temp;
    // The swap, combined with passing outCols before outRows below, returns the shape of new x as
    // read. When new x was transposed, skipping the swap flips it back, so a 1x3 new x row gives a
    // 1x3 result.
    if(flag_for_transpose) {
      temp = outRows;
      outRows = outCols;
      outCols = temp;
    } 
    
    return new ZArray( out, outCols, outRows);
  }


  @Override
  public boolean isNonExclusiveArgument(int idx,int ref) {
    return idx >= 0 && idx < 3;
  }
  @Override
  public boolean isScalarArgument(int idx) {
    // Index 3, the constant flag, is the only argument evaluated as a scalar; evaluate passes this
    // to the evaluator for each argument.
    return idx == 3;
  }

}
