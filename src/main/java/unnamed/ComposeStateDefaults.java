/*
 * Supplies the column layout measure policy for an arrangement and a horizontal alignment value,
 * returning a shared default instance when both equal the top defaults and otherwise remembering
 * one per composition slot.
 */
package unnamed;

public abstract class ComposeStateDefaults {
   /**
    * One shared instance built from the same defaults that `rememberPair` tests for, so that case
    * allocates nothing.
    */
   public static final ColumnLayoutMeasurePolicy defaultPair = new ColumnLayoutMeasurePolicy(ArrangementDefaults.TOP, ComposeHelpers.VERTICAL_TOP);

   public static final ColumnLayoutMeasurePolicy rememberPair(final Arrangement arrangement, final DpValue horizontal, Composer composer, int changed) {

      // The default path still opens and closes an empty replace group with its own key, so the
      // group structure stays balanced whichever branch runs.
      if (arrangement.equals(ArrangementDefaults.TOP) && horizontal.equals(ComposeHelpers.VERTICAL_TOP)) {
         ComposerImpl composerImpl = (ComposerImpl) composer;
         composerImpl.startReplaceGroup(-1446604504);
         composerImpl.end(false);
         return defaultPair;
      } else {
         ComposerImpl composerImpl = (ComposerImpl) composer;
         composerImpl.startReplaceGroup(-1446550657);
         // Both parameters are compared (non-short-circuit) to decide whether the cached policy is stale.
         int invalid = ((changed & 0xe ^ 6) > 4 && composerImpl.changed(arrangement) || (changed & 6) == 4 ? 1 : 0)
               | (((changed & 0x70 ^ 0x30) <= 32 || !composerImpl.changed(horizontal)) && (changed & 0x30) != 32 ? 0 : 1);
         // Bits under mask 0xe describe `arrangement` and bits under 0x70 describe `horizontal`;
         // when those bits mark a value as changed or uncertain, `invalid` becomes 1.
         Object remembered = composerImpl.rememberedValue();
         // A new policy is built when either argument changed or when nothing has been remembered
         // yet in this slot.
         if (invalid != 0 || remembered == ComposerEmpty.EMPTY) {
            remembered = new ColumnLayoutMeasurePolicy(arrangement, horizontal);
            composerImpl.updateRememberedValue(remembered);
         }

         ColumnLayoutMeasurePolicy policy = (ColumnLayoutMeasurePolicy) remembered;
         composerImpl.end(false);
         return policy;
      }
   }
}
