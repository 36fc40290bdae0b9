/*
 * Static helpers each build one exception, usually with a message joined from their arguments, and
 * throw it. Instances are tagged with an int and serve several small interfaces. apply unwraps a
 * Wrapper's value, create picks one TransportRegistrar factory by tag, and createExtractors yields
 * a single stream extractor.
 */
package unnamed;

import android.graphics.ColorSpace;

import com.google.firebase.datatransport.TransportRegistrar;

import java.util.NoSuchElementException;

public final class ThrowingFactory implements Mapper, ValueProvider4, Validatable, ResultFactory2 {
    /**
     * These five shared instances carry tags 9 to 13, so create always takes its default branch
     * for them.
     */
    public static final ThrowingFactory factory9 = new ThrowingFactory(9);
    public static final ThrowingFactory factory10 = new ThrowingFactory(10);
    public static final ThrowingFactory factory11 = new ThrowingFactory(11);
    public static final ThrowingFactory factory12 = new ThrowingFactory(12);
    public static final ThrowingFactory factory13 = new ThrowingFactory(13);
    public final int tag;

    public ThrowingFactory(int i) {
        this.tag = i;
    }

    /**
     * Plain cast: a non-ColorSpace argument throws ClassCastException, while null passes through.
     */
    public static ColorSpace asColorSpace(Object o) {
        return (ColorSpace) o;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * The int is cast to char before joining, so 65 with index 3 gives "Failed writing A at index
     * 3".
     */
    public static void throwWritingCharAt(int c, int i) {
        throw new ArrayIndexOutOfBoundsException(
            "Failed writing " + (char) c + " at index " + i);
    }

    public static void throwWritingCharAtLong(int c, long i) {
        throw new ArrayIndexOutOfBoundsException(
            "Failed writing " + (char) c + " at index " + i);
    }

    public static void throwUtf8TooLong(long j) {
        throw new IllegalArgumentException(
            "UTF-8 length does not fit in int: " + j);
    }

    /**
     * The message puts b first and a after it.
     */
    public static void throwRuntimeWithMessage(Object a, String b) {
        throw new RuntimeException(b + a);
    }

    public static void throwNoSuchElement(String s) {
        throw new NoSuchElementException(s);
    }

    public static void throwIllegalStateWithParts(String a, Object x, Object y, Object z) {
        throw new IllegalStateException(a + x + y + z);
    }

    public static void throwAssertionWithParts(String a, Object x, Object y, Object z, Object w) {
        throw new AssertionError(a + x + y + z + w);
    }

    public static void throwIllegalArgumentWithParts(String a, Object x, Object y, Object z, Object w, Object v) {
        throw new IllegalArgumentException(a + x + y + z + w + v);
    }

    /**
     * If fmt and args do not match, String.format can itself throw a formatting exception before
     * this one is built.
     */
    public static void throwFormatted(String fmt, Object[] args) {
        throw new ArrayIndexOutOfBoundsException(String.format(fmt, args));
    }

    /**
     * Appends to the caller's builder, so the builder still holds x and y after the throw.
     */
    public static void appendAndThrowIllegalArgument(StringBuilder sb, Object x, Object y) {
        sb.append(x);
        sb.append(y);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwEmptyNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwWritingCharAtIndex(int c, int i) {
        throw new ArrayIndexOutOfBoundsException(
            "Failed writing " + (char) c + " at index " + i);
    }

    public static void throwUnsupported(Object a, String b) {
        throw new UnsupportedOperationException(b + a);
    }

    @Override
    public final Object apply(Object p0) {
        return ((Wrapper)p0).value;
    }

    @Override
    public final Object create(Context2 arg) {
        ActionColorSet bVar = (ActionColorSet)arg;
        // Tag 15 maps to TransportRegistrar.c, tag 16 to b, and every other tag, including 9 to
        // 13, to a.
        switch (this.tag) {
            case 15:
                return TransportRegistrar.c(bVar);
            case 16:
                return TransportRegistrar.b(bVar);
            default:
                return TransportRegistrar.a(bVar);
        }
    }

    @Override
    public final SampleExtractor[] createExtractors() {
        // A new array and extractor are built on each call, with a TimeAdjuster made from 0 and an
        // empty caption track list.
        TimeAdjuster timeAxis = new TimeAdjuster(0L);
        ItemIterator emptyIterator = ImmutableList.emptyIterator;
        ClosedCaptionTracks captionTracks =
            new ClosedCaptionTracks(ImmutableObjectArrayList.EMPTY);
        return new SampleExtractor[]{
            new StreamExtractor(1, FormatConstants.DEFAULT_FORMATS, timeAxis, captionTracks)
        };
    }
}
