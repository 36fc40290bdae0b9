/*
 * Plain holder that groups a ByteBlob with an EncoderWrapper; both references are stored exactly
 * as passed, with no checks.
 */
package unnamed;

public final class Pair5 {
    public final ByteBlob sampleFormatReader;
    public final EncoderWrapper encoderWrapper;

    public Pair5(ByteBlob sampleFormatReader, EncoderWrapper encoderWrapper) {
        this.encoderWrapper = encoderWrapper;
        this.sampleFormatReader = sampleFormatReader;
    }
}
