/*
 * Immutable configuration holding only a duration in milliseconds, copied from a Logger3 builder.
 * DEFAULT uses 3000.
 */
package unnamed;

public final class RetryConfig2 {
    public static final RetryConfig2 DEFAULT;

    public final int durationMillis;

    static {
        Logger3 builder = new Logger3();
        builder.durationMillis = 3000;
        DEFAULT = new RetryConfig2(builder);
    }

    public RetryConfig2(Logger3 builder) {
        this.durationMillis = builder.durationMillis;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("Configuration{durationInMilliseconds=");
        // Both animation resource ids are written as fixed 0s, since the class stores only the
        // duration.
        return StringBuilderUtils.appendAndBuild(this.durationMillis, ", inAnimationResId=0, outAnimationResId=0}", sb);
    }
}
