/*
 * Reads characters from a SourceWrapper by decoding its bytes with a charset, staging them in a
 * byte array taken from a shared pool. When the decoder runs out of bytes, a read refills that
 * buffer from the source, and decoding goes straight into the caller's array. A one-char request
 * decodes into a two-char scratch array instead. If that yields a second char, it is kept in
 * pendingChar and hasPendingChar, and the next call delivers it first, so these two fields carry
 * state between calls.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public final class CharsetStreamReader {
    public final ByteBuffer byteBuffer;
    public final CharsetDecoder decoder;
    public final SourceWrapper input;
    public boolean hasPendingChar;
    public char pendingChar;

    public CharsetStreamReader(SourceWrapper sourceWrapper, Charset charset) {
        byte[] bArr;
        this.input = sourceWrapper;
        CharsetDecoder newDecoder = charset.newDecoder();
        CodingErrorAction codingErrorAction = CodingErrorAction.REPLACE;
        // Malformed and unmappable input turn into replacement characters rather than decode
        // errors.
        CharsetDecoder onUnmappableCharacter = newDecoder.onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction);
        this.decoder = onUnmappableCharacter;
        ByteArrayPool pool = ByteArrayPool.INSTANCE;
        synchronized (pool) {
            // Takes the most recently added array from the shared pool while holding its lock, or
            // null when the pool is empty.
            bArr = (byte[]) (pool.arrays.isEmpty() ? null : pool.arrays.removeLast());
        }
        if (bArr == null) {
            bArr = new byte[8196];
        }
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        // Flipping a fresh buffer sets its limit to 0, so it starts with no readable bytes and the
        // first read fills it.
        this.byteBuffer = wrap;
        ((Buffer) wrap).flip();
    }

    public final int read(char[] cArr, int i, int i2) {
        try {
            int i3;
            int remaining;
            CoderResult result;
            if (i2 == 0) {
                return 0;
            }
            // This check runs only after the zero-length case, so a zero-length request returns 0
            // even with an out-of-range offset.
            if (i < 0 || i >= cArr.length || i2 < 0 || i + i2 > cArr.length) {
                Logger8.raiseWithLength(cArr.length, ObjectUtils.buildIntPairString(i, i2, "Unexpected arguments: ", ", ", ", "));
                return 0;
            }
            // A char saved by an earlier one-char read goes first; if it was the only char
            // requested, the call ends there.
            if (this.hasPendingChar) {
                cArr[i] = this.pendingChar;
                i++;
                i2--;
                this.hasPendingChar = false;
                if (i2 == 0) {
                    return 1;
                }
                i3 = 1;
            } else {
                i3 = 0;
            }
            // Longer requests decode into the caller's range, while a one-char request takes the
            // two-char path below.
            if (i2 != 1) {
                CharBuffer wrap = CharBuffer.wrap(cArr, i, i2);
                // wrap sets position to the offset; slicing rebases it to 0, so position() later
                // counts only the chars decoded in this call.
                if (wrap.position() != 0) {
                    wrap = wrap.slice();
                }
                boolean endOfInput = false;
                boolean resetDecoder = true;
                CharsetDecoder charsetDecoder;
                while (true) {
                    charsetDecoder = this.decoder;
                    result = charsetDecoder.decode(this.byteBuffer, wrap, endOfInput);
                    if (result.isUnderflow()) {
                        if (!endOfInput && wrap.hasRemaining()) {
                            // compact keeps any partial multibyte sequence and switches the buffer
                            // to write mode, so new bytes are appended after it.
                            this.byteBuffer.compact();
                            fill:
                            {
                                try {
                                    int limit = this.byteBuffer.limit();
                                    int position = this.byteBuffer.position();
                                    int free = position <= limit ? limit - position : 0;
                                    remaining = this.input.read(this.byteBuffer.array(), this.byteBuffer.arrayOffset() + position, free);
                                    // A negative count marks the end of the source and leaves
                                    // remaining negative; the finally flip back to read mode still
                                    // runs on that path.
                                    if (remaining < 0) {
                                        break fill;
                                    }
                                    this.byteBuffer.position(position + remaining);
                                } finally {
                                    ((Buffer) this.byteBuffer).flip();
                                }
                                remaining = this.byteBuffer.remaining();
                            }
                            if (remaining < 0) {
                                // At end of input with nothing decoded and no bytes left, the loop
                                // stops and -1 is returned unless a pending char was stored.
                                if (wrap.position() == 0 && !this.byteBuffer.hasRemaining()) {
                                    break;
                                }
                                // Otherwise the decoder gets one final pass with endOfInput set,
                                // so any leftover bytes are flushed.
                                charsetDecoder.reset();
                                endOfInput = true;
                            }
                            continue;
                        }
                    } else if (!result.isOverflow()) {
                        result.throwException();
                        continue;
                    } else {
                        wrap.position();
                    }
                    // An overflow or a finished underflow ends the loop, and the decoder is then
                    // reset only if end of input was reached.
                    resetDecoder = endOfInput;
                    break;
                }
                if (resetDecoder) {
                    charsetDecoder.reset();
                }
                // For example, a pending char plus 4 decoded chars returns 5; with nothing decoded
                // and no pending char the result is -1.
                return wrap.position() != 0 ? wrap.position() + i3 : (i3 != 0 ? i3 : -1);
            } else if (this.hasPendingChar) {
                this.hasPendingChar = false;
                remaining = this.pendingChar;
            } else {
                // Two slots let a surrogate pair decode in one call; when two chars come back, the
                // second becomes the pending char.
                char[] cArr2 = new char[2];
                remaining = read(cArr2, 0, 2);
                if (remaining != -1) {
                    if (remaining == 1) {
                        remaining = cArr2[0];
                    } else if (remaining == 2) {
                        this.pendingChar = cArr2[1];
                        this.hasPendingChar = true;
                        remaining = cArr2[0];
                    } else {
                        InsetsMarginHelper.throwIllegalStateIndexed(remaining, "Unreachable state: ");
                        return 0;
                    }
                }
            }
            // At end of input the call still returns 1 if the pending char was written at the
            // start.
            if (remaining == -1) {
                if (i3 != 0) {
                    return i3;
                }
                return -1;
            }
            cArr[i] = (char) remaining;
            return i3 + 1;
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from the source or the decoder, is
            // rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
