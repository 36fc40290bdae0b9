package unnamed;

public interface ByteDecoder {
   void decodeInto(byte[] data, int offset, int length, DefaultMode mode, ResultConsumer2 consumer);

   /**
    * The offset parameter is ignored and decoding always starts at index 0, so callers with a
    * nonzero offset get the wrong bytes.
    */
   default DecodeResult decode(byte[] data, int offset, int length) {
      ListBuilder builder = ListFactory.builder();
      TaggedListenerAdapter consumer = new TaggedListenerAdapter(builder, 26);
      this.decodeInto(data, 0, length, DefaultMode.STANDARD, consumer);
      return new CueTimeline(builder.build());
   }

   default void reset() {
   }
}
