/*
 * Singleton encoder. Its static block passes the name clientMetrics to n86.c when the class is
 * first loaded.
 */
package unnamed;

public final class MetricsEncoder implements SessionMarker {
    public static final MetricsEncoder INSTANCE = new MetricsEncoder();

    static {
        n86.c("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            cfb encoderContext = (cfb) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
