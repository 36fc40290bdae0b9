/*
 * Holds one Value, fixed at construction, behind the ValueSource interface.
 */
package unnamed;

public final class ForwardingSource3 implements ValueSource {
   public ForwardingSource3(Value delegate) {
      this.delegate = delegate;
   }

   public final Value delegate;
}
