package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * Header-style key/value store kept flat in values: key i is at 2*i and its value at 2*i+1, with
 * valueCount pairs in use.
 */
public final class Metadata {
    public static final Logger LOGGER = Logger.getLogger(Metadata.class.getName());
    public static final MetadataSerializer serializer = new MetadataSerializer();
    public static final Base64Encoding base64Encoder;
    public Object[] values;
    public int valueCount;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Metadata(");
        for (int i = 0; i < this.valueCount; i++) {
            if (i != 0) {
                sb.append(',');
            }
            int i2 = i * 2;
            byte[] bArr = (byte[]) this.values[i2];
            Charset charset = StandardCharsets.US_ASCII;
            String str = new String(bArr, charset);
            sb.append(str);
            sb.append('=');
            // Keys ending in "-bin" carry binary values, so those are printed as base64; every
            // other value is decoded as US-ASCII.
            if (str.endsWith("-bin")) {
                Object obj = this.values[i2 + 1];
                // Values must already be byte arrays here; any other type throws.
                if (!(obj instanceof byte[])) {
                    throw ErrorMessages.classCastError(obj);
                }
                sb.append(base64Encoder.encode((byte[]) obj));
            } else {
                Object obj2 = this.values[i2 + 1];
                if (!(obj2 instanceof byte[])) {
                    throw ErrorMessages.classCastError(obj2);
                }
                sb.append(new String((byte[]) obj2, charset));
            }
        }
        sb.append(')');
        return sb.toString();
    }

    static {
        // Base64 encoding without padding
        Base64Encoding encoding = Encodings.BASE64;
        // Padding is removed by rebuilding the encoding with the same alphabet and no padding
        // character.
        if (encoding.paddingChar != null) {
            Alphabet alphabet = encoding.alphabet;
            encoding = new Base64Encoding(alphabet, null);
        }
        base64Encoder = encoding;
    }
}
