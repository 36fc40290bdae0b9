/*
 * Renders form-section titles and header text in Compose, draws the touch region for a
 * text-selection handle, runs two-dimensional focus search over a tree of modifier nodes, builds
 * HTTP requests for an app API, and finds a member scope among a class's supertypes. Each
 * composable follows one pattern: it records which arguments changed in a dirty bitmask, either
 * emits its UI or skips to the group end, then registers a lambda that replays the call on
 * recomposition. searchFocus is the entry point of focus search. It walks active children and
 * hands off to searchChildrenFocus, searchDescendants or searchOutward, which rank rectangles
 * through findNextFocusable, isPreferredCandidate, isCandidateInDirection, isBetterCandidate and
 * calculateScore. The request builders share defaultParams, baseUrl and the same environment and
 * demo-user header rule.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class SectionContent {
   public static SharedState sharedState;

   /**
    * Draws a full-width column holding an optional header above the field's own body. renderField
    * draws the body with a copy of the style made by Style.copy. The title is shown only when the
    * field allows a label and the resolved text is non-empty.
    */
   public static final void renderTitle(ComposeModifier modifier, FormField field, UiComposer composer, int changed) {
      Style style = modifier.style;
      UiComposerImpl impl = (UiComposerImpl) composer;
      impl.startRestartGroup(-1060506351);
      int dirty;
      // Bits 1–3 of changed describe the modifier. If the caller left them unset, the composer is
      // asked and 4 (different) or 2 (same) is recorded. Bit 8 picks changedInstance instead of
      // changed.
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? impl.changed(modifier) : impl.changedInstance(modifier)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // The field parameter occupies bits 4–6, so 32 marks it different and 16 marks it the same.
      if ((changed & 0x30) == 0) {
         dirty |= impl.changedInstance(field) ? 32 : 16;
      }

      // Masking with 0x13 keeps the force bit and the two "same" bits. A result of 18 means both
      // arguments were reported unchanged, so the body is skipped.
      if (impl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         // The title falls back from displayName to name to the empty string. An empty title hides
         // the header even when showLabel is true.
         String title = field.displayName;
         if (title == null) {
            title = field.name;
            if (title == null) {
               title = "";
            }
         }

         boolean showTitle = field.showLabel && title.length() > 0;
         UiModifier fillWidth = DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
         int modifierStable = ComposeModifier.stable;
         // fillMaxWidth is applied first, and the field's own modifier is chained after it with
         // then.
         UiModifier columnModifier = fillWidth.then(FieldModifiers.fieldModifier(modifier, null, null, null, null, impl, 127));
         ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.columnMeasurePolicy(LayoutArrangement.top, ComposeHelpers.start, impl, 0);
         int keyHash = Long.hashCode(impl.compoundKeyHash);
         LocalValuesMap localMap = impl.currentLocalMap();
         UiModifier materialized = ComposeUtils.materializeModifier(impl, columnModifier);
         // One layout node is emitted here. It is created on first composition (inserting) and
         // reused afterwards. The updaters below must run between startReusableNode and the
         // endGroup(true) that closes the node.
         impl.startReusableNode();
         if (impl.inserting) {
            impl.createNode(NodeFactory.LAYOUT_NODE);
         } else {
            impl.useNode();
         }

         // These updaters push the measure policy, composition locals, key hash and materialized
         // modifier onto the node each time the body runs.
         Utils.set(impl, NodeUpdaters.setMeasurePolicy, measurePolicy);
         Utils.set(impl, NodeUpdaters.setLocalMap, localMap);
         Integer keyHashValue = keyHash;
         Utils.set(impl, NodeUpdaters.setCompositeKeyHash, keyHashValue);
         Utils.updateCompositeKeyHash(impl);
         Utils.set(impl, NodeUpdaters.setModifier, materialized);
         // Each branch opens a replace group with its own key, so the slot table sees a different
         // group when the title appears or disappears. The empty else group keeps that structure.
         if (showTitle) {
            impl.startReplaceGroup(-1554433037);
            // A null style passes null header style and padding. The stable flags are shifted into
            // the second and third parameter slots of drawText.
            drawText(title, style != null ? style.headerStyle : null, style != null ? style.padding : null, impl, HeaderStyle.stable << 3 | PaddingValues2.stable << 6);
            impl.endGroup(false);
         } else {
            impl.startReplaceGroup(-1553841061);
            impl.endGroup(false);
         }

         // The body receives a copy of the style built by Style.copy with fixed masks. A null
         // style stays null.
         Style contentStyle = style != null
                 ? Style.copy(style, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                 null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                 -1084, 32767) : null;
         // The new ComposeModifier repeats every property of the incoming one except the style.
         ReflectUtils.renderField(new ComposeModifier(modifier.field, modifier.record, modifier.state, contentStyle, modifier.actions, modifier.options, modifier.scope), null, impl, modifierStable, 2);
         impl.endGroup(true);
      } else {
         impl.skipToGroupEnd();
      }

      // endRestartGroup returns a scope only when this group can recompose on its own. The stored
      // lambda then calls renderTitle again with the same modifier, field and changed flags.
      UpdateScope scope = impl.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new TitleUpdateLambda(modifier, field, changed, 26);
      }
   }

   /**
    * Draws a full-width text line. Color, size and weight come from the header style's font,
    * alignment from its align setting, and padding from the resolved style or the given padding.
    */
   public static final void drawText(String text, HeaderStyle style, PaddingValues2 withPadding, UiComposer composer, int changed) {
      UiComposerImpl impl = (UiComposerImpl) composer;
      impl.startRestartGroup(-1527554808);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (impl.changed(text) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // The style parameter sits in bits 4–6 and the padding in bits 7–9. Bits 0x40 and 0x200
      // choose an identity comparison for each.
      if ((changed & 0x30) == 0) {
         dirty |= ((changed & 0x40) == 0 ? impl.changed(style) : impl.changedInstance(style)) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= ((changed & 0x200) == 0 ? impl.changed(withPadding) : impl.changedInstance(withPadding)) ? 256 : 128;
      }

      // 0x93 keeps the force bit and the three "same" bits. 146 means all three arguments were
      // reported unchanged, so nothing is redrawn.
      if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         PaddingValues2 stylePadding = null;
         Style resolvedStyle;
         if (style != null) {
            // The style is resolved once here. Its padding is read again below and takes priority
            // over withPadding.
            resolvedStyle = StyleResolver.resolveStyle(style);
         } else {
            resolvedStyle = null;
         }

         FontSpec colorFont;
         String colorValue;
         if (style != null && (colorFont = style.font) != null) {
            colorValue = colorFont.color;
         } else {
            colorValue = null;
         }

         // A missing style, font or color string passes null to parseColor, which gets
         // TextStyleColors.DEFAULT as its first argument.
         long color = ColorParser.parseColor(TextStyleColors.DEFAULT, colorValue);
         long fontSize;
         // A font size of 14 is packed as a 14-unit value. A size of 0, a negative size or NaN
         // makes !(size > 0) true, so 16 sp is used, as it is when the style or font is missing.
         if (style != null) {
            FontSpec sizeFont = style.font;
            if (sizeFont != null) {
               float sizeValue = sizeFont.size;
               Float positiveSize = sizeValue;
               if (!(sizeValue > 0.0F)) {
                  positiveSize = null;
               }

               if (positiveSize != null) {
                  fontSize = TextUnits.pack(4294967296L, positiveSize);
               } else {
                  fontSize = TextUnits.sp(16);
               }
            } else {
               fontSize = TextUnits.sp(16);
            }
         } else {
            fontSize = TextUnits.sp(16);
         }

         FontSpec weightFont;
         String weightValue;
         if (style != null && (weightFont = style.font) != null) {
            weightValue = weightFont.weight;
         } else {
            weightValue = null;
         }

         // The weight string, possibly null, is parsed by FontWeights.parse.
         TextWeight weight = FontWeights.parse(weightValue);
         AlignStyle alignStyle;
         TextAlignment alignment;
         if (style != null && (alignStyle = style.align) != null) {
            alignment = alignStyle.alignment;
         } else {
            alignment = null;
         }

         // Field alignment to text-align value: center 3, right 6, anything else 5
         int textAlign;
         if (alignment == null) {
            textAlign = 5;
         } else {
            switch (alignment) {
               case CENTER:
                  textAlign = 3;
                  break;
               case RIGHT:
                  textAlign = 6;
                  break;
               default:
                  textAlign = 5;
                  break;
            }
         }

         // The text style carries the derived color, size and weight. Its remaining fields are
         // zero or null, with a fixed mask.
         MentionOnboardingHolder textStyle = new MentionOnboardingHolder(color, fontSize, weight, null, 0L, 0L, 0, 0L, null, 16777208);
         UiModifier baseModifier = ComposeUtilsKt.applyStyle(DpSizeBuilder.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), resolvedStyle, impl, 70);
         if (resolvedStyle != null) {
            stylePadding = resolvedStyle.padding;
         }

         // Padding precedence is the resolved style's padding when non-empty, else withPadding
         // when non-empty, else LayoutHelpers.withPadding with the style padding. dirty & 0xe
         // forwards only the text's change bits.
         ToolbarButtonBuilder.text(text, !LayoutHelpers.isEmpty(stylePadding) ? ComposeUtilsKt.applyPadding(baseModifier, stylePadding) : !LayoutHelpers.isEmpty(withPadding) ? ComposeUtilsKt.applyPadding(baseModifier, withPadding) : LayoutHelpers.withPadding(baseModifier, stylePadding), 0L, 0L,
                 null, null, 0L, null, new TextStyleProvider(textAlign), 0L, 0, false, 0, 0, null, textStyle, impl, dirty & 0xe, 0, 130044);
      } else {
         impl.skipToGroupEnd();
      }

      UpdateScope scope = impl.endRestartGroup();
      if (scope != null) {
         // Recomposing this scope replays drawText with the same text, style, padding and flags.
         scope.updateBlock = new ComposeLambda5(text, style, withPadding, changed, 11);
      }
   }

   /**
    * Emits one selection handle whose pointer handlers and line height come from the editor state.
    * isStartHandle selects which end of the selection it follows.
    */
   public static final void drawPointerRegion(boolean isStartHandle, TextLine layoutDirection, EditorState state, UiComposer composer, int changed) {
      UiComposerImpl impl = (UiComposerImpl) composer;
      impl.startRestartGroup(-1344558920);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (impl.changedBoolean(isStartHandle) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= impl.changedInt(layoutDirection.ordinal()) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= impl.changedInstance(state) ? 256 : 128;
      }

      if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         // startFlag is 4 exactly when isStartHandle was reported different. That forces both
         // remembered lambdas to be rebuilt.
         int startFlag = dirty & 0xe;
         boolean observerInvalid = startFlag == 4 | impl.changed(state);
         // rememberedValue reads the next slot, and the EMPTY sentinel marks first composition.
         // The observer is rebuilt when the handle side or the state changes, so it captures the
         // current arguments.
         Object rememberedObserver = impl.rememberedValue();
         AppHelper empty = ComposerEmpty.EMPTY;
         if (observerInvalid || rememberedObserver == empty) {
            rememberedObserver = new PointerLambda1(state, isStartHandle);
            impl.updateRememberedValue(rememberedObserver);
         }

         ObserverCallback observer = (ObserverCallback) rememberedObserver;
         // The handler is keyed on the state's identity (changedInstance) rather than on equality.
         boolean handlerInvalid = startFlag == 4 | impl.changedInstance(state);
         Object rememberedHandler = impl.rememberedValue();
         if (handlerInvalid || rememberedHandler == empty) {
            rememberedHandler = new PointerLambda2(state, isStartHandle);
            impl.updateRememberedValue(rememberedHandler);
         }

         PointerHandler handler = (PointerHandler) rememberedHandler;
         // A collapsed selection, with start equal to end, is passed to the handle so it can be
         // drawn differently.
         boolean collapsed = TextRanges.isCollapsed(state.value().selection);
         // The selection is packed into a long, with the start in the high 32 bits and the end in
         // the low 32 bits. For example, (3L << 32) | 7 gives offset 3 for the start handle and 7
         // for the end handle.
         int offset = (int) (isStartHandle ? state.value().selection >> 32 : state.value().selection & 0xffffffffL);
         OffsetClamper layoutState = state.layoutState;
         // lineHeight stays 0 unless a layout result exists, the offset is non-negative, the text
         // is non-empty and the offset is no later than the end of its clamped line.
         float lineHeight = 0.0F;
         if (layoutState != null) {
            LayoutResultHolder result = layoutState.layoutResult();
            if (result != null) {
               TextLayoutInfo layoutInfo = result.value;
               if (offset >= 0) {
                  LayoutInput input = layoutInfo.layoutInput;
                  ParagraphInfo paragraphs = layoutInfo.multiParagraph;
                  if (input.annotatedText.text.length() != 0) {
                     int line = Math.min(paragraphs.lineForOffset(offset), Math.min(paragraphs.maxLines - 1, paragraphs.lineCount - 1));
                     if (offset <= paragraphs.lineEnd(line, false)) {
                        paragraphs.requireLineIndexInRange(line);
                        ArrayList infos = paragraphs.paragraphInfos;
                        TextLineEntry entry = (TextLineEntry) infos.get(ListUtils5.findParagraphByLine(line, infos));
                        LineMetrics paragraph = entry.paragraph;
                        int localLine = line - entry.startLineIndex;
                        lineHeight = paragraph.layout.lineHeight(localLine);
                     }
                  }
               }
            }
         }

         // The pointer-input handler wraps the observer, so it is recreated only when a new
         // observer instance was remembered.
         boolean observerChanged = impl.changedInstance(observer);
         Object rememberedInput = impl.rememberedValue();
         if (observerChanged || rememberedInput == empty) {
            rememberedInput = new PointerInputHandler(observer, 10);
            impl.updateRememberedValue(rememberedInput);
         }

         PointerInputEventHandler inputHandler = (PointerInputEventHandler) rememberedInput;
         // Shifting dirty left by 3 and masking with 0x3f0 moves the change bits of isStartHandle
         // and layoutDirection into the second and third parameter slots of selectionHandle.
         CursorUtil.selectionHandle(handler, isStartHandle, layoutDirection, collapsed, 0L, lineHeight, PointerInputModifiers.pointerInput(ModifierCompanion.INSTANCE, observer, inputHandler), impl, dirty << 3 & 0x3f0);
      } else {
         impl.skipToGroupEnd();
      }

      UpdateScope scope = impl.endRestartGroup();
      if (scope != null) {
         // The replay lambda keeps the original changed value rather than the computed dirty bits.
         scope.updateBlock = new ComposeLambda12(isStartHandle, layoutDirection, state, changed);
      }
   }

   // Whether candidateRect1 beats candidateRect2 when searching away from focusedRect
   public static final boolean isBetterCandidate(AnimationValue focusedRect, AnimationValue candidateRect1, AnimationValue candidateRect2, int direction) {
      // Beam rule: candidate1 can win only when it overlaps the focused rect across the search
      // axis and candidate2 does not. From the comparisons, direction 3 searches toward smaller x,
      // 4 toward larger x, 5 toward smaller y and 6 toward larger y.
      boolean secondOverlaps = isOverlapping(direction, candidateRect2, focusedRect);
      float top = candidateRect2.top;
      float bottom = candidateRect2.bottom;
      float left = candidateRect2.left;
      float right = candidateRect2.right;
      float focusedBottom = focusedRect.bottom;
      float focusedTop = focusedRect.top;
      float focusedRight = focusedRect.right;
      float focusedLeft = focusedRect.left;
      if (!secondOverlaps && isOverlapping(direction, candidateRect1, focusedRect)) {
         // If candidate2 does not lie wholly beyond the focused edge, candidate1 wins outright. In
         // a leftward search, that is when candidate2's right edge is past focusedLeft.
         if (direction == 3) {
            if (!(focusedLeft >= right)) {
               return true;
            }
         } else if (direction == 4) {
            if (!(focusedRight <= left)) {
               return true;
            }
         } else if (direction == 5) {
            if (!(focusedTop >= bottom)) {
               return true;
            }
         } else {
            if (direction != 6) {
               Logger8.warn("This function should only be used for 2-D focus search");
               return false;
            }

            if (!(focusedBottom <= top)) {
               return true;
            }
         }

         // In a horizontal search, an overlapping candidate always beats a non-overlapping one at
         // this point. Vertical searches go on to the distance check.
         if (direction == 3 || direction == 4) {
            return true;
         }

         // This is the gap from the focused edge to candidate1's near edge. It is clamped at 0
         // when the rects intersect.
         float distance;
         if (direction == 3) {
            distance = focusedLeft - candidateRect1.right;
         } else if (direction == 4) {
            distance = candidateRect1.left - focusedRight;
         } else if (direction == 5) {
            distance = focusedTop - candidateRect1.bottom;
         } else {
            if (direction != 6) {
               Logger8.warn("This function should only be used for 2-D focus search");
               return false;
            }

            distance = candidateRect1.top - focusedBottom;
         }

         if (distance < 0.0F) {
            distance = 0.0F;
         }

         // This measures how far candidate2's far edge lies beyond the focused edge, with a floor
         // of 1 applied below.
         float farEdgeDistance;
         if (direction == 3) {
            farEdgeDistance = focusedLeft - left;
         } else if (direction == 4) {
            farEdgeDistance = right - focusedRight;
         } else if (direction == 5) {
            farEdgeDistance = focusedTop - top;
         } else {
            if (direction != 6) {
               Logger8.warn("This function should only be used for 2-D focus search");
               return false;
            }

            farEdgeDistance = bottom - focusedBottom;
         }

         // Example, downward: focused bottom 100, candidate1 top 150 (gap 50) and candidate2
         // bottom 140 (far distance 40). Since 50 < 40 is false, candidate1 is not better.
         return distance < (farEdgeDistance < 1.0F ? 1.0F : farEdgeDistance);
      }

      return false;
   }

   /**
    * The overlap test uses strict inequalities, so touching edges do not overlap. For a horizontal
    * search, a rect spanning 0–10 vertically does not overlap one starting at 10.
    */
   public static final boolean isOverlapping(int direction, AnimationValue rect1, AnimationValue rect2) {
      if (direction == 3 || direction == 4) {
         return rect1.bottom > rect2.top && rect1.top < rect2.bottom;
      }

      if (direction == 5 || direction == 6) {
         return rect1.right > rect2.left && rect1.left < rect2.right;
      }

      Logger8.warn("This function should only be used for 2-D focus search");
      return false;
   }

   /**
    * Passes silently only when both values are positive. Otherwise it logs an error naming the
    * values.
    */
   public static final void requireSizeAndStep(int size, int step) {
      if (size > 0 && step > 0) {
         return;
      }

      // When size equals step, for example both 0, a message naming only the size is used.
      // Otherwise both numbers are included.
      Logger8.error(size != step ? ViewAndMathUtils.wrapNumbers(size, step, "Both size ", " and step ", " must be greater than zero.")
              : StringFormatter.wrapNumber(size, "size ", " must be greater than zero."));
   }

   /**
    * Appends to destination every attached, active, focusable focus target found beneath node. A
    * target that cannot take focus is replaced by its own focusable children.
    */
   public static final void collectFocusableChildren(FocusTarget node, ObjectArrayList2 destination) {
      if (!node.node.attached) {
         Preconditions3.throwIllegalState("visitChildren called on an unattached node");
      }

      // branches is an explicit LIFO stack of subtrees still to visit, so the last pushed branch
      // is explored first.
      ObjectArrayList2 branches = new ObjectArrayList2(new ModifierNode[16]);
      ModifierNode root = node.node;
      ModifierNode firstChild = root.child;
      // A node with no child in its modifier chain continues the walk through its layout node's
      // children.
      if (firstChild == null) {
         CurrencyContent.addLayoutNodeChildren(branches, root);
      } else {
         branches.add(firstChild);
      }

      while (true) {
         int size = branches.size;
         if (size == 0) {
            return;
         }

         size--;
         // The node taken from the top of the stack is the head of a chain. If nothing below it
         // carries the focus-target kind, the chain is skipped and its layout children are pushed
         // instead.
         ModifierNode current = (ModifierNode) branches.removeAt(size);
         // 0x400 marks focus target nodes
         if ((current.aggregateChildKindSet & 0x400) == 0) {
            CurrencyContent.addLayoutNodeChildren(branches, current);
            continue;
         }

         // The chain is walked to its first node carrying the focus-target kind. After that node
         // is handled, the break leaves the rest of the chain unvisited by this pass.
         for (; current != null; current = current.child) {
            if ((current.kindSet & 0x400) != 0) {
               ObjectArrayList2 pending = null;
               while (current != null) {
                  if (current instanceof FocusTarget) {
                     FocusTarget target = (FocusTarget) current;
                     // A target is considered only if it is attached and its layout node is not
                     // deactivated. canFocus then decides whether it is added itself or searched
                     // through recursively.
                     if (target.attached && !CurrencyContent.requireLayoutNode(target).isDeactivated) {
                        if (target.fetchFocusProperties().canFocus) {
                           destination.add(target);
                        } else {
                           collectFocusableChildren(target, destination);
                        }
                     }
                  } else if ((current.kindSet & 0x400) != 0 && current instanceof AggregateModifier) {
                     ModifierNode delegate = ((AggregateModifier) current).delegate;
                     int count = 0;
                     for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kindSet & 0x400) != 0) {
                           // The first matching delegate becomes current. When a second match
                           // appears, both are moved to the pending stack.
                           if (++count == 1) {
                              current = delegate;
                           } else {
                              if (pending == null) {
                                 pending = new ObjectArrayList2(new ModifierNode[16]);
                              }

                              if (current != null) {
                                 pending.add(current);
                                 current = null;
                              }

                              pending.add(delegate);
                           }
                        }
                     }

                     // With exactly one matching delegate, continue re-enters the loop on it
                     // directly. With none or several, popOrNull takes the next pending node, and
                     // null ends the loop.
                     if (count == 1) {
                        continue;
                     }
                  }

                  current = CurrencyContent.popOrNull(pending);
               }

               break;
            }
         }
      }
   }

   /**
    * Builds one new value-parameter entry per argument type paired with a parameter. Index,
    * annotations, name, flags and source are kept, but the type is replaced and the projector
    * becomes the owner.
    */
   public static final ArrayList substituteParameters(ArrayList arguments, List parameters, Substitutor projector) {
      arguments.size();
      parameters.size();
      // Arguments and parameters are paired in order, and the result list is presized from the
      // pair count, defaulting to 10.
      ArrayList pairs = ListUtils3.zip(arguments, parameters);
      int capacity = CollectionUtil2.collectionSizeOrDefault(pairs, 10);
      ArrayList result = new ArrayList<>(capacity);
      for (Pair3 pair : (ArrayList<Pair3>) pairs) {
         TypeEntry type = (TypeEntry) pair.first;
         ValueParameterEntry parameter = (ValueParameterEntry) pair.second;
         int index = parameter.index;
         AnnotationSet annotations = parameter.getAnnotations();
         NameHolder name = parameter.getName();
         boolean declaresDefault = parameter.declaresDefaultValue();
         boolean crossinline = parameter.isCrossinline;
         boolean noinline = parameter.isNoinline;
         TypeEntry varargType;
         // Only vararg parameters get an element type. It is recomputed from the new argument type
         // through the module's built-ins.
         if (parameter.varargElementType != null) {
            int marker = DescriptorHelpers.marker;
            ModuleHolder module = ErrorReporter2.module(projector);
            varargType = module.builtIns().arrayElementType(type);
         } else {
            varargType = null;
         }

         SourceInfo source = parameter.getSource();
         result.add(new ValueParameterEntry(projector, null, index, annotations, name, type, declaresDefault, crossinline, noinline, varargType, source));
      }

      return result;
   }

   /**
    * Scans candidates and returns the one most preferred in the given direction from currentRect,
    * or null when none qualifies or the direction is not one of 3–6.
    */
   public static final FocusTarget findNextFocusable(ObjectArrayList2 candidates, AnimationValue currentRect, int direction) {
      FocusTarget best = null;
      AnimationValue bestRect;
      // The initial best rect is currentRect shifted one width (plus 1) to the opposite side. For
      // example, leftward from x 0–100 it becomes 101–201, which is not a leftward candidate, so
      // the first valid candidate replaces it.
      if (direction == 3) {
         bestRect = currentRect.translate(currentRect.right - currentRect.left + 1.0F, 0.0F);
      } else if (direction == 4) {
         bestRect = currentRect.translate(-(currentRect.right - currentRect.left + 1.0F), 0.0F);
      } else if (direction == 5) {
         bestRect = currentRect.translate(0.0F, currentRect.bottom - currentRect.top + 1.0F);
      } else {
         if (direction != 6) {
            Logger8.warn("This function should only be used for 2-D focus search");
            return null;
         }

         bestRect = currentRect.translate(0.0F, -(currentRect.bottom - currentRect.top + 1.0F));
      }

      Object[] content = candidates.content;
      int size = candidates.size;
      for (int index = 0; index < size; index++) {
         FocusTarget candidate = (FocusTarget) content[index];
         // Targets that canBeFocusCandidate rejects are ignored. Each accepted candidate is
         // compared against the best so far, and a winner replaces it.
         if (ComposeUtils.canBeFocusCandidate(candidate)) {
            AnimationValue candidateRect = ComposeUtils.focusRect(candidate);
            if (isPreferredCandidate(candidateRect, bestRect, currentRect, direction)) {
               best = candidate;
               bestRect = candidateRect;
            }
         }
      }

      return best;
   }

   /**
    * Collects the focusable children of node and passes one to onFound. It returns onFound's
    * result, or false when nothing is chosen.
    */
   public static final boolean searchChildrenFocus(FocusTarget node, int direction, NodeCallback onFound) {
      ObjectArrayList2 children = new ObjectArrayList2(new FocusTarget[16]);
      collectFocusableChildren(node, children);
      int count = children.size;
      // With a single child, the direction is ignored and that child is offered directly. With no
      // children, the result is false.
      if (count <= 1) {
         FocusTarget only = (FocusTarget) (count == 0 ? null : children.content[0]);
         if (only != null) {
            return (Boolean) onFound.invoke(only);
         }
      } else {
         // Direction 7 is searched exactly like direction 4.
         if (direction == 7) {
            direction = 4;
         }

         AnimationValue startRect;
         // The search starts from a zero-size rect at a corner of the node. It uses the top-left
         // corner for directions 4 and 6 and the bottom-right corner for 3 and 5, so every child
         // lies in the search direction.
         if (direction == 4 || direction == 6) {
            AnimationValue nodeRect = ComposeUtils.focusRect(node);
            float left;
            float top;
            startRect = new AnimationValue(left = nodeRect.left, top = nodeRect.top, left, top);
         } else {
            if (direction != 3 && direction != 5) {
               Logger8.warn("This function should only be used for 2-D focus search");
               return false;
            }

            AnimationValue nodeRect = ComposeUtils.focusRect(node);
            float right;
            float bottom;
            startRect = new AnimationValue(right = nodeRect.right, bottom = nodeRect.bottom, right, bottom);
         }

         FocusTarget next = findNextFocusable(children, startRect, direction);
         if (next != null) {
            return (Boolean) onFound.invoke(next);
         }
      }

      return false;
   }

   /**
    * Tries the descendants of node first. If none is accepted, it asks the beyond-bounds search,
    * which runs the lambda with the active focus target, node, rect, direction and callback.
    */
   public static final boolean searchOutward(int direction, TaggedLambda onFound, FocusTarget node, AnimationValue fromRect) {
      if (searchDescendants(direction, onFound, node, fromRect)) {
         return true;
      }

      FocusTarget activeTarget = ((FocusOwnerState) ((AndroidComposeViewHolder) CurrencyContent.requireOwner(node)).getFocusOwner()).activeFocusTargetNode();
      Boolean found = (Boolean) LayoutHelpers.searchBeyondBounds(node, direction, new SearchBeyondLambda(activeTarget, node, fromRect, direction, onFound, 5));
      // A null result from the beyond-bounds search is reported as false.
      if (found != null) {
         return found;
      }

      return false;
   }

   /**
    * Lists applications with complete data and required IDs. The URL includes the owner segment
    * only when appOwner is non-null.
    */
   public static HttpRequest buildApplicationsRequest(String appOwner) {
      ArrayList params = AppHelper.defaultParams(false, false);
      params.add(new RequestParam("complete", "true"));
      params.add(new RequestParam("id_required", "true"));
      AppVersion minVersion = AppVersion.V1_0_5;
      // zcversion 2.1 is sent only when the configured API version is at least V1_0_5.
      if (ApiConfig.apiVersion.compareTo(minVersion) >= 0) {
         ListUtil.addParam("zcversion", "2.1", params);
      }

      if (appOwner != null) {
         return new HttpRequest(StringFormatter.join(AppHelper.baseUrl(), "/api/v2/", appOwner, "/applications"), params,
                 new SupportInfo(null, new Media(OwnerType.USER, null, null, false), null), null);
      }

      return new HttpRequest(AppHelper.baseUrl().concat("/api/v2/applications"), params,
              new SupportInfo(null, new Media(OwnerType.USER, null, null, false), null), null);
   }

   /**
    * Builds a download request for a field's file on a report record. Optional query parameters
    * are added only when present, and environment headers are added only outside production.
    */
   public static HttpRequest buildFileDownloadRequest(String appOwner, String appLinkName, String reportLinkName, String recordId, String fieldName, String filePath, String size, String imageType,
           String subFormViewId, AppDetails appDetails, String relatedRecordId, boolean isPreview) {
      ArrayList params = AppHelper.defaultParams(false, false);
      params.add(new RequestParam("filepath", filePath));
      // recordId must be non-null because toString is called on it. The same value also forms a
      // URL segment below.
      String recordLinkId = recordId.toString();
      params.add(new RequestParam("recLinkID", recordLinkId));
      // Size and image type are sent only when non-null and non-empty. The sub-form view id must
      // also be non-blank.
      if (size != null && size.length() != 0) {
         ListUtil.addParam("size", size, params);
      }

      if (imageType != null && imageType.length() != 0) {
         ListUtil.addParam("imagetype", imageType, params);
      }

      if (subFormViewId != null && !StringUtils.isBlank(subFormViewId)) {
         ListUtil.addParam("subFormLinkedViewId", subFormViewId, params);
      }

      // The related record id is sent whenever it is non-null, even if empty.
      if (relatedRecordId != null) {
         ListUtil.addParam("related_record_id", relatedRecordId, params);
      }

      if (isPreview) {
         ListUtil.addParam("isPreview", "true", params);
      }

      HashMap headers;
      // Headers stay null for production or when appDetails is null. Otherwise they carry the
      // environment, plus demo_user_id unless that id is "-1".
      if (appDetails != null) {
         Environment3 environment = appDetails.environment;
         DemoUser demoUser = appDetails.demoUser;
         if (environment != Environment3.PRODUCTION) {
            headers = new HashMap<>();
            ToastUtil.putEnvironment(Environment2.Companion, environment, headers, "environment");
            if (demoUser != null) {
               String demoUserId = demoUser.id;
               if (!demoUserId.equals("-1")) {
                  headers.put("demo_user_id", demoUserId);
               }
            }
         } else {
            headers = null;
         }
      } else {
         headers = null;
      }

      // The resulting path is
      // base/api/v2/{owner}/{app}/report/{report}/{recordId}/{field}/downloadfile.
      StringBuilder builder = StringFormatter.startBuilder(AppHelper.baseUrl(), "/api/v2/", appOwner, "/", appLinkName);
      ListUtil.append(builder, "/report/", reportLinkName, "/", recordId);
      String url = StringFormatter.appendAndBuild(builder, "/", fieldName, "/downloadfile");
      OwnerType ownerType = OwnerType.USER;
      Media media = new Media(ownerType, null, null, false);
      SupportInfo supportInfo = new SupportInfo(null, media, null);
      return new HttpRequest(url, params, supportInfo, headers);
   }

   /**
    * Returns the static member scope of the nearest class or enum-class supertype, moving up the
    * hierarchy when that scope is not a ClassMemberScope. It returns null when no such supertype
    * exists.
    */
   public static final ClassMemberScope findContainingFile(ValueParameterHolder descriptor) {
      int marker = DescriptorHelpers.marker;
      Iterator iterator = descriptor.defaultType().typeConstructor().supertypes().iterator();
      ClassMemberScope scope;
      ValueParameterHolder superClass;
      while (true) {
         boolean hasNext = iterator.hasNext();
         // scope is reset on each pass so that it is still null when the loop finds no superclass.
         scope = null;
         if (!hasNext) {
            superClass = null;
            break;
         }

         TypeEntry supertype = (TypeEntry) iterator.next();
         // The root Any type is skipped so that only real superclasses are examined.
         if (BuiltInsModule.isAny(supertype)) {
            continue;
         }

         ModifierNode2 classifier = supertype.typeConstructor().declarationDescriptor();
         // The first supertype whose classifier is a class or enum class ends the search.
         // Interfaces and other kinds are passed over.
         if (ErrorReporter2.isKind(classifier, DescriptorKind.CLASS) || ErrorReporter2.isKind(classifier, DescriptorKind.ENUM_CLASS)) {
            superClass = (ValueParameterHolder) classifier;
            break;
         }
      }

      if (superClass == null) {
         return null;
      }

      Sentinel2 staticScope = superClass.staticScope();
      if (staticScope instanceof ClassMemberScope) {
         scope = (ClassMemberScope) staticScope;
      }

      // When the superclass has no suitable static scope, the search recurses into that
      // superclass's own supertypes.
      if (scope == null) {
         return findContainingFile(superClass);
      }

      return scope;
   }

   /**
    * Builds an external request with no default parameters, only the service, event-id and message
    * tokens. Its URL is resolved from the configured scheme and the domain returned by
    * domainFor(8).
    */
   public static HttpRequest buildWebDownloadRequest(String token, String downloadToken) {
      ArrayList params = new ArrayList<>();
      params.add(new RequestParam("x-service", ApiConfig.serviceName));
      params.add(new RequestParam("event-id", token));
      params.add(new RequestParam("x-cli-msg", downloadToken));
      return new HttpRequest(AppHelper.resolveUrl(ApiConfig.scheme + "://" + AppHelper.domainFor(8)).concat("/webdownload"), params,
              new SupportInfo(null, new Media(OwnerType.EXTERNAL, null, null, false), null), null);
   }

   /**
    * Builds a request for an organization endpoint under the app's path. appDetail must be
    * non-null, and it is passed as the request's support info.
    */
   public static HttpRequest buildOrganizationRequest(AppDetails appDetail) {
      ArrayList params = AppHelper.defaultParams(false, false);
      String url = StringFormatter.startBuilder(AppHelper.baseUrl(), "/api/v2/", appDetail.appOwner, "/", appDetail.appLinkName)
              .append("/systemintegration/zohocheckout/organization").toString();
      HashMap headers = null;
      SupportInfo supportInfo = new SupportInfo(null, appDetail, null);
      Environment3 environment = appDetail.environment;
      DemoUser demoUser = appDetail.demoUser;
      // The same header rule as the file download applies: environment outside production, plus
      // demo_user_id unless the id is "-1".
      if (environment != Environment3.PRODUCTION) {
         headers = new HashMap<>();
         ToastUtil.putEnvironment(Environment2.Companion, environment, headers, "environment");
         if (demoUser != null) {
            String demoUserId = demoUser.id;
            if (!demoUserId.equals("-1")) {
               headers.put("demo_user_id", demoUserId);
            }
         }
      }

      return new HttpRequest(url, params, supportInfo, headers);
   }

   /**
    * rect replaces currentBest only if it lies in the direction. It then wins when the current
    * best does not, or when it beats the best by the beam rule, or when neither beats the other
    * and its score is lower.
    */
   public static final boolean isPreferredCandidate(AnimationValue rect, AnimationValue currentBest, AnimationValue focusedRect, int direction) {
      return isCandidateInDirection(direction, rect, focusedRect) && (!isCandidateInDirection(direction, currentBest, focusedRect) || isBetterCandidate(focusedRect, rect, currentBest, direction)
              || !isBetterCandidate(focusedRect, currentBest, rect, direction) && calculateScore(direction, focusedRect, rect) < calculateScore(direction, focusedRect, currentBest));
   }

   /**
    * Tests whether candidate lies in the search direction from focused. For example, leftward from
    * x 100–200, a candidate at 50–150 qualifies because 200 > 150 and 100 > 50, while one at
    * 150–250 does not.
    */
   public static final boolean isCandidateInDirection(int direction, AnimationValue candidate, AnimationValue focused) {
      if (direction == 3) {
         float right = focused.right;
         float left = focused.left;
         float candidateRight = candidate.right;
         return (right > candidateRight || left >= candidateRight) && left > candidate.left;
      }

      if (direction == 4) {
         float left = focused.left;
         float right = focused.right;
         float candidateLeft = candidate.left;
         return (left < candidateLeft || right <= candidateLeft) && right < candidate.right;
      }

      if (direction == 5) {
         float bottom = focused.bottom;
         float top = focused.top;
         float candidateBottom = candidate.bottom;
         return (bottom > candidateBottom || top >= candidateBottom) && top > candidate.top;
      }

      if (direction == 6) {
         float top = focused.top;
         float bottom = focused.bottom;
         float candidateTop = candidate.top;
         return (top < candidateTop || bottom <= candidateTop) && bottom < candidate.bottom;
      }

      Logger8.warn("This function should only be used for 2-D focus search");
      return false;
   }

   /**
    * Scores target as seen from source, where lower is closer. The result combines the gap along
    * the search axis with the offset between centers across it.
    */
   public static final long calculateScore(int direction, AnimationValue source, AnimationValue target) {
      float near;
      float far;
      if (direction == 3) {
         near = source.left;
         far = target.right;
      } else if (direction == 4) {
         near = target.left;
         far = source.right;
      } else if (direction == 5) {
         near = source.top;
         far = target.bottom;
      } else {
         if (direction != 6) {
            Logger8.warn("This function should only be used for 2-D focus search");
            return 0L;
         }

         near = target.top;
         far = source.bottom;
      }

      // The gap is from the source's leading edge to the target's near edge. Intersecting rects
      // give a negative value that is clamped to 0, and the cast to long drops any fraction.
      float distance = near - far;
      long majorDistance = (long) (distance < 0.0F ? 0.0F : distance);
      float sourceCenter;
      float targetStart;
      float targetEnd;
      if (direction == 3 || direction == 4) {
         float sourceTop = source.top;
         sourceCenter = ToastUtil.scaledOffset(source.bottom, sourceTop, 2.0F, sourceTop);
         targetStart = target.top;
         targetEnd = target.bottom;
      } else {
         if (direction != 5 && direction != 6) {
            Logger8.warn("This function should only be used for 2-D focus search");
            return 0L;
         }

         float sourceLeft = source.left;
         sourceCenter = ToastUtil.scaledOffset(source.right, sourceLeft, 2.0F, sourceLeft);
         targetStart = target.left;
         targetEnd = target.right;
      }

      // This is the signed distance from the source center to the target center across the axis.
      // Squaring it below makes the sign irrelevant, so a cross offset of 100 with a gap of 30
      // scores 10000 + 13 × 900 = 21700.
      long minorDistance = (long) (sourceCenter - ((targetEnd - targetStart) / 2.0F + targetStart));
      // Distance along the search axis weighs 13 times more than the offset across it
      return minorDistance * minorDistance + 13L * majorDistance * majorDistance;
   }

   /**
    * Gathers every attached focus target under node, then repeatedly offers the best one in the
    * direction from fromRect. A target that cannot take focus is searched through before moving on
    * to the next.
    */
   public static final boolean searchDescendants(int direction, TaggedLambda onFound, FocusTarget node, AnimationValue fromRect) {
      ObjectArrayList2 found = new ObjectArrayList2(new FocusTarget[16]);
      if (!node.node.attached) {
         Preconditions3.throwIllegalState("visitChildren called on an unattached node");
      }

      ObjectArrayList2 branches = new ObjectArrayList2(new ModifierNode[16]);
      ModifierNode root = node.node;
      ModifierNode firstChild = root.child;
      if (firstChild == null) {
         CurrencyContent.addLayoutNodeChildren(branches, root);
      } else {
         branches.add(firstChild);
      }

      while (true) {
         int size = branches.size;
         if (size == 0) {
            break;
         }

         size--;
         ModifierNode current = (ModifierNode) branches.removeAt(size);
         if ((current.aggregateChildKindSet & 0x400) == 0) {
            CurrencyContent.addLayoutNodeChildren(branches, current);
            continue;
         }

         for (; current != null; current = current.child) {
            if ((current.kindSet & 0x400) != 0) {
               ObjectArrayList2 pending = null;
               while (current != null) {
                  if (current instanceof FocusTarget) {
                     ModifierNode target = (FocusTarget) current;
                     // Unlike collectFocusableChildren, this pass keeps any attached target
                     // without checking canFocus or deactivation, and does not recurse into
                     // targets.
                     if (target.attached) {
                        found.add(target);
                     }
                  } else if ((current.kindSet & 0x400) != 0 && current instanceof AggregateModifier) {
                     ModifierNode delegate = ((AggregateModifier) current).delegate;
                     int count = 0;
                     for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kindSet & 0x400) != 0) {
                           if (++count == 1) {
                              current = delegate;
                           } else {
                              if (pending == null) {
                                 pending = new ObjectArrayList2(new ModifierNode[16]);
                              }

                              if (current != null) {
                                 pending.add(current);
                                 current = null;
                              }

                              pending.add(delegate);
                           }
                        }
                     }

                     if (count == 1) {
                        continue;
                     }
                  }

                  current = CurrencyContent.popOrNull(pending);
               }

               break;
            }
         }
      }

      // The loop ends when the list is empty or nothing remains in the search direction.
      while (found.size != 0) {
         FocusTarget next = findNextFocusable(found, fromRect, direction);
         if (next == null) {
            break;
         }

         // A target that can take focus gets onFound, and its result is returned even when false.
         if (next.fetchFocusProperties().canFocus) {
            return (Boolean) onFound.invoke(next);
         }

         // A target that cannot take focus is searched through with searchOutward. If nothing is
         // accepted there, it is removed and the next best target is tried.
         if (searchOutward(direction, onFound, next, fromRect)) {
            return true;
         }

         found.remove(next);
      }

      return false;
   }

   /**
    * Reads the Resources object from the composition local and returns the string with the given
    * id.
    */
   public static final String getStringResource(int id, UiComposer composer) {
      CompositionLocalKey key = CompositionLocals.localResources;
      return ((Resources) ((UiComposerImpl) composer).consume(key)).getString(id);
   }

   public static final String getFormattedString(int id, Object[] args, UiComposer composer) {
      CompositionLocalKey key = CompositionLocals.localResources;
      // The arguments are copied into a new array before being passed as format arguments.
      return ((Resources) ((UiComposerImpl) composer).consume(key)).getString(id, Arrays.copyOf(args, args.length));
   }

   /**
    * Moves focus from node in the given direction and returns onFound's result. It returns false
    * when nothing was found and null when the focus hierarchy is inconsistent.
    */
   public static final Boolean searchFocus(int direction, TaggedLambda onFound, FocusTarget node, AnimationValue fromRect) {
      ScopeState state = node.focusState();
      switch (state) {
         // When node is an ActiveParent, the search starts from its active child.
         case ActiveParent:
            {
               FocusTarget activeChild = ComposeUtils.activeChild(node);
               if (activeChild != null) {
                  switch (activeChild.focusState()) {
                     case ActiveParent:
                        {
                           Boolean result = searchFocus(direction, onFound, activeChild, fromRect);
                           // A non-false result from the nested active parent, whether true or
                           // null, is returned as is. Only false goes on to search outward from
                           // this node.
                           if (!StringUtils3.areEqual(result, Boolean.FALSE)) {
                              return result;
                           }

                           // Without a rect, the search starts from the rect of the deepest active
                           // focus node under the child.
                           if (fromRect == null) {
                              if (activeChild.focusState() != ScopeState.ActiveParent) {
                                 Logger8.warn("Searching for active node in inactive hierarchy");
                                 return null;
                              }

                              FocusTarget focused = ComposeUtils.findActiveFocusNode(activeChild);
                              if (focused == null) {
                                 Logger8.warn("ActiveParent must have a focusedChild");
                                 return null;
                              }

                              fromRect = ComposeUtils.focusRect(focused);
                           }

                           return searchOutward(direction, onFound, node, fromRect);
                        }
                     case Active:
                     case Captured:
                        // When the active child holds focus itself, its rect is the starting point
                        // unless a rect was already given.
                        return searchOutward(direction, onFound, node, fromRect == null ? ComposeUtils.focusRect(activeChild) : fromRect);
                     case Inactive:
                        Logger8.warn("ActiveParent must have a focusedChild");
                        return null;
                     default:
                        ErrorLogger.noWhenBranchMatched();
                        return null;
                  }
               }

               Logger8.warn("ActiveParent must have a focusedChild");
               return null;
            }
         case Active:
         case Captured:
            // A node that holds focus searches only among its own children.
            return searchChildrenFocus(node, direction, onFound);
         case Inactive:
            // An inactive node that can take focus is offered to onFound directly. Otherwise, its
            // children are searched without a rect, or its descendants relative to fromRect.
            if (node.fetchFocusProperties().canFocus) {
               return (Boolean) onFound.invoke(node);
            }

            if (fromRect == null) {
               return searchChildrenFocus(node, direction, onFound);
            }

            return searchDescendants(direction, onFound, node, fromRect);
         default:
            ErrorLogger.noWhenBranchMatched();
            return null;
      }
   }
}
