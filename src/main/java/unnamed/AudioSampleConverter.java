/*
 * Converts integer PCM samples into 4-byte floats. It handles 2-byte little-endian samples and 3-
 * or 4-byte samples in either byte order. convertFormat checks an input format and returns the
 * output format: encoding 4, at the same rate and channel count. If the input is already encoding
 * 4 it returns NOT_SET instead. convertBuffer reads every remaining input sample and widens it to
 * a left-aligned 32-bit int. writeNormalizedFloat then scales that int and appends it to the
 * output buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AudioSampleConverter extends BufferConverter {
    /**
     * floatToIntBits maps every NaN to this one bit pattern, so a single int comparison catches
     * any NaN result.
     */
    public static final int NAN_FLOAT_BITS = Float.floatToIntBits(Float.NaN);

    // Scales a signed 32-bit sample to a float in [-1, 1]; NaN is written as 0.
    public static void writeNormalizedFloat(int i, ByteBuffer byteBuffer) {
        // The factor is 1/2^31. Integer.MIN_VALUE becomes exactly -1.0 and Integer.MAX_VALUE
        // becomes just under 1.0.
        int iFloatToIntBits = Float.floatToIntBits((float) (((double) i) * 4.656612875245797E-10d));
        if (iFloatToIntBits == NAN_FLOAT_BITS) {
            iFloatToIntBits = Float.floatToIntBits(0.0f);
        }
        byteBuffer.putInt(iFloatToIntBits);
    }

    @Override
    public final AudioFormat2 convertFormat(AudioFormat2 audioFormat2) throws UnhandledFormatException {
        int i = audioFormat2.encoding;
        // Only the five integer layouts read by convertBuffer, plus encoding 4 itself, are
        // accepted; any other encoding throws.
        if (i != 21 && i != 1342177280 && i != 22 && i != 1610612736 && i != 4 && i != 2) {
            throw new UnhandledFormatException(audioFormat2);
        }
        if (i != 4) {
            return new AudioFormat2(audioFormat2.sampleRate, audioFormat2.channelCount, 4);
        }
        return AudioFormat2.NOT_SET;
    }

    @Override
    public final void convertBuffer(ByteBuffer byteBuffer) {
        int iPosition = byteBuffer.position();
        int iLimit = byteBuffer.limit();
        int i = iLimit - iPosition;
        int encoding = inputFormat.encoding;
        ByteBuffer byteBufferM;
        // Each sample is widened to a 32-bit integer before conversion.
        if (encoding == 2) {
            // Each 2-byte sample grows to a 4-byte float, so the output is twice the input length.
            // Example: bytes 0x34, 0x12 form 0x12340000, which scales to 4660/32768, about 0.142.
            byteBufferM = replaceOutputBuffer(i * 2);
            while (iPosition < iLimit) {
                writeNormalizedFloat(((byteBuffer.get(iPosition) & 255) << 16) | ((byteBuffer.get(iPosition + 1) & 255) << 24), byteBufferM);
                iPosition += 2;
            }
        } else if (encoding == 1342177280) {
            // Three input bytes become four output bytes, and a trailing partial sample is dropped
            // from the size by the integer division. Here the byte at the lowest position is the
            // most significant, the reverse of the encoding 21 branch.
            byteBufferM = replaceOutputBuffer((i / 3) * 4);
            while (iPosition < iLimit) {
                writeNormalizedFloat(((byteBuffer.get(iPosition + 2) & 255) << 8) | ((byteBuffer.get(iPosition + 1) & 255) << 16) | ((byteBuffer.get(iPosition) & 255) << 24), byteBufferM);
                iPosition += 3;
            }
        } else if (encoding == 21) {
            byteBufferM = replaceOutputBuffer((i / 3) * 4);
            while (iPosition < iLimit) {
                writeNormalizedFloat(((byteBuffer.get(iPosition) & 255) << 8) | ((byteBuffer.get(iPosition + 1) & 255) << 16) | ((byteBuffer.get(iPosition + 2) & 255) << 24), byteBufferM);
                iPosition += 3;
            }
        } else if (encoding == 22) {
            byteBufferM = replaceOutputBuffer(i);
            while (iPosition < iLimit) {
                writeNormalizedFloat((byteBuffer.get(iPosition) & 255) | ((byteBuffer.get(iPosition + 1) & 255) << 8) | ((byteBuffer.get(iPosition + 2) & 255) << 16) | ((byteBuffer.get(iPosition + 3) & 255) << 24), byteBufferM);
                iPosition += 4;
            }
        } else if (encoding == 1610612736) {
            // Four bytes in give four bytes out. The byte at the lowest position is the most
            // significant, the reverse of the encoding 22 branch.
            byteBufferM = replaceOutputBuffer(i);
            while (iPosition < iLimit) {
                writeNormalizedFloat((byteBuffer.get(iPosition + 3) & 255) | ((byteBuffer.get(iPosition + 2) & 255) << 8) | ((byteBuffer.get(iPosition + 1) & 255) << 16) | ((byteBuffer.get(iPosition) & 255) << 24), byteBufferM);
                iPosition += 4;
            }
        } else {
            ThrowingFactory.throwIllegalState();
            return;
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) byteBufferM).flip();
    }
}
