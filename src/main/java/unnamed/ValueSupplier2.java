/*
 * Supplier that builds one object from payload according to kind. Kind 0 wraps a String in an
 * IndentedWriter, and kind 1 gives an IllegalArgumentException naming an unknown extension. Any
 * other kind gives one naming an unknown format. The exceptions are returned, not thrown.
 */
package unnamed;

import java.util.function.Supplier;

public final class ValueSupplier2 implements Supplier {
    public final int kind;
    public final Object payload;

    public ValueSupplier2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object payload = this.payload;
        // The payload must have the type each kind casts to, or get throws ClassCastException.
        switch (kind) {
            case 0: {
                String text = (String) payload;
                return new IndentedWriter(text);
            }
            case 1: {
                String text = (String) payload;
                return new IllegalArgumentException(ErrorMessages.concatPair("Unknown Extension: ", text));
            }
            default: {
                OutputFormat format = (OutputFormat) payload;

                return new IllegalArgumentException("Unknown Format: " + format);
            }
        }
    }
}
