/*
 * Holds the state of a stream decoder: a source, two flags, a byte buffer read through a
 * BitArrayReader, two SparseArrays, timestamps, positions and the previous and current
 * HeaderRecord. The constructor only sets up this state and performs no reading.
 */
package unnamed;

import android.util.SparseArray;

public final class StreamDecoder2
{
  public final boolean lenient;
  public final boolean strict;
  public final nag source;
  public final BitArrayReader buffer;
  public byte[] bytes;
  public long timestampA;
  public int headerIndex;
  public boolean isStarted;
  public boolean hasPending;
  public boolean hasEnd;
  public boolean hasStart;
  public int bufferIndex;
  public long timestampB;
  public final SparseArray sparseA;
  public final SparseArray sparseB;
  public long positionA;
  public long positionB;
  public HeaderRecord previousRecord;
  public HeaderRecord currentRecord;
  
  public StreamDecoder2(nag paramSource, boolean paramBoolean1, boolean paramBoolean2)
  {
    source = paramSource;
    // The first boolean argument becomes strict and the second becomes lenient, the reverse of the
    // field declaration order.
    strict = paramBoolean1;
    lenient = paramBoolean2;
    sparseA = new SparseArray();
    sparseB = new SparseArray();
    currentRecord = new HeaderRecord();
    previousRecord = new HeaderRecord();
    // The reader is built over this same 128-byte array. Assigning a new array to bytes later does
    // not change the array the reader was given.
    byte[] arrayOfByte = new byte[128];
    bytes = arrayOfByte;
    buffer = new BitArrayReader(arrayOfByte, 0, 0);
    hasPending = false;
    isStarted = false;
    // Clears both flags on the newly created previous record.
    HeaderRecord localHeaderRecord = previousRecord;
    localHeaderRecord.hasType = false;
    localHeaderRecord.complete = false;
  }
}
