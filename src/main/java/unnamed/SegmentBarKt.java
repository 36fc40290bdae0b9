/*
 * Compose UI for a pill-shaped bar of zoom stops. drawSegmentBar lays out one clickable label per
 * stop in a row and marks the stop nearest the current ratio as selected. drawSegmentLabel draws
 * each label as a small circular chip. Both follow the composer's restart-group protocol: they
 * build dirty bits from the changed mask, skip the body when every parameter reports unchanged,
 * and give the returned scope a lambda that re-calls them with the same arguments.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.Iterator;
import java.util.List;

public abstract class SegmentBarKt {
   /**
    * lightTrackColor and darkTrackColor fill the bar track according to the dark flag, accentColor
    * fills the selected chip, and mutedColor colors the text of unselected labels.
    */
   public static final long lightTrackColor = ClipModifier.toColor(1711276032L);
   public static final long darkTrackColor = ClipModifier.toColor(3428473439L);
   public static final long accentColor = ClipModifier.toColor(1509949439L);
   public static final long mutedColor = ClipModifier.toColor(3875536895L);

   /**
    * Draws one 30 by 30 circular chip with the stop's text; when selected, the chip is filled and
    * the text shows the live ratio with a × sign.
    */
   public static final void drawSegmentLabel(ZoomStop stop, boolean selected, float ratio, Function0 onClick, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(1154894146);
      int dirty;
      // Each parameter owns a group of bits in changed (6, 0x30, 0x180, 0xc00). A zero group means
      // "unknown", so the composer is asked and the group gets its "changed" or "same" value (4/2,
      // 32/16, 256/128, 2048/1024); bit 8 picks identity comparison for stop.
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? composerImpl.changed(stop) : composerImpl.changedInstance(stop)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.changed(selected) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composerImpl.changed(ratio) ? 256 : 128;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composerImpl.changedInstance(onClick) ? 2048 : 1024;
      }

      // The second argument is false only when every group holds its "same" value, 2 + 16 + 128 +
      // 1024 = 1170, and bit 1 is clear.
      if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
         String label;
         if (selected) {
            String value;
            // Within 0.05 of the stop's target, the stop's own label is used; otherwise the ratio
            // is rounded to tenths, so 2.46 gives 25 tenths shown as "2.5", and 2.98 gives 30
            // tenths shown as "3".
            if (Math.abs(ratio - stop.targetRatio) < 0.05F) {
               value = stop.label;
            } else {
               // ratio rounded to one decimal place
               int tenths = (int)Math.rint(ratio * 10.0F);
               int fraction = tenths % 10;
               int whole = tenths / 10;
               if (fraction == 0) {
                  value = String.valueOf(whole);
               } else {
                  value = whole + "." + fraction;
               }
            }

            label = MiscHelpers.concat(value, "×");
         } else {
            label = stop.label;
         }

         // Sized 30 by 30, clipped to a 50 percent corner shape, filled with accentColor when
         // selected or clearColor otherwise, then made clickable with onClick; padding of 8 and 0
         // wraps the result.
         Modifier modifier = InsertionAdapterBase.clickable(15, onClick, ClipModifier.background(ModifierClip.clip(DpSizeBuilder.size(ModifierCompanion.INSTANCE, 30.0F, 30.0F), CornerRadius.percent(50)), selected ? accentColor : Color2.clearColor, CreatorUtils.layoutCache), null, false);
         modifier = DragCallback.paddingDefault(modifier, 8.0F, 0.0F, 2);
         MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.boxAlignment, false);
         int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
         CompositionContext localMap = composerImpl.currentCompositionLocalMap();
         modifier = ComposeUtils.materializeModifier(composerImpl, modifier);
         // Emits a reusable node: it is created while inserting and reused otherwise, and then the
         // measure policy, composition locals, key hash and modifier are set only if they changed.
         composerImpl.startReusableNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(LayoutNode.T);
         } else {
            composerImpl.useNode();
         }

         Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
         Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
         Integer boxedHash = keyHash;
         Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, boxedHash);
         Utils.emitUnit(composerImpl);
         Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, modifier);
         // Selected text uses Color2.contentColor with FontWeight.k, and unselected text uses
         // mutedColor with FontWeight.h, both at 13 sp.
         TextComposable.text(label, null, selected ? Color2.contentColor : mutedColor, SyncUtils.sp(13), selected ? FontWeight.k : FontWeight.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 262058);
         composerImpl.end(true);
      } else {
         composerImpl.skipToGroupEnd();
      }

      // A returned scope gets a ParamsLambda holding the same arguments and the original changed
      // mask, so this label can be recomposed on its own.
      ComposerScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new ParamsLambda(stop, selected, ratio, onClick, changed);
      }

   }

   /**
    * Draws the rounded track with one drawSegmentLabel per stop in a row spaced by 6; each label's
    * click action is built from onSelect and that stop.
    */
   public static final void drawSegmentBar(List stops, float ratio, UnaryFunction onSelect, boolean dark, Modifier modifier, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(720286444);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? composerImpl.changed(stops) : composerImpl.changedInstance(stops)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.changed(ratio) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composerImpl.changedInstance(onSelect) ? 256 : 128;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composerImpl.changed(dark) ? 2048 : 1024;
      }
      // A fifth group, 0x6000, is used for modifier, with "changed" 16384 and "same" 8192.
      int flags = (changed & 0x6000) == 0 ? dirty | (composerImpl.changed(modifier) ? 16384 : 8192) : dirty;

      // False only when all five groups hold their "same" values, 2 + 16 + 128 + 1024 + 8192 =
      // 9362, and bit 1 is clear; otherwise the body runs.
      if (composerImpl.P(flags & 1, (flags & 0x2493) != 9362)) {
         // The remembered selected index is recomputed when stops changed (group value 4, or a
         // changed identity when bit 8 is set) or ratio changed (group value 32); changes to
         // onSelect, dark or modifier alone keep it.
         int invalid = ((flags & 0xe) != 4 && ((flags & 8) == 0 || !composerImpl.changed(stops)) ? 0 : 1) | ((flags & 0x70) == 32 ? 1 : 0);
         Object selectedValue = composerImpl.rememberedValue();
         EmptyMarker empty = ComposerEmpty.empty;
         if (invalid != 0 || selectedValue == empty) {
            // index of the stop closest to the current ratio
            Iterator iterator = stops.iterator();
            // Keeps the first index with a strictly smaller distance, so ties go to the earlier
            // stop: targets 1, 2 and 5 with ratio 1.5 give distances 0.5, 0.5 and 3.5, which picks
            // index 0. An empty list yields 0, which matches no label.
            float closest = Float.MAX_VALUE;
            int bestIndex = 0;
            int index = 0;

            while(iterator.hasNext()) {
               Object item = iterator.next();
               int next = index + 1;
               if (index < 0) {
                  ComposeHelpers2.throwIndexOverflow();
                  throw null;
               }

               float distance = Math.abs(((ZoomStop)item).targetRatio - ratio);
               if (distance < closest) {
                  closest = distance;
                  bestIndex = index;
               }

               index = next;
            }

            selectedValue = bestIndex;
            composerImpl.updateRememberedValue(selectedValue);
         }

         int selectedIndex = ((Number)selectedValue).intValue();
         // The track is the caller's modifier clipped to a 50 percent corner shape and filled with
         // darkTrackColor or lightTrackColor according to dark.
         Modifier background = ClipModifier.background(ModifierClip.clip(modifier, CornerRadius.percent(50)), dark ? darkTrackColor : lightTrackColor, CreatorUtils.layoutCache);
         // The default handler is remembered once and installed with the constant UnitValue key,
         // so the same key and handler instance are passed on every recomposition.
         Object handlerValue = composerImpl.rememberedValue();
         if (handlerValue == empty) {
            handlerValue = PointerHandlers.defaultHandler;
            composerImpl.updateRememberedValue(handlerValue);
         }

         PointerInputEventHandler handler = (PointerInputEventHandler)handlerValue;
         Modifier padded = DragCallback.padding(PointerInputModifiers.pointerInput(background, UnitValue.INSTANCE, handler), 6.0F, 5.0F);
         // The row measure policy puts 6 between labels and uses the shared row alignment.
         RowLayoutMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(new SpacedArrangement(6.0F, true, new Unreachable(19)), ComposeHelpers.rowAlignment, composerImpl, 54);
         int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
         CompositionContext localMap = composerImpl.currentCompositionLocalMap();
         Modifier materialized = ComposeUtils.materializeModifier(composerImpl, padded);
         composerImpl.startReusableNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(LayoutNode.T);
         } else {
            composerImpl.useNode();
         }

         Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, rowPolicy);
         Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
         Integer boxedHash = keyHash;
         Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, boxedHash);
         Utils.emitUnit(composerImpl);
         // Emits the row's modifier, then iterates over the ZoomStop items that become the row's
         // children.
         Iterator items = ChildViews.emitModifierAndIterate(composerImpl, materialized, OfflineFormUtils.zeroHelper, -525482169, stops);

         int position = 0;
         while(items.hasNext()) {
            Object item = items.next();
            int next = position + 1;
            if (position < 0) {
               ComposeHelpers2.throwIndexOverflow();
               throw null;
            }

            ZoomStop stop = (ZoomStop)item;
            // The position is compared with the remembered index, so at most one label is marked
            // selected.
            boolean isSelected = position == selectedIndex;
            // The click lambda is rebuilt when onSelect's group equals 256 or the stop instance
            // changed; otherwise the remembered lambda is reused, so the label receives an equal
            // onClick and can skip.
            boolean lambdaChanged = (flags & 0x380) == 256 | composerImpl.changedInstance(stop);
            Object onClick = composerImpl.rememberedValue();
            if (lambdaChanged || onClick == empty) {
               onClick = new LambdaFunction(14, onSelect, stop);
               composerImpl.updateRememberedValue(onClick);
            }

            // flags << 3 & 0x380 moves ratio's group (0x70) into the label's third group, which is
            // its ratio; stop, selected and onClick are passed as 0, so the label checks them
            // itself.
            drawSegmentLabel(stop, isSelected, ratio, (Function0)onClick, composerImpl, flags << 3 & 0x380);
            position = next;
         }

         // The false end closes the group around the children, and the true end closes the row
         // node started above.
         composerImpl.end(false);
         composerImpl.end(true);
      } else {
         composerImpl.skipToGroupEnd();
      }

      ComposerScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // A returned scope gets a ComposeActionWrapper holding the same arguments and the
         // original changed mask, so the bar can recompose on its own.
         scope.block = new ComposeActionWrapper(stops, ratio, onSelect, dark, modifier, changed);
      }

   }
}
