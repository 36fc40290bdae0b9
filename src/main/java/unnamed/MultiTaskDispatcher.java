/*
 * Bundles several callback roles in one object whose kase value picks the inset handling,
 * alongside static helpers that build and throw exceptions with formatted messages.
 * onApplyWindowInsets copies chosen edges of the incoming insets into a view's padding and returns
 * the same insets object. parseKey turns a serialized HMAC key into parameters and then a key
 * through two builders, and createMac first checks that a crypto module is available.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.hardware.camera2.CaptureRequest;
import android.view.View;

import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

public final class MultiTaskDispatcher implements ViewInsetsListener, ValueProvider5, ValueTransformer, ValueConverter, DimensionsChangeCallback, ValueMapper {

    /**
     * Chosen at construction and never changed; only onApplyWindowInsets reads it, where 2 and 3
     * share a branch and any unlisted value falls to the default branch.
     */
    public final int kase;

    public MultiTaskDispatcher(int kind) {
        kase = kind;
    }

    public static SigningInfo getSigningInfo(PackageInfo packageInfo) {
        return packageInfo.signingInfo;
    }

    public static CaptureRequest.Key getZslControlKey() {
        return CaptureRequest.CONTROL_ENABLE_ZSL;
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    public static void throwUnknownField(int i) {
        // StringFormatter.format receives the index before the message text.
        throw new InvalidFieldException(StringFormatter.format(i, "An unknown field for index "));
    }

    public static void throwBadPosition(int position, int limit) {
        throw new IndexOutOfBoundsException("position=" + position + ", limit=" + limit);
    }

    public static void throwIoWithIndex(int position, String msg) {
        // Wrapping the IOException in sneakyThrow lets it leave a method with no throws clause;
        // the message is msg with the position appended, so "bad " and 7 give "bad 7".
        throw sneakyThrow(new IOException(msg.concat(String.valueOf(position))));
    }

    public static void throwIllegalArgumentPair(Object first, Object second) {
        // The leading empty string forces string concatenation, so null parts print as "null" and
        // the arguments 1 and 2 give "12", not 3.
        throw new IllegalArgumentException("" + first + second);
    }

    public static void throwIllegalArgumentWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix.concat(String.valueOf(value)));
    }

    public static void throwIo(String s) {
        throw sneakyThrow(new IOException(s));
    }


    public static void throwIllegalArgumentDouble(String prefix, double value) {
        throw new IllegalArgumentException(prefix.concat(String.valueOf(value)));
    }

    public static void throwIllegalArgumentChar(String prefix, int c, Object code) {
        // The code is appended before c, which is cast to a char; prefix "x", code 5 and c 65 give
        // "x5A".
        String msg = prefix.concat(String.valueOf(code)) + (char) c;
        throw new IllegalArgumentException(msg);
    }

    public static void throwIllegalArgumentTriple(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(prefix.concat(String.valueOf(first)).concat(String.valueOf(second)));
    }

    public static void throwPathError(StringBuilder path, Object errors) {
        // The caller's builder is changed in place before the exception is thrown, and the error
        // code is always 12.
        path.append(" at path ");
        path.append(errors);
        String message = path.toString();
        throw new ErrorCodeException(message, 12);
    }

    public static void wrapInRuntime(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void throwIoWithValue(Object value, String prefix) throws IOException {
        throw new IOException(prefix.concat(String.valueOf(value)));
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(prefix.concat(String.valueOf(value)));
    }


    @Override
    public boolean onDimensionsChanged(int i, int i2, int i3, int i4, int i5) {
        // Returns false whatever the five arguments are.
        return false;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        switch (kase) {
            case 2:
            case 3: {
                // Bottom padding is the larger bottom of inset types 2 and 8, so 24 and 300 give
                // 300; the view keeps its other three paddings.
                int bottomMax = Math.max(insets.insetsView.getInsets(2).bottom, insets.insetsView.getInsets(8).bottom);
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomMax);
                return insets;
            }
            case 18: {
                // Static read of the activity's state; the value is unused.
                int activityState = IZAFeedbackActivity.q;
                Insets2 imeInsets = insets.insetsView.getInsets(2);
                // The getClass() call serves only its side effect: a null inset throws
                // NullPointerException here rather than later.
                imeInsets.getClass();
                Insets2 imeState = insets.insetsView.getInsets(8);
                imeState.getClass();
                // Case 18 also takes the larger of the two bottoms, as cases 2 and 3 do. For
                // example, 0 and 120 give 120, and 48 and 120 give 120.
                int bottom = Math.max(imeInsets.bottom, imeState.bottom);
                int right = imeInsets.right;
                // Left and right come from the type 2 insets and replace the view's own side
                // padding, while the top stays as it was.
                v.setPadding(imeInsets.left, v.getPaddingTop(), right, bottom);
                return insets;
            }
            case 19: {
                int activityState = IZAFeedbackActivity.q;
                Insets2 statusInsets = insets.insetsView.getInsets(1);
                statusInsets.getClass();
                // Only the top padding changes, taken from inset type 1; case 21 and the default
                // branch do the same.
                v.setPadding(v.getPaddingLeft(), statusInsets.top, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            }
            case 20: {
                int activityState = IZAFeedbackDiagnosticsActivity.h;
                Insets2 navInsets = insets.insetsView.getInsets(2);
                navInsets.getClass();
                int right = navInsets.right;
                // Left, right and bottom come from the type 2 insets and the top padding is kept;
                // case 22 repeats this.
                v.setPadding(navInsets.left, v.getPaddingTop(), right, navInsets.bottom);
                return insets;
            }
            case 21: {
                int activityState = IZAFeedbackDiagnosticsActivity.h;
                Insets2 statusBarInsets = insets.insetsView.getInsets(1);
                statusBarInsets.getClass();
                v.setPadding(v.getPaddingLeft(), statusBarInsets.top, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            }
            case 22: {
                int activityState = IZAImageAnnotationActivity.j;
                Insets2 bottomInsets = insets.insetsView.getInsets(2);
                bottomInsets.getClass();
                int right = bottomInsets.right;
                v.setPadding(bottomInsets.left, v.getPaddingTop(), right, bottomInsets.bottom);
                return insets;
            }
            default: {
                int activityState = IZAImageAnnotationActivity.j;
                Insets2 statusInsets = insets.insetsView.getInsets(1);
                statusInsets.getClass();
                v.setPadding(v.getPaddingLeft(), statusInsets.top, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            }
        }
    }

    @Override
    public Object get() {
        // Returns whatever ApiCompat.hasHardwareBitmapCopyBug() gives, typed as Object.
        return ApiCompat.hasHardwareBitmapCopyBug();
    }


    @Override
    public Object apply_2(Object obj) {
        List result = (List) obj;
        Object defaultConfig = ConfigHolder.DEFAULT;
        return null;
    }

    @Override
    public ImageUtils parseKey(SerializedKeyData serializedKey) throws GeneralSecurityException {
        // A key with any other type URL is logged as a warning and yields null rather than an
        // exception.
        if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            Logger4.warn("Wrong type URL in call to HmacProtoSerialization.parseKey");
            return null;
        }

        try {
            HmacKeyProto protoKey = HmacKeyProto.parseFrom(
                    serializedKey.value, ProtoExtensionRegistry.getInstance());
            // Only version 0 is accepted; any other version throws GeneralSecurityException, which
            // the catch below does not intercept.
            if (protoKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            FeatureCoordinator paramsBuilder = new FeatureCoordinator();
            // These default settings are overwritten below: key size, tag size, hash algorithm and
            // output prefix come from the proto and the serialized key.
            paramsBuilder.host = null;
            paramsBuilder.valueVector = null;
            paramsBuilder.velocityVector = null;
            paramsBuilder.listener = HmacVariant.defaultOutputPrefix;
            paramsBuilder.host = protoKey.getKeyValue().size();
            paramsBuilder.valueVector = protoKey.getParams().getTagSize();
            paramsBuilder.velocityVector = HmacKeyHelpers.toHashAlgorithm(protoKey.getParams().getHashType());
            paramsBuilder.listener = HmacKeyHelpers.toOutputPrefix(serializedKey.outputPrefixType);
            HmacKeyParams params = paramsBuilder.buildAesGcmKey();

            MultiRoleTask keyBuilder = new MultiRoleTask(17, false);
            keyBuilder.secondary = null;
            keyBuilder.extra = null;
            keyBuilder.primary = params;
            // The key bytes are copied through ByteBlob.copyOf before wrapping, and the id
            // requirement comes from the serialized key.
            keyBuilder.secondary =
                    new ServiceHolder(
                            ByteBlob.copyOf(protoKey.getKeyValue().getBytes()), 9);
            keyBuilder.extra = serializedKey.idRequirement;
            return keyBuilder.buildHmacKey();
        } catch (ParseException2 | IllegalArgumentException e) {
            MultiFunctionAdapter.failSecurity("Parsing HmacKey failed");
            return null;
        }
    }

    @Override
    public Object createMac(ImageUtils keyVal) {
        Object requirement = BoringCryptoRequirement.requirement;
        HmacMacKey key = (HmacMacKey) keyVal;
        BoringCryptoRequirement result = new BoringCryptoRequirement();
        if (!BoringCryptoRequirement.requirement.isAvailable()) {
            MultiFunctionAdapter.failSecurity("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
            return null;
        }
        return result;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the object is thrown with its real type; callers write
        // throw sneakyThrow(...) because this never returns normally.
        throw (T) thrown;
    }
}
