/*
 * Defines a closeable sink that registers tracks and then accepts per-track sample buffers and
 * metadata entries.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferSource2 extends AutoCloseable {
   int addTrack(TrackFormat format);

   void writeSample(int trackIndex, ByteBuffer buffer, SampleBufferInfo info);

   void addMetadata(MetadataEntry entry);
}
