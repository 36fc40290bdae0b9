package com.adventnet.zoho.websheet.model.ext.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.parser.SimpleNode;

/**
 * A node standing for an omitted function argument, as in IF(A1;;0).
 * It has no children and no value of its own.
 */
public class ASTEmptyNode extends SimpleNode {

    public ASTEmptyNode(int id) {
        super(id);
    }

    /**
     * Accepts the visitor.
     */
    public Object jjtAccept(ParserVisitor pv, Object o) throws JepException {
        return pv.visit(this, o);
    }

    public String toString() {
        return "EmptyNode";
    }
}
