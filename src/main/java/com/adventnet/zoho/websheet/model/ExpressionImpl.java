/*
 * Turns formula text into a Jep node tree and wraps it as an Expression. The public constructor
 * first normalizes user-typed localized text, then calls generateNode. generateNode parses the
 * text, and for non-XML input rewrites ranges made only of row numbers or only of column letters
 * into bounded cell ranges. For all input it then binds every variable node to the base cell and
 * marks ranges whose references are invalid or span different sheets. The filter and
 * dynamic-function flags are computed lazily from the node on first query. equals and hashCode
 * rest on the node, which is what lets ExpressionPool key its cache on nodes.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSPrintVisitor;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class represents the functions and formulas available in spreadsheet
 */
public class ExpressionImpl implements Expression{
    
     public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(ExpressionImpl.class.getName());
     private Node node ;
     
     /**
      * Each normalization step consumes the previous step's output: auto-completion, then
      * function-name conversion using the workbook's function locale, then localized-to-internal
      * conversion. Only after that is the text parsed, as non-XML input.
      */
     public ExpressionImpl(final Workbook wb, String fmla , final int rowIndex , final int colIndex , boolean isRowExpandable, CellReference.ReferenceMode referenceMode){
         //Convert the incomplete localized formula into a complete localized formula.
         fmla = Utility.autoCompleteFormula(fmla);
         
         //Convert the localized formula to English formula
        fmla = Utility.convertExcelStyleFormulaToOO(fmla, wb.getFunctionLocale());
         
         //Convert the fully localized formula into an internationalized formula
         fmla = Utility.convertLocalizedFormula(fmla, wb.getFunctionLocale());
		// Passing isXml false means range rewriting and Deluge function-name replacement both run.
		node = generateNode(wb, fmla, rowIndex, colIndex, isRowExpandable, false, referenceMode);
     }
     
     public ExpressionImpl(Node n) {
         node = n;
     }
     
	/**
	 * XML cell formulas are parsed with isXml true and isRowExpandable false, so they skip range
	 * rewriting and function-name replacement.
	 */
	public static Expression getInstanceFromXMLCellFormula(final Workbook wb, String fmla, int rowIndex, int colIndex, CellReference.ReferenceMode referenceMode) {
		Node parsedNode = generateNode(wb, fmla, rowIndex, colIndex, false, true, referenceMode);
		return new ExpressionImpl(parsedNode);
	}
	
	/**
	 * With no baseRef, the base cell defaults to row 0, column 0. Rows are always expandable here.
	 */
	public static Expression getInstanceFromXMLConditionFormula(final Workbook wb, String fmla, String baseRef, CellReference.ReferenceMode referenceMode) {
		int[] currentCellIdx = new int[] { 0, 0 };
		if (baseRef != null) {
			currentCellIdx = getBaseIndices(baseRef);
		}
		Node parsedNode = generateNode(wb, fmla, currentCellIdx[0], currentCellIdx[1], true, true, referenceMode);
		return new ExpressionImpl(parsedNode);
	}
	
	/**
	 * When the reference contains a dot, only the text from the dot onward, dot included, is
	 * passed to CellUtil. For example, "Sheet1.B3" becomes ".B3" before the row and column are
	 * read.
	 */
	public static int[] getBaseIndices(String baseRef) {
		if (baseRef.contains(".")) {
			baseRef = baseRef.substring(baseRef.indexOf("."));
		}
		return new int[] { CellUtil.getRow(baseRef), CellUtil.getColumn(baseRef) };
	}
     /**
      * A leading '=' is stripped before parsing with the shared reference Jep. A ParseException
      * never escapes: it yields an ASTParseErrorNode that keeps the stripped text, so callers get
      * a node they can still store and print.
      */
     public static Node generateNode(final Workbook wb, String fmla , final int rowIndex , final int colIndex , final boolean isRowExpandable, final boolean isXml, CellReference.ReferenceMode referenceMode){
         Jep jep = Workbook.getRefJep();
         Node node =null;
         try{                           
              if (fmla.startsWith("=")) {
                  //strip the '=' symbol
                  fmla = fmla.substring(1);
              }
              node = jep.parse(fmla);
              if(!isXml){
                  generateNode(wb,node);
                  FormulaUtil.replaceDelugeFunctionNamesWithIds(node, wb);
              }
              // This runs for XML and non-XML input alike. Its invalid flag is not used here;
              // validity survives only through setIsRangeValid on range nodes.
              setBaseCellDetailsForVarNodes(node, wb , rowIndex , colIndex , isRowExpandable, isXml, referenceMode);
          }
          catch(ParseException pe)
         {
        	 ASTParseErrorNode errorNode = new ASTParseErrorNode(fmla);
			 node = errorNode;
			 errorNode.setNonParsableFormulaString(fmla);
         }
         return node;
     }
     
     /**
      * Walks the tree down to each range node and rewrites that range's references in place.
      * Nested ranges are collected by checkForValidRowColReference rather than by this recursion.
      */
     private static void generateNode(Workbook workbook,Node node)
     {
         if(node instanceof ASTRangeNode) 
         {
             List<Node> rowRefs = new ArrayList<>();
             List<Node> colRefs = new ArrayList<>();
             checkForValidRowColReference(node,rowRefs,colRefs);
             ExpressionImpl.generateNode(workbook, rowRefs, colRefs);
        }
         else 
        {
            for( int i=0; i< node.jjtGetNumChildren(); i++)
            {
                ExpressionImpl.generateNode(workbook, node.jjtGetChild(i));
            }
        }
     }
        
     /**
      * Sorts a range's operands into lists. A variable whose name after the first dot is letters
      * with an optional '$' ("AB", "$C") counts as a column reference. Digits with an optional '$'
      * ("12") count as a row reference. A constant's text must contain a dot; the part before the
      * last dot counts as a row when CellUtil.getRow accepts it.
      */
     private static void checkForValidRowColReference(Node child,  List<Node> rowRefs, List<Node> colRefs){
         if(child instanceof ASTVarNode) 
         {
             String cellReference = ((ASTVarNode)child).getName();
             // When the name has no dot, indexOf gives -1, so the whole name is tested.
             String rangeRef = cellReference.substring(cellReference.indexOf(".")+1).toUpperCase();
             boolean isColRef = rangeRef.matches("[$]?[A-Z]+");
             boolean isRowRef = rangeRef.matches("[$]?[0-9]+");
             if(isColRef)
             {
                 colRefs.add(child);
             }
             else if(isRowRef)
             {
                 rowRefs.add(child);
             }
         }
         else if(child instanceof ASTConstant) 
         {
             String name = ((ASTConstant)child).getValue().toString();
             name = name.substring(0,name.lastIndexOf("."));
             if(CellUtil.getRow(name)!=-1)
             {
                 rowRefs.add(child);
             }
         }
         else if (child instanceof ASTRangeNode)
         {
             for(int i=0;i<child.jjtGetNumChildren();i++)
             {
                 checkForValidRowColReference(child.jjtGetChild(i),rowRefs,colRefs);
             }
         }
     }
     
     /**
      * Nothing is rewritten if either list holds exactly one reference. Column references become
      * column plus "$1" for the first and column plus "$65536" for the others, so "A:C" becomes
      * "A$1" and "C$65536". Row references keep any sheet prefix. The first gets "$A" before the
      * row and the others get the column from CellUtil.getColumnReference(255), so "3:5" becomes
      * "$A3" and that column with 5.
      */
     private static void generateNode(Workbook wb,List<Node> rowRefs, List<Node> colRefs){
        int colRefsSize = colRefs.size();
        int rowRefsSize = rowRefs.size();
        
        if(colRefsSize ==1 || rowRefsSize==1)  return;
        
        if(colRefsSize>1){
            for(int i=0; i<colRefsSize;i++)
            {
                ASTVarNode node = (ASTVarNode)colRefs.get(i);
                String colRef = node.getName();
                if(i==0) replaceNode(wb, node, colRef+"$1");
                else replaceNode(wb, node, colRef+"$"+65536);
            }
        }
        if(rowRefsSize>1){
            for(int i=0; i<rowRefsSize;i++)
            {
                Node child = rowRefs.get(i);
                String rownum;
                String sheetPart = null;

                if(child instanceof ASTVarNode)
                {
                    rownum = ((ASTVarNode)child).getName();
                    String[] strs = rownum.split("\\.");
                    if (strs.length > 1) {
                        sheetPart = strs[0];
                        rownum = strs[1];
                    }
                }
                else
                {
                    // For a constant, the row number is the text before the first dot.
                    rownum = ((ASTConstant)child).getValue().toString();
                    rownum = rownum.substring(0, rownum.indexOf("."));
                }
                    
                String sheetReference = sheetPart != null ? (sheetPart + "."):"";

                if (i==0)
                {
                    sheetReference += "$A" ;
                }
                else 
                {
                    sheetReference += "$" + CellUtil.getColumnReference(255) ;
                }
                sheetReference += rownum;
                replaceNode(wb, child, sheetReference);
            }
        }
    }
    /**
     * Builds a variable node with the main Jep's factory, moves the old node's children onto it,
     * and places it in the parent slot that holds the old node, matched by identity. The old node
     * must have a parent. If building throws, the tree is left as it was.
     */
    private static void replaceNode(Workbook wb , Node child, String sheetReference){
        Node anotherNode = null;
        Jep jep = Workbook.getJep();
        try {
                anotherNode = jep.getNodeFactory().buildVariableNode(sheetReference);
                for(int i=0;i<child.jjtGetNumChildren();i++)
                {
                    anotherNode.jjtAddChild(child.jjtGetChild(i),i);
                }   
                for(int i=0;i<child.jjtGetParent().jjtGetNumChildren();i++)
                {
                    if(child.jjtGetParent().jjtGetChild(i) == child)
                        child.jjtGetParent().jjtAddChild(anotherNode,i);
                }   
                anotherNode.jjtSetParent(child.jjtGetParent());
            } catch (ParseException ex) {
            }
    }
    
    /**
     * Reads the metadata set once from the node and stores the two flags. The initialized flag is
     * set only after both flags are filled.
     */
    private void initialiseMetaData()
    {
        Set<FormulaUtil.FormulaMetaData> metaData = FormulaUtil.manipulateFormulaMetaData(getNode());
        hasDynamicFunction = metaData.contains(FormulaUtil.FormulaMetaData.DYNAMIC_FORMULA);
        hasFilterFunction = metaData.contains(FormulaUtil.FormulaMetaData.FILTER_FORMULA);
        metaData.contains(FormulaUtil.FormulaMetaData.RELATIVE_FORMULA);
        metaData.contains(FormulaUtil.FormulaMetaData.STOCK_FORMULA);
        metaData.contains(FormulaUtil.FormulaMetaData.DYNAMIC_DEPENDENT_FORMULA);
        isMetaDataInitialized = true;        
    }
    /**
     * Guards the lazy computation shared by hasDynamicFunction and hasFilterFunction.
     */
    private boolean isMetaDataInitialized = false;
    private boolean hasFilterFunction;
    private boolean hasDynamicFunction;
    /**
     * Set to true by ExpressionPool on every expression it hands out.
     */
    private boolean isThroughPool=false;
    
    @Override
    public boolean hasDynamicFunction()
    {
        if(!isMetaDataInitialized)
        {
            initialiseMetaData();
        }
        return hasDynamicFunction;
    }

    @Override
    public boolean hasFilterFunction()
    {
        if(!isMetaDataInitialized)
        {
            initialiseMetaData();
        }
        return hasFilterFunction;
    }

    @Override
    public boolean isThroughPool() {
        return this.isThroughPool;
    }

    @Override
    public void setIsThroughPool(boolean isThroughPool) {
        this.isThroughPool = isThroughPool;
    }
    
    // For basecell details; returns true if the node is an invalid reference
    private static boolean setBaseCellDetailsForVarNodes(Node child, Workbook wb , int rowIndex , int colIndex , boolean isRowExpandable , boolean isXml, CellReference.ReferenceMode referenceMode)
    {
        // Starts true, so a constant returns true, and any constant child makes its parent's
        // result invalid too.
        boolean invalidRange = true;
        if( child instanceof ASTVarNode)
        {
            boolean validVariable = false;
            try
            {
                ASTVarNode vNode = (ASTVarNode)child;
                // R1C1 binding ignores rowIndex and colIndex. Any mode other than A1 or R1C1
                // leaves validVariable false.
                switch (referenceMode)
                {
                    case R1C1:
                        vNode.setBaseCellDetailsForR1C1(wb, isRowExpandable);
                        break;
                    case A1:
                        vNode.setBaseCellDetails(wb , rowIndex , colIndex , isRowExpandable, isXml); 
                        break;
                }

                //We must have isVariableValid getting checked after setBaseCellDetails, isVariableValid will be set in setBaseCellDetails.
                validVariable = vNode.isVariableValid();
            }
            catch(EvaluationException ex)
            {
                 
            }
            // An EvaluationException during binding also leaves the variable counted invalid.
            invalidRange =  !validVariable;
        }
        else if ( child instanceof ASTConstant) 
        {
            
        }
        else
        {
            // Function, operator and range nodes start out valid and combine their children's
            // results.
            invalidRange = false;
            Sheet firstInvolvedSheet = null;
            Sheet involvedSheet;
            // The workbook's first sheet is the sheet against which sheet-qualified references are
            // resolved.
            Sheet activeSheet = wb.getSheet(0);
            for (int i = 0; i < child.jjtGetNumChildren(); i++) 
            {
                Node c = child.jjtGetChild(i);
                // The result accumulates over the children, so any invalid child marks the node
                // invalid.
                invalidRange = setBaseCellDetailsForVarNodes(c, wb , rowIndex , colIndex , isRowExpandable, isXml, referenceMode) || invalidRange;
                // Once the accumulated flag is true, the sheet comparison is skipped for all later
                // children.
                if(!invalidRange)
                {
                    if(c instanceof ASTVarNode)
                    {
                        ASTVarNode vnodeChild = (ASTVarNode) c;
                        // Sheet-relative references take no part in the same-sheet check.
                        if(!vnodeChild.isSheetRelative())
                        {
                            try {
                                involvedSheet = vnodeChild.getVarSheet(activeSheet);
                            } catch (EvaluationException e) {
                                invalidRange = true;
                                involvedSheet = null;
                            }
                        }
                        else
                        {
                            involvedSheet = null;
                        }
                    }
                    else if (c instanceof ASTRangeNode)
                    {
                        ASTRangeNode rangeChild = (ASTRangeNode)c;
                        if(!rangeChild.isSheetRelative())
                        {
                            try {
                                involvedSheet = rangeChild.getVarSheet(activeSheet);
                            } 
                            catch (EvaluationException e)
                            {
                                invalidRange = true;
                                involvedSheet = null;
                            }
                        }
                        else
                        {
                            involvedSheet = null;
                        }
                    }
                    else
                    {
                        involvedSheet = null;
                    }
                    // All sheet-qualified operands must resolve to the same Sheet instance. For
                    // example, a range from Sheet1.A1 to Sheet2.B2 is marked invalid.
                    if(involvedSheet != null)
                    {
                        if(firstInvolvedSheet == null)
                        {
                            firstInvolvedSheet = involvedSheet;
                        }
                        else if(firstInvolvedSheet != involvedSheet)
                        {
                            invalidRange = true;
                        }
                    }
                }
                // This branch only ever records false on the range, and it runs each time the flag
                // is true. Once set invalid, a range is not set valid again here.
                if(invalidRange && child instanceof ASTRangeNode)
                {
                    ASTRangeNode range = (ASTRangeNode)child;
                    range.setIsRangeValid(invalidRange==false);
                }
            }
        }
        return invalidRange;
    }

     @Override
    public String toString()
     {
        // The printed text is the node rendered by ZSPrintVisitor with false, after a fixed
        // prefix.
        ZSPrintVisitor pv = new ZSPrintVisitor(false);
        String str = "EXPRESSION --> " + pv.toString(this.node);
        return str;
     }
    /**
     * The copy is shallow: it shares the same node and copies the current flags, including
     * isThroughPool.
     */
    @Override
     public Expression clone()
     {
         Expression exp =null;
        try
        {
            exp = (Expression)super.clone() ;
        }
        catch (CloneNotSupportedException e)
        {
            LOGGER.severe("Column can't clone") ;
        }
        return exp;
     }

    @Override
    public final Node getNode() {
        return node;
    }

    /**
     * Equality is Node equality, so two expressions with equal nodes compare equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ExpressionImpl)) 
        {
            return false;
        }
        ExpressionImpl e = (ExpressionImpl)obj;
        return (node == null) ?  e.node == null : node.equals(e.node);
    }
    @Override
    public int hashCode()
    {
        // Unlike equals, this requires a non-null node. The result is 91 plus the node's hash.
        int result = 7;
        result = 13 * result + node.hashCode();
        return result;
    }
}
