/*
 * Parses the body of an attribute selector into an evaluator. It reads the attribute key up to the
 * first operator symbol, then chooses an evaluator from the operator that follows, using the
 * unread rest of the input as the value. The operator symbols are copied once, in
 * AttributeOperator's declaration order, when the class loads.
 */
package unnamed;

public abstract class AttributeSelectorParser {

    public static final String[] symbols;

    static {
        int i = 0;
        AttributeOperator[] values = AttributeOperator.values();
        symbols = new String[values.length];
        int length = values.length;
        int i2 = 0;
        while (i < length) {
            symbols[i2] = values[i].symbol;
            i++;
            i2++;
        }
    }

    public static AttributeEvaluator parseAttributeQuery(SelectorQueryReader reader, String query) {
        SelectorTokenQueue tokens = reader.tokens;
        StringBuilder builder = StringUtil.borrowBuilder();
        // Read the attribute key up to the first operator symbol
        scan: while (!tokens.isEmpty()) {
            for (String symbol : AttributeSelectorParser.symbols) {
                if (tokens.matches(symbol)) {
                    break scan;
                }
            }
            builder.append(tokens.consume());
        }
        String key = StringUtil.normalize(StringUtil.releaseBuilder(builder));
        // An empty key is rejected, and so is a bare "abs:" in any letter case.
        InsertionAdapterBase.checkNotEmpty(key);
        InsertionAdapterBase.checkFalse("Absolute attribute key must have a name", SheetDefaults.lowerCase(key).equals("abs:"));
        reader.skipWhitespace();
        // With nothing left after the key, only presence is tested: a '^' prefix is stripped and
        // uses mode 1, '*' becomes an empty key with mode 1, and any other key uses mode 0.
        if (tokens.isEmpty()) {
            if (key.startsWith("^")) {
                return new AttributeKeyEvaluator(key.substring(1), 1);
            }
            return key.equals("*") ? new AttributeKeyEvaluator("", 1) : new AttributeKeyEvaluator(key, 0);
        }
        // Each literal operator maps to a fixed AttributeSelector mode: '=' is 0, "!=" is 5, "^="
        // is 6, "$=" is 4 and "*=" is 1. Only '=' is consumed through the reader rather than the
        // token queue.
        if (reader.tryConsume('=')) {
            return new AttributeSelector(key, tokens.remainder(), 0);
        }
        if (tokens.tryConsume("!=")) {
            return new AttributeSelector(key, tokens.remainder(), 5);
        }
        if (tokens.tryConsume("^=")) {
            return new AttributeSelector(key, tokens.remainder(), 6);
        }
        if (tokens.tryConsume("$=")) {
            return new AttributeSelector(key, tokens.remainder(), 4);
        }
        if (tokens.tryConsume("*=")) {
            return new AttributeSelector(key, tokens.remainder(), 1);
        }
        if (tokens.tryConsume("~=")) {
            // "~=" compiles the remainder as a pattern up front instead of keeping it as literal
            // text.
            return new AttributePatternEvaluator(key, PatternCompiler.compile(tokens.remainder()));
        }
        // Any other text after the key fails here, and the exception names both the query and the
        // unread remainder.
        throw new SelectorParseException("Could not parse attribute query '%s': unexpected token at '%s'", query, tokens.remainder());
    }
}
