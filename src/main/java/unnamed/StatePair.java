/*
 * Holds two paired values. The third constructor argument is accepted but not stored.
 */
package unnamed;

public final class StatePair {
   public final ValueSource first;
   public final ValueHolder second;

    public StatePair(ValueSource first, ValueHolder second, CreatorHttpHelper defaultConstructorMarker) {
        this.first = first;
        this.second = second;
    }
}
