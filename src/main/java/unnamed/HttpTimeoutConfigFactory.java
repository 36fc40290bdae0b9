/*
 * Acts as a function reference to HttpTimeoutConfig's constructor. Each invoke on the shared
 * factory returns a new HttpTimeoutConfig built with no arguments, while the reference metadata
 * names the constructor that takes three Longs.
 */
package unnamed;

public final class HttpTimeoutConfigFactory extends FunctionRefBase implements Function0 {

    public static final HttpTimeoutConfigFactory factory =
            new HttpTimeoutConfigFactory(0, 0, HttpTimeoutConfig.class, ReferenceReceivers.NO_RECEIVER, "<init>",
                    "<init>(Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/Long;)V");

    @Override
    public final Object invoke() {
        return new HttpTimeoutConfig();
    }

    public HttpTimeoutConfigFactory(int n, int flags, Class owner, Object receiver, String name, String sig) {
        super(n, flags, owner, receiver, name, sig);
    }
}
