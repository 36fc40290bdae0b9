/*
 * Lazily builds an error message from the token that TokenExpectation expected and the character
 * actually found.
 */
package unnamed;

public final class UnexpectedCharMessage implements a27 {
   public final TokenExpectation source;
   public final char unexpected;

   public UnexpectedCharMessage(TokenExpectation source, char unexpected) {
      this.source = source;
      this.unexpected = unexpected;
   }

   @Override
   public final Object invoke() {
      return "Expected " + this.source.expected + " but got " + this.unexpected;
   }
}
