package com.brarovel.jep;

import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/** A node factory.
 * You can sub-class a node factory and override the methods.
 */
public class NodeFactory implements JepComponent {

	/** A reference to the VariableTable */
	protected transient VariableTable vt;

	/** A reference to the Jep object */
	protected transient Jep j;

	/**
	 * init method. This links the node factory to other Jep components, in this
	 * case the variable table.
	 * 
	 * @param j
	 *            the Jep component to link to
	 */
	public void init(Jep j) {
		// Must run before buildVariableNode(String), which needs the variable table taken here.
		this.j = j;
		j.getEvaluator();
		vt = j.getVariableTable();
	}

	/** Attach the supplied nodes as children to the specified object */
	public void copyChildren(Node newNode, Node[] nodes) {
		int nc = nodes.length;
		newNode.jjtOpen();
		for (int i = 0; i < nc; ++i) {
			nodes[i].jjtSetParent(newNode);
			newNode.jjtAddChild(nodes[i], i);
		}
		newNode.jjtClose();
	}

	/** Build a constant node */
	public ASTConstant buildConstantNode(Object o) throws ParseException {
		// The numbers passed to node constructors are node type ids: 8 for constants, 3 for
		// variables, 4 for operators and functions.
		ASTConstant cn = new ASTConstant(8);
		cn.setValue(o);
		return cn;
	}

	/** Build a copy constant node */
	public ASTConstant buildConstantNode(ASTConstant cn) throws ParseException {
		return buildConstantNode(cn.getValue());
	}

	/** Build a copy variable node */
	public ASTVarNode buildVariableNode(ASTVarNode vn) throws ParseException {
		return buildVariableNode(vn.getVar());
	}

	/** Build a copy variable node from a Variable */
	public ASTVarNode buildVariableNode(Variable v) throws ParseException {
		ASTVarNode vn = new ASTVarNode(3);
		vn.setVar(v);
		return vn;
	}

	/** Build a new variable node, creating the variable */
	public ASTVarNode buildVariableNode(String name) throws ParseException {
		// This first node is thrown away; the returned one comes from buildVariableNode(Variable).
		ASTVarNode vn = new ASTVarNode(3);
		Variable v = vt.addVariable(name);
		vn.setVar(v);
		return buildVariableNode(v);
	}

	/** Build an operator node */
	public ASTOpNode buildOperatorNode(Operator op, Node[] nodes)
			throws ParseException {
		ASTOpNode on = new ASTOpNode(4);
		on.setOperator(op);
		copyChildren(on, nodes);
		return on;
	}

	/** Build a function node */
	public ASTFunNode buildFunctionNode(String name, PostfixMathCommandI pfmc,
			Node[] nodes) throws ParseException {
		// Checks the argument count before building, so a wrong count never yields a node.
		if (!pfmc.checkNumberOfParameters(nodes.length))
			throw new ParseException("Incorrect number of parameters "
					+ nodes.length + " for " + name + " ");
		ASTFunNode fn = new ASTFunNode(4);
		fn.setFunction(name, pfmc);
		copyChildren(fn, nodes);
		return fn;
	}

	/** Build a function node from an existing function node fn */
	public ASTFunNode buildFunctionNode(ASTFunNode fn, Node[] nodes)
			throws ParseException {
		return buildFunctionNode(fn.getName(), fn.getPFMC(), nodes);
	}
}
