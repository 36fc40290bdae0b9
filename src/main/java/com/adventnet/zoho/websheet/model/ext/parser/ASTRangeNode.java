package com.adventnet.zoho.websheet.model.ext.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.parser.SimpleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a range in a formula.
 * You can check whether a range node is sheet relative or not using {@link #isSheetRelative() }.
 */
public class ASTRangeNode extends SimpleNode {

    //whether the range is valid or not with respect to the sheet context.
    private boolean isRangeValid = true;
    
    /**
     * creates a new instance
     */
    public ASTRangeNode(int id) {
        super(id);
    }

    /**
     * Accepts the visitor.
     */
    public Object jjtAccept(ParserVisitor pv, Object o) throws JepException {
        return pv.visit(this, o);
    }

    /**
     * If the range is not valid (with respect to the sheet context), then this method returns false.
     * @return true if this node represents a valid range, with respect to the sheet context. else returns false.
     */
    public boolean isRangeValid() {
        return isRangeValid;
    }
    
    /**
     * Used to set the value of whether the range is valid or not.
     * @param isRangeValid 
     */
    public void setIsRangeValid(boolean isRangeValid) {
        this.isRangeValid = isRangeValid;
    }
    
    /**
     * Gives the names of the variable nodes present in the passed node as a List.
     * If the node is an ASTVarNode, its own name is returned; otherwise its child nodes are searched recursively.
     * @param node
     * @return a List of variable node names in the passed node
     */
    public static List<String> getVarNodeNamesList(Node node) {
        List<String> allColumnNames = new ArrayList<String>();
        if(node instanceof ASTVarNode) {
            allColumnNames.add(((ASTVarNode) node).getName());
        } else {
            // Depth-first search; names are collected in child order, and duplicates are kept.
            for(int i=0; i< node.jjtGetNumChildren(); i++) {
                allColumnNames.addAll(getVarNodeNamesList(node.jjtGetChild(i)));
            }
        }
        return allColumnNames;
    }

    /**
     * Checks whether the range is sheet relative or not
     * @return true if no reference in the range carries an ASN
     */
    public boolean isSheetRelative() {
        // A range is sheet relative only when no child reference names a sheet; invalid ranges
        // always report as relative because getASN returns null.
        return (this.getASN() == null);
    }

    /**
     * Returns the var node sheet with respect to the passed current sheet.
     * 
     * @param currentSheet The current sheet in which the formula is present
     * @return the var node sheet with respect to the passed current sheet.
     * @throws EvaluationException if the range is not valid or its sheet cannot be found.
     */
    public Sheet getVarSheet(Sheet currentSheet) throws EvaluationException {
        if(!isRangeValid()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Sheet sheet = currentSheet;
        if(!isSheetRelative()) {
            // The sheet is looked up by its associated name within the current workbook; an
            // unknown name gives a NAME error.
            sheet = currentSheet.getWorkbook().getSheetByAssociatedName(this.getASN());
            if(sheet == null) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
            }
        }
        return sheet;
    }
    
    /**
     * Gets the sheet name of this range. ie, return the associated name of the sheet of the first reference that has one
     * If the range is invalid, (with respect to the sheet context), then this method returns null
     * @return associated sheet name or null (in the absence of an ASN)
     */
    public String getASN() {
        if(!this.isRangeValid()) {
            return null;
        }
        // The first child with a sheet name wins, searching nested ranges recursively; later
        // references are not checked for agreement.
        for(int i=0; i<this.jjtGetNumChildren(); i++) {
            Node childNode = this.jjtGetChild(i);
            String ASN = null;
            if(childNode instanceof ASTVarNode) {
                ASN = ((ASTVarNode) childNode).getASN();
            } else if(childNode instanceof ASTRangeNode) {
                ASN = ((ASTRangeNode) childNode).getASN();
            }
            if(ASN != null) {
                return ASN;
            }
        }
        return null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ASTRangeNode)) {
            return false;
        }

        // Invalid ranges compare by the ordered list of variable names alone, so two with the same
        // names in the same order are equal.
        if(this.isRangeValid != ((ASTRangeNode)obj).isRangeValid) {
            return false;
        }
        if(!this.isRangeValid) {
            //if range is not valid with respect to its sheet context, we compare the variable names in a list
            ASTRangeNode node = (ASTRangeNode)obj;
            List<String> THIS_VAR_NODE_LIST = getVarNodeNamesList(this);
            List<String> OBJ_VAR_NODE_LIST = getVarNodeNamesList(node);
            return THIS_VAR_NODE_LIST.equals(OBJ_VAR_NODE_LIST);
        }

        return super.equals(obj);
    }

    public int hashCode() {
        // The hash mirrors equals for invalid ranges by hashing the same ordered name list, so
        // equal nodes share a hash.
        if(!this.isRangeValid) {
            //If range is not valid, we simply return the hashCode of the variable names present in it.
            int returnVal = 7;
            List<String> varNodeNamesList = ASTRangeNode.getVarNodeNamesList(this);
            for(String s : varNodeNamesList) {
                returnVal = (13*returnVal) + (s != null ? s.hashCode() : 0);
            }
            return returnVal;
        }
        
        return super.hashCode();
    }

    public String toString() {
        return "RangeNode";
    }
}
