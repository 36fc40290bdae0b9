/* Stand-in for the outside Jep core (not served by any registry): the root the parser hangs the
   parsed expression under; visiting it visits the expression. */
package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;

public class ASTStart extends SimpleNode {

    public ASTStart(int id) {
        super(id);
    }

    @Override
    public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
        if (jjtGetNumChildren() == 0) {
            return null;
        }
        return jjtGetChild(0).jjtAccept(visitor, data);
    }

    @Override
    public String toString() {
        return "Start";
    }
}
