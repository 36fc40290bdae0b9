/*
 * Contract for objects that hold nullable start, end, limit, offset, count and mode values.
 * Default methods convert between these integers and DecimalFraction points using 9.
 */
package unnamed;

public interface RangeProvider {
    Integer getEnd();

    void setEnd(Integer value);

    void setLimit(Integer value);

    void setOffset(Integer value);

    Integer getStart();

    void setStart(Integer value);

    Integer getLimit();

    Integer getOffset();

    Integer getCount();

    void setCount(Integer value);

    RangeMode getMode();

    void setMode(RangeMode mode);

    default void applyPoint(DecimalFraction point) {
        Integer num = null;
        // A null point clears the offset; otherwise the offset becomes point.toScale(9).
        if (point != null) {
            num = point.toScale(9);
        }
        setOffset(num);
    }

    default DecimalFraction toPoint() {
        Integer start = getStart();
        // A null start gives a null point.
        if (start != null) {
            return new DecimalFraction(start.intValue(), 9);
        }
        return null;
    }
}
