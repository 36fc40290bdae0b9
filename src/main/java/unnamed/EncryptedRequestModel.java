/*
 * Immutable result that pairs a request body, an encrypted parameter string and a header map, with
 * value equality, hashing and a text form. The body and the string may be null, and hashCode
 * allows for that, but headers is dereferenced directly.
 */
package unnamed;

import java.util.Map;

import okhttp3.RequestBody;

public final class EncryptedRequestModel {
   public final RequestBody payload;
   public final String encryptedParams;
   public final Map headers;

   /**
    * The constructor arguments come in a different order from the fields: string, then headers,
    * then body.
    */
   public EncryptedRequestModel(String encryptedRequest, Map headers, RequestBody payload) {
      this.payload = payload;
      this.encryptedParams = encryptedRequest;
      this.headers = headers;
   }

   public final Map getHeaders() {
      return this.headers;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof EncryptedRequestModel) {
            other = (EncryptedRequestModel)other;
            // The body and the string are compared through areEqual, while the headers go through
            // Map.equals, which needs this.headers to be non-null.
            if (StringUtils3.areEqual(this.payload, ((EncryptedRequestModel)other).payload) && StringUtils3.areEqual(this.encryptedParams, ((EncryptedRequestModel)other).encryptedParams) && this.headers.equals(((EncryptedRequestModel)other).headers)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   public int hashCode() {
      RequestBody payload = this.payload;
      int paramsHash = 0;
      int payloadHash;
      if (payload == null) {
         payloadHash = 0;
      } else {
         payloadHash = payload.hashCode();
      }

      String params = this.encryptedParams;
      if (params != null) {
         paramsHash = params.hashCode();
      }

      // With a null body and a null string both partial hashes are 0, so the result is simply
      // headers.hashCode().
      return (payloadHash * 31 + paramsHash) * 31 + this.headers.hashCode();
   }

   public String toString() {
      // The printed label is not this class's name, so log searches by class name will not find
      // it.
      StringBuilder builder = new StringBuilder("RequestBodyWithParamsPayloadEncryptionResultModel(payload=");
      builder.append(this.payload);
      builder.append(", encryptedParams=");
      builder.append(this.encryptedParams);
      builder.append(", headers=");
      builder.append(this.headers);
      builder.append(')');
      return builder.toString();
   }
}
