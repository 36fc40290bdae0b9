/* Stand-in for the outside Jep core (not served by any registry): the parser of the engine's
   formula syntax, written from what the engine's nodes, tables and printer expect:
   numbers, "strings", TRUE/FALSE, error literals (#REF!), cell references in A1 and R1C1 with
   optional sheet names (Sheet1.A1, 'My sheet'.$B$2), ranges (A1:B3, A:C, 2:5), names,
   functions with ';'-separated and possibly empty arguments, arrays {1;2|3;4}, and the
   operators of the operator table (+ - * / ^ & % = <> < > <= >= ~ !). */
package com.brarovel.jep.parser;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable;
import com.brarovel.jep.Parser;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class FormulaParser implements Parser {

    /** Token kinds */
    static final int EOF = 0, NUMBER = 1, STRING = 2, IDENT = 3, ERROR = 4, SYMBOL = 5;

    /** Operator table keys */
    private static final int OP_ADD = 1, OP_SUB = 2, OP_UMINUS = 3, OP_UPLUS = 4, OP_MUL = 5, OP_DIV = 6,
            OP_POW = 9, OP_GT = 10, OP_LT = 11, OP_EQ = 12, OP_LE = 13, OP_GE = 14, OP_NE = 15,
            OP_CONCAT = 25, OP_UNION = 26, OP_INTERSECT = 27, OP_PERCENT = 28;

    private static final String[] ERRORS = {"#DIV/0!", "#N/A", "#NAME?", "#NULL!", "#NUM!", "#REF!", "#VALUE!"};

    private transient Jep jep;

    /** Numbers are read as Doubles. */
    public static class DoubleNumberFactory implements NumberFactory {
        public Object createNumber(String numberImage) throws com.brarovel.jep.ParseException {
            try {
                return Double.valueOf(numberImage);
            } catch (NumberFormatException e) {
                throw new com.brarovel.jep.ParseException("Invalid number " + numberImage);
            }
        }

        public void init(Jep j) {
        }
    }

    @Override
    public void init(Jep jep) {
        this.jep = jep;
    }

    @Override
    public Node parse(Reader reader) throws com.brarovel.jep.ParseException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[512];
        try {
            for (int n; (n = reader.read(buf)) > 0; ) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            throw new com.brarovel.jep.ParseException(e);
        }
        try {
            return new Run(sb.toString()).parseStart();
        } catch (ParseException e) {
            throw new com.brarovel.jep.ParseException(e);
        } catch (com.brarovel.jep.ParseException e) {
            throw e;
        }
    }

    private final class Run {
        private final List<Token> tokens = new ArrayList<>();
        private int pos = 0;
        private final NodeFactory nf = jep.getNodeFactory();
        private final OperatorTable ot = jep.getOperatorTable();

        Run(String text) throws ParseException {
            tokenize(text);
        }

        private void tokenize(String s) throws ParseException {
            int i = 0, n = s.length();
            Token prev = null;
            while (i < n) {
                char c = s.charAt(i);
                int start = i;
                Token t;
                if (Character.isWhitespace(c)) {
                    i++;
                    continue;
                } else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1)))) {
                    while (i < n && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
                    if (i < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E')) {
                        int j = i + 1;
                        if (j < n && (s.charAt(j) == '+' || s.charAt(j) == '-')) j++;
                        if (j < n && Character.isDigit(s.charAt(j))) {
                            i = j;
                            while (i < n && Character.isDigit(s.charAt(i))) i++;
                        }
                    }
                    if (i < n && (Character.isLetter(s.charAt(i)) || s.charAt(i) == '_')) {
                        // names such as 2010Sales or row/sheet parts: read as an identifier
                        i = readIdent(s, start);
                        t = new Token(IDENT, s.substring(start, i), start);
                    } else {
                        t = new Token(NUMBER, s.substring(start, i), start);
                    }
                } else if (c == '"') {
                    StringBuilder v = new StringBuilder();
                    i++;
                    boolean closed = false;
                    while (i < n) {
                        char d = s.charAt(i);
                        if (d == '\\' && i + 1 < n && s.charAt(i + 1) == '"') {
                            v.append('"');
                            i += 2;
                        } else if (d == '"' && i + 1 < n && s.charAt(i + 1) == '"') {
                            v.append('"');
                            i += 2;
                        } else if (d == '"') {
                            i++;
                            closed = true;
                            break;
                        } else {
                            v.append(d);
                            i++;
                        }
                    }
                    if (!closed) {
                        throw new ParseException("Unterminated string at column " + start, prev);
                    }
                    t = new Token(STRING, v.toString(), start);
                } else if (c == '#') {
                    String found = null;
                    for (String e : ERRORS) {
                        if (s.regionMatches(true, i, e, 0, e.length())) {
                            found = e;
                            break;
                        }
                    }
                    if (found == null) {
                        throw new ParseException("Unknown error literal at column " + start, prev);
                    }
                    i += found.length();
                    t = new Token(ERROR, found, start);
                } else if (Character.isLetter(c) || c == '_' || c == '$' || c == '\'') {
                    i = readIdent(s, start);
                    t = new Token(IDENT, s.substring(start, i), start);
                } else {
                    String two = i + 1 < n ? s.substring(i, i + 2) : "";
                    if (two.equals("<>") || two.equals("<=") || two.equals(">=")) {
                        i += 2;
                        t = new Token(SYMBOL, two, start);
                    } else if ("+-*/^&%=<>(){};|:~!,".indexOf(c) >= 0) {
                        i++;
                        t = new Token(SYMBOL, String.valueOf(c), start);
                    } else {
                        throw new ParseException("Unexpected character '" + c + "' at column " + start, prev);
                    }
                }
                if (prev != null) {
                    prev.next = t;
                }
                tokens.add(t);
                prev = t;
            }
            Token end = new Token(EOF, "", n);
            if (prev != null) {
                prev.next = end;
            }
            tokens.add(end);
        }

        /** An identifier: letters, digits, '_', '$', '.', quoted sheet names and R1C1 brackets. */
        private int readIdent(String s, int i) throws ParseException {
            int n = s.length();
            while (i < n) {
                char c = s.charAt(i);
                if (c == '\'') {
                    int close = s.indexOf('\'', i + 1);
                    while (close > 0 && close + 1 < n && s.charAt(close + 1) == '\'') {
                        close = s.indexOf('\'', close + 2);
                    }
                    if (close < 0) {
                        throw new ParseException("Unterminated sheet name at column " + i, null);
                    }
                    i = close + 1;
                } else if (c == '[' && i > 0 && "RrCc".indexOf(s.charAt(i - 1)) >= 0) {
                    int close = s.indexOf(']', i);
                    if (close < 0 || !s.substring(i + 1, close).matches("[-+]?[0-9]+")) {
                        throw new ParseException("Bad relative reference at column " + i, null);
                    }
                    i = close + 1;
                } else if (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '.') {
                    i++;
                } else {
                    break;
                }
            }
            return i;
        }

        private Token peek() {
            return tokens.get(pos);
        }

        private Token last() {
            return pos > 0 ? tokens.get(pos - 1) : null;
        }

        private boolean isSymbol(String sym) {
            Token t = peek();
            return t.kind == SYMBOL && t.image.equals(sym);
        }

        private void expect(String sym) throws ParseException {
            if (!isSymbol(sym)) {
                throw new ParseException("Expected '" + sym + "' at column " + peek().beginColumn, last());
            }
            pos++;
        }

        Node parseStart() throws ParseException, com.brarovel.jep.ParseException {
            if (peek().kind == EOF) {
                throw new ParseException("Empty formula", null);
            }
            Node expr = parseBinary(maxPrecedence());
            if (peek().kind != EOF) {
                throw new ParseException("Unexpected '" + peek().image + "' at column " + peek().beginColumn, last());
            }
            ASTStart start = new ASTStart(0);
            start.jjtAddChild(expr, 0);
            expr.jjtSetParent(start);
            return expr;
        }

        private int maxPrecedence() {
            int max = 0;
            for (int key : new int[]{OP_ADD, OP_MUL, OP_POW, OP_CONCAT, OP_EQ, OP_LT}) {
                Operator op = ot.getOperator(key);
                if (op != null) max = Math.max(max, op.getPrecedence());
            }
            return max;
        }

        private Operator binaryOperator(Token t) {
            if (t.kind != SYMBOL) return null;
            switch (t.image) {
                case "+": return ot.getOperator(OP_ADD);
                case "-": return ot.getOperator(OP_SUB);
                case "*": return ot.getOperator(OP_MUL);
                case "/": return ot.getOperator(OP_DIV);
                case "^": return ot.getOperator(OP_POW);
                case "&": return ot.getOperator(OP_CONCAT);
                case "=": return ot.getOperator(OP_EQ);
                case "<>": return ot.getOperator(OP_NE);
                case "<": return ot.getOperator(OP_LT);
                case ">": return ot.getOperator(OP_GT);
                case "<=": return ot.getOperator(OP_LE);
                case ">=": return ot.getOperator(OP_GE);
                default: return null;
            }
        }

        /** Precedence climbing over the table's levels; a lower level binds tighter. */
        private Node parseBinary(int level) throws ParseException, com.brarovel.jep.ParseException {
            Operator unaryLevel = ot.getOperator(OP_UMINUS);
            if (unaryLevel != null && level == unaryLevel.getPrecedence() && (isSymbol("-") || isSymbol("+"))) {
                Operator op = ot.getOperator(isSymbol("-") ? OP_UMINUS : OP_UPLUS);
                pos++;
                Node operand = parseBinary(level);
                return nf.buildOperatorNode(op, new Node[]{operand});
            }
            if (level < 0) {
                return parsePostfix();
            }
            Node left = parseBinary(level - 1);
            while (true) {
                Operator op = binaryOperator(peek());
                if (op == null || op.getPrecedence() != level) {
                    return left;
                }
                pos++;
                // '^' and the others group to the left: 2^3^2 = (2^3)^2
                Node right = parseBinary(level - 1);
                left = nf.buildOperatorNode(op, new Node[]{left, right});
            }
        }

        private Node parsePostfix() throws ParseException, com.brarovel.jep.ParseException {
            Node node = parseReferenceOps();
            while (isSymbol("%")) {
                pos++;
                node = nf.buildOperatorNode(ot.getOperator(OP_PERCENT), new Node[]{node});
            }
            return node;
        }

        /** Union (~) and intersection (!) of references. */
        private Node parseReferenceOps() throws ParseException, com.brarovel.jep.ParseException {
            Node node = parseRange();
            while (isSymbol("~") || isSymbol("!")) {
                Operator op = ot.getOperator(isSymbol("~") ? OP_UNION : OP_INTERSECT);
                pos++;
                node = nf.buildOperatorNode(op, new Node[]{node, parseRange()});
            }
            return node;
        }

        private Node parseRange() throws ParseException, com.brarovel.jep.ParseException {
            Node first = parsePrimary();
            if (!isSymbol(":")) {
                return first;
            }
            List<Node> parts = new ArrayList<>();
            parts.add(first);
            while (isSymbol(":")) {
                pos++;
                parts.add(parsePrimary());
            }
            for (Node part : parts) {
                if (part instanceof ASTOpNode || (part instanceof ASTConstant && !(((ASTConstant) part).getValue() instanceof Double))) {
                    throw new ParseException("Invalid range operand", last());
                }
            }
            ASTRangeNode range = new ASTRangeNode(6);
            nf.copyChildren(range, parts.toArray(new Node[0]));
            return range;
        }

        private Node parsePrimary() throws ParseException, com.brarovel.jep.ParseException {
            Token t = peek();
            switch (t.kind) {
                case NUMBER:
                    pos++;
                    return nf.buildConstantNode(jep.getNumberFactory().createNumber(t.image));
                case STRING:
                    pos++;
                    return nf.buildConstantNode(t.image);
                case ERROR:
                    pos++;
                    return nf.buildConstantNode(t.image);
                case IDENT:
                    pos++;
                    if (isSymbol("(")) {
                        return parseFunction(t.image);
                    }
                    return buildName(t.image);
                case SYMBOL:
                    if (t.image.equals("(")) {
                        pos++;
                        Node inner = parseBinary(maxPrecedence());
                        expect(")");
                        return inner;
                    }
                    if (t.image.equals("{")) {
                        pos++;
                        return parseArray();
                    }
                    if (t.image.equals("-") || t.image.equals("+")) {
                        // a sign right after an operator, as in 2^-1
                        pos++;
                        Operator op = ot.getOperator(t.image.equals("-") ? OP_UMINUS : OP_UPLUS);
                        return nf.buildOperatorNode(op, new Node[]{parsePostfix()});
                    }
                    break;
                default:
                    break;
            }
            throw new ParseException("Unexpected '" + t.image + "' at column " + t.beginColumn, last());
        }

        private Node buildName(String name) throws com.brarovel.jep.ParseException {
            if (name.equalsIgnoreCase("true") || name.equalsIgnoreCase("false")) {
                return nf.buildConstantNode(Boolean.valueOf(name.toLowerCase()));
            }
            Variable constant = jep.getVariableTable().getVariable(name);
            if (constant != null && constant.isConstant()) {
                return nf.buildVariableNode(constant);
            }
            return nf.buildVariableNode(name);
        }

        private Node parseFunction(String name) throws ParseException, com.brarovel.jep.ParseException {
            expect("(");
            List<Node> args = new ArrayList<>();
            if (!isSymbol(")")) {
                while (true) {
                    if (isSymbol(";") || isSymbol(")")) {
                        args.add(new ASTEmptyNode(5));
                    } else {
                        args.add(parseBinary(maxPrecedence()));
                    }
                    if (isSymbol(";")) {
                        pos++;
                        continue;
                    }
                    break;
                }
            }
            expect(")");
            Node[] nodes = args.toArray(new Node[0]);
            PostfixMathCommandI pfmc = jep.getFunctionTable().getFunction(name);
            if (pfmc == null) {
                // unknown names still parse; evaluating them gives the NAME error
                ASTFunNode fn = new ASTFunNode(4);
                fn.setFunction(name, null);
                nf.copyChildren(fn, nodes);
                return fn;
            }
            return nf.buildFunctionNode(name, pfmc, nodes);
        }

        /** {a;b|c;d}: ';' separates columns and '|' rows; every row has the same length. */
        private Node parseArray() throws ParseException, com.brarovel.jep.ParseException {
            List<Node> items = new ArrayList<>();
            int rows = 1, cols = -1, inRow = 0;
            while (true) {
                Node item = parseBinary(maxPrecedence());
                if (item instanceof ASTOpNode && ((ASTOpNode) item).getOperator().getKey() == OP_UMINUS
                        && item.jjtGetChild(0) instanceof ASTConstant
                        && ((ASTConstant) item.jjtGetChild(0)).getValue() instanceof Double) {
                    item = nf.buildConstantNode(-((Double) ((ASTConstant) item.jjtGetChild(0)).getValue()));
                }
                if (!(item instanceof ASTConstant)) {
                    throw new ParseException("Arrays hold constants only", last());
                }
                items.add(item);
                inRow++;
                if (isSymbol(";")) {
                    pos++;
                } else if (isSymbol("|")) {
                    pos++;
                    if (cols != -1 && cols != inRow) throw new ParseException("Array rows differ in length", last());
                    cols = inRow;
                    inRow = 0;
                    rows++;
                } else {
                    expect("}");
                    if (cols != -1 && cols != inRow) throw new ParseException("Array rows differ in length", last());
                    cols = inRow;
                    break;
                }
            }
            ASTArrayNode array = new ASTArrayNode(7);
            array.setRowDimension(rows);
            array.setColDimension(cols);
            nf.copyChildren(array, items.toArray(new Node[0]));
            return array;
        }
    }
}
