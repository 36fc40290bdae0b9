/*
 * FormStateHolder that carries two fixed texts and a visibility flag starting as true.
 */
package unnamed;

public final class StringPairHolder implements FormStateHolder {
   public final String primaryText;
   public final String secondaryText;
   public boolean isVisible;

   public StringPairHolder(String key, String primaryText, String secondaryText) {
      super();
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.isVisible = true;
   }
}
