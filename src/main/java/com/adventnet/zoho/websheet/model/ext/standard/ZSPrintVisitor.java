/*
 * Renders a parsed formula tree back into formula text, extending the library's PrintVisitor. Each
 * toString call fixes the locale, reference style and number format, clears the shared buffer and
 * then walks the tree, with every visit method appending its text to that buffer. The Cell passed
 * as data is the base that relative references, ranges and named-expression lookups are resolved
 * against. Operator nodes get brackets only where precedence and binding rules require them, and
 * the isForXML flag decides whether custom functions are renamed and how references are written.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.CustomFunction;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.PrintVisitor;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import com.zoho.sheet.deluge.DelugeUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZSPrintVisitor extends PrintVisitor {

        public static final Logger LOGGER = Logger.getLogger(ZSPrintVisitor.class.getName());

        private Locale locale;
        /**
         * When true, custom function names are left as stored and references are built for the XML
         * form.
         */
        private boolean isForXML = false;
        /**
         * Set on each toString call and passed to the reference builders to choose R1C1 over A1
         * style.
         */
        private boolean isR1C1Ref = false;
        
        public ZSPrintVisitor(boolean isForXML){
                this.isForXML = isForXML;
        }
        
        @Override
	public String toString(Node n){
		return toString(n, null);
	} 
	/**
	* Returns the string representation - for display purposes.
	*/
	public String toString(Node n, Cell cell) {
            return toString(n, cell, EngineConstants.DEFAULT_LOCALE, false);
	}
    
        public String toString(Node n, Cell cell, boolean isR1C1) {
                return toString(n, cell, EngineConstants.DEFAULT_LOCALE, isR1C1);
        }
        
	/**
	 * All other toString overloads end here; a null locale falls back to the default locale. State
	 * is held in fields and the buffer is replaced, so one instance must not render two trees at
	 * once.
	 */
	public String toString(Node n, Cell cell, Locale lcl, boolean isR1C1Ref) {
                this.isR1C1Ref = isR1C1Ref;
                this.locale = lcl == null ? EngineConstants.DEFAULT_LOCALE : lcl;
                // The number format and locale must be set before the walk, because formatValue
                // and function-name localization read them.
                setNumberFormat(LocaleUtil.getDefaultNumberFormat(this.locale));
		sb = new StringBuffer();
		try {
			// The cell travels as the visitor data down to every child, so reference nodes can
			// resolve against its row and column.
			n.jjtAccept(this, cell);
		} catch (JepException e) {
			// ignored; whatever was printed so far is returned
		}
		return sb.toString();
	}
        
	public Object visit(ASTOpNode node, Object data) throws JepException {
		// Nodes with their own printing rules write themselves, and none of the bracket logic
		// below applies to them.
		if(node instanceof PrintRulesI){
			((PrintRulesI)node).append(node, this);
			return null;
		}
		if (node.getOperator()==null) {
			throw new JepException("Null operator in print for " + node);
		}

		if (node.getOperator().isUnary()) {
			return visitUnary(node,data);
		}
		if (node.getOperator().isBinary()) {
			Operator op = node.getOperator();
			// A binary operator stored with three or more operands, as in a flattened a+b+c, is
			// printed as a chain joined by its symbol.
			if(node.jjtGetNumChildren()!=2) return visitNaryBinary(node,op,data);

			Node l = node.jjtGetChild(0);
			Node r = node.jjtGetChild(1);

			if(testLeft(op,l))  printBrackets(l,data); else printNoBrackets(l,data);

                        sb.append(node.getOperator().getSymbol());
                    
			if(testRight(op,r)) printBrackets(r,data); else printNoBrackets(r,data);

		}
		return null;
	}
	private Object visitUnary(ASTOpNode node, Object data) throws JepException {
		Node c = node.jjtGetChild(0);
		if(node.getOperator().isPrefix()) 
                    sb.append(node.getOperator().getSymbol());
		// Any operator operand is bracketed, so negating a+b prints -(a+b) and not -a+b.
		if(c instanceof ASTOpNode) 
                    printBrackets(c,data); 
                else
                    printNoBrackets(c,data);
		if(node.getOperator().isSuffix()) 
                    sb.append(node.getOperator().getSymbol());
		return data;
	}
	private Object visitNaryBinary(ASTOpNode node, Operator op, Object data) throws JepException{
		int nc = node.jjtGetNumChildren();
		for(int i=0; i<nc; ++i) {
			if(i>0) sb.append(op.getSymbol());

			Node n = node.jjtGetChild(i);
			if(testMid(op,n)) printBrackets(n,data); else printNoBrackets(n,data);
		}
		return null;
	}
	/**
	 * Decides whether the left operand needs brackets. Bit 1 of the inherited mode forces brackets
	 * on every operand. Example: with parent precedence 3 and child precedence 5, 3<=5 gives true,
	 * so the child is wrapped.
	 */
	private boolean testLeft(Operator op, Node l) {
		if((mode & 1)!=0) return true;

		if(l instanceof ASTOpNode) {
			Operator lop = ((ASTOpNode)l).getOperator();
			if(op == lop) {
				if(op.isLeftBinding() && op.isAssociative()) return false;
				return ! op.useBindingForPrint();
			} else if ( op.getPrecedence() == lop.getPrecedence() ) {
				if(lop.isLeftBinding() && lop.isAssociative()) return false;
				return ! lop.useBindingForPrint();
			} else {
				return op.getPrecedence() <= lop.getPrecedence();
			}
		}
		return false;
	}
	/**
	 * Decides brackets for operands of a chained operator. The same operator, or an equal
	 * precedence, never gets brackets; otherwise the same numeric comparison as testLeft applies.
	 */
	private boolean testMid(Operator op, Node n) {
		if((mode & 1)!=0) return true;

		if(n instanceof ASTOpNode) {
			Operator nop = ((ASTOpNode)n).getOperator();
			if(op == nop) return false;
			if(op.getPrecedence() ==  nop.getPrecedence()) return false;
			return op.getPrecedence() <= nop.getPrecedence();
		}
		return false;
	}
	/**
	 * Decides brackets for the right operand. With the same operator they are dropped only when it
	 * is right-binding or associative, and with an equal precedence only when the parent is
	 * left-binding and associative.
	 */
	private boolean testRight(Operator op, Node r) {
		if((mode & 1)!=0) return true;

		if(r instanceof ASTOpNode) {
			Operator rop = ((ASTOpNode)r).getOperator();
			if(op == rop) {
				return op.isRightBinding() || op.isAssociative()? false : true;
			} else if ( op.getPrecedence() == rop.getPrecedence() ) {
				return op.isLeftBinding() && op.isAssociative() ? false: true;
			} else {
				return op.getPrecedence() <= rop.getPrecedence() ;
			}
		}
		return false;
	}
	private void printNoBrackets(Node node, Object data) throws JepException{
		node.jjtAccept(this, data);
	}
	private void printBrackets(Node node, Object data) throws JepException {
		sb.append("(");
		printNoBrackets(node,data);
		sb.append(")");
	}
	public Object visit(ASTFunNode node, Object data) throws JepException {
                // Names are upper-cased, and translated only for a non-default locale, so output
                // in the default locale keeps the stored name.
                String functionName = node.getName().toUpperCase();
                if(!EngineConstants.DEFAULT_LOCALE.equals(locale)){
                    functionName = LocaleUtil.getLocalizedFunctionName(functionName, locale);
                }
                // Custom functions are looked up in the workbook of the cell passed as data; a
                // mapped name is printed behind a "_" prefix.
                if(!this.isForXML && node.getPFMC() instanceof CustomFunction){
                    try{
                        String dreFunctionName = DelugeUtils.getDelugeFunctionNameForFormulaEvaluation(((Cell)data).getRow().getSheet().getWorkbook(), functionName);
                        if(dreFunctionName != null){
                            sb.append("_");
                            functionName = dreFunctionName;
                        }else if(functionName.startsWith("DFID_")){
                            LOGGER.log(Level.SEVERE, "[Dre-Exception] Replacing {0} with #NAME!", new Object[]{functionName});
                            functionName = Cell.Error.NAME.getErrorString();
                        }
                    }catch (Throwable e){
                        LOGGER.log(Level.SEVERE, "[Dre-Exception] while getting dre-fun-name for dre-fun-id - {0} - for Print", new Object[]{functionName});
                        LOGGER.log(Level.SEVERE, "[Dre-Exception] while getting dre-fun-name from dre-fun-id for Print", e);
                    }
                    
                }
		sb.append(functionName).append("(");
		for(int i=0; i<node.jjtGetNumChildren(); ++i) {
			// Arguments are separated by ";" whatever the locale.
			if(i>0) sb.append(";");
			node.jjtGetChild(i).jjtAccept(this, data);

		}
		sb.append(")");
		return data;
	}
	@Override
	public Object visit(ASTVarNode node, Object data) {

		Variable var = node.getVar();
		// A constant variable prints its value, unwrapped from Value when needed, through the
		// locale-aware formatValue.
		if (var != null && var.isConstant()) {
			Object x = var.getValue();
                        formatValue(x instanceof Value ? ((Value)x).getValue() : x,sb);
		} else {
                        String nodeStr = node.getName();
                        if(data instanceof Cell) {
                            Cell cell = (Cell) data;
                            NamedExpression namedExpression = cell.getRow().getSheet().getWorkbook().getNamedExpression(nodeStr);
                            // A name that is not a workbook named expression is rebuilt as a
                            // reference relative to the cell, so the printed text follows the
                            // cell's position and the chosen style. Without a cell, the raw name
                            // is printed.
                            if(namedExpression==null) {
                                nodeStr = CellUtil.getCellReferenceForFormula(node, cell.getRowIndex(), cell.getColumnIndex(), cell.getRow().getSheet(), isR1C1Ref, isForXML);
                            }
                        }
                        sb.append(nodeStr);
		}
		return data;
	}
        
        @Override
	public Object visit(ASTRangeNode node, Object data) throws JepException{
            // Range text is relative to the base cell, so nothing is appended for a range when
            // data is not a Cell.
            if(data instanceof Cell){
                Cell cell = (Cell)data;
                String range = CellUtil.getRangeString(node, cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), isForXML, isR1C1Ref);
                sb.append(range);
            }
            return data;
        }
        
        @Override
	public Object visit(ASTConstant node, Object data) throws JepException {
		Object val = node.getValue();
                val = val instanceof Value ? ((Value)val).getValue() : val;
                if(val instanceof String){
                    // Double quotes are escaped before the string is wrapped, so He said "hi"
                    // prints as "He said \"hi\"".
                    String strVal = String.valueOf(val).replace("\"", "\\\"");
                        // A string holding the #REF error text is printed bare, so it reads as the
                        // error and not as a quoted literal.
                        if(!strVal.contains(CellUtil.getErrorString(Cell.Error.REF))){
                                    strVal = "\"" + strVal + "\"" ;//No I18N
                        }
                        sb.append(strVal);
                } else{
                        formatValue(val,sb);
                }
		return data;
	}
        
        @Override
        public void formatValue(Object obj, StringBuffer sb){
            // Numbers and booleans are rendered through Value with the current locale; anything
            // else is appended with its own toString.
            if(obj instanceof Number){
                sb.append(Value.getInstance(Cell.Type.FLOAT, obj).getValueString(locale));
            }else if(obj instanceof Boolean){
               sb.append(Value.getInstance(Cell.Type.BOOLEAN, obj).getValueString(locale));
            }else{
               sb.append(obj);
            }
        }

	public Object visit(ASTArrayNode node, Object data) throws JepException 
	{
		sb.append("{");

		// Children are stored row by row. In a 2x3 array the element at row 1, column 2 is child
		// 1*3+2=5, and the output looks like {a;b;c|d;e;f}.
		int rc = node.getRowDimension();
		int cc = node.getColDimension();
		for(int r=0; r<rc; ++r) {
                        if(r>0) sb.append("|");
			for(int c=0; c<cc; ++c) {
                                if(c>0) sb.append(";");

				Node n = node.jjtGetChild(r*cc + c);
				n.jjtAccept(this, data);
			
			}
		}

		sb.append("}");
		return data;
	}
        
        @Override
        public Object visit(ASTEmptyNode node, Object data) throws JepException{
            sb.append("");//No I18N
            return data;
        }
        
        @Override
        public Object visit(ASTParseErrorNode node, Object data) throws JepException{
            sb.append(node.getNonParsableFormulaString());
            return data;
        }
}
