package com.brarovel.jep.walkers;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Base class for visitors.
 * This class implements {@link ParserVisitor}
 * and the {@link #visitNode} method branches based on 
 * the node type and calls the matching visit method.
 * 
 * <p>Subclasses of DoNothingVisitor should provide the 
 * implementations for the visit methods. Subclasses should
 * not call <code>visit</code> directly unless they want the 
 * return type of the <code>visit</code> method to match the Node type.
 * Instead they should use {@link #visitNode}.
 */
public abstract class DoNothingVisitor implements ParserVisitor
{

    protected NodeFactory nf;
    
    /**
     * Construct a do-nothing visitor with the current environment from Jep
     * @param j the Jep instance
     */
    public DoNothingVisitor(Jep j) {
        // The function, operator and variable tables are fetched, but their results are discarded;
        // only the node factory is kept.
        j.getFunctionTable();
        this.nf = j.getNodeFactory();
        j.getOperatorTable();
        j.getVariableTable();
     }

    /**
     * branch based on the node type 
     * then to the matching visit method of {@link ParserVisitor}
     * @param n node to visit
     * @param data specific to the visit method
     * @return a <code>Node</code> object
     * @throws JepException if there is an error
     */
    public Node visitNode( Node n, Object data) throws JepException
    {
        // Order matters only if a node type extends another; the first matching instanceof wins.
        if( n instanceof ASTConstant ) return (Node) visit((ASTConstant)n, data);
        if( n instanceof ASTVarNode ) return (Node) visit((ASTVarNode)n, data);
        if( n instanceof ASTOpNode ) return (Node) visit((ASTOpNode)n, data);
        if( n instanceof ASTFunNode ) return (Node) visit((ASTFunNode)n, data);
        if (n instanceof ASTRangeNode) return (Node) visit((ASTRangeNode)n, data);
        if (n instanceof ASTEmptyNode) return (Node) visit((ASTEmptyNode)n, data);
        if (n instanceof ASTArrayNode) return (Node) visit((ASTArrayNode)n, data);

        // Parse error nodes are visited like any other node, so a subclass decides whether they
        // abort the walk.
        if( n instanceof ASTParseErrorNode ) return (Node) visit((ASTParseErrorNode)n, data);
        
        // Any node type not listed above, including new subclasses of Node, ends the walk with an
        // exception.
        throw new JepException("Illegal node type encountered "+n.getClass().getName());
    }
    
    /**
     * Visit all the children of a node and return an array with
     * the results of visiting the children
     * @param n the node whose children are to be visited
     * @param data the data parameter for {@link #visitNode}
     * @throws JepException if there is an error
     * @return an array with the result of visiting each child node
     */
    protected Node[] visitChildren(Node n, Object data) throws JepException
    {
        // A leaf gives a zero-length array, never null. The array keeps child order, so index i
        // holds the result for child i.
        int num = n.jjtGetNumChildren();
        Node[] ca = new Node[num];
        for(int i=0; i<num; ++i) ca[i]=visitNode(n.jjtGetChild(i), data);
        return ca;
    }
    
    // subclasses must implement the visit methods
    
	public abstract Object visit(ASTArrayNode node, Object data) throws JepException;

	public abstract Object visit(ASTEmptyNode node, Object data) throws JepException;

	public abstract Object visit(ASTParseErrorNode node, Object data) throws JepException;

	public abstract Object visit(ASTRangeNode node, Object data) throws JepException;

	public abstract Object visit(ASTConstant node, Object data) throws JepException;

	public abstract Object visit(ASTFunNode node, Object data) throws JepException;

	public abstract Object visit(ASTOpNode node, Object data) throws JepException;

	public abstract Object visit(ASTVarNode node, Object data) throws JepException;

}
