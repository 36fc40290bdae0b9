package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.walkers.DeepCopyVisitor;

import java.util.List;

/**
   * This class DeepCopyVisitor walk through a tree and copies it to create
   * another tree.
   * 
   * 
   * <p>
   * To use this class
   * </p>
   * <ul>
   * <li>create an instance, passing a jep instance to the constructor</li>
   * <li>call the visitNode method, passing the tree to walk as the parameter</li>
   * </ul>
   * <p>
   * The visitXXX methods traverse the tree, creating a new node based on the old
   * one. At each stage an optional data object can be passed along, passing
   * control info with it. The data object may be null if nothing is to be
   * passed, and can be ignored if the implementation does not use it.
   * </p>
   * 
   * <p>
   * If a subclass wants to change the behaviour they should override visit(XXX,
   * object) for the relevant nodes to alter the action. They can the call the 
   * version in this class if required.
   * </p>
   * 
   * <p>
   * Example
   * </p>
   * 
   * <pre>
   * Jep oldJep;
   * // populate oldJep and parse node as an ASTNode object
   * Jep newJep;
   * // populate d with an update function set
   * DeepCopyVisitor v = new DeepCopyVisitor(newJep);
   * Node newAst = v.visitNode(node);
   * </pre>
   * 
   * <p>
   * A typical example of reevaluating an expression with a new variables.
   * </p>
   */
public class ZSDeepCopyVisitor extends DeepCopyVisitor {
	  	/**
	     * @param jep
	     * 			The instance of jep to use
	     */
	    public ZSDeepCopyVisitor(Jep jep) {
	        super(jep);
	    }
	    
	    /**
	     * True only while deepCopy on this instance is running; it is not synchronized, so one
	     * instance should not be shared across threads.
	     */
	    private boolean isWIP = false;
	    private void reset() {
	        isWIP = false;
	    }
  
		/**
	     * calls the visitNode method to traverse and copy the tree passed in
	     * as a parameter.
	     * @param node 
	     *            The top Node of the tree to be copied
	     * @return
	     *         The top Node of the new tree
	     * @throws JepException
	     * 
	     */
	    public Node deepCopy(Node node) throws JepException {
	        // A copy started while another is in progress on this instance (for example a nested
	        // deepCopy from a subclass visit) runs on a fresh visitor, so the inner call's reset
	        // cannot clear the outer call's flag part way through.
	        if(isWIP){
	            ZSDeepCopyVisitor visitor = new ZSDeepCopyVisitor(jep);
	            return visitor.deepCopy(node);
	        }
	        try{
	            isWIP = true;
	            return visitNode(node, null);
	        } catch(JepException jex){
	            throw jex;
	        } finally {
	            // Clears the in-progress flag on both normal return and exception, so a failed
	            // copy does not send every later call on this instance to a new visitor.
	            reset();
	        }
	    }
	
	    /**
	     * copy an ASTConstantNode.
	     * 
	     * @param node
	     *            The node to copy
	     * @param data
	     *            some optional data for use by descendent classes
	     * @return Object
	     *             the new Node
	     * @throws ParseException 
	     *             an exception can occur if the Jep instance is
	     *         not correctly configured to parse the new nodes
	     */
	    @Override
	    public Object visit(ASTConstant node, Object data) throws ParseException {
	        ASTConstant ret = nf.buildConstantNode(node);
	        // The percentage flag is set again here so that a constant written as a percentage
	        // keeps that form in the copy.
	        ret.setIsPercentage(node.isPercentage());
	        return ret;
	    }
	
	    /**
	     * copy an ASTFunNode.
	     * 
	     * @param node
	     *            The node to copy
	     * @param data
	     *            some optional data for use by descendent classes
	     * @return Object
	     *             the new Node
	     * @throws JepException 
	     */
	    @Override
	    public Object visit(ASTFunNode node, Object data) throws JepException {
	        Node[] ch = visitChildren(node, data);
	        ASTFunNode ret = nf.buildFunctionNode(node, ch);
	        return ret;
	    }
	
	    /**
	     * copy an ASTOpNode.
	     * 
	     * @param node
	     *            The node to copy
	     * @param data
	     *            some optional data for use by descendent classes
	     * @return Object
	     *             the new Node
	     * @throws JepException 
	     */
	    @Override
	    public Object visit(ASTOpNode node, Object data) throws JepException {
	        Node[] ch = visitChildren(node, data);
	
	        ASTOpNode ret = nf.buildOperatorNode(node.getOperator(), ch);
	        return ret;
	    }
	
	    /**
	     * copy an ASTVarNode.
	     * 
	     * @param node
	     *            The node to copy
	     * @param data
	     *            some optional data for use by descendent classes
	     * @return Object
	     *              
	     *         the new Node
	     * @throws ParseException
	     *              an exception can occur if the Jep instance is
	     *         not correctly configured to parse the new nodes
	     */
	    @Override
	    public Object visit(ASTVarNode node, Object data) throws ParseException {
	        ASTVarNode ret = nf.buildVariableNode(node);
	        // Copies the remaining state of the source variable node onto the new one, beyond what
	        // buildVariableNode sets.
	        ret.setFrom(node);
	        return ret;
	    }
	
	    @Override
		public Object visit(ASTRangeNode node, Object data)
				throws JepException {
			// Children are copied first, so the new range node is built from copied operands and
			// never shares child nodes with the source tree.
			return buildRangeNode(node, visitChildren(node, data));
		}


		/**
		 * Subclasses can override this to use the source node; the default ignores it and keeps
		 * only the copied children.
		 */
		protected ASTRangeNode buildRangeNode(ASTRangeNode node, Node[] nodes){
			return buildRangeNode(nodes);
		}

		protected ASTRangeNode buildRangeNode(Node[] nodes) {
			// 6 is the parser tree id of a range node
			ASTRangeNode retVal = new ASTRangeNode(6);
			nf.copyChildren(retVal, nodes);
			return retVal;
		}

	    @Override
		public Object visit(ASTArrayNode node, Object data) throws JepException {
	    	// The children are copied as for a range, but the backing list from getArray is handed
	    	// on as it is, so the copy and the source may share that list.
	    	return buildArrayNode(node, visitChildren(node, data));
	    }

	    protected ASTArrayNode buildArrayNode(ASTArrayNode node, Node[] nodes) throws EvaluationException{
			// Rows and columns are carried over unchanged; no check is made that they match the
			// list or the number of children.
			return buildArrayNode(node.getArray(), node.getRowDimension(), node.getColDimension(), nodes);
		}

		protected ASTArrayNode buildArrayNode(List arr, int rowDimension,
				int colDimension, Node[] nodes) {
			// 7 is the parser tree id of an array node
			ASTArrayNode retVal = new ASTArrayNode(7);
			retVal.setArray(arr);
			retVal.setRowDimension(rowDimension);
			retVal.setColDimension(colDimension);
			nf.copyChildren(retVal, nodes);
			return retVal;
		}

		protected ASTEmptyNode buildEmptyNode() {
			// 5 is the parser tree id of an empty node
			return new ASTEmptyNode(5);
		}

		@Override
		public Object visit(ASTEmptyNode node, Object data) {
			// An empty node has no children or state, so a new one is built rather than visiting
			// anything.
			return buildEmptyNode();
		}

		@Override
		public Object visit(ASTParseErrorNode node, Object data) {
			// The formula string is given to the constructor and set again afterwards, so a
			// subclass override of buildParseErrorNode still ends up holding the source's unparsed
			// text.
			ASTParseErrorNode retVal = buildParseErrorNode(node);
			retVal.setNonParsableFormulaString(node.getNonParsableFormulaString());
			return retVal; 
		}

		protected ASTParseErrorNode buildParseErrorNode(ASTParseErrorNode node) {
			return new ASTParseErrorNode(node.getNonParsableFormulaString());
			
		}
	

}
