/* Stand-in for the outside Jep core (not served by any registry): the facade that holds the
   components (tables, factories, parser, evaluator, printer) and parses formula text. */
package com.brarovel.jep;

import com.brarovel.jep.parser.FormulaParser;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.StandardOperatorTable;
import com.brarovel.jep.standard.StandardVariableTable;

import java.io.StringReader;

public class Jep extends ComponentSet implements java.io.Serializable {

    public Jep() {
        numFac = new FormulaParser.DoubleNumberFactory();
        varFac = new VariableFactory();
        varTab = new StandardVariableTable(varFac);
        funTab = new FunctionTable();
        opTab = new StandardOperatorTable();
        nodeFac = new NodeFactory();
        parser = new FormulaParser();
        pv = new PrintVisitor();
        for (JepComponent c : getComponents()) {
            if (c != null) {
                c.init(this);
            }
        }
    }

    /** Puts the component in the slot of its kind and initialises it against this Jep. */
    public void setComponent(JepComponent component) {
        if (component instanceof NumberFactory) numFac = (NumberFactory) component;
        if (component instanceof VariableFactory) varFac = (VariableFactory) component;
        if (component instanceof NodeFactory) nodeFac = (NodeFactory) component;
        if (component instanceof VariableTable) varTab = (VariableTable) component;
        if (component instanceof FunctionTable) funTab = (FunctionTable) component;
        if (component instanceof OperatorTable) opTab = (OperatorTable) component;
        if (component instanceof Parser) parser = (Parser) component;
        if (component instanceof Evaluator) evaluator = (Evaluator) component;
        if (component instanceof PrintVisitor) pv = (PrintVisitor) component;
        component.init(this);
        if (!(component instanceof NodeFactory) && nodeFac != null) {
            nodeFac.init(this);
        }
    }

    public Node parse(String expression) throws ParseException {
        return parser.parse(new StringReader(expression));
    }

    public Object evaluate(Node node) throws EvaluationException {
        return evaluator.eval(node, null);
    }

    public NumberFactory getNumberFactory() {
        return numFac;
    }

    public VariableFactory getVariableFactory() {
        return varFac;
    }

    public NodeFactory getNodeFactory() {
        return nodeFac;
    }

    public VariableTable getVariableTable() {
        return varTab;
    }

    public FunctionTable getFunctionTable() {
        return funTab;
    }

    public OperatorTable getOperatorTable() {
        return opTab;
    }

    public Parser getParser() {
        return parser;
    }

    public Evaluator getEvaluator() {
        return evaluator;
    }

    public PrintVisitor getPrintVisitor() {
        return pv;
    }
}
