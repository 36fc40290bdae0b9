/*
 * StringHolder that keeps the single text passed to its constructor.
 */
package unnamed;

public final class TextValue2 implements StringHolder {
   public final String text;

   public TextValue2(String text) {
      super();
      this.text = text;
   }
}
