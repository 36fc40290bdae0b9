/*
 * Creates event senders for one transport context and encoding config, but only for encodings in
 * the supported set.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderFactoryApi {
    public final Set supportedEncodings;
    public final TransportContext encoderFactory;
    public final EncodingConfig encodingConfig;

    public EncoderFactory(Set set, TransportContext encoderFactory, EncodingConfig encodingConfig) {
        this.supportedEncodings = set;
        this.encoderFactory = encoderFactory;
        this.encodingConfig = encodingConfig;
    }

    public final EventSender createEncoder(String str, Encoding encoding, EncodingTransformer encodingTransformer) {
        Set set = this.supportedEncodings;
        // For an unsupported encoding the method logs the encoding with the full supported set and
        // returns null, so callers must check the result.
        if (set.contains(encoding)) {
            return new EventSender(this.encoderFactory, str, encoding, encodingTransformer, this.encodingConfig);
        }
        TooltipLogger.log("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, set});
        return null;
    }
}
