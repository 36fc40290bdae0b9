/*
 * Builds its two helpers from the request, body and response, reports the body length and method
 * through gbe.e, and always answers true from c().
 */
package unnamed;

public final class ByteArrayRequest extends jq7 {
   public final boolean reusable;

   public ByteArrayRequest(hq7 ioMode, fs7 request, qs7 response, byte[] body) {
      super(ioMode);
      this.b = new et4(this, request, 1);
      this.c = new um4(this, body, response);
      gbe.e(iai.A(response), body.length, request.getMethod());
      this.reusable = true;
   }

   @Override
   public final boolean c() {
      return this.reusable;
   }
}
