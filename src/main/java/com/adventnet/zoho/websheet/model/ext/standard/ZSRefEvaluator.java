/*
 * Collects every cell reference and range that a formula depends on, walking the parsed tree as a
 * ParserVisitor. evaluate runs the walk with a Cell as data, and the CellReference and Range
 * objects found are gathered into one set that is returned. Named expressions are followed into
 * their own formulas, with a mark flag on each one to stop cycles. OFFSET and INDIRECT calls are
 * evaluated to find the range they produce. Normal evaluation through eval is not supported and
 * always fails.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.functions.FNNotSupported;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZSRefEvaluator implements Evaluator,ParserVisitor {
    
    public static final Logger LOGGER = Logger.getLogger(ZSRefEvaluator.class.getName());
   
    /**
     * Holds the found CellReference and Range objects for one walk; as a set, it keeps each equal
     * reference only once.
     */
    private Set stack=new HashSet();
    /**
     * True while a walk is running; a nested evaluate call then uses a fresh instance so the
     * current set is not mixed or reset.
     */
    private boolean isWIP = false;
    
    private void reset() {
        stack = new HashSet();
        isWIP = false;
    }
   
    @Override
    public Object eval(Node node, Object data) throws EvaluationException {
        LOGGER.log(Level.INFO, "WRONG API CALL : EVAL is dummy here.");
        // Callers must use evaluate; this always throws with the #NAME error string.
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    public Set evaluate(Node node,Cell cell){
        if(isWIP) return new ZSRefEvaluator().evaluate(node, cell);
        try {
            isWIP = true;

            try {
                node.jjtAccept(this, cell);
            } catch (JepException ex) { }
            // The set is returned before reset runs in finally. Because reset builds a new set,
            // the caller keeps this one and later walks never add to it.
            return stack;
        } finally{
            reset();
        }
    }
    // Parser Visitor Specific Callbacks
    @Override
    public void init(Jep j) {
    }

    @Override
    public Object visit(ASTArrayNode node, Object data) {
        // Array literals hold only constants, so their children are not walked.
        return data;
    }

    @Override
    public Object visit(ASTConstant node, Object data){
        return null;
    }

    @Override
    public Object visit(ASTFunNode node, Object data){
        visitFun(node, data);
        return null;
    }
    
    private void visit(NamedExpression ne,Object data) {
        // The flag is set before the walk and cleared in finally, so a named expression that
        // refers to itself, directly or through others, is skipped on re-entry and not followed
        // forever.
        ne.isMarked = true;
        try {
            ne.getNode().jjtAccept(this, (Cell)data);
        } catch(JepException ex) {
           
        } finally {
            ne.isMarked = false;
        }
    }
    @Override
    public Object visit(ASTVarNode node, Object data){
        
        Variable var = node.getVar();
        // Constant variables are not references and add nothing.
        if(var.isConstant()) return data;
        Cell cell = (Cell) data;
        Sheet sheet = cell.getRow().getSheet();
        NamedExpression ne = sheet.getWorkbook().getNamedExpression(var.getName());
        if(ne!=null) {
            if(!ne.isMarked && ne!=data) {
                visit(ne,data); 
            }
        } else {
            try {
                // A plain name is resolved relative to the cell's row and column. A name that
                // cannot be resolved is skipped and does not stop the walk.
                CellReference cr = node.getVarCellRef(sheet, cell.getRowIndex(), cell.getColumnIndex());
                stack.add(cr);
            } catch (EvaluationException ex) {
            }
        }
        return data;
    }

    /* Operator node */
    @Override
    public Object visit(ASTOpNode node, Object data){
        visitFun(node, data);
        return null;
    }
    @Override
    public Object visit(ASTParseErrorNode node, Object data){
        return data;
    } 

    @Override
    public Object visit(ASTEmptyNode node, Object data) {
        return data;
    }

    @Override
    public Object visit(ASTRangeNode node, Object data) {
        Cell cell = (Cell) data;
        try {
            // A range that fails to resolve is dropped silently, so the returned set can be
            // smaller than the number of ranges in the formula.
            Range range = CellUtil.getRange(node, cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());
            stack.add(range);
        } catch (EvaluationException ex) {
        }
        return data;
    }
    /* method which handles functions */
    protected void visitFun(ASTFunNode node, Object  data) {
        PostfixMathCommandI pfmc = node.getPFMC();
        String funName = node.getName().toUpperCase();
        Cell cell = (Cell)data;
        // Unsupported functions are not walked, so references inside their arguments are not
        // collected.
        if(pfmc instanceof FNNotSupported) return;
        for(int i=0, n=node.jjtGetNumChildren(); i<n; ++i) {
            Node child = node.jjtGetChild(i);
            // Each argument is walked on its own, so a failure in one does not hide references in
            // the rest.
            try {
                child.jjtAccept(this, data);
            } catch (JepException ex) {
            }
        }
        // OFFSET and INDIRECT build their target at run time, so the call is evaluated with the
        // cell as context and only a Range result is added; any other result or failure adds
        // nothing.
        if(funName.equals("OFFSET") || funName.equals("INDIRECT") ) {//No I18N
            try {
                ZSEvaluator evaluator = new ZSEvaluator(((CellImpl)data).isArrayCell());
                Object returnValue = evaluator.evaluate(node, cell, false, true);
                 if(returnValue instanceof Range) {
                    stack.add(returnValue);
                 } else {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            } catch (JepException ex) {
            }
        }
    }
}
