/*
 * Implements the TRANSPOSE spreadsheet function. evaluate computes its single argument as an
 * array, wraps a lone non-array value in a 1x1 array, and passes the result to the static
 * transpose. transpose builds a new array with rows and columns swapped. Because it is public and
 * static, TREND and GROWTH also call it on their own arrays.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class Transpose extends PostfixMathCommand implements CallbackEvaluationI {

  public Transpose() {
    numberOfParameters = 1;
  }

  @Override
  public void run(Stack<Object> inStack, Locale currentLocale) throws EvaluationException {

    throw new EvaluationException("TRANSPOSE: run methods should not have been called");

  }

  @Override
  public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {

    Node child = node.jjtGetChild(0);

    Object arrayObj = ((ZSEvaluator) evaluator).evaluate(child, (Cell) context, false, true);

    ZArrayI zArray = null;
    if (arrayObj instanceof ZArrayI) {
      zArray = (ZArrayI) arrayObj;
    }
    else {
      NonScalarObjectIterator iterator = new NonScalarObjectIterator(arrayObj);
      // A non-array result must reduce to exactly one value; anything else yields #VALUE!.
      if (iterator.size() != 1) {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
      }
      Object obj = iterator.next();
      List<Object> list = new ArrayList<Object>();
      list.add(obj);
      zArray = new ZArray(list, 1, 1);
    }

    return transpose(zArray);
  }

  public static ZArray transpose(ZArrayI zArray) {
    int rowSize = zArray.getRowSize();
    int colSize = zArray.getColSize();

    List<Object> transposeArray = new ArrayList<Object>();

    int startRow = 0, startCol =0;


    if (zArray instanceof Range) {
      Range range = ((Range) zArray);
      startRow = range.getStartRowIndex();
      startCol = range.getStartColIndex();
    }

    // Walks the source column by column, so the new list is row-major for the swapped shape. A 2x3
    // source [a b c; d e f] gives a d b e c f, read as 3 rows of 2.
    for(int i=0; i<colSize; i++) {
      for(int j=0; j<rowSize; j++) {
        transposeArray.add(zArray.getValue(j, i));
      }
    }

    return new ZArray(transposeArray, colSize, rowSize);
  }

}
