/*
 * Turns a parsed expression tree back into text by walking it as a visitor and appending to one
 * shared buffer. toString(Node) creates the buffer and starts the walk; each visit method appends
 * its node's text and recurses into its children through jjtAccept. Operator nodes go through
 * per-operator print rules registered in init, then unary or binary layout. testLeft, testMid and
 * testRight decide from precedence, binding and associativity whether a child operator needs
 * brackets. Constants are written through an optional NumberFormat.
 */
package com.brarovel.jep;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.io.Serializable;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.HashMap;

public class PrintVisitor implements ParserVisitor,JepComponent {
	/** bit 1: bracket all children, bit 2: imaginary complex formatting */
	protected int mode=0;

    /**
     * A print rule writes a whole operator node itself, replacing the default unary or binary
     * layout.
     */
    public static interface PrintRulesI extends Serializable {
      public void append(Node node, PrintVisitor pv) throws JepException;
    };

    /**
     * Rules are looked up by the node's Operator, so the key must match the instance the operator
     * table hands out.
     */
    private HashMap<Operator,PrintRulesI> specialRules = new HashMap<Operator,PrintRulesI>();

    @Override
    public void init(Jep jep){
      Operator startArray = jep.getOperatorTable().getOperator(22);
      Operator endArray = jep.getOperatorTable().getOperator(23);

      // The containsKey checks keep any rule already registered for these operators, so init does
      // not replace them.
      if(!specialRules.containsKey(startArray))
        specialRules.put(startArray, new PrintRulesI() {
          @Override
          public void append(Node node, PrintVisitor pv) throws JepException{
            // Writes every child in square brackets, separated by commas, so children a, b and c
            // give [a,b,c] and no children give [].
            pv.append("[");
            for (int i=0;i<node.jjtGetNumChildren();++i) {
              if (i>0)
                pv.append(",");

              node.jjtGetChild(i).jjtAccept(pv, null);
            }
            pv.append("]");
          }
        });

      if(!specialRules.containsKey(endArray))
        specialRules.put(endArray, new PrintRulesI() {
          @Override
          public void append(Node node, PrintVisitor pv) throws JepException{
            Node left = node.jjtGetChild(0);
            Node right = node.jjtGetChild(1);

            // Writes child 0 then child 1 with nothing between them; the node must have at least
            // two children.
            left.jjtAccept(pv, null);
            right.jjtAccept(pv, null);
          }
        });
    }

	/** For printing */	
    protected transient StringBuffer sb;
    /**
     * @return  the print representation of this subtree
     */
	public String toString(Node node) {
		// A fresh buffer on each call means output never carries over between calls, and append
		// only works once this has run.
		sb = new StringBuffer();
		try {
			node.jjtAccept(this, null);
		} catch (JepException e) {}
		return sb.toString();
	}

    /**
     * Print rules use this to add text to the buffer of the walk in progress.
     */
    public void append(String s) {
      sb.append(s);
    }

	/**
	 * Print a node without surrounding brackets
	 */
	private void printNoBrackets(Node node) throws JepException {
		node.jjtAccept(this,null);
	}
	
	private void printBrackets(Node node) throws JepException {
		sb.append("(");
		printNoBrackets(node);
		sb.append(")");
	}

	
	/**
	 * @see com.brarovel.jep.ParserVisitor#visit(com.brarovel.jep.parser.ASTVarNode, java.lang.Object)
	 */
	@Override
	public Object visit(ASTVarNode node, Object data) throws JepException {
		sb.append(node.getName());
		return data;
	}

	/**
	 * @see com.brarovel.jep.ParserVisitor#visit(com.brarovel.jep.parser.ASTConstant, java.lang.Object)
	 */
	@Override
	public Object visit(ASTConstant node, Object data) throws JepException {
		// Constants are written through formatValue so the chosen number format applies to them.
		formatValue(node.getValue(),sb);
		return data;
	}

	@Override
	public Object visit(ASTArrayNode node, Object data) throws JepException {
		sb.append(node.toString());
		return data;
	}

	@Override
	public Object visit(ASTEmptyNode node, Object data) throws JepException {
		sb.append(node.toString());
		return data;
	}

	@Override
	public Object visit(ASTParseErrorNode node, Object data)
			throws JepException {
		sb.append(node.toString());
		return data;
	}
	
	@Override
	public Object visit(ASTRangeNode node, Object data) throws JepException {
		sb.append(node.toString());
		return data;
	}




	/**
	 * @see com.brarovel.jep.ParserVisitor#visit(com.brarovel.jep.parser.ASTFunNode, java.lang.Object)
	 */
	@Override
	public Object visit(ASTFunNode node, Object data) throws JepException {
			// A function with no children prints as its name followed by "()".
			sb.append( node.getName() + "(" );
			for(int i=0; i<node.jjtGetNumChildren(); ++i) {
				if(i>0) sb.append(",");
				node.jjtGetChild(i).jjtAccept(this,null);
			}
			sb.append(")");
		return null;
	}

	/**
	 * Returns true when the left child of a binary operator must be bracketed. With the same
	 * operator or equal precedence, a left-binding associative operator needs none; otherwise
	 * useBindingForPrint decides. With different precedence, the child is bracketed when the
	 * parent's precedence number is at most the child's, e.g. parent 2 and child 5 gives brackets,
	 * parent 5 and child 2 gives none.
	 */
	private boolean testLeft(Operator op,Node node) {
		/*
		 * If in test all mode then all children in brackets
		 */
		if ((mode&1)!=0) {
		  return true;
		}
		/*
		 * If the child node is a ASTOpNode
		 */
		if(node instanceof ASTOpNode) {
            Operator childOp = ((ASTOpNode)node).getOperator();
			if(op==childOp) {
				if (op.isLeftBinding() && op.isAssociative()) return false;
				else return !op.useBindingForPrint();
			} else if(op.getPrecedence()==childOp.getPrecedence()) {
				if(childOp.isLeftBinding() && childOp.isAssociative()) return false;
				else return !childOp.useBindingForPrint();
			} else return op.getPrecedence()
			    <= childOp.getPrecedence();
		}
		return false;
	}

	/**
	 * Middle children of a chain are bracketed only for a different precedence where the parent's
	 * number is at most the child's; the same operator or equal precedence never needs brackets.
	 */
	private boolean testMid(Operator op,Node node) {
		/*
		 * If in test all mode then all children in brackets
		 */
		if ((mode&1)!=0) {
		  return true;
		}
		/*
		 * If the child node is a ASTOpNode
		 */
		if(node instanceof ASTOpNode) {
		  Operator childOp = ((ASTOpNode)node).getOperator();
		  if(op==childOp) {
		    /* mid chain nested operators are safe */
			    return false;
		  } else if(op.getPrecedence()==childOp.getPrecedence()) {
			    return false;
		  } else return op.getPrecedence()
		      <= childOp.getPrecedence();
		}
		return false;
	}

	/**
	 * For the right child, the same operator is left unbracketed if it is right binding or
	 * associative. Equal precedence is tested against the parent operator's own binding, and other
	 * precedences use the same at-most rule as testLeft.
	 */
	private boolean testRight(Operator op,Node node) {
		/*
		 * If in test all mode then all children in brackets
		 */
		if ((mode&1)!=0) {
		  return true;
		}
		/*
		 * If the child node is a ASTOpNode
		 */
        if(node instanceof ASTOpNode) {
            Operator childOp = ((ASTOpNode)node).getOperator();
			if(op==childOp) {
				if (op.isRightBinding() || op.isAssociative()) return false;
				else return true;
			} else if(op.getPrecedence()==childOp.getPrecedence()) {
				if(op.isLeftBinding() && op.isAssociative()) return false;
				else return true;
			} else return op.getPrecedence()
			    <= childOp.getPrecedence();			
		}
		return false;
	}

	/**
	 * Any operator child is bracketed whatever its precedence, so a negated sum keeps its
	 * brackets. Other children are printed bare.
	 */
	private Object visitUnary(ASTOpNode node,Object data) throws JepException {
		Node child = node.jjtGetChild(0);
		// print the operator if prefix
		if(node.getOperator().isPrefix()) 
		  sb.append(node.getOperator().getSymbol());
		// If the child is an operator print within brackets
		if(child instanceof ASTOpNode)
			printBrackets(child);
		else
			printNoBrackets(child);
		// print the operator if suffix
		if(node.getOperator().isSuffix()) 
			  sb.append(node.getOperator().getSymbol());
		return data;
	}
	
	/**
	 * Handles operator nodes whose child count is not two, joining all children with the
	 * operator's symbol; e.g. three children a, b and c under a symbol "+" print as a+b+c.
	 */
	private Object visitNaryBinary(ASTFunNode node,Operator op) throws JepException {
		// add brackets
        int n = node.jjtGetNumChildren();

        for(int i=0; i<n; ++i) {
			if(i>0) sb.append(op.getSymbol());
			Node child = node.jjtGetChild(i);
			if(testMid(op,child))
				printBrackets(child);
			else 
				printNoBrackets(child);
		}

        return null;
	}
	
	private Object visitBinary(ASTOpNode node,Object data) throws JepException {
		Node left=null,right=null;
		
		Operator op = node.getOperator();

		// Special case for nary binary nodes 
		if (node.jjtGetNumChildren()!=2) 
			return visitNaryBinary(node,op);

		left = node.jjtGetChild(0);
		right = node.jjtGetChild(1);
		if(testLeft(op,left))
			printBrackets(left);
		else 
			printNoBrackets(left);
		
		sb.append( node.getOperator().getSymbol());
		if(testRight(op,right))
			printBrackets(right);
		else 
			printNoBrackets(right);
		return null;
	}	

	@Override
	public Object visit(ASTOpNode node, Object data) throws JepException {
		// The order of the checks matters: a node that supplies its own print rule wins, then
		// registered special rules, then unary and binary layout. An operator that is neither
		// unary nor binary prints nothing.
		if(node instanceof PrintRulesI)
		  ((PrintRulesI)node).append(node, this);
		else if (node.getOperator()==null) {
		    // A node without an operator cannot be laid out, so the walk stops here.
		    throw new JepException("Null operator in print for " + node);
		}
		else if(specialRules.containsKey(node.getOperator())) {
          specialRules.get(node.getOperator()).append(node, this);
		}
		else if(node.getOperator().isUnary())
			return visitUnary(node, data);
		else if(node.getOperator().isBinary())
			visitBinary(node, data);
		return null;
	}	
	
	/**
	 * Default value format
	 */
	protected NumberFormat format;

	/**
	 * The field position is only a required argument to NumberFormat.format; the position it
	 * records is not read.
	 */
	private transient FieldPosition fp = new FieldPosition(NumberFormat.FRACTION_FIELD);
		
	/**
	 * Format a value using the chosen number format
	 */

	public void formatValue(Object value,StringBuffer sb) {
		if(format!=null) {
		  if(value instanceof Number) {
				format.format(value, sb , fp);
			} else if (value instanceof Complex) {
				// (mode & 2)!=0 holds when the imaginary formatting bit is set.
				if((mode & 2)!=0) {
				  // The extra true argument selects the other Complex layout when bit 2 of mode is
				  // set.
				  sb.append(((Complex)value).toString(format,true));
				} else {
				  sb.append(((Complex)value).toString(format));
				}
		  } else sb.append(value);
		} else {
		    sb.append(value);
          }		
	}

	/**
	 * Set the number format to be used
	 * @param format The kind of formatting
	 */
	public void setNumberFormat(NumberFormat format) {
		this.format = format;
	}


}
