/*
 * Time-stamped float node that can copy another node's value or clone itself at a new time.
 */
package unnamed;

public final class FloatKeyframe extends CacheNode2 {
    public float value;

    public FloatKeyframe(long time, float value) {
        super(time);
        this.value = value;
    }

    @Override
    public final void copyFrom(CacheNode2 other) {
        // other must be a non-null FloatKeyframe, otherwise the check or the cast throws.
        other.getClass();
        this.value = ((FloatKeyframe) other).value;
    }

    @Override
    public final CacheNode2 withTime(long time) {
        return new FloatKeyframe(time, this.value);
    }
}
