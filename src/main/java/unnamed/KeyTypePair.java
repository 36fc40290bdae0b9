/*
 * Holds a key function, a type function and an options lambda, all fixed at construction; getKey
 * and getType return the first two.
 */
package unnamed;

public final class KeyTypePair
implements KeyTypeEntry {
    public final UnaryFunction key;
    public final UnaryFunction type;
    public final ComposableLambda3 options;

    public KeyTypePair(UnaryFunction unaryFunction, UnaryFunction unaryFunction2, ComposableLambda3 composableLambda3) {
        this.key = unaryFunction;
        this.type = unaryFunction2;
        this.options = composableLambda3;
    }

    @Override
    public final UnaryFunction getKey() {
        return this.key;
    }

    @Override
    public final UnaryFunction getType() {
        return this.type;
    }
}
