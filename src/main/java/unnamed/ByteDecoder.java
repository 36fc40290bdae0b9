/*
 * Decoder contract with one abstract method that pushes results into a consumer; decode gathers
 * them into a list and wraps that list in a CueTimeline.
 */
package unnamed;

public interface ByteDecoder {
   void decodeInto(byte[] data, int offset, int length, DefaultMode mode, ResultConsumer2 consumer);

   /**
    * Decodes length bytes of data starting at the given offset.
    */
   default DecodeResult decode(byte[] data, int offset, int length) {
      ListBuilder builder = ListFactory.builder();
      TaggedListenerAdapter consumer = new TaggedListenerAdapter(builder, 26);
      // The mode is fixed to DefaultMode.STANDARD here; callers needing another mode must call
      // decodeInto themselves.
      this.decodeInto(data, offset, length, DefaultMode.STANDARD, consumer);
      return new CueTimeline(builder.build());
   }

   default void reset() {
   }
}
