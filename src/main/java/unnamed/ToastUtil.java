package unnamed;

/**
 * Small arithmetic helper of the progress views.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    /**
     * The value reached from base after count steps of (value - other), e.g. the start angle of
     * the count-th segment of a spinner whose segments each move on by their sweep difference.
     */
    public static float offsetByDifference(float value, float other, int count, float base) {
        return base + count * (value - other);
    }
}
