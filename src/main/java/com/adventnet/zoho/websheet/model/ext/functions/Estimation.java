/*
 * Computes LINEST (id 0) and LOGEST (id 1) by least squares. evaluate reads up to four arguments
 * (known y, known x, a constant flag and a statistics flag), turns the first two into numeric
 * arrays and passes everything to linestLogest. linestLogest reshapes the data so that each row is
 * one observation, solves the normal equations with Transpose, MMult and MInverse, and lays out
 * the coefficients, and optionally the statistics, in a row-major ZArray. LOGEST reuses the linear
 * path by fitting ln(y) and exponentiating the coefficients. Only the callback path evaluates; run
 * always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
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
import java.util.Vector;

public class Estimation extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI,
		PartiallyExclusiveFunctionI {

	/**
	 * Chooses the variant in evaluate; any other value makes evaluate throw after all arguments
	 * have been read.
	 */
	protected int id = 0; // 0==linest, 1==logest

	/**
	 * Constructor for the estimation functions
	 */
	public Estimation(int id) {
		this.id = id;
		// -1 leaves the arity open here; evaluate itself rejects fewer than one or more than four
		// arguments with NAME.
		numberOfParameters = -1;
	}

	/**
	 * not used - should never be called
	 *
	 * @see com.brarovel.jep.functions.PostfixMathCommandI#run(java.util.Stack)
	 */
	@Override
	public void run(Stack Stack, Locale locale) throws EvaluationException {
		throw new EvaluationException("Estimation: should not call run.");
	}

	/**
	 * @see com.brarovel.jep.functions.CallbackEvaluationI#evaluate
	 */
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int noofparams = node.jjtGetNumChildren();
		if (noofparams < 1 || noofparams > 4) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Cell cell = (Cell) data;
		cell.getRow().getSheet();
		// Defaults for a missing or empty-node argument: a null x makes linestLogest generate
		// 1..n, a constant flag of 1 fits an intercept, and a stats flag of 0 returns coefficients
		// only.
		ZArrayI known_y = null;
		ZArrayI known_x = null;
		int array_flag = 1;
		int stats_flag = 0;

		for (int i = 0; i < noofparams; i++) {
			Node currentNode = node.jjtGetChild(i);
			if (currentNode instanceof ASTEmptyNode) {
				continue;
			}
			if (i < 2) // y_array and x_array
			{
				// The data arguments are evaluated as ranges, not scalars. A lone scalar is
				// wrapped as a 1x1 ZArray, so linestLogest always receives an array.
				Object data1 = ((ZSEvaluator) evaluator).evaluate(currentNode, cell, isScalarArgument(i), true);
				ZArrayI array;
				if (data1 instanceof ZArrayI) {
					array = (ZArrayI) data1;
				} else {
					if (data1 instanceof Value)
						data1 = ((Value) data1).getValue();
					List<Object> objects = new ArrayList<>();
					objects.add(data1);
					array = new ZArray(objects, 1, 1);
				}
				if (i == 0) {
					known_y = array;
				} else if (i == 1) {
					known_x = array;
				}
			} else {
				Object data1 = ((ZSEvaluator) evaluator).evaluate(currentNode, cell, isScalarArgument(i), false);
				if (data1 instanceof Value)
					data1 = ((Value) data1).getValue();

				// A blank flag counts as 0, while text or an error gives VALUE. A number is
				// truncated by intValue, so 0.9 counts as 0.
				if (data1 == null)
					data1 = 0;
				if ((data1 instanceof Throwable) || (data1 instanceof String))
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				int arg = FunctionUtil.objectToNumber(data1).intValue();
				if (i == 2) {
					array_flag = arg;
				} else {
					stats_flag = arg;
				}
			}

		}
		switch (id) {
		case 0:
			return linest(known_y, known_x, array_flag, stats_flag, cell.getFunctionLocale());
		case 1:
			return logest(known_y, known_x, array_flag, stats_flag, cell.getFunctionLocale());
		default:
			throw new EvaluationException("ILLEGAL ID IN ESTIMATION......");
		}
	}

	public static ZArray linest(ZArrayI y, ZArrayI x, int array_flag, int stats_flag, Locale locale)
			throws EvaluationException {
		return linestLogest(y, x, array_flag, stats_flag, 0, locale);
	}

	public static ZArray logest(ZArrayI y, ZArrayI x, int array_flag, int stats_flag, Locale locale)
			throws EvaluationException {
		return linestLogest(y, x, array_flag, stats_flag, 1, locale);
	}

	private static ZArray linestLogest(ZArrayI string_y, ZArrayI string_x, int array_flag, int stats_flag, int id,
			Locale locale) throws EvaluationException {
		ZArray y;
		if (string_y == null)
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		// validate turns y into Doubles and throws VALUE on any blank, text, boolean or error
		// cell; y_array is that copy's list and is modified in place below.
		y = validate(string_y);
		List y_array = y.getArray();
		int y_row = y.getRowSize();
		int y_col = y.getColSize();
		// LOGEST fits ln(y), so every y must be positive or the call fails with NUM.
		if (id == 1) {
			for (int i = 0; i < y_array.size(); i++) {
				double v = (Double) y_array.get(i);
				if (v <= 0)
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
				y_array.set(i, Math.log(v));
			}
		}
		ZArray x;
		if (string_x == null) {

			List<Object> x_array = new ArrayList<>();
			// Generated x values follow y's shape; for example, a 1x3 y gets x = {1,2,3} as a 1x3
			// array.
			for (int i = 1; i <= y_array.size(); ++i) {
				x_array.add(new Double(i));
			}
			x = new ZArray(x_array, y_row, y_col);
		} else {
			x = validate(string_x);
		}
		int x_row = x.getRowSize();
		int x_col = x.getColSize();
		// A two-dimensional y (for example 2x3) is flattened together with x, after checking that
		// both hold the same count of values. The result is one row if y is at least as wide as it
		// is tall, otherwise one column.
		if (y_row != 1 && y_col != 1) {
			List x_array = x.getArray();
			if (y_array.size() != x_array.size())
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
			y = (y_col >= y_row) ? new ZArray(y_array, 1, y_array.size()) : new ZArray(y_array, y_array.size(), 1);
			x = (x_col >= x_row) ? new ZArray(x_array, 1, x_array.size()) : new ZArray(x_array, x_array.size(), 1);
		}
		// Observation counts must line up along y's long side: a row-shaped y needs as many x
		// columns, and a column-shaped y needs as many x rows; otherwise REF.
		if ((y_col >= y_row && y_col != x_col) || (y_col < y_row && y_row != x_row))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));

		// A row y becomes an n x 1 column over the same row-major list, so no values move.
		y = (y.getRowSize() == 1) ? new ZArray(y_array, y.getColSize(), y.getRowSize()) : y;

		// x is turned so that each row is one observation and each column one variable; a square x
		// is transposed as well.
		x = (x.getColSize() >= x.getRowSize()) ? Transpose.transpose(x) : x;
		List x_array = x.getArray();
		int x_row2 = x.getRowSize();
		int x_col2 = x.getColSize();
		int col = x_col2;

		// With the constant forced to zero, col counts one variable fewer, which feeds the degrees
		// of freedom below.
		if (array_flag == 0)
			col -= 1;
		else {

			for (int i = 0; i < x_row2; ++i) {
				// Inserts 1 at the head of each row. After i insertions, row i starts at
				// i*(x_col2+1), which equals i*x_col2+i. For x {{2},{3}}, the list [2,3] becomes
				// [1,2,1,3].
				x_array.add(i * x_col2 + i, new Double(1));
			}
			x = new ZArray(x_array, x_row2, x_col2 + 1);
		}
		ZArray c_matrix;
		ZArray InverseMatrix;
		// A single observation with an intercept is fitted exactly: the intercept is y and the
		// slope is 0. A 2x2 matrix of ones serves as the inverse for the standard errors.
		if (array_flag == 1 && y.getRowSize() == 1 && y.getColSize() == 1) {
			List<Object> arr_mmult = new ArrayList<>();
			arr_mmult.add(new Double(((Double) y_array.get(0)).doubleValue()));
			arr_mmult.add(new Double(0));
			c_matrix = new ZArray(arr_mmult, 2, 1);

			arr_mmult = new ArrayList<>();
			for (int i = 0; i < 4; i++)
				arr_mmult.add(new Double(1));
			InverseMatrix = new ZArray(arr_mmult, 2, 2);
		} else {
			// Normal equations: c = (XᵀX)⁻¹ Xᵀ y. The inverse is kept because its diagonal gives
			// the standard errors.
			ZArray transpose = Transpose.transpose(x);

			InverseMatrix = MInverse.mInverse(MMult.mMult(transpose, x), locale);

			c_matrix = MMult.mMult(InverseMatrix, MMult.mMult(transpose, y));
		}

		ArrayList<Object> inbuilt_array = new ArrayList<Object>();
		inbuilt_array.addAll(c_matrix.getArray());
		// c holds the intercept first and then x1..xk. Reversing it gives mk..m1, b, the LINEST
		// order. With no fitted constant, 0 is appended as the intercept.
		Collections.reverse(inbuilt_array);
		if (array_flag == 0)
			inbuilt_array.add(new Double(0));
		// For LOGEST every entry is exponentiated, so a forced zero constant is reported as 1.
		if (id == 1) {
			for (int i = 0; i < inbuilt_array.size(); i++) {
				inbuilt_array.set(i, Math.exp(FunctionUtil.objectToNumber(inbuilt_array.get(i)).doubleValue()));
			}
		}
		if (stats_flag == 0) {
			return new ZArray((List) inbuilt_array, 1, inbuilt_array.size());
		}
		double square_of_residual = 0;
		double square_of_SY = 0;
		// Fitted values X·c give the residuals. The total sum of squares is centred on the mean of
		// y only when an intercept is fitted.
		ZArray r_matrix = MMult.mMult(x, c_matrix);
		List r_array = r_matrix.getArray();
		List y_array2 = y.getArray();

		double y_mean = Mean.average(new Vector(y_array2), locale);

		for (int i = 0; i < x_row2; i++) {
			double yyyy = (Double) (y_array2.get(i));
			double aaa = (Double) (r_array.get(i));
			double xxx = yyyy - aaa;
			square_of_residual += xxx * xxx;
			if (array_flag != 0) {
				yyyy -= y_mean;
			}
			square_of_SY += yyyy * yyyy;
		}

		// The regression sum of squares is total minus residual. r² is SSR/SY, and is set to 1
		// when the two are equal, so a perfect fit with zero total variation gives 1 instead of
		// 0/0.
		double square_of_SSR = square_of_SY - square_of_residual;

		// r2_values
		double square_of_r = (square_of_SSR == square_of_SY) ? 1 : (square_of_SSR / square_of_SY);

		// df is n-k-1 with an intercept and k variables, or n-k without one. A negative df is
		// clamped to 0, which also makes the squared standard error of y equal to 0.
		int df = x_row2 - col - 1;
		df = (df <= 0) ? 0 : df;

		// standard error Y
		double square_of_SeY = (df == 0 ? 0 : square_of_residual / df);

		// se_values
		ArrayList<Object> arr = new ArrayList<Object>();
		List inverse_array = InverseMatrix.getArray();
		// Each coefficient's standard error is the square root of its diagonal element of the
		// inverse times the residual variance. The list is reversed to match the coefficient
		// order, and NA fills the absent intercept's slot.
		for (int i = 0; i < InverseMatrix.getRowSize(); ++i) {
			for (int j = 0; j < InverseMatrix.getColSize(); ++j) {
				if (i == j) {
					double SeY = (Double) inverse_array.get(InverseMatrix.getColSize() * i + j);
					double c = SeY * square_of_SeY;
					arr.add(Double.valueOf(Math.sqrt(c)));
				}
			}
		}
		Collections.reverse(arr);
		inbuilt_array.addAll(arr);

		if (array_flag == 0)
			inbuilt_array.add(new EvaluationException(CellUtil.getErrorString(Cell.Error.NA)));

		inbuilt_array.add(Double.valueOf(square_of_r));
		inbuilt_array.add(Double.valueOf(Math.sqrt(square_of_SeY)));

		// F = (SSR / k) / residual variance. It is reported as NUM when that variance is 0, for
		// example when df is 0.
		double square_of_Fstat = (square_of_SSR / x_col2);
		// F statistic
		if (square_of_SeY == 0)
			inbuilt_array.add(new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM)));
		else
			inbuilt_array.add(Double.valueOf(square_of_Fstat / square_of_SeY));

		inbuilt_array.add(Integer.valueOf(df));
		inbuilt_array.add(Double.valueOf(square_of_SSR));
		inbuilt_array.add(Double.valueOf(square_of_residual));

		// Rows 2 to 4 each hold two values (r² and se of y, F and df, SSR and residual SS), so NA
		// is inserted to pad each row to width k+1. For k=2 the width is 3, and NAs go in at
		// indices 8, 11 and 14.
		for (int i = 2; i < 5; ++i) {
			for (int j = 2; j < x_col2 + 1; ++j) {
				inbuilt_array.add(i * (x_col2 + 1) + j, new EvaluationException(CellUtil.getErrorString(Cell.Error.NA)));
			}
		}

		return new ZArray((List) inbuilt_array, 5, x_col2 + 1);

	}

	/**
	 * Copies a range into a new row-major ZArray of Doubles with the same shape; any blank, text,
	 * boolean or error cell fails the whole call with VALUE.
	 */
	private static ZArray validate(ZArrayI array_A) throws EvaluationException {

		List A = new ArrayList();
		for (int i = 0; i < array_A.getRowSize(); i++) {
			for (int j = 0; j < array_A.getColSize(); j++) {
				Object input = array_A.getValue(i, j);

				if (input != null) {
					if ((input instanceof String) || (input instanceof Throwable) || (input instanceof Boolean))
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					else {
						A.add(Double.valueOf(FunctionUtil.objectToNumber(input).doubleValue()));
					}
				} else
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
		return new ZArray(A, array_A.getRowSize(), array_A.getColSize());
	}

	/**
	 * @see com.adventnet.zoho.websheet.model.ext.functions.Categories.
	 *      PartiallyExclusiveFunctionI#isNonExclusiveArgument
	 */
	@Override
	public boolean isNonExclusiveArgument(int argIdx, int node) {
		// Only the two data ranges are non-exclusive; the flags are not.
		return (argIdx == 0 || argIdx == 1);
	}

	/**
	 * @see com.adventnet.zoho.websheet.model.ext.functions.
	 *      PartialScalarFunctionI#isScalarArgument
	 */
	@Override
	public boolean isScalarArgument(int index) {
		// The two flags are read as scalars, matching how evaluate calls the evaluator for indices
		// 2 and 3.
		return (index == 2 || index == 3);
	}

}
