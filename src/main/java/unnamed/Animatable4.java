/*
 * Implementers supply start time, end time and progress; defaults supply a packed 48 by 48 size,
 * radius 16, step 2 and range 0 to Float.MAX_VALUE.
 */
package unnamed;

public interface Animatable4 {
    default long getDefaultSize() {
        return SizeUtils.pack(48.0f, 48.0f);
    }

    long getStartTime();

    long getEndTime();

    default float getDefaultRadius() {
        return 16.0f;
    }

    float getProgress();

    default float getMinValue() {
        return 0.0f;
    }

    default float getMaxValue() {
        return Float.MAX_VALUE;
    }

    default float getStepSize() {
        return 2.0f;
    }
}
