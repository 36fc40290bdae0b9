package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FNNotSupported;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.style.Pattern;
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

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This Class is used for extracting the Pattern for the result of the Evaluation. This class implements the
 * Evaluator and ParserVistor.</br>
 * <p>
 * The evaluated Pattern is returned by <b>evaluate(Node node, Cell target)</b>.</br>
 * <p>
 * For the Node types like {@link ASTFunNode}, {@link ASTVarNode}, {@link ASTRangeNode},  the method <b>evaluate()</b> returns
 * pattern of the cell or extracts pattern of<b>ref</b> if it is a <i>CellReference</i>(SingleCell 2D-Cell). If ref is a <i>Range</i>
 * it returns the pattern of first cell of the range if not returns null.
 * </p>
 * For example A function like<i>ABS()</i> extracts the pattern of <b>input value</b> only, Tries to extract the Pattern
 * from the ref(Cell Reference) if there is no pattern for the cell or cell value <b>null</b> then it returns null.
 * </p>
 * <p>
 * For Expression that contains an <i>Arithmetic Operation</i> it extracts the Pattern's of the each operand and chooses a Pattern based on some Pattern Types. And  for Extraction Of pattern of each operand it uses
 * <i>jjtAccept</i> method of the node.
 * </p>
 * <p>
 * When a Node is in VisitPhase it <b>returns</b> either a <code>null</code> value or indetermined value.
 * the outer of these visit Method just returns <code>o</code><br>
 * When an Inner Visit method finds some pattern it is stored into <code>pattern</code> and returned
 * at the end of the visit fro outer Visit method and all the subsequent parent visit methods even if some of them didn't returned
 * from these or there is some Pattern available for that Node's attribute. i.e the returned Pattern has the highest priority.
 * </p>
 * <b>Note:</b>For <b>Extraction</b> of Pattern of a Range it just uses the Pattern of First Cell in the Range
 * @see Evaluator
 */
public class ZSFormatExtractor implements Evaluator, ParserVisitor {

	public static final Logger LOGGER = Logger.getLogger(ZSFormatExtractor.class.getName());

	/**
	 * Carries the pattern found so far between visits; evaluate() always clears it before
	 * returning, so one instance can be reused for later formulas.
	 */
	private Pattern pattern = null;

	@Override
	public void init(Jep jep) 
	{
	}

	@Override
	public Object eval(Node node, Object context) throws EvaluationException 
	{
		// Only evaluate(Node, Cell) is meant to be used; this entry point always throws a #NAME?
		// style error instead of computing a value.
		LOGGER.log(Level.INFO, "WRONG API CALL : EVAL is dummy here.");
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
	}
	
	/**
	 * Evaluates the Pattern for the Target cell when the Expression that was given by using the method <b>parse()</b>
	 * and this method needs the <b>target</b> cell of the Expression as context.<br>
	 * This Method Evaluates the Pattern from the formula Expression<br>
	 *
	 * @param node The node to evaluate
	 * @param target The context to use in evaluation, the target cell of the Expression.
	 * @return It returns the Pattern or Null if there is no Pattern for this Expression.
	 */
	public Pattern evaluate(Node node, Cell target) 
	{
		// A JepException from the walk is ignored and whatever pattern was found before it is
		// still returned; any other throwable clears the state first, so the next call starts
		// empty.
		try {
			node.jjtAccept(this, target);
		}
		catch(JepException je){}
		catch(Throwable t) {
			this.pattern = null;
			throw t;
		}
		// Read and reset before returning, so a later call never inherits this expression's
		// pattern.
		Pattern ptrn = this.pattern; 
		this.pattern = null;
		return ptrn;
	}

	@Override
	public Object visit(ASTFunNode node, Object data) {
		visitFun(node, data);
		return null;
	}

	private void visit(NamedExpression namedExpr, Object o) {
		try {
			// The mark stays set while the named expression's own tree is walked, so a name that
			// refers back to itself is skipped instead of recursing forever; finally clears it
			// even on failure.
			namedExpr.isMarked = true;
			namedExpr.getNode().jjtAccept(this, (Cell) o);
		} catch (JepException ex) {
		}
		finally{
			namedExpr.isMarked = false;
		}
	}

	@Override
	public Object visit(ASTVarNode node, Object o) {
		// The first pattern found wins: once one is set, later references are not looked at.
		if(pattern != null)
		{
			return o;
		}
		Variable variable = node.getVar();
		if(variable.isConstant() ){
			return o;
		}
		Cell targetCell = (Cell) o;
		Sheet sheet = targetCell.getRow().getSheet();
		// Named expressions are checked before cell references, so a name shadows any reference
		// text it might resemble.
		NamedExpression namedExpr = sheet.getWorkbook().getNamedExpression(variable.getName());
		if(namedExpr != null) {
			// the mark guards against recursive named expressions
			if(!namedExpr.isMarked) {
				visit(namedExpr, o);
			}
			return o;
		}
		try {
			// Relative references are resolved against the target cell's row and column; a
			// reference that cannot be resolved leaves the pattern unset.
			CellReference varRef = node.getVarCellRef(sheet, targetCell.getRowIndex(), targetCell.getColumnIndex());
			setPattern(varRef);
		} catch (EvaluationException exception) {
		}
		return o;
	}

	private boolean isDateType(Cell.Type type){
		return type == Cell.Type.DATE || type == Cell.Type.TIME || type == Cell.Type.DATETIME;
	}

	/**
	 * Assigns a Priority value to the specified type
	 * <p>
	 * A Value weightage of <b>3</b>:will be assigned to all the types that are not Defined here.<br>
	 * For Example : All <i>DATE</i>,<i>TIME</i>-pattern and so on<br>
	 *
	 * @param ptrn The Pattern to check with
	 * @return The weight value of the type
	 */
	private int getWeightage(Pattern ptrn) {
		// Lower weight means higher priority: PERCENTAGE (0) beats FLOAT/UNDEFINED (1), which beat
		// FRACTION/SCIENTIFIC (2), which beat everything else (3).
		Cell.Type type = ptrn.getType();
		switch (type) {
			case PERCENTAGE : return 0;
			case FLOAT : 
			case UNDEFINED: return 1;
			case FRACTION : 
			case SCIENTIFIC: return 2;
			default: return 3;
		}
	}
	
	/**
	 * Checks the Priority of the <i>currentPtrn</i> and <i>previousPtrn</i> and sets the higher one to <b>pattern</b> <br>
	 * <b>But</b> In case of DateType(DATE,DATETIME,TIME)<br>
	 * <i>For currentPtrn is DATE and the previousPtrn is also DATE For Arithemetic Operation The Pattern Immediately set to FLOAT type.</i><br>
	 * for other date type pairs it is set to a duration TIME pattern<br>
	 * @see #getWeightage(Pattern)
	 * @param currentPtrn The current Pattern
	 * @param previousPtrn The Pattern that it has from earlier
	 * @param targetCell The target cell whose function locale is used for default patterns
	 */
	private void choosePattern(Pattern currentPtrn, Pattern previousPtrn, Cell targetCell) {

		int currentWeight = getWeightage(currentPtrn);
		int previousWeight = getWeightage(previousPtrn);

		int[] weightages = {currentWeight, previousWeight};
		// Equal weights with two date-like operands produce a derived result: DATE with DATE gives
		// a FLOAT pattern, and any other date/time pair gives a TIME duration pattern.
		if(weightages[0] == weightages[1]){
			if(isDateType(currentPtrn.getType()) && isDateType(previousPtrn.getType())){
				if(currentPtrn.getType() == Cell.Type.DATE && previousPtrn.getType() == Cell.Type.DATE) {
					pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, targetCell.getFunctionLocale() , null);
				}
				else {
					pattern = Pattern.getDefaultPattern(Cell.Type.TIME, targetCell.getFunctionLocale(), null, false, false, true, ZSDate.TimeType.DURATION);
				}
			}
			else {
				pattern = currentPtrn;
			}
		}
		else {
			// The lower weight wins; for example PERCENTAGE (0) and FLOAT (1) give PERCENTAGE,
			// whichever side it is on.
			pattern = weightages[0] <= weightages[1] ? previousPtrn : currentPtrn;
		}
	}

	@Override
	public Object visit(ASTOpNode node, Object o) {
		if(node.getOperator().isBinary()){
			// Both operands are visited separately and the shared field is cleared after each, so
			// the first operand's pattern does not block lookup of the second.
			List<Pattern> ptrns = new ArrayList<Pattern>();
			Node child;
			for(int i = 0 ; i < 2 ; i++) {
				child = node.jjtGetChild(i);
				try {
					child.jjtAccept(this, o);
				}
				catch(JepException je){}
				Pattern ptrn = this.pattern;
				// A missing pattern is replaced by EMPTY_PATTERN so that choosePattern can always
				// call getType() on both sides.
				ptrns.add( (ptrn == null) ? Pattern.EMPTY_PATTERN : ptrn );
				this.pattern = null;
			}
			choosePattern(ptrns.get(0), ptrns.get(1), (Cell) o);
		}
		else {
			// Unary operators are handled like functions, so their argument is visited only if the
			// operator is non-exclusive.
			visitFun(node, o);
		}
		return null;
	}

	@Override
	public Object visit(ASTRangeNode node, Object o) {
		if(pattern != null)
		{
			return o;
		}
		Cell targetCell = (Cell) o;
		try {
			// For a range only the top-left cell's pattern is used.
			Range range = CellUtil.getRange(node, targetCell.getRow().getSheet(), targetCell.getRowIndex(), targetCell.getColumnIndex());
			setPattern(range);
		} catch (EvaluationException exception) {
		}
		return o;
	}

	/**
	 * This Method offers the functionality as the <i>visitFun</i> from {@link BaseEvaluator}
	 * it traverse through all the children(the arguments of the function) of the <b>node</b> and accepts them.
	 * Only non-exclusive arguments are visited.
	 * @param node The<i>ASTFunNode</i> of a function or Non-Operator.
	 * @param otherStuff   An arbitrary Object.
	 */
	protected void visitFun(ASTFunNode node, Object otherStuff) 
	{
		PostfixMathCommandI fun = node.getPFMC();
		if(fun instanceof FNNotSupported){
			return;
		}
		// Functions that are neither non-exclusive nor partially exclusive add no pattern, so
		// their arguments are never visited.
		if(!(fun instanceof NonExclusiveFunctionI) && !(fun instanceof PartiallyExclusiveFunctionI)) {
			return;
		}
		int n=node.jjtGetNumChildren();
		for (int i=0; i<n; ++i)
			if(!(fun instanceof PartiallyExclusiveFunctionI) || ((PartiallyExclusiveFunctionI)fun).isNonExclusiveArgument(i, n)) {
				Node child=node.jjtGetChild(i);
				try {
					child.jjtAccept(this, otherStuff);
				} 
				catch (JepException je) {}
			}
	}
	
	/**
	 * Extracts The Pattern and set to <b>pattern</b><br>
	 * A specialized Method for <i>CellReference</i>.
	 * (when it has a <b>Literal Ex : A1</b>)
	 */
	private void setPattern(CellReference ref)
	{
		Cell cell = ref.getCell();
		setPattern(cell);
	}
	
	/**
	 * Extracts The Pattern and set to <b>pattern</b><br>
	 * A specialized Method for <i>Range</i>. Uses the First Cell of the Range<br>
	 * (when it has a <b>Literal Ex : A1:B2</b>)
	 */
	private void setPattern(Range range)
	{
		Cell cell = range.getTopLeft().getCell();
		setPattern(cell);
	}
	
	/**
	 * Extracts the Pattern from the <b>cell</b> and if the Pattern type is not <i>UNDEFINED{@link Cell.Type#UNDEFINED}</i>(garbage) It Stores the Pattern to the <b>pattern</b>
	 * @param cell - The Cell whose Pattern to get
	 */
	private void setPattern(Cell cell)
	{
		if(cell != null)
		{
			// UNDEFINED patterns are dropped so that they do not stop the search for a more
			// specific pattern later.
			Pattern ptrn = ((CellImpl) cell).getPattern(2);
			if(ptrn != null && ptrn.getType() != Cell.Type.UNDEFINED)
			{
				this.pattern = ptrn;
			}
		}
	}

	@Override
	public Object visit(ASTConstant node, Object data) {
		// Constants carry no pattern.
		return null;
	}

	@Override
	public Object visit(ASTArrayNode node, Object data) {
		return data;
	}

	@Override
	public Object visit(ASTEmptyNode node, Object data) {
		return data;
	}

	@Override
	public Object visit(ASTParseErrorNode node, Object data) {
		return data;
	}
 }
