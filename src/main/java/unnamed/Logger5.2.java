/*
 * Collects small callbacks and throw helpers behind an int kind. Most static methods append their
 * arguments to a prefix string and throw the matching exception. The instance methods implement
 * several one-method interfaces: inset handling, a five-code check, executor shutdown, object
 * mapping by kind, codec ranking by name, a fixed flag and a fixed extractor list. Of these, only
 * apply reads kind.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;

public final class Logger5 implements InsetsApplier, ResultConsumer2, ValueMapper, ValueProvider4, FlagSource, DimensionsChangeCallback, ResultFactory2, ViewInsetsListener {
    public final int kind;

    public Logger5(int i) {
        this.kind = i;
    }

    /**
     * Unchecked cast; any other object type throws ClassCastException.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint asPerformancePoint(Object obj) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) obj;
    }

    /**
     * Each throw helper below always throws. The message is the prefix followed by the arguments
     * in order, so ("size: ", 3) gives "size: 3".
     */
    public static void throwIllegalArgumentForValue(int i, String s) {
        String message = new StringBuilder(s).append(i).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwDecodingException(Object o, String s) {
        String message = new StringBuilder(s).append(o).toString();
        throw new DecodingException(message);
    }

    /**
     * The checked GeneralSecurityException is thrown and caught at once so that sneakyThrow can
     * rethrow it without a throws clause. Callers receive it undeclared.
     */
    public static void throwGeneralSecurityException(String s) {
        try {
            throw new GeneralSecurityException(s);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentForFloat(String s, float f) {
        throw new IllegalArgumentException(new StringBuilder(s).append(f).toString());
    }

    public static void throwIllegalArgumentForIndex(String s, int i, Object o) {
        String message = new StringBuilder(s).append(i).append(o).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateForIndex(String s, int i, Object o, Object o1) {
        String message = new StringBuilder(s).append(i).append(o).append(o1).toString();
        throw new IllegalStateException(message);
    }

    public static void throwAssertionError(String s, Object o, Object o1) {
        String message = new StringBuilder(s).append(o).append(o1).toString();
        throw new AssertionError(message);
    }

    public static void throwIllegalState(String s, Object o, Object o1, Object o2) {
        String message = new StringBuilder(s).append(o).append(o1).append(o2).toString();
        throw new IllegalStateException(message.toString());
    }

    /**
     * The final int is appended as a char, so 65 adds 'A' instead of "65".
     */
    public static void throwIllegalArgumentWithChar(String s, Object o, Object o1, Object o2, int i) {
        String message = new StringBuilder(s).append(o).append(o1).append(o2).append((char) i).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalStateWithDetails(String s, Object o, Object o1, Object o2, Object o3) {
        String message = new StringBuilder(s).append(o).append(o1).append(o2).append(o3).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalArgument(String s, Object o, Object o1, Object o2, Object o3, Object o4) {
        String message = new StringBuilder(s).append(o).append(o1).append(o2).append(o3).append(o4).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalStateWithCause(String s, Throwable e) {
        throw new IllegalStateException(s, e);
    }

    /**
     * The caller's builder is appended to and reused, so its contents change before the throw.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object o, Object o1) {
        builder.append(o);
        builder.append(o1);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgumentWithCause(Throwable e) {
        throw new IllegalArgumentException(e);
    }

    public static boolean isForegroundStartNotAllowed(Object obj) {
        return obj instanceof ForegroundServiceStartNotAllowedException;
    }

    public static void throwDecodingExceptionFor(Object o, String s) {
        throw new DecodingException(new StringBuilder(s).append(o).toString());
    }

    public static void throwIllegalArgumentPair(String s, Object o, Object o1) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).append(o1).toString());
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsets) {
        view.getClass();
        InsetsView insetsView = windowInsets.impl;
        InsetValues insets = insetsView.getInsets(519);
        insets.getClass();
        view.setPadding(insets.left, view.getPaddingTop(), insets.right, insets.bottom);
        return insetsView.inset(insets.left, 0, insets.right, insets.bottom);
    }

    @Override
    public final boolean onDimensionsChanged(int i, int i2, int i3, int i4, int i5) {
        // Returns true for codes (67,79,77,77) or (77,76,76,84) in i2 to i5. When i is 2, the last
        // code is not checked, so (2,67,79,77,0) also matches.
        if (i2 != 67 || i3 != 79 || i4 != 77 || (i5 != 77 && i != 2)) {
            return i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
        }
        return true;
    }

    /**
     * Calls ExecutorService.shutdown: tasks already queued still run, and new submissions are
     * rejected.
     */
    @Override
    public final void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 14 and 15 read a TimedSegments field, 16 builds an immutable copy of a snapshot's
        // transformed entries, and 18 encodes a message to bytes. Any other kind, including 17,
        // returns the object cast to SourceValue.
        switch (this.kind) {
            case 14:
                return ((TimedSegments) obj).offset;
            case 15:
                return ((TimedSegments) obj).length;
            case 16:
                return ImmutableCopies.copyOf(ComposeUtils.transform(((ListSource) obj).snapshot().entries, new ThrowingFactory(8)));
            case 18:
                EncodableMessage message = (EncodableMessage) obj;
                message.getClass();
                MixedStateHolder mixedStateHolder = MessageCodecs.codec;
                mixedStateHolder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // ByteArrayOutputStream does not fail on write. If the codec throws IOException,
                // the bytes written before the failure are returned.
                try {
                    mixedStateHolder.encodeValue(message, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            default:
                return (SourceValue) obj;
        }
    }

    @Override
    public final int codecPriority(Object obj) {
        // Codecs named with prefix OMX.google or c2.android rank 1. Below API 26, the one raw
        // audio decoder name checked here ranks -1. All other names rank 0.
        String str = ((CodecEntry) obj).name;
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        if (Build.VERSION.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    @Override
    public final boolean isDisabled() {
        return false;
    }

    @Override
    public final SampleExtractor[] createDescriptors() {
        // A new one-element array is built on each call, holding the default extractor with flag
        // value 16.
        return new SampleExtractor[]{new FlaggedExtractor(ExtractorDefaults.DEFAULT, 16)};
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown unchanged. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
