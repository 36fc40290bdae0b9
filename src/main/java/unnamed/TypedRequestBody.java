/*
 * OkHttp request body that reports its own media type while taking its length and written bytes
 * from a wrapped body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class TypedRequestBody extends RequestBody {
   public final MediaType mediaType;
   public final RequestBody delegate;

   public TypedRequestBody(RequestBody delegate, MediaType mediaType) {
      this.delegate = delegate;
      this.mediaType = mediaType;
   }

   @Override
   public final long contentLength() throws IOException {
      return this.delegate.contentLength();
   }

   @Override
   public final MediaType contentType() {
      // The stored type is returned in place of whatever the delegate reports, and may be null.
      return this.mediaType;
   }

   @Override
   public final void writeTo(BufferedSink sink) throws IOException {
      this.delegate.writeTo(sink);
   }
}
