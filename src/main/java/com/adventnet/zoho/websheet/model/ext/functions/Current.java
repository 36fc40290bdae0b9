/*
 * Returns the value of the expression that a CURRENT() call sits next to in the parse tree, found
 * by inspecting the call's parent node instead of its own arguments. evaluate picks that sibling
 * operand, evaluates it and requires it to produce a single value. run always throws, so only the
 * callback path works.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTStart;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 *  'CURRENT' function iterates the parent and gets/return the required value.
 */
public class Current extends PostfixMathCommand implements CallbackEvaluationI  {

	private static Logger logger = Logger.getLogger(Current.class.getName());

	public Current() {
		this.numberOfParameters = 0;
	}

	@Override
	public Object evaluate(final Node node, final Object data, final Evaluator evaluator) throws EvaluationException {

		Node actualChild = null;
		// The search starts from the parent, since the value comes from the call's surroundings
		// rather than its children.
		Node localParent = node.jjtGetParent();
		actualChild = localParent.jjtGetChild(0);
		if(!(localParent instanceof ASTStart)){
			// climb past nested CURRENT calls
			while(actualChild instanceof ASTFunNode &&  ((ASTFunNode)actualChild).getName().equals(((ASTFunNode)node).getName())){
				localParent = localParent.jjtGetParent();
				actualChild = localParent.jjtGetChild(0);
			}
		}

		if(localParent instanceof ASTStart) // CURRENT(A1) -> A1
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		// For a function parent the operand is the argument just before this call, e.g. in
		// IF(A1>0, CURRENT(), 0) it is A1>0; for an operator parent the first child picked above
		// is kept.
		if(localParent instanceof ASTFunNode && !(localParent instanceof ASTOpNode)){
			// since there can be more that one CURRENT functions in  the same level
			// {INDIRECT("A"&CURRENT(B1)), CURRENT(B1)} => CURRENT(b1) could be at multiple levls, 0, 1, so need to find its place
			int childrenCount = localParent.jjtGetNumChildren();
			for(int l = 0; l < childrenCount; l++){
				if(localParent.jjtGetChild(l).equals(node)) {
					actualChild = localParent.jjtGetChild(l-1);
				}
			}
		}

		// Evaluated with false, false as COVAR does for its ranges, so the operand may yield
		// several values, which the size check below rejects.
		Object evaled = ((ZSEvaluator) evaluator).evaluate(actualChild, (Cell) data,
				false, false);

		NonScalarObjectIterator it = new NonScalarObjectIterator(evaled);
		if(it.size() > 1) // ={Current(A1),2,3} --> only one 
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		Object res = it.next();

		return res;	
	}

	@Override
	public void run(Stack<Object> Obj, Locale l) throws EvaluationException {
		throw new EvaluationException(
				"CURRENT should not call run");
	}
}
