/*
 * Request body wrapping a string, with equality and hashing derived from that string alone.
 */
package unnamed;

public final class StringRequestBody extends RequestBodyBase {
   public final String body;

   public StringRequestBody(String body) {
      super();
      this.body = body;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StringRequestBody)) {
         return false;
      } else {
         StringRequestBody otherBody = (StringRequestBody)other;
         // Two bodies are equal when MediaUtils2.areEqual accepts their strings.
         if (!MediaUtils2.areEqual(this.body, otherBody.body)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Dereferences body directly, so a null body makes hashCode throw.
    */
   @Override
   public final int hashCode() {
      return this.body.hashCode();
   }

   @Override
   public final String toString() {
      return StringFormatter.concatThree("StringRequestBody(body=", this.body, ")");
   }
}
