/*
 * Contract for a buffered byte sink that is also a writable NIO channel. Each write method returns
 * the sink so that calls can be chained, and buffer, emit and flush give access to the buffered
 * data and move it on.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;

public abstract interface BufferedByteSink extends ByteSink, WritableByteChannel {
  public abstract SinkBuffer buffer();
  
  public abstract BufferedByteSink emit();
  
  public abstract void flush();
  
  /**
   * Returns a long rather than the sink, so this call cannot be chained.
   */
  public abstract long writeAll(ByteSource source);
  
  public abstract BufferedByteSink write(byte[] data);
  
  public abstract BufferedByteSink write(byte[] data, int offset, int count);
  
  public abstract BufferedByteSink writeByte(int value);
  
  public abstract BufferedByteSink writeByteString(ByteSequence bytes);
  
  public abstract BufferedByteSink writeDecimalLong(long value);
  
  public abstract BufferedByteSink writeInt(int value);
  
  public abstract BufferedByteSink writeIntLe(int value);
  
  public abstract BufferedByteSink writeLong(long value);
  
  public abstract BufferedByteSink writeShort(int value);
  
  public abstract BufferedByteSink writeString(String string, Charset charset);
  
  public abstract BufferedByteSink writeUtf8(String string);
  
  /**
   * The index range comes before the string it applies to.
   */
  public abstract BufferedByteSink writeUtf8Range(int startIndex, int endIndex, String input);
  
}
