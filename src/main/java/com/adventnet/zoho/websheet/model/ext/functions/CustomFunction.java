/*
 * Evaluates spreadsheet calls to user-defined functions whose names start with DFID_, handing name
 * resolution and execution to DelugeUtils. evaluate resolves the name in the cell's workbook and
 * fetches one multiple-value flag per parameter. It checks the call's argument count against the
 * flags, evaluates each argument according to its flag and passes the list to evaluateDREFunction.
 * Any number of arguments is accepted at parse time; run always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.Node;
import com.zoho.sheet.deluge.DelugeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CustomFunction extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI
{

	private Logger logger = Logger.getLogger(CustomFunction.class.getName());

	public CustomFunction()
	{
		this.numberOfParameters = -1;
	}

	@Override
	public void run(Stack<Object> arg0, Locale locale) throws EvaluationException
	{
		throw new EvaluationException("This method should not be called");
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		String functionName = ((ASTFunNode) node).getName();

		// A name without the DFID_ prefix is never resolved and gives #NAME?; an exception during
		// lookup gives #N/A instead.
		if(functionName.startsWith("DFID_")) {
			Object name = null;
			try
			{
				name = DelugeUtils.getDelugeFunctionNameForFormulaEvaluation(((Cell) data).getRow().getSheet().getWorkbook(), functionName);	
			} catch (Exception e) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));				
			}
			if(name==null) {
				// If the name cannot be resolved, #NAME? is thrown.
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));				
			}
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		int noOfArgs = node.jjtGetNumChildren();
		List<Boolean> argumentsScalability = null;
		try {
			argumentsScalability = DelugeUtils.multipleValuePropertiesOfArguments(functionName, ((Cell) data).getRow().getSheet().getWorkbook());
			// A null flag list is treated as empty, so such a function can only be called with no
			// arguments.
			if(argumentsScalability == null) {
				argumentsScalability = new ArrayList<>();
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE,"[Dre-Exception] Can't get Argument Properties for DREFunction :"+functionName,e);
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
		
		// Example: a function with two flags called with three arguments fails here with #NAME?.
		if(argumentsScalability.size() != noOfArgs) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		// Evaluate each argument
		List<Object> args = new ArrayList<Object>();
		for(int idx = 0; idx < noOfArgs; idx++) {
			Node currentArgument = node.jjtGetChild(idx);

			Boolean currentArgumentScalability = argumentsScalability.get(idx);
			if(currentArgumentScalability == null) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.EVAL));
			}
			// The negated flag goes in the position where CUMPRINC passes true and COVAR passes
			// false for its range arguments.
			Object arg = ((ZSEvaluator) evaluator).evaluate(currentArgument, (Cell) data, !currentArgumentScalability, false);
			// An empty argument reaches the function as null.
			if(arg instanceof ASTEmptyNode) {
				arg = null;
			}
			args.add(arg);
		}

		try {
			// Any exception during execution becomes #EVAL, and the details are only logged.
			return DelugeUtils.evaluateDREFunction((Cell) data, functionName, args);
		} catch (Exception e) {
			logger.log(Level.SEVERE,"[Dre-Exception] Evaluate failed for DREFunction :"+functionName,e);
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.EVAL));
		}
	}

	@Override
	public boolean isScalarArgument(int i)
	{
		return false;
	}
}
