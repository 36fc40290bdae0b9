/*
 * Pairs a ChoiceList provider with a label, both fixed at construction.
 */
package unnamed;

public final class LabeledProvider {
   public final ChoiceList provider;
   public final String label;

   public LabeledProvider(String label, ChoiceList provider) {
      this.label = label;
      this.provider = provider;
   }
}
