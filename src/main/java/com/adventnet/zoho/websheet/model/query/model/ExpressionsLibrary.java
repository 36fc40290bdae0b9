/*
 * Builds spreadsheet formulas for column summaries and rewrites parsed expression trees by
 * replacing placeholder variables with concrete values. zs_builtin_Cn names column n and
 * zs_builtin_CVS stands for a row of cell values. zs_builtin_V stands for a group's value, and a
 * name containing both zs_builtin_S and zs_builtin_C picks a stored summary. Each transform
 * deep-copies the input tree before editing, so the caller's expression stays reusable, then wraps
 * the edited root in a new ExpressionImpl.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.brarovel.jep.JepException;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.List;

public class ExpressionsLibrary {

	public static enum SummarizeOperation {
		SUM, AVERAGE, MAX, MIN, COUNT,MEDIAN;
	};
	
	public static enum DateOperationType {
		NONE, YEAR, QUARTER, MONTH, DAY, WEEKDAY, MONTH_BY_YEAR, QUATER_BY_YEAR;
	};

	/**
	 * Wraps the zs_builtin_CVS placeholder in the spreadsheet function for the operation;
	 * transformCVSExpression later swaps that placeholder for an array of values. AVERAGE is the
	 * SUMPRODUCT total divided by the COUNTA count.
	 */
	public static Expression getColumnSummarizeExpression(SummarizeOperation summarizeOperation, Workbook workbook) {
		String f = null;
		switch(summarizeOperation) {
			case SUM     : f = "=SUMPRODUCT(" + "zs_builtin_CVS" + ")"; break;
			case AVERAGE : f = "=SUMPRODUCT(" + "zs_builtin_CVS" + ")/COUNTA(" + "zs_builtin_CVS" + ")" ; break;
			case MAX     : f = "=MAXA(" + "zs_builtin_CVS" + ")"; break;
			case MIN     : f = "MINA(" + "zs_builtin_CVS" + ")"; break;
			case COUNT   : f = "COUNTA(" + "zs_builtin_CVS" + ")"; break;
			case MEDIAN  : f = "MEDIAN("+"zs_builtin_CVS" +")"; break;
			default      : throw new IllegalArgumentException("summarizeOperation: " + summarizeOperation);
		}

		return toExpression(f, workbook);
	}

	public static Expression toExpression(String formula, Workbook model) {
		// Parses the formula in R1C1 mode, anchored at row 0, column 0.
		return ExpressionImpl.getInstanceFromXMLCellFormula(model, formula, 0, 0, CellReference.ReferenceMode.R1C1);
	}

	protected static Expression transformCVSExpression(ZArrayI zArrayI, Expression fx, int row, List<Integer> expressionUnit) throws ParseException, JepException {
		Node fxNode = fx.getNode();
		Node clonedNode = Workbook.getDeepCopyVisitor().deepCopy(fxNode);
		constructCVSNode(clonedNode, zArrayI, row, expressionUnit);
		return new ExpressionImpl(clonedNode);
	}

	protected static Expression transformVSCExpression(Expression fx, DataAggregatorResult dataAggregatorResult) throws ParseException, JepException, SheetEngineException {
		Node fxNode = fx.getNode();
		Node clonedNode = Workbook.getDeepCopyVisitor().deepCopy(fxNode);
		Node transformedNode = constructVSCNode(clonedNode, dataAggregatorResult);
		return new ExpressionImpl(transformedNode);
	}

	/*
	  * Transforms expressions containing zs_builtin_Ci in them
	  */
	protected static Expression transformCiExpression(ZArrayI zArrayI, Expression fx, int row) throws ParseException , JepException {
		Node fxNode = fx.getNode();
		Node clonedNode = Workbook.getDeepCopyVisitor().deepCopy(fxNode);
		Node transformedNode = constructCiNode(zArrayI, clonedNode, row);
		return new ExpressionImpl(transformedNode);
	}

	/**
	 * Walks the tree depth first. A variable named zs_builtin_C3 becomes the constant
	 * zArrayI.getValue(row, 3), because the index is the text after the 12-character prefix.
	 */
	private static Node constructCiNode(ZArrayI zArrayI, Node node, int row) throws ParseException {
		if(node instanceof ASTVarNode) {
			String varName = ((ASTVarNode) node).getName();
			if(varName.startsWith("zs_builtin_C")) {
				int columnIndex = Integer.valueOf(varName.substring(12));
				Node constant = new NodeFactory().buildConstantNode(zArrayI.getValue(row, columnIndex));
				node = constant;
			}
		}

		Node child;
		// A replaced child is written back at the same index and given this node as its parent;
		// unchanged children stay in place.
		for(int index = 0; index < node.jjtGetNumChildren(); ++index) {
			child = node.jjtGetChild(index);
			Node ret = constructCiNode(zArrayI, child, row);
			if(child != ret) {
				node.jjtAddChild(ret,index);
				ret.jjtSetParent(node);
			}
		}
		return node;
	}

	private static void constructCVSNode(Node node, ZArrayI zArrayI, int row, List<Integer> expressionUnit) throws ParseException {
		// Only the first child is tested. When it is zs_builtin_CVS, it is replaced by a one-row
		// array node with one constant per expressionUnit entry; otherwise every child is searched
		// recursively.
		if(node.jjtGetChild(0) instanceof ASTVarNode) {
			if("zs_builtin_CVS".equals(((ASTVarNode) node.jjtGetChild(0)).getName())) {
				ASTArrayNode asrr = new ASTArrayNode(7);
				asrr.jjtSetParent(node);
				asrr.setColDimension(expressionUnit.size());
				asrr.setRowDimension(1);
				NodeFactory factory = new NodeFactory();
				for(int i = 0; i < expressionUnit.size(); ++i) {
					// The expressionUnit entry is the first index and row the second:
					// expressionUnit [2,5] yields a 1x2 array of getValue(2,row) and
					// getValue(5,row).
					Node constant = factory.buildConstantNode(zArrayI.getValue(expressionUnit.get(i), row));
					asrr.jjtAddChild(constant, i);

				}
				node.jjtAddChild(asrr,0);
			}
		} else {
			for(int i = 0; i < node.jjtGetNumChildren(); ++i) {
				constructCVSNode(node.jjtGetChild(i), zArrayI, row, expressionUnit);
			}
		}
	}

	/*
	 * Transforming the expressions that contain V (value being used in the column template) and the DS expressions directly with the actual value
	 */
	private static Node constructVSCNode(Node node, DataAggregatorResult result) throws ParseException, SheetEngineException {
		// zs_builtin_V becomes the group's own value, read through result.getValue().getValue().
		if(node instanceof ASTVarNode) {
			String varName = ((ASTVarNode) node).getName();
			NodeFactory nodeFactory = new NodeFactory();
			Node constant;
			if("zs_builtin_V".equals(varName)) {
				constant = nodeFactory.buildConstantNode(result.getValue().getValue());
				node = constant;
			} else {
				int indexOfS = varName.indexOf("zs_builtin_S");
				int indexOfC = varName.indexOf("zs_builtin_C");
				if(indexOfS != -1 && indexOfC != -1) {
					// For zs_builtin_S_SUM_zs_builtin_C4, indexOfS is 0 and indexOfC is 17. The
					// column is the text after the C prefix, 4, and the operation is the text from
					// index 13 to 16, SUM.
					int columnIndex = Integer.valueOf(varName.substring(indexOfC + 12, varName.length()));
					String summarize = varName.substring(indexOfS + 12 + 1, indexOfC - 1);
					// valueOf throws IllegalArgumentException for text that is not an operation
					// name, and getSummaryValue throws when that operation was not computed.
					Value summarizeValue = (result.getSummaryValue(SummarizeOperation.valueOf(summarize), columnIndex));
					Object value = summarizeValue.getValue();
					// A stored summary whose inner value is null is reported the same way as an
					// operation not yet performed.
					if(value == null) {
						throw new SheetEngineException(summarize + " Operation not yet Performed");
					}
					constant = nodeFactory.buildConstantNode(value);
					node = constant;
				}

			}
		}
		Node child;
		for(int index = 0; index < node.jjtGetNumChildren(); ++index) {
			child = node.jjtGetChild(index);
			Node ret = constructVSCNode(child, result);
			if(child != ret) {
				node.jjtAddChild(ret,index);
				ret.jjtSetParent(node);
			}
		}
		return node;
	}

	/**
	 * Builds a bare column variable, the form that constructCiNode later replaces with that row's
	 * cell value.
	 */
	public static Expression getColumIndexExpression(int columnIndex) throws ParseException {
		NodeFactory nodeFactory = Workbook.getJep().getNodeFactory();
		return new ExpressionImpl(nodeFactory.buildVariableNode("zs_builtin_C" + columnIndex));
	}
}
