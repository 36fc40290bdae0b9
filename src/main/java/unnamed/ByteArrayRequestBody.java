/*
 * Request body backed by a byte array. The content must be a byte[], because the constructor casts
 * it to read its length, and bytes() returns that same array without copying it here.
 */
package unnamed;

public final class ByteArrayRequestBody extends BaseRequestBody {
   public final Object content;
   public final long contentLength;
   public final Dispatcher2 mediaType;

   public ByteArrayRequestBody(Dispatcher2 mediaType, Object content) {
      super();
      this.content = content;
      // A null media type falls back to DispatcherHolder.secondaryDispatcher.
      if (mediaType == null) {
         mediaType = DispatcherHolder.primaryDispatcher;
         mediaType = DispatcherHolder.secondaryDispatcher;
      }

      this.mediaType = mediaType;
      this.contentLength = ((byte[])content).length;
   }

   @Override
   public final Long contentLength() {
      return this.contentLength;
   }

   @Override
   public final Dispatcher2 contentType() {
      return this.mediaType;
   }

   @Override
   public final byte[] bytes() {
      return (byte[])this.content;
   }
}
