/*
 * Serves two unrelated roles. Static helpers return fixed android.graphics.BlendMode constants or
 * cast an object to AutofillValue. The kx8 and KeyManager4 methods turn a serialized AES-GCM-SIV
 * key template into a key object and supply its sample extractor. parseKey runs a fixed chain:
 * check the type URL, parse the key proto, check version 0, check the key length, then fill a
 * builder with parameters, key bytes and an id and build the key. Neither path depends on state
 * kept between calls.
 */
package unnamed;

import android.graphics.BlendMode;
import android.view.autofill.AutofillValue;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class AesGcmSivKeyManager3 implements kx8, KeyManager4 {
    /**
     * Each getter returns one BlendMode enum constant with no other work. BlendMode exists only
     * from Android API level 29.
     */
    public static BlendMode getHue() {
        BlendMode blendMode;
        blendMode = BlendMode.HUE;
        return blendMode;
    }

    public static BlendMode getSaturation() {
        BlendMode blendMode;
        blendMode = BlendMode.SATURATION;
        return blendMode;
    }

    public static BlendMode getClear() {
        BlendMode blendMode;
        blendMode = BlendMode.CLEAR;
        return blendMode;
    }

    /**
     * Unchecked cast: a non-AutofillValue argument throws ClassCastException, and null comes back
     * as null.
     */
    public static AutofillValue toAutofillValue(Object obj) {
        return (AutofillValue) obj;
    }

    public static BlendMode getColorBurn() {
        BlendMode blendMode;
        blendMode = BlendMode.COLOR_BURN;
        return blendMode;
    }

    public static BlendMode getColor() {
        BlendMode blendMode;
        blendMode = BlendMode.COLOR;
        return blendMode;
    }

    public static BlendMode getDstAtop() {
        BlendMode blendMode;
        blendMode = BlendMode.DST_ATOP;
        return blendMode;
    }

    public static BlendMode getLuminosity() {
        BlendMode blendMode;
        blendMode = BlendMode.LUMINOSITY;
        return blendMode;
    }

    public static BlendMode getSrcOver() {
        BlendMode blendMode;
        blendMode = BlendMode.SRC_OVER;
        return blendMode;
    }

    public static BlendMode getDst() {
        BlendMode blendMode;
        blendMode = BlendMode.DST;
        return blendMode;
    }

    public static BlendMode getDstOver() {
        BlendMode blendMode;
        blendMode = BlendMode.DST_OVER;
        return blendMode;
    }

    public static BlendMode getSrcIn() {
        BlendMode blendMode;
        blendMode = BlendMode.SRC_IN;
        return blendMode;
    }

    public static BlendMode getDstIn() {
        BlendMode blendMode;
        blendMode = BlendMode.DST_IN;
        return blendMode;
    }

    public static BlendMode getSrcOut() {
        BlendMode blendMode;
        blendMode = BlendMode.SRC_OUT;
        return blendMode;
    }

    public static BlendMode getDstOut() {
        BlendMode blendMode;
        blendMode = BlendMode.DST_OUT;
        return blendMode;
    }

    public static BlendMode getSrc() {
        BlendMode blendMode;
        blendMode = BlendMode.SRC;
        return blendMode;
    }

    public static BlendMode getSrcAtop() {
        BlendMode blendMode;
        blendMode = BlendMode.SRC_ATOP;
        return blendMode;
    }

    public static BlendMode getModulate() {
        BlendMode blendMode;
        blendMode = BlendMode.MODULATE;
        return blendMode;
    }

    public static BlendMode getScreen() {
        BlendMode blendMode;
        blendMode = BlendMode.SCREEN;
        return blendMode;
    }

    public static BlendMode getOverlay() {
        BlendMode blendMode;
        blendMode = BlendMode.OVERLAY;
        return blendMode;
    }

    public static BlendMode getHardLight() {
        BlendMode blendMode;
        blendMode = BlendMode.HARD_LIGHT;
        return blendMode;
    }

    public static BlendMode getSoftLight() {
        BlendMode blendMode;
        blendMode = BlendMode.SOFT_LIGHT;
        return blendMode;
    }

    public static BlendMode getDifference() {
        BlendMode blendMode;
        blendMode = BlendMode.DIFFERENCE;
        return blendMode;
    }

    public static BlendMode getExclusion() {
        BlendMode blendMode;
        blendMode = BlendMode.EXCLUSION;
        return blendMode;
    }

    public static BlendMode getMultiply() {
        BlendMode blendMode;
        blendMode = BlendMode.MULTIPLY;
        return blendMode;
    }

    /**
     * Rejects anything but an AES-GCM-SIV key. On a wrong type URL or a proto parse failure it
     * reports through the logger helpers and returns null if those calls return.
     */
    @Override // unnamed.kx8
    public final ImageUtils parseKey(nqc keyTemplate) throws GeneralSecurityException {
        // Field a holds the type URL and must be non-null, since equals is called on it.
        if (((String) keyTemplate.a).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            try {
                // Field c holds the serialized key bytes, parsed with the registry from c26.a().
                KeyValueMessage parseFrom = KeyValueMessage.parseFrom((CodedInput) keyTemplate.c, c26.a());
                // Only version 0 is accepted, so a key written in any later format fails here
                // instead of being misread.
                if (parseFrom.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                int size = parseFrom.getKeyValue().size();
                // Only AES-128 and AES-256 lengths pass. For example a 24-byte key skips this
                // block and throws InvalidAlgorithmParameterException with "Invalid key size 24".
                if (size == 16 || size == 32) {
                    // The output-prefix setting in field e is converted first, because the
                    // parameters object needs both the size and that prefix.
                    ChatAgentChangeSet changeSet = OutputPrefixes.toChangeSet((esb) keyTemplate.e);
                    pw parameters = new pw(size, changeSet);
                    // The builder's three slots carry the parameters, the wrapped key bytes and
                    // the optional id from field f, which may be null. buildAesGcmSivKey reads all
                    // three.
                    MultiTypeHolder builder = new MultiTypeHolder(4, false);
                    builder.secondary = null;
                    builder.tertiary = null;
                    builder.primary = parameters;
                    // The key bytes are copied out of the parsed message so the built key holds
                    // its own array.
                    builder.secondary = new ServiceHolder(ByteBlob.copyOf(parseFrom.getKeyValue().toByteArray()), 9);
                    builder.tertiary = (Integer) keyTemplate.f;
                    return builder.buildAesGcmSivKey();
                }
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
            } catch (ParseException2 e) {
                Logger5.failSecurity("Parsing AesGcmSivKey failed");
                return null;
            }
        }
        Logger8.fail("Wrong type URL in call to AesGcmSivParameters.parseParameters");
        return null;
    }

    /**
     * Each call returns a new one-element array holding a fresh AesGcmSivExtractor.
     */
    @Override // unnamed.KeyManager4
    public final SampleExtractor[] createExtractors() {
        return new SampleExtractor[]{new AesGcmSivExtractor()};
    }
}
