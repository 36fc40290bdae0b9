/*
 * Converts a parsed formula tree into nested Gson objects. toJson hands the root node to
 * visitNode, which picks a visit overload by the node's runtime class. Operators, functions and
 * arrays recurse through visitChildren, so each "ch" array keeps the node's child order. Every
 * object carries a "t" NodeType code and a "v" object. The locale is used for function names and
 * for number and boolean text. The workbook is used only to tell named expressions apart from cell
 * references, and neither field changes after construction.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.logging.Logger;

public class ZSJSONizerVisitor {

	/**
	 * Compared with EngineConstants.DEFAULT_LOCALE to decide whether function names are localized,
	 * and passed to Value.getValueString when numbers and booleans are turned into text.
	 */
	private final Locale locale;
	private final Workbook workbook;

	public ZSJSONizerVisitor(Locale locale, Workbook workbook) 
	{
		this.locale = locale;
		this.workbook = workbook;
	}

	/**
	 * Expects a non-null expression. The call fails with IllegalArgumentException if any node in
	 * the tree is of a class that visitNode does not handle.
	 */
	public JsonObject toJson(Expression exp)
	{
		return visitNode(exp.getNode());
	}
	
	/**
	 * A Value wrapper is unwrapped first, so the type checks below see the raw constant. For
	 * example, the text He said "hi" is written as "He said \"hi\"", with outer quotes added.
	 */
	public JsonObject visit(ASTConstant node)
	{
		String constantValue;
		Object constant = node.getValue();
		if(constant instanceof Value)
			constant = ((Value)constant).getValue();
		
		if(constant instanceof String)
		{
			// Double quotes inside the string are escaped, and the quoted result on the next line
			// is built from the escaped text. When the text contains the #REF! error string it is
			// left unquoted and keeps the escaped form.
			constantValue = String.valueOf(constant).replace("\"", "\\\""); //escaping double quotes
			if(!constantValue.contains(CellUtil.getErrorString(Cell.Error.REF)))
				constantValue =  "" + '"' + constantValue + "\"";
		} 
		else
		{
			// Numbers and booleans go through formatValue. Any other object, including null,
			// becomes String.valueOf text, so null is written as "null".
			constantValue = formatValue(constant);
		}
		
		JsonObject valueJsonObject = new JsonObject();
        valueJsonObject.addProperty(Key.VALUE.key(), constantValue);
        
        // The result has the shape {"t":"CON","v":{"v":text}}, so readers find the text under the
        // inner "v".
        JsonObject constantJsonObject = new JsonObject();
        constantJsonObject.addProperty(Key.TYPE.key(), NodeType.CONSTANT.key());
        constantJsonObject.add(Key.VALUE.key(), valueJsonObject);
        
        return constantJsonObject;
	}

	/**
	 * An empty node is written as an ERR node whose "n" is the empty string. This is the same
	 * shape used for invalid references and variables.
	 */
	public JsonObject visit(ASTEmptyNode node)
	{
		return getErrorNodeJson("");
	}

	/**
	 * Unlike getErrorNodeJson, this puts the unparsable text under "v" rather than "n". A reader
	 * of ERR nodes therefore has to check both keys.
	 */
	public JsonObject visit(ASTParseErrorNode node)
	{		
		JsonObject valueJsonObject = new JsonObject();
        valueJsonObject.addProperty(Key.VALUE.key(), node.getNonParsableFormulaString());
        
        JsonObject errorJsonObject = new JsonObject();
        errorJsonObject.addProperty(Key.TYPE.key(), NodeType.ERROR.key());
        errorJsonObject.add(Key.VALUE.key(), valueJsonObject);
        return errorJsonObject;
	}

	public JsonObject visit(ASTArrayNode node)
	{
		JsonObject valueJsonObject = new JsonObject();
		// Only the dimensions are stored here. The elements follow in "ch" as one flat list in
		// child order, and a reader needs the dimensions to rebuild the grid.
		valueJsonObject.addProperty(Key.ROW_DIMENSION.key(), node.getRowDimension());
		valueJsonObject.addProperty(Key.COL_DIMENSION.key(), node.getColDimension());

		JsonArray childrenJsonArray = visitChildren(node);
		
		JsonObject arrayJsonObject = new JsonObject();
		arrayJsonObject.addProperty(Key.TYPE.key(), NodeType.ARRAY.key());
		arrayJsonObject.add(Key.VALUE.key(), valueJsonObject);
		arrayJsonObject.add(Key.CHILDREN.key(), childrenJsonArray);
		return arrayJsonObject;
	}

	public JsonObject visit(ASTFunNode node)
	{
		// The name is uppercased before lookup, so in the default locale the output is just the
		// uppercased name, such as sum becoming SUM.
		String functionName = node.getName().toUpperCase();
		if(!EngineConstants.DEFAULT_LOCALE.equals(locale))
			functionName = LocaleUtil.getLocalizedFunctionName(functionName, locale);
		
		JsonObject valueJsonObject = new JsonObject();
        valueJsonObject.addProperty(Key.NAME.key(), functionName);
        
        JsonArray childrenJsonArray = visitChildren(node);
        
        JsonObject functionJsonObject = new JsonObject();
        functionJsonObject.addProperty(Key.TYPE.key(), NodeType.FUNCTION.key());
        functionJsonObject.add(Key.VALUE.key(), valueJsonObject);
        functionJsonObject.add(Key.CHILDREN.key(), childrenJsonArray);
        
        return functionJsonObject;
	}

	public JsonObject visit(ASTOpNode node)
	{
		// Unary and binary operators share this shape. Only the number of entries in "ch" tells
		// them apart.
		String operatorSymbol = node.getOperator().getSymbol();
		
		JsonObject valueJsonObject = new JsonObject();
        valueJsonObject.addProperty(Key.SYMBOL.key(), operatorSymbol);
        
        JsonArray childrenJsonArray = visitChildren(node);
        
		JsonObject operatorJsonObject = new JsonObject();
        operatorJsonObject.addProperty(Key.TYPE.key(), NodeType.OPERATOR.key());
        operatorJsonObject.add(Key.VALUE.key(), valueJsonObject);
        operatorJsonObject.add(Key.CHILDREN.key(), childrenJsonArray);
        
		return operatorJsonObject;
	}

	public JsonObject visit(ASTRangeNode node)
	{
		// An invalid range is written as an ERR node with CellUtil's text and no children, so its
		// parts are never visited.
		if(!node.isRangeValid())
		{
			String invalidRangeString = CellUtil.getInvalidRangeString(node);
			return getErrorNodeJson(invalidRangeString);
		}
		return visitRefNode(node);
	}

	public JsonObject visit(ASTVarNode node)
	{
		// The order of checks matters. Validity is tested first, then a workbook named-expression
		// lookup, and only a name that fails both lookups is treated as a cell reference.
		if(!node.isVariableValid()) 
		{
			return getErrorNodeJson(node.getName());
		} 
		else if(node.getNamedExpression(workbook) != null)
		{
			return visitNamedExpressionNode(node);
		} 
		else 
		{
			return visitRefNode(node);
		}
	}
	
	/**
	 * Only the name is written, as an NME node. The named expression's own formula is not
	 * expanded.
	 */
	private JsonObject visitNamedExpressionNode(final ASTVarNode node)
	{
		JsonObject valueJsonObject = new JsonObject();
        valueJsonObject.addProperty(Key.NAME.key(), node.getName());
        
		JsonObject namedExpressionJsonObject = new JsonObject();
		namedExpressionJsonObject.addProperty(Key.TYPE.key(), NodeType.NAMED_EXPRESSION.key());
		namedExpressionJsonObject.add(Key.VALUE.key(), valueJsonObject);
		
		return namedExpressionJsonObject;
	}
	
	private JsonObject visitRefNode(final ASTVarNode node)
	{
		JsonObject valueJsonObject = new JsonObject();
        // Gson stores a null string as JSON null, so sheet-relative references carry "asn":null
        // instead of leaving the key out.
        String asn = (node.isSheetRelative()) ? null : node.getASN();
		valueJsonObject.addProperty(Key.ASN.key(), asn);
        
        JsonArray refNodeChildrenJsonArray = getRefNodeChildrenJsonArray(node);
        
		JsonObject refJsonObject = new JsonObject();
        // A single-cell reference still produces an RNG node, holding one REF child. Single cells
        // and ranges therefore share one shape.
        refJsonObject.addProperty(Key.TYPE.key(), NodeType.RANGE.key());
		refJsonObject.add(Key.VALUE.key(), valueJsonObject);
		refJsonObject.add(Key.CHILDREN.key(), refNodeChildrenJsonArray);
		
		return refJsonObject;
	}
	
	private JsonObject visitRefNode(final ASTRangeNode node)
	{
		JsonObject valueJsonObject = new JsonObject();
        // Same logic as the ASTVarNode overload, but the REF children come from every cell leaf of
        // the range.
        String asn = (node.isSheetRelative()) ? null : node.getASN();
		valueJsonObject.addProperty(Key.ASN.key(), asn);
        
        JsonArray refNodeChildrenJsonArray = getRefNodeChildrenJsonArray(node);
        
        JsonObject refJsonObject = new JsonObject();
        refJsonObject.addProperty(Key.TYPE.key(), NodeType.RANGE.key());
		refJsonObject.add(Key.VALUE.key(), valueJsonObject);
		refJsonObject.add(Key.CHILDREN.key(), refNodeChildrenJsonArray);
		
		return refJsonObject;
	}
	
	/**
	 * Row and column values are written as the node reports them. Each axis gets its own mode, "R"
	 * when relative and "A" when absolute, so a reference like A$1 carries different modes for row
	 * and column.
	 */
	private JsonObject visitCellRefNode(final ASTVarNode node)
	{
		JsonObject rowJsonObject = new JsonObject();
        rowJsonObject.addProperty(Key.VALUE.key(), node.getRowValue());
        ReferenceMode rowReferenceMode = node.isRowRelative() ? ReferenceMode.RELATIVE : ReferenceMode.ABSOLUTE;
        rowJsonObject.addProperty(Key.REFERENCE_MODE.key(), rowReferenceMode.key());
        
		JsonObject colJsonObject = new JsonObject();
		colJsonObject.addProperty(Key.VALUE.key(), node.getColValue());
		ReferenceMode colReferenceMode = node.isColRelative() ? ReferenceMode.RELATIVE : ReferenceMode.ABSOLUTE;
		colJsonObject.addProperty(Key.REFERENCE_MODE.key(), colReferenceMode.key());

		JsonObject valueJsonObject = new JsonObject();
        valueJsonObject.add(Key.ROW.key(), rowJsonObject);
        valueJsonObject.add(Key.COL.key(), colJsonObject);
		
		JsonObject refNodeJsonObject = new JsonObject();
		refNodeJsonObject.addProperty(Key.TYPE.key(), NodeType.REF.key());
        refNodeJsonObject.add(Key.VALUE.key(), valueJsonObject);
        
		return refNodeJsonObject;
	}

	private JsonArray getRefNodeChildrenJsonArray(ASTRangeNode node)
	{
		JsonArray refNodeChildrenJsonArray = new JsonArray();
        // A range whose children are two cell nodes yields two REF children in that order. Nested
        // range nodes are flattened by getLeafVarChildren.
        Collection<ASTVarNode> leaves = getLeafVarChildren(node);
        for(ASTVarNode leaf : leaves)
        {
        	JsonObject child = visitCellRefNode(leaf);
        	refNodeChildrenJsonArray.add(child);
        }
        return refNodeChildrenJsonArray;
	}
	
	private JsonArray getRefNodeChildrenJsonArray(ASTVarNode node)
	{
		JsonArray refNodeChildrenJsonArray = new JsonArray();
        JsonObject child = visitCellRefNode(node);
        refNodeChildrenJsonArray.add(child);
        return refNodeChildrenJsonArray;
	}

	/**
	 * Shared by empty nodes, invalid ranges and invalid variables. The text goes under the NAME
	 * key "n".
	 */
	private static JsonObject getErrorNodeJson(String errorNodeString)
	{
		JsonObject valueJsonObject = new JsonObject();
		valueJsonObject.addProperty(Key.NAME.key(), errorNodeString);
		
		JsonObject errorNodeJsonObject = new JsonObject();
		errorNodeJsonObject.addProperty(Key.TYPE.key(), NodeType.ERROR.key());
		errorNodeJsonObject.add(Key.VALUE.key(), valueJsonObject);
		
		return errorNodeJsonObject;
	}

	/**
	 * Recursion depth equals the depth of the tree, because each child is fully serialized before
	 * the next one.
	 */
	private JsonArray visitChildren(final Node node)
	{
		final int numberOfChildren = node.jjtGetNumChildren();
		JsonArray childrenJsonArray = new JsonArray();
		for(int i = 0; i < numberOfChildren; i++)
		{
			childrenJsonArray.add(visitNode(node.jjtGetChild(i)));
		}

		return childrenJsonArray;
	}
	
	private JsonObject visitNode(final Node node)
	{
		JsonObject result;
		
		// The first file passes an ASTOpNode where an ASTFunNode is expected, so ASTOpNode is a
		// subclass. The ASTOpNode test must stay before the ASTFunNode test, or operators would be
		// written as FUN nodes.
		if(node instanceof ASTConstant) 
		{
			result = visit((ASTConstant) node);
		}
		else if(node instanceof ASTVarNode)
		{
			result = visit((ASTVarNode) node);
		}
		else if(node instanceof ASTOpNode)
		{
			result = visit((ASTOpNode) node);
		}
		else if(node instanceof ASTFunNode)
		{
			result = visit((ASTFunNode) node);
		}
		else if(node instanceof ASTRangeNode)
		{
			result = visit((ASTRangeNode) node);
		}
		else if(node instanceof ASTEmptyNode)
		{
			result = visit((ASTEmptyNode) node);
		}
		else if(node instanceof ASTArrayNode)
		{
			result = visit((ASTArrayNode) node);
		}
		else if(node instanceof ASTParseErrorNode)
		{
			result = visit((ASTParseErrorNode) node);
		}
		else
		{
			throw new IllegalArgumentException("Illegal node type encountered " + node.getClass().getName());
		}

		return result;
	}
	
	/**
	 * Short property names used in the output JSON. Changing a code changes the format that
	 * readers of this JSON must parse.
	 */
	public enum Key
	{
		TYPE("t")
		,VALUE("v")
		,CHILDREN("ch")
		,NAME("n")
		,SYMBOL("sym")
		,ROW_DIMENSION("rDim")
		,COL_DIMENSION("cDim")
		,ASN("asn")
		,ROW("r")
		,COL("c")
		,REFERENCE_MODE("rMod")
		;

		private final String key;

		private Key(String key)
		{
			this.key = key;
		}

		public String key()
		{
			return key;
		}
	}
	
	/**
	 * Codes for the "rMod" property of row and column objects.
	 */
	enum ReferenceMode
	{
		ABSOLUTE("A")
		,RELATIVE("R")
		;

		private final String key;

		private ReferenceMode(String key)
		{
			this.key = key;
		}

		public String key()
		{
			return key;
		}
	}
	
	/**
	 * Codes written under "t" to say which visit produced an object.
	 */
	public enum NodeType {
		ERROR("ERR")
		,CONSTANT("CON")
		,ARRAY("ARR")
		,FUNCTION("FUN")
		,OPERATOR("OPR")
		,NAMED_EXPRESSION("NME")
		,RANGE("RNG")
		,REF("REF")
		;

		private final String key;

		private NodeType(String key)
		{
			this.key = key;
		}

		public String key()
		{
			return key;
		}
	}
	
	/**
	 * Walks the tree depth-first and keeps ASTVarNode leaves in encounter order. Children of any
	 * other node class are skipped, so they never reach the output.
	 */
	private static Collection<ASTVarNode> getLeafVarChildren(final ASTRangeNode refNode)
	{
		Collection<ASTVarNode> leafVarChildren = new LinkedList<>();
		int numberOfChildren = refNode.jjtGetNumChildren();
		for (int i = 0; i < numberOfChildren; i++)
		{
			Node child = refNode.jjtGetChild(i);

			if (child instanceof ASTVarNode)
				leafVarChildren.add((ASTVarNode) child);
			else if (child instanceof ASTRangeNode)
				leafVarChildren.addAll(getLeafVarChildren((ASTRangeNode) child));
		}
		return leafVarChildren;
	}

	private static final Logger LOGGER = Logger.getLogger(ZSJSONizerVisitor.class.getName());

	/**
	 * A Number is wrapped as a FLOAT Value and a Boolean as a BOOLEAN Value, so the locale's
	 * number and boolean text is used. Anything else falls back to String.valueOf.
	 */
	public String formatValue(Object value) {
		Value formattedValue;
		if(value instanceof Number) {
			formattedValue = Value.getInstance(Cell.Type.FLOAT, value);
			return formattedValue.getValueString(locale);
		} 
		else if ( value instanceof Boolean) {
			formattedValue = Value.getInstance(Cell.Type.BOOLEAN, value);
			return formattedValue.getValueString(locale);
		}
		return String.valueOf(value);
	}
}
