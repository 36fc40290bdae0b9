/*
 * Multiplies matching entries of several equally sized arrays and adds the products. evaluate
 * turns every argument node into a ZArrayI, wrapping plain scalars as 1x1 arrays, and rejects any
 * argument whose dimensions differ from the first one. sumProduct then walks the grid, unwraps
 * Cell and Value entries, and combines them with shared Multiply and Add instances in the calling
 * cell's function locale. The total is returned as a FLOAT Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class SumProduct extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, NonExclusiveFunctionI {

  private static Add addFun = new Add();
  private static Multiply mulFun = new Multiply();

  public SumProduct()
  {
    this.numberOfParameters = -1;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object evaluate(Node node, Object precedent, Evaluator evaluator) throws EvaluationException
  {
    int noOfChildren = node.jjtGetNumChildren();
    List<ZArrayI> args = new ArrayList<>();
    int row = 0;
    int col = 0;
    for (int i=0; i<noOfChildren; i++) {
      Node child = node.jjtGetChild(i);
      Object s = ((ZSEvaluator)evaluator).evaluate(child, (Cell)precedent, false, false);
      ZArrayI arg = null;
      if (s instanceof ZArrayI) {
        arg = (ZArrayI) s;
      }
      else {
        // A scalar argument becomes a single-entry array, so two scalar arguments 3 and 4 multiply
        // to 12.
        List<Object> list = new ArrayList<>();
        list.add(s);
        arg = new ZArray(list, 1, 1);
      }
      if(arg == null) {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE) );
      }
      // The first argument fixes the shape. Every later argument must report the same column and
      // row sizes, or the call fails with #VALUE; for example, a 2x3 range paired with a 3x2 range
      // fails.
      if(i == 0) {
        row = arg.getColSize();
        col = arg.getRowSize();
      }
      else {
        if(row != arg.getColSize() || col != arg.getRowSize() ) {
          throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
      }
      args.add(arg);
    }
    return Value.getInstance(Cell.Type.FLOAT, sumProduct(args, ((Cell)precedent).getFunctionLocale()));
  }
  private static Object sumProduct(List<ZArrayI> arrays, Locale locale) throws EvaluationException
  {
    Integer num = 0;
    // With no arrays, the result is Integer 0.
    if (arrays == null || arrays.isEmpty())
    {
      return num;
    }

    // the dimensions of the last array decide the iteration bounds
    int rowCount = 0;
    int colCount = 0;
    for (ZArrayI arr : arrays) {
      rowCount = arr.getRowSize();
      colCount = arr.getColSize();
      // A Range may reach far beyond the data, so its bounds are clamped to the sheet's used row
      // and column indexes. For example, a whole-column range on a sheet whose used row index is 9
      // scans only 10 rows.
      if(arr instanceof Range) {
        Range r = (Range) arr;
        Sheet sheet = r.getSheet();
        if(rowCount>(sheet.getUsedRowIndex()+1)) {
          rowCount = (sheet.getUsedRowIndex()+1);
        }
        if(colCount>(sheet.getUsedColumnIndex()+1)) {
          colCount = (sheet.getUsedColumnIndex()+1);
        }
      }
    }
    Object total = num;
    for (int i = 0; i < rowCount; i++) {
      for (int j = 0; j < colCount; j++) {
        // The product restarts at 1 for each position. indexSuccess counts how many arrays
        // supplied a factor, and when it is zero the position adds nothing.
        Object product = 1;
        int indexSuccess = 0;
        for (int k = 0; k < arrays.size(); k++) {
          Object dat = arrays.get(k).getValue(i, j);
          if(dat instanceof Cell) {
            dat = ((Cell) dat).getValue();
          }
          if(dat instanceof Value) {
            dat = ((Value) dat).getValue();
          }
          // A text entry in any array drops the whole position. For example, {1,"a"} with {3,4}
          // gives 1*3 = 3, while {1,2} with {3,4} gives 3 + 8 = 11.
          if ((dat instanceof String)) {
            indexSuccess = 0;
            break;
          }
          product = mulFun.mul(dat, product, locale);
          // Once the running product equals Integer 0, the remaining arrays are skipped and the
          // position is dropped, because a zero product cannot change the total.
          if (product.equals(num)) {
            indexSuccess = 0;
            break;
          }
          indexSuccess++;
        }
        if (indexSuccess > 0)
          total = addFun.add(total, product, locale);
      }
    }
    return total;
  }

  @Override
  public void run(Stack<Object> stk, Locale locale) throws EvaluationException
  {
  }

}
