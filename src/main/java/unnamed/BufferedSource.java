/*
 * Declares a readable byte source backed by an in-memory SegmentBuffer that is also an NIO
 * ReadableByteChannel, so one object serves both styles of reading. Callers can check or wait for
 * data with request, require and exhausted, look ahead without consuming through peek and
 * rangeEquals, search with indexOf and select, and consume bytes as numbers, strings, byte
 * sequences, arrays or an InputStream.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends DataSource, ReadableByteChannel {
    boolean rangeEquals(long offset, ByteSequence bytes);

    long readHexadecimalUnsignedLong();

    InputStream inputStream();

    void readFully(SegmentBuffer sink, long byteCount) throws EOFException;

    String readUtf8LineStrict() throws EOFException;

    int select(SelectOptions options);

    ByteSequence readByteString(long byteCount);

    byte[] readByteArray();

    SegmentBuffer buffer();

    void require(long byteCount);

    long readDecimalLong();

    boolean exhausted();

    long readAll(DataSink sink);

    String readString(Charset charset);

    SegmentBuffer getBuffer();

    ByteSequence readByteString();

    PeekSource peek();

    long indexOf(byte b, long fromIndex, long toIndex);

    long indexOf(long fromIndex, ByteSequence bytes);

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong();

    short readShort();

    boolean request(long byteCount);

    void skip(long byteCount);

    String readUtf8(long byteCount) throws EOFException;
}
