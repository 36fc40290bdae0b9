/*
 * One TwoArgFunction class that serves several callbacks, picked by kind. The types of first and
 * second, and of both arguments, depend on kind. Kind 0 checks two pairs against expected values.
 * Kind 4 forwards a left swipe. Kinds 1, 2, 3 and every other value render composable content
 * through the Composer unless it can skip the group. Each kind except 0 returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class ComposeFunctionAdapter implements TwoArgFunction {
   public final Object first;
   public final Object second;
   public final int kind;

   public ComposeFunctionAdapter(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      final int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      switch (kind) {
      case 0: {
         FlexibleTypeMarker expectedFirst = (FlexibleTypeMarker) this.first;
         FlexibleTypeMarker expectedSecond = (FlexibleTypeMarker) this.second;
         PairArg actualFirst = (PairArg) arg1;
         PairArg actualSecond = (PairArg) arg2;
         boolean matches;
         // Both arguments must equal their expected counterparts under MediaUtils2.areEqual. The
         // result comes back boxed as a Boolean, not as the unit value.
         if (MediaUtils2.areEqual(actualFirst, expectedFirst) && MediaUtils2.areEqual(actualSecond, expectedSecond)) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }
      case 1: {
         Composer composer = (Composer) arg1;
         // skip recomposition when nothing changed
         if ((((Number) arg2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
               composerImpl.skipToGroupEnd();
               return unit;
            }
         }

         ((ListenerHolder) this.first).content.invoke(this.second, composer, Integer.valueOf(0));
         return unit;
      }
      case 2: {
         Composer composer = (Composer) arg1;
         if ((((Number) arg2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
               composerImpl.skipToGroupEnd();
               return unit;
            }
         }

         // Renders first as a ComposeRenderer with second as its ComposableSingletons4, passing 0
         // as the changed flags.
         CurrencyContent.render((ComposeRenderer) this.first, (ComposableSingletons4) this.second, composer, 0);
         return unit;
      }
      case 3: {
         Composer composer = (Composer) arg1;
         int changed = ((Number) arg2).intValue();
         ListItem item = (ListItem) this.first;
         // For example, changed = 6 gives 6 & 3 = 2, so a skipping composer jumps to the group
         // end. changed = 1 gives 1 and always renders.
         if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
               composerImpl.skipToGroupEnd();
               return unit;
            }
         }

         ((TemplateRenderer) item.renderer).content.render((RenderScope) this.second, item, composer, 0);
         return unit;
      }
      case 4: {
         SwipeState2 state = (SwipeState2) arg1;
         Function0 onDone = (Function0) arg2;
         // Only SWIPED_LEFT forwards second and the onDone callback to the captured function.
         // Every other state does nothing and returns unit.
         if (state == SwipeState2.SWIPED_LEFT) {
            ((TwoArgFunction) this.first).invoke(this.second, onDone);
         }

         return unit;
      }
      default: {
         Composer composer = (Composer) arg1;
         if ((((Number) arg2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
               composerImpl.skipToGroupEnd();
               return unit;
            }
         }

         // The default branch covers kind 5 and any value outside 0 to 4. It provides the
         // StyledContent's style through LocalProvider.current and renders a composable lambda
         // that wraps a SoundEffectCallback built from second.
         ApiRequestHelper.provideValue(LocalProvider.current.provides(((StyledContent) this.first).style), ComposableLambdaFactory.composableLambda(892456496, new SoundEffectCallback((ComposableSingletons4) this.second, 1), composer), composer, 56);
         return unit;
      }
      }
   }
}
