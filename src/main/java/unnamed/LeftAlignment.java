/*
 * Single shared LEFT instance of MiscHelpers, named "left".
 */
package unnamed;

public final class LeftAlignment extends MiscHelpers {
   public static final LeftAlignment LEFT = new LeftAlignment("left");

   public LeftAlignment(String name) {
      super(name);
   }
}
