/*
 * Reads the pool size once, at class load, from a system property parsed as a base-10 integer.
 */
package unnamed;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object parsed;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                parsed = StringUtils2.toIntOrNull(10, property);
            } else {
                parsed = null;
            }
        } catch (Throwable th) {
            // A missing property, a value that does not parse, or any Throwable while reading it
            // falls back to 2097152.
            parsed = new ResultFailure(th);
        }
        Integer num = null;
        if (!(parsed instanceof ResultFailure)) {
            num = (Integer) parsed;
        }
        poolSize = num != null ? num.intValue() : 2097152;
    }
}
