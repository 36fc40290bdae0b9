/*
 * Abstract primitive value serialized by PrimitiveSerializer whose string form is its text;
 * subclasses supply the text and the literal flag.
 */
package unnamed;

@SerializedAnnotation(with = PrimitiveSerializer.class)
public abstract class JsonPrimitiveBase extends SerializedValue2 {
    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

    @Override
    public String toString() {
        return this.getText();
    }

    public abstract String getText();

    public abstract boolean isLiteral();
}
