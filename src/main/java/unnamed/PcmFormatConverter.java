/*
 * Converts audio buffers of several input encodings into two-byte output samples tagged with
 * encoding 2. configure accepts eight encodings: it reports NOT_SET for input already at encoding
 * 2, and otherwise announces an output with the same rate and channel count. convertBuffer sizes
 * the output from the input encoding and rewrites each sample. It then consumes the whole input
 * and flips the output for reading.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFormatConverter extends BufferConverter {
    @Override
    public final AudioFormat2 configure(AudioFormat2 audioFormat2) throws UnhandledFormatException {
        int i = audioFormat2.encoding;
        // Any encoding outside these eight throws UnhandledFormatException, and encoding 2 maps to
        // NOT_SET.
        if (i == 3 || i == 2 || i == 268435456 || i == 21 || i == 1342177280 || i == 22 || i == 1610612736 || i == 4) {
            return i != 2 ? new AudioFormat2(audioFormat2.sampleRate, audioFormat2.channelCount, 2) : AudioFormat2.NOT_SET;
        } else {
            throw new UnhandledFormatException(audioFormat2);
        }
    }

    @Override
    public final void convertBuffer(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // Output size starts as the input byte count. Encoding 3 doubles it; 4, 22 and 1610612736
        // halve it; 21 and 1342177280 keep two bytes of every three; and 268435456 leaves it
        // unchanged. For example, 12 input bytes at encoding 21 give (12 / 3) * 2 = 8 output
        // bytes.
        int i = limit - position;
        int i2 = this.inputFormat.encoding;
        if (i2 != 3) {
            if (i2 != 4) {
                if (i2 != 21) {
                    if (i2 == 22) {
                        i /= 2;
                    } else if (i2 != 268435456) {
                        if (i2 != 1342177280) {
                            if (i2 != 1610612736) {
                                // Encodings with no size rule call ThrowingFactory.fail() and
                                // return before any output buffer is requested.
                                ThrowingFactory.fail();
                                return;
                            }
                            i /= 2;
                        } else {
                            i = (i / 3) * 2;
                        }
                    }
                } else {
                    i = (i / 3) * 2;
                }
            } else {
                i /= 2;
            }
        } else {
            i *= 2;
        }
        ByteBuffer output = replaceOutputBuffer(i);
        i = this.inputFormat.encoding;
        if (i == 3) {
            i = position;
            while (i < limit) {
                output.put((byte) 0);
                // Each input byte becomes a zero byte followed by the byte minus 128: 255 gives
                // 127, and 0 gives -128.
                output.put((byte) ((byteBuffer.get(i) & 255) - 128));
                i++;
            }
        } else if (i != 4) {
            if (i == 21) {
                i = position;
                while (i < limit) {
                    // Three-byte groups keep their second and third bytes in order.
                    output.put(byteBuffer.get(i + 1));
                    output.put(byteBuffer.get(i + 2));
                    i += 3;
                }
            } else if (i != 22) {
                if (i != 268435456) {
                    if (i != 1342177280) {
                        if (i != 1610612736) {
                            ThrowingFactory.fail();
                            return;
                        } else {
                            i = position;
                            while (i < limit) {
                                // Four-byte groups keep their first two bytes, written in swapped
                                // order.
                                output.put(byteBuffer.get(i + 1));
                                output.put(byteBuffer.get(i));
                                i += 4;
                            }
                        }
                    } else {
                        i = position;
                        while (i < limit) {
                            // Three-byte groups keep their first two bytes, written in swapped
                            // order.
                            output.put(byteBuffer.get(i + 1));
                            output.put(byteBuffer.get(i));
                            i += 3;
                        }
                    }
                } else {
                    i = position;
                    while (i < limit) {
                        // Each two-byte group is written with its bytes swapped.
                        output.put(byteBuffer.get(i + 1));
                        output.put(byteBuffer.get(i));
                        i += 2;
                    }
                }
            } else {
                i = position;
                while (i < limit) {
                    // Four-byte groups keep their third and fourth bytes in order.
                    output.put(byteBuffer.get(i + 2));
                    output.put(byteBuffer.get(i + 3));
                    i += 4;
                }
            }
        } else {
            i = position;
            while (i < limit) {
                // Floats are clamped to [-1, 1], scaled by 32767 and written low byte first. For
                // example, 0.5 gives 16383, written as bytes 255 then 63, and 2.0 clamps to 32767.
                short sample = (short) (int) (LogTags.clamp(byteBuffer.getFloat(i), -1.0f, 1.0f) * 32767.0f);
                output.put((byte) (sample & 255));
                output.put((byte) ((sample >> 8) & 255));
                i += 4;
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }
}
