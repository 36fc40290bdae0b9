/*
 * A NamedType variant; INT pairs the name "Int" with ValueParsers.INT.
 */
package unnamed;

public final class IntVariant extends NamedType {

    public static final IntVariant INT = new IntVariant("Int", ValueParsers.INT);

    public IntVariant(String str, Function1 parser) {
        super(str, parser);
    }
}
