/*
 * Renders one circular color swatch for a list position, as a four-argument lambda whose behavior
 * depends on a variant chosen at construction. invoke reads the color at the given index from the
 * shared list, builds a small sized surface, and remembers a LaunchAction that carries the list
 * state, drag state, color and onSelect holder. Variant 0 and every other variant differ only in
 * the number passed to LaunchAction and in the border style.
 */
package unnamed;

import java.util.List;

public final class ColorSwatchContent implements FourArgFunction {
   public final int variant;
   public final List colors;
   public final CoroutineScope2 listState;
   public final EditorHost dragState;
   public final MutableValueHolder onSelect;

   /**
    * The argument order differs from the field order: callers pass variant, listState, onSelect,
    * dragState, then colors.
    */
   public ColorSwatchContent(int variant, CoroutineScope2 listState, MutableValueHolder onSelect, EditorHost dragState, List colors) {
      this.variant = variant;
      this.colors = colors;
      this.listState = listState;
      this.dragState = dragState;
      this.onSelect = onSelect;
   }

   /**
    * The first argument is never read; index must be an Integer within the bounds of colors,
    * composer a UiComposerImpl, and changed an Integer bitmask.
    */
   @Override
   public final Object invoke(Object scope, Object index, Object composer, Object changed) {
      int variant = this.variant;
      UnitValue unit = UnitValue.INSTANCE;
      EmptyMarker empty = ComposerEmpty.EMPTY;
      EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
      boolean skipDefault = false;
      int unchangedIndexBit = 16;
      List colors = this.colors;
      switch (variant) {
         case 0: {
            int position = (Integer) index;
            UiComposer composerArg = (UiComposer) composer;
            int $changed = (Integer) changed;
            // When neither bit 16 nor bit 32 of changed is set, the composer decides: 32 if it
            // reports the index changed, 16 otherwise; e.g. changed 0 with an unchanged index
            // gives $dirty 16.
            int $dirty = ($changed & 0x30) == 0 ? $changed | (((UiComposerImpl) composerArg).changedInt(position) ? 32 : unchangedIndexBit) : $changed;
            // 0x91 is 145, so the body can be skipped only when bits 16 and 128 are both set and
            // bit 1 is clear, which gives 144; a $dirty of 16, as in the example above, still
            // runs.
            boolean shouldRun = ($dirty & 0x91) != 144 ? true : skipDefault;
            int forceBit = $dirty & 1;
            UiComposerImpl $composer = (UiComposerImpl) composerArg;
            if ($composer.shouldExecute(forceBit, shouldRun)) {
               // List.get throws if position is outside the list.
               long color = ((Color2) colors.get(position)).value;
               RoundShape shape = CornerRadius.CIRCLE;
               Modifier2 swatchModifier = DpSizeBuilder.sized(DragCallback.withOffset(emptyModifier, 7.0F, 1.0F), 28.0F);
               CoroutineScope2 listState = this.listState;
               boolean listStateChanged = $composer.changed(listState);
               EditorHost dragState = this.dragState;
               // The non-short-circuit | makes every changed check run even after an earlier one
               // returns true.
               boolean invalid = listStateChanged | $composer.changed(dragState) | $composer.changedLong(color);
               Object action = $composer.rememberedValue();
               // The click action is rebuilt when the list state, drag state or color changed, or
               // when the slot still holds the empty marker; otherwise the earlier instance is
               // reused.
               if (invalid || action == empty) {
                  LaunchAction launchAction = new LaunchAction(listState, dragState, color, onSelect, 0);
                  $composer.updateRememberedValue(launchAction);
                  action = launchAction;
               }

               ContentLayouts.drawSurfaceRemembered(
                  (NoArgFunction) action, swatchModifier, false, shape, color, 0L, 0.0F, null, null, BorderStyles.DEFAULT, $composer, 48, 996
               );
            } else {
               $composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            int position = (Integer) index;
            UiComposer composerArg = (UiComposer) composer;
            int $changed = (Integer) changed;
            int $dirty = ($changed & 0x30) == 0 ? $changed | (((UiComposerImpl) composerArg).changedInt(position) ? 32 : unchangedIndexBit) : $changed;
            boolean shouldRun = ($dirty & 0x91) != 144 ? true : skipDefault;
            int forceBit = $dirty & 1;
            UiComposerImpl $composer = (UiComposerImpl) composerArg;
            if ($composer.shouldExecute(forceBit, shouldRun)) {
               long color = ((Color2) colors.get(position)).value;
               RoundShape shape = CornerRadius.CIRCLE;
               Modifier2 swatchModifier = DpSizeBuilder.sized(DragCallback.withOffset(emptyModifier, 7.0F, 1.0F), 28.0F);
               CoroutineScope2 listState = this.listState;
               boolean listStateChanged = $composer.changed(listState);
               EditorHost dragState = this.dragState;
               boolean invalid = listStateChanged | $composer.changed(dragState) | $composer.changedLong(color);
               Object action = $composer.rememberedValue();
               if (invalid || action == empty) {
                  // Same as variant 0, except that LaunchAction gets 1 and the surface below uses
                  // the alternate border style.
                  LaunchAction launchAction = new LaunchAction(listState, dragState, color, onSelect, 1);
                  $composer.updateRememberedValue(launchAction);
                  action = launchAction;
               }

               ContentLayouts.drawSurfaceRemembered(
                  (NoArgFunction) action, swatchModifier, false, shape, color, 0L, 0.0F, null, null, BorderStyles.ALTERNATE, $composer, 48, 996
               );
            } else {
               $composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
