/*
 * Decides whether a fetched body is SVG. If it is, the body is wrapped in a SuspendingSource for
 * decoding; otherwise the method returns null. A body declared as image/svg+xml is accepted
 * without checks. Any other body must begin with SvgSignatures.leadingBytes and contain
 * startTagPrefix within its first 1024 bytes.
 */
package unnamed;

public final class SvgDecoderFactory implements SessionFactory2 {

    @Override
    public Session2 create(SessionParams result, SessionOptions options) {
        String MediaType = result.mimeType;
        ResponseBody2 source = result.body;
        if (!MediaUtils2.areEqual(MediaType, "image/svg+xml")) {
            BufferedSource bufferedSource = source.source();
            if (!bufferedSource.rangeEquals(0L, SvgSignatures.leadingBytes)) {
                return null;
            }
            ByteSequence startTagPrefix = SvgSignatures.startTagPrefix;
            byte[] bytes = startTagPrefix.data;
            if(bytes.length <= 0) {
                Logger8.fail("bytes is empty");
                return null;
            }
            byte invisibleCharacter = bytes[0];
            // the start tag is only searched for within the first 1024 bytes
            long endIndex = 1024L - (long) bytes.length;

            long startIndex = 0L;
            long index;
            while (true) {
                if (startIndex >= endIndex) {
                    index = -1L;
                    break;
                }
                // Finds the next occurrence of the prefix's first byte and then checks the whole
                // prefix there. On a mismatch, the scan resumes one byte later.
                index = bufferedSource.indexOf(invisibleCharacter, startIndex, endIndex);
                if (index == -1L || bufferedSource.rangeEquals(index, startTagPrefix)) {
                    break;
                }
                startIndex = index + 1;
            }

            if (index == -1L) {
                return null;
            }
        }
        return new SuspendingSource(source, options);
    }

    @Override
    public boolean equals(Object other) {
        // All instances are interchangeable, so any two are equal and share one constant hash.
        return this == other || other instanceof SvgDecoderFactory;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(true);
    }
}
