/*
 * Joins two Modifier2 values into one. test passes only when both parts pass. evaluate threads a
 * value through the first part and then the second. equals and hashCode use both parts. toString
 * runs evaluate with a StringBuilder that starts with "[" and then appends "]".
 */
package unnamed;

public final class CombinedElement implements Modifier2 {
    public final Modifier2 first;
    public final Modifier2 second;

    public CombinedElement(Modifier2 first, Modifier2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(UnaryFunction c) {
        return this.first.test(c) && this.second.test(c);
    }

    @Override
    public final Object evaluate(TwoArgFunction p, Object obj) {
        // Order matters: the second part receives whatever the first part returned, not the
        // original obj.
        return this.second.evaluate(p, this.first.evaluate(p, obj));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CombinedElement) {
            CombinedElement combinedElement = (CombinedElement) obj;
            if (this.first.equals(combinedElement.first) && MediaUtils2.areEqual(this.second, combinedElement.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the multiplier 31, so swapping first and second usually gives a
        // different hash.
        return this.second.hashCode() * 31 + this.first.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        return ((StringBuilder) evaluate(new HashFunctionA(26), builder)).append("]").toString();
    }
}
