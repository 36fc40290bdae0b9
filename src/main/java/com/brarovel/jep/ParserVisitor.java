/*
 * Declares one visit method for each kind of tree node, so a walker can handle every node type
 * separately. Each method gets the node and a caller-supplied data object, returns an object and
 * may throw JepException.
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

public interface ParserVisitor {
  /**
   * Nodes call back into the matching overload here through jjtAccept, so the chosen method
   * depends on the node's declared class.
   */
  public Object visit(ASTArrayNode node, Object data) throws JepException;
  public Object visit(ASTEmptyNode node, Object data) throws JepException;
  public Object visit(ASTParseErrorNode node, Object data) throws JepException;
  public Object visit(ASTRangeNode node, Object data) throws JepException;
  public Object visit(ASTConstant node, Object data) throws JepException;
  public Object visit(ASTFunNode node, Object data) throws JepException;
  public Object visit(ASTOpNode node, Object data) throws JepException;
  public Object visit(ASTVarNode node, Object data) throws JepException;
}
