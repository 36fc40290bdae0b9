/* Stand-in for the outside Jep core (not served by any registry): the tree node interface,
   written from how this project's code calls it. */
package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;

public interface Node {
    void jjtOpen();

    void jjtClose();

    void jjtSetParent(Node n);

    Node jjtGetParent();

    void jjtAddChild(Node n, int i);

    Node jjtGetChild(int i);

    int jjtGetNumChildren();

    Object jjtAccept(ParserVisitor visitor, Object data) throws JepException;
}
