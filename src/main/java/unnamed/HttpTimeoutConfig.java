/*
 * Holds three nullable Long timeouts and compares instances by value. The static block runs class
 * registration and a blank-name check on DEFAULT_NAME. validateTimeout checks a single value
 * independently of any instance.
 */
package unnamed;

public final class HttpTimeoutConfig {

    private static final String DEFAULT_NAME = "TimeoutConfiguration";

    public Long connectTimeout = 0L;
    public Long readTimeout = 0L;
    public Long writeTimeout = 0L;

    static {
        ClassRegistry.factory.classFor(HttpTimeoutConfig.class);
        try {
            ClassRegistry.typeOf(HttpTimeoutConfig.class);
        } catch (Throwable e) {
        }
        if (TextChecks.isBlank(DEFAULT_NAME)) {
            Logger8.error("Name can't be blank");
        }
    }

    public HttpTimeoutConfig() {
        // The field initializers run before the constructor body, so a new instance ends with all
        // three timeouts null, not 0.
        this.connectTimeout = null;
        this.readTimeout = null;
        this.writeTimeout = null;
    }

    public static void validateTimeout(Long timeout) {
        // Null passes the check, while 0 or any negative value reaches the error log.
        if (timeout != null && timeout <= 0) {
            Logger8.error("Only positive timeout values are allowed, for infinite timeout use HttpTimeoutConfig.INFINITE_TIMEOUT_MS");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || HttpTimeoutConfig.class != o.getClass()) return false;
        HttpTimeoutConfig that = (HttpTimeoutConfig) o;
        // Uses MediaUtils2.areEqual on each field, so null fields are part of the comparison.
        return MediaUtils2.areEqual(this.connectTimeout, that.connectTimeout)
                && MediaUtils2.areEqual(this.readTimeout, that.readTimeout)
                && MediaUtils2.areEqual(this.writeTimeout, that.writeTimeout);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so an instance with all three timeouts null hashes to 0,
        // matching the null handling in equals.
        int result = connectTimeout != null ? connectTimeout.hashCode() : 0;
        result = 31 * result + (readTimeout != null ? readTimeout.hashCode() : 0);
        result = 31 * result + (writeTimeout != null ? writeTimeout.hashCode() : 0);
        return result;
    }
}
