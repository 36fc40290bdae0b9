/*
 * Pairs a Class object with the builder handed to the TypedWrapper superclass.
 */
package unnamed;

public final class ClassTypedWrapper extends TypedWrapper {
    public final Class type;

    public ClassTypedWrapper(Surface2 kClassBasedSignatureBuilder, Class cls) {
        super(kClassBasedSignatureBuilder);
        this.type = cls;
    }
}
