/*
 * Holds a default ModuleConfig built from zeros, empty collections and a vertical orientation,
 * plus a remember helper that yields a FlowState. rememberSize follows a composer pattern: it
 * reuses a stored factory unless an input changed, then lets rememberCachedWithInt keep the state
 * under FlowState.cacheKey.
 */
package unnamed;

public abstract class SizeDefaults {
   public static final ModuleConfig DEFAULT;

   static {
      DEFAULT = new ModuleConfig(
         null,
         0,
         false,
         0.0F,
         new FlowArrangement(1),
         0.0F,
         false,
         AdapterFactory.createScope(EmptyContext.instance),
         MiscHelpers.createUnitScale(),
         SizeHelper.packConstraints(0, 0, 0, 0, 15),
         0,
         EmptyList.INSTANCE,
         0,
         0,
         0,
         Orientation4.Vertical,
         0,
         0
      );
   }

   /**
    * Bit 1 of defaultsMask resets initialIndex to 0 and bit 2 resets initialOffset. For example,
    * mask 3 starts the state at index 0, offset 0 whatever was passed.
    */
   public static final FlowState rememberSize(int initialIndex, int initialOffset, ComposeScope composer, int defaultsMask) {
      if ((defaultsMask & 1) != 0) {
         initialIndex = 0;
      }

      if ((defaultsMask & 2) != 0) {
         initialOffset = 0;
      }

      Object[] inputs = new Object[0];
      StateHolder5 saver = FlowState.cacheKey;
      // Both changed calls are evaluated, not short-circuited, because non-short-circuit OR is
      // used. The composer therefore records both inputs on every call.
      boolean changed = ((ComposeScopeImpl)composer).changed(initialIndex) | ((ComposeScopeImpl)composer).changed(initialOffset);
      ComposeScopeImpl composerImpl = (ComposeScopeImpl)composer;
      Object factory = composerImpl.rememberedValue();
      // The factory is rebuilt when either input changed or when nothing has been remembered yet,
      // which the composer signals with ComposerEmpty.INSTANCE.
      if (changed || factory == ComposerEmpty.INSTANCE) {
         int index = initialIndex;
         int offset = initialOffset;
         // Fresh local copies are needed because the parameters may be reassigned above, and a
         // lambda can capture only effectively final variables.
         factory = (NullaryFunction)() -> new FlowState(index, offset);
         composerImpl.updateRememberedValue(factory);
      }

      return (FlowState)FlowConvert.rememberCachedWithInt(inputs, saver, (NullaryFunction)factory, composerImpl, 0);
   }
}
