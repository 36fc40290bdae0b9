/*
 * Holds two process-wide codecs created once at class load: a DelegatingProvider around
 * SwitchFunction(3) and a plain CodecImpl.
 */
package unnamed;

public abstract class SharedInstances4 {

    public static final CodecImpl secondaryCodec;

    public static final DelegatingProvider primaryCodec = new DelegatingProvider(new SwitchFunction(3));

    static {

        CodecImpl requestCodec;

        requestCodec = new CodecImpl();

        secondaryCodec = requestCodec;
    }
}
