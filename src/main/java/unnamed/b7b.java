/*
 * A tga subclass whose only behaviour is to print itself as "<Head>".
 */
package unnamed;

public final class b7b extends tga {
   @Override
   public final String toString() {
      return "<Head>";
   }
}
